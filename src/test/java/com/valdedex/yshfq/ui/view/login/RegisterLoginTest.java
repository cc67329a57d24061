/*
 * Robolectric tests of registering from the login screen, run against the test server whose state
 * the Lender rule keeps in its store. The first test goes from login to the register screen and
 * fills the form through fillIn, using the image and SMS codes the store issued. It then checks
 * the saved user, what the device keeps, and that home follows from the login screen. The second
 * test destroys a login and a bind-login screen before posting both registration bus events, so
 * neither may start anything.
 */
package com.valdedex.yshfq.ui.view.login;

import android.widget.ImageView;

import com.shove.security.Encrypt;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.busevent.BusBindWXRegister;
import com.valdedex.yshfq.busevent.BusRegister;
import com.valdedex.yshfq.ui.view.login.activity.BindWXLoginActivity;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.ui.view.login.activity.RegisterActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    /**
     * The rule's store is read to learn which codes the server issued and which user it saved.
     */
    @Rule
    public Lender lender = new Lender();

    @Test
    public void registerFromLoginThenHome() {
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.tap(login, R.id.register_enter_layout);
        final RegisterActivity register = Ui.follow(login, RegisterActivity.class);
        // Waiting for the agreement link text makes sure the register screen has loaded before
        // anything is typed.
        Ui.waitFor("register agreement", () -> Ui.text(register, R.id.registerPactTv).equals("《注册协议》"));

        fillIn(lender, register, "13800138000");
        Ui.type(register, R.id.pwdEdt, "abc12");
        // Five characters leave the button disabled; the six-character password typed next is what
        // enables it.
        assertFalse("a 5-letter password keeps the button off", register.findViewById(R.id.registerBtn).isEnabled());
        Ui.type(register, R.id.pwdEdt, "abc123");
        Ui.tap(register, R.id.registerBtn);
        Ui.waitFor("registered", register::isFinishing);

        Store.User user = lender.store.userByMobile("13800138000");
        // The server keeps the password exactly as it was sent.
        assertEquals("abc123", user.password);
        String storedId = SharedPref.getInstance(register).getString("userid", "");
        // The device keeps the user id only in 3DES-encrypted form, so it must decrypt to the id
        // the server assigned.
        assertEquals(user.id, Encrypt.decrypt3DES(storedId, "YOUR_3DES_KEY"));
        assertEquals("no password is kept on the device", "", SharedPref.getInstance(register).getString("password", ""));
        assertTrue(BaseApplication.getInstance().isUserLogin());
        // Home is started by the login screen, which stayed open behind the register screen, not
        // by the register screen.
        Ui.follow(login, HomeMainActivity.class);
    }

    /** Login screens that were closed do not go home when a registration is announced later. */
    @Test
    public void closedLoginScreensIgnoreALaterRegistration() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<BindWXLoginActivity> bind = Robolectric.buildActivity(BindWXLoginActivity.class).setup();
        // setup() ran create, start and resume; destroying both screens must unhook them from the
        // bus before the events are posted.
        login.pause().stop().destroy();
        bind.pause().stop().destroy();
        Ui.post(new BusRegister());
        Ui.post(new BusBindWXRegister());
        // Had either destroyed screen still reacted to its event, a started activity would show up
        // here.
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertNull(shadowOf(bind.get()).getNextStartedActivity());
    }

    /** Fills in the register form: phone, the image and SMS codes the server issued, a password. */
    static void fillIn(Lender lender, final RegisterActivity register, String phone) {
        Ui.type(register, R.id.phone_edt, phone);
        // Runs 800 ms of the looper's delayed work after the phone is typed, before the image code
        // is awaited.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Ui.waitFor("image code", () -> ((ImageView) register.findViewById(R.id.imgCode)).getDrawable() != null);
        Ui.tap(register, R.id.getVerificationCode);
        // The SMS code is requested for the purpose "register", and the store is polled until it
        // holds one for this phone.
        Ui.waitFor("SMS code", () -> lender.store.smsCode(phone, "register") != null);
        // Both codes are read back from the store, so the form gets exactly what the server
        // expects.
        Ui.type(register, R.id.imgCodeEdt, lender.store.imageCode(phone));
        Ui.type(register, R.id.very_code_edt, lender.store.smsCode(phone, "register"));
        Ui.type(register, R.id.pwdEdt, "abc123");
    }
}
