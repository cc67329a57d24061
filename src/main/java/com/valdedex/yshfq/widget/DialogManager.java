package com.valdedex.yshfq.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valdedex.yshfq.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's shared dialogs: logout confirmation, a confirm dialog, the web page error message,
 * and the version update (download and install of the new APK).
 */
public class DialogManager {

    /**
     * Told the index of the entry chosen in a selection dialog.
     */
    public interface OnSelectedListener {
        void onSelected(int position);
    }

    /** The FileProvider authority declared in the manifest (UpdateProvider). */
    private static final String FILE_PROVIDER_AUTHORITY = "com.valdedex.yshfq.fileprovider";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String APK_FILE_NAME = "update.apk";

    private DialogManager() {
    }

    /**
     * Asks "确定要退出登录吗？"; on 确定 the user is logged out through
     * BaseApplication.logout(context, isBackFinish), which returns to the home screen.
     */
    public static void logoutDialog(final Context context, final boolean isBackFinish) {
        if (isGone(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BaseApplication.getInstance().logout(context, isBackFinish);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Shows msg with 确定 and 取消; 确定 closes the dialog and runs listener (may be null) with the
     * 确定 button as its view.
     */
    public static void showDialog(Context context, String msg, final View.OnClickListener listener) {
        if (isGone(context)) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the error message that a web page returned (a default text when it is empty), with a
     * single 确定 that closes it.
     */
    public static void webInfoErrorDialog(Context context, String msg) {
        if (isGone(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(TextUtils.isEmpty(msg) ? "操作失败，请稍后重试" : msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Offers the new version. On 立即更新 the APK at url is downloaded into the app's external
     * Download folder (with a progress dialog) and the system installer is started on it.
     * promotionType true is a forced update: the dialog has no 以后再说, cannot be cancelled, and
     * comes back if the download fails.
     */
    public static void updateDialog(final Context context, final boolean promotionType, final String url) {
        if (isGone(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage(promotionType ? "发现新版本，请更新后继续使用" : "发现新版本，是否立即更新？")
                .setCancelable(!promotionType)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk(context, promotionType, url);
                    }
                });
        if (!promotionType) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!promotionType);
        dialog.show();
    }

    private static void downloadApk(final Context context, final boolean promotionType, final String url) {
        if (TextUtils.isEmpty(url)) {
            downloadFailed(context, promotionType, url);
            return;
        }
        final File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            downloadFailed(context, promotionType, url);
            return;
        }
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(dir, APK_FILE_NAME);
                final boolean success = download(url, apk, new ProgressListener() {
                    @Override
                    public void onProgress(final int percent) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.setProgress(percent);
                            }
                        });
                    }
                });
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress.isShowing() && !isGone(context)) {
                            progress.dismiss();
                        }
                        if (success) {
                            installApk(context, apk);
                        } else {
                            downloadFailed(context, promotionType, url);
                        }
                    }
                });
            }
        }, "apk-download").start();
    }

    private interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * Downloads url into target (through a temporary file, so target is only ever a complete
     * download). Returns whether it succeeded.
     */
    private static boolean download(String url, File target, ProgressListener listener) {
        File temp = new File(target.getPath() + ".tmp");
        Response response = null;
        try {
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists() && !target.delete()) {
                return false;
            }
            return temp.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException: the url is not an http(s) URL.
            return false;
        } finally {
            if (response != null) {
                response.close();
            }
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    private static void downloadFailed(Context context, boolean promotionType, String url) {
        if (isGone(context)) {
            return;
        }
        Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        if (promotionType) {
            updateDialog(context, true, url);
        }
    }

    /**
     * Starts the system installer on the downloaded APK, shared through the app's FileProvider.
     */
    private static void installApk(Context context, File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, APK_MIME_TYPE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer (ActivityNotFoundException), or the FileProvider is not set up for the
            // file (IllegalArgumentException, or a NullPointerException when it is not declared).
            Toast.makeText(context, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whether context is an Activity that is finishing, which can no longer show dialogs.
     */
    private static boolean isGone(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
