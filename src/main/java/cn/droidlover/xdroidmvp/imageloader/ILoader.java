/*
 * Puts a network image into an ImageView, with Options carrying the loading and error image
 * resource ids and an optional scale type.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

/**
 * Loads pictures into image views.
 */
public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    class Options {

        /**
         * An id of zero or below means none, since GlideLoader skips such ids.
         */
        public int loadingResId;
        public int loadErrorResId;
        public ImageView.ScaleType scaleType;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
