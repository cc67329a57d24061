/*
 * Robolectric tests of the screen that draws a QR code for the link in its "ewmUrl" extra, saves
 * it and scans codes. The first test decodes the drawn bitmap with ZXing to check it holds the
 * link, then saves it to the app's pictures directory. It then runs the scanner screen itself,
 * feeds the scanner's result back through receiveResult, and expects the link to be opened with
 * ACTION_VIEW. The second test feeds back results that nothing opens and checks the screen stays;
 * the third starts without a link.
 */
package com.valdedex.yshfq.ui.view.picturecode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

    /**
     * The link that is drawn into the code and expected back from decoding it.
     */
    private static final String LINK = "http://127.0.0.1:8080/invite?code=13800138000";

    @Test
    public void showSaveAndScanACode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        QRCodeActivity qr = Ui.start(QRCodeActivity.class, intent(LINK));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.codeImageView)).getDrawable()).getBitmap();
        assertEquals(LINK, decode(code));

        Ui.tap(qr, R.id.saveTv);
        // The save is confirmed by its toast before the directory is listed.
        Ui.waitForToast("已保存到相册");
        // The app's external pictures directory must hold exactly one file, and its name must
        // start with qrcode_.
        File[] saved = qr.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("qrcode_"));

        Ui.tap(qr, R.id.scanCodeBtn);
        // The scanner is started for a result with ScannerActivity.REQUEST_CODE, and that same
        // intent is used to start the scanner screen here.
        ShadowActivity.IntentForResult scan = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.REQUEST_CODE, scan.requestCode);
        ScannerActivity scanner = Ui.start(ScannerActivity.class, scan.intent);
        Ui.type(scanner, R.id.scanResultEdt, "https://www.example.com/app");
        Ui.tap(scanner, R.id.confirmBtn);
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are handed back by hand, as the system would
        // deliver them.
        shadowOf(qr).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent opened = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/app", opened.getDataString());
        assertEquals("https://www.example.com/app", Ui.text(qr, R.id.tvResult));
        // A scan whose link was opened also closes the screen.
        assertTrue(qr.isFinishing());
    }

    /** Scanned text that no app opens (plain text, or a result without text) stays on this screen. */
    @Test
    public void aScanNoAppOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With activity checks on, Robolectric resolves started intents against known activities,
        // so scanned plain text has nothing to open it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        QRCodeActivity qr = Ui.start(QRCodeActivity.class, intent(LINK));

        Ui.tap(qr, R.id.scanCodeBtn);
        Intent scan = shadowOf(qr).getNextStartedActivity();
        // Plain text is shown in tvResult, starts nothing and leaves the screen open.
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ScannerActivity.SCAN_RESULT, "会员卡 8866"));
        assertEquals("会员卡 8866", Ui.text(qr, R.id.tvResult));
        assertNull(shadowOf(qr).getNextStartedActivity());
        assertFalse(qr.isFinishing());

        Ui.tap(qr, R.id.scanCodeBtn);
        scan = shadowOf(qr).getNextStartedActivity();
        // An OK result without the SCAN_RESULT extra starts nothing either.
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(qr).getNextStartedActivity());
        assertFalse(qr.isFinishing());
    }

    @Test
    public void withoutALinkThereIsNoCodeToSave() {
        QRCodeActivity qr = Ui.start(QRCodeActivity.class, intent(null));
        // With a null link the empty-string toast appears at start, and saving then fails because
        // no code was drawn.
        Ui.waitForToast("字符串不能为空");
        Ui.tap(qr, R.id.saveTv);
        Ui.waitForToast("二维码生成失败");
        assertNull(((ImageView) qr.findViewById(R.id.codeImageView)).getDrawable());
    }

    private static Intent intent(String link) {
        return new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class).putExtra("ewmUrl", link);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Copies the ARGB pixels row by row, with the stride equal to the width, into the
        // luminance source that ZXing binarizes and decodes; decode throws if it finds no code.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
