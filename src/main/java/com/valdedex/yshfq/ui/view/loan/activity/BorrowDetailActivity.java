/*
 * Lets the user set a loan amount on a slider, pick a repayment term, read and agree to service
 * protocols, optionally attach a coupon, and submit the borrow request. initData starts five
 * protocol fetches through ProtocolUtils and the detail and coupon requests through the presenter.
 * Their results land in progressProtocloMoreResult, processInitResult and processDiscountCoupons,
 * which fill the fields that the click handlers later read. The slider, radio group and checkbox
 * listeners keep borrowAmt, checkedPosition and the rate text current. Submission runs through the
 * btn_borrow checks, the READ_PHONE_STATE permission, buy, the presenter and finally
 * processResultData.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.OptionsPickerView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.BusApplyBorrow;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.busevent.BusChooseCoupons;
import com.valdedex.yshfq.model.BorrowDetailModel;
import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.BorrowDetailP;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.utils.AppUtils;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.CommonDialog;
import com.valdedex.yshfq.widget.autolayout.AutoRadioGroup;
import com.valdedex.yshfq.widget.autolayout.AutoScrollView;
import com.valdedex.yshfq.widget.seekBar.SignSeekBar;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorrowDetailActivity extends BaseActivity implements SignSeekBar.OnProgressChangedListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rb_three)
    RadioButton rb_three;
    @BindView(R.id.rb_four)
    RadioButton rb_four;
    @BindView(R.id.tv_borrow_amt) TextView mTvBorrowAmt;
    @BindView(R.id.seekbar) SignSeekBar mSeekbar;
    @BindView(R.id.tv_borrow_payment_txt) TextView mTvBorrowPaymentTxt;
    @BindView(R.id.rl_borrow_payment) AutoRelativeLayout mRlBorrowPayment;
    @BindView(R.id.tv_borrow_purpose_txt) TextView mTvBorrowPurposeTxt;
    @BindView(R.id.tv_borrow_coupon_txt) TextView mTvBorrowCouponTxt;
    @BindView(R.id.rl_borrow_coupon) AutoRelativeLayout mRlBorrowCoupon;
    @BindView(R.id.tv_protocol) TextView mTvProtocol;
    @BindView(R.id.cb_protocol1) CheckBox cb_protocol1;
    @BindView(R.id.tv_protocol1) TextView tv_protocol1;
    @BindView(R.id.tv_protocol2) TextView tv_protocol2;
    @BindView(R.id.tv_protocol3) TextView tv_protocol3;
    @BindView(R.id.cb_protocol) CheckBox mCbProtocol;
    @BindView(R.id.btn_borrow) Button mBtnBorrow;
    @BindView(R.id.radiogroup) AutoRadioGroup mRadiogroup;

    @BindView(R.id.scroll_view) AutoScrollView mAutoScrollView;

    private BorrowDetailModel.BorrowDetailData mDetailData;
    private List<String> mBorrowPurposes;
    private DiscountCouponNumModel.DiscountCouponData mCouponData;

    /**
     * Indexes mPeriods, mInterestRates and mMInterests in parallel, so the three comma lists from
     * the server must line up term by term; rb_one to rb_four map to 0 to 3.
     */
    private int checkedPosition = 0;// 0: 1期 1:2期 2: 3期
    /**
     * Holds the comma-split interestRate list; mInterest is its entry at checkedPosition, shown as
     * the daily rate and passed on to the payment plan screen.
     */
    private String[] mInterestRates;// 日利率
    private String mInterest;// 日利率
    private String[] mPeriods;
    private String[] mInterests;
    /**
     * Fixed interest amount per term, split from interest_fixed; calculateApr reads it only when
     * interestType is 2.
     */
    private String[] mMInterests;
    /**
     * Starts at loanMinLimit when the detail arrives, then follows the slider's integer progress;
     * buy sends it as the loan amount.
     */
    private int borrowAmt;
    private double apr;
    private String period;
    private String mImei;
    /**
     * Set from the chosen coupon's id, or emptied when the choice is cleared; it stays null until
     * a coupon event arrives.
     */
    private String couponId;

    private ProtocolBean.ProtocolData mData;
    private BorrowDetailP mP;
    private ConfirmBorrowModel.BorrowData mConfirmBorrowData;

    /**
     * Records the outcome of the last READ_PHONE_STATE check or request.
     */
    private boolean phoneStateGranted = false;// 判断是否已经获取Android手机读取权限，默认是没有获取
    private ProtocolUtils mProtocolUtils;

    /**保障服务协议*/
    private ProtocolBean.ProtocolData safeguardProtocolData;
    /**保险(服务)协议*/
    private ProtocolBean.ProtocolData insuranceProtocolData;
    /**信息对账服务协议*/
    private ProtocolBean.ProtocolData statementProtocolData;
    /**借款用途及委托授权协议*/
    private ProtocolBean.ProtocolData purposeOfLoanProtocolData;
    /**保险信息说明*/
    private ProtocolBean.ProtocolData insuranceInformationProtocolData;
    /**
     * Copied from the detail response and sent back unchanged with the confirm request.
     */
    String signToken;
    /**
     * Daily-rate text built by calculateApr on every term change and handed to the payment plan
     * screen.
     */
    private String apr_str;
    /**
     * -1 means no coupon is chosen; it is updated by the coupon event and passed to the coupon
     * list so that screen can mark the current choice.
     */
    private int choosePosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        titleManager.setTitleTxt(R.string.borrow);

        // Posting the scroll defers it until after initData returns, so it runs once the views
        // have been laid out and the page opens at its top.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mAutoScrollView.fullScroll(View.FOCUS_UP);
            }
        });

        // Builds the purpose list before any request is sent, so the list exists before anything
        // reads it.
        setData();

        sendRequest();

        mSeekbar.setOnProgressChangedListener(this);// 滑动监听
        mCbProtocol.setOnCheckedChangeListener(this);// 复选框监听

        // 用户认证通过通知更新
        BusProvider.getBus().toFlowable(BusAuthentication.class)
                .compose(this.<BusAuthentication>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusAuthentication>() {
            @Override
            public void accept(@NonNull BusAuthentication event) throws Exception {
                // Each authentication event repeats the whole fetch of protocols, loan detail and
                // coupon count, so the limits and terms shown reflect the new status; the mP check
                // skips events that come before sendRequest has assigned the presenter.
                if (mP != null) {
                    Log.d("TAG","认证。。。");
                    if(BorrowDetailActivity.this!=null){
                        sendRequest();
                    }
                }
            }
        });

        // 申请借款成功事件
        BusProvider.getBus().toFlowable(BusApplyBorrow.class)
                .compose(this.<BusApplyBorrow>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusApplyBorrow>() {
            @Override
            public void accept(@NonNull BusApplyBorrow event) throws Exception {

                // A successful application reported on the bus returns the user to the main screen
                // on tab 0 and closes this screen.
                HomeMainActivity.startMainWithTab(context, 0);
                finish();
            }
        });

        // 选择优惠券 刷新
        BusProvider.getBus().toFlowable(BusChooseCoupons.class)
                .compose(this.<BusChooseCoupons>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusChooseCoupons>() {
            @Override
            public void accept(@NonNull BusChooseCoupons coupons) throws Exception {
                // A choosePosition of -1 means the choice was cleared, so the text falls back to
                // the unused-count message and couponId is emptied so buy sends no coupon.
                // Otherwise activityType 1 is labelled by free days and any other type by cash
                // amount, for example interestFreeTime 7 gives "7天免息券".
                choosePosition = coupons.choosePosition;
                Log.d("TAG","Confirm = " + choosePosition);
                if (choosePosition == -1) {
                    mTvBorrowCouponTxt.setText(Integer.parseInt(mCouponData.unUse) > 0 ? "您有" + mCouponData.unUse + "张优惠券  可使用" : "暂无可用优惠券");
                    couponId = "";
                } else {
                    String strDes;
                    if (coupons.activityType == 1) {
                        strDes = coupons.interestFreeTime + "天免息券";
                    } else {
                        strDes = coupons.activityMoney + "现金券";
                    }
                    couponId = coupons.id;//优惠券Id
                    mTvBorrowCouponTxt.setText("已选择 " + strDes);
                }
            }
        });

    }

    /**
     * 加载数据
     */
    private void setData() {
        // Fixed three-entry list that the purpose picker shows; the picked entry becomes the
        // purpose text that btn_borrow requires.
        mBorrowPurposes = new ArrayList<>();
        mBorrowPurposes.add("教育");
        mBorrowPurposes.add("医疗");
        mBorrowPurposes.add("其他");
    }

    /**
     * 拉取服务器数据
     */
    private void sendRequest() {
        // 加载协议
        getProtocol();

        // Keeps the presenter in mP so buy and the authentication handler reach the same instance.
        mP = getP();
        mP.sendBorrowDetailsInitRequest(NetParameter.getBorrowDetailInitMap());// 获取借款初始详情
        mP.getDiscountCouponNumData(NetParameter.getReceiveActivityCenterCouponMap());// 获取优惠券
    }

    /**
     * 获取协议
     */
    private void getProtocol() {
        // A fresh ProtocolUtils is made on each call. Every request carries its code as a tag, and
        // the same code comes back with the result so progressProtocloMoreResult can route it.
        mProtocolUtils = new ProtocolUtils(this);
        mProtocolUtils.getProtocolRequest(NetParameter.getProtocolMap("13"), "13");
        mProtocolUtils.getProtocolRequest(NetParameter.getProtocolMap("10"), "10");
        mProtocolUtils.getProtocolRequest(NetParameter.getProtocolMap("11"), "11");
        mProtocolUtils.getProtocolRequest(NetParameter.getProtocolMap("12"), "12");
        mProtocolUtils.getProtocolRequest(NetParameter.getProtocolMap("14"), "14");
    }

    /**
     * 协议数据
     */
    @Override
    public void progressProtocloMoreResult(ProtocolBean model, String code) {
        // Routes each result by its code: 13 is the safeguard protocol on mTvProtocol, 10
        // insurance on tv_protocol1, 11 statement on tv_protocol2, 12 loan purpose on
        // tv_protocol3, and 14 is stored without a label. Titles are wrapped in 《》, and a null
        // model is ignored.
        if (model != null ) {
            if ("13".equals(code)){
                safeguardProtocolData = model.getData();
                mTvProtocol.setText("《" + safeguardProtocolData.title + "》");
            }else if ("10".equals(code)){
                insuranceProtocolData = model.getData();
                tv_protocol1.setText("《" + insuranceProtocolData.title + "》");
            }else if ("11".equals(code)){
                statementProtocolData = model.getData();
                tv_protocol2.setText("《" + statementProtocolData.title + "》");
            }else if ("12".equals(code)){
                purposeOfLoanProtocolData = model.getData();
                tv_protocol3.setText("《" + purposeOfLoanProtocolData.title + "》");
            } else if ("14".equals(code)){
                insuranceInformationProtocolData = model.getData();
            }
        }
    }

    @Override
    public BorrowDetailP newP() {
        return new BorrowDetailP();
    }

    @OnClick(value = {R.id.rl_borrow_payment,R.id.tv_borrow_coupon_txt,R.id.loanProtocol,R.id.tv_protocol1,R.id.tv_protocol2,R.id.tv_protocol3, R.id.tv_protocol, R.id.btn_borrow})
    void onClick(View view) {
        // Every click is ignored until processInitResult has stored mDetailData. The handlers below
        // read mPeriods and the rates derived from it.
        if (mDetailData == null) {
            return;
        }
        switch (view.getId()) {
            // 还款计划
            case R.id.rl_borrow_payment:
                // The payment plan screen gets type 2, an empty record id, the current amount, the
                // term string at checkedPosition and the daily rate.
                Router.newIntent(context).to(PaymentPlanActivity.class).putInt("type", 2).putString("loanRecordId", "").putString("apr_str", apr_str).putString("loanMoney", "" + borrowAmt).putString("period", mPeriods[checkedPosition]).putString("interest", mInterest).launch();
                break;
            // 借款用途
            case R.id.rl_borrow_purpose:
                OptionsPickerView purposePicker = setPicker("借款用途", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvBorrowPurposeTxt.setText(mBorrowPurposes.get(options1));
                    }
                });
                purposePicker.setPicker(mBorrowPurposes);
                purposePicker.show();
                break;
            // 优惠券
            case R.id.tv_borrow_coupon_txt:
            // The coupon list opens only when unUse is non-zero. Before processDiscountCoupons has
            // stored mCouponData the tap does nothing.
            if (mCouponData == null) {
                return;
            }
            if (Integer.parseInt(mCouponData.unUse)==0){
                T.showToast(context, "您没有可用的优惠券");
            }else {
                Log.d("TAG","Confirm cick = " + choosePosition);
                Router.newIntent(context).to(DiscountCouponActivity.class).putBoolean("isFromBorrow_Repayment", true).putInt("choosePosition", choosePosition).launch();
            }
                break;
                // 借款协议
            case R.id.loanProtocol:
                // The combined protocol screen needs four documents, so the tap is ignored until
                // codes 13, 10, 11 and 12 have all arrived; code 14 is not needed here.
                if (safeguardProtocolData == null || insuranceProtocolData == null || statementProtocolData == null || purposeOfLoanProtocolData == null) {
                    return;
                }
                Router.newIntent(context).to(LoanProtocolActivity.class)
                        .putBoolean("isProtocol",true)
                        .putString("safeguardProtocolTitle",safeguardProtocolData.title)
                        .putString("safeguardProtocolHtml",safeguardProtocolData.content)
                        .putString("insuranceProtocolTitle",insuranceProtocolData.title)
                        .putString("insuranceProtocolHtml",insuranceProtocolData.content)
                        .putString("statementProtocolTitle",statementProtocolData.title)
                        .putString("statementProtocolHtml",statementProtocolData.content)
                        .putString("purposeOfLoanProtocolTitle",purposeOfLoanProtocolData.title)
                        .putString("purposeOfLoanProtocolHtml",purposeOfLoanProtocolData.content)
                        .launch();
                break;
            // 保险(服务)协议
            case R.id.tv_protocol1:
                // Each single-protocol link opens a web view with that protocol's stored HTML, and
                // the tap does nothing until that protocol has arrived.
                if (insuranceProtocolData == null) {
                    return;
                }
                Router.newIntent(context).to(WebViewActivity.class).putString("title", insuranceProtocolData.title).putBoolean("isProtocol", true).putString("html", insuranceProtocolData.content).launch();
                break;
            // 信息对账服务协议
            case R.id.tv_protocol2:
                if (statementProtocolData == null) {
                    return;
                }
                Router.newIntent(context).to(WebViewActivity.class).putString("title", statementProtocolData.title).putBoolean("isProtocol", true).putString("html", statementProtocolData.content).launch();
                break;
            // 借款用途及委托授权协议
            case R.id.tv_protocol3:
                if (purposeOfLoanProtocolData == null) {
                    return;
                }
                Router.newIntent(context).to(WebViewActivity.class).putString("title", purposeOfLoanProtocolData.title).putBoolean("isProtocol", true).putString("html", purposeOfLoanProtocolData.content).launch();
                break;
            // 保障服务协议
            case R.id.tv_protocol:
                if (safeguardProtocolData == null) {
                    return;
                }
                Router.newIntent(context).to(WebViewActivity.class).putString("title", safeguardProtocolData.title).putBoolean("isProtocol", true).putString("html", safeguardProtocolData.content).launch();
                break;
            // 确认借款
            case R.id.btn_borrow:
                // Submitting requires non-empty purpose text and a checked cb_protocol1.
                // mCbProtocol, the safeguard option, is not required and is only sent as a flag in
                // buy.
                String borrowPurpose = mTvBorrowPurposeTxt.getText().toString();
                if (TextUtils.isEmpty(borrowPurpose)) {
                    T.showToast(context, "请选择借款用途");
                    return;
                }
                if(!cb_protocol1.isChecked()){
                    T.showToast(context, "请同意协议进行操作");
                    return;
                }

                requestPermission();
                break;
        }
    }

    // 申请权限
    private void requestPermission() {
        //判断Android版本是否大于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the runtime permission is checked. If it is missing, request
            // code 1 is raised and the flow resumes at buy from onRequestPermissionsResult; if it
            // is granted, the device id is read and buy runs at once. Below API 23 the permission
            // is granted at install, so the else branch goes straight to buy.
            int phoneStatePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
            if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            } else {
                //有READ_PHONE_STATE的权限
                phoneStateGranted = true;
                mImei = AppUtils.getDeviceId(context);
                buy();
            }
        } else {
            //Android版本<23，不需要动态获取
            phoneStateGranted = true;
            mImei = AppUtils.getDeviceId(context);
            buy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                //在Android 6.0以上轻量级的授权
                if (!(grantResults.length > 0) || !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "权限被拒绝了", Toast.LENGTH_SHORT).show();
                    phoneStateGranted = false;
                    return;
                } else {
                    mImei = AppUtils.getDeviceId(context);
                    phoneStateGranted = true;
                    buy();
                }
                break;
        }
    }

    /**
     * 确认借款
     */
    private void buy() {
        // Builds the request from the current amount, the term at checkedPosition, couponId, both
        // checkbox states, the device id and signToken; the presenter's result comes back in
        // processResultData.
        Map<String, String> map = NetParameter.getBorrowInfoMap(String.valueOf(borrowAmt), mPeriods[checkedPosition], couponId, cb_protocol1.isChecked(),mImei,mCbProtocol.isChecked(),signToken);
        mP.getConfirmBorrowInitData(map);
    }

    /**
     * Stores the loan detail; if data is null, mDetailData stays null and onClick keeps ignoring
     * every tap.
     */
    public void processInitResult(BorrowDetailModel model) {
        mDetailData = model.data;

        if (mDetailData == null) {
            return;
        }

        mTvBorrowAmt.setText(StringUtils.parseAmount(mDetailData.loanMinLimit));
        borrowAmt = (int) mDetailData.loanMinLimit;

        // Equal limits give a fixed, disabled slider. Otherwise the step is 500 when the span is
        // at least 500 (1000 to 3000 gives 4 sections) and 100 when the span is 100 to 499 (500 to
        // 800 gives 3). A smaller span keeps the default sections, and integer division drops any
        // remainder, so 1000 to 2300 gives 2 sections.
        if (mDetailData.loanMaxLimit == mDetailData.loanMinLimit) {
            mSeekbar.getConfigBuilder().max((float) mDetailData.loanMaxLimit).sectionCount(1).build();
            mSeekbar.setProgress((float) mDetailData.loanMaxLimit);
            mSeekbar.setEnabled(false); // 限制住滑动
        } else {
            if (mDetailData.loanMaxLimit - mDetailData.loanMinLimit >= 500.0) {
                int sectionCount = (int) ((mDetailData.loanMaxLimit - mDetailData.loanMinLimit) / 500);
                mSeekbar.getConfigBuilder().min((float) mDetailData.loanMinLimit).max((float) mDetailData.loanMaxLimit).sectionCount(sectionCount).build();
            } else if (mDetailData.loanMaxLimit - mDetailData.loanMinLimit >= 100.0) {
                int sectionCount = (int) ((mDetailData.loanMaxLimit - mDetailData.loanMinLimit) / 100);
                mSeekbar.getConfigBuilder().min((float) mDetailData.loanMinLimit).max((float) mDetailData.loanMaxLimit).sectionCount(sectionCount).build();
            } else {
                mSeekbar.getConfigBuilder().min((float) mDetailData.loanMinLimit).max((float) mDetailData.loanMaxLimit).build();
            }
        }

        // 期  split(",")   转换成数组
        mPeriods = mDetailData.loanPeriodOptions.split(",");

        // 根据期设置对应按钮
        setRadioButton(mPeriods);
        // The listener is attached only after the buttons are labelled, and it is what keeps
        // checkedPosition in step with the selected term.
        mRadiogroup.setOnCheckedChangeListener(this);

        // 计算日利率
        String interest   = mDetailData.interest_fixed == null?"":mDetailData.interest_fixed;//借款利息，利息类型为固定利率此字段会返回
        mMInterests = interest.split(",");
        // Uses whatever checkedPosition holds, which is 0 on the first load and the last pick on
        // later reloads.
        calculateApr();

        this.signToken = mDetailData.signToken;//请求确认借款时带的token
    }

    /**
     * 计算APR
     */
    private void calculateApr() {

        // Re-splits on every call and takes the rate at checkedPosition; for example "0.05,0.06"
        // at position 1 gives "按日计息  日利率0.06%". apr_str is built for every interest type, while
        // the label is set only for type 1 (daily rate) or type 2 (fixed amount); any other type
        // leaves the label unchanged.
        mInterestRates = mDetailData.interestRate.split(",");
        mInterest = mInterestRates[checkedPosition];

        apr_str = "按日计息  日利率" + mInterest + "%";
        switch (mDetailData.interestType) {
            case 1:
                mTvBorrowPaymentTxt.setText(apr_str);
                break;
            case 2:
                mTvBorrowPaymentTxt.setText("固定利息  " + StringUtils.parseAmount(Double.parseDouble(mMInterests[checkedPosition])) + "元");
                break;
        }
    }

    /**
     * 根据期长短，设置显示按钮
     * @param periods
     */
    private void setRadioButton(String[] periods) {
        // Shows the first N buttons for N from 1 to 4, each labelled with its term plus 期; any
        // other length leaves the buttons as they were.
        if (periods.length == 1) {
            rb_one.setVisibility(View.VISIBLE);
            rb_two.setVisibility(View.GONE);
            rb_three.setVisibility(View.GONE);
            rb_four.setVisibility(View.GONE);
            rb_one.setText(periods[0] + "期");
        } else if (periods.length == 2) {
            rb_one.setVisibility(View.VISIBLE);
            rb_two.setVisibility(View.VISIBLE);
            rb_three.setVisibility(View.GONE);
            rb_four.setVisibility(View.GONE);
            rb_one.setText(periods[0] + "期");
            rb_two.setText(periods[1] + "期");
        } else if (periods.length == 3) {
            rb_one.setVisibility(View.VISIBLE);
            rb_two.setVisibility(View.VISIBLE);
            rb_three.setVisibility(View.VISIBLE);
            rb_four.setVisibility(View.GONE);
            rb_one.setText(periods[0] + "期");
            rb_two.setText(periods[1] + "期");
            rb_three.setText(periods[2] + "期");
        } else if (periods.length == 4) {
            rb_one.setVisibility(View.VISIBLE);
            rb_two.setVisibility(View.VISIBLE);
            rb_three.setVisibility(View.VISIBLE);
            rb_four.setVisibility(View.VISIBLE);
            rb_one.setText(periods[0] + "期");
            rb_two.setText(periods[1] + "期");
            rb_three.setText(periods[2] + "期");
            rb_four.setText(periods[3] + "期");
        }
    }

    @Override
    public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
        // The slider's integer progress becomes the amount that is sent and shown.
        borrowAmt = progress;
        mTvBorrowAmt.setText(StringUtils.parseAmount(progress));
    }

    @Override
    public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

    }

    // 1期  2期  3期  单选
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps each button id to its index; an unknown id keeps the previous position. period and
        // the rate text are then refreshed for that position.
        switch (checkedId) {
            case R.id.rb_one:
                checkedPosition = 0;
                break;
            case R.id.rb_two:
                checkedPosition = 1;
                break;
            case R.id.rb_three:
                checkedPosition = 2;
                break;
            case R.id.rb_four:
                checkedPosition = 3;
                break;
        }
        period = mPeriods[checkedPosition];
        calculateApr();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking shows the suggestion dialog, once the safeguard protocol it names has come.
        // Positive re-checks the box, which fires this listener with true, so no second dialog
        // appears. Negative leaves it unchecked.
        if (!isChecked && safeguardProtocolData != null) {
            /**
             * 温馨提示： 建议您购买《***+》多一份保障，也更容易通过审批！
             */
            final CommonDialog dialog = new CommonDialog(context);
            // The dialog names the safeguard protocol, and its link opens the same HTML as the
            // tv_protocol link.
            dialog.setMessage("建议您购买《" + safeguardProtocolData.title + "+》多一份保障，也更容易通过审批")
                    .setImageResId(R.mipmap.delete).setTitle("温馨提示").setProtocol(safeguardProtocolData.title).setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mCbProtocol.setChecked(true);
                    dialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }

                @Override
                public void onProtocolClick() {
                    Router.newIntent(context).to(WebViewActivity.class).putString("title", safeguardProtocolData.title).putBoolean("isProtocol", true).putString("html", safeguardProtocolData.content).launch();
                }
            }).show();
        }
    }


    //************************************* 申请借款 *********************************************//


    public void processResultData(ConfirmBorrowModel model) {
        // Any confirm result that reaches this method opens the success screen with type 1 and
        // closes this one.
        Router.newIntent(context).to(BorrowSuccessActivity.class).putInt("type",1).launch();
        finish();
    }

    /**
     * 优惠券
     */
    public void processDiscountCoupons(DiscountCouponNumModel model) {
        // A null model leaves mCouponData as it was. unUse is parsed as an integer, and a value
        // above zero shows the count, for example "您有2张优惠券  可使用".
        if (model != null) {
            mCouponData = model.getData();
            mTvBorrowCouponTxt.setText(Integer.parseInt(mCouponData.unUse) > 0 ? "您有" + mCouponData.unUse + "张优惠券  可使用" : "暂无可用优惠券");
        }
    }

}
