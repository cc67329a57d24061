/*
 * Drives bank card verification. On start it uses the presenter to ask for the initial user data
 * and the list of supported banks, and uses ProtocolUtils to ask for the protocol text. The
 * process* methods then take the replies and fill the views. A card number can be typed in or read
 * by a card scanner, which opens after a camera permission check. Both paths end in
 * getBankAccount, and its reply in processBankInfoResult fills in the bank name or clears the
 * inputs. Submit checks the fields in a fixed order and sends getSubmitRequestMap.
 * processGetMsgCodeResult opens the SMS screen with REQUEST_CODE, and a RESULT_CANCELED from that
 * screen posts BusAuthentication and closes this one.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.megvii.demo.BankCardScanActivity;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BankAccountInfoEntity;
import com.valdedex.yshfq.model.BankListSupportBean;
import com.valdedex.yshfq.model.MessageCallBackModel;
import com.valdedex.yshfq.model.PersonBankCardInfoEntity;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.PersonBankCardInfoAuthenticationP;
import com.valdedex.yshfq.ui.adapter.BankListAdapter;
import com.valdedex.yshfq.utils.ProtocolUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.CustomDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡 信息认证
 */

public class BankCardAuthenticationActivity extends BaseActivity {
    /**
     * Request code for the camera prompt in requestCameraPerm; onRequestPermissionsResult opens
     * the scanner only when this code is granted.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    /**
     * onRequestPermissionsResult handles this code only by showing a failure toast; no request in
     * this class uses it.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE_MEG_LIVE = 11;

    @BindView(R.id.checkProtol)
    CheckBox checkProtol;

    @BindView(R.id.bankCompanyTv)
    TextView bankCompanyTv;

    @BindView(R.id.bankAddrTv)
    TextView bankAddrTv;

    @BindView(R.id.mobileEdt)
    EditText mobileEdt;

    @BindView(R.id.bankAccountEdt)
    EditText bankAccountEdt;

    @BindView(R.id.rl_bankname)
    AutoRelativeLayout rl_bankname;
    @BindView(R.id.bankName)
    TextView bankName;

    @BindView(R.id.edt_bankAddr)
    EditText edt_bankAddr;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;

    @BindView(R.id.recy_bank_list)
    RecyclerView recy_bank_list;

    /**
     * This list is handed to bankListAdapter. processBankCardListResult refills it in place
     * instead of replacing it, then calls notifyDataSetChanged.
     */
    private List bankListData =  new ArrayList();
    private BankListAdapter bankListAdapter;

    private CustomDialog dialog;
    PersonBankCardInfoAuthenticationP mPersonBankCardInfoAuthenticationP;
    /**
     * These are the trimmed inputs, stored on submit before validation; getSubmitRequestMap reads
     * them, so it must run after the submit branch has set them.
     */
    private String mBankAcct;
    private String mBankAddr;
    private String mBank_name;
    private String mMobile;
    /**
     * Holds the last bank lookup reply; processBankInfoResult accepts the card only when its
     * isAvailable is "0".
     */
    private BankAccountInfoEntity.BankAccountInfo mData;
    private ProtocolBean.ProtocolData mProtocolData;
    private static final String KEY_ISDEBUGE = "KEY_ISDEBUGE";
    private static final String KEY_ISALLCARD = "KEY_ISALLCARD";
    /**
     * isDebuge and isAllCard are sent to the scanner as extras; nothing in this class assigns
     * them, so both stay false.
     */
    private boolean isDebuge = false;
    /**
     * Request code for the SMS screen; onActivityResult treats RESULT_CANCELED with this code as
     * the end of the flow.
     */
    public static final int REQUEST_CODE = 101;
    private boolean isAllCard;
    /**
     * Request code for the card scanner; onActivityResult reads bankNum only for RESULT_OK with
     * this code.
     */
    private static final int INTO_IDCARDSCAN_PAGE = 100;


    @Override
    public int getLayoutId() {
        return R.layout.layout_bankcard_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though it starts with input
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        titleManager.setTitleTxt("银行卡认证");
        initRecycleView();
        ProtocolUtils protocolUtils = new ProtocolUtils(this);
        // The title and text that tv_protocol shows are set later, in progressProtocloResult.
        protocolUtils.getProtocolRequest(NetParameter.getProtocolMap("5"));
        // The presenter made by newP is cast and kept here, so initData must run before any click
        // handler uses it.
        mPersonBankCardInfoAuthenticationP = (PersonBankCardInfoAuthenticationP) getP();
        mPersonBankCardInfoAuthenticationP.getPersonBaseInfoInitData(getInitRequestMap());
        mPersonBankCardInfoAuthenticationP.getBankCardListRequest();
    }

    private void initRecycleView()
    {
        bankListAdapter = new BankListAdapter(context,bankListData);
        recy_bank_list.setAdapter(bankListAdapter);
        // A span count of 4 with HORIZONTAL orientation gives four rows that scroll sideways,
        // filled column by column; for example, 10 banks take 3 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4,GridLayoutManager.HORIZONTAL,false);
        recy_bank_list.setLayoutManager(gridLayoutManager);
    }



    @Override
    public Object newP() {
        return new PersonBankCardInfoAuthenticationP();
    }

    @OnClick({R.id.submitBtn, R.id.bankName,R.id.iv_bank, R.id.tv_protocol})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                // Tapping the protocol text does nothing until progressProtocloResult has stored
                // the protocol.
                if (mProtocolData != null)
                    Router.newIntent(context)
                            .to(WebViewActivity.class)
                            .putString("title", mProtocolData.title)
                            .putBoolean("isProtocol", true)
                            .putString("html", mProtocolData.content)
                            .launch();
                break;
            case R.id.iv_bank:
                // Opens the card scanner, after the camera permission check where it is needed.
                requestCameraPerm();

                break;
            case R.id.submitBtn:
                // The fields are trimmed and saved to the m* fields first, so getSubmitRequestMap
                // sees exactly the values that were checked.
                mBankAcct = bankAccountEdt.getText().toString().trim();
                mBankAddr = edt_bankAddr.getText().toString().trim();
                mBank_name = bankName.getText().toString().trim();
                mMobile = mobileEdt.getText().toString().trim();
                // The first failing check shows its toast and stops. The order is: number empty,
                // length, bank name, address, mobile. A 15-digit number fails the length check; 16
                // to 19 digits pass it.
                if (StringUtils.isEmpty(mBankAcct)) {
                    T.showToast(context, "请输入银行卡号");
                } else if (mBankAcct.length() < 16 || mBankAcct.length() > 19) {
                    T.showToast(context, "请输入合适的银行卡号");
                } else if (StringUtils.isEmpty(mBank_name)) {
                    // bankName is filled only by a bank lookup (tapping it or scanning), so this
                    // toast asks the user to tap the icon.
                    T.showToast(context, "请点击图标识别开户行");
                } else if (StringUtils.isEmpty(mBankAddr)) {
                    T.showToast(context, "请输入开户行地址");
                } else if (StringUtils.isEmpty(mMobile)) {
                    T.showToast(context, "请输入银行卡预留手机号");
                } else {
                    mPersonBankCardInfoAuthenticationP.submitPersonBaseInfo(getSubmitRequestMap());
                }

                break;
            case R.id.bankName:
                // The name is cleared before the checks, so a failed check leaves it empty; only a
                // successful lookup in processBankInfoResult fills it again.
                bankName.setText("");
                String num = bankAccountEdt.getText().toString().trim();
                if (num.isEmpty()) {
                    showTs("请输入您的银行卡号");
                } else {
                    // The number must pass StringUtils.checkBankCard before a lookup is sent; the
                    // scanner path in onActivityResult skips this check.
                    if (!StringUtils.checkBankCard(num)) {
                        showTs("请输入正确的银行卡号");
                    } else {
                        mPersonBankCardInfoAuthenticationP.getBankAccount(getBankNameMap(num),num);
                    }
                }
                break;
        }
    }

    /**
     * Shows the choose_bank layout in a CustomDialog. The dialog is kept in a field so the
     * iv_cancel listener can dismiss it.
     */
    private void ShowChooseBankListDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_choose_bank, null);
        dialog = new CustomDialog.Builder(context)
                .cancelTouchout(true)
                .view(dialogView)     //  自定义布局
                .heightDimenRes(R.dimen.dialog_online_service_height)
                .widthDimenRes(R.dimen.dialog_online_service_width)
                .style(R.style.Dialog)
                .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }


    private void requestCameraPerm() {
        // Before API 23, camera permission is granted at install time, so the scanner opens
        // without a prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //验证是否许可权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, EXTERNAL_STORAGE_REQ_CAMERA_CODE);
            } else {
                enterNextPage();
            }
        } else {
            enterNextPage();
        }
    }


    /**
     * The scanner's result comes back to onActivityResult under INTO_IDCARDSCAN_PAGE.
     */
    private void enterNextPage() {
        Intent intent = new Intent(this, BankCardScanActivity.class);
        intent.putExtra("key_isdebuge", isDebuge);
        intent.putExtra("key_isallcard", isAllCard);
        startActivityForResult(intent, INTO_IDCARDSCAN_PAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE) {
            // An empty grantResults array means the request was interrupted, so it is treated like
            // a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                T.showToast(this,"获取相机权限失败");
            } else {
                enterNextPage();
            }
        }else if(requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE_MEG_LIVE){
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                T.showToast(this,"获取相机权限失败");
            }
        }
    }


    public void processInitResult(PersonBankCardInfoEntity entity) {
        if (entity != null) {
            entity.getData();
        }
    }

    /**
     * Code 0 opens the SMS screen with the returned requestno, and with type "1", which makes that
     * screen send opt "228"; any other code shows the server's message.
     */
    public void processGetMsgCodeResult(MessageCallBackModel baseModel) {
        if (baseModel.getCode() == 0) {
            Router.newIntent(context).to(BankCardAuthentionMessageActivity.class).putString("requestno", baseModel.getData().requestno)
                    .putString("title", "银行卡认证").putString("type", "1").requestCode(REQUEST_CODE).launch();
        } else {
            T.showShort(context, baseModel.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For REQUEST_CODE, RESULT_CANCELED ends the whole flow and notifies subscribers through
        // the bus.
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE) {
            BusProvider.getBus().post(new BusAuthentication());
            finish();
        }else if(resultCode == RESULT_OK && requestCode == INTO_IDCARDSCAN_PAGE){
            data.getStringExtra("filePath");
            final String bankNum = data.getStringExtra("bankNum");
            data.getStringExtra("confidence");
            if (!StringUtils.isEmpty(bankNum)){
                mPersonBankCardInfoAuthenticationP.getBankAccount(getBankNameMap(bankNum),bankNum);
            }
        }
    }
    @Override
    public void progressProtocloResult(ProtocolBean model) {
        if (model != null) {
            mProtocolData = model.getData();
            // The protocol title is shown wrapped in 《》 book-title marks.
            tv_protocol.setText("《" + mProtocolData.title + "》");
        }
    }
    /**
     * Builds the initial data request: opt "208" plus the encrypted user id.
     */
    public Map<String, String> getInitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "208");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return map;
    }

    /**
     * Builds the bank lookup request: opt "226" plus the raw card number.
     */
    public Map<String, String> getBankNameMap(String bankAccount) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "226");
        map.put("bankAccount", bankAccount);
        return map;
    }

    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "207");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        // The checkbox only sets isAgreement to "agree" or "notAgree"; an unchecked box does not
        // block the submit.
        map.put("isAgreement", checkProtol.isChecked() ? "agree" : "notAgree");
        map.put("bankCompany", mBank_name);
        map.put("bankAddr", mBankAddr);
        map.put("reserveMobile", mMobile);
        map.put("bankAccount", mBankAcct);
        map.put("deviceType", "1");
        return map;
    }


    //返回 银行卡相关信息
    public void processBankInfoResult(BankAccountInfoEntity model,String bankNumber) {
        if (model != null) {
            mData = model.getData();
            // On "0" the account field is overwritten with bankNumber (for example a scanned
            // number) and the bank name is shown; any other value clears both fields and shows an
            // unsupported-bank toast.
            if (mData.isAvailable.equals("0")) {
                bankAccountEdt.setText(bankNumber);
                bankName.setText(mData.bankName);
            } else {
                bankAccountEdt.setText("");
                bankName.setText("");
                showTs("暂不支持此银行");

            }
        }
    }

    //返回 支持银行列表
    public void processBankCardListResult(BankListSupportBean model) {
        if (model != null) {
            // Clearing before addAll means each reply replaces the list instead of adding to it.
            bankListData.clear();
            bankListData.addAll(model.getData().getBankList());
            bankListAdapter.notifyDataSetChanged();
        }
    }
}
