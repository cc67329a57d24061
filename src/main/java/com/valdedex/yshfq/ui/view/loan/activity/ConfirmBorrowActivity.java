/*
 * Confirms a loan before it is submitted. The borrow terms arrive as intent extras and are shown,
 * and two network calls load the loan protocol and the count of unused coupons. State is gathered
 * from several places: isAgree follows the checkbox, couponId comes from BusChooseCoupons events,
 * mImei from the phone-state permission flow, mData from progressProtocloResult and mCouponData
 * from processDiscountCoupons. btn_borrow submits through the presenter only when both agreement
 * and a device id are present. processResultData then opens BorrowSuccessActivity and closes this
 * screen.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.BusChooseCoupons;
import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.ConfirmBorrowInitP;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;
import com.valdedex.yshfq.utils.AppUtils;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

public class ConfirmBorrowActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.tv_borrower)
  TextView mTvBorrower;
  @BindView(R.id.tv_bank_num)
  TextView mTvBankNum;
  @BindView(R.id.tv_bankcard)
  TextView mTvBankcard;
  @BindView(R.id.tv_borrow_amt)
  TextView mTvBorrowAmt;
  @BindView(R.id.tv_service_free)
  TextView mTvServiceFree;
  @BindView(R.id.tv_interest)
  TextView mTvInterest;
  @BindView(R.id.tv_incomeAmt)
  TextView mTvIncomeAmt;
  @BindView(R.id.cb_protocol)
  CheckBox mCbProtocol;
  @BindView(R.id.tv_protocol)
  TextView mTvProtocol;
  @BindView(R.id.btn_borrow)
  Button mBtnBorrow;
  @BindView(R.id.tv_coupon_name)
  TextView mTvCouponName;
  @BindView(R.id.rl_choose_coupon)
  AutoRelativeLayout mRlChooseCoupon;

  /**
   * Set from getP() in initData. It is used for the coupon count request and for the final
   * submission.
   */
  private ConfirmBorrowInitP mP;
  /**
   * All of these come from intent extras. updateUI needs every amount to be parsable decimal text
   * and mBankAccount to hold at least four characters, or it throws.
   */
  private String mRealName, mBankAccount, mBankName, mBorrowAmt, mIncomeAmt, mInterestAmt;
  private String mFee;
  private String mLoanPeriod;

  private ProtocolBean.ProtocolData mData;

  /**
   * Follows the checkbox through onCheckedChanged. It is false until the box changes.
   */
  private boolean isAgree;

  /**
   * Null until a BusChooseCoupons event arrives, and "" after a selection is cleared. It goes into
   * the borrow request as it stands.
   */
  private String couponId;

  /**
   * An empty string means the id has not been read, and btn_borrow refuses to submit while it
   * stays empty.
   */
  private String mImei = "";
  /**
   * This is true only once reading the device id was allowed, and it is set in the same places
   * mImei is filled.
   */
  private boolean  phoneStateGranted;

  /**
   * From API 23, READ_PHONE_STATE is granted at runtime. If it is missing, the id is read later in
   * onRequestPermissionsResult under request code 1, and mImei stays "" until then.
   */
  private void requestPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int phoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
      if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_PHONE_STATE }, 1);
      } else {
        phoneStateGranted = true;
        mImei = AppUtils.getDeviceId(context);
      }
    } else {
      phoneStateGranted = true;
      mImei = AppUtils.getDeviceId(context);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 1:
        // An empty grantResults array, as with a cancelled request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          mImei = AppUtils.getDeviceId(context);
          phoneStateGranted = true;
        } else {
          Toast.makeText(this, "权限被拒绝了", Toast.LENGTH_SHORT).show();
          phoneStateGranted = false;
        }
        break;
      default:
        break;
    }
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_confrim_borrow;
  }

  /**
   * -1 means no coupon is chosen. The value is forwarded to DiscountCouponActivity when the coupon
   * list is opened.
   */
  private int choosePosition = -1;

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    Intent intent = getIntent();
    mRealName = intent.getStringExtra("realName");
    mBankAccount = intent.getStringExtra("bankAccount");
    mBankName = intent.getStringExtra("banName");
    mBorrowAmt = intent.getStringExtra("borrowAmt");
    mFee = intent.getStringExtra("fee");
    mIncomeAmt = intent.getStringExtra("incomeAmt");
    mInterestAmt = intent.getStringExtra("interestAmt");
    mLoanPeriod = intent.getStringExtra("loanPeriod");
    // Registered after the extras are read, so isAgree tracks the box from here on.
    mCbProtocol.setOnCheckedChangeListener(this);
    titleManager.setTitleTxt(R.string.confirm_borrow);

    requestPermission();

    ProtocolUtils util = new ProtocolUtils(this);
    // The protocol title and content come back in progressProtocloResult, which fills mData.
    util.getProtocolRequest(NetParameter.getProtocolMap("2"));

    // Must run after the extras are stored, because it parses them.
    updateUI();

    mP = getP();
    mP.getDiscountCouponNumData(NetParameter.getReceiveActivityCenterCouponMap());

    // bindUntilEvent(DESTROY) ends this subscription when the activity is destroyed, so coupon
    // events stop reaching its views.
    BusProvider.getBus()
        .toFlowable(BusChooseCoupons.class)
        .compose(this.<BusChooseCoupons>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new Consumer<BusChooseCoupons>() {
          @Override
          public void accept(BusChooseCoupons event) throws Exception {
            choosePosition = event.choosePosition;
            Log.d("TAG", "Confirm = " + choosePosition);
            // activityType 为 1 表示免息券，否则为现金券

            if (choosePosition == -1) {

              // A position of -1 restores the coupon count message and clears couponId to "".
              boolean hasCoupon = Integer.parseInt(mCouponData.unUse) > 0;
              mTvCouponName.setText(hasCoupon ? "您有" + mCouponData.unUse + "张优惠券  可使用" : "暂无可用优惠券");
              couponId = "";
            } else {
              String couponName = "";
              // Coupons with activityType 1 are named by free days, for example interestFreeTime 7
              // gives "7天免息券". All others are named by amount.
              if (event.activityType == 1) {
                couponName = event.interestFreeTime + "天免息券";
              } else {
                couponName = event.activityMoney + "现金券";
              }
              couponId = event.id;
              mTvCouponName.setText("已选择 " + couponName);
            }
          }
        });
  }

  private void updateUI() {
    mTvBorrower.setText(mRealName);
    mTvBankNum.setText(mBankName);
    // Shows only the last four characters, so "12345678" becomes "尾号 5678".
    mTvBankcard.setText("尾号 " + mBankAccount.substring(mBankAccount.length() - 4, mBankAccount.length()));
    // Each amount is parsed to a double, formatted by StringUtils.parseAmount and followed by "元".
    mTvBorrowAmt.setText(StringUtils.parseAmount(Double.parseDouble(mBorrowAmt)) + "元");
    mTvServiceFree.setText(StringUtils.parseAmount(Double.parseDouble(mFee)) + "元");
    mTvInterest.setText(StringUtils.parseAmount(Double.parseDouble(mInterestAmt)) + "元");
    mTvIncomeAmt.setText(StringUtils.parseAmount(Double.parseDouble(mIncomeAmt)) + "元");
  }

  @Override
  public ConfirmBorrowInitP newP() {
    return new ConfirmBorrowInitP();
  }

  @Override
  public void progressProtocloResult(ProtocolBean model) {
    // A null model leaves mData null, so the protocol tap and the agreement prompt stay inactive.
    if (model != null) {
      mData = model.getData();
      mTvProtocol.setText("《" + mData.title + "》");
    }
  }

  @OnClick({ R.id.tv_protocol, R.id.btn_borrow, R.id.rl_choose_coupon })
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_protocol:
        // Until progressProtocloResult has set mData, the tap does nothing.
        if (mData == null) {
          return;
        }
        Router.newIntent(context).to(WebViewActivity.class).putString("title", mData.title).putBoolean("isProtocol", true)
            .putString("html", mData.content).launch();
        break;
      case R.id.btn_borrow:
        // Agreement is checked before the device id, so a user who has not agreed sees only the
        // agreement prompt. It names the protocol, so it is not shown before mData has come.
        if (!isAgree) {
          if (mData == null) {
            return;
          }
          T.showToast(context, "请同意《" + mData.title + "》");
        } else {
          if (StringUtils.isEmpty(mImei)) {
            T.showShort(context, "请您获取设备Id");
          } else {
            mP.getConfirmBorrowInitData(NetParameter.getBorrowInfoMap(mBorrowAmt, mLoanPeriod, couponId, isAgree, mImei, false, null));
          }
        }
        break;
      case R.id.rl_choose_coupon:
        // Until processDiscountCoupons has stored the coupon count, the tap does nothing. When
        // the count is zero, the coupon list is not opened.
        if (mCouponData == null) {
          return;
        }
        // Integer.parseInt throws if unUse is not integer text.
        if (Integer.parseInt(mCouponData.unUse) == 0) {
          T.showToast(context, "您没有可用的优惠券");
          return;
        }
        Log.d("TAG", "Confirm cick = " + choosePosition);
        Router.newIntent(context).to(DiscountCouponActivity.class).putBoolean("isFromBorrow_Repayment", true)
            .putInt("choosePosition", choosePosition).launch();

        break;
    }
  }

  /**
   * finish runs after the success screen is launched, so pressing back does not return to this
   * confirmation.
   */
  public void processResultData(ConfirmBorrowModel model) {
    Router.newIntent(context).to(BorrowSuccessActivity.class).putSerializable("model", model.getData()).launch();
    finish();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    isAgree = isChecked;
  }

  private DiscountCouponNumModel.DiscountCouponData mCouponData;

  /**
   * A null model keeps any earlier coupon data and text.
   */
  public void processDiscountCoupons(DiscountCouponNumModel model) {
    if (model != null) {
      mCouponData = model.getData();
      boolean hasCoupon = Integer.parseInt(mCouponData.unUse) > 0;
      mTvCouponName.setText(hasCoupon ? "您有" + mCouponData.unUse + "张优惠券  可使用" : "暂无可用优惠券");
    }
  }
}
