/*
 * Tests the authentication centre against auth statuses set in the store for a logged-in user,
 * where 1 means done and -1 failed. While the ID card, basic information or profession step is
 * unset, tapping a row opens the first of those still missing. Once they are done, the bank card
 * row opens binding, or its success screen once that is done too. Statuses load after start, so
 * each test waits for a row whose text comes from the server before acting. The Steps helpers read
 * and drive the web page and count what the bus delivers.
 */
package com.valdedex.yshfq.ui.view.authentication;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.AuthenticationCenterActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationSuccessActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ProfessionInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit builds a new test instance, and so a new Lender rule, for each test method.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationCenterTest {

    @Rule
    public Lender lender = new Lender();

    /** Job: each row's status comes from the server; a missing ID, basic or profession step comes first. */
    @Test
    public void statusesAndTheFirstMissingStep() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        user.auth.put(Store.AUTH_ZMXY, -1);
        AuthenticationCenterActivity centre = Ui.start(AuthenticationCenterActivity.class);
        // Zhima credit was set to -1, so its failed text shows that the statuses have arrived. The
        // phone row, never set, reads as pending.
        Ui.waitFor("statuses", () -> Ui.text(centre, R.id.tv_zmxy_auth_status).equals("认证失败"));
        assertEquals("待认证", Ui.text(centre, R.id.tv_phone_auth_status));
        Ui.tap(centre, R.id.ll_bank_auth);
        // No step is done yet, so even the bank row leads to the ID card step.
        Steps.opened(centre, IdCardAuthenticationActivity.class);

        // Each step marked done moves the first missing step on by one. A fresh centre is opened
        // each time so that it loads the new statuses.
        user.auth.put(Store.AUTH_ID_CARD, 1);
        AuthenticationCenterActivity again = reopened();
        Ui.tap(again, R.id.ll_zmxy_auth);
        Steps.opened(again, BasicInfoActivity.class);

        user.auth.put(Store.AUTH_BASIC_INFO, 1);
        again = reopened();
        Ui.tap(again, R.id.ll_phone_auth);
        Steps.opened(again, ProfessionInfoActivity.class);

        user.auth.put(Store.AUTH_PROFESSION, 1);
        again = reopened();
        Ui.tap(again, R.id.ll_bank_auth);
        Steps.opened(again, BankCardAuthenticationActivity.class);

        user.auth.put(Store.AUTH_BANK_CARD, 1);
        // With all four steps set, the bank row reads done and opens the success screen instead of
        // binding.
        AuthenticationCenterActivity bound = reopened();
        Ui.waitFor("bank card done", () -> Ui.text(bound, R.id.tv_yhk_auth_status).equals("已认证"));
        Ui.tap(bound, R.id.ll_bank_auth);
        Steps.opened(bound, BankCardAuthenticationSuccessActivity.class);
    }

    /** The centre opened again, once its statuses are in (Zhima credit failed, as above). */
    private AuthenticationCenterActivity reopened() {
        // The Zhima status is still -1 from the test's start, so its failed text marks the load as
        // finished.
        AuthenticationCenterActivity centre = Ui.start(AuthenticationCenterActivity.class);
        Ui.waitFor("statuses", () -> Ui.text(centre, R.id.tv_zmxy_auth_status).equals("认证失败"));
        return centre;
    }

    /** The centre, once closed, no longer hears BusAuthentication (which a later step posts when it is saved). */
    @Test
    public void closedCentreNoLongerHearsTheBus() {
        lender.loggedIn("13800138000", "abc123").auth.put(Store.AUTH_ZMXY, -1);
        long others = Steps.heard("认证。。。");
        // setup() runs the centre through create, start, resume and visible, as when it is opened
        // normally.
        ActivityController<AuthenticationCenterActivity> centre = Robolectric.buildActivity(AuthenticationCenterActivity.class).setup();
        Ui.waitFor("statuses", () -> Ui.text(centre.get(), R.id.tv_zmxy_auth_status).equals("认证失败"));
        // Closing runs pause, stop and destroy in that order; the count taken before the centre
        // opened must be unchanged afterwards.
        centre.pause().stop().destroy();
        assertEquals(others, Steps.heard("认证。。。"));
    }

    /** Job: Zhima credit authorised in the server's page; back in the centre the row shows it done. */
    @Test
    public void authoriseInTheServerPage() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        // ID, basic and profession are done, so the Zhima row is not sent to a missing step.
        // Social security at -1 gives a failed text to wait on.
        user.auth.put(Store.AUTH_ID_CARD, 1);
        user.auth.put(Store.AUTH_BASIC_INFO, 1);
        user.auth.put(Store.AUTH_PROFESSION, 1);
        user.auth.put(Store.AUTH_SOCIAL_SECURITY, -1);
        AuthenticationCenterActivity centre = Ui.start(AuthenticationCenterActivity.class);
        Ui.waitFor("statuses", () -> Ui.text(centre, R.id.tv_sb_auth_status).equals("认证失败"));
        assertEquals("待认证", Ui.text(centre, R.id.tv_zmxy_auth_status));

        Ui.tap(centre, R.id.ll_zmxy_auth);
        // The page address comes from the server, so the web page is started for result only after
        // it arrives, with request code 99.
        Ui.waitFor("the page address", () -> shadowOf(centre).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(centre).peekNextStartedActivityForResult().intent;
        assertEquals(99, shadowOf(centre).peekNextStartedActivityForResult().requestCode);
        WebViewAuthActivity web = Ui.follow(centre, WebViewAuthActivity.class);
        assertEquals("芝麻信用认证", Ui.text(web, R.id.title_text));
        WebView page = web.findViewById(R.id.webView);
        assertTrue(Steps.page(page).contains("授权借款平台查询您的芝麻信用数据"));

        // Following the authorise link returns the resulting page text and must set the store's
        // Zhima status to 1.
        String result = Steps.follow(page, "authorise");
        assertTrue(result.contains("芝麻信用认证成功"));
        assertEquals(1, (int) user.auth.get(Store.AUTH_ZMXY));
        // Back is tapped until the page activity finishes, since one tap need not close it.
        while (!web.isFinishing()) {
            Ui.tap(web, R.id.left_layout);
        }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        // The result is handed back to the centre by hand. Even with a cancelled result, the
        // centre must then show the row as done.
        shadowOf(centre).receiveResult(opened, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        Ui.waitFor("the row done", () -> Ui.text(centre, R.id.tv_zmxy_auth_status).equals("已认证"));
    }
}
