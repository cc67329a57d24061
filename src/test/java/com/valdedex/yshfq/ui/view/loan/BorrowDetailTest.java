/*
 * Tests the borrow screen, reached through home's apply button, with a logged-in user whom
 * Borrower.authenticated prepares. openBorrow waits for the server's amount limit before each test
 * acts. The tests cover a full application with a coupon and its validation order, reading the
 * protocols, the repayment plan that the server computes, taps made after the protocol and coupon
 * requests failed, and the bus subscription ending after destroy.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.BusApplyBorrow;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowDetailActivity;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowSuccessActivity;
import com.valdedex.yshfq.ui.view.loan.activity.LoanProtocolActivity;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.utils.TimeUtils;
import com.valdedex.yshfq.widget.seekBar.SignSeekBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import lender.Coupon;
import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a loan (BorrowDetailActivity), its protocols and its plan. */
@RunWith(RobolectricTestRunner.class)
public class BorrowDetailTest {

    @Rule
    public Lender lender = new Lender();

    private Store.User user;
    /**
     * Set by openBorrow and kept so applyForALoan can check home's label after the success screen
     * returns there.
     */
    private HomeMainActivity home;

    @Before
    public void authenticatedUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        user = lender.loggedIn("13800138000", "abc123");
        Borrower.authenticated(user);
    }

    /**
     * 3000 over 6 periods with a cash coupon: submitting before ticking the protocol is refused
     * on the screen; then the application is made and home shows it under review.
     */
    @Test
    public void applyForALoan() {
        // The coupon is kept so its id and USED status can be checked against the stored loan.
        Coupon coupon = Borrower.coupon(lender.store, user, Coupon.CASH, "20");
        BorrowDetailActivity borrow = openBorrow();
        // The coupon row shows the count only once the coupon request has returned; tapping it
        // earlier would act on an empty list.
        Ui.waitFor("coupon count", () -> Ui.text(borrow, R.id.tv_borrow_coupon_txt).equals("您有1张优惠券  可使用"));
        ((SignSeekBar) borrow.findViewById(R.id.seekbar)).setProgress(3000);
        // Progress 3000 shows as 3,000.00, with a thousands separator and two decimals.
        assertEquals("3,000.00", Ui.text(borrow, R.id.tv_borrow_amt));
        assertEquals("6期", Ui.text(borrow, R.id.rb_two));
        Ui.tap(borrow, R.id.rb_two);
        Ui.tap(borrow, R.id.tv_borrow_coupon_txt);
        Borrower.chooseFirstCoupon(borrow);
        assertEquals("已选择 20现金券", Ui.text(borrow, R.id.tv_borrow_coupon_txt));

        // Tapping the insurance box raises the dialog, and confirming it leaves the box ticked, as
        // the next assertion checks.
        Ui.tap(borrow, R.id.cb_protocol);
        assertTrue(Ui.dialogText().contains("建议您购买《出借保障方案+》多一份保障"));
        Ui.tapInDialog("确定");
        assertTrue("the insurance is ticked again", ((CheckBox) borrow.findViewById(R.id.cb_protocol)).isChecked());

        // The checks come in order: first a missing purpose is refused, then an unticked
        // cb_protocol1; no loan is stored while they refuse.
        Ui.tap(borrow, R.id.btn_borrow);
        assertEquals("请选择借款用途", ShadowToast.getTextOfLatestToast());
        Ui.tap(borrow, R.id.rl_borrow_purpose);
        // Confirming the purpose dialog without scrolling keeps its first row, which fills the
        // purpose field.
        Ui.tapInDialog("确定");
        assertEquals("教育", Ui.text(borrow, R.id.tv_borrow_purpose_txt));
        Ui.tap(borrow, R.id.btn_borrow);
        assertEquals("请同意协议进行操作", ShadowToast.getTextOfLatestToast());
        assertTrue(user.loans.isEmpty());
        Ui.tap(borrow, R.id.cb_protocol1);
        Ui.tap(borrow, R.id.btn_borrow);
        Ui.waitFor("application sent", borrow::isFinishing);

        // The loan is stored with the amount, six periods, the insurance and the coupon id, and
        // the coupon is marked used.
        Loan loan = user.loans.get(0);
        assertEquals(Loan.REVIEWING, loan.status);
        assertEquals(3000, loan.amount, 0);
        assertEquals(6, loan.period);
        assertTrue(loan.insured);
        assertEquals(coupon.id, loan.couponId);
        assertEquals(Coupon.USED, coupon.status);

        BorrowSuccessActivity success = Ui.follow(borrow, BorrowSuccessActivity.class);
        assertEquals("提交成功", Ui.text(success, R.id.tv_status));
        Ui.tap(success, R.id.btn_see);
        Ui.waitFor("home shows the application", () -> Ui.text(home, R.id.btn_apply).equals("审核中"));
    }

    /** The protocols: each one's title on the screen, the list of four and one of them read. */
    @Test
    public void readTheLoanProtocols() {
        BorrowDetailActivity borrow = openBorrow();
        // The fourth protocol title is the last to be filled, so waiting for it means every title
        // on the screen has arrived.
        Ui.waitFor("protocols", () -> Ui.text(borrow, R.id.tv_protocol3).equals("《借款用途告知函》"));
        assertEquals("《出借保障方案》", Ui.text(borrow, R.id.tv_protocol));
        assertEquals("《保险保证金协议》", Ui.text(borrow, R.id.tv_protocol1));
        Ui.tap(borrow, R.id.loanProtocol);
        LoanProtocolActivity protocols = Ui.follow(borrow, LoanProtocolActivity.class);
        assertEquals("1、出借保障方案", Ui.text(protocols, R.id.tv_title1));
        assertEquals("3、声明协议", Ui.text(protocols, R.id.tv_title3));
        Ui.tap(protocols, R.id.ll_item_two);
        Intent read = shadowOf(protocols).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("保险保证金协议", read.getStringExtra("title"));
        assertTrue(read.getStringExtra("html").contains("保险保证金协议"));
        // Starting WebViewActivity with the captured intent checks that it opens with those
        // extras.
        Ui.start(WebViewActivity.class, read);
    }

    /** The plan of the amount and period on the screen, computed by the server (equal principal). */
    @Test
    public void seeThePlanBeforeBorrowing() {
        BorrowDetailActivity borrow = openBorrow();
        ((SignSeekBar) borrow.findViewById(R.id.seekbar)).setProgress(3000);
        Ui.tap(borrow, R.id.rb_two);
        assertEquals("按日计息  日利率0.05%", Ui.text(borrow, R.id.tv_borrow_payment_txt));
        Ui.tap(borrow, R.id.rl_borrow_payment);
        PaymentPlanActivity plan = Ui.follow(borrow, PaymentPlanActivity.class);
        RecyclerView list = plan.findViewById(R.id.contentList);
        Ui.waitFor("plan", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertEquals("按日计息  日利率0.05%", Ui.text(plan, R.id.tv_apr_str));
        // 500 of principal a period, and 0.05% a day over 30 days of what is still owed.
        String[] due = {"¥545.00", "¥537.50", "¥530.00", "¥522.50", "¥515.00", "¥507.50"};
        // 3000 over 6 periods is 500 of principal each; interest is 0.05% a day for 30 days, which
        // is 1.5% of what is still owed. For example, 3000 gives 45, so the first payment is
        // 545.00, and 500 gives 7.50, so the last is 507.50.
        for (int i = 0; i < due.length; i++) {
            View row = Borrower.row(list, i);
            assertEquals((i + 1) + "期", Borrower.text(row, R.id.tv_periods));
            assertEquals(due[i], Borrower.text(row, R.id.tv_amt));
        }
        // 30 * 24 * 3600 is 2,592,000 as an int. The 1000L factor makes the final multiply a long,
        // because 2,592,000,000 would overflow an int. Only the date is formatted, so the gap from
        // the server's clock does not matter.
        long firstDue = System.currentTimeMillis() + 30 * 24 * 3600 * 1000L;
        assertEquals(TimeUtils.getTime(firstDue) + "还款", Borrower.text(Borrower.row(list, 0), R.id.tv_payment_time));
    }

    /**
     * The protocols and the coupon count failed to come: their links, the coupon row and
     * unticking the insurance do nothing but untick it.
     */
    @Test
    public void tapsWithoutTheProtocolsOrCoupons() {
        // Entries in server.failing make the server fail those requests; which request each entry
        // stands for is given in the comments on these lines.
        lender.server.failing.add("102"); // the protocols
        lender.server.failing.add("408"); // the coupon count
        BorrowDetailActivity borrow = openBorrow();
        for (int id : new int[]{R.id.tv_borrow_coupon_txt, R.id.loanProtocol, R.id.tv_protocol,
                R.id.tv_protocol1, R.id.tv_protocol2, R.id.tv_protocol3}) {
            Ui.tap(borrow, id);
        }
        // None of the six taps started a screen.
        assertNull(shadowOf(borrow).getNextStartedActivity());
        Ui.tap(borrow, R.id.cb_protocol);
        // Without the protocols, tapping the insurance box just unticks it; no dialog asks to keep
        // it.
        assertFalse(((CheckBox) borrow.findViewById(R.id.cb_protocol)).isChecked());
    }

    /** A closed borrow screen no longer hears the bus: an application made later does not reopen home from it. */
    @Test
    public void aClosedBorrowScreenNoLongerHearsTheBus() {
        // The controller is destroyed before the event is posted, so any start from it would show
        // the subscription outlived destroy.
        ActivityController<BorrowDetailActivity> closed = Robolectric.buildActivity(BorrowDetailActivity.class).setup();
        closed.pause().stop().destroy();
        Ui.post(new BusApplyBorrow());
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    /** Home, then its apply button, then the borrow screen with the server's limits. */
    private BorrowDetailActivity openBorrow() {
        home = Borrower.home();
        Ui.tap(home, R.id.btn_apply);
        BorrowDetailActivity borrow = Ui.follow(home, BorrowDetailActivity.class);
        // 1,000.00 is the first amount the server's limits give the screen, so the limits have
        // arrived before the test changes anything.
        Ui.waitFor("limits", () -> Ui.text(borrow, R.id.tv_borrow_amt).equals("1,000.00"));
        return borrow;
    }
}
