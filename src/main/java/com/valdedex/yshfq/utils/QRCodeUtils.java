package com.valdedex.yshfq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Pictures for QR codes.
 */
public class QRCodeUtils {

    /**
     * Builds the logo that goes in the middle of a QR code: the background picture (e.g. a white
     * rounded square) with the logo drawn centred on it at 4/5 of its size. Returns a new bitmap
     * the size of the background; with a null background the logo is returned, with a null logo
     * the background.
     */
    public Bitmap modifyLogo(Context context, Bitmap bgBitmap, Bitmap logoBitmap) {
        if (bgBitmap == null) {
            return logoBitmap;
        }
        if (logoBitmap == null) {
            return bgBitmap;
        }
        int width = bgBitmap.getWidth();
        int height = bgBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        int insetX = width / 10;
        int insetY = height / 10;
        Rect dst = new Rect(insetX, insetY, width - insetX, height - insetY);
        canvas.drawBitmap(logoBitmap, null, dst, null);
        return result;
    }
}
