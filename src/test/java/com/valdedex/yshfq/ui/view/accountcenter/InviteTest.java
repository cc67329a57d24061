/*
 * Checks that the invite screen shares the link it gets from the server, through WeChat or QQ. The
 * client apps are made to look installed in Robolectric's package manager. A share counts as done
 * when the success toast appears. The WeChat test then reads the shared model back out of
 * ShareUtils and fetches the link's page to check its text, and the QQ test grants the storage
 * permission the screen asks for first.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.model.ShareModel;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.ui.view.accountcenter.activity.InviteFriendsActivity;
import com.valdedex.yshfq.utils.ShareUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting friends: the invitation link from the server, shared through WeChat or QQ. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Registers a bare PackageInfo with the shadow package manager, so a lookup by that package
     * name finds it installed; no other package data is set.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Waits until the link has come and a tap on the entry shares it. */
    private static void shareThrough(InviteFriendsActivity invite, int entry) {
        // The tap is repeated inside the poll because sharing only succeeds once the link has
        // arrived; earlier taps leave no success toast.
        Ui.waitFor("shared", () -> {
            Ui.tap(invite, entry);
            return "分享成功了".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void shareTheInvitationThroughWeChat() throws Exception {
        lender.loggedIn("13800138000", "abc123");
        install("com.tencent.mm");
        InviteFriendsActivity invite = Ui.start(InviteFriendsActivity.class);
        shareThrough(invite, R.id.tv_wechat);

        // Reads the static field by reflection, hence get(null); after the share it holds the
        // shared model and its link.
        Field entity = ShareUtils.class.getDeclaredField("entity");
        entity.setAccessible(true);
        String link = ((ShareModel) entity.get(null)).getUrl();
        assertTrue(link, link.startsWith(ServiceConfig.getRootUrl() + "/invite?"));
        try (InputStream page = new URL(link).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
            // The masked number keeps the first three and last four digits of the logged-in
            // 13800138000.
            assertTrue(html, html.contains("您的好友 138****8000 邀请您"));
        }
    }

    /** QQ needs the storage permission first; once granted, the share goes on. */
    @Test
    public void qqShareWaitsForTheStoragePermission() {
        lender.loggedIn("13800138000", "abc123");
        install("com.tencent.mobileqq");
        InviteFriendsActivity invite = Ui.start(InviteFriendsActivity.class);
        // The tap is repeated until the shadow has recorded a permission request.
        Ui.waitFor("permission asked", () -> {
            Ui.tap(invite, R.id.tv_qq);
            return shadowOf(invite).getLastRequestedPermission() != null;
        });
        ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        // The test grants the permissions and delivers the result to the activity itself, because
        // the shadow only records the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Ui.waitForToast("分享成功了");
    }
}
