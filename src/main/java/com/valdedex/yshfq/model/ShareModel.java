package com.valdedex.yshfq.model;

import android.content.Context;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.umeng.socialize.media.UMImage;

/**
 * Holds image, title, url and content for a share action, filling in defaults on read. getImage
 * builds a new app-logo UMImage when no image is set, and getTitle returns the app name from
 * resources when title is null.
 */
public class ShareModel {
    private UMImage image;
    private String title;
    private String url;
    private String content;

    public ShareModel() {
    }

    /**
     * Any argument may be null; only a missing image or title gets a default later, in the
     * getters.
     */
    public ShareModel(UMImage image, String title, String url, String content) {
        super();
        this.image = image;
        this.title = title;
        this.url = url;
        this.content = content;
    }

    /**
     * The fallback is created anew on every call and not saved, and the context matters only in
     * that case.
     */
    public UMImage getImage(Context context) {
        if (image == null) {// 如果没有图片则使用APP自己的图标
            return new UMImage(context, R.mipmap.app_logo);
        }
        return image;
    }

    public void setImage(UMImage image) {
        this.image = image;
    }

    /**
     * Only null is replaced; an empty string title is returned unchanged.
     */
    public String getTitle() {
        if (title == null) {
            return BaseApplication.getInstance().getString(R.string.app_name);
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike image and title, url has no fallback and may return null.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
