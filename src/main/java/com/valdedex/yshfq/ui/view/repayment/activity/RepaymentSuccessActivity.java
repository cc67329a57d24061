/*
 * Shows the outcome of a repayment using extras from the launching intent: "title" for the header,
 * "type" for success or failure, and "msg" for the description. Pressing btn_see posts a
 * BusRefershRepayment event on the shared bus and then closes the screen.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusRefershRepayment;
import com.valdedex.yshfq.model.ConfirmBorrowModel;

/**
 * 还款成功，还款失败
 */
public class RepaymentSuccessActivity extends BaseActivity{
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    private int mType; //1为还款成功,0为还款失败

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ConfirmBorrowModel.BorrowData model = (ConfirmBorrowModel.BorrowData) getIntent().getSerializableExtra("model");
        // Called after the intent is read but before the views are used; the titleManager and
        // bound text views are used only after this call.
        super.initData(savedInstanceState);

        titleManager.setTitleTxt(getIntent().getStringExtra("title"));
        // A missing "type" extra defaults to 0, so the failure text is shown.
        mType = getIntent().getIntExtra("type",0);
        // Any type other than 1 or 0 matches no case, so both text views keep whatever the layout
        // gives them.
        switch (mType){
            case 1:
                mTvStatus.setText(getResources().getString(R.string.repayment_success));
                mTvDes.setText(getIntent().getStringExtra("msg"));
                break;
            case 0:
                mTvStatus.setText(getResources().getString(R.string.repayment_failed));
                mTvDes.setText(getIntent().getStringExtra("msg"));
                break;
        }
    }


    @OnClick({R.id.btn_see})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_see:
                // The event is posted before finish() so that subscribers, such as a repayment
                // list, can refresh while this screen closes.
                BusProvider.getBus().post(new BusRefershRepayment());
                finish();
                break;
        }
    }
}
