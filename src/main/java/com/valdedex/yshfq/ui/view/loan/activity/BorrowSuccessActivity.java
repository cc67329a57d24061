/*
 * Shows the result of a borrow request, with wording chosen by the int extra "type". Type 1 shows
 * a submitted-and-awaiting notice, and type 2 shows a signed-and-paid message. Tapping btn_see
 * posts a BusApplyBorrow event and closes the screen.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusApplyBorrow;
import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.zhy.autolayout.AutoLinearLayout;

public class BorrowSuccessActivity extends BaseActivity {

  @BindView(R.id.tv_status)
  TextView mTvStatus;
  @BindView(R.id.tv_des)
  TextView mTvDes;
  @BindView(R.id.ll_sign_success_notice)
  AutoLinearLayout ll_sign_success_notice;

  private int mType;

  @Override
  public int getLayoutId() {
    return R.layout.activity_borrow_success;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    ConfirmBorrowModel.BorrowData data = (ConfirmBorrowModel.BorrowData) getIntent().getSerializableExtra("model");
    super.initData(savedInstanceState);
    titleManager.setTitleTxt(R.string.borrow_success);

    // A missing extra yields 0. Any value other than 1 or 2 leaves the texts and the notice as the
    // layout defines them.
    mType = getIntent().getIntExtra("type", 0);
    switch (mType) {
      case 1:
        mTvStatus.setText("提交成功");
        mTvDes.setText("待确认通过后，即刻签约放款");
        // The sign-success notice is made visible only for type 1.
        ll_sign_success_notice.setVisibility(View.VISIBLE);
        break;
      case 2:
        mTvStatus.setText("签约成功");
        mTvDes.setText("恭喜您！钱款已上路，将很快到达您的银行卡！");
        break;
    }
  }

  @OnClick({ R.id.btn_see })
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_see:
        // The event is posted before finish, so subscribers hear of it as this screen closes.
        BusProvider.getBus().post(new BusApplyBorrow());
        finish();
        break;
    }
  }
}
