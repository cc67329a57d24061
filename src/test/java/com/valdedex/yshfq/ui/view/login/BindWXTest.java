/*
 * Robolectric tests of the WeChat bind screen, started with isBindWX true and an openId. Logging
 * in with an existing account ties that openId to the account in the store and logs the user in,
 * and no password is stored on the device. Registering from the screen goes on to home and closes
 * it.
 */
package com.valdedex.yshfq.ui.view.login;

import android.content.Intent;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.login.activity.BindWXLoginActivity;
import com.valdedex.yshfq.ui.view.login.activity.RegisterActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindWXTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Both tests open the screen with these extras, so it acts in bind mode for "wx-open-1".
     */
    private BindWXLoginActivity bindScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindWXLoginActivity.class)
                .putExtra("isBindWX", true).putExtra("openId", "wx-open-1");
        return Ui.start(BindWXLoginActivity.class, intent);
    }

    @Test
    public void bindAnAccountToTheOpenId() {
        // The user exists in the store but is not logged in; the login on the bind screen is what
        // binds it.
        Store.User user = lender.store.addUser("13800138000", "abc123");
        final BindWXLoginActivity bind = bindScreen();
        Ui.type(bind, R.id.account_layout, "13800138000");
        Ui.type(bind, R.id.pwd_layout, "abc123");
        Ui.tap(bind, R.id.login_btn);
        Ui.waitFor("bound", bind::isFinishing);
        assertEquals("wx-open-1", user.openId);
        assertTrue(BaseApplication.getInstance().isUserLogin());
        // The preference read falls back to "", so an empty result means no password was stored.
        assertEquals("no password is kept on the device", "", SharedPref.getInstance(bind).getString("password", ""));
    }

    @Test
    public void registerFromTheBindScreenGoesHome() {
        BindWXLoginActivity bind = bindScreen();
        Ui.tap(bind, R.id.register_enter_layout);
        final RegisterActivity register = Ui.follow(bind, RegisterActivity.class);
        // Uses the form-filling helper of RegisterLoginTest, which is passed the Lender so it can
        // reach the store.
        RegisterLoginTest.fillIn(lender, register, "13800138000");
        Ui.tap(register, R.id.registerBtn);
        Ui.waitFor("registered", register::isFinishing);
        // After registering, the bind screen starts home and finishes itself.
        Ui.follow(bind, HomeMainActivity.class);
        assertTrue(bind.isFinishing());
    }
}
