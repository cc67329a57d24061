/*
 * Holds what a share action needs, image, title, url and content, with fallbacks for a missing
 * image or title. A null image becomes a new UMImage of the app logo on each getImage call, and a
 * null title becomes the app name read from the application's resources.
 */
package com.valdedex.yshfq.model;

import android.content.Context;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.umeng.socialize.media.UMImage;

public class ShareEntity {
	private UMImage image;
	private String title;
	private String url;
	private String content;

	public ShareEntity() {
	}

	public ShareEntity(UMImage image, String title, String url, String content) {
		super();
		this.image = image;
		this.title = title;
		this.url = url;
		this.content = content;
	}

	/**
	 * The Context is used only for the fallback and is ignored when an image is set; the fallback
	 * is never stored, so repeated calls build new objects.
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
	 * Only null triggers the fallback; an empty title is returned as is.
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
