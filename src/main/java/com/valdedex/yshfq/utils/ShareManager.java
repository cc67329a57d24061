/*
 * Shares a web link through the Umeng ShareAction to one platform, using a single lazily created
 * instance. getInstance stores the ShareEntity to share. sharePlatform builds a UMWeb from its
 * URL, with the title and description from resources and the share_logo thumbnail. A listener
 * field shows a progress dialog when sharing starts and closes it on result, error or cancel, with
 * a toast on success and cancel.
 */
package com.valdedex.yshfq.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.model.ShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class ShareManager {
    private static    ShareManager                     shareManager;
    /**
     * Static, yet set through the instance in getInstance; every call replaces it, even with null.
     */
    private static ShareEntity entity;
    private           ProgressDialog                     dialog;
    private Activity act;

    private ShareManager() {

    }

    public static ShareManager getInstance(ShareEntity shareEntity) {
        if (shareManager == null) {
            shareManager = new ShareManager();
        }

        shareManager.entity = shareEntity;
        return shareManager;
    }

    public void sharePlatform(Activity act, SHARE_MEDIA platform) {
        this.act = act;

        // With no entity, a default ShareEntity is stored and nothing is shared on this call. A
        // later sharePlatform call without getInstance then takes the share branch with that
        // entity.
        if (entity == null) {
            entity = new ShareEntity();
        } else {
            // A new dialog is created for each share; the listener reads this field and act when
            // its callbacks fire.
            dialog = new ProgressDialog(act);

            UMWeb web = new UMWeb(entity.getUrl());
            web.setTitle(act.getResources().getString(R.string.share_title));
            web.setThumb(new UMImage(act, R.mipmap.share_logo));
            web.setDescription(act.getResources().getString(R.string.share_content));
            new ShareAction(act)
                    .withText(act.getResources().getString(R.string.share_title))
                    .withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA plat) {
            Toast.makeText(act, "分享成功了", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA plat, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(act, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };
}
