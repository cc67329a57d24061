// Stand-in for the megvii liveness SDK's LivenessActivity, a camera screen that films the user's
// face through a few actions and hands back the frames for the server-side check. There is no
// camera here: started for result, it finishes at once with RESULT_OK and what the caller reads:
// "result" (JSON {"result": text}, the text being the app's string "verify_success", which the SDK
// puts there when the capture is complete), "delta" (an opaque capture token, random bytes made
// here, Base64) and "images" (a HashMap<String, byte[]> with "image_best" and
// "image_action1".."image_action3": placeholder solid-colour JPEGs drawn here). Whether the face
// passes is for the server to decide from these.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", placeholderJpeg(0xFFE0C8B0));
        images.put("image_action1", placeholderJpeg(0xFFD8C0A8));
        images.put("image_action2", placeholderJpeg(0xFFD0B8A0));
        images.put("image_action3", placeholderJpeg(0xFFC8B098));

        byte[] token = new byte[32];
        new SecureRandom().nextBytes(token);

        JSONObject json = new JSONObject();
        try {
            json.put("result", completeText());
        } catch (JSONException ignored) {
            // a String value cannot fail
        }

        Intent result = new Intent();
        result.putExtra("result", json.toString());
        result.putExtra("delta", Base64.encodeToString(token, Base64.NO_WRAP));
        result.putExtra("images", images);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The SDK's "capture complete" text, which the app's resources hold as verify_success. */
    private String completeText() {
        int id = getResources().getIdentifier("verify_success", "string", getPackageName());
        return id != 0 ? getString(id) : "验证成功";
    }

    private static byte[] placeholderJpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
