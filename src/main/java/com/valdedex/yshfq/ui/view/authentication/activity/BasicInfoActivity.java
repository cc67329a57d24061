/*
 * Collects the user's basic profile (QQ, email, education, marriage, children, residence, detail
 * address, postcode) and submits it through BasicInfoP. initData first fills the fixed picker
 * option lists, then requests the address tree and any saved basic info. processAddressInitResult
 * builds the province/city lists for the city picker, and processInitResult prefills the form from
 * a BasicInfoModel. Each picker click stores a display label in its TextView and a code in a
 * field. btn_next reads all views, validates them with checkInputs and sends the submit map.
 * processSubmitResult posts a BusAuthentication event and then finishes, opening
 * ProfessionInfoActivity first unless the isFromAuth extra was true.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.AddressModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.BasicInfoModel;
import com.valdedex.yshfq.model.FilterData;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.BasicInfoP;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息认证
 */
public class BasicInfoActivity extends BaseActivity {
    @BindView(R.id.tv_dwell_address)
    TextView mTvDwellAddress;
    @BindView(R.id.tv_dwell_time)
    TextView mTvDwellTime;
    @BindView(R.id.tv_marriage)
    TextView mTvMarriage;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_children)
    TextView mTvChildren;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /** QQ号码*/
    @BindView(R.id.edt_QQ)
    EditText mEdtQQ;
    /** 电子邮箱*/
    @BindView(R.id.edt_email)
    EditText mEdtEmail;
    /** 详细地址*/
    @BindView(R.id.edt_detail_address)
    EditText edt_detail_address;
    /** 邮政编码*/
    @BindView(R.id.postCodeEdt)
    EditText postCodeEdt;
    // 省级联动
    private OptionsPickerView mCityPickerView;
    // 省级联动集合
    private List<AddressModel.ProvinceEntity> mProvinceEntityList;
    // 市级联动集合
    private List<List<AddressModel.CityEntity>> mCityList;
    // 居住时长
    private OptionsPickerView mLivingDurationPicker;
    /**
     * Each FilterData pairs a display label with the code that is submitted; for example, the
     * third living-duration entry shows a within-one-year label and carries "3".
     */
    private List<FilterData> mLivingDurations;
    // 婚姻状态
    private OptionsPickerView mMarriagePicker;
    private List<FilterData> mMarriages;
    // 教育
    private OptionsPickerView mEducationPicker;
    private List<FilterData> mEducations;
    // 子女数量
    private OptionsPickerView mChildrenPicker ;
    private List<FilterData> mChildrenList;
    // 居住时长选择
    private String mWellTime;
    // 婚姻状态
    private String mMarrageTxt;
    // 教育
    private String mEducationTxt;
    // 子女数量
    private String mChildrenNum;
    // 省份id
    private String provinceId;
    // 城市id
    private String cityId;
    /** 详细地址*/
    private String mDetailedAddr;
    /** 居住地址*/
    private String mAddress;
    // P层
    private BasicInfoP mP;
    /** 居住时长*/
    private String livingDuration;
    /** 婚姻状态*/
    private String marriage;
    /** 教育*/
    private String education;
    /** 子女*/
    private String children;
    /** 邮政编码*/
    private String zipCode;

    /**
     * Indexed by checkInputs in its check order: 0 QQ, 1 email, 2 education, 3 marriage, 4
     * children, 5 residence, 6 detail address, 7 living duration, 8 missing postcode, 9 postcode
     * shorter than six characters.
     */
    private static final String[] errowMsgs = {"请输入QQ号码","请输入电子邮箱地址","请选择最高学历","请选择您的婚姻状态",
            "请输入您的子女数","请输入您的常住地址","请输入您的详细地址","请选择您的居住方式","请输入您的现居住地址邮编","邮政编码不少于6位数"};
    private AddressModel.AddressData mAddressData;
    /**
     * Saved info from the last init response; it stays null until processInitResult runs with
     * non-null data.
     */
    private BasicInfoModel.BasicInfoData mData;
    /**
     * Read from the intent and used only to pick the button label, "保存" when true and "下一步"
     * otherwise.
     */
    boolean isModify;
    /**
     * When true, a successful submit just finishes instead of first opening
     * ProfessionInfoActivity.
     */
    private boolean mIsFromAuth;
    private String mQq;
    private String mEmail;
    @Override
    public int getLayoutId() {
        return R.layout.activity_basic_info;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.basic_info);
        mIsFromAuth = getIntent().getBooleanExtra("isFromAuth", false);
        isModify = getIntent().getBooleanExtra("isModify", false);
        if(isModify){
            mBtnNext.setText("保存");
        }else{
            mBtnNext.setText("下一步");
        }
        // Must run before the init responses are handled, because processInitResult matches saved
        // codes against these lists.
        setData();
        mP = (BasicInfoP) getP();
        // Until this address response is processed, mProvinceEntityList is null and taps on the
        // residence field do nothing.
        mP.sendAddressInitRequest(NetParameter.getAddressInfoInitMap());
        mP.sendBasicInfoInitRequest(NetParameter.getBasicInfoInitMap());
    }

    /**
     * The four lists are fixed; ids are string codes, and in the children list the label and the
     * code are the same number.
     */
    private void setData() {
        mLivingDurations = new ArrayList<>();
        mLivingDurations.add(new FilterData("3个月", "1"));
        mLivingDurations.add(new FilterData("6个月", "2"));
        mLivingDurations.add(new FilterData("一年以内", "3"));
        mLivingDurations.add(new FilterData("两年", "4"));
        mLivingDurations.add(new FilterData("两年以上", "5"));

        mMarriages = new ArrayList<>();
        mMarriages.add(new FilterData("未婚", "1"));
        mMarriages.add(new FilterData("已婚", "2"));

        mEducations = new ArrayList<>();
        mEducations.add(new FilterData("小学", "1"));
        mEducations.add(new FilterData("初中", "2"));
        mEducations.add(new FilterData("高中", "3"));
        mEducations.add(new FilterData("大专", "4"));
        mEducations.add(new FilterData("本科", "5"));
        mEducations.add(new FilterData("硕士", "6"));
        mEducations.add(new FilterData("博士", "7"));

        mChildrenList = new ArrayList<>();
        mChildrenList.add(new FilterData("0", "0"));
        mChildrenList.add(new FilterData("1", "1"));
        mChildrenList.add(new FilterData("2", "2"));
        mChildrenList.add(new FilterData("3", "3"));
        mChildrenList.add(new FilterData("4", "4"));
        mChildrenList.add(new FilterData("5", "5"));
    }

    @Override
    public BasicInfoP newP() {
        return new BasicInfoP();
    }

    /**
     * A single handler serves the five picker fields and the next button; each picker case builds
     * a new OptionsPickerView through setPicker with a title and a select listener on every tap.
     */
    @OnClick({R.id.tv_dwell_address, R.id.tv_dwell_time, R.id.tv_marriage, R.id.tv_education, R.id.tv_children, R.id.btn_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dwell_address:
                // Guards against a tap that comes before the address list has loaded.
                if (mProvinceEntityList == null) {
                    return;
                }
                mCityPickerView = setPicker("选择城市", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // 返回的分别是三个级别的选中位置
                        AddressModel.ProvinceEntity provinceEntity = mProvinceEntityList.get(options1);

                        provinceId = provinceEntity.id;
                        // mCityList runs in parallel with mProvinceEntityList, so options1=2 and
                        // options2=0 give the first city of the third province; the label joins
                        // both names with no separator.
                        AddressModel.CityEntity cityEntity = mCityList.get(options1).get(options2);
                        cityId = cityEntity.id;
                        mTvDwellAddress.setText(provinceEntity.name + cityEntity.name);

                        // The detailed address field stays hidden until a city is picked or the
                        // server already has an address.
                        edt_detail_address.setVisibility(View.VISIBLE);
                    }
                });
                mCityPickerView.setPicker(mProvinceEntityList, mCityList);
                mCityPickerView.show();
                break;
            case R.id.tv_dwell_time:
                mLivingDurationPicker = setPicker("居住时长", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // Only options1 matters for these single-level pickers; it indexes the
                        // same list passed to setPicker.
                        mTvDwellTime.setText(mLivingDurations.get(options1).getPickerViewText());
                        livingDuration = mLivingDurations.get(options1).getId();
                    }
                });
                mLivingDurationPicker.setPicker(mLivingDurations);
                mLivingDurationPicker.show();
                break;
            case R.id.tv_marriage:
                mMarriagePicker = setPicker("婚姻状况", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        mTvMarriage.setText(mMarriages.get(options1).getPickerViewText());
                        marriage = mMarriages.get(options1).getId();
                    }
                });
                mMarriagePicker.setPicker(mMarriages);
                mMarriagePicker.show();
                break;
            case R.id.tv_education:
                mEducationPicker = setPicker("最高学历", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        mTvEducation.setText(mEducations.get(options1).getPickerViewText());
                        education = mEducations.get(options1).getId();
                    }
                });
                mEducationPicker.setPicker(mEducations);
                mEducationPicker.show();
                break;
            case R.id.tv_children:
                mChildrenPicker = setPicker("子女状况", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        mTvChildren.setText(mChildrenList.get(options1).getPickerViewText());
                        children = mChildrenList.get(options1).getId();
                    }
                });
                mChildrenPicker.setPicker(mChildrenList);
                mChildrenPicker.show();
                break;
            // Every field is read into members before validation. Picker choices are checked
            // partly by their stored codes and partly by their displayed text.
            case R.id.btn_next:
                mQq = mEdtQQ.getText().toString();
                mEmail = mEdtEmail.getText().toString();
                mEducationTxt = mTvEducation.getText().toString();
                mMarrageTxt = mTvMarriage.getText().toString();
                mChildrenNum = mTvChildren.getText().toString();
                mAddress = mTvDwellAddress.getText().toString();
                mWellTime = mTvDwellTime.getText().toString();
                mDetailedAddr = edt_detail_address.getText().toString();
                // The postcode is trimmed, so " 12345 " becomes "12345" and then fails the
                // six-character check.
                this.zipCode = postCodeEdt.getText().toString().trim();
                if(checkInputs()){
                    // Sends the displayed text for the residence and the children count. Because
                    // children labels equal their codes, that text is the same as the code.
                    // Duration, marriage and education go out as codes.
                    mP.sendBasicInfoSubmitRequest(NetParameter.getBasicInfoSubmitMap(mDetailedAddr,mAddress,livingDuration,marriage,mQq,mEmail,education,mChildrenNum,zipCode));
                }
                break;
        }
    }

    /**
     * Stops at the first failure and shows one toast for it. For example, a postcode of "1234"
     * passes the empty check and then fails the length check with message 9. It returns true only
     * when every check passes.
     */
    private boolean checkInputs() {

        if(TextUtils.isEmpty(mQq)){
            T.showToast(context,errowMsgs[0]);
            return false;
        }else if(TextUtils.isEmpty(mEmail)){
            T.showToast(context,errowMsgs[1]);
            return false;
        }else if(TextUtils.isEmpty(education)){
            T.showToast(context,errowMsgs[2]);
            return false;
        }else if(TextUtils.isEmpty(marriage)){
            T.showToast(context,errowMsgs[3]);
            return false;
        }else if(TextUtils.isEmpty(mChildrenNum)){
            T.showToast(context,errowMsgs[4]);
            return false;
        }else if(TextUtils.isEmpty(mAddress)){
            T.showToast(context,errowMsgs[5]);
            return false;
        }else if(TextUtils.isEmpty(mDetailedAddr)){
            T.showToast(context,errowMsgs[6]);
            return false;
        }else if(TextUtils.isEmpty(livingDuration)){
            T.showToast(context,errowMsgs[7]);
            return false;
        }else if(TextUtils.isEmpty(zipCode)){
            T.showToast(context,errowMsgs[8]);
            return false;
        }else if(zipCode.length() < 6){
            T.showToast(context,errowMsgs[9]);
            return false;
        }

        return true;
    }

    /**
     * Prefills the form from saved data. If model.data is null, the form is left untouched.
     */
    public void processInitResult(BasicInfoModel model) {
        mData = model.data;
        if(mData != null){
            // The detail address is hidden only when detailedAddr is null and presentAddress is
            // empty; any saved address shows it.
            edt_detail_address.setVisibility(mData.detailedAddr == null && TextUtils.isEmpty(mData.presentAddress)?View.GONE:View.VISIBLE);
            edt_detail_address.setText(mData.detailedAddr == null?"":mData.detailedAddr);
            mEdtQQ.setText(mData.qqAccount == null?"":mData.qqAccount);
            mEdtEmail.setText(mData.email == null?"":mData.email);
            for(FilterData data:mEducations){
                // The code and label are set only when the saved code matches an option id, so an
                // unknown code leaves the field empty and validation will ask for it.
                if(mData.education != null && mData.education.equals(data.getId())){
                    education = data.getId();
                    // 教育
                    mTvEducation.setText(data.getName());
                }
            }
            for(FilterData data:mMarriages){
                if(mData.marriage != null && mData.marriage.equals(data.getId())){
                    marriage = data.getId();
                    mTvMarriage.setText(data.getName());
                }
            }
            // The saved count is shown directly as the label; at submit, mChildrenNum is read back
            // from this label.
            mTvChildren.setText(mData.childrenNmu == null?"":mData.childrenNmu);
            children = mData.childrenNmu == null?"":mData.childrenNmu;
            mTvDwellAddress.setText(mData.presentAddress == null?"":mData.presentAddress);
            for(FilterData data: mLivingDurations){
                if(mData.livingDuration != null && mData.livingDuration.equals(data.getId())){
                    livingDuration = data.getId();
                    mTvDwellTime.setText(data.getName());
                }
            }
            // This may be null here, but btn_next overwrites zipCode from the edit text before any
            // check uses it.
            zipCode = mData.zipCode;
            postCodeEdt.setText(StringUtils.isEmpty(zipCode) == true?"":zipCode);
        }
    }

    /**
     * Index i of mCityList holds the citysList of province i; the city picker's options2 lookup
     * depends on this alignment.
     */
    public void processAddressInitResult(AddressModel model) {
        mAddressData = model.data;
        mProvinceEntityList = model.data.list;

        mCityList = new ArrayList<>();
        for (int i = 0; i < mProvinceEntityList.size(); i++) {
            ArrayList<AddressModel.CityEntity> citysList = mProvinceEntityList.get(i).citysList;
            mCityList.add(citysList);
        }
    }

    /**
     * Shows the server's message and posts a BusAuthentication event for subscribers. It finishes
     * in both cases, opening ProfessionInfoActivity first when the screen was not opened with
     * isFromAuth true.
     */
    public void processSubmitResult(BaseModel model) {
        T.showToast(context,model.getMsg());
        BusProvider.getBus().post(new BusAuthentication());
        if(!mIsFromAuth){
            Router.newIntent(context).to(ProfessionInfoActivity.class).launch();
        }
        finish();
    }
}
