/*
 * Declares the HTTP endpoints the app calls. Retrofit builds the implementation at runtime, and
 * each method returns an RxJava 2 Flowable that yields one parsed response model. Every method
 * sends a GET to the same root path "/" and carries all of its arguments in a query map. The
 * server can therefore tell the operations apart only by the query parameters the caller puts in
 * that map, not by the path or the method name. Because the path starts with a slash, it resolves
 * against the host root, and any path segment in the configured base URL is dropped.
 */
package com.valdedex.yshfq.net;

import com.valdedex.yshfq.model.AboutUsModel;
import com.valdedex.yshfq.model.ActivityCenterModel;
import com.valdedex.yshfq.model.AddressModel;
import com.valdedex.yshfq.model.AppStoreModel;
import com.valdedex.yshfq.model.ApplyIndexLoanModel;
import com.valdedex.yshfq.model.ApplyLoanInitBean;
import com.valdedex.yshfq.model.ApplyMerChantInitBean;
import com.valdedex.yshfq.model.ApplyProductInitBean;
import com.valdedex.yshfq.model.AuthCenterModel;
import com.valdedex.yshfq.model.AuthModel;
import com.valdedex.yshfq.model.AuthenPhoneModel;
import com.valdedex.yshfq.model.AuthenPhoneNextModel;
import com.valdedex.yshfq.model.BankAccountInfoEntity;
import com.valdedex.yshfq.model.BankCardListModel;
import com.valdedex.yshfq.model.BankListSupportBean;
import com.valdedex.yshfq.model.BaseAuthenticationEntity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.model.BaseToken;
import com.valdedex.yshfq.model.BasicInfoModel;
import com.valdedex.yshfq.model.BorrowDetailModel;
import com.valdedex.yshfq.model.CheckVersionBean;
import com.valdedex.yshfq.model.ConfirmBorrowModel;
import com.valdedex.yshfq.model.ConfirmCodeBean;
import com.valdedex.yshfq.model.ConfirmRepaymentModel;
import com.valdedex.yshfq.model.ContactsModel;
import com.valdedex.yshfq.model.CustomerMainBean;
import com.valdedex.yshfq.model.CustomerResults;
import com.valdedex.yshfq.model.DiscountCouponModel;
import com.valdedex.yshfq.model.DiscountCouponNumModel;
import com.valdedex.yshfq.model.GankResults;
import com.valdedex.yshfq.model.HelpCenterModel;
import com.valdedex.yshfq.model.HistoryBillModel;
import com.valdedex.yshfq.model.InviteQRCodeModel;
import com.valdedex.yshfq.model.LoanDetails;
import com.valdedex.yshfq.model.LoginBean;
import com.valdedex.yshfq.model.MessageBean;
import com.valdedex.yshfq.model.MessageCallBackModel;
import com.valdedex.yshfq.model.MyCustomerResults;
import com.valdedex.yshfq.model.MyInformationBean;
import com.valdedex.yshfq.model.MyMessageListBean;
import com.valdedex.yshfq.model.OnLineServiceModel;
import com.valdedex.yshfq.model.PaymentDetailModel;
import com.valdedex.yshfq.model.PaymentInModel;
import com.valdedex.yshfq.model.PaymentPlanModel;
import com.valdedex.yshfq.model.PerfectInfoPage;
import com.valdedex.yshfq.model.PersonBankCardInfoEntity;
import com.valdedex.yshfq.model.PersonBaseInfoEntity;
import com.valdedex.yshfq.model.PersonIdCardInfoEntity;
import com.valdedex.yshfq.model.PersonJDInfoEntity;
import com.valdedex.yshfq.model.PersonTBInfoEntity;
import com.valdedex.yshfq.model.ProductDetailsModel;
import com.valdedex.yshfq.model.ProfessionInfoModel;
import com.valdedex.yshfq.model.ProtocolBean;
import com.valdedex.yshfq.model.RepaymentListBean;
import com.valdedex.yshfq.model.RepaymentModel;
import com.valdedex.yshfq.model.RepaymentSubmitModel;
import com.valdedex.yshfq.model.SafeCenterInitBean;
import com.valdedex.yshfq.model.SalesManDataListBean;
import com.valdedex.yshfq.model.SignInformationModel;
import com.valdedex.yshfq.model.SignInsureModel;
import com.valdedex.yshfq.model.SignInsureSubmitModel;
import com.valdedex.yshfq.model.StartBorrowModel;
import com.valdedex.yshfq.model.WebViewBean;
import com.valdedex.yshfq.model.WorkInfoEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Returning Flowable only works if the Retrofit instance is built with an RxJava 2 call adapter. A
 * converter is also needed to turn each response body into the declared model type. No request
 * goes out until a subscriber arrives, and each new subscription sends its own request. Several
 * methods share a response type, such as ApplyLoanInitBean, BaseModel, LoginBean, CustomerResults
 * and ConfirmRepaymentModel, so parsing depends only on the declared return type and not on which
 * operation was called.
 */
public interface GankService {

    /**
     * Like every method here, this sends each map entry as a URL-encoded query parameter, in the
     * map's iteration order. For example, a map holding a=1 and b=x y is sent as "/?a=1&b=x%20y".
     * Retrofit rejects a null map, or a null key or value, with an IllegalArgumentException when
     * the call is built. A Map cannot repeat a key, so each parameter name appears at most once.
     * Since these are GET requests, every value the caller passes, including login and
     * password-change fields, ends up in the request URL.
     */
    @GET("/")
    Flowable<GankResults> getGankData(@QueryMap Map<String, String> options);

    /**
     * 绑定银行卡请求
     */
    @GET("/")
    Flowable<MessageCallBackModel> submitBankCardRequest(@QueryMap Map<String, String> options);

    /**
     * 发送验证码请求
     */
    @GET("/")
    Flowable<BaseModel> getCodeRequest(@QueryMap Map<String, String> options);

    /**
     * 获取token
     */
    @GET("/")
    Flowable<BaseToken> getTokenRequest(@QueryMap Map<String, String> options);

    /**
     * 获取贷款列表
     */
    @GET("/")
    Flowable<CustomerResults> getCustomerLoanListData(@QueryMap Map<String, String> options);

    /**
     * 获取我的客户列表
     */
    @GET("/")
    Flowable<MyCustomerResults> getMyCustomerListData(@QueryMap Map<String, String> options);

    /**
     * 登录请求
     */
    @GET("/")
    Flowable<LoginBean> login(@QueryMap Map<String, String> options);

    /**
     * 获取消息列表请求
     */
    @GET("/")
    Flowable<MyMessageListBean> getMessageListData(@QueryMap Map<String, String> options);

    /**
     * 获取消息详情请求
     */
    @GET("/")
    Flowable<MessageBean> getMessageDetailRequest(@QueryMap Map<String, String> options);

    /**
     * 获取贷款列表
     */
    @GET("/")
    Flowable<CustomerResults> getCustomerOwnLoanListData(@QueryMap Map<String, String> options);

    /**
     * 获取业务员的账单列表
     */
    @GET("/")
    Flowable<SalesManDataListBean> getBillListData(@QueryMap Map<String, String> options);

    /**
     * 获取历史账单
     */
    @GET("/")
    Flowable<HistoryBillModel> getHistoryBillRequest(@QueryMap Map<String, String> options);

    /**
     * 借款记录中客户确认回款
     */
    @GET("/")
    Flowable<PaymentInModel> getBorrowRecordsPaymentInRequest(@QueryMap Map<String, String> options);

    /**
     * 账单详情
     */
    @GET("/")
    Flowable<PaymentDetailModel> getPaymentDetailData(@QueryMap Map<String, String> options);

    /**
     * 第三方认证
     */
    @GET("/")
    Flowable<AuthModel> getAuthUrlData(@QueryMap Map<String, String> options);

    /**
     * 第三方认证手机
     */
    @GET("/")
    Flowable<AuthenPhoneModel> getPhoneInitData(@QueryMap Map<String, String> options);

    /**
     * 第三方认证手机下一步
     */
    @GET("/")
    Flowable<AuthenPhoneNextModel> getPhoneNextData(@QueryMap Map<String, String> options);

    /**
     * 全部认证信息
     */
    @GET("/")
    Flowable<BaseAuthenticationEntity> getAllAuthenticationRequest(@QueryMap Map<String, String> options);

    /**
     * 个人基本信息
     */
    @GET("/")
    Flowable<PersonBaseInfoEntity> getPersonBaseInfoInitData(@QueryMap Map<String, String> options);

    /**
     * 个人身份证信息
     */
    @GET("/")
    Flowable<PersonIdCardInfoEntity> getPersonIdCardInfoInitData(@QueryMap Map<String, String> options);

    /**
     * 个人银行卡信息
     */
    @GET("/")
    Flowable<PersonBankCardInfoEntity> getPersonBankInfoInitData(@QueryMap Map<String, String> options);

    /**
     * 照片提交
     */
    @GET("/")
    Flowable<BaseModel> submitPhotoRequest(@QueryMap Map<String, String> options);

    /**
     * 淘宝认证信息
     */
    @GET("/")
    Flowable<PersonTBInfoEntity> submitTBInfoData(@QueryMap Map<String, String> options);

    /**
     * 京东认证信息
     */
    @GET("/")
    Flowable<PersonJDInfoEntity> submitJDInfoData(@QueryMap Map<String, String> options);

    /**
     * 工作信息
     */
    @GET("/")
    Flowable<WorkInfoEntity> getWorkInfoInitData(@QueryMap Map<String, String> options);

    /**
     * 查询银行卡列表
     */
    @GET("/")
    Flowable<BankCardListModel> getBankCardListRequest(@QueryMap Map<String, String> options);

    /**
     * 查询银行卡支持列表
     */
    @GET("/")
    Flowable<BankListSupportBean> getBankListSupportData(@QueryMap Map<String, String> options);

    /**
     * 地址信息请求
     */
    @GET("/")
    Flowable<AddressModel> getAddressInfoRequest(@QueryMap Map<String, String> options);

    /**
     * 联系信息请求
     */
    @GET("/")
    Flowable<ApplyLoanInitBean> getContactInfoRequest(@QueryMap Map<String, String> options);

    /**
     * 个人信息请求
     */
    @GET("/")
    Flowable<ApplyLoanInitBean> getPersonInfoRequest(@QueryMap Map<String, String> options);

    /**
     * 商品信息请求
     */
    @GET("/")
    Flowable<ApplyLoanInitBean> getCommodityRequest(@QueryMap Map<String, String> options);

    /**
     * 额度信息请求
     */
    @GET("/")
    Flowable<ApplyLoanInitBean> getLoanValueDataRequest(@QueryMap Map<String, String> options);

    /**
     * 协议信息请求
     */
    @GET("/")
    Flowable<ProtocolBean> getProtocolRequest(@QueryMap Map<String, String> options);

    /**
     * 申请产品信息请求
     */
    @GET("/")
    Flowable<ApplyProductInitBean> getApplyProductData(@QueryMap Map<String, String> options);

    /**
     * 银行账户信息请求
     */
    @GET("/")
    Flowable<BankAccountInfoEntity> getBankAccountInfoData(@QueryMap Map<String, String> options);

    /**
     * 申请商户信息请求
     */
    @GET("/")
    Flowable<ApplyMerChantInitBean> getApplyMerChantData(@QueryMap Map<String, String> options);

    /**
     * 修改密码
     */
    @GET("/")
    Flowable<BaseModel> forgetPwd(@QueryMap Map<String, String> options);

    /**
     * 检查版本号
     */
    @GET("/")
    Flowable<CheckVersionBean> checkVersionRequest(@QueryMap Map<String, String> options);

    /**
     * 注册
     */
    @GET("/")
    Flowable<LoginBean> getRegisterRequest(@QueryMap Map<String, String> options);

    /**
     * 获取协议内容
     */
    @GET("/")
    Flowable<WebViewBean> getWebViewContentRequest(@QueryMap Map<String, String> options);

    /**
     * 验证码验证
     */
    @GET("/")
    Flowable<ConfirmCodeBean> confirmCodeRequest(@QueryMap Map<String, String> options);

    /**
     * 客户主页
     */
    @GET("/")
    Flowable<CustomerMainBean> getCustomerAccountRequest(@QueryMap Map<String, String> options);

    /**
     * App首页
     */
    @GET("/")
    Flowable<AppStoreModel> getAppStoreRequest(@QueryMap Map<String, String> options);

    /**
     * 基本信息首页
     */
    @GET("/")
    Flowable<BasicInfoModel> getBasicInfoInitRequest(@QueryMap Map<String, String> options);

    /**
     * 联系信息信息首页
     */
    @GET("/")
    Flowable<ContactsModel> getContactsInitRequest(@QueryMap Map<String, String> options);

    /**
     * 职业信息首页
     */
    @GET("/")
    Flowable<ProfessionInfoModel> getProfessionInfoRequest(@QueryMap Map<String, String> options);

    /**
     * 认证中心首页
     */
    @GET("/")
    Flowable<AuthCenterModel> getAuthCenterInitRequest(@QueryMap Map<String, String> options);

    /**
     * 详细信息填写首页
     */
    @GET("/")
    Flowable<PerfectInfoPage> getPageCountRequest(@QueryMap Map<String, String> options);

    /**
     * 产品详情首页
     */
    @GET("/")
    Flowable<ProductDetailsModel> getProductDetailsInitRequest(@QueryMap Map<String, String> options);

    /**
     * 提交借款页面详情
     */
    @GET("/")
    Flowable<StartBorrowModel> getStartBorrowInitRequest(@QueryMap Map<String, String> options);

    /**
     * 借款详情首页
     */
    @GET("/")
    Flowable<BorrowDetailModel> getBorrowDetailInitRequest(@QueryMap Map<String, String> options);

    /**
     * 确认借款
     */
    @GET("/")
    Flowable<ConfirmBorrowModel> getConfirmBorrowRequest(@QueryMap Map<String, String> options);

    /**
     * 借款详情账单
     */
    @GET("/")
    Flowable<LoanDetails> getLoanDetailsRequest(@QueryMap Map<String, String> options);

    /**
     * 客户确认回款
     */
    @GET("/")
    Flowable<ConfirmRepaymentModel> getConfirmRepaymentCallBack(@QueryMap Map<String, String> options);

    /**
     * 确认回款页面信息
     */
    @GET("/")
    Flowable<ConfirmRepaymentModel> getConfirmRepaymentRequest(@QueryMap Map<String, String> options);

    /**
     * 还款页面
     */
    @GET("/")
    Flowable<RepaymentModel> getRepaymentInitRequest(@QueryMap Map<String, String> options);

    /**
     * 获取还款列表
     */
    @GET("/")
    Flowable<RepaymentListBean> getRepaymentListRequest(@QueryMap Map<String, String> options);

    /**
     * 还款提交
     */
    @GET("/")
    Flowable<RepaymentSubmitModel> getRepaymentSubmitRequest(@QueryMap Map<String, String> options);

    /**
     * 签约信息
     */
    @GET("/")
    Flowable<SignInformationModel> getSignInformationRequest(@QueryMap Map<String, String> options);

    /**
     * 信息签约
     */
    @GET("/")
    Flowable<SignInsureModel> getSignInsureInitRequest(@QueryMap Map<String, String> options);

    /**
     * 信息签约提交
     */
    @GET("/")
    Flowable<SignInsureSubmitModel> getSignInsureSubmitRequest(@QueryMap Map<String, String> options);

    /**
     * 分期付款页面
     */
    @GET("/")
    Flowable<PaymentPlanModel> getPaymentPlanRequest(@QueryMap Map<String, String> options);

    /**
     * 客户推广
     */
    @GET("/")
    Flowable<InviteQRCodeModel> getInviteQRCodeRequest(@QueryMap Map<String, String> options);

    /**
     * 在线客服
     */
    @GET("/")
    Flowable<OnLineServiceModel> getOnlineServiceRequest(@QueryMap Map<String, String> options);

    /**
     * 优惠券
     */
    @GET("/")
    Flowable<DiscountCouponModel> getDiscountCouponRequest(@QueryMap Map<String, String> options);

    /**
     * 优惠券张数
     */
    @GET("/")
    Flowable<DiscountCouponNumModel> getDiscountCouponNumRequest(@QueryMap Map<String, String> options);

    /**
     * 信用首页
     */
    @GET("/")
    Flowable<ApplyIndexLoanModel> getApplyIndexLoanRequest(@QueryMap Map<String, String> options);

    /**
     * 帮助中心
     */
    @GET("/")
    Flowable<HelpCenterModel> getHelpCenterRequest(@QueryMap Map<String, String> options);

    /**
     * 获取用户安全中心数据信息
     */
    @GET("/")
    Flowable<SafeCenterInitBean> safeCenterInitRequest(@QueryMap Map<String, String> options);

    /**
     * 获取活动中心信息
     */
    @GET("/")
    Flowable<ActivityCenterModel> getActivityCenterRequest(@QueryMap Map<String, String> options);

    /**
     * 领取活动中心信息
     */
    @GET("/")
    Flowable<BaseModel> getReceiveActivityCenterRequest(@QueryMap Map<String, String> options);

    /**
     * 关于我们信息
     */
    @GET("/")
    Flowable<AboutUsModel> getAboutUsRequest(@QueryMap Map<String, String> options);

    /**
     * 个人资料页面
     */
    @GET("/")
    Flowable<MyInformationBean> getMyInformationRequest(@QueryMap Map<String, String> options);
}
