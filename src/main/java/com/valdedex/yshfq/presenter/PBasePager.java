/*
 * Fetches paged lists for screens built on BasePagerFragment and hands each response back to that
 * fragment. Every load method follows the same path: if NetUtil reports the fragment's activity
 * alive and a network available, it writes the page number and PAGE_SIZE into the caller's map,
 * copies the map into a new one, sends the copy through a NormalApi service call, and subscribes
 * with an ApiSubscriber. Each stream is composed with NormalXApi's transformer and scheduler, then
 * bound to the fragment until its view is destroyed. Success goes to a type-specific method on the
 * view along with the requested page, failure text goes to showTs, and base error results go to
 * commonProcessBaseErrorResult. The coupon-receive method is the one exception: it sends no paging
 * fields and posts a BusReceiveCoupons event instead of updating a list.
 */
package com.valdedex.yshfq.presenter;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.busevent.BusReceiveCoupons;
import com.valdedex.yshfq.model.ActivityCenterModel;
import com.valdedex.yshfq.model.AppStoreModel;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.CustomerResults;
import com.valdedex.yshfq.model.DiscountCouponModel;
import com.valdedex.yshfq.model.HelpCenterModel;
import com.valdedex.yshfq.model.HistoryBillModel;
import com.valdedex.yshfq.model.MyCustomerResults;
import com.valdedex.yshfq.model.MyMessageListBean;
import com.valdedex.yshfq.model.PaymentInModel;
import com.valdedex.yshfq.model.PaymentPlanModel;
import com.valdedex.yshfq.model.RepaymentListBean;
import com.valdedex.yshfq.model.SalesManDataListBean;
import com.valdedex.yshfq.net.NetUtil;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.utils.T;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter whose view is a BasePagerFragment, reached through getV(). It keeps no per-request
 * state, only the page-size constant, so each call stands alone. Nothing stops a second request
 * from starting while an earlier one for the same list is still in flight.
 */
public class PBasePager extends XPresent<BasePagerFragment> {
    /**
     * Number of rows requested per page. Every paged load method writes it into pageSize as the
     * string "10", so changing it changes all of them at once.
     */
    protected static final int PAGE_SIZE = 10;

    public PBasePager() {

    }

    /**
     * 请求额度列表数据
     */

    public void loadData(final Map<String, String> map, final int page) {
        // getV() is used here without a null check, so the presenter must be attached to its
        // fragment when a load starts. The && stops at the first false result, so the network
        // check runs only for a live activity. When either check fails, the method returns without
        // sending a request, and no callback on the view runs.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            // These puts write into the caller's own map and overwrite any earlier values, so a
            // map reused across calls always carries the latest page. For page 2 the map ends up
            // holding currPage "2" and pageSize "10" beside whatever filter keys the caller set.
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // A null or empty value is sent as "" (StringUtils.isEmpty is true for both), so
                // the request never carries a null. The copy goes to the service, but the caller's
                // map has already been changed above.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            // Operators are applied in a fixed order: NormalXApi's transformer, then its
            // scheduler, then the lifecycle binding. Through RxLifecycle, the binding ends the
            // stream at FragmentEvent.DESTROY_VIEW, so a response that arrives after the
            // fragment's view is torn down reaches none of the callbacks below.
            NormalApi.getGankService().getCustomerLoanListData(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<CustomerResults>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<CustomerResults>() {
                        // Failure path. The response can arrive long after the request, so the
                        // view may be detached or its activity may be finishing by then. In either
                        // case the error is dropped; otherwise the error's transfer message goes
                        // to showTs.
                        @Override
                        protected void onFail(NetError error) {
                            // getV() == null is tested first so that getV().getActivity() is never
                            // called on a null view; || stops before the second test.
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        // Passes back the page captured when the request was made, not a current
                        // page held elsewhere, so the view learns which page this result answers.
                        // Unlike onFail, this path calls the view without a null check.
                        @Override
                        public void processResult(CustomerResults result) {
                            getV().showResultData(page, result);
                        }

                        // Results that the subscriber classes as base errors go to the view's
                        // shared handler. They are skipped only when the view is null; the
                        // activity is not checked here.
                        @Override
                        public void processBaseErrorResult(CustomerResults customerResults) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(customerResults);
                        }

                    });
        }
    }

    /**
     * 消息中心-公告信息
     */

    public void loadMessageData(final Map<String, String> map, final int page) {
        // Message-list loader. It follows the same steps as loadData, but with getMessageListData,
        // so the page and PAGE_SIZE are again written into the caller's map before the copy is
        // made.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null and empty values are both sent as "", so the copy holds the same keys as
                // the caller's map and no null value.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // Same operator order and DESTROY_VIEW binding as every other request in this class.
            NormalApi.getGankService().getMessageListData(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<MyMessageListBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<MyMessageListBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Error text is dropped if the view or its activity is gone.
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(MyMessageListBean result) {
                            // Hands the requested page and the MyMessageListBean to
                            // showMessageData.
                            getV().showMessageData(page, result);
                        }

                        @Override
                        public void processBaseErrorResult(MyMessageListBean myMessageListBean) {
                            // Same shared base-error handler as the other loaders, guarded only
                            // against a null view.
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(myMessageListBean);
                        }
                    });
        }
    }


    /**
     * 我的客户列表
     */
    public void loadMyCustomerData(final Map<String, String> map, final int page) {
        // Customer-list loader. The request side matches loadData, using getMyCustomerListData,
        // but all three callbacks check that the view and its activity are still present before
        // touching them.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Same null-to-"" copy as the other loaders.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getMyCustomerListData(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<MyCustomerResults>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<MyCustomerResults>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                            // closeRefresh is called only on the failure path and only after the
                            // guard, so the view is told to stop refreshing whenever this request
                            // fails with a live view. The other loaders in this class never call
                            // it.
                            getV().closeRefresh();
                        }

                        @Override
                        public void processResult(MyCustomerResults result) {
                            // The success path repeats onFail's guard, so a result for a finished
                            // activity is dropped instead of being shown.
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showMyCustomerResultData(page, result);
                        }

                        @Override
                        public void processBaseErrorResult(MyCustomerResults myCustomerResults) {
                            // Base error results are also dropped when the activity is no longer
                            // alive, not only when the view is null.
                            if (getV() != null && NetUtil.isSurvival(getV().getActivity())) {
                                getV().commonProcessBaseErrorResult(myCustomerResults);
                            }
                        }

                    });
        }
    }


    /**
     * 绩效工资列表
     */
    public void loadBillData(final Map<String, String> map, final int page) {
        // Same paged flow, sent through getBillListData; a successful response arrives as a
        // SalesManDataListBean.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Empty or null filter values become "", so the request never carries a null.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getBillListData(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<SalesManDataListBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<SalesManDataListBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(SalesManDataListBean result) {
                            // Passes the requested page and the bean to showBillResultData,
                            // without a view check.
                            getV().showBillResultData(page, result);
                        }

                        @Override
                        public void processBaseErrorResult(SalesManDataListBean result) {
                            // Base errors go to the shared handler when the view is not null.
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(result);
                        }
                    });
        }
    }

    /**
     * 还款记录列表
     */
    public void loadRepaymentListData(final Map<String, String> map, final int page) {
        // Same paged flow for getRepaymentListRequest, returning a RepaymentListBean.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Empty and null values are normalised to "" before sending.
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }

            NormalApi.getGankService().getRepaymentListRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<RepaymentListBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<RepaymentListBean>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            // Shows the failure text only while the view and its activity are
                            // still present.
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(RepaymentListBean repayments) {
                            // The page captured at call time goes to showRepaymentResultData with
                            // the list.
                            getV().showRepaymentResultData(page, repayments);
                        }

                        @Override
                        public void processBaseErrorResult(RepaymentListBean repayments) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(repayments);
                        }
                    });

        }
    }


    /**
     * 优惠券数据列表
     */
    public void loaDiscountCouponData(final Map<String, String> map, final int page) {
        // Same paged flow for getDiscountCouponRequest, returning a DiscountCouponModel to
        // showDiscountCouponData.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Copy with null or empty values sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getDiscountCouponRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<DiscountCouponModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<DiscountCouponModel>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            // Failure text is shown through showTs after the usual guard.
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(DiscountCouponModel model) {
                            // The view receives the original page number along with the coupon
                            // model.
                            getV().showDiscountCouponData(page, model);
                        }

                        @Override
                        public void processBaseErrorResult(DiscountCouponModel model) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }


    /**
     * 消息中心-活动信息
     */

    public void loadActivityCenterData(final Map<String, String> map, final int page) {
        // Same paged flow for getActivityCenterRequest, returning an ActivityCenterModel to
        // showActivityCenterData.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Copy with null or empty values sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getActivityCenterRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<ActivityCenterModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<ActivityCenterModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(ActivityCenterModel model) {
                            // The page captured at call time goes back with the model.
                            getV().showActivityCenterData(page, model);
                        }

                        @Override
                        public void processBaseErrorResult(ActivityCenterModel model) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }

    /**
     * 优惠券领取
     */
    public void receiveActivityCenterCouponData(final Map<String, String> map) {
        // A single action, not a list page: no currPage or pageSize is added, and the caller's map
        // is only read, never changed. It still gets the same activity and network check, and the
        // same null-to-"" copy.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            // Its result type is the plain BaseModel, because no list comes back; it uses the same
            // operator chain and DESTROY_VIEW binding as the loaders.
            NormalApi.getGankService().getReceiveActivityCenterRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<BaseModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            // Failure text is shown only while the view and its activity are still
                            // present.
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(BaseModel model) {

                            // On success, the BaseModel's message and the activity are passed to
                            // T.showToast, and the view gets no direct callback. getV() is used
                            // here without a null check.
                            T.showToast(getV().getActivity(), model.getMsg());
                            // After the toast, a BusReceiveCoupons event is posted on the shared
                            // bus, so any subscriber elsewhere can react to the receive without
                            // being linked to this presenter.
                            BusProvider.getBus().post(new BusReceiveCoupons());

                        }

                        @Override
                        public void processBaseErrorResult(BaseModel model) {
                            // Base errors go to the shared handler when the view is not null.
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }

    /**
     * 帮助中心列表
     */
    public void loadHelpCenterData(final Map<String, String> map, final int page) {
        // Same paged flow for getHelpCenterRequest, returning a HelpCenterModel to
        // showHelpCenterResult.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Copy with null or empty values sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getHelpCenterRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<HelpCenterModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<HelpCenterModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(HelpCenterModel model) {
                            // The view receives the captured page along with the model.
                            getV().showHelpCenterResult(page, model);
                        }

                        @Override
                        public void processBaseErrorResult(HelpCenterModel model) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }


    /**
     * 还款计划列表
     */
    public void loadPaymentPlanData(final Map<String, String> map, final int page) {
        // Same paged flow for getPaymentPlanRequest, returning a PaymentPlanModel to
        // pocessPaymentPlanResult.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Copy with null or empty values sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getPaymentPlanRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<PaymentPlanModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<PaymentPlanModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(PaymentPlanModel model) {
                            // Passes the captured page and model on, without a view check.
                            getV().pocessPaymentPlanResult(page, model);
                        }

                        @Override
                        public void processBaseErrorResult(PaymentPlanModel model) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }



    /**
     * 应用商店列表
     */
    public void loadAppStoreData(final Map<String, String> map, final int page) {
        // Same paged flow for getAppStoreRequest, returning an AppStoreModel to
        // pocessAppStoreResult.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Copy with null or empty values sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getAppStoreRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<AppStoreModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<AppStoreModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(AppStoreModel model) {
                            // The page captured at call time goes back with the model.
                            getV().pocessAppStoreResult(page, model);
                        }

                        @Override
                        public void processBaseErrorResult(AppStoreModel model) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }

    /**
     * 借款记录-待支付列表
     */
    public void loadBorrowReocrdsPaymentInData(final Map<String, String> map, final int page) {
        // Same paged flow for getBorrowRecordsPaymentInRequest, returning a PaymentInModel to
        // pocessPaymentIneResult.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Copy with null or empty values sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getBorrowRecordsPaymentInRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<PaymentInModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<PaymentInModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(PaymentInModel model) {
                            // Passes the captured page and model on, without a view check.
                            getV().pocessPaymentIneResult(page, model);
                        }

                        @Override
                        public void processBaseErrorResult(PaymentInModel model) {
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }


    /**
     * 历史账单列表
     */
    public void loadHistoryBillData(final Map<String, String> map, final int page) {
        // Same paged flow for getHistoryBillRequest, returning a HistoryBillModel to
        // pocesseHistoryBillResult.
        if (NetUtil.isSurvival(getV().getActivity()) && NetUtil.checkNetwork(getV().getActivity())) {
            map.put("currPage", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            Map<String, String> endMap = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Copy with null or empty values sent as "".
                endMap.put(entry.getKey(), StringUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
            NormalApi.getGankService().getHistoryBillRequest(endMap)
                    .compose(NormalXApi.getApiTransformer())
                    .compose(NormalXApi.getScheduler())
                    .compose(getV().<HistoryBillModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ApiSubscriber<HistoryBillModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() == null || !NetUtil.isSurvival(getV().getActivity())) {
                                return;
                            }
                            // Failure text is shown only while the view and its activity are still
                            // present.
                            getV().showTs(error.getTransferMessage());
                        }

                        @Override
                        public void processResult(HistoryBillModel model) {
                            // The view receives the captured page along with the model.
                            getV().pocesseHistoryBillResult(page, model);
                        }

                        @Override
                        public void processBaseErrorResult(HistoryBillModel model) {
                            // Base errors go to the shared handler when the view is not null.
                            if (getV() != null)
                                getV().commonProcessBaseErrorResult(model);
                        }
                    });
        }
    }

}
