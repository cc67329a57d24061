// Stand-in for the SuperKotlin picture viewer's ImagePagerActivity: a full-screen pager showing
// the PictureConfig's image URLs (loaded with Glide, placeholder while loading or on error),
// starting at its position, with an "n/N" indicator. A tap on an image closes the viewer. When
// the config asks for it, a "保存" button saves the current image as a JPEG into
// <app external pictures dir>/<downloadPath>/ (the app's own storage, so no permission is needed).
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePagerActivity extends Activity {
    private static final String EXTRA_CONFIG = "picture_config";

    private PictureConfig config;
    private ViewPager pager;
    private TextView indicator;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null || config.list.isEmpty()) {
            finish();
            return;
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImageAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        if (config.needDownload) {
            TextView save = new TextView(this);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setPadding(pad, pad, pad, pad);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveCurrent();
                }
            });
            root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int start = Math.max(0, Math.min(config.position, config.list.size() - 1));
        pager.setCurrentItem(start, false);
        showIndicator(start);
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + config.list.size());
    }

    private void saveCurrent() {
        final String url = config.list.get(pager.getCurrentItem());
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                File file = writeJpeg(bitmap);
                Toast.makeText(ImagePagerActivity.this,
                        file != null ? "图片已保存到 " + file.getAbsolutePath() : "图片保存失败",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                Toast.makeText(ImagePagerActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private File writeJpeg(Bitmap bitmap) {
        File base = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = getFilesDir();
        }
        File dir = new File(base, config.downloadPath == null ? "" : config.downloadPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the file is already written or already failed
                }
            }
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return config.list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ImagePagerActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (config.placeHolder != 0) {
                Glide.with(ImagePagerActivity.this).load(config.list.get(position))
                        .placeholder(config.placeHolder).error(config.placeHolder).into(image);
            } else {
                Glide.with(ImagePagerActivity.this).load(config.list.get(position)).into(image);
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            Glide.clear(view);
            container.removeView(view);
        }
    }
}
