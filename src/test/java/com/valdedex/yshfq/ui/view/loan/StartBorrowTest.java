/*
 * Robolectric tests of the screens that are reached only by intents or bus events: start borrow,
 * confirm borrow and sign insure. Each test starts its screen with the extras it reads, seeds the
 * store through Borrower, and taps through in order. A tap before the protocol is ticked must give
 * a toast, and a tap after it must start a web page or send the application. Two tests cut off the
 * server's replies or destroy the screens first, and check that taps and bus posts then start
 * nothing.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.busevent.BusChooseCoupons;
import com.valdedex.yshfq.busevent.BusSignInsure;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowSuccessActivity;
import com.valdedex.yshfq.ui.view.loan.activity.ConfirmBorrowActivity;
import com.valdedex.yshfq.ui.view.loan.activity.PaymentPlanActivity;
import com.valdedex.yshfq.ui.view.loan.activity.SignInsureActivity;
import com.valdedex.yshfq.ui.view.loan.activity.StartBorrowActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lender.Coupon;
import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens no other screen opens: start borrow, confirm borrow and the sign-insure page. */
@RunWith(RobolectricTestRunner.class)
public class StartBorrowTest {

    /**
     * A new Lender for every test method, because JUnit makes a new instance of the class for each
     * one.
     */
    @Rule
    public Lender lender = new Lender();

    private Store.User user;

    @Before
    public void authenticatedUser() {
        user = lender.loggedIn("13800138000", "abc123");
        // Every authentication is marked done before each test, since these screens act for an
        // authenticated borrower.
        Borrower.authenticated(user);
    }

    /**
     * An approved loan: its figures, its plan, borrowing refused without the protocol ticked, then
     * agreed and signed on the web page: "签约成功".
     */
    @Test
    public void startBorrowThenSign() {
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.TO_CREDIT, true);
        // Opened directly with the loan's id as the loanRecordId extra, the same key that the plan
        // intent carries below.
        StartBorrowActivity start = Ui.start(StartBorrowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartBorrowActivity.class).putExtra("loanRecordId", loan.id));
        // The figures are formatted with grouping and two decimals ("3,000.00元"), unlike the
        // credit agreement's "3000元". The wait covers the server's reply.
        Ui.waitFor("loan figures", () -> Ui.text(start, R.id.tv_borrow_amt).equals("3,000.00元"));
        assertEquals("6期", Ui.text(start, R.id.tv_aging_periods));
        assertEquals("3,000.00元", Ui.text(start, R.id.tv_incomeAmt));
        // The first period's principal is 3000 / 6 = 500.00.
        assertEquals("500.00元", Ui.text(start, R.id.tv_first_period_capital));
        assertEquals("45.00元", Ui.text(start, R.id.tv_first_period_interest));
        Ui.waitFor("protocol", () -> Ui.text(start, R.id.tv_protocol).equals("《借款协议》"));
        Ui.tap(start, R.id.tv_repayment_plan);
        // getNextStartedActivity takes the plan intent off the queue, so the sign page started
        // later is the next one there.
        Intent plan = shadowOf(start).getNextStartedActivity();
        assertEquals(PaymentPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(loan.id, plan.getStringExtra("loanRecordId"));

        Ui.tap(start, R.id.btn_apply_now);
        Ui.waitForToast("请阅读并同意借款协议");
        // A refused tap leaves the loan at TO_CREDIT.
        assertEquals(Loan.TO_CREDIT, loan.status);
        Ui.tap(start, R.id.cb_protocol);
        Ui.tap(start, R.id.btn_apply_now);
        Ui.waitFor("sign page", () -> shadowOf(start).peekNextStartedActivity() != null);
        WebViewAuthActivity page = Ui.follow(start, WebViewAuthActivity.class);
        // Ticking the protocol and applying moves the loan to TO_INSURE before the sign page is
        // shown.
        assertEquals(Loan.TO_INSURE, loan.status);

        Ui.followLink(page.findViewById(R.id.webView), "sign");
        assertEquals(Loan.REPAYING, loan.status);
        // After the signing, start borrow finishes and opens BorrowSuccessActivity, whose status
        // reads "签约成功".
        assertTrue(start.isFinishing());
        BorrowSuccessActivity success = Ui.follow(start, BorrowSuccessActivity.class);
        assertEquals("签约成功", Ui.text(success, R.id.tv_status));
    }

    /** Confirm borrow with its extras, an interest-free coupon and protocol "2": an application is made. */
    @Test
    public void confirmBorrow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The phone-state permission and an ANDROID_ID are set before confirm borrow starts, so
        // both are in place from the screen's first moment.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // A 7-day interest-free coupon, the user's only one, which is why the count reads "您有1张优惠券
        // 可使用".
        Coupon coupon = Borrower.coupon(lender.store, user, Coupon.INTEREST_FREE, "7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmBorrowActivity.class)
                .putExtra("realName", "张三").putExtra("bankAccount", "6222021234567890").putExtra("banName", "工商银行")
                .putExtra("borrowAmt", "2000").putExtra("fee", "0").putExtra("incomeAmt", "2000")
                .putExtra("interestAmt", "60").putExtra("loanPeriod", "3");
        ConfirmBorrowActivity confirm = Ui.start(ConfirmBorrowActivity.class, intent);
        // Only the last four digits of the card are shown: 6222021234567890 gives "尾号 7890".
        assertEquals("尾号 7890", Ui.text(confirm, R.id.tv_bankcard));
        assertEquals("2,000.00元", Ui.text(confirm, R.id.tv_borrow_amt));
        Ui.waitFor("coupon count", () -> Ui.text(confirm, R.id.tv_coupon_name).equals("您有1张优惠券  可使用"));
        Ui.waitFor("protocol", () -> Ui.text(confirm, R.id.tv_protocol).equals("《借款协议》"));

        Ui.tap(confirm, R.id.btn_borrow);
        assertEquals("请同意《借款协议》", ShadowToast.getTextOfLatestToast());
        Ui.tap(confirm, R.id.rl_choose_coupon);
        // The chosen coupon comes back to confirm borrow, and its name is built from
        // interestFreeTime: "7" gives "已选择 7天免息券".
        Borrower.chooseFirstCoupon(confirm);
        assertEquals("已选择 7天免息券", Ui.text(confirm, R.id.tv_coupon_name));
        Ui.tap(confirm, R.id.cb_protocol);
        Ui.tap(confirm, R.id.btn_borrow);
        // The screen finishes once the application has been sent, so finishing is the signal to
        // wait for.
        Ui.waitFor("application sent", confirm::isFinishing);

        // This test seeded no loans, so the application just made is the user's first.
        Loan loan = user.loans.get(0);
        assertEquals(2000, loan.amount, 0);
        assertEquals(3, loan.period);
        assertEquals(Loan.REVIEWING, loan.status);
        // The application carries the chosen coupon's id, which ties it to that coupon.
        assertEquals(coupon.id, loan.couponId);
        Ui.follow(confirm, BorrowSuccessActivity.class);
    }

    /**
     * The sign-insure page: the insurance the server offers, a city, signing refused until the
     * protocol is ticked, then signing on the web page.
     */
    @Test
    public void signInsurePage() {
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.TO_INSURE, true);
        // The sign-insure screen reads a type and the loan's id under the key "msgId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInsureActivity.class)
                .putExtra("type", "1").putExtra("msgId", loan.id);
        SignInsureActivity insure = Ui.start(SignInsureActivity.class, intent);
        Ui.waitFor("insurance", () -> Ui.text(insure, R.id.tv_premium).equals("30.00元"));
        assertEquals("借款人意外伤害保险", Ui.text(insure, R.id.tv_product_name));
        assertEquals("180天", Ui.text(insure, R.id.tv_policyTerm));
        assertEquals("最高赔付3000.00元", Ui.text(insure, R.id.tv_faceamount));
        assertEquals("13800138000", Ui.text(insure, R.id.tv_phone));

        // The address list may not have arrived, so a tap can open nothing. Each pass taps the
        // address, and confirms with "确定" only if the latest dialog is a new one (compared by
        // identity). It repeats until the city reads "北京市北京市".
        Ui.waitFor("a city (the address list may still be coming)", () -> {
            Dialog before = ShadowDialog.getLatestDialog();
            Ui.tap(insure, R.id.tv_address);
            if (ShadowDialog.getLatestDialog() != before) {
                Ui.tapInDialog("确定");
            }
            return Ui.text(insure, R.id.tv_address).equals("北京市北京市");
        });

        Ui.tap(insure, R.id.btn_sign);
        assertEquals("请勾选同意《协议》按钮", ShadowToast.getTextOfLatestToast());
        Ui.tap(insure, R.id.cb_protocol);
        Ui.tap(insure, R.id.btn_sign);
        // The sign page is started for a result, so the for-result queue is the one that is
        // watched.
        Ui.waitFor("sign page", () -> shadowOf(insure).peekNextStartedActivityForResult() != null);
        // The intent is kept so that the web page's result can be handed back to it below.
        Intent page = shadowOf(insure).peekNextStartedActivityForResult().intent;
        WebViewAuthActivity web = Ui.follow(insure, WebViewAuthActivity.class);
        WebView view = web.findViewById(R.id.webView);
        Ui.followLink(view, "sign");
        assertEquals(Loan.REPAYING, loan.status);
        assertTrue(web.isFinishing());
        // Delivers the web page's result code and intent to the sign-insure screen, as the
        // framework would when the page closes, and that screen then finishes.
        shadowOf(insure).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(insure.isFinishing());
    }

    /**
     * The server does not answer: the protocol links, the plan, borrowing before agreeing and the
     * coupon row of these screens do nothing.
     */
    @Test
    public void tapsBeforeTheRepliesCame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.TO_CREDIT, true);
        // The server is stopped before any screen opens, so no reply ever comes and no figures,
        // protocols or coupons are loaded.
        lender.server.stop();
        StartBorrowActivity start = Ui.start(StartBorrowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartBorrowActivity.class).putExtra("loanRecordId", loan.id));
        Ui.tap(start, R.id.tv_protocol);
        Ui.tap(start, R.id.tv_repayment_plan);
        // Neither the protocol tap nor the plan tap started a screen.
        assertNull(shadowOf(start).getNextStartedActivity());

        ConfirmBorrowActivity confirm = Ui.start(ConfirmBorrowActivity.class, confirmBorrowIntent());
        Ui.tap(confirm, R.id.tv_protocol);
        Ui.tap(confirm, R.id.btn_borrow);
        Ui.tap(confirm, R.id.rl_choose_coupon);
        // Neither the protocol, borrow nor coupon tap started anything on confirm borrow.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        SignInsureActivity insure = Ui.start(SignInsureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInsureActivity.class).putExtra("type", "1").putExtra("msgId", loan.id));
        Ui.tap(insure, R.id.tv_protocol);
        assertNull(shadowOf(insure).getNextStartedActivity());
    }

    /** Closed screens no longer hear the bus: a signing or a coupon chosen later reaches only live ones. */
    @Test
    public void closedScreensNoLongerHearTheBus() {
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.TO_CREDIT, true);
        // setup() takes the screen through create, start and resume; it is then paused, stopped
        // and destroyed at once.
        ActivityController<StartBorrowActivity> start = Robolectric.buildActivity(StartBorrowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartBorrowActivity.class).putExtra("loanRecordId", loan.id)).setup();
        start.pause().stop().destroy();
        // A signing event that a live start-borrow screen would answer by opening the success
        // page.
        Ui.post(new BusSignInsure(0));
        assertNull("the closed screen opened the success page", shadowOf(start.get()).getNextStartedActivity());

        ActivityController<ConfirmBorrowActivity> confirm = Robolectric.buildActivity(ConfirmBorrowActivity.class, confirmBorrowIntent()).setup();
        confirm.pause().stop().destroy();
        BusChooseCoupons chosen = new BusChooseCoupons();
        chosen.choosePosition = 0;
        chosen.activityMoney = "20";
        // The coupon choice is expected to reach no receiver, because the destroyed confirm screen
        // no longer listens on the bus.
        assertEquals(Collections.emptyList(), Ui.post(chosen));
    }

    /** Confirm borrow's extras: 2000 over 3 periods to a bank card. */
    private static Intent confirmBorrowIntent() {
        // The same extras as in confirmBorrow, where they give "尾号 7890" and "2,000.00元".
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmBorrowActivity.class)
                .putExtra("realName", "张三").putExtra("bankAccount", "6222021234567890").putExtra("banName", "工商银行")
                .putExtra("borrowAmt", "2000").putExtra("fee", "0").putExtra("incomeAmt", "2000")
                .putExtra("interestAmt", "60").putExtra("loanPeriod", "3");
    }
}
