/*
 * Collects a user's job details (duty, salary range, company name, company city, detail address,
 * phone and work duration), prefills them from the server and submits them. initData builds the
 * fixed salary and duration option lists, then sends two init requests through ProfessionInfoP:
 * one for the province and city tree, one for saved profession data. processAddressInitResult
 * fills the picker data and processInitResult fills the form. The three pickers write the display
 * text, and the salary and duration pickers also store a code in income and workDuration. The Next
 * button copies the fields, validates them in checkInputs and submits them.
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.AddressModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.FilterData;
import com.valdedex.yshfq.model.ProfessionInfoModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.ProfessionInfoP;

import java.util.ArrayList;
import java.util.List;

public class ProfessionInfoActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.edt_duty)
    EditText mEdtDuty;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.edt_company_name)
    EditText mEdtCompanyName;
    @BindView(R.id.tv_workTime)
    TextView mTvWorkTime;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.edt_detail_address)
    EditText mEdtDetailAddress;
    @BindView(R.id.edt_company_phone)
    EditText mEdtCompanyPhone;
    private ProfessionInfoP mP;
    private String mJob;
    private String mSalary;
    private String mCompanyName;
    private String mCompanyAddr;
    private String mWorkTime;
    private String mCompanyPhone;
    private String mAddress;
    private OptionsPickerView mSalaryPicker;
    private List<FilterData> mSalaryList;
    private List<FilterData> mWorkTimes;
    private OptionsPickerView mWorkTimePicker;
    private OptionsPickerView mCityPickerView;
    private List<AddressModel.ProvinceEntity> mProvinceEntityList;
    /**
     * One city list per province, kept in the same index order as mProvinceEntityList, so a picker
     * row pair (p, c) resolves to mCityList.get(p).get(c); stays null until the address response
     * has been processed.
     */
    private List<List<AddressModel.CityEntity>> mCityList;

    private boolean mIsFromAuth;
    /**
     * Code ("1" to "4") of the chosen salary option. This code, not the salary label text, is what
     * gets validated and submitted; the salary picker or processInitResult sets it.
     */
    private String income;
    /**
     * Code of the chosen work-duration option, set and used the same way as income.
     */
    private String workDuration;

    /**
     * Toast messages that checkInputs picks by index in its check order: job, salary, company
     * name, company city, detail address, work duration.
     */
    private static final String[] errowMsgs = {"请输入职务名称", "请选择薪资范围", "请输入单位名称", "请输入单位地址", "请输入单位详细地址", "请选择工作时长"};
    private ProfessionInfoModel.ProfessionInfoData mData;
    private AddressModel.AddressData mAddressData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_profession;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleManager.setTitleTxt(R.string.profession_info);
        mIsFromAuth = getIntent().getBooleanExtra("isFromAuth", false);
        // Runs before the init requests so that processInitResult has filled option lists to match
        // saved codes against.
        setData();
        mP = (ProfessionInfoP) getP();
        mP.sendAddressInitRequest(NetParameter.getAddressInfoInitMap());
        mP.sendProfessionInfoInitRequest(NetParameter.getProfessionInfoInitMap());

    }

    /**
     * Each FilterData pairs a label shown in the picker with a code; the codes 1 to 4 are what
     * gets submitted and what saved server values are compared with.
     */
    private void setData() {
        mSalaryList = new ArrayList<FilterData>();
        mSalaryList.add(new FilterData("小于4000", "1"));
        mSalaryList.add(new FilterData("4000元-6000元", "2"));
        mSalaryList.add(new FilterData("6000元-10000元", "3"));
        mSalaryList.add(new FilterData("10000元以上", "4"));

        mWorkTimes = new ArrayList<FilterData>();
        mWorkTimes.add(new FilterData("小于3个月", "1"));
        mWorkTimes.add(new FilterData("3-6个月", "2"));
        mWorkTimes.add(new FilterData("6个月-1年", "3"));
        mWorkTimes.add(new FilterData("1年以上", "4"));
    }

    @Override
    public ProfessionInfoP newP() {
        return new ProfessionInfoP();
    }


    @OnClick({R.id.tv_salary, R.id.tv_company_address, R.id.tv_workTime, R.id.btn_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Reads every field at click time; salary and duration go out as the income and
                // workDuration codes rather than as these label texts.
                mJob = mEdtDuty.getText().toString();
                mSalary = mTvSalary.getText().toString();
                mCompanyName = mEdtCompanyName.getText().toString();
                mCompanyAddr = mTvCompanyAddress.getText().toString();
                mWorkTime = mTvWorkTime.getText().toString();
                mCompanyPhone = mEdtCompanyPhone.getText().toString();
                mAddress = mEdtDetailAddress.getText().toString();
                if (checkInputs()) {
                    mP.sendProfessionInfoSubmitRequest(NetParameter.getProfessionInfoSubmitMap(mAddress, mJob, income, mCompanyName, mCompanyAddr, mCompanyPhone,workDuration));
                }
                break;

            case R.id.tv_salary:
                // A new picker is built on every tap; options1 is the row index into mSalaryList,
                // so picking the second row shows 4000元-6000元 and sets income to "2".
                mSalaryPicker = setPicker("薪资范围", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvSalary.setText(mSalaryList.get(options1).getPickerViewText());
                        income = mSalaryList.get(options1).getId();
                    }
                });
                mSalaryPicker.setPicker(mSalaryList);
                mSalaryPicker.show();
                break;
            case R.id.tv_company_address:
                // The city picker needs the province list from processAddressInitResult, so a tap
                // does nothing until that response has arrived.
                if (mProvinceEntityList == null) {
                    return;
                }
                mCityPickerView = setPicker("选择城市", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 selects the province and option2 the city within it; the field
                        // shows both names joined with no separator and then reveals the
                        // detail-address input.
                        AddressModel.ProvinceEntity provinceEntity = mProvinceEntityList.get(options1);
                        AddressModel.CityEntity cityEntity = mCityList.get(options1).get(option2);
                        mTvCompanyAddress.setText(provinceEntity.name + cityEntity.name);
                        mEdtDetailAddress.setVisibility(View.VISIBLE);
                    }
                });
                mCityPickerView.setPicker(mProvinceEntityList, mCityList);
                mCityPickerView.show();
                break;
            case R.id.tv_workTime:
                // Same pattern as the salary picker: the row index sets the label and the
                // workDuration code.
                mWorkTimePicker = setPicker("工作时长", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvWorkTime.setText(mWorkTimes.get(options1).getPickerViewText());
                        workDuration = mWorkTimes.get(options1).getId();
                    }
                });
                mWorkTimePicker.setPicker(mWorkTimes);
                mWorkTimePicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * check user's inputs
     *
     * @return true if valid
     */
    private boolean checkInputs() {
        // Checks run in a fixed order and stop at the first empty value, so each tap shows at most
        // one toast; valid turns true only when all six values are filled.
        boolean valid = false;
        if (TextUtils.isEmpty(mJob)) {
            com.valdedex.yshfq.utils.T.showToast(context, errowMsgs[0]);
        } else if (TextUtils.isEmpty(income)) {
            com.valdedex.yshfq.utils.T.showToast(context, errowMsgs[1]);
        } else if (TextUtils.isEmpty(mCompanyName)) {
            com.valdedex.yshfq.utils.T.showToast(context, errowMsgs[2]);
        } else if (TextUtils.isEmpty(mCompanyAddr)) {
            com.valdedex.yshfq.utils.T.showToast(context, errowMsgs[3]);
        } else if (TextUtils.isEmpty(mAddress)) {
            com.valdedex.yshfq.utils.T.showToast(context, errowMsgs[4]);
        } else if (TextUtils.isEmpty(workDuration)) {
            com.valdedex.yshfq.utils.T.showToast(context, errowMsgs[5]);
        } else
            valid = true;
        return valid;
    }


    /**
     * Fills the form from saved data; when model.data is null the form is left unchanged, and null
     * text fields are shown as empty strings.
     */
    public void processInitResult(ProfessionInfoModel model) {
        mData = model.data;
        if (mData != null) {
            mEdtDuty.setText(mData.job == null ? "" : mData.job);
            // Hidden when the server has neither a company address nor a detail address. It stays
            // hidden until a city is picked.
            mEdtDetailAddress.setVisibility(mData.companyDetaileAddr == null && TextUtils.isEmpty(mData.companyAddr) ? View.GONE : View.VISIBLE);
            mEdtDetailAddress.setText(mData.companyDetaileAddr == null ? "" : mData.companyDetaileAddr);
            // Maps the saved salary code back to its label by id, so income "3" shows
            // 6000元-10000元; if no id matches, income stays unset and checkInputs will ask for a
            // salary.
            for (FilterData data : mSalaryList) {
                if (mData.income != null && mData.income.equals(data.getId())) {
                    income = data.getId();
                    mTvSalary.setText(data.getName());
                }
            }
            // Same id matching for the saved work-duration code.
            for (FilterData data : mWorkTimes) {
                if (mData.workDuration != null && mData.workDuration.equals(data.getId())) {
                    mTvWorkTime.setText(data.getName());
                    workDuration = data.getId();
                }
            }
            mEdtCompanyName.setText(mData.company == null ? "" :
                    mData.company);
            mTvCompanyAddress.setText(mData.companyAddr == null ? "" : mData.companyAddr);
            mEdtCompanyPhone.setText(mData.companyPhone == null ? "" : mData.companyPhone);
        }
    }

    /**
     * Shows the server's message, posts BusAuthentication on the shared bus so subscribers can
     * react to the completed step, then closes the screen.
     */
    public void processSubmitResult(BaseModel model) {
        com.valdedex.yshfq.utils.T.showToast(context, model.getMsg());
        BusProvider.getBus().post(new BusAuthentication());
        finish();
    }



    /**
     * Stores the province tree and copies each province's citysList into mCityList in the same
     * order, so the two-level picker's indexes line up.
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
}
