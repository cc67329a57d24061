// Stand-in for the megvii bank-card scan demo's BankCardScanActivity, a camera screen that reads
// the number off a bank card. There is no camera here, so the screen asks the user to type the
// card number and confirm. It then finishes with RESULT_OK and what the caller reads: "bankNum"
// (the typed digits) and "filePath" (a placeholder card photo, a small solid-colour JPEG drawn
// here and written to the cache directory). No "confidence" is given: nothing was recognised.
// Back leaves with RESULT_CANCELED.
package com.megvii.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BankCardScanActivity extends Activity {
    private EditText numberEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText("请输入银行卡号");
        root.addView(hint);

        numberEdit = new EditText(this);
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberEdit.setSingleLine(true);
        root.addView(numberEdit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private void confirm() {
        String number = numberEdit.getText().toString().replaceAll("\\D", "");
        if (number.isEmpty()) {
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("bankNum", number);
        String path = writePlaceholderPhoto();
        if (path != null) {
            result.putExtra("filePath", path);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private String writePlaceholderPhoto() {
        Bitmap bitmap = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFD9D2E9);
        File file = new File(getCacheDir(), "bankcard_scan.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
