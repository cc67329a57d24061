package com.valdedex.yshfq.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CodeHelp {

    /**
     * Writes JPEG bytes to a new file under the app's external files dir ("images"), or under its
     * internal files dir when external storage is not available, and returns the file's absolute
     * path. Returns null for null or empty data or when the file cannot be written.
     */
    public static String saveJPGFile(Context context, byte[] data) {
        if (context == null || data == null || data.length == 0) {
            return null;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("img_", ".jpg", dir);
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
