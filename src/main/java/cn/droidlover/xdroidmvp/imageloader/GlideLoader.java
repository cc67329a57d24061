/*
 * Starts a Glide request for the URL in the view's context and, when options are given, adds
 * placeholder and error images and sets the view's scale type before loading into the view.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * ILoader on Glide 3.
 */
public class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        DrawableRequestBuilder<String> request = Glide.with(target.getContext()).load(url);
        if (options != null) {
            // A resource id of zero or below means no image.
            if (options.loadingResId > 0) {
                request = request.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId > 0) {
                request = request.error(options.loadErrorResId);
            }
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
        }
        request.into(target);
    }
}
