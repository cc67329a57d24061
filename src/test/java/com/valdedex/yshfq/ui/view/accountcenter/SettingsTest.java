/*
 * Exercises the settings and feedback screens for a logged-in user. Navigation is checked through
 * the next activity the shadow records, dialogs through ShadowDialog and ShadowAlertDialog, and
 * messages through the latest toast. The feedback tests type into the suggestion field and then
 * check the counter and the 240-character limit. They also check what reaches the user's forms in
 * the store, and that blank text is refused before anything is sent.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.accountcenter.activity.AboutUsActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.SettingActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.SuggestFreeBackActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.safe.activity.ModifyPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: change password, about us, online service, log out; and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void changePasswordAndAboutUs() {
        lender.loggedIn("13800138000", "abc123");
        SettingActivity settings = Ui.start(SettingActivity.class);
        Ui.tap(settings, R.id.ll_pwd_set);
        // The password row only starts the change-password screen; the started intent is checked,
        // and that screen is not run.
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        Ui.tap(settings, R.id.ll_about_us);
        // About us loads its text from the server, so the test waits for the opening words before
        // reading the phone and work-time rows.
        AboutUsActivity about = Ui.follow(settings, AboutUsActivity.class);
        Ui.waitFor("about us", () -> Ui.text(about, R.id.tv_about_us).startsWith("本平台是"));
        assertEquals("客服电话：400-820-8820", Ui.text(about, R.id.tv_phone));
        assertTrue(Ui.text(about, R.id.tv_work_time).startsWith("工作时间：周一至周日"));
    }

    @Test
    public void onlineServiceCopiesTheWeChatNameAndOpensWeChat() {
        lender.loggedIn("13800138000", "abc123");
        SettingActivity settings = Ui.start(SettingActivity.class);
        // The entry works once the service details have come.
        Ui.waitFor("service dialog", () -> {
            Ui.tap(settings, R.id.ll_service);
            return ShadowDialog.getLatestDialog() != null;
        });
        // The dialog is the one the poll found. Its copy button puts the service's WeChat name on
        // the clipboard, which is checked only as non-empty.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_copy).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);

        // Opening WeChat must dismiss the dialog and start an intent aimed at the WeChat package.
        dialog.findViewById(R.id.iv_open_wechat).performClick();
        assertFalse(dialog.isShowing());
        Intent wechat = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void logOut() {
        lender.loggedIn("13800138000", "abc123");
        SettingActivity settings = Ui.start(SettingActivity.class);
        Ui.tap(settings, R.id.btn_login_out);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms. Idling the looper lets the logout finish before the login
        // flag and the started home screen are checked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(BaseApplication.getInstance().isUserLogin());
        assertEquals(HomeMainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackReachesTheServer() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        SuggestFreeBackActivity feedback = Ui.start(SuggestFreeBackActivity.class);
        // Two spaces on each side of eight characters make 12. So the counter counts the text as
        // typed, while the stored content is trimmed.
        Ui.type(feedback, R.id.edt_suggest, "  希望增加微信还款  ");
        assertEquals("12/240字", Ui.text(feedback, R.id.tv_count));
        Ui.tap(feedback, R.id.btn_submit);
        Ui.waitForToast("提交成功，感谢您的反馈");
        // A successful submit also clears the field.
        assertEquals("", Ui.text(feedback, R.id.edt_suggest));
        assertEquals("希望增加微信还款", user.forms.get("feedback").get("content"));
    }

    /** Text pasted past the 240-character limit is cut back to 240, the cursor at its end. */
    @Test
    public void feedbackPastedPastTheLimitIsCut() {
        lender.loggedIn("13800138000", "abc123");
        SuggestFreeBackActivity feedback = Ui.start(SuggestFreeBackActivity.class);
        // Builds 200 copies of one character from a zeroed char array; the paste below adds 45
        // more.
        String typed = new String(new char[200]).replace('\0', '好');
        String pasted = new String(new char[45]).replace('\0', '用');
        Ui.type(feedback, R.id.edt_suggest, typed);
        EditText field = feedback.findViewById(R.id.edt_suggest);
        field.setSelection(field.length());
        // Inserting at the end of the text acts like a paste. 200 + 45 = 245 exceeds 240, so only
        // the first 40 pasted characters must stay, along with the limit toast and the cursor at
        // 240.
        field.getText().insert(field.getSelectionEnd(), pasted);
        ShadowLooper.idleMainLooper();
        assertEquals("您输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(typed + pasted.substring(0, 40), Ui.text(feedback, R.id.edt_suggest));
        assertEquals("240/240字", Ui.text(feedback, R.id.tv_count));
        assertEquals(240, field.getSelectionStart());
    }

    @Test
    public void blankFeedbackIsRefusedBeforeSending() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        SuggestFreeBackActivity feedback = Ui.start(SuggestFreeBackActivity.class);
        // Only spaces, which trim to empty. So submit must show the prompt toast, and no feedback
        // form reaches the store.
        Ui.type(feedback, R.id.edt_suggest, "   ");
        Ui.tap(feedback, R.id.btn_submit);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertNull(user.forms.get("feedback"));
    }
}
