/*
 * Shows the signed-in user's account summary and routes taps on its entries to other screens. The
 * summary covers available and total quota, a usage bar, the masked phone number, the avatar, an
 * unread-message dot and coupon counts. sendRequest asks the AccountCenterInitP presenter for the
 * customer data. processData and processErrorData are the entry points for a finished request, and
 * both stop the pull-to-refresh spinner. A request goes out at startup when an encrypted user id
 * is stored, on pull-to-refresh, and whenever a login, message-read or refresh event appears on
 * the shared bus, so mP must be assigned in initData before any of these fire.
 */
package com.valdedex.yshfq.ui.view.accountcenter.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseTakePhotoFragment;
import com.valdedex.yshfq.busevent.BusMessageRead;
import com.valdedex.yshfq.busevent.BusRefershMine;
import com.valdedex.yshfq.busevent.LoginEvent;
import com.valdedex.yshfq.model.CustomerMainBean;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.AccountCenterInitP;
import com.valdedex.yshfq.ui.view.accountcenter.activity.ActivityCenterActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.AuthencetionRecordActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.InviteFriendsActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.MyLoanBillActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.SettingActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.AuthenticationCenterActivity;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.ui.view.main.activity.MyMessageActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.HelpCenterActivity;
import com.valdedex.yshfq.utils.ImageUtils;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.widget.CircleImageView;

import io.reactivex.functions.Consumer;

/**
 * Extends BaseTakePhotoFragment, which supplies the inherited selectHeadImg used for the avatar
 * tap and the updateUI hook overridden at the end.
 */
public class AccountCenterFragment extends BaseTakePhotoFragment {
    /**
     * Cast from getP() in initData and null until then, which is why the refresh-event handler
     * checks it.
     */
    private AccountCenterInitP mP;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_keyong)
    TextView tv_keyong;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_user)
    CircleImageView iv_user;
    @BindView(R.id.iv_red_point)
    ImageView iv_red_point;
    @BindView(R.id.tv_cash_ticket)
    TextView tv_cash_ticket;
    @BindView(R.id.tv_free_interest_ticket)
    TextView tv_free_interest_ticket;
    @BindView(R.id.pb_money)
    ProgressBar pb_money;
    /**
     * Holds the last bean passed to processData; null until the first successful load.
     */
    CustomerMainBean mCustomerMainBean;

    /**
     * Plain factory: no arguments Bundle is set, so the fragment needs nothing from its caller.
     */
    public static AccountCenterFragment getInstance() {
        return new AccountCenterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_account_center;
    }

    /**
     * Always requests with NetParameter.getAccountInitMap(), so every trigger (startup, swipe, bus
     * events) sends the same parameters; it needs mP to be set already.
     */
    public void sendRequest() {
        mP.getCustomerMainData(NetParameter.getAccountInitMap());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only installs the swipe listener; its callback runs sendRequest when the user pulls, by
        // which time mP below has been assigned.
        initRefreshLayout();
        mP = (AccountCenterInitP) getP();
        // The first load is skipped when no encrypted user id is stored, so a signed-out user sees
        // the layout's defaults until a LoginEvent arrives.
        if (!StringUtils.isEmpty(BaseApplication.getInstance().getEncryptedUserId()))
            mP.getCustomerMainData(NetParameter.getAccountInitMap()); // 获取用户信息
        // Each subscription is bound until the fragment's DESTROY event, so these handlers stop
        // receiving bus events once the fragment is destroyed.
        BusProvider.getBus().toFlowable(LoginEvent.class)
                .compose(this.<LoginEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent loginEvent) throws Exception {
                Log.d("TAG", "登录成功。。。");
                // After a login the summary is fetched again for the newly signed-in user.
                sendRequest();
            }
        }));
        BusProvider.getBus().toFlowable(BusMessageRead.class)
                .compose(this.<BusMessageRead>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((new Consumer<BusMessageRead>() {
            @Override
            public void accept(BusMessageRead event) throws Exception {
                Log.d("TAG", "消息已读。。。");
                // Refetching refreshes unReadNotice, which decides the red dot in processData.
                sendRequest();
            }
        }));
        BusProvider.getBus().toFlowable(BusRefershMine.class)
                .compose(this.<BusRefershMine>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((new Consumer<BusRefershMine>() {
            @Override
            public void accept(BusRefershMine event) throws Exception {
                Log.d("TAG", "刷新我的页面。。。");
                // Unlike the other two handlers, this one sends only while the presenter exists
                // and the host activity is present and not finishing.
                if (mP != null && getActivity() != null && !getActivity().isFinishing())
                    sendRequest();
            }
        }));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public AccountCenterInitP newP() {
        return new AccountCenterInitP();
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendRequest();
            }
        });
    }

    /**
     * Failure path: it only stops the spinner, so the views keep whatever they last showed.
     */
    public void processErrorData() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Success path: stops the spinner, stores the bean, writes each AccountData field into its
     * bound view, then saves the user's name on the BaseApplication instance.
     */
    public void processData(CustomerMainBean mCustomerMainBean) {
        swipeRefreshLayout.setRefreshing(false);
        this.mCustomerMainBean = mCustomerMainBean;
        CustomerMainBean.AccountData data = mCustomerMainBean.getData();
        // Both amounts go through StringUtils.parseAmount and get a 可用额度 (available quota) or 总额度
        // (total quota) label plus a 元 suffix.
        tv_keyong.setText("可用额度：" + StringUtils.parseAmount(data.quota) + "元");
        tv_all.setText("总额度：" + StringUtils.parseAmount(data.totalQuota) + "元");
        // The bar shows quota as a share of totalQuota, scaled by 100 and truncated by the int
        // cast; no bounds are applied here.
        int progress = (int) (data.quota / data.totalQuota * 100.0);
        pb_money.setProgress(progress);
        tv_phone.setText(StringUtils.parse3_4Hint(data.mobile));
        // The avatar URL is the ServiceConfig root joined directly to the relative photo path.
        ImageUtils.setImageViewBitmap(context, ServiceConfig.getRootUrl() + data.photo, iv_user);
        Log.d("TAG", ServiceConfig.getRootUrl() + "/" + data.photo);
        // The red dot appears only when the unread count is above zero; GONE also removes it from
        // the layout.
        iv_red_point.setVisibility(data.unReadNotice > 0 ? View.VISIBLE : View.GONE);
        tv_cash_ticket.setText(String.valueOf(data.cashCouponCount));
        tv_free_interest_ticket.setText(String.valueOf(data.interestTicketCount));
        BaseApplication.getInstance().setUserName(data.name);
    }

    /**
     * Every listed view is gated on login: when BaseApplication reports no logged-in user, any of
     * these taps opens LoginActivity instead of its own target.
     */
    @OnClick({R.id.iv_set, R.id.iv_messsge, R.id.rl_value_voucher, R.id.rl_invite_friends, R.id.ll_discount_coupon, R.id.ll_interest_coupon, R.id.iv_user, R.id.rl_active, R.id.rl_help, R.id.rl_borrow_money_centre, R.id.rl_authencetion_record, R.id.rl_authencetion_centre})
    public void Onclick(View view) {
        if (!BaseApplication.getInstance().isUserLogin()) {
            Router.newIntent(context)
                    .to(LoginActivity.class)
                    .launch();
        } else {
            switch (view.getId()) {
                case R.id.iv_set:
                    Router.newIntent(context)
                            .to(SettingActivity.class)
                            .launch();
                    break;
                case R.id.iv_messsge:
                    Router.newIntent(context)
                            .to(MyMessageActivity.class)
                            .launch();
                    break;
                case R.id.iv_user:
                    // Starts the photo selection inherited from BaseTakePhotoFragment.
                    selectHeadImg();
                    break;
                case R.id.ll_discount_coupon:
                    // The cash and interest-free coupon entries open the same
                    // DiscountCouponActivity and differ only in extras. This one passes
                    // activityType "2" with title 现金券 (cash coupon), and the next passes "1" with
                    // 免息券 (interest-free coupon). isFromBorrow_Repayment is false for both.
                    Router.newIntent(context)
                            .to(DiscountCouponActivity.class)
                            .putBoolean("isFromBorrow_Repayment", false)
                            .putString("activityType", "2")
                            .putString("title", "现金券")
                            .launch();
                    break;
                case R.id.ll_interest_coupon:
                    Router.newIntent(context)
                            .to(DiscountCouponActivity.class)
                            .putBoolean("isFromBorrow_Repayment", false)
                            .putString("activityType", "1")
                            .putString("title", "免息券")
                            .launch();
                    break;
                case R.id.rl_borrow_money_centre:
                    Router.newIntent(context)
                            .to(MyLoanBillActivity.class)
                            .launch();
                    break;
                case R.id.rl_authencetion_centre:
                    Router.newIntent(context)
                            .to(AuthenticationCenterActivity.class)
                            .launch();
                    break;
                case R.id.rl_authencetion_record:
                    Router.newIntent(context)
                            .to(AuthencetionRecordActivity.class)
                            .launch();
                    break;
                case R.id.rl_value_voucher:
                    // This entry opens DiscountCouponActivity with no extras, leaving whatever
                    // defaults that activity applies.
                    Router.newIntent(context)
                            .to(DiscountCouponActivity.class)
                            .launch();
                    break;
                case R.id.rl_invite_friends:
                    Router.newIntent(context)
                            .to(InviteFriendsActivity.class)
                            .launch();
                    break;
                case R.id.rl_active:
                    Router.newIntent(context)
                            .to(ActivityCenterActivity.class)
                            .launch();
                    break;
                case R.id.rl_help:
                    Router.newIntent(context)
                            .to(HelpCenterActivity.class)
                            .launch();
                    break;
            }
        }
    }

    /**
     * Runs the base behaviour first, then reloads the avatar from the server root plus fileName;
     * an empty fileName leaves the current image in place.
     */
    @Override
    public void updateUI(String fileName) {
        super.updateUI(fileName);
        Log.d("TAG", fileName);
        if (!StringUtils.isEmpty(fileName)) {
            ImageUtils.setImageViewBitmap(context, ServiceConfig.getRootUrl() + fileName, iv_user);
        }
    }
}
