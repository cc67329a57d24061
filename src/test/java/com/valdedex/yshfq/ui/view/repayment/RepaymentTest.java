/*
 * Robolectric tests of the repay tab on the home screen and of the screens it opens: pay-off,
 * per-period repayment, the cashier and insurance web pages, the bill, coupon confirmation and
 * roll-over. The @Before method logs a user in and authenticates them. Most tests then put a
 * released loan in the store with Borrower.released, open the tab with openRepayTab and wait for
 * that loan with refreshTab before tapping. Screens launched from the tab are caught with
 * followFromHome. The amounts follow from 3,000 over 6 periods: 500 principal a period, plus
 * interest of 1.5% on the principal still owed, which is 45 in the first period and 37.50 in the
 * second.
 */
package com.valdedex.yshfq.ui.view.repayment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.Lists;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.busevent.BusChooseCoupons;
import com.valdedex.yshfq.model.RepaymentListBean;
import com.valdedex.yshfq.ui.adapter.MainRepaymentAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.activity.MyLoanBillActivity;
import com.valdedex.yshfq.ui.view.loan.Borrower;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanDetailActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.ConfirmRepaymentActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RepaymentDetailsActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RepaymentSuccessActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.RollOverRepaymentActivity;
import com.valdedex.yshfq.utils.TimeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import lender.Coupon;
import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repay tab and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Set before each test; loans, coupons and auth entries are added to this user in the store.
     */
    private Store.User user;
    /**
     * Set by openRepayTab and read by the text, tap and followFromHome helpers, so those helpers
     * need openRepayTab to have run first.
     */
    private HomeMainActivity home;
    private View tab;

    @Before
    public void borrower() {
        user = lender.loggedIn("13800138000", "abc123");
        Borrower.authenticated(user);
    }

    /** With no loan the tab is empty; with a loan being repaid it shows it, this period and the pay-off amount. */
    @Test
    public void theCurrentRepayment() {
        openRepayTab();
        // With no loan the empty view shows and the repayment layout is gone.
        Ui.waitFor("empty state", () -> tab.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_repayment_layout).getVisibility());

        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        // The loan is added after the tab first loaded, so the tab must be shown again to pick it
        // up.
        refreshTab(loan);
        assertEquals(TimeUtils.getTime(loan.applyTime, TimeUtils.DATE_FORMAT_DATE), text(R.id.tv_apply_time));
        assertEquals("3,000.00元", text(R.id.tv_borrow_amt));
        assertEquals("6期", text(R.id.tv_aging_periods));
        assertEquals(TimeUtils.getTime(loan.releaseTime, TimeUtils.DATE_FORMAT_DATE), text(R.id.tv_credit_time));
        // 3000 over 6 periods gives 500 principal per period; the first period's interest is 45.
        assertEquals("500.00元", text(R.id.tv_current_principal));
        assertEquals("45.00元", text(R.id.tv_current_interest));
        assertEquals("下一期还款日为" + TimeUtils.getTime(loan.plan.get(0).dueTime, TimeUtils.DEFAULT_DATE_FORMAT),
                text(R.id.tv_repayment_plan));
        // the principal still owed and this period's interest
        assertEquals("全部还清\n3,045.00元", text(R.id.btn_total));
        // One period costs 500 principal plus 45 interest, which is 545.
        assertEquals("分期还款\n545.00元", text(R.id.btn_aging));
    }

    /** "全部还清" confirmed: the success page with the server's message; "查看" leaves the tab empty. */
    @Test
    public void repayEverything() {
        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        openRepayTab();
        refreshTab(loan);
        // The pay-off is confirmed in the dialog, and the result page is started from home.
        tap(R.id.btn_total);
        Ui.tapInDialog("确定");
        RepaymentSuccessActivity result = followFromHome(RepaymentSuccessActivity.class);
        assertEquals("还款成功", Ui.text(result, R.id.tv_status));
        assertEquals("还款成功，本次还款3045.00元，借款已结清", Ui.text(result, R.id.tv_des));
        assertEquals(Loan.PAID_OFF, loan.status);
        // The paid amounts across all periods must add up to the pay-off of 3045.
        assertEquals(3045, loan.plan.stream().mapToDouble(p -> p.paidAmount).sum(), 0.001);

        Ui.tap(result, R.id.btn_see);
        assertTrue(result.isFinishing());
        // Once the success page closes, the tab reloads and finds nothing left to repay.
        Ui.waitFor("nothing left to repay", () -> tab.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    /** The server refuses a loan that was paid off since the tab was shown: the failure page says why. */
    @Test
    public void repayingAPaidOffLoanIsRefused() {
        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        openRepayTab();
        refreshTab(loan);
        // Settling first keeps a late refresh from reloading the tab after the loan is marked paid
        // off; such a reload would leave no pay-off button to tap.
        settle();
        // Only the server's state changes, so the tab still offers the pay-off, and the server's
        // refusal reaches the failure page.
        loan.status = Loan.PAID_OFF;
        tap(R.id.btn_total);
        Ui.tapInDialog("确定");
        RepaymentSuccessActivity result = followFromHome(RepaymentSuccessActivity.class);
        assertEquals("还款失败", Ui.text(result, R.id.tv_status));
        assertEquals("该借款已结清", Ui.text(result, R.id.tv_des));
    }

    /** Without a bound bank card the server hands a cashier page, where the payment is made. */
    @Test
    public void repayOnTheCashierPage() {
        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        // Removing the bank-card entry from the user's auth makes the server answer with a cashier
        // page instead of paying directly.
        user.auth.remove(Store.AUTH_BANK_CARD);
        openRepayTab();
        refreshTab(loan);
        tap(R.id.btn_total);
        Ui.tapInDialog("确定");
        WebViewActivity cashier = followFromHome(WebViewActivity.class);
        // Nothing is paid until the cashier page's pay link is followed.
        assertEquals(Loan.REPAYING, loan.status);
        // WebViewActivity builds its WebView in code, inside webViewParent
        Ui.followLink((WebView) ((ViewGroup) cashier.findViewById(R.id.webViewParent)).getChildAt(0), "pay");
        assertEquals(Loan.PAID_OFF, loan.status);
    }

    /** An insured loan pays this period on the details screen; the bill then shows it paid. */
    @Test
    public void payThisPeriodThenSeeTheBill() {
        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        openRepayTab();
        refreshTab(loan);
        tap(R.id.btn_aging);
        RepaymentDetailsActivity details = followFromHome(RepaymentDetailsActivity.class);
        Ui.waitFor("details", () -> Ui.text(details, R.id.tv_apply_no).equals(loan.billNo));
        assertEquals("500.00元", Ui.text(details, R.id.tv_current_principal));
        Ui.tap(details, R.id.btn_repay);
        Ui.tapInDialog("确定");
        Ui.waitFor("paid", details::isFinishing);
        RepaymentSuccessActivity result = Ui.follow(details, RepaymentSuccessActivity.class);
        // One period is paid: 500 plus 45.
        assertEquals("还款成功，本次还款545.00元", Ui.text(result, R.id.tv_des));
        assertTrue(loan.plan.get(0).paid);
        assertFalse(loan.plan.get(1).paid);

        // With 2,500 principal left, the next period's interest is 1.5% of it, 37.50.
        Ui.waitFor("next period", () -> text(R.id.tv_current_interest).equals("37.50元"));
        tap(R.id.tv_repayment_plan);
        PaymentPlanDetailActivity bill = followFromHome(PaymentPlanDetailActivity.class);
        Ui.waitFor("bill", () -> Ui.text(bill, R.id.tv_bid_no).equals("订单标号：" + loan.billNo));
        assertEquals("3,000.00元", Ui.text(bill, R.id.tv_borrow_amt));
        assertEquals("545.00", Ui.text(bill, R.id.tv_already_repay));
        // The total is 3000 principal plus 45 + 37.50 + 30 + 22.50 + 15 + 7.50 = 157.50 interest,
        // 3,157.50 in all; less the 545 already paid, that leaves 2,612.50.
        assertEquals("3,157.50", Ui.text(bill, R.id.tv_repay));
        assertEquals("2,612.50", Ui.text(bill, R.id.tv_un_repay));
        RecyclerView periods = bill.findViewById(R.id.rcv);
        assertEquals(6, periods.getAdapter().getItemCount());
        assertEquals("已还款", Borrower.text(Borrower.row(periods, 0), R.id.tv_status));
        assertEquals("待还款", Borrower.text(Borrower.row(periods, 1), R.id.tv_status));
        // The second period is 500 principal plus 37.50 interest.
        assertEquals("¥537.50", Borrower.text(Borrower.row(periods, 1), R.id.tv_amt));
    }

    /** A loan without insurance signs the instalment insurance on the web page first, then the details open. */
    @Test
    public void instalmentsNeedTheInsuranceSignedFirst() {
        Loan loan = Borrower.released(lender.store, user, 3000, 6, false);
        openRepayTab();
        refreshTab(loan);
        // An uninsured loan's instalment button asks for the insurance to be signed instead of
        // showing an amount.
        assertEquals("分期还款\n(需要先签约投保)", text(R.id.btn_aging));
        tap(R.id.btn_aging);
        WebViewAuthActivity page = followFromHome(WebViewAuthActivity.class);
        // Following the sign link marks the loan insured and closes the page; the details screen
        // is then started from home.
        Ui.followLink(page.findViewById(R.id.webView), "sign");
        assertTrue(loan.insured);
        assertTrue(page.isFinishing());
        followFromHome(RepaymentDetailsActivity.class);
    }

    /** One bill confirmed with a cash coupon (as the loan records open it): the coupon lowers this period. */
    @Test
    public void confirmRepaymentWithACoupon() {
        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        Coupon coupon = Borrower.coupon(lender.store, user, Coupon.CASH, "20");
        MyLoanBillActivity records = Ui.start(MyLoanBillActivity.class);
        // Page 0 of the loan records lists the bills awaiting confirmation; the one released loan
        // is its only row.
        BasePagerFragment toConfirm = Lists.page(records, 0);
        Ui.waitFor("the loan to confirm", () -> Lists.rows(toConfirm) == 1);
        Lists.row(toConfirm, 0).performClick();
        ConfirmRepaymentActivity confirm = Ui.follow(records, ConfirmRepaymentActivity.class);
        // The row passes the loan's id to the confirm screen as billId.
        assertEquals(loan.id, confirm.getIntent().getStringExtra("billId"));
        Ui.waitFor("amount", () -> Ui.text(confirm, R.id.tv_repay_money).equals("545.00"));
        Ui.waitFor("coupons", () -> Ui.text(confirm, R.id.tv_discount_count).equals("您有1张优惠券  可使用"));
        Ui.tap(confirm, R.id.rl_discount_coupon);
        Borrower.chooseFirstCoupon(confirm);
        assertEquals("已选择 20现金券", Ui.text(confirm, R.id.tv_discount_count));
        Ui.tap(confirm, R.id.btn_repayment);
        Ui.tapInDialog("确定");
        // The 20 cash coupon lowers this period's 545 to 525, which the server records as paid.
        Ui.waitForToast("还款成功，本次还款525.00元");
        assertTrue(confirm.isFinishing());
        assertEquals(525, loan.plan.get(0).paidAmount, 0.001);
        assertEquals(Coupon.USED, coupon.status);
    }

    /**
     * No bill to pay (nothing being repaid; a bill paid off meanwhile): the plan link and repaying
     * on the details and confirm screens do nothing.
     */
    @Test
    public void tapsWithoutABill() {
        // Started without a billId, so the details screen has no bill.
        RepaymentDetailsActivity details = Ui.start(RepaymentDetailsActivity.class);
        Ui.tap(details, R.id.tv_repayment_plan);
        Ui.tap(details, R.id.btn_repay);
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse("asked to repay without a bill", repayAsked());

        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        // The loan is paid off before the confirm screen loads it, so the server has no bill to
        // pay.
        loan.status = Loan.PAID_OFF;
        ConfirmRepaymentActivity confirm = Ui.start(ConfirmRepaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmRepaymentActivity.class).putExtra("billId", loan.id));
        Ui.waitForToast("没有待还款的账单");
        Ui.tap(confirm, R.id.btn_repayment);
        assertFalse("asked to repay without a bill", repayAsked());
    }

    /** A closed confirm screen no longer hears the bus: a coupon chosen later reaches only live screens. */
    @Test
    public void aClosedConfirmScreenNoLongerHearsTheBus() {
        Loan loan = Borrower.released(lender.store, user, 3000, 6, true);
        // setup runs the screen up to resumed; destroying it must unregister it from the bus.
        ActivityController<ConfirmRepaymentActivity> closed = Robolectric.buildActivity(ConfirmRepaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmRepaymentActivity.class).putExtra("billId", loan.id)).setup();
        closed.pause().stop().destroy();
        BusChooseCoupons chosen = new BusChooseCoupons();
        chosen.choosePosition = 0;
        chosen.activityMoney = "20";
        // Ui.post's return must equal an empty list: the coupon choice may reach no receiver once
        // the only confirm screen is destroyed.
        assertEquals(Collections.emptyList(), Ui.post(chosen));
    }

    /** Whether the "确定立即还款？" dialog is showing. */
    private static boolean repayAsked() {
        // Goes through every dialog shown so far and counts only those still showing that contain
        // the prompt.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Ui.find(dialog.getWindow().getDecorView(), "确定立即还款？") != null) {
                return true;
            }
        }
        return false;
    }

    /** The roll-over page opens from a repayment row's button. */
    @Test
    public void rollOverFromARepaymentRow() {
        HomeMainActivity host = Borrower.home();
        RepaymentListBean.RepaymentData row = new RepaymentListBean.RepaymentData();
        row.loanId = "7";
        row.loanMoney = 3000;
        row.bankCompany = "工商银行";
        row.bankAccount = "6222021234567890";
        // The adapter gets one row by hand and sits in a bare RecyclerView, so no server reply is
        // involved.
        MainRepaymentAdapter adapter = new MainRepaymentAdapter(host);
        adapter.setDataList(Collections.singletonList(row));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        View item = Borrower.row(list, 0);
        // The card number shows only the last four digits of bankAccount.
        assertEquals("尾号7890", Borrower.text(item, R.id.tv_bank_num));
        item.findViewById(R.id.btn_repay_xuqi).performClick();
        RollOverRepaymentActivity rollOver = Ui.follow(host, RollOverRepaymentActivity.class);
        // The roll-over screen receives the row's loanId as billId.
        assertEquals("7", rollOver.getIntent().getStringExtra("billId"));
    }

    /** Home, logged in, on its repay tab. */
    private void openRepayTab() {
        home = Borrower.home();
        Borrower.tab(home, "还款");
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Page 1 is the repay tab; its fragment's view is kept so the helpers can read the tab's
        // own views.
        tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    /** Shows the tab again (as tapping it does) and waits for the loan on it. */
    private void refreshTab(Loan loan) {
        // Tapping the tab again makes it reload; the wait ends once the tab shows this loan's bill
        // number.
        Borrower.tab(home, "还款");
        Ui.waitFor("the loan on the tab", () -> text(R.id.tv_apply_no).equals(loan.billNo));
    }

    /** Lets the tab's other refreshes (resume, tab taps) land before the server's state changes. */
    private static void settle() {
        // Ten rounds, each running 50 ms of looper time and then sleeping 50 ms of real time, so
        // replies from background work can arrive and be handled; an interrupt fails the test.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        Ui.tap(tab.findViewById(id));
    }

    private <T extends Activity> T followFromHome(Class<T> screen) {
        // peek leaves the intent for Ui.follow to take, and the wait covers screens started only
        // after an asynchronous reply.
        Ui.waitFor(screen.getSimpleName(), () -> shadowOf(home).peekNextStartedActivity() != null);
        return Ui.follow(home, screen);
    }
}
