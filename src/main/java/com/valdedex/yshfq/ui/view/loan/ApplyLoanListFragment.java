/*
 * Drives the loan home tab by fetching index data through the presenter and then filling a looping
 * banner, labelling the apply button by loan status and, for a logged-in user, raising a rejection
 * dialog for the first rejected info section. A new request goes out on every resume, on
 * swipe-to-refresh, and when most of the bus events subscribed in BusRefershData arrive.
 * processData, processErrorData and the submit-result handlers are the public entry points for
 * responses. The apply button routes on the mVerb and mData stored by the latest processData call,
 * so its behaviour always reflects the last successful response.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseFragment;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.base.WebViewAuthActivity;
import com.valdedex.yshfq.busevent.BusApplyBorrow;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.busevent.BusPrepareSign;
import com.valdedex.yshfq.busevent.BusRefershIndex;
import com.valdedex.yshfq.busevent.BusSignInsure;
import com.valdedex.yshfq.busevent.CreditEvent;
import com.valdedex.yshfq.busevent.LoginEvent;
import com.valdedex.yshfq.busevent.LoginoutEvent;
import com.valdedex.yshfq.model.ApplyIndexLoanModel;
import com.valdedex.yshfq.model.OnLineServiceModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.ApplyIndexLoanP;
import com.valdedex.yshfq.ui.view.accountcenter.activity.MyLoanBillActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.AuthenticationCenterActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ProfessionInfoActivity;
import com.valdedex.yshfq.ui.view.loan.activity.AppStoreActivity;
import com.valdedex.yshfq.ui.view.loan.activity.BorrowDetailActivity;
import com.valdedex.yshfq.ui.view.loan.activity.ContactsActivity;
import com.valdedex.yshfq.ui.view.loan.activity.CreditActivity;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.utils.AppUtils;
import com.valdedex.yshfq.utils.ButtonUtils;
import com.valdedex.yshfq.utils.ImageUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;
import com.valdedex.yshfq.utils.TitleManager;
import com.valdedex.yshfq.widget.CommonDialog;
import com.valdedex.yshfq.widget.CustomDialog;
import com.valdedex.yshfq.widget.NoScrollViewPager;
import com.valdedex.yshfq.widget.PercentView;
import com.valdedex.yshfq.widget.ShoveDialog;
import com.valdedex.yshfq.widget.loopindicator.AutoLoopViewPager;
import com.valdedex.yshfq.widget.loopindicator.CirclePageIndicator;
import com.zhy.autolayout.AutoFrameLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * View fields are bound by ButterKnife from R.id values, and the status fields below are
 * overwritten on each processData call.
 */
public class ApplyLoanListFragment extends BaseFragment {

    /**
     * Its text follows loanStatus in processData, and its clicks are routed in Onclick using the
     * same status codes.
     */
    @BindView(R.id.btn_apply)
    Button btn_apply;
    /**
     * Assigned from getP() in initData, and the guarded bus handlers check it for null before
     * sending a request.
     */
    private ApplyIndexLoanP mP;
    /**
     * Null until the first non-null model reaches processData, then replaced on each one. It is
     * read for loanStatus and loanRecordId by the apply click and by the credit and sign-insure
     * submissions.
     */
    private ApplyIndexLoanModel.ApplyIndexloanData mData;
    private OnLineServiceModel.OnlineService mOnlineService;
    /**
     * Holds the rejection dialog last shown, so the next processData can dismiss it before opening
     * another and repeated refreshes don't stack dialogs.
     */
    Dialog refuseDialog;
    //认证信息
    private ApplyIndexLoanModel.AuthData mVerb;

    double incomeAmt;
    double interestAmt;

    //个人信息是否预整
    public int person_info_status;
    public int work_info_status;
    public int contacts_info_status;
    //驳回原因
    public String person_info_reject_reason;
    public String work_info_reject_reason;
    public String contacts_info_reject_reason;
    /**
     * Taken from the response and sent, together with loanRecordId, in the credit submission made
     * by the CreditEvent handler.
     */
    public String signToken;

    /**
     * Carousel list from the latest response. ImageAdapter copies it into its own list, so later
     * changes to this list don't reach the pager.
     */
    private List<ApplyIndexLoanModel.BannerData> mBannerDatas;

    @BindView(R.id.autoLoop)
    AutoLoopViewPager mAutoLoop;
    @BindView(R.id.indy)
    CirclePageIndicator mIndy;
    @BindView(R.id.slideLy)
    AutoFrameLayout mSlideLy;
    /**
     * Replaced with a fresh adapter on every processData call, which also restarts the adapter's
     * view ids at 100.
     */
    private ImageAdapter imageAdapter;
    private int checkedPosition = 0;
    @BindView(R.id.percent_view)
    PercentView percent_view;
    @BindView(R.id.tv_phone_name)
    TextView tv_phone_name;

    private int mProgress;
    /**
     * Set to true when READ_PHONE_STATE is already granted, granted at the prompt, or the OS is
     * below M, and set to false when the prompt is denied.
     */
    private boolean phoneStateGranted;
    private String mPhoneBrand;
    private String mPhoneModel;

    private CustomDialog dialog;
    /**
     * Resolved from the host activity's view hierarchy rather than this fragment's root, and is
     * null if the activity layout has no view with that id. The repayment case switches it to page
     * 1.
     */
    NoScrollViewPager mViewPager;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_loan_list;
    }

    @Override
    public ApplyIndexLoanP newP() {
        return new ApplyIndexLoanP();
    }

    /**
     * Pull-to-refresh reissues the index request. The spinner is stopped by processData or
     * processErrorData, whichever handles the outcome.
     */
    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendRequest();
            }
        });
    }

    /**
     * mP is assigned before initRefreshLayout and the bus subscriptions, both of which can call
     * sendRequest on mP. The percent view is given a fixed 50.0 here and is not changed anywhere
     * else in this fragment.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        new TitleManager(rootView).setTitleTxt(R.string.index_pager);
        percent_view.setPercent(50.0);
        mViewPager = getActivity().findViewById(R.id.viewpager);
        //获取手机权限.....
        requestPermission();
        mP = getP();
        initRefreshLayout();
        BusRefershData();
    }

    /**
     * Reloads on every resume, so coming back from any launched screen (auth steps, login, web
     * views, bills) refreshes the status and the button.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendRequest();
    }

    /**
     * On M and later, an ungranted READ_PHONE_STATE is requested with code 1 and the device label
     * is filled later in onRequestPermissionsResult. Otherwise the label is filled at once. Below
     * M there are no runtime permissions, so the permission counts as granted.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Using the fragment's requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult, where it is matched by code 1.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            } else {
                phoneStateGranted = true;
                mPhoneBrand = AppUtils.getPhoneBrand();
                mPhoneModel = AppUtils.getPhoneModel();
                tv_phone_name.setText("检测到您的机型：" + mPhoneBrand + "-" + mPhoneModel);
            }
        } else {
            phoneStateGranted = true;
            mPhoneBrand = AppUtils.getPhoneBrand();
            mPhoneModel = AppUtils.getPhoneModel();
            tv_phone_name.setText("检测到您的机型：" + mPhoneBrand + "-" + mPhoneModel);
        }
    }

    /**
     * Only request code 1 is handled. An empty grantResults array, as delivered when the prompt is
     * cancelled, takes the denied branch and sets the denial label.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPhoneBrand = AppUtils.getPhoneBrand();
                    mPhoneModel = AppUtils.getPhoneModel();
                    phoneStateGranted = true;
                    tv_phone_name.setText("检测到您的机型：" + mPhoneBrand + "-" + mPhoneModel);
                } else {
                    T.showToast(context, "权限被拒绝了");
                    tv_phone_name.setText("获取手机信息权限被拒绝");
                    phoneStateGranted = false;
                }
                break;
            default:
        }
    }

    /**
     * Only stops the refresh spinner. The previous mData and mVerb stay in place, so the button
     * keeps routing on the last good response.
     */
    public void processErrorData() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Every refresh path goes through here, handing the presenter the parameter map built by
     * NetParameter.getIndexBorrowMap.
     */
    private void sendRequest() {
        mP.getApplyIndexLoanData(NetParameter.getIndexBorrowMap());
    }

    /**
     * ButtonUtils drops rapid repeat clicks. Applying needs both a logged-in user and loaded
     * verification data, and otherwise goes to login. The verification flags are checked in a
     * fixed order, and each must equal 1. The first failing flag picks the screen, so idNumberVerb
     * 1 with personVerb 0 opens BasicInfoActivity even when workVerb is also 0.
     */
    @OnClick({R.id.btn_apply, R.id.iv_phone_store})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply://申请借款
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (BaseApplication.getInstance().isUserLogin() && mVerb != null) {
                        //判断实名认证信息
                        if (mVerb.idNumberVerb != 1) {
                            Router.newIntent(context).to(IdCardAuthenticationActivity.class).launch();
                            //判断基本认证信息
                        } else if (mVerb.personVerb != 1) {
                            Router.newIntent(context).to(BasicInfoActivity.class).launch();
                        } else if (mVerb.workVerb != 1) {
                            Router.newIntent(context).to(ProfessionInfoActivity.class).launch();
                        } else if (mVerb.bankVerb != 1 || mVerb.mobileVerb != 1 || mVerb.zmxyVerb != 1) {
                            //其它信息是否认证完成
                            Router.newIntent(context).to(AuthenticationCenterActivity.class).launch();
                        } else if (mVerb.contactListVerb != 1) {
                            showCotactsAuth();
                        } else {
                            // The loan status is consulted only once every verification passes,
                            // and its cases match the labels set in processData. Status -1 or 0
                            // opens a new borrow, 1 or 2 opens the bill, 5 moves the host pager to
                            // page 1, 6 does nothing, 7 submits the sign-insure request, and 8
                            // opens CreditActivity with loanRecordId. Any other value takes no
                            // action.
                            switch (mData.loanStatus) {
                                case -1:
                                case 0:
                                    Router.newIntent(context).to(BorrowDetailActivity.class).launch();
                                    break;
                                case 1:
                                    //审核中....
                                    Router.newIntent(context).to(MyLoanBillActivity.class).launch();
                                    break;
                                case 2:
                                    Router.newIntent(context).to(MyLoanBillActivity.class).launch();
                                    break;
                                case 5:
                                    //还款
                                    mViewPager.setCurrentItem(1);
                                    break;
                                case 6:
                                    break;
                                case 7:
                                    //签约投保
                                    mP.sendSignInsureSubMitRequest(NetParameter.getSignInsureSubmitMap("1", mData.loanRecordId));
                                    break;
                                case 8:
                                    //授信
                                    Router.newIntent(context)
                                            .to(CreditActivity.class)
                                            .putString("loanRecordId", mData.loanRecordId)
                                            .launch();
                                    break;
                                default:
                            }
                        }
                    } else {
                        Router.newIntent(context).to(LoginActivity.class).launch();
                    }
                }
                break;
            case R.id.iv_phone_store:
                //应用商店排名
                Router.newIntent(context).to(AppStoreActivity.class).launch();
                break;
        }
    }

    /**
     * 显示认证...
     */
    private void showCotactsAuth() {
        // A single-button dialog whose positive click opens the contacts screen and then
        // dismisses. The local is final so the anonymous listener can reach it, and it shadows the
        // dialog field.
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage("您尚未认证紧急联系人，请先完成认证即可进行借款。")
                .setTitle("认证提示")
                .setImageResId(R.mipmap.delete)
                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                Router.newIntent(context).to(ContactsActivity.class).launch();
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onProtocolClick() {

            }
        }).show();
    }

    /**
     * A null model only stops the spinner. Otherwise each call rebuilds the banner adapter and
     * restarts auto-scroll on a 5000 ms interval, copies the verification and rejection fields,
     * sets the button label and shows at most one rejection dialog. The order of these steps lets
     * the label and the dialog use the values copied just before them.
     */
    public void processData(ApplyIndexLoanModel model) {
        swipeRefreshLayout.setRefreshing(false);
        if (model != null) {
            mData = model.getData();
            mBannerDatas = mData.carouselList;

            imageAdapter = new ImageAdapter(mBannerDatas);
            mAutoLoop.setAdapter(imageAdapter);
            mAutoLoop.setBoundaryCaching(true);
            mAutoLoop.setAutoScrollDurationFactor(10.0); // 切换屏幕速度
            mAutoLoop.setInterval(5000);
            mAutoLoop.startAutoScroll();
            // The indicator is attached after the new adapter is set, so its page count matches
            // the current banner list.
            mIndy.setViewPager(mAutoLoop);
            mSlideLy.requestFocus();

            mVerb = mData.verb;
            person_info_status = mData.person_info_status;
            person_info_reject_reason = mData.person_info_reject_reason;
            work_info_status = mData.work_info_status;
            work_info_reject_reason = mData.work_info_reject_reason;
            contacts_info_status = mData.contacts_info_status;
            contacts_info_reject_reason = mData.contacts_info_reject_reason;
            signToken = mData.signToken;
            // Logged-out users get the login label whatever loanStatus is. A status outside the
            // listed cases leaves the previous text unchanged.
            if (BaseApplication.getInstance().isUserLogin()) {
                switch (mData.loanStatus) {
                    case -1:
                    case 0:
                        btn_apply.setText("立即申请");
                        break;
                    case 1:
                        //审核中....
                        btn_apply.setText("审核中");
                        break;
                    case 2:
                        btn_apply.setText("放款中");
                        break;
                    case 5:
                        btn_apply.setText("立即还款");
                        break;
                    case 6:
                        btn_apply.setText("立即申请");
                        break;
                    case 7:
                        btn_apply.setText("立即投保");
                        break;
                    case 8:
                        btn_apply.setText("签约");
                        break;
                    default:
                }
            } else {
                btn_apply.setText("立即登录");
            }



            if (BaseApplication.getInstance().isUserLogin()) {
                // Only a status of 1 counts as rejected, with personal info taking priority over
                // work and work over contacts. If several sections are rejected, only the first is
                // shown, and the next appears only in a response where the earlier ones are no
                // longer 1.
                if (person_info_status == 1) {   //1 false 驳回
                    // The showing dialog is dismissed before the reference is replaced, so refresh
                    // after refresh leaves only one rejection dialog on screen.
                    if (refuseDialog != null && refuseDialog.isShowing()) {
                        refuseDialog.dismiss();
                    }
                    refuseDialog = ShoveDialog.showMessageDialog(context,
                            "驳回原因" + person_info_reject_reason + ",请重新填写资料", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The personal-info screen opens with isModify and isFromAuth,
                                    // the work screen opens with no extras, and the contacts
                                    // screen opens with isModify only.
                                    Router.newIntent(context).putBoolean("isModify", true)
                                            .putBoolean("isFromAuth", true).to(BasicInfoActivity.class).launch();
                                }
                            }, "审核驳回");
                } else if (work_info_status == 1) {
                    //职业
                    if (refuseDialog != null && refuseDialog.isShowing()) {
                        refuseDialog.dismiss();
                    }
                    refuseDialog = ShoveDialog.showMessageDialog(context,
                            "驳回原因" + work_info_reject_reason + ",请重新填写资料", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Router.newIntent(context).to(ProfessionInfoActivity.class).launch();
                                }
                            }, "审核驳回");
                } else if (contacts_info_status == 1) {
                    //紧急联系人
                    if (refuseDialog != null && refuseDialog.isShowing()) {
                        refuseDialog.dismiss();
                    }
                    refuseDialog = ShoveDialog.showMessageDialog(context,
                            "驳回原因" + contacts_info_reject_reason + ",请重新填写资料", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Router.newIntent(context).
                                            putBoolean("isModify", true).
                                            to(ContactsActivity.class).launch();
                                }
                            }, "审核驳回");
                }
            }
        }
    }

    public void processOnlineService(OnLineServiceModel model) {
        // Dereferences the model directly, so it must be non-null, and the stored data is kept in
        // mOnlineService.
        mOnlineService = model.getData();
    }

    /**
     * An empty URL shows the model's message and posts BusSignInsure(0), which this fragment's own
     * subscription turns into an index refresh. A non-empty URL opens in WebViewAuthActivity with
     * a title and type 0.
     */
    public void processSignInsureSubmitResult(SignInsureSubmitModel model) {
        if (StringUtils.isEmpty(model.getUrl())) {
            T.showShort(context, model.getMsg());
            BusProvider.getBus().post(new BusSignInsure(0));
        } else {
            Router.newIntent(context).putString("title", "签约投保")
                    .putString("html", model.getUrl())
                    .putInt("type", 0)
                    .to(WebViewAuthActivity.class).launch();
        }
    }

    /**
     * An empty URL shows the message and posts BusPrepareSign(0), which triggers a refresh here. A
     * URL equal to "test" skips the web step and sends the sign-insure request directly for the
     * current loanRecordId. Any other URL opens in WebViewAuthActivity carrying loanRecordId.
     */
    public void processApplyCredirSubmitResult(SignInsureSubmitModel model) {
        if (StringUtils.isEmpty(model.getUrl())) {
            T.showShort(context, model.getMsg());
            BusProvider.getBus().post(new BusPrepareSign(0));
        } else {
            if ("test".equals(model.getUrl())) {
                mP.sendSignInsureSubMitRequest(NetParameter.getSignInsureSubmitMap("1", mData.loanRecordId));
            } else {
                Router.newIntent(context).putString("title", "申请授信")
                        .putString("html", model.getUrl())
                        .putInt("type", 0)
                        .putString("loanRecordId", mData.loanRecordId)
                        .to(WebViewAuthActivity.class)
                        .launch();
            }
        }
    }


    /**
     * Every subscription, kept until the fragment is destroyed, leads to a new index request. The
     * guarded handlers skip the request when the presenter is missing or the activity is
     * finishing; the login and logout handlers always send it.
     */
    private void BusRefershData() {
        //登录成功刷新...
        BusProvider.getBus().toFlowable(LoginEvent.class)
                .compose(this.<LoginEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        Log.d("TAG", "登录成功。。。");
                        // Runs without the presenter and activity checks that the later handlers
                        // use.
                        sendRequest();
                    }
                });
        //退出登录刷新...
        BusProvider.getBus().toFlowable(LoginoutEvent.class)
                .compose(this.<LoginoutEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<LoginoutEvent>() {
                    @Override
                    public void accept(LoginoutEvent logoutEvent) throws Exception {
                        Log.d("TAG", "退出登录。。。");
                        sendRequest();
                    }
                });
        //授权成功...
        BusProvider.getBus().toFlowable(BusAuthentication.class)
                .compose(this.<BusAuthentication>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusAuthentication>() {
                    @Override
                    public void accept(BusAuthentication event) throws Exception {
                        // The handler reads the same fields that sendRequest and the activity
                        // lookups depend on, so the request is skipped once the host is gone or
                        // finishing.
                        if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                            sendRequest();
                        }
                    }
                });
        //申请成功刷新...
        BusProvider.getBus().toFlowable(BusApplyBorrow.class)
                .compose(this.<BusApplyBorrow>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusApplyBorrow>() {
                    @Override
                    public void accept(BusApplyBorrow event) throws Exception {
                        Log.d("TAG", "申请借款。。。");
                        if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                            sendRequest();
                        }
                    }
                });
        //签约成功刷新...
        BusProvider.getBus().toFlowable(BusPrepareSign.class)
                .compose(this.<BusPrepareSign>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusPrepareSign>() {
                    @Override
                    public void accept(BusPrepareSign event) throws Exception {
                        Log.d("TAG", "申请借款。。。");
                        if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                            sendRequest();
                        }
                    }
                });
        //签约成功...
        BusProvider.getBus().toFlowable(BusSignInsure.class)
                .compose(this.<BusSignInsure>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusSignInsure>() {
                    @Override
                    public void accept(BusSignInsure signInsure) throws Exception {
                        Log.d("TAG", "签约成功--到借款页面。。。");
                        if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                            sendRequest();
                        }
                    }
                });
        //刷新首页...
        BusProvider.getBus().toFlowable(BusRefershIndex.class)
                .compose(this.<BusRefershIndex>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BusRefershIndex>() {
                    @Override
                    public void accept(BusRefershIndex refersh) throws Exception {
                        Log.d("TAG", "刷新首页。。。");
                        if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                            sendRequest();
                        }
                    }
                });
        //请求授信接口
        BusProvider.getBus().toFlowable(CreditEvent.class)
                .compose(this.<CreditEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<CreditEvent>() {
                    @Override
                    public void accept(CreditEvent creditEvent) throws Exception {
                        Log.d("TAG", "请求授信接口");
                        if (mP != null && getActivity() != null && !getActivity().isFinishing()) {
                            // Unlike the other handlers, this one submits a credit application
                            // instead of refreshing. It reads loanRecordId from mData, so index
                            // data must already have been loaded, and it passes the activity
                            // carried by the event on to the presenter.
                            CreditActivity creditActivity = creditEvent.getV();
                            mP.sendApplyCreditSubMitRequest(NetParameter.getApplyCreditSubmitMap(mData.loanRecordId, signToken), creditActivity);
                        }
                    }
                });
    }


    /**
     * Holds its own copy of the banners, and a null list gives zero pages. ImageViews are recycled
     * through a queue: destroyItem pushes removed views and instantiateItem polls before creating
     * a new one. New views take ids counting up from 100, so ids are unique among this adapter's
     * views.
     */
    class ImageAdapter extends PagerAdapter {
        private int nextId = 100;
        private Queue<View> views = new LinkedList<View>();
        private final List<ApplyIndexLoanModel.BannerData> data = new ArrayList<ApplyIndexLoanModel.BannerData>();

        public ImageAdapter(List<ApplyIndexLoanModel.BannerData> banners) {
            if (null != banners) {
                data.addAll(banners);
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // poll returns null on an empty queue, which signals that a fresh view must be built.
            ImageView imageView = (ImageView) views.poll();
            if (imageView == null) {
                imageView = new ImageView(context);
                // Each banner fills the pager in both directions.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setId(nextId++);
            }
            // The scale type and image are set on every call, including on recycled views that
            // still show an earlier banner.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // imgUrl is appended to the service root URL, so the banner data carries a path
            // relative to that root.
            String imgUrl = ServiceConfig.getRootUrl() + data.get(position).imgUrl;
            Log.d("TAG", imgUrl);
            ImageUtils.setImageViewBitmap(getActivity(), imgUrl,
                    imageView, R.drawable.drawable_loading, R.mipmap.banenr);
            // Only banners with a non-empty jumpUrl get a listener, which opens that URL in
            // WebViewActivity titled with the app name.
            if (!StringUtils.isEmpty(data.get(position).jumpUrl)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .to(WebViewActivity.class)
                                .putString("html", data.get(position).jumpUrl)
                                .putString("title", context.getResources().getString(R.string.app_name))
                                .launch();
                    }
                });
            }
            container.addView(imageView);
            // isViewFromObject compares by identity, so the object returned here must be the view
            // itself.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView image = (ImageView) object;
            // Removed views go back into the queue and are reused by the next instantiateItem
            // before any new view is created.
            views.add(image);
            container.removeView(image);
        }
    }
}
