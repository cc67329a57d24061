package com.valdedex.yshfq.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads network pictures into image views (Glide).
 */
public class ImageUtils {

    public static void setImageViewBitmap(Context context, String url, ImageView imageView) {
        setImageViewBitmap(context, url, imageView, 0, 0);
    }

    /**
     * loadingResId is shown while the picture loads and errorResId when it fails; 0 means none.
     */
    public static void setImageViewBitmap(Context context, String url, ImageView imageView,
                                          int loadingResId, int errorResId) {
        if (context == null || imageView == null) {
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (loadingResId != 0) {
            request = request.placeholder(loadingResId);
        }
        if (errorResId != 0) {
            request = request.error(errorResId);
        }
        request.into(imageView);
    }
}
