/*
 * Works as ShareManager does, but keeps a ShareModel and uses the app_logo image as the link
 * thumbnail. One lazily created instance holds the model from the latest getInstance call.
 * sharePlatform builds a UMWeb from the model's URL with title and description strings and shares
 * it to the given platform through ShareAction. The listener shows a progress dialog on start and
 * closes it on result, error or cancel, with a toast on success and cancel.
 */
package com.valdedex.yshfq.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.model.ShareModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class ShareUtils {
    private static ShareUtils sShareUtils;
    /**
     * Static, and overwritten by every getInstance call, including with null.
     */
    private static ShareModel entity;
    private ProgressDialog dialog;
    private Activity       act;

    private ShareUtils() {

    }

    public static ShareUtils getInstance(ShareModel shareEntity) {
        if (sShareUtils == null) {
            sShareUtils = new ShareUtils();
        }

        sShareUtils.entity = shareEntity;
        return sShareUtils;
    }

    public void sharePlatform(Activity act, SHARE_MEDIA platform) {
        this.act = act;

        // A null model is replaced by a default ShareModel, and nothing is shared on this call.
        if (entity == null) {
            entity = new ShareModel();
        } else {
            dialog = new ProgressDialog(act);

            UMWeb web = new UMWeb(entity.getUrl());
            web.setTitle(act.getResources().getString(R.string.share_title));
            web.setThumb(new UMImage(act, R.mipmap.app_logo));
            web.setDescription(act.getResources().getString(R.string.share_content));
            new ShareAction(act)
                    .withText(act.getResources().getString(R.string.share_title))
                    .withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Reads dialog and act at callback time, so they belong to the latest sharePlatform call;
     * onError closes the dialog without a toast.
     */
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
