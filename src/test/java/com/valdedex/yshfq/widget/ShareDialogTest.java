/*
 * Robolectric tests of ShareDialog, shown on a bare Activity. Its grid holds six share targets.
 * The first, WeChat friends, closes the dialog and reports success in a toast. The sixth starts an
 * SMS view intent whose body ends with the link. An empty link is refused with a toast while the
 * dialog stays open. open() and tapCell() idle the main looper, so the dialog's posted work is
 * done before each check.
 */
package com.valdedex.yshfq.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.model.ShareEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void closeDialogs() {
        // Closes any dialog still open, so a dialog left showing by one test cannot affect the
        // next.
        Ui.closeDialogs();
    }

    private static final String LINK = "http://127.0.0.1:8080/invite?code=13800138000";

    @Test
    public void shareALinkToWeChatAndBySms() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = open(host, LINK);
        GridView grid = dialog.findViewById(R.id.gridView);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("微信好友", ((TextView) grid.getChildAt(0).findViewById(R.id.type)).getText().toString());

        tapCell(grid, 0);
        assertFalse(dialog.isShowing());
        Ui.waitForToast("分享成功了");

        dialog = open(host, LINK);
        tapCell(dialog.findViewById(R.id.gridView), 5);
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The link comes after a newline at the end of the message body, with the share text
        // before it.
        assertTrue(sms.getStringExtra("sms_body").endsWith("\n" + LINK));
    }

    @Test
    public void anEmptyLinkIsNotShared() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = open(host, "");
        // Cell 1 is another target; the empty link is rejected before sharing, so the dialog stays
        // shown.
        tapCell(dialog.findViewById(R.id.gridView), 1);
        Ui.waitForToast("分享链接不能为空");
        assertTrue(dialog.isShowing());
    }

    private static ShareDialog open(Activity host, String link) {
        ShareEntity entity = new ShareEntity();
        entity.setUrl(link);
        ShareDialog dialog = new ShareDialog(host, entity);
        dialog.show();
        // Idling lets the shown dialog lay out its grid cells before getChildAt reads them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void tapCell(GridView grid, int position) {
        // The cell view and its position are passed, with the position also used as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }
}
