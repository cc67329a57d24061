/*
 * Checks the home tab of HomeMainActivity against the lender rule's server. Before each test the
 * phone-state permission is granted and a user is logged in. Each test builds home with openHome,
 * changes that user's auth flags or loan in the store, and calls backToHome so the tab asks the
 * server again. Outcomes are read from the apply button's label and from the next started activity
 * through assertStarted. The last test checks that a destroyed home gets no bus events.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.LoginoutEvent;
import com.valdedex.yshfq.ui.view.accountcenter.activity.MyLoanBillActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.AuthenticationCenterActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ProfessionInfoActivity;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowDetailActivity;
import com.valdedex.yshfq.ui.view.loan.activity.ContactsActivity;
import com.valdedex.yshfq.ui.view.loan.activity.CreditActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.widget.loopindicator.AutoLoopViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (ApplyLoanListFragment in HomeMainActivity). */
@RunWith(RobolectricTestRunner.class)
public class ApplyLoanListTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Set in logIn; the tests change its auth map and loans directly to steer what the server
     * reports.
     */
    private Store.User user;
    /**
     * The controller, not just the activity, is kept so that tests can drive pause, resume and
     * destroy.
     */
    private ActivityController<HomeMainActivity> home;

    @Before
    public void logIn() {
        // Granted before any activity is built, so the permission is already held when home is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        user = lender.loggedIn("13800138000", "abc123");
    }

    /**
     * The phone model and the banners (a tap shows the promotion); applying walks the gates in
     * order and opens the first step not done yet.
     */
    @Test
    public void applyOpensTheFirstMissingStep() {
        openHome();
        // The expected text comes from Build.BRAND and Build.MODEL of the test runtime, not from
        // fixed strings.
        assertEquals("检测到您的机型：" + Build.BRAND + "-" + Build.MODEL, Ui.text(home.get(), R.id.tv_phone_name));
        AutoLoopViewPager banners = home.get().findViewById(R.id.autoLoop);
        // The banner pager is given an exact 1080 by 420 measure before its child 0 is tapped.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        Ui.tap(banners.getChildAt(0));
        String promotion = assertStarted(WebViewActivity.class).getStringExtra("html");
        // Either of two promotions is accepted as the first banner.
        assertTrue(promotion, promotion.contains("新用户专享") || promotion.contains("邀请好友"));
        // Each row pairs an auth key with the screen that apply must start while that key is
        // unset. The loop marks the key 1 and returns home, so each pass clears one gate in this
        // order. The last three keys all lead to AuthenticationCenterActivity.
        Object[][] gates = {
                {Store.AUTH_ID_CARD, IdCardAuthenticationActivity.class},
                {Store.AUTH_BASIC_INFO, BasicInfoActivity.class},
                {Store.AUTH_PROFESSION, ProfessionInfoActivity.class},
                {Store.AUTH_BANK_CARD, AuthenticationCenterActivity.class},
                {Store.AUTH_MOBILE, AuthenticationCenterActivity.class},
                {Store.AUTH_ZMXY, AuthenticationCenterActivity.class}};
        for (Object[] gate : gates) {
            Ui.tap(home.get(), R.id.btn_apply);
            assertStarted((Class<?>) gate[1]);
            user.auth.put((String) gate[0], 1);
            backToHome();
        }
        // With every gate set, missing contacts show a dialog instead of starting a screen;
        // confirming it starts ContactsActivity.
        Ui.tap(home.get(), R.id.btn_apply);
        assertTrue(Ui.dialogText().contains("您尚未认证紧急联系人"));
        Ui.tapInDialog("确定");
        assertStarted(ContactsActivity.class);
        user.auth.put(Store.AUTH_CONTACTS, 1);
        backToHome();
        Ui.tap(home.get(), R.id.btn_apply);
        assertStarted(BorrowDetailActivity.class);
    }

    /** A step the lender rejected is said on opening home, and its form opens again. */
    @Test
    public void rejectedStepIsShownAndReopened() {
        Borrower.authenticated(user);
        // Setting the basic-info key to -1 after Borrower.authenticated marks that one step as
        // rejected, which the dialog reports when home opens.
        user.auth.put(Store.AUTH_BASIC_INFO, -1);
        openHome();
        assertTrue(Ui.dialogText().contains("驳回原因个人信息审核未通过,请重新填写资料"));
        Ui.tapInDialog("确定");
        Intent next = assertStarted(BasicInfoActivity.class);
        // The form is opened in modify mode, and isFromAuth is what the message names as making it
        // return instead of going on.
        assertTrue(next.getBooleanExtra("isModify", false));
        assertTrue("BasicInfoActivity returns instead of going on", next.getBooleanExtra("isFromAuth", false));
    }

    /** The main button follows the loan: under review, approved (after the review time), repaying, paid off. */
    @Test
    public void mainButtonFollowsTheLoan() {
        Borrower.authenticated(user);
        Loan loan = Borrower.loan(lender.store, user, 3000, 6, Loan.REVIEWING, true);
        // An applyTime of now keeps the loan inside its review time, so the button reads as under
        // review.
        loan.applyTime = System.currentTimeMillis();
        openHome();
        assertEquals("审核中", Ui.text(home.get(), R.id.btn_apply));
        Ui.tap(home.get(), R.id.btn_apply);
        assertStarted(MyLoanBillActivity.class);

        // Moving applyTime back by REVIEW_MS makes the review time elapse. On the next fetch the
        // loan's status becomes TO_CREDIT and the button changes to signing.
        loan.applyTime -= Loan.REVIEW_MS;
        backToHome();
        assertEquals("the lender has reviewed it", "签约", Ui.text(home.get(), R.id.btn_apply));
        assertEquals(Loan.TO_CREDIT, loan.status);
        Ui.tap(home.get(), R.id.btn_apply);
        assertEquals(loan.id, assertStarted(CreditActivity.class).getStringExtra("loanRecordId"));

        // A released loan is being repaid, and apply switches the home pager to index 1 instead of
        // starting a screen.
        loan.release(System.currentTimeMillis());
        backToHome();
        assertEquals("立即还款", Ui.text(home.get(), R.id.btn_apply));
        Ui.tap(home.get(), R.id.btn_apply);
        assertEquals("the repay tab", 1, ((ViewPager) home.get().findViewById(R.id.viewpager)).getCurrentItem());

        loan.status = Loan.PAID_OFF;
        backToHome();
        assertEquals("立即申请", Ui.text(home.get(), R.id.btn_apply));
        Ui.tap(home.get(), R.id.btn_apply);
        assertStarted(BorrowDetailActivity.class);
    }

    /** A closed home no longer hears the bus: a logout posted later does not reach its home tab. */
    @Test
    public void aClosedHomeNoLongerHearsTheBus() {
        openHome();
        home.pause().stop().destroy();
        // An empty list from Ui.post is taken to mean that the destroyed home's tab did not
        // receive the LoginoutEvent.
        assertEquals(Collections.emptyList(), Ui.post(new LoginoutEvent()));
    }

    /** Opens home and waits for the home tab's data (its banners). */
    private void openHome() {
        // setup() takes the activity through create, start and resume; a banner adapter with rows
        // is the sign that the tab's data has arrived.
        home = Robolectric.buildActivity(HomeMainActivity.class).setup();
        Ui.waitFor("banners", () -> {
            AutoLoopViewPager banners = home.get().findViewById(R.id.autoLoop);
            return banners.getAdapter() != null && banners.getAdapter().getCount() > 0;
        });
    }

    /** Comes back to home from another screen and waits for the data it asks again. */
    private void backToHome() {
        Button apply = home.get().findViewById(R.id.btn_apply);
        // The label is cleared first, so the wait ends only when the data asked for on resume sets
        // a new label; otherwise the old label would pass at once.
        apply.setText("");
        home.pause().resume();
        Ui.waitFor("home data", () -> apply.getText().length() > 0);
    }

    private Intent assertStarted(Class<?> screen) {
        // There is no null check, so if nothing was started, getComponent throws.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
