/*
 * Opens WebViewActivity two ways and checks the HTML its WebView is given. With a message id, the
 * logged-in user's message content is shown as a paragraph. In protocol mode, the HTML passed in
 * the intent is shown as given.
 */
package com.valdedex.yshfq.base;

import android.content.Intent;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lender.Message;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void aMessageFromTheServerAndAProtocolFromItsCaller() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        Message message = new Message(lender.store.newId());
        message.title = "还款提醒";
        message.content = "您的第1期账单将于3天后到期。";
        user.messages.add(message);

        WebViewActivity page = Ui.start(WebViewActivity.class, intent()
                .putExtra("title", "我的消息").putExtra("messageId", message.id));
        assertEquals("我的消息", Ui.text(page, R.id.title_text));
        // The message comes from a server reply, so the test waits for it. The protocol below
        // needs no wait because its HTML arrives with the intent.
        Ui.waitFor("the message", () -> Ui.html(page, R.id.webViewParent).contains("<p>您的第1期账单将于3天后到期。</p>"));

        WebViewActivity protocol = Ui.start(WebViewActivity.class, intent()
                .putExtra("title", "声明协议").putExtra("isProtocol", true).putExtra("html", "<p>本人声明所填信息真实。</p>"));
        assertTrue(Ui.html(protocol, R.id.webViewParent).contains("<p>本人声明所填信息真实。</p>"));
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
    }
}
