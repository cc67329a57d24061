/*
 * Tests the data-authorisation screens against the Lender rule's server and store: the two carrier
 * steps, the contacts-list consent, and the mailbox and shopping data taken through
 * ThirdPartyActivity. It also covers a shopping-site login in another installed app, using a page
 * the lender serves, and a two-step account-and-passcode flow. Each success is checked through a
 * toast, the screen finishing, and the user's auth flag set to 1, along with the saved form fields
 * where there are any. Two tests stop the server: one checks that each carrier step's loading
 * dialog closes, the other that the protocol link opens nothing before its text arrives.
 */
package com.valdedex.yshfq.ui.view.authentication;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.CreditCardCertificationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.JDAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.JDAuthenticationSecondStepActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.MailListAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.MobileAuthenticationFiestStepActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.MobileAuthenticationSecondStepActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.TaoBaoWebViewActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.TaobaoAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ThirdPartyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataAuthorisationTest {

    @Rule
    public Lender lender = new Lender();

    /** Job: the carrier, with the bound phone's service password, then the SMS code of step two. */
    @Test
    public void carrierInTwoSteps() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        MobileAuthenticationFiestStepActivity first = Ui.start(MobileAuthenticationFiestStepActivity.class);
        // The bound phone shown is the login number, filled in after start.
        Ui.waitFor("the bound phone", () -> Ui.text(first, R.id.txt_bandedPhone).equals("13800138000"));
        Ui.type(first, R.id.edt_phoneServicePwd, "123456");
        Ui.tap(first, R.id.nextStepTv);
        // Step one finishing itself is the sign that step two was started.
        Ui.waitFor("step two", first::isFinishing);
        MobileAuthenticationSecondStepActivity second = Ui.follow(first, MobileAuthenticationSecondStepActivity.class);

        Ui.tap(second, R.id.get_verification_code_btn);
        // SMS codes are looked up by phone and purpose. The wait lasts until the server has issued
        // one for "verbMobile".
        Ui.waitFor("SMS code", () -> lender.store.smsCode("13800138000", "verbMobile") != null);
        // The code is typed exactly as the store holds it.
        Ui.type(second, R.id.edt_phoneVerifCode, lender.store.smsCode("13800138000", "verbMobile"));
        Ui.tap(second, R.id.nextStepTv);
        Ui.waitForToast("手机认证成功");
        assertTrue(second.isFinishing());
        assertEquals(1, (int) user.auth.get(Store.AUTH_MOBILE));
    }

    /** Either carrier step submitted while the server does not answer: the loading closes. */
    @Test
    public void carrierStepsWithoutAServerCloseTheirLoading() {
        lender.loggedIn("13800138000", "abc123");
        lender.server.stop();
        MobileAuthenticationFiestStepActivity first = Ui.start(MobileAuthenticationFiestStepActivity.class);
        Ui.type(first, R.id.edt_phoneServicePwd, "123456");
        // Clearing recorded toasts means the toast found after this tap comes from this submit.
        ShadowToast.reset();
        Ui.tap(first, R.id.nextStepTv);
        Ui.waitForToast("网络无连接");
        // The latest dialog is taken to be the loading dialog, and it must be dismissed once the
        // request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Step two is started directly, because step one cannot pass without a server.
        MobileAuthenticationSecondStepActivity second = Ui.start(MobileAuthenticationSecondStepActivity.class);
        Ui.type(second, R.id.edt_phoneVerifCode, "123456");
        ShadowToast.reset();
        Ui.tap(second, R.id.nextStepTv);
        Ui.waitForToast("网络无连接");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job: the contacts-list authorisation under its protocol. */
    @Test
    public void contactsListAuthorised() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        MailListAuthenticationActivity screen = Ui.start(MailListAuthenticationActivity.class);
        Ui.waitFor("the protocol", () -> Ui.text(screen, R.id.tv_protocol).equals("《通信信息查询及授权》"));
        Ui.tap(screen, R.id.tv_protocol);
        // The link opens WebViewActivity with the protocol title, without its brackets, as the
        // "title" extra.
        Intent protocol = Steps.opened(screen, WebViewActivity.class);
        assertEquals("通信信息查询及授权", protocol.getStringExtra("title"));
        // The consent box is ticked before the next step is tapped.
        Ui.tap(screen, R.id.cb_protocol);
        Ui.tap(screen, R.id.nextStepTv);
        Ui.waitForToast("通讯录认证成功");
        assertTrue(screen.isFinishing());
        assertEquals(1, (int) user.auth.get(Store.AUTH_MAIL_LIST));
    }

    /** The contacts-list protocol link tapped before its text came (the server does not answer): nothing opens. */
    @Test
    public void contactsProtocolBeforeItCame() {
        lender.loggedIn("13800138000", "abc123");
        lender.server.stop();
        MailListAuthenticationActivity screen = Ui.start(MailListAuthenticationActivity.class);
        // The link is tapped at once. With the server stopped, its text never loaded.
        Ui.tap(screen, R.id.tv_protocol);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Job: credit-card bills from a mailbox and Taobao data through the octopus page: the task id
     * it gives is submitted and kept.
     */
    @Test
    public void creditCardBillsAndTaobaoThroughOctopus() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        // The "title" extra is set the way the calling screen sets it.
        Intent fromCentre = new Intent(RuntimeEnvironment.getApplication(), CreditCardCertificationActivity.class)
                .putExtra("title", "信用卡认证");
        CreditCardCertificationActivity mailboxes = Ui.start(CreditCardCertificationActivity.class, fromCentre);
        Ui.tap(mailboxes, R.id.email_qq);
        ThirdPartyActivity bills = Ui.follow(mailboxes, ThirdPartyActivity.class);
        // The mailbox tile starts ThirdPartyActivity with its own channel code, here "003003".
        assertEquals("003003", bills.getIntent().getStringExtra("channelCode"));
        Ui.waitForToast("信用卡认证成功");
        assertTrue(bills.isFinishing());
        assertEquals(1, (int) user.auth.get(Store.AUTH_CREDIT_CARD));
        // The kept task id must be exactly 32 lowercase hex characters.
        assertTrue(user.forms.get("creditCard").get("taskId").matches("[0-9a-f]{32}"));

        Intent taobao = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyActivity.class)
                .putExtra("title", "淘宝认证").putExtra("channelCode", "005003").putExtra("type", 6);
        ThirdPartyActivity data = Ui.start(ThirdPartyActivity.class, taobao);
        Ui.waitForToast("淘宝认证成功");
        assertTrue(data.isFinishing());
        assertEquals(1, (int) user.auth.get(Store.AUTH_TAOBAO));
    }

    /**
     * Job: Taobao in the app (the account goes to the lender, the login is done in the Taobao app
     * on the lender's page, then the result page shows) and JD in two steps (account, then the
     * passcode JD sends).
     */
    @Test
    public void taobaoInTheAppAndJdInTwoSteps() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        // Registering this package name makes the app look installed. The submit then starts an
        // activity to view the login page.
        PackageInfo taobaoApp = new PackageInfo();
        taobaoApp.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobaoApp);
        TaobaoAuthenticationActivity tb = Ui.start(TaobaoAuthenticationActivity.class);
        Ui.type(tb, R.id.TBAccountEdt, "zhang_tb");
        Ui.type(tb, R.id.TBPwdEdt, "tb123456");
        Ui.tap(tb, R.id.submitBtn);
        Ui.waitFor("the Taobao app", () -> shadowOf(tb).peekNextStartedActivity() != null);
        // Steps.viewed gives the address the screen asked to view. The test fetches that page
        // itself and follows its authorise link, standing in for the other app.
        String login = Steps.viewed(tb);
        String page = Steps.get(login);
        assertTrue(page.contains("zhang_tb"));
        // The pattern captures the href of the element with id "authorise". find() must succeed,
        // or the page lacks the link.
        Matcher authorise = Pattern.compile("id=\"authorise\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(authorise.find());
        // The href is resolved against the login page's address before it is fetched.
        assertTrue(Steps.get(Steps.resolve(login, authorise.group(1))).contains("授权成功"));

        // A second tap on the same submit, made after the authorisation, moves on to the result
        // page.
        Ui.tap(tb, R.id.submitBtn);
        Ui.waitFor("the result page", tb::isFinishing);
        TaoBaoWebViewActivity result = Ui.follow(tb, TaoBaoWebViewActivity.class);
        // The result page must show the account name followed by the success text.
        assertTrue(Steps.page((WebView) result.findViewById(R.id.webView)).contains("zhang_tb 授权成功"));
        assertEquals(1, (int) user.auth.get(Store.AUTH_TAOBAO));

        JDAuthenticationActivity jd = Ui.start(JDAuthenticationActivity.class);
        Ui.type(jd, R.id.JDAccountEdt, "zhang_jd");
        Ui.type(jd, R.id.JDPwdEdt, "jd123456");
        Ui.tap(jd, R.id.submitBtn);
        Ui.waitForToast("京东口令已发送");
        // The toast saying the passcode was sent precedes the second step.
        JDAuthenticationSecondStepActivity code = Ui.follow(jd, JDAuthenticationSecondStepActivity.class);
        // The passcode is looked up by account name, not phone, with purpose "jdCode".
        Ui.type(code, R.id.JDCodeEdt, lender.store.smsCode("zhang_jd", "jdCode"));
        Ui.tap(code, R.id.submitBtn);
        Ui.waitForToast("京东认证成功");
        assertTrue(code.isFinishing());
        assertEquals(1, (int) user.auth.get(Store.AUTH_JD));
        // The account name is saved under "username" in the "jd" record.
        assertEquals("zhang_jd", user.forms.get("jd").get("username"));
    }
}
