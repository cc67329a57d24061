/*
 * Drives screens of the authentication area under Robolectric against the server that the Lender
 * rule supplies. The questionnaire test reads the form that the WebView was told to load and
 * submits answers over HTTP with the form's idSign. It then calls the page's JavaScript bridge by
 * hand and checks both the closed screen and the answer stored for the user. The second test
 * starts each static screen and passes it to checkTitleBar, which checks the title, that the right
 * button starts customer service, and that the left button finishes the page.
 */
package com.valdedex.yshfq.ui.view.authentication;

import android.app.Activity;
import android.webkit.WebView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.authentication.activity.AcademicInformationAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.AliPayAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ContactCustomerServiceActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.MailListAuthenticationResultActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.QuestionNairectivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ResetServicePwdActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.WXAuthenticationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Job: the risk questionnaire on the lender's page; submitted, the page calls the app back and
     * the screen closes.
     */
    @Test
    public void questionnaireAnsweredClosesTheScreen() throws UnsupportedEncodingException {
        // The returned Store.User is kept so the stored answer can be read from its forms map at
        // the end.
        Store.User user = lender.loggedIn("13800138000", "abc123");
        QuestionNairectivity screen = Ui.start(QuestionNairectivity.class);
        WebView web = screen.findViewById(R.id.webView);
        // Robolectric's WebView renders nothing, so Steps.page fetches the last loaded URL itself;
        // the question text proves the real form came back.
        String form = Steps.page(web);
        assertTrue(form.contains("您是否有其他未还清的借款"));

        // The captured group is the hidden idSign value, taken up to the next quote; find must
        // succeed before group(1) is read.
        Matcher idSign = Pattern.compile("name=\"idSign\" value=\"([^\"]+)\"").matcher(form);
        assertTrue(idSign.find());
        // The GET is built as the form would send it; each value is URL-encoded in UTF-8, so the
        // percent sign in the first answer is sent as %25.
        String submitted = lender.server.getRootUrl() + "/app/risk/questionnaire.html?idSign="
                + URLEncoder.encode(idSign.group(1), "UTF-8") + "&q1=" + URLEncoder.encode("30%以下", "UTF-8")
                + "&q2=" + URLEncoder.encode("没有", "UTF-8") + "&q3=" + URLEncoder.encode("6个月", "UTF-8");
        // Scripts do not run here, so the test only checks that the reply calls the bridge and
        // then invokes onJsResponse on the interface registered as "appObj" itself.
        assertTrue(Steps.get(submitted).contains("window.appObj.onJsResponse()"));
        ((QuestionNairectivity.JsInteraction) shadowOf(web).getJavascriptInterface("appObj")).onJsResponse();
        // Running the main looper for 200 ms lets posted work run before isFinishing is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertEquals("没有", user.forms.get("questionnaire").get("您是否有其他未还清的借款"));
    }

    /** Job: customer service and the static pages open, with their title-bar buttons working. */
    @Test
    public void staticPagesAndCustomerService() {
        // Only the title is checked here, because every checkTitleBar call expects its right
        // button to start this screen.
        assertEquals("联系客服", Ui.text(Ui.start(ContactCustomerServiceActivity.class), R.id.title_text));
        checkTitleBar(Ui.start(WXAuthenticationActivity.class), "微信认证");
        checkTitleBar(Ui.start(AliPayAuthenticationActivity.class), "支付宝芝麻信用认证");
        checkTitleBar(Ui.start(AcademicInformationAuthenticationActivity.class), "学信认证");
        checkTitleBar(Ui.start(ResetServicePwdActivity.class), "重置服务密码");
        checkTitleBar(Ui.start(QuestionNairectivity.class), "问卷认证");
        MailListAuthenticationResultActivity result = Ui.start(MailListAuthenticationResultActivity.class);
        checkTitleBar(result, "通讯录认证");
        // The first instance is finished by checkTitleBar's left tap, so a second one is started
        // to test the retry button on its own.
        MailListAuthenticationResultActivity retry = Ui.start(MailListAuthenticationResultActivity.class);
        Ui.tap(retry, R.id.retryTv);
        assertTrue(retry.isFinishing());
    }

    /** The title shows; the right button opens customer service; the left one closes the page. */
    private static void checkTitleBar(Activity page, String title) {
        assertEquals(title, Ui.text(page, R.id.title_text));
        Ui.tap(page, R.id.right_layout);
        // Steps.opened only reads the next started intent, so the page stays current for the left
        // tap that follows.
        Steps.opened(page, ContactCustomerServiceActivity.class);
        Ui.tap(page, R.id.left_layout);
        assertTrue(page.isFinishing());
    }
}
