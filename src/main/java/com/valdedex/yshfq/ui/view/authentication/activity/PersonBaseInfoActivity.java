/*
 * Runs a personal-information form for the signed-in user: it loads saved values, lets the user
 * edit them and submits them. initData requests permissions, builds fixed id/name option lists,
 * then has the presenter fetch saved values; these come back through processInitResult, which
 * fills the fields and turns stored ids into labels using those lists. Picker rows open a bottom
 * dialog over one list, keep the chosen id in a field and show its name. Contact icons check
 * READ_CONTACTS, open the system contact picker and read the result through onActivityResult and
 * getPhoneContacts. Save builds a request map from the edit fields plus the stored ids, and
 * processGetMsgCodeResult posts a bus event, shows the server message and closes the screen.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BaseIdName;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.PersonBaseInfoEntity;
import com.valdedex.yshfq.presenter.PersonBaseInfoAuthenticationP;
import com.valdedex.yshfq.utils.L;
import com.valdedex.yshfq.utils.ListUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.widget.DialogManager;
import com.valdedex.yshfq.widget.SelectTypeBaseIdNameBottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The location client, the picker dialog and the selected ids are all held on this activity
 * instance, so every callback below reads and writes the same fields.
 */
public class PersonBaseInfoActivity extends BaseActivity {

    private static final String TAG = "TAG";
    /**
     * The two contact codes serve both as permission request codes and as activity request codes,
     * so onRequestPermissionsResult and onActivityResult each use them to tell contact one from
     * contact two.
     */
    private static final int REQ_CONTACTS_ONE = 16;
    private static final int REQ_CONTACTS_TWO = 17;
    private static final int REQUEST_CODE_CAMERA = 102;
    @BindView(R.id.currentLocationEdt)
    EditText currentLocationEdt;
    @BindView(R.id.contactNameOneTv)
    EditText contactNameOneTv;
    @BindView(R.id.contactMobileOneTv)
    EditText contactMobileOneTv;
    @BindView(R.id.contactNameTwoTv)
    EditText contactNameTwoTv;
    @BindView(R.id.contactMobileTwoTv)
    EditText contactMobileTwoTv;
    @BindView(R.id.detailedAddrEdt)
    EditText detailedAddrEdt;
    @BindView(R.id.livingModeTv)
    TextView livingModeTv;

    @BindView(R.id.livingDurationTv)
    TextView livingDurationTv;

    @BindView(R.id.registeredTypeTv)
    TextView registeredTypeTv;

    @BindView(R.id.marriageTv)
    TextView marriageTv;

    @BindView(R.id.loanPurposeTv)
    EditText loanPurposeTv;

    @BindView(R.id.relationshipOneTv)
    TextView relationshipOneTv;

    @BindView(R.id.relationshipTwoTv)
    TextView relationshipTwoTv;

    @BindView(R.id.isUseCreditCardTv)
    TextView isUseCreditCardTv;

    @BindView(R.id.quotaTv)
    EditText quotaTv;


    /**
     * Replaced by a new dialog on every picker tap, so it only ever refers to the most recently
     * opened picker.
     */
    SelectTypeBaseIdNameBottomDialog mDialog;

    /**
     * Filled in initData before the presenter request is sent; processInitResult and every picker
     * index into these lists, so they must exist before either runs.
     */
    List<BaseIdName> livingModeList;
    List<BaseIdName> livingDurationList;
    List<BaseIdName> registeredTypeList;
    List<BaseIdName> marriageList;
    List<BaseIdName> contactTypeList;
    List<BaseIdName> isUseCreditCardList;

    PersonBaseInfoAuthenticationP mPersonBaseInfoAuthenticationP;


    /**
     * Created only when the location icon is tapped, and created again on each tap; onDestroy
     * stops and destroys whichever instance this field holds at that time.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set by initPermission and by the request-code-1 branch of onRequestPermissionsResult.
     */
    private boolean locationGranted;


    /**
     * The free-text values here only stage the loaded data for display, since getSubmitRequestMap
     * reads the edit fields instead. The seven selection ids (contact types, living mode,
     * duration, registered type, marriage, credit card) are submitted from these fields directly,
     * so an untouched picker sends the loaded id, or null if none was loaded.
     */
    private String presentAddress;
    private String contactNameOne;
    private String contactTypeOne;
    private String contactMobileOne;
    private String contactNameTwo;
    private String contactMobileTwo;
    private String contactTypeTwo;
    private String detailedAddr;
    private String livingMode;
    private String livingDuration;
    private String registeredType;
    private String marriage;
    private String loanPurpose;
    private String isUseCreditCard;
    private String quota;

    @Override
    public int getLayoutId() {
        return R.layout.layout_person_base_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("个人基本信息");
        initPermission();
        initContactType();
        initLivingMode();
        initLivingDuration();
        initRegisteredType();
        initMarriage();
        initUseCreditCard();
        // getP returns the object made by newP, which is why this cast holds.
        mPersonBaseInfoAuthenticationP = (PersonBaseInfoAuthenticationP) getP();
        mPersonBaseInfoAuthenticationP.getPersonBaseInfoInitData(getInitRequestMap());
    }


    /**
     * 根据id在列表中查找对应的名称，找不到时返回空串
     */

    public String getNameFromListWithId(String id, List<BaseIdName> list) {
        // A null or empty id, or a null or empty list, returns "" without scanning, which
        // processInitResult then shows as the "请选择" placeholder.
        if (StringUtils.isEmpty(id) || ListUtils.isEmpty(list))
            return "";
        else {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    return list.get(i).getName();
                }
            }
        }
        return "";
    }

    /**
     * The ids "1" and "2" are what getSubmitRequestMap sends and what processInitResult matches
     * against, so changing an id changes how saved data is shown and what is submitted.
     */
    public void initUseCreditCard() {
        isUseCreditCardList = new ArrayList<>();
        BaseIdName mBaseIdName = new BaseIdName();
        mBaseIdName.setId("1");
        mBaseIdName.setName("使用信用卡");
        isUseCreditCardList.add(mBaseIdName);
        BaseIdName mBaseIdName1 = new BaseIdName();
        mBaseIdName1.setId("2");
        mBaseIdName1.setName("未使用信用卡");
        isUseCreditCardList.add(mBaseIdName1);
    }

    /**
     * Two fixed choices; the index picked in the dialog maps straight to these positions, so
     * reordering entries changes which id a given row submits.
     */
    public void initMarriage() {
        marriageList = new ArrayList<>();
        BaseIdName mBaseIdName = new BaseIdName();
        mBaseIdName.setId("1");
        mBaseIdName.setName("未婚");
        marriageList.add(mBaseIdName);
        BaseIdName mBaseIdName1 = new BaseIdName();
        mBaseIdName1.setId("2");
        mBaseIdName1.setName("已婚");
        marriageList.add(mBaseIdName1);

    }

    /**
     * Same pattern as the other builders: a fresh list on each call, with string ids "1" and "2"
     * paired to their labels.
     */
    public void initRegisteredType() {
        registeredTypeList = new ArrayList<>();
        BaseIdName mBaseIdName = new BaseIdName();
        mBaseIdName.setId("1");
        mBaseIdName.setName("农村");
        registeredTypeList.add(mBaseIdName);
        BaseIdName mBaseIdName1 = new BaseIdName();
        mBaseIdName1.setId("2");
        mBaseIdName1.setName("城市");
        registeredTypeList.add(mBaseIdName1);

    }

    /**
     * Three choices with ids "1" to "3"; a loaded id outside that range gets no label and shows
     * the placeholder.
     */
    public void initLivingDuration() {
        livingDurationList = new ArrayList<>();
        BaseIdName mBaseIdName = new BaseIdName();
        mBaseIdName.setId("1");
        mBaseIdName.setName("一年以内");
        livingDurationList.add(mBaseIdName);
        BaseIdName mBaseIdName1 = new BaseIdName();
        mBaseIdName1.setId("2");
        mBaseIdName1.setName("三年以内");
        livingDurationList.add(mBaseIdName1);
        BaseIdName mBaseIdName2 = new BaseIdName();
        mBaseIdName2.setId("3");
        mBaseIdName2.setName("三年以上");
        livingDurationList.add(mBaseIdName2);

    }

    /**
     * Three choices with ids "1" to "3", used by the living-mode picker and by processInitResult.
     */
    public void initLivingMode() {
        livingModeList = new ArrayList<>();
        BaseIdName mBaseIdName = new BaseIdName();
        mBaseIdName.setId("1");
        mBaseIdName.setName("出租屋");
        livingModeList.add(mBaseIdName);
        BaseIdName mBaseIdName1 = new BaseIdName();
        mBaseIdName1.setId("2");
        mBaseIdName1.setName("宿舍");
        livingModeList.add(mBaseIdName1);
        BaseIdName mBaseIdName2 = new BaseIdName();
        mBaseIdName2.setId("3");
        mBaseIdName2.setName("自家");
        livingModeList.add(mBaseIdName2);

    }

    /**
     * Nine choices with ids "1" to "9". One list is shared by both relationship pickers, so
     * contact one and contact two always offer the same options.
     */
    public void initContactType() {
        contactTypeList = new ArrayList<>();
        BaseIdName mBaseIdName = new BaseIdName();
        mBaseIdName.setId("1");
        mBaseIdName.setName("父亲");
        contactTypeList.add(mBaseIdName);
        BaseIdName mBaseIdName1 = new BaseIdName();
        mBaseIdName1.setId("2");
        mBaseIdName1.setName("母亲");
        contactTypeList.add(mBaseIdName1);
        BaseIdName mBaseIdName2 = new BaseIdName();
        mBaseIdName2.setId("3");
        mBaseIdName2.setName("兄弟");
        contactTypeList.add(mBaseIdName2);
        BaseIdName mBaseIdName3 = new BaseIdName();
        mBaseIdName3.setId("4");
        mBaseIdName3.setName("姐妹");
        contactTypeList.add(mBaseIdName3);

        BaseIdName mBaseIdName4 = new BaseIdName();
        mBaseIdName4.setId("5");
        mBaseIdName4.setName("子女");
        contactTypeList.add(mBaseIdName4);


        BaseIdName mBaseIdName5 = new BaseIdName();
        mBaseIdName5.setId("6");
        mBaseIdName5.setName("配偶");
        contactTypeList.add(mBaseIdName5);


        BaseIdName mBaseIdName6 = new BaseIdName();
        mBaseIdName6.setId("7");
        mBaseIdName6.setName("同事");
        contactTypeList.add(mBaseIdName6);


        BaseIdName mBaseIdName7 = new BaseIdName();
        mBaseIdName7.setId("8");
        mBaseIdName7.setName("同学");
        contactTypeList.add(mBaseIdName7);
        BaseIdName mBaseIdName8 = new BaseIdName();
        mBaseIdName8.setId("9");
        mBaseIdName8.setName("其他");
        contactTypeList.add(mBaseIdName8);

    }

    @OnClick({R.id.iv_address,
            R.id.livingModeLayout,
            R.id.livingDurationLayout,
            R.id.registeredTypeLayout,
            R.id.marriageLayout,
            R.id.iv_address1,
            R.id.relationshipOne,
            R.id.relationshipTwo,
            R.id.iv_address2,
            R.id.isUseCreditCardLayout,
            R.id.btnSave})
    void onClick(View v) {
        // Every picker case follows one pattern: the dialog gets a list and a listener, and
        // onSelected receives an index into that same list, so the stored id and the shown label
        // always come from one entry.
        switch (v.getId()) {

            case R.id.iv_address:
                // A fresh client and option object are built on each tap, so options set here
                // apply only to this request.
                mLocationClient = new AMapLocationClient(getApplicationContext());
                mLocationOption = new AMapLocationClientOption();
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置为单次定位
                mLocationOption.setOnceLocation(true);
                // Together with the single-shot setting, this has the client report the newest fix
                // it can get rather than the first one.
                mLocationOption.setOnceLocationLatest(true);
                //设置是否返回地址信息（默认返回地址信息）
                mLocationOption.setNeedAddress(true);
                //设置网络请求超时时间
                mLocationOption.setHttpTimeOut(20000);
                // The cache is turned off so each tap asks for a new position instead of reusing a
                // stored one.
                mLocationOption.setLocationCacheEnable(false);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        Log.d(TAG, aMapLocation.getProvince());
                        Log.d(TAG, aMapLocation.getErrorCode() + "##");
                    }
                });
                break;
            case R.id.btnSave://提交个人信息
                // The map is built at the moment of the tap from whatever the fields and stored
                // ids hold then.
                mPersonBaseInfoAuthenticationP.submitPersonBaseInfo(getSubmitRequestMap());
                break;
            case R.id.livingModeLayout://居住方式
                mDialog = new SelectTypeBaseIdNameBottomDialog(context,
                        livingModeList, new DialogManager.OnSelectedListener() {
                    @Override
                    public void onSelected(int i) {
                        // Stores the id for submission and shows the name; both are read from
                        // entry i so they cannot drift apart.
                        livingMode = livingModeList.get(i).getId();
                        livingModeTv.setText(livingModeList.get(i).getName());
                    }
                });
                mDialog.show();
                break;
            case R.id.livingDurationLayout://居住时长
                mDialog = new SelectTypeBaseIdNameBottomDialog(context,
                        livingDurationList, new DialogManager.OnSelectedListener() {
                    @Override
                    public void onSelected(int i) {
                        // The stored id is sent as "livingDuration" by getSubmitRequestMap.
                        livingDuration = livingDurationList.get(i).getId();
                        livingDurationTv.setText(livingDurationList.get(i).getName());
                    }
                });
                mDialog.show();
                break;
            case R.id.registeredTypeLayout://户籍类型
                mDialog = new SelectTypeBaseIdNameBottomDialog(context,
                        registeredTypeList, new DialogManager.OnSelectedListener() {
                    @Override
                    public void onSelected(int i) {
                        // The stored id is sent as "registeredType" by getSubmitRequestMap.
                        registeredType = registeredTypeList.get(i).getId();
                        registeredTypeTv.setText(registeredTypeList.get(i).getName());
                    }
                });
                mDialog.show();
                break;
            case R.id.marriageLayout://婚姻状况
                mDialog = new SelectTypeBaseIdNameBottomDialog(context,
                        marriageList, new DialogManager.OnSelectedListener() {
                    @Override
                    public void onSelected(int i) {
                        // The stored id is sent as "marriage" by getSubmitRequestMap.
                        marriage = marriageList.get(i).getId();
                        marriageTv.setText(marriageList.get(i).getName());
                    }
                });
                mDialog.show();
                break;
            case R.id.isUseCreditCardLayout://信用卡
                mDialog = new SelectTypeBaseIdNameBottomDialog(context,
                        isUseCreditCardList, new DialogManager.OnSelectedListener() {
                    @Override
                    public void onSelected(int i) {
                        // The stored id is sent as "isUseCreditCard" by getSubmitRequestMap.
                        isUseCreditCard = isUseCreditCardList.get(i).getId();
                        isUseCreditCardTv.setText(isUseCreditCardList.get(i).getName());
                    }
                });
                mDialog.show();
                break;
            case R.id.relationshipOne://关系一
                mDialog = new SelectTypeBaseIdNameBottomDialog(context,
                        contactTypeList, new DialogManager.OnSelectedListener() {
                    @Override
                    public void onSelected(int i) {
                        // Both relationship pickers index contactTypeList, but this one writes
                        // only contactTypeOne and the first relationship label.
                        contactTypeOne = contactTypeList.get(i).getId();
                        relationshipOneTv.setText(contactTypeList.get(i).getName());
                    }
                });
                mDialog.show();
                break;
            case R.id.relationshipTwo://关系二
                mDialog = new SelectTypeBaseIdNameBottomDialog(context,
                        contactTypeList, new DialogManager.OnSelectedListener() {
                    @Override
                    public void onSelected(int i) {
                        // Writes only contactTypeTwo and the second label, so picking here leaves
                        // relationship one as it was.
                        contactTypeTwo = contactTypeList.get(i).getId();
                        relationshipTwoTv.setText(contactTypeList.get(i).getName());
                    }
                });
                mDialog.show();
                break;
            case R.id.iv_address1://联系人1
                // Without READ_CONTACTS, the permission is requested with REQ_CONTACTS_ONE, and
                // onRequestPermissionsResult opens the picker once it is granted. With the
                // permission already held, the picker opens at once.
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonBaseInfoActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, REQ_CONTACTS_ONE);
                } else {
                    // ACTION_PICK on the contacts URI returns the chosen contact's URI in the
                    // result intent, which onActivityResult passes to getPhoneContacts.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQ_CONTACTS_ONE);
                }
                break;
            case R.id.iv_address2://联系人2
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Same flow as contact one, but REQ_CONTACTS_TWO routes the permission result
                    // and the picked contact into the second pair of fields.
                    ActivityCompat.requestPermissions(PersonBaseInfoActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, REQ_CONTACTS_TWO);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQ_CONTACTS_TWO);
                }
                break;
        }
    }

    /**
     * The event is posted before finish so that subscribers are told about the change before this
     * screen closes; the toast shows the server's message text.
     */
    public void processGetMsgCodeResult(BaseModel model) {
        BusProvider.getBus().post(new BusAuthentication());
        T.showShort(context, model.getMsg());
        finish();
    }


    /**
     * The init request carries only an opt value and the encrypted user id; the submit request
     * uses the same user id with a different opt value.
     */
    public Map<String, String> getInitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "111");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return map;
    }

    /**
     * Text fields are read live from the views, while the seven selection values come from the id
     * fields. An id that was never loaded and never picked goes into the map as null.
     */
    public Map<String, String> getSubmitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "112");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("presentAddress", currentLocationEdt.getText().toString());
        map.put("contactNameOne", contactNameOneTv.getText().toString());
        map.put("contactTypeOne", contactTypeOne);
        map.put("contactMobileOne", contactMobileOneTv.getText().toString());
        map.put("contactNameTwo", contactNameTwoTv.getText().toString());
        map.put("contactTypeTwo", contactTypeTwo);
        map.put("contactMobileTwo", contactMobileTwoTv.getText().toString());
        map.put("detailedAddr", detailedAddrEdt.getText().toString());
        map.put("livingMode", livingMode);
        map.put("livingDuration", livingDuration);
        map.put("registeredType", registeredType);
        map.put("marriage", marriage);
        map.put("loanPurpose", loanPurposeTv.getText().toString());
        map.put("isUseCreditCard", isUseCreditCard);
        map.put("quota", quotaTv.getText().toString());
        return map;
    }

    @Override
    public Object newP() {
        return new PersonBaseInfoAuthenticationP();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Copies the loaded values into fields, turns each id into a label through
     * getNameFromListWithId, then fills the views. For example, a marriage id of "2" shows "已婚",
     * while a missing id or one such as "4" that is not in the list shows "请选择".
     */
    public void processInitResult(PersonBaseInfoEntity mPersonBaseInfoEntity) {
        if (mPersonBaseInfoEntity != null) {
            PersonBaseInfoEntity.PersonInfo mPersonInfo = mPersonBaseInfoEntity.getData();

            presentAddress = mPersonInfo.getPresentAddress();
            contactNameOne = mPersonInfo.getContactNameOne();
            // These id fields are what a later save submits unless the user picks something new,
            // so loading sets the default submission as well as the display.
            contactTypeOne = mPersonInfo.getContactTypeOne();
            contactMobileOne = mPersonInfo.getContactMobileOne();
            contactNameTwo = mPersonInfo.getContactNameTwo();
            contactMobileTwo = mPersonInfo.getContactMobileTwo();
            contactTypeTwo = mPersonInfo.getContactTypeTwo();
            detailedAddr = mPersonInfo.getDetailedAddr();
            livingMode = mPersonInfo.getLivingMode();
            livingDuration = mPersonInfo.getLivingDuration();
            registeredType = mPersonInfo.getRegisteredType();
            marriage = mPersonInfo.getMarriage();
            loanPurpose = mPersonInfo.getLoanPurpose();
            isUseCreditCard = mPersonInfo.getIsUseCreditCard();
            quota = mPersonInfo.getQuota();

            // Both contact type ids are looked up in the same shared contactTypeList.
            String livingModeName = getNameFromListWithId(livingMode, livingModeList);
            String livingDurationName = getNameFromListWithId(livingDuration, livingDurationList);
            String registeredTypeName = getNameFromListWithId(registeredType, registeredTypeList);
            String marriageName = getNameFromListWithId(marriage, marriageList);
            String isUseCreditCardName = getNameFromListWithId(isUseCreditCard, isUseCreditCardList);
            String contactTypeOneName = getNameFromListWithId(contactTypeOne, contactTypeList);
            String contactTypeTwoName = getNameFromListWithId(contactTypeTwo, contactTypeList);

            currentLocationEdt.setText(presentAddress);
            detailedAddrEdt.setText(detailedAddr);
            loanPurposeTv.setText(loanPurpose);
            quotaTv.setText(quota);
            contactNameOneTv.setText(contactNameOne);
            contactMobileOneTv.setText(contactMobileOne);
            contactNameTwoTv.setText(contactNameTwo);
            contactMobileTwoTv.setText(contactMobileTwo);
            // Each selection view shows its label when one was found and "请选择" otherwise, so a
            // blank label never appears in place of the prompt.
            if (StringUtils.isEmpty(livingModeName))
                livingModeTv.setText("请选择");
            else
                livingModeTv.setText(livingModeName);

            if (StringUtils.isEmpty(livingDurationName))
                livingDurationTv.setText("请选择");
            else
                livingDurationTv.setText(livingDurationName);

            if (StringUtils.isEmpty(registeredTypeName))
                registeredTypeTv.setText("请选择");
            else
                registeredTypeTv.setText(registeredTypeName);

            if (StringUtils.isEmpty(marriageName))
                marriageTv.setText("请选择");
            else
                marriageTv.setText(marriageName);

            if (StringUtils.isEmpty(isUseCreditCardName))
                isUseCreditCardTv.setText("请选择");
            else
                isUseCreditCardTv.setText(isUseCreditCardName);

            if (StringUtils.isEmpty(contactTypeOneName))
                relationshipOneTv.setText("请选择");
            else
                relationshipOneTv.setText(contactTypeOneName);
            if (StringUtils.isEmpty(contactTypeTwoName))
                relationshipTwoTv.setText("请选择");
            else
                relationshipTwoTv.setText(contactTypeTwoName);
        }

    }


    /**
     * All three permissions must already be granted for locationGranted to be set here; if any one
     * is missing, all three are requested together with code 1.
     */
    private void initPermission() {
        // Below API 23, permissions are granted at install time, so locationGranted is set at once.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                locationGranted = true;
            } else {
                // The literal 1 is the code that onRequestPermissionsResult matches to handle this
                // combined request.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS},
                        1);
            }
        } else {
            locationGranted = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Code 1 asked for three permissions, but locationGranted depends only on the first two
            // results, the two location permissions. The contacts result is not read here.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                locationGranted = true;
            } else {
                locationGranted = false;
            }
        } else if (requestCode == REQ_CONTACTS_ONE || requestCode == REQ_CONTACTS_TWO) {
            // Contact requests ask for a single permission, so index 0 holds its result; on grant
            // the picker opens with the same code it was requested with.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == REQ_CONTACTS_ONE) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQ_CONTACTS_ONE);
                } else if (requestCode == REQ_CONTACTS_TWO) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQ_CONTACTS_TWO);
                }
            } else {
                // 用户拒绝了访问联系人授权，又不再提醒
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    // Opens the app's settings page with the contact request code, so on return
                    // onActivityResult takes the matching contact branch, where it acts only if
                    // data is non-null.
                    if (requestCode == REQ_CONTACTS_ONE) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQ_CONTACTS_ONE);
                    } else if (requestCode == REQ_CONTACTS_TWO) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQ_CONTACTS_TWO);
                    }
                } else {
                    // 拒绝授权
                    T.showShort(context, "权限拒绝");
                }
            }
        }
    }

    //处理联系人
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch acts only when data is non-null, and it fills the name and the mobile field
        // of its own contact pair.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CONTACTS_ONE:
                if (data != null) {
                    // contact[0] holds the display name and contact[1] the first phone number;
                    // either stays null when getPhoneContacts could not read it.
                    String[] contact = getPhoneContacts(data.getData());
                    contactNameOneTv.setText(contact[0]);
                    if (StringUtils.isNotEmpty(contact[1])) {
                        // "+86" is stripped if present, then spaces. "138 0000 1111" and "+86 138
                        // 0000 1111" both become "13800001111". The plus is escaped because
                        // replaceAll takes a regex.
                        if (contact[1].contains("+86")) {
                            contact[1] = contact[1].replaceAll("\\+86", "");
                        }
                        if (contact[1].contains(" ")) {
                            contact[1] = contact[1].replaceAll(" ", "");
                        }
                        // The number is shown after the "+86" and space cleanup, so the mobile
                        // field holds digits without the prefix.
                        contactMobileOneTv.setText(contact[1]);
                    } else {
                        // Clears the mobile field when the picked contact has no number, so a
                        // number from an earlier pick is not left beside the new name.
                        contactMobileOneTv.setText("");
                    }
                }
                break;
            case REQ_CONTACTS_TWO:
                if (data != null) {
                    String[] contact = getPhoneContacts(data.getData());
                    // Fills the second contact's name field; the number handling below mirrors
                    // contact one.
                    contactNameTwoTv.setText(contact[0]);
                    if (StringUtils.isNotEmpty(contact[1])) {
                        // Same cleanup as contact one: "+86" is removed if present, then spaces.
                        if (contact[1].contains("+86")) {
                            contact[1] = contact[1].replaceAll("\\+86", "");
                        }
                        if (contact[1].contains(" ")) {
                            contact[1] = contact[1].replaceAll(" ", "");
                        }
                        // Writes the cleaned number into the second mobile field only.
                        contactMobileTwoTv.setText(contact[1]);
                    } else {
                        // Same reason as contact one: an old number is cleared when the new
                        // contact has none.
                        contactMobileTwoTv.setText("");
                    }
                }
                break;
        }
    }


    /**
     * Makes two queries: the picked contact URI gives the display name and contact _ID from its
     * first row, then the phone table filtered by that _ID gives the number from its first row. It
     * returns a two-element array whose slots stay null where nothing was read.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        // A null cursor is only logged, and the method returns both slots as null.
        if (null == cursor) {
            L.v("cursor.moveToFirst()为空");
        } else if (!cursor.moveToFirst()) {
            L.v("cursor.moveToFirst()为空");
            // An empty result is treated as missing contacts access: the dialog offers to open
            // this app's settings page, and cancelling just closes it.
            AlertDialog mAlertDialog = new AlertDialog.Builder(this).setMessage("app需要开启读取联系人权限").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            }).setNegativeButton("取消", null).create();
            mAlertDialog.show();
        } else if (cursor != null && cursor.moveToFirst()) {
            //取得联系人姓名
            cursor.moveToFirst();
            // The name and _ID both come from the first row of the picked contact's cursor.
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The "=?" placeholder is bound to contactId through the selection arguments, so only
            // phone rows of the picked contact are returned.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    // Only the first phone row is read, so for a contact with several numbers one
                    // of them is used.
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                // The phone cursor is closed after reading, whether or not it had a row.
                phone.close();
            }
            cursor.close();
        } else {
            T.showShort(context, "get Contacts is fail");
        }
        return contact;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
