/*
 * Drives the app's manifest entry points under Robolectric and checks what each one hands on. A
 * WeChat refresh broadcast must reach AppRegister and make the WeChat SDK broadcast a
 * registration. The support screen's update offer must end in an install intent whose content URI
 * reads back the downloaded package. Two activities must resolve from the manifest: one finishes
 * at once and one stays open. Sent broadcasts are read back from the shadow application's record,
 * and started activities from the shadow activity's queue.
 */
package com.valdedex.yshfq;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.valdedex.yshfq.receiver.AppRegister;
import com.valdedex.yshfq.ui.view.picturecode.UriActivity;
import com.valdedex.yshfq.ui.view.safe.activity.ServiceSupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parts of the app that Android (or another app) reaches through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemEntriesTest {

    /** The certificate WeChat is signed with: the WeChat SDK talks only to a WeChat signed so. */
    private static final String WECHAT_CERTIFICATE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Rule
    public Lender lender = new Lender();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void weChatsRefreshBroadcastRegistersTheAppWithWeChat() {
        // WeChat is stood up by installing a package with WeChat's package name and signing
        // certificate. The SDK checks that signature before it sends its registration.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The manifest must route the refresh action to AppRegister, and get(0) also requires
        // AppRegister to be the first receiver resolved. An empty list fails here with an
        // exception, not an assertion.
        assertEquals(AppRegister.class.getName(), app.getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        app.sendBroadcast(refresh);
        // The registration is not in the broadcast record straight after sendBroadcast. waitFor
        // idles the main looper, where the receiver runs, until registration() stops returning
        // null or ten seconds pass.
        Ui.waitFor("the registration sent to WeChat", () -> registration() != null);
        // The SDK carries the registration as a URI in the content extra and names the sender in
        // the package extra, which must be this app's own package.
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", registration().getStringExtra("_mmessage_content"));
        assertEquals(app.getPackageName(), registration().getStringExtra("_mmessage_appPackage"));
    }

    @Test
    public void theUpdateIsDownloadedAndHandedToTheInstallerThroughTheProvider() throws Exception {
        // The installed version is forced to 1.1.4 before the screen starts. The update check is
        // then expected to find a newer one, the 1.1.5 package read back below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.4";
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceSupportActivity support = Ui.start(ServiceSupportActivity.class);
        // The service number showing at the end of the mobile text is taken as the sign that the
        // screen's server reply has been applied. Only then is the version text checked.
        Ui.waitFor("the version check", () -> Ui.text(support, R.id.mobileTv).endsWith("400-820-8820"));
        assertEquals("当前版本1.1.4", Ui.text(support, R.id.versionTv));

        // The tap brings up the update offer, so the latest AlertDialog is the one just shown, and
        // its positive button starts the download.
        Ui.tap(support, R.id.versionLayout);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否立即更新？", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds the installer intent.
        Ui.waitFor("the installer", () -> shadowOf(support).peekNextStartedActivity() != null);

        Intent install = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri apk = install.getData();
        assertEquals("content", apk.getScheme());
        assertEquals("com.valdedex.yshfq.fileprovider", apk.getAuthority());
        // Reading the URI back through the content resolver shows that the provider serves the
        // downloaded file, whose body is the text yshfq 1.1.5.
        assertEquals("yshfq 1.1.5", read(app.getContentResolver().openInputStream(apk)));
    }

    @Test
    public void theWeiboCallbackClosesAndTheUriEntryOpens() {
        // WBShareActivity lives in this test's own package. resolveActivity returns non-null only
        // if the activity is declared in the manifest.
        Intent weibo = new Intent().setComponent(new ComponentName(app, WBShareActivity.class));
        assertNotNull(app.getPackageManager().resolveActivity(weibo, PackageManager.MATCH_DEFAULT_ONLY));
        assertTrue(Ui.start(WBShareActivity.class, weibo).isFinishing());

        Intent uri = new Intent().setComponent(new ComponentName(app, UriActivity.class));
        assertNotNull(app.getPackageManager().resolveActivity(uri, PackageManager.MATCH_DEFAULT_ONLY));
        assertFalse(Ui.start(UriActivity.class, uri).isFinishing());
    }

    /** The message the WeChat SDK sent WeChat to register the app, or null. */
    private Intent registration() {
        // Scans every broadcast sent so far and returns the first one with the WeChat register
        // action. Until the SDK sends one it returns null, which is what the wait above polls for.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent) {
            if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * What the stream holds. It is left open: closing a provider's stream under Robolectric needs
     * java.io opened to it (--add-opens java.base/java.io=ALL-UNNAMED), which the build does not do.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops when read returns 0 or -1. The bytes are decoded as UTF-8 only at the end, so a
        // character split between two buffer fills is still read whole.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
