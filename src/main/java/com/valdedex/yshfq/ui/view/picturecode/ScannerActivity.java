// The camera is not used: the user types or pastes the code's text.
package com.valdedex.yshfq.ui.view.picturecode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.utils.T;

import org.apache.commons.lang3.StringUtils;

/**
 * QR-code scan screen, started for result with REQUEST_CODE. Confirming returns the entered code
 * text as extra "SCAN_RESULT" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class ScannerActivity extends BaseActivity {

    public static final int REQUEST_CODE = 188;
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @BindView(R.id.scanResultEdt)
    EditText scanResultEdt;

    /**
     * Starts the scanner for result (request 188). The last four arguments are options of the
     * camera view (return the result to the caller, scan mode, full screen, hidden frame); without
     * a camera the result is always returned to the caller.
     */
    public static void gotoActivity(Activity activity, boolean isBackResult, int scanMode,
                                    boolean isFullScreen, boolean isHideFrame) {
        activity.startActivityForResult(new Intent(activity, ScannerActivity.class), REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("扫一扫");
    }

    @OnClick(R.id.confirmBtn)
    public void onClick(View view) {
        String text = scanResultEdt.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            T.showShort(context, "请输入二维码内容");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        finish();
    }
}
