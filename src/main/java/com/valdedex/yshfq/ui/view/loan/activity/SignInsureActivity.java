/*
 * Runs the sign-and-insure screen. initData starts three requests (protocol text, address list and
 * policy details), whose replies arrive in progressProtocloResult, processAddressInitResult and
 * processInitResult and fill the fields that the click handler later reads. Signing needs the
 * protocol box ticked and sends the type and msgId back, and processSubmitResult opens the reply's
 * URL in WebViewAuthActivity for a result. When that page comes back cancelled, the screen posts a
 * BusAuthentication event and closes.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.AddressModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.model.SignInsureModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.SignInsureP;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * function：签约投保
 */

public class SignInsureActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_idno)
    TextView mTvIdno;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_choose_relation)
    TextView mTvChooseRelation;
    @BindView(R.id.edt_insurant_name)
    TextView mEdtInsurantName;
    @BindView(R.id.edt_insurant_birthday)
    TextView mEdtInsurantBirthday;
    @BindView(R.id.edt_insurant_idno)
    TextView mEdtInsurantIdno;
    @BindView(R.id.btn_sign)
    Button mBtnSign;
    private SignInsureP mP;
    private SignInsureModel.SignInsureData mData;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_idno)
    TextView tv_product_idno;
    @BindView(R.id.tv_premium)
    TextView tv_premium;
    @BindView(R.id.tv_cValiDate)
    TextView tv_cValiDate;
    @BindView(R.id.tv_policyTerm)
    TextView tv_policyTerm;
    /**
     * mType and mMsgId come from the starting Intent and are sent unchanged in both the init and
     * the submit request, so both requests refer to the same record.
     */
    private String mType;
    private String mMsgId;
    /**
     * provinceCode and cityCode hold the ids of the province and city last picked in the address
     * picker; they stay null until a pick is made.
     */
    private String provinceCode;
    private String cityCode;
    private List<AddressModel.ProvinceEntity> mProvinceEntityList;
    private List<List<AddressModel.CityEntity>> mCityList;
    private OptionsPickerView mCityPickerView;
    @BindView(R.id.tv_faceamount)
    TextView tv_faceamount;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    private ProtocolBean.ProtocolData mProtocolData;
    private AddressModel.AddressData mAddressData;
    /**
     * Request code for the WebViewAuthActivity launch in processSubmitResult; onActivityResult
     * only reacts to results carrying it.
     */
    public final static int REQUEST_CODE = 1000;
    private boolean mIsBorrow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_insure;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.sign_insure);

        mType = getIntent().getStringExtra("type");
        mMsgId = getIntent().getStringExtra("msgId");

        mIsBorrow = getIntent().getBooleanExtra("isBorrow", false);

        // The protocol title and content arrive later in progressProtocloResult. Until then
        // mProtocolData is null, and a tv_protocol click does nothing.
        getProtocol();

        mP = getP();
        // Until the address list has come, a tap on tv_address does nothing. processAddressInitResult
        // fills the two lists that the picker reads.
        mP.sendAddressInitRequest(NetParameter.getAddressInfoInitMap());
        mP.sendSignInsureInitRequest(NetParameter.getSignInsureInitMap(mType, mMsgId));
    }

    private void getProtocol(){
        ProtocolUtils protocolUtils = new ProtocolUtils(this);
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("13"));
    }

    @Override
    public SignInsureP newP() {
        return new SignInsureP();
    }

    @OnClick({R.id.tv_address, R.id.tv_choose_relation, R.id.btn_sign,R.id.tv_protocol})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                if (mProtocolData == null) {
                    return;
                }
                Router.newIntent(context)
                        .to(WebViewActivity.class)
                        .putString("title",mProtocolData.title)
                        .putBoolean("isProtocol",true)
                        .putString("html",mProtocolData.content)
                        .launch();
                break;
            case R.id.tv_address:
                if (mProvinceEntityList == null) {
                    return;
                }
                // options1 indexes both mProvinceEntityList and the outer mCityList, which are
                // parallel. options2 indexes the cities of that province.
                mCityPickerView = setPicker("选择城市",new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        AddressModel.ProvinceEntity provinceEntity = mProvinceEntityList.get(options1);
                        // The picked ids go to provinceCode and cityCode, and the label shows the
                        // province and city names run together, for example "广东" and "深圳" give
                        // "广东深圳".
                        provinceCode = provinceEntity.id;

                        AddressModel.CityEntity cityEntity = mCityList.get(options1).get(options2);
                        cityCode = cityEntity.id;
                        mTvAddress.setText(provinceEntity.name + cityEntity.name);
                    }
                });
                mCityPickerView.setPicker(mProvinceEntityList, mCityList);//二级选择器
                mCityPickerView.show();
                break;
            case R.id.btn_sign:
                // Signing is blocked locally until the protocol box is ticked; no request is sent
                // while it is clear.
                if (!mCbProtocol.isChecked()) {
                    showTs("请勾选同意《协议》按钮");
                    return;
                }
                mP.sendSignInsureSubMitRequest(NetParameter.getSignInsureSubmitMap(mType, mMsgId));
                break;
        }
    }

    /**
     * Fills the screen from the init reply; if data is null nothing changes on screen and mData
     * becomes null. The insured-person fields copy the applicant's own name and idcard, and the
     * birthday comes from the same record.
     */
    public void processInitResult(SignInsureModel model) {
        mData = model.data;
        if (mData != null) {
            mTvName.setText(mData.name);
            mTvIdno.setText(mData.idcard);
            mTvPhone.setText(mData.mobile);

            tv_product_name.setText(mData.productName);
            tv_product_idno.setText(mData.productCode);

            mEdtInsurantName.setText(mData.name);
            mEdtInsurantBirthday.setText(mData.birthday);
            mEdtInsurantIdno.setText(mData.idcard);

            // Money and term get unit suffixes: a policyTerm of 365 shows as "365天", and premium
            // and faceamount are formatted by StringUtils.formatDouble before "元" is added, with
            // faceamount also prefixed by "最高赔付".
            tv_premium.setText(StringUtils.formatDouble(mData.premium)+"元");
            tv_cValiDate.setText(mData.cValiDate);
            tv_policyTerm.setText(mData.policyTerm+"天");
            tv_faceamount.setText("最高赔付"+StringUtils.formatDouble(mData.faceamount)+"元");
        }
    }

    /**
     * Opens the URL from the submit reply in WebViewAuthActivity for a result under REQUEST_CODE,
     * so that closing that page lands in onActivityResult.
     */
    public void processSubmitResult(SignInsureSubmitModel model) {
        Router.newIntent(context)
                .putString("title","签约投保")
                .putString("html",model.getUrl())
                .to(WebViewAuthActivity.class)
                .requestCode(REQUEST_CODE)
                .launch();
    }

    @Override
    public void progressProtocloResult(ProtocolBean model) {
        if(model != null){
            mProtocolData = model.getData();
            mTvProtocol.setText("《"+mProtocolData.title+"》");
        }
    }

    /**
     * Builds mCityList parallel to mProvinceEntityList, one inner list per province in the same
     * order. For example, provinces [A, B] give [A.citysList, B.citysList], so picker position (1,
     * 0) means B's first city. An empty province list gives an empty mCityList.
     */
    public void processAddressInitResult(AddressModel model) {
        mAddressData = model.data;
        mProvinceEntityList = model.data.list;
        mCityList = new ArrayList<>();
        for (int i = 0; i < mProvinceEntityList.size(); i++) {
            mCityList.add(mProvinceEntityList.get(i).citysList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android also reports RESULT_CANCELED when the page is closed without setting a result.
        // In that case a BusAuthentication event is posted and this screen closes.
        if(resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE){
            BusProvider.getBus().post(new BusAuthentication());
            finish();
        }
    }
}
