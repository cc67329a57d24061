/*
 * Robolectric tests of the service-support and about screens. On the support screen, the hotline,
 * WeChat account and version row fill in once a check against the Lender rule's server answers.
 * Tapping the hotline opens the dialer. Tapping feedback copies the account and opens WeChat only
 * when it is installed. The version row offers an update dialog only when the installed version is
 * older. The activity helper registers fake activities and intent filters in ShadowPackageManager,
 * so the dialer and WeChat intents resolve.
 */
package com.valdedex.yshfq.ui.view.safe;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.safe.activity.CurrentVersionActivity;
import com.valdedex.yshfq.ui.view.safe.activity.ServiceSupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceSupportTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void dialTheHotlineAndCopyTheWeChatAccount() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A dialer activity for ACTION_DIAL with the tel scheme is registered, so the hotline tap
        // has a handler to start.
        activity(packages, new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"), Intent.ACTION_DIAL, null, "tel");
        ServiceSupportActivity support = Ui.start(ServiceSupportActivity.class);
        // The hotline text appears once the check answers; the other rows are read only after
        // that.
        Ui.waitFor("the hotline", () -> Ui.text(support, R.id.mobileTv).equals("固定电话：400-820-8820"));
        assertEquals("微信服务号：yshfq_service", Ui.text(support, R.id.weixinTv));
        assertEquals("已是最新版本", Ui.text(support, R.id.versionTv));

        Ui.tap(support, R.id.mobileLayout);
        // getNextStartedActivity hands back the recorded intent and removes it, so each later call
        // sees only newer starts.
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-8820", dial.getDataString());

        Ui.tap(support, R.id.feedbackLayout);
        Ui.waitForToast("你还没有安装微信");
        // With no WeChat package, a toast is shown and no activity is started.
        assertNull(shadowOf(support).getNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        packages.installPackage(weChat);
        // Installing com.tencent.mm and giving it a launcher activity makes the feedback tap find
        // WeChat and resolve its launch intent.
        activity(packages, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        Ui.tap(support, R.id.feedbackLayout);
        ClipboardManager clipboard = (ClipboardManager) support.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the account id is copied, without the "微信服务号：" prefix shown in the row.
        assertEquals("yshfq_service", clipboard.getText().toString());
        assertEquals("com.tencent.mm", shadowOf(support).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Versions compare part by part as numbers; the version row offers only a newer release. */
    @Test
    public void theVersionRow() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Versions compare part by part: 1.10 against 1.1.5 has equal first parts, then 10 > 1, so
        // the installed version counts as newer and no update is offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10";
        ServiceSupportActivity newer = Ui.start(ServiceSupportActivity.class);
        Ui.waitFor("the check", () -> Ui.text(newer, R.id.mobileTv).equals("固定电话：400-820-8820"));
        assertEquals("1.1.5 is older than 1.10", "已是最新版本", Ui.text(newer, R.id.versionTv));
        Ui.tap(newer, R.id.versionLayout);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 1.0.12 against 1.1.5 has its second part 0 < 1, so it is older; the row shows the
        // current version and a tap opens the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.12";
        ServiceSupportActivity older = Ui.start(ServiceSupportActivity.class);
        Ui.waitFor("the check", () -> Ui.text(older, R.id.mobileTv).equals("固定电话：400-820-8820"));
        assertEquals("当前版本1.0.12", Ui.text(older, R.id.versionTv));
        Ui.tap(older, R.id.versionLayout);
        assertEquals("版本更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Tapped before the check has answered (here it never does), the row does nothing.
        lender.server.stop();
        ServiceSupportActivity early = Ui.start(ServiceSupportActivity.class);
        // Dialogs from the earlier screens are cleared, so a null below means this tap opened
        // nothing.
        ShadowAlertDialog.reset();
        Ui.tap(early, R.id.versionLayout);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theAboutPage() {
        CurrentVersionActivity about = Ui.start(CurrentVersionActivity.class);
        assertEquals("关于", Ui.text(about, R.id.title_text));
        assertEquals(about.getString(R.string.app_name), Ui.text(about, R.id.versionTv));
    }

    /**
     * Registers the activity if it is missing and gives it a filter for the action, with an
     * optional category and data scheme.
     */
    private static void activity(ShadowPackageManager packages, ComponentName name, String action, String category, String scheme) {
        packages.addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // Implicit startActivity matches only filters that hold CATEGORY_DEFAULT, so it is always
        // added.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(name, filter);
    }
}
