/*
 * Robolectric tests of the personal-settings screen cover three flows: moving the logged-in user's
 * bound phone to a new number through two SMS-checked steps, logging out through a confirm dialog,
 * and logging out a user who was away sixteen minutes unless a home-key press was just recorded.
 * Each test logs a user in through the Lender rule, starts the screen and drives it with the Ui
 * helpers. It then checks the rule's store, the application's login state or the "savetime"
 * SharedPreferences.
 */
package com.valdedex.yshfq.ui.view.safe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.safe.activity.CheckMobileActivity;
import com.valdedex.yshfq.ui.view.safe.activity.PersonSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    private static final String PHONE = "13800138000";
    private static final String NEW_PHONE = "13900139000";

    @Rule
    public Lender lender = new Lender();

    @Test
    public void changeTheBoundPhone() {
        Store.User user = lender.loggedIn(PHONE, "abc123");
        final PersonSettingsActivity settings = Ui.start(PersonSettingsActivity.class);
        // The bound phone shows up only after it loads, so the test waits until mobileTv holds
        // PHONE before tapping the label.
        Ui.waitFor("bound phone", () -> PHONE.equals(Ui.text(settings, R.id.mobileTv)));
        Ui.tap(settings, R.id.mobileLabelTv);

        // Ui.follow gives the activity that the settings screen started, here the check of the old
        // phone.
        final CheckMobileActivity oldPhone = Ui.follow(settings, CheckMobileActivity.class);
        Ui.tap(oldPhone, R.id.get_verification_code_btn);
        // The store keeps codes by phone and step, so this step reads "updateMobileOneStep" and
        // the next one reads "updateMobileTwoStep".
        Ui.waitFor("SMS to the old phone", () -> lender.store.smsCode(PHONE, "updateMobileOneStep") != null);
        Ui.type(oldPhone, R.id.very_code_edt, lender.store.smsCode(PHONE, "updateMobileOneStep"));
        Ui.tap(oldPhone, R.id.next_btn);
        // The old-phone screen finishes only once its code is accepted; the new-phone screen is
        // then followed from it.
        Ui.waitFor("old phone checked", oldPhone::isFinishing);

        final CheckMobileActivity newPhone = Ui.follow(oldPhone, CheckMobileActivity.class);
        Ui.type(newPhone, R.id.phone_edt, NEW_PHONE);
        Ui.tap(newPhone, R.id.get_verification_code_btn);
        Ui.waitFor("SMS to the new phone", () -> lender.store.smsCode(NEW_PHONE, "updateMobileTwoStep") != null);
        Ui.type(newPhone, R.id.very_code_edt, lender.store.smsCode(NEW_PHONE, "updateMobileTwoStep"));
        Ui.tap(newPhone, R.id.next_btn);
        Ui.waitFor("phone changed", () -> NEW_PHONE.equals(user.mobile));
        // After the change, no user is found by the old number; the user object itself now holds
        // NEW_PHONE.
        assertNull(lender.store.userByMobile(PHONE));
    }

    @Test
    public void logOutFromPersonalSettings() {
        lender.loggedIn(PHONE, "abc123");
        PersonSettingsActivity settings = Ui.start(PersonSettingsActivity.class);
        Ui.tap(settings, R.id.logoutTv);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click posts work to the main looper, so the looper is idled before the login
        // state is read.
        ShadowLooper.idleMainLooper();
        assertFalse(BaseApplication.getInstance().isUserLogin());
        Intent home = Ui.follow(settings, HomeMainActivity.class).getIntent();
        // The default of -1 tells a missing extra apart from the home tab 0 that logout must open.
        assertEquals(0, home.getIntExtra("targetTab", -1));
    }

    @Test
    public void aUserAwayOverFifteenMinutesIsLoggedOutUnlessTheHomeKeyRecordIsRecent() {
        lender.loggedIn(PHONE, "abc123");
        SharedPreferences savetime = BaseApplication.getInstance().getSharedPreferences("savetime", Context.MODE_PRIVATE);
        // This is 960,000 ms before now, past the limit named in the test.
        long sixteenMinutesAgo = System.currentTimeMillis() - 16 * 60 * 1000;

        ActivityController<PersonSettingsActivity> screen = Robolectric.buildActivity(PersonSettingsActivity.class).setup();
        screen.pause();
        // The time of leaving is backdated after pause, so onPause cannot overwrite it with the
        // real time.
        savetime.edit().putLong("exitapp", sixteenMinutesAgo).apply();
        // ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" counts as a home-key press, and the
        // screen's receiver sets "presshome" to true.
        screen.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(savetime.getBoolean("presshome", false));
        screen.resume();
        // With "presshome" set, resuming keeps the user logged in despite the old "exitapp" time,
        // and the flag is cleared.
        assertTrue("the home key was pressed just now", BaseApplication.getInstance().isUserLogin());
        assertFalse(savetime.getBoolean("presshome", true));

        screen.pause();
        savetime.edit().putLong("exitapp", sixteenMinutesAgo).apply();
        // This time no home-key broadcast was sent, so the same backdated "exitapp" logs the user
        // out on resume.
        screen.resume();
        assertFalse(BaseApplication.getInstance().isUserLogin());
    }
}
