// Stand-in for the megvii ID-card scan SDK's IDCardScanActivity, a camera screen that photographs
// one side of an ID card. There is no camera here: started for result, it finishes at once with
// RESULT_OK and what the caller reads: "side" (the requested side, 0 = front, 1 = back),
// "idcardImg" (JPEG bytes of the card photo) and, for the front, "portraitImg" (JPEG bytes of
// the portrait). The photos are placeholders: small solid-colour JPEGs drawn here.
package com.megvii.idcardlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int side = getIntent().getIntExtra("side", 0);
        Intent result = new Intent();
        result.putExtra("side", side);
        if (side == 0) {
            result.putExtra("idcardImg", placeholderJpeg(86, 54, 0xFFB3D4FC));
            result.putExtra("portraitImg", placeholderJpeg(36, 44, 0xFFC0C0C0));
        } else {
            result.putExtra("idcardImg", placeholderJpeg(86, 54, 0xFFB9E4C9));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private static byte[] placeholderJpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
