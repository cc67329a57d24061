/*
 * Displays a QR code built from the "ewmUrl" intent extra with the app logo, and lets the user
 * save that bitmap to the gallery or open the scanner. Both actions need the code to exist and the
 * matching runtime permission; without the permission they only request it. Scanner results come
 * back in onActivityResult. A contact result is shown as an address-book code in the same image
 * view.
 */
package com.valdedex.yshfq.ui.view.picturecode;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.PhoneUtils;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.codeImageView)
    public ImageView codeImageView;

    @BindView(R.id.tvResult)
    public TextView tvResult;

    @BindView(R.id.saveTv)
    public TextView saveTv;

    private static final int PICK_CONTACT = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_qrcode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleManager.setTitleTxt("二维码查看");
        createQRImage();
    }

    @OnClick({R.id.saveTv, R.id.scanCodeBtn, R.id.linearContacts})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.saveTv:
                // qrImage stays null when the extra was empty, so saving is refused with a toast.
                if (qrImage == null)  {
                    Toast.makeText(this,"二维码生成失败",Toast.LENGTH_SHORT).show();
                    return;

                }

                // Without storage permission this tap only requests it, and nothing is saved on
                // this tap.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                } else {
                    PhoneUtils.saveImageToGallery(context,qrImage);
                }

                break;
            case R.id.scanCodeBtn:

                if (qrImage == null)  {
                    Toast.makeText(this,"二维码生成失败",Toast.LENGTH_SHORT).show();
                    return;

                }

                scanCode();
                break;

            // A linearContacts click, also bound above, reaches this branch and does nothing.
            default:
                break;

        }

    }

    public void scanCode() {
        // Without camera permission this call only makes the request; the scanner opens on a later
        // call once access is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CAMERA}, 60);
        } else {
            ScannerActivity.gotoActivity(context, true, 0, true, true);

        }
    }


    /**
     * Set only by createQRImage on success; the save and scan branches treat null as a failed
     * build.
     */
    Bitmap qrImage;

    public void createQRImage() {
        String qrContent = getIntent().getStringExtra("ewmUrl");
        // Null and empty extras both take this branch, so nothing is encoded and no bitmap is set
        // on the image view.
        if (TextUtils.isEmpty(qrContent)) {
            //避免zxing空指针奔溃
            Toast.makeText(this, "字符串不能为空", Toast.LENGTH_SHORT).show();
        } else {
            //二维码logo
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            QREncode.Builder builder = new QREncode.Builder(context)
                    .setParsedResultType(ParsedResultType.URI);
            if (TextUtils.isEmpty(qrContent)) {
                qrContent = "https://qrcode.example";
            }
            qrImage = builder.setContents(qrContent)
                    .setLogoBitmap(logo, 90)
                    .build().encodeAsBitmap();
            codeImageView.setImageBitmap(qrImage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent or a cancel ends here, which also keeps the later getStringExtra and
        // getData calls from running on null.
        if (data == null || resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Shows the SCAN_RESULT extra, opens it as a URI with ACTION_VIEW and closes this
            // screen. Text that no app opens (plain text, an unknown scheme) stays shown here.
            if (requestCode == ScannerActivity.REQUEST_CODE) {

                if (data != null && data.getStringExtra(ScannerActivity.SCAN_RESULT) != null) {
                    String scanResult = data.getStringExtra(ScannerActivity.SCAN_RESULT);

                    tvResult.setText(scanResult);

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scanResult));
                    try {
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        // no app opens it: the text stays shown
                    }

                }
            } else if (requestCode == PICK_CONTACT) {

                // Only the image view changes; qrImage still holds the ewmUrl code, so Save writes
                // that one.
                showContactAsBarcode(data.getData());
            }

        }
    }

    /**
     * Encodes the contact at the given URI as an address-book QR code and shows it in place of the
     * current image.
     */
    private void showContactAsBarcode(Uri contactUri) {
        Bitmap myBitmap = new QREncode.Builder(this)
                .setParsedResultType(ParsedResultType.ADDRESSBOOK)
                .setAddressBookUri(contactUri)
                .build()
                .encodeAsBitmap();

        codeImageView.setImageBitmap(myBitmap);
    }

}
