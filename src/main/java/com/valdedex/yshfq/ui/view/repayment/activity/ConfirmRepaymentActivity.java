/*
 * Shows a bill's repayment amount, a list of selectable rows with a select-all box and a coupon
 * picker, then asks for confirmation and sends a repayment request. initData reads the bill id,
 * asks the presenter for the repayment data and the coupon counts, and subscribes to coupon
 * choices on the event bus. The presenter answers through processInitData and
 * processDiscountCoupons, and the repay button only acts once processInitData has stored data. The
 * chosen couponId travels with the bill number into the request, and setResultCallback and
 * onActivityResult both post BusRepayment and close the screen.
 */
package com.valdedex.yshfq.ui.view.repayment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusChooseCoupons;
import com.valdedex.yshfq.busevent.BusRepayment;
import com.valdedex.yshfq.model.ConfirmRepaymentModel;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.model.MessageCallBackModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.RepaymentInitP;
import com.valdedex.yshfq.ui.adapter.ConfirmRepaymentAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.ListViewForScrollView;
import com.valdedex.yshfq.widget.P2pAlertDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * * @类名: ConfirmRepaymentActivity
 * * @路径： com.valdedex.yshfq.ui.view.repayment.activity
 * * @描述: 确认还款
 */
public class ConfirmRepaymentActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.tv_repay_money)
    TextView mTvRepayMoney;
    @BindView(R.id.rl_discount_coupon)
    AutoRelativeLayout mRlDiscountCoupon;
    @BindView(R.id.cb_zfb)
    CheckBox mCbZfb;
    @BindView(R.id.rl_zfb)
    AutoRelativeLayout mRlZfb;
    @BindView(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @BindView(R.id.rb_weixin)
    AutoRelativeLayout mRbWeixin;
    @BindView(R.id.cb_bankcard)
    CheckBox mCbBankcard;
    @BindView(R.id.rl_bankcard)
    AutoRelativeLayout mRlBankcard;
    @BindView(R.id.btn_repayment)
    TextView mBtnRepayment;
    @BindView(R.id.tv_discount_count)
    TextView mTvCouponName;
    @BindView(R.id.rc_repayment)
    ListViewForScrollView rc_repayment;//账单列表
    @BindView(R.id.cb_repayment)
    CheckBox cb_repayment;//全选checkbox

    /**
     * Holds billNo for the confirm request and repaymentAmount for the header, taken from the last
     * non-null init response.
     */
    ConfirmRepaymentModel.RepaymentData data;

    private String mBillId;
    private RepaymentInitP mP;
    private ArrayList<String> mList;
    private ConfirmRepaymentAdapter mAdapter;
    private DiscountCouponNumModel.DiscountCouponData mCouponData;
    /**
     * Null until a coupon event arrives, and "" after the user clears the choice.
     */
    private String couponId;//选择优惠券的id
    /**
     * Index of the chosen coupon, with -1 meaning none; it is passed to the coupon screen as
     * "choosePosition" and replaced by whatever the next BusChooseCoupons event carries.
     */
    private int choosePosition = -1;

    /**
     * Compared against the request code in onActivityResult.
     */
    public static final int REQUEST_CODE = 0x65;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confrim_repayment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.bill_details);
        rc_repayment.setFocusable(false);
        // Fills ten rows with the strings "0" to "9"; the select-all loops and the adapter's
        // selection map are indexed by these positions 0 to 9.
        mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add("" + i);
        }
        mAdapter = new ConfirmRepaymentAdapter(context, mList);
        rc_repayment.setAdapter(mAdapter);
        rc_repayment.setOnItemClickListener(this);
        // The bill id must be read before the init request, because getInitRequest builds its map
        // from mBillId.
        this.mBillId = getIntent().getStringExtra("billId");
        this.mP = getP();
        this.mP.getRepaymentInitData(getInitRequest());
        this.mP.getDiscountCouponNumData(NetParameter.getReceiveActivityCenterCouponMap());
        // Coupon choices arrive as bus events, and the subscription ends at ActivityEvent.DESTROY
        // so it does not outlive the screen.
        BusProvider.getBus().toFlowable(BusChooseCoupons.class)
                .compose(this.<BusChooseCoupons>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BusChooseCoupons>() {
            @Override
            public void accept(BusChooseCoupons couponsBean) throws Exception {
                choosePosition = couponsBean.choosePosition;
                Log.d("TAG", "Confirm = "+choosePosition);
                // -1 means the user cleared the choice, so the label falls back to the
                // unused-coupon count and couponId becomes "". For example, unUse "3" gives
                // "您有3张优惠券  可使用" and "0" gives "暂无可用优惠券". This reads mCouponData, which onClick
                // requires to be set before the coupon screen opens.
                if (choosePosition == -1){
                    mTvCouponName.setText(Integer.parseInt(mCouponData.unUse) > 0 ? "您有" + mCouponData.unUse + "张优惠券  可使用" : "暂无可用优惠券");
                    couponId = "";
                }else {
                    String strDes;
                    // activityType 1 labels an interest-free coupon by its days, so 7 gives
                    // "7天免息券"; any other type labels a cash coupon by its amount.
                    if (couponsBean.activityType == 1){
                        strDes =  couponsBean.interestFreeTime + "天免息券";
                    }else {
                        strDes =  couponsBean.activityMoney + "现金券";
                    }
                    couponId = couponsBean.id;
                    mTvCouponName.setText("已选择 " + strDes);
                }
            }
        });
    }

    @Override
    public RepaymentInitP newP() {
        return new RepaymentInitP();
    }

    private Map<String, String> getInitRequest() {
        return NetParameter.getRepaymentInitMap(mBillId);
    }

    /**
     * showConfirmDialog reads data.billNo, so the repay button does nothing until data is set
     * here. A null model leaves the previous amount and data in place.
     */
    public void processInitData(ConfirmRepaymentModel model) {
        if (model != null) {
            this.data = model.getData();
            mTvRepayMoney.setText(StringUtils.parseAmount(data.repaymentAmount));
        }
    }

    @OnClick({R.id.rl_discount_coupon, R.id.cb_repayment, R.id.btn_repayment})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_discount_coupon://优惠券
                // Does nothing until processDiscountCoupons has stored the counts. With unUse "0"
                // only a toast is shown; otherwise the coupon screen opens and receives the
                // current choosePosition.
                if (mCouponData != null) {
                    if (Integer.parseInt(mCouponData.unUse) == 0) {
                        T.showToast(context, "您没有可用的优惠券");
                        return;
                    }
                    Log.d("TAG", "Confirm cick = "+choosePosition);
                    Router.newIntent(context).to(DiscountCouponActivity.class).putBoolean("isFromBorrow_Repayment",true).putInt("choosePosition", choosePosition).launch();
                }
                break;
            case R.id.cb_repayment:
                // checkList is rebuilt from scratch. Checking sets every position from 0 to size-1
                // to true in both the adapter's map and checkList; unchecking sets the adapter
                // entries to false and leaves checkList empty.
                checkList.clear();
                if (cb_repayment.isChecked()) {
                    //遍历list的长度，将RepaymentAdapter中的map值全部设为true
                    for (int i = 0; i < mList.size(); i++) {
                        mAdapter.getIsSelected().put(i, true);
                        checkList.put(i, true);
                    }
                } else {
                    // 遍历list的长度，将RepaymentAdapter中的map值全部设为false
                    for (int i = 0; i < mList.size(); i++) {
                        mAdapter.getIsSelected().put(i, false);
                        checkList.clear();
                    }
                }
                // 数据更新，通知适配器刷新列表
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_repayment://立即还款
                // Ignored until processInitData has stored data, since the confirm request needs
                // data.billNo.
                if (data != null) {
                    showConfirmDialog();
                }
                break;
        }
    }

    private void showConfirmDialog() {
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle("提示");
        dialog.setMsg("确定立即还款？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the bill number with couponId, which is null if no coupon event ever
                // arrived and "" after a choice was cleared.
                mP.sendSMSMessageRequest(NetParameter.getRepaymentConfirmMap(data.billNo, couponId));
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
        dialog.show();

    }

    /**
     * A null model does nothing. Otherwise the server message is shown, BusRepayment is posted to
     * bus subscribers, and the screen closes.
     */
    public void setResultCallback(MessageCallBackModel model) {
        if (model != null) {
            T.showToast(context, model.getMsg());
            BusProvider.getBus().post(new BusRepayment());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED together with REQUEST_CODE closes the screen.
        if (resultCode == RESULT_CANCELED &&
                requestCode == REQUEST_CODE) {
            // Same post-and-finish as setResultCallback, so both exits notify bus subscribers
            // before closing.
            BusProvider.getBus().post(new BusRepayment());
            finish();
        }
    }

    /**
     * Stores the coupon counts that onClick and the bus consumer read. The label uses the same
     * wording as when a choice is cleared, so unUse "2" gives "您有2张优惠券  可使用".
     */
    public void processDiscountCoupons(DiscountCouponNumModel model) {
        if (model != null) {
            mCouponData = model.getData();
            mTvCouponName.setText(Integer.parseInt(mCouponData.unUse) > 0 ? "您有" + mCouponData.unUse + "张优惠券  可使用" : "暂无可用优惠券");
        }
    }

    /**
     * Holds only checked positions, so its size is the number of checked rows.
     */
    private Map<Integer, Boolean> checkList = new HashMap<>();//存放list中checkbox是否选中

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's ViewHolder comes from the tag on the clicked row view; toggling its box and
        // then writing the result into the adapter's map keeps both in agreement.
        ConfirmRepaymentAdapter.ViewHolder holder = (ConfirmRepaymentAdapter.ViewHolder) view.getTag();
        holder.cb.toggle();
        mAdapter.getIsSelected().put(position, holder.cb.isChecked());
        if (holder.cb.isChecked()) {
            checkList.put(position, true);
        } else {
            checkList.remove(position);
        }

        // Select-all follows whether every entry in the adapter's map is checked. With ten
        // entries, checking the tenth row gives 10 == 10 and ticks the box; unchecking any row
        // drops checkList to 9 and clears it.
        if (checkList.size() == mAdapter.getIsSelected().size()) {
            cb_repayment.setChecked(true);
        } else {
            cb_repayment.setChecked(false);
        }

    }
}
