package com.valdedex.yshfq.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.EncryptUtil;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.ServiceConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Fragment base that changes the user's head image: selectHeadImg lets the user pick a picture,
 * which is scaled down, saved as JPEG and uploaded (opt UPLOAD_HEAD, multipart POST like the
 * other picture uploads). The stored path the server answers with is handed to updateUI.
 */
public class BaseTakePhotoFragment<P extends IPresent> extends BaseFragment<P> {

    /**
     * Request code of the picture pick started by selectHeadImg.
     */
    public static final int REQUEST_SELECT_HEAD_IMG = 0x71;

    /**
     * The saved picture's longer side is at most this many pixels.
     */
    private static final int MAX_SIDE = 480;

    /**
     * Opens the system picker for one image (gallery, files or a camera app that offers pictures).
     * The choice arrives in onActivityResult.
     */
    public void selectHeadImg() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_SELECT_HEAD_IMG);
        } catch (ActivityNotFoundException e) {
            showTs("没有可以选择图片的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_HEAD_IMG || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        File file = saveHeadImg(data.getData());
        if (file == null) {
            showTs("图片读取失败");
            return;
        }
        uploadHeadImg(file);
    }

    /**
     * Called with the server's stored path of the new head image (relative to the root URL).
     * Subclasses show it.
     */
    public void updateUI(String fileName) {
    }

    /**
     * Reads the picked picture, scales it so its longer side is at most MAX_SIDE and writes it
     * as cache/head.jpg. Null when it cannot be read.
     */
    private File saveHeadImg(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                return null;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File file = new File(context.getCacheDir(), "head.jpg");
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends opt, userId, timestamp and sign (made as for every request) with the picture as
     * "image". The reply is {code, msg, data: {photo}}: a business error (e.g. -105) goes to
     * commonProcessBaseErrorResult, otherwise msg is shown and a returned photo to updateUI.
     */
    private void uploadHeadImg(File file) {
        if (!NetUtil.checkNetwork(context)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("opt", Constant.UPLOAD_HEAD);
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        RequestParams params = new RequestParams();
        try {
            // Adds the timestamp to map, so it is sent with the same value that was signed.
            String sign = EncryptUtil.getOnlySignData(XApi.SIGN_KEY, map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
            params.put("sign", sign);
            params.put("image", file, "image/jpeg");
        } catch (Exception e) {
            showTs("图片上传失败");
            return;
        }
        showLoading();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30 * 1000);
        client.post(ServiceConfig.getServicesRootUrl() + "/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                if (!NetUtil.isSurvival(BaseTakePhotoFragment.this)) {
                    return;
                }
                hiddenDialog();
                HeadImgModel model;
                try {
                    model = new Gson().fromJson(new String(bytes, "UTF-8"), HeadImgModel.class);
                } catch (Exception e) {
                    model = null;
                }
                if (model == null) {
                    showTs("数据解析异常");
                } else if (model.isBizError()) {
                    commonProcessBaseErrorResult(model);
                } else {
                    if (!TextUtils.isEmpty(model.getMsg())) {
                        showTs(model.getMsg());
                    }
                    if (model.data != null && model.data.photo != null) {
                        updateUI(model.data.photo);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                if (!NetUtil.isSurvival(BaseTakePhotoFragment.this)) {
                    return;
                }
                hiddenDialog();
                showTs("图片上传失败");
            }
        });
    }

    /**
     * The head-image upload reply.
     */
    static class HeadImgModel extends BaseModel {
        HeadImgData data;

        static class HeadImgData {
            String photo;
        }
    }
}
