/*
 * A reusable confirm dialog. Chained setters store the title, message, button labels, an optional
 * close image and an optional protocol line, and refreshView later copies these values into the
 * views. onCreate inflates layout_dialog, finds the views and binds the clicks; show() then
 * refreshes again. Taps on confirm, cancel and the protocol text all go to a single
 * OnClickBottomListener. The close image dismisses the dialog only while the protocol box is
 * ticked. Values set after the dialog is shown take effect at the next show().
 */
package com.valdedex.yshfq.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.utils.T;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 对话框
 */

public class CommonDialog extends Dialog {

    private Context mContext;
    /**
     * Kept from the constructor so initView can size the root to a share of the display width.
     */
    private final Display mDisplay;
    private TextView mTitle;
    private TextView mTv_msg;
    private Button mBtn_confirm;
    private Button mBtn_cancel;
    private AutoLinearLayout mLl_root;
    private ImageView mIv_cancle;
    private CheckBox mCb_protocol;
    private TextView mTv_protocol;
    private View mLl_protocol;
    private int imageResId = -1;// 图片资源id，-1时隐藏
    private String message, title, positive, negtive, protocol;//按钮，标题，内容文本
    private boolean isSingle = false;// 是否只显示确定按钮

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog);
        // An outside touch does not close the dialog, but back press can, since cancelable keeps
        // the Dialog default.
        setCanceledOnTouchOutside(false);
        // Order matters: refreshView and initEvent use the fields that initView fills, so running
        // either one first would throw NullPointerException.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        mBtn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, button taps do nothing, because neither button dismisses
                // the dialog by itself.
                if (onClickBottomListener != null)
                    onClickBottomListener.onPositiveClick();
            }
        });
        mBtn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null)
                    onClickBottomListener.onNegtiveClick();
            }
        });
        mTv_protocol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null)
                    onClickBottomListener.onProtocolClick();

            }
        });
        mIv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close image acts as a gate: while the protocol box is unchecked it shows a
                // toast asking the user to agree and keeps the dialog open. This check applies
                // whether or not the protocol row is visible.
                if (isShowing())
                    if (mCb_protocol.isChecked())
                        dismiss();
                    else
                        T.showToast(mContext, "请同意协议进行操作");
            }
        });
    }

    @Override
    public void show() {
        super.show();
        //在dialog显示前调用，则无效，此时还未初始化view
        refreshView();
    }

    private void refreshView() {
        // A null or empty title sets the view to GONE, so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        // An empty message leaves the text the view already has, from the layout or an earlier
        // show, instead of clearing it.
        if (!TextUtils.isEmpty(message))
            mTv_msg.setText(message);
        // A null or empty label falls back to 确定 or 取消 on each refresh, so clearing a label brings
        // back the default.
        if (!TextUtils.isEmpty(positive))
            mBtn_confirm.setText(positive);
        else mBtn_confirm.setText("确定");
        if (!TextUtils.isEmpty(negtive))
            mBtn_cancel.setText(negtive);
        else mBtn_cancel.setText("取消");
        // -1 means no image; any other value is used as a drawable resource id.
        if (imageResId != -1) {
            mIv_cancle.setImageResource(imageResId);
            mIv_cancle.setVisibility(View.VISIBLE);
        } else mIv_cancle.setVisibility(View.GONE);
        // isSingle hides only the cancel button; confirm stays visible.
        if (isSingle)
            mBtn_cancel.setVisibility(View.GONE);
        else mBtn_cancel.setVisibility(View.VISIBLE);
        //协议非空时显示。
        if (!TextUtils.isEmpty(protocol)) {
            mLl_protocol.setVisibility(View.VISIBLE);
            // The protocol name is wrapped in book-title marks, so a name X shows as 《X》.
            mTv_protocol.setText("《" + protocol + "》");
        } else mLl_protocol.setVisibility(View.GONE);

    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mIv_cancle = findViewById(R.id.iv_cancle);
        mTv_msg = findViewById(R.id.tv_msg);
        mCb_protocol = findViewById(R.id.cb_protocol);
        mTv_protocol = findViewById(R.id.tv_protocol);
        mBtn_confirm = findViewById(R.id.btn_confirm);
        mBtn_cancel = findViewById(R.id.btn_cancel);
        mLl_protocol = findViewById(R.id.ll_protocol);
        mLl_root = findViewById(R.id.ll_root);
        // Replaces the root's layout params: width is 85% of the display width and height wraps
        // the content, so a 1080 px display gives 918 px.
        mLl_root.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Public, and also set through setOnClickBottomListener; it is read when a click happens, so
     * it can be swapped after the dialog is shown.
     */
    public OnClickBottomListener onClickBottomListener;


    /**
     * Returns this, so the call can be chained with the other setters.
     */
    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();

        /**
         * 点击协议
         */
        void onProtocolClick();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only stores the value; it reaches the views at the next refreshView, which runs from
     * onCreate or show().
     */
    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;

    }

    public String getPositive() {
        return positive;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;

    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    /**
     * 设置dialog按钮是否只显示单个“确定按钮”
     */
    public CommonDialog setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    /**
     * Pass -1 to hide the close image again.
     */
    public CommonDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public String getProtocol() {
        return protocol;
    }

    public CommonDialog setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }


}
