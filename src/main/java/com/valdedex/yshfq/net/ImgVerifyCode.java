package com.valdedex.yshfq.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 图形验证码
 */
public class ImgVerifyCode {

    private static final int TIMEOUT_MS = 10000;

    /**
     * Fetches the captcha image issued for phone from url (phone sent as "mobile") on a background
     * thread and sends the decoded Bitmap to handler as msg.obj (msg.what 0). If the request or
     * the decoding fails, nothing is sent and the shown image stays as it was.
     */
    public static void getImageVerifyUrl(final String url, final Handler handler, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = load(url, phone);
                if (bitmap != null && handler != null) {
                    handler.sendMessage(handler.obtainMessage(0, bitmap));
                }
            }
        }, "ImgVerifyCode").start();
    }

    private static Bitmap load(String url, String phone) {
        HttpURLConnection conn = null;
        try {
            String mobile = URLEncoder.encode(phone == null ? "" : phone.replace(" ", ""), "UTF-8");
            URL imageUrl = new URL(url + (url.contains("?") ? "&" : "?") + "mobile=" + mobile);
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(false);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
