/*
 * Robolectric tests of login and of three ways to set a password: the forgot-password screen, the
 * mobile check followed by SettingNewPwdActivity, and the modify screen. The tests read image and
 * SMS codes straight from the fake store, assert the user's password there, and check what the
 * device keeps in SharedPref. Failures are covered too: a wrong password or code gives the
 * server's toast, and a stopped or silent server gives "网络无连接" with the loading dialog closed.
 */
package com.valdedex.yshfq.ui.view.login;

import android.content.Intent;
import android.widget.ImageView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.ui.view.login.activity.BindWXLoginActivity;
import com.valdedex.yshfq.ui.view.login.activity.ForgetPwdActivity;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.safe.activity.CheckMobileActivity;
import com.valdedex.yshfq.ui.view.safe.activity.ModifyPwdActivity;
import com.valdedex.yshfq.ui.view.safe.activity.SafeCenterActivity;
import com.valdedex.yshfq.ui.view.safe.activity.SettingNewPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String PHONE = "13800138000";

    @Rule
    public Lender lender = new Lender();

    @Test
    public void loginShowsTheServersMessageThenGoesHome() {
        // The first attempt uses a wrong password, so the server's message is shown and the screen
        // stays open.
        lender.store.addUser(PHONE, "abc123");
        final LoginActivity login = Ui.start(LoginActivity.class);
        Ui.type(login, R.id.phone_edt, PHONE);
        Ui.type(login, R.id.pwd_edt, "wrong1");
        Ui.tap(login, R.id.login_btn);
        Ui.waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        Ui.type(login, R.id.pwd_edt, "abc123");
        Ui.tap(login, R.id.login_btn);
        Ui.waitFor("logged in", login::isFinishing);
        // The account is kept on the device, but the password is not, as the read that falls back
        // to "" shows.
        assertEquals(PHONE, SharedPref.getInstance(login).getString("account", ""));
        assertEquals("no password is kept on the device", "", SharedPref.getInstance(login).getString("password", ""));
        Ui.follow(login, HomeMainActivity.class);
    }

    /** A server that takes the login and never answers: the screen tells so within seconds. */
    @Test
    public void loginToAServerThatNeverAnswersFailsInSeconds() throws Exception {
        // Port 0 takes a free port on loopback with a backlog of 1. Connections are never
        // accepted, so the request is never answered. The socket closes when the block ends.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Points the app's root URL at the silent socket through ServiceConfig's property.
            System.setProperty(ServiceConfig.ROOT_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            LoginActivity login = Ui.start(LoginActivity.class);
            Ui.type(login, R.id.phone_edt, PHONE);
            Ui.type(login, R.id.pwd_edt, "abc123");
            Ui.tap(login, R.id.login_btn);
            // The wait is bounded at 30 seconds. Each pass idles the main looper so the failure
            // callback can run, then sleeps 50 ms.
            long end = System.currentTimeMillis() + 30_000;
            while (!"网络无连接".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            // Checked again after the loop, so a timeout fails here and shows the last toast.
            assertEquals("网络无连接", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void forgottenPasswordOnItsScreen() {
        Store.User user = lender.store.addUser(PHONE, "old123");
        final ForgetPwdActivity forget = Ui.start(ForgetPwdActivity.class);
        Ui.type(forget, R.id.phone_edt, PHONE);
        // Advances the main looper by 800 ms after the phone is typed, so delayed work posted then
        // can run before the image code is awaited.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Ui.waitFor("image code", () -> ((ImageView) forget.findViewById(R.id.imgCode)).getDrawable() != null);
        Ui.tap(forget, R.id.getVerificationCode);
        Ui.waitFor("SMS code", () -> lender.store.smsCode(PHONE, "forgetPwd") != null);
        Ui.type(forget, R.id.imgCodeEdt, lender.store.imageCode(PHONE));
        Ui.type(forget, R.id.pwdEdt, "new123");
        String code = lender.store.smsCode(PHONE, "forgetPwd");
        // Types a code that differs from the real one: if the sent code is "0000" it types "1111",
        // otherwise "0000".
        Ui.type(forget, R.id.very_code_edt, code.equals("0000") ? "1111" : "0000");
        Ui.tap(forget, R.id.registerBtn);
        Ui.waitForToast("验证码错误");
        // The refused code leaves the stored password unchanged.
        assertEquals("old123", user.password);

        // A fresh screen reuses the SMS code already sent, so it asks for no new code.
        final ForgetPwdActivity again = Ui.start(ForgetPwdActivity.class);
        Ui.type(again, R.id.phone_edt, PHONE);
        Ui.type(again, R.id.imgCodeEdt, lender.store.imageCode(PHONE));
        Ui.type(again, R.id.pwdEdt, "new123");
        Ui.type(again, R.id.very_code_edt, code);
        Ui.tap(again, R.id.registerBtn);
        Ui.waitForToast("密码已重置");
        assertEquals("new123", user.password);

        final LoginActivity login = Ui.start(LoginActivity.class);
        Ui.type(login, R.id.phone_edt, PHONE);
        Ui.type(login, R.id.pwd_edt, "new123");
        Ui.tap(login, R.id.login_btn);
        Ui.waitFor("logged in", login::isFinishing);
    }

    @Test
    public void forgottenPasswordThroughTheMobileCheck() {
        Store.User user = lender.store.addUser(PHONE, "old123");
        // Started without the bind extras; its forgot-password link leads to the mobile check.
        BindWXLoginActivity bind = Ui.start(BindWXLoginActivity.class);
        Ui.tap(bind, R.id.forget_pwd_text);
        CheckMobileActivity check = Ui.follow(bind, CheckMobileActivity.class);
        Ui.type(check, R.id.phone_edt, PHONE);
        Ui.tap(check, R.id.get_verification_code_btn);
        Ui.waitFor("SMS code", () -> lender.store.smsCode(PHONE, "forgetPwd") != null);
        // Codes sent from this flow are stored under the scene "forgetPwd".
        setNewPassword(check, lender.store.smsCode(PHONE, "forgetPwd"), "new123");
        assertEquals("new123", user.password);
    }

    @Test
    public void changePasswordWithTheOldOneOrBySms() {
        // Logged in, so the modify screen can check the old password "old123".
        Store.User user = lender.loggedIn(PHONE, "old123");
        final ModifyPwdActivity modify = Ui.start(ModifyPwdActivity.class);
        Ui.type(modify, R.id.edt_old_pwd, "old123");
        Ui.type(modify, R.id.edt_new_pwd, "new123");
        Ui.type(modify, R.id.edt_renew_pwd, "new123");
        Ui.tap(modify, R.id.submitBtn);
        Ui.waitFor("changed", modify::isFinishing);
        assertEquals("new123", user.password);

        final SafeCenterActivity safe = Ui.start(SafeCenterActivity.class);
        // The safe center shows the bound phone once its data arrives. The check screen opened
        // from it sends the code with no phone typed, under the scene "updatePwd".
        Ui.waitFor("bound phone", () -> PHONE.equals(Ui.text(safe, R.id.mobieTv)));
        Ui.tap(safe, R.id.modifyPasswordLayout);
        CheckMobileActivity check = Ui.follow(safe, CheckMobileActivity.class);
        Ui.tap(check, R.id.get_verification_code_btn);
        Ui.waitFor("SMS code", () -> lender.store.smsCode(PHONE, "updatePwd") != null);
        setNewPassword(check, lender.store.smsCode(PHONE, "updatePwd"), "sms456");
        assertEquals("sms456", user.password);
    }

    /** A new password refused for a wrong code, then not sent for want of a server: the loading closes each time. */
    @Test
    public void failedPasswordChangeClosesItsLoading() {
        lender.loggedIn(PHONE, "old123");
        // Started directly with the code "000000", which the server refuses, as the "验证码错误" toast
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingNewPwdActivity.class)
                .putExtra("mobile", PHONE).putExtra("scene", "updatePwd").putExtra("verificationCode", "000000")
                .putExtra("flag", SettingNewPwdActivity.MODIFY_PWD);
        SettingNewPwdActivity setting = Ui.start(SettingNewPwdActivity.class, intent);
        Ui.type(setting, R.id.new_pwd_edt, "new123");
        Ui.tap(setting, R.id.into_main_btn);
        Ui.waitForToast("验证码错误");
        // The latest dialog is the loading one, and it must be closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped, the same tap fails with "网络无连接", and the loading dialog must
        // close again.
        lender.server.stop();
        Ui.tap(setting, R.id.into_main_btn);
        Ui.waitForToast("网络无连接");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Types the SMS code, goes on to SettingNewPwdActivity and sets the password there. */
    private void setNewPassword(final CheckMobileActivity check, String code, String password) {
        Ui.type(check, R.id.very_code_edt, code);
        Ui.tap(check, R.id.next_btn);
        // The check screen finishes once the code is accepted, and only then is
        // SettingNewPwdActivity followed.
        Ui.waitFor("code checked", check::isFinishing);
        final SettingNewPwdActivity setting = Ui.follow(check, SettingNewPwdActivity.class);
        Ui.type(setting, R.id.new_pwd_edt, password);
        // The button is expected to be enabled once a new password has been typed.
        assertTrue(setting.findViewById(R.id.into_main_btn).isEnabled());
        Ui.tap(setting, R.id.into_main_btn);
        Ui.waitFor("password set", setting::isFinishing);
    }
}
