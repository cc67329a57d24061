/*
 * Shows one AppStoreData item passed in by the starting Intent. initData reads it once and fills
 * the banner image, name, price and details image. The buy button only shows a fixed stock
 * message.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.AppStoreData;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.ProductDetailsModel;
import com.valdedex.yshfq.presenter.ProductDetailsP;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;

/**
 * function：商品详情
 */

public class ProductDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_product_img)
    ImageView mIvProductImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_amt)
    TextView mTvAmt;
    @BindView(R.id.tv_appearance)
    TextView mTvAppearance;
    @BindView(R.id.tv_repertory)
    TextView mTvRepertory;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    private ProductDetailsP mP;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Set once in initData from the Intent extra "data". The starting Intent must carry a
     * Serializable AppStoreData under that key, because the next lines dereference it directly.
     */
    private AppStoreData mData;
    @BindView(R.id.iv_details)
    ImageView iv_details;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.product_details);

        mData = (AppStoreData) getIntent().getSerializableExtra("data");

        mP = getP();

        // getBanner and getDetailsBg are passed to setImageResource, so they must be drawable
        // resource ids, not URLs.
        mIvProductImg.setImageResource(mData.getBanner());
        mTvName.setText(mData.getName());
        // The price is the amount run through StringUtils.parseAmount with a "¥" sign in front.
        mTvAmt.setText("¥" + StringUtils.parseAmount(mData.getAmount()));
        iv_details.setImageResource(mData.getDetailsBg());
    }


    @Override
    public ProductDetailsP newP() {
        return new ProductDetailsP();
    }

    @OnClick({R.id.btn_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // The tap reads no stock data; it always shows the same fixed message through
                // T.showToast.
                T.showToast(context, "库存不足");
                break;
        }
    }
    public void processProductDetailsInitData(ProductDetailsModel model) {

    }

    public void submitBuyResult(BaseModel model) {
    }
}
