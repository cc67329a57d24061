/*
 * Robolectric tests of the home screen: which tabs open depending on login, a deferred deep link,
 * push registration, exit on a double Back, and the update dialog chosen by comparing versions.
 * Each test starts HomeMainActivity through Ui.start and reads the ViewPager's current item to see
 * which tab is showing. The version tests grant storage and install permissions, change the
 * installed versionName through the package manager shadow, start home again and look for the
 * latest AlertDialog. exitStatusOf lets the Back test observe System.exit by swapping in a
 * SecurityManager for one call.
 */
package com.valdedex.yshfq.ui.view.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.loan.Borrower;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.magicwindow.MLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Logged out, the repay and mine tabs stay shut; logged in, the three tabs switch. At start a
     * deferred deep link is routed and push registration attaches the phone; Back twice within
     * 2 s exits.
     */
    @Test
    public void tabsPushDeepLinkAndBackTwice() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Uri> routed = new ArrayList<>();
        // The link is routed while no default handler is set; the handler registered next is
        // expected to receive it exactly once, which is checked after home has started.
        MLink.getInstance(app).registerDefault(null);
        MLink.getInstance(app).router(app, Uri.parse("yshfq://open/loan?from=share"));
        MLink.getInstance(app).registerDefault((params, uri, context) -> routed.add(uri));

        HomeMainActivity home = Ui.start(HomeMainActivity.class);
        ViewPager pager = home.findViewById(R.id.viewpager);
        Borrower.tab(home, "还款");
        // Logged out, tapping the repay tab leaves the pager on page 0.
        assertEquals("logged out: the repay tab stays shut", 0, pager.getCurrentItem());
        Borrower.tab(home, "我的");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, routed.size());
        assertEquals("share", routed.get(0).getQueryParameter("from"));

        // After logging in, a new home screen is started so that it reads the logged-in state; the
        // tabs then map to pages 1, 2 and 0.
        lender.loggedIn("13800138000", "abc123");
        SharedPref.getInstance(app).putString("account", "13800138000");
        BaseApplication.getInstance().saveCurrenTime(true); // as the splash screen and login do
        home = Ui.start(HomeMainActivity.class);
        pager = home.findViewById(R.id.viewpager);
        Borrower.tab(home, "还款");
        assertEquals(1, pager.getCurrentItem());
        Borrower.tab(home, "我的");
        assertEquals(2, pager.getCurrentItem());
        Borrower.tab(home, "首页");
        assertEquals(0, pager.getCurrentItem());
        // Push registration must leave the account phone in the set named accounts in the push
        // stub's preferences.
        assertTrue(app.getSharedPreferences("tpush_stub", Context.MODE_PRIVATE)
                .getStringSet("accounts", null).contains("13800138000"));

        // The first Back only shows the toast; the second, run through exitStatusOf, must call
        // System.exit with status 0.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertEquals("the second press exits the process", 0, exitStatusOf(home::onBackPressed));
        assertTrue(home.isFinishing());
    }

    /** The update dialog comes when the server's release is newer than the app, and not otherwise. */
    @Test
    public void versionCheckOffersOnlyANewerRelease() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        HomeMainActivity home = Ui.start(HomeMainActivity.class);
        Ui.waitFor("home tab", () -> Ui.text(home, R.id.btn_apply).equals("立即登录"));
        // Twenty idles of 50 ms give the version check about a second to answer before the test
        // asserts that no dialog appeared.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Here the installed version is the server's release, 1.1.5, so no dialog may show.
        assertNull("1.1.5 is the latest release", ShadowAlertDialog.getLatestAlertDialog());

        // Lowering the installed versionName to 1.1.4 makes the server's 1.1.5 newer, so a newly
        // started home must offer the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.4";
        Ui.start(HomeMainActivity.class);
        Ui.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertEquals("发现新版本，是否立即更新？", shadowOf(dialog).getMessage().toString());
    }

    /** Versions compare part by part as numbers: 1.10 is newer than 1.1.5, 1.0.12 older. */
    @Test
    public void versionPartsCompareAsNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        // Parts compare as numbers: against 1.1.5, the first parts are 1 and 1, then 10 beats 1,
        // so the app counts as newer and nothing is offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10";
        HomeMainActivity home = Ui.start(HomeMainActivity.class);
        Ui.waitFor("home tab", () -> Ui.text(home, R.id.btn_apply).equals("立即登录"));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNull("1.1.5 is older than 1.10", ShadowAlertDialog.getLatestAlertDialog());

        // 1.0.12 against 1.1.5 is decided at the second part, 0 below 1, so the dialog shows even
        // though 12 is larger than 5.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.12";
        Ui.start(HomeMainActivity.class);
        Ui.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("版本更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** The status the action passes to System.exit, which is stopped there. */
    @SuppressWarnings("removal")
    private static int exitStatusOf(Runnable action) {
        // A local exception type carries the status out of checkExit; because it is a
        // SecurityException it propagates out of System.exit to the catch below.
        class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        SecurityManager previous = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so the only thing this manager blocks
        // is exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
        } catch (Exit exit) {
            return exit.status;
        } finally {
            // The previous manager is restored on every path, including when the action throws
            // something other than Exit.
            System.setSecurityManager(previous);
        }
        // Reached only when the action returned normally, which means it never attempted to exit.
        throw new AssertionError("System.exit was not called");
    }
}
