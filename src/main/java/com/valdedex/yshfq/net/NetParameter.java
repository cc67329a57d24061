package com.valdedex.yshfq.net;

import cn.droidlover.xdroidmvp.net.NormalXApi;

import com.shove.security.Encrypt;
import com.valdedex.yshfq.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 * <p>
 * Builds the query maps that the presenters send. Each map holds the operation code under "opt"
 * ("OPT" where the app's hand-built maps spell that operation so), the logged-in user under
 * "userId" where the operation concerns the user, and the caller's values. Null values are left
 * in: the presenters turn them into "" before sending.
 */
public class NetParameter {

    private static Map<String, String> opt(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", code);
        return map;
    }

    private static Map<String, String> userOpt(String code) {
        Map<String, String> map = opt(code);
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        return map;
    }

    private static String agree(boolean agreed) {
        return agreed ? "agree" : "notAgree";
    }

    /**
     * The id of what is being signed: a loan record for type "1", a bill for type "2".
     */
    private static String signIdKey(String type) {
        return "2".equals(type) ? "billId" : "loanRecordId";
    }

    //************************************* 登录、账户 *********************************************//

    /**
     * 协议内容 type: 协议编号 (Constant.*_PROTOCOL, "1" 注册协议 ...)
     */
    public static Map<String, String> getProtocolMap(String type) {
        Map<String, String> map = opt(Constant.PROTOCOL);
        map.put("type", type);
        return map;
    }

    /**
     * 修改密码(原密码): password (the old one), newPwd and confirmPwd, 3DES-encrypted as at login,
     * the fields that EncryptUtil decrypts for the sign.
     */
    public static Map<String, String> getModifyInitMap(String oldPwd, String newPwd, String reNewPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", Constant.MODIFY_PWD);
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("password", Encrypt.encrypt3DES(oldPwd, NormalXApi.DESKey));
        map.put("newPwd", Encrypt.encrypt3DES(newPwd, NormalXApi.DESKey));
        map.put("confirmPwd", Encrypt.encrypt3DES(reNewPwd, NormalXApi.DESKey));
        return map;
    }

    /**
     * 我的消息列表 (the presenter adds currPage and pageSize)
     */
    public static Map<String, String> getUserMessageMap() {
        return userOpt(Constant.MY_MESSAGE_LIST);
    }

    /**
     * 帐户中心: 额度、手机、头像、未读消息、优惠券张数
     */
    public static Map<String, String> getAccountInitMap() {
        return userOpt(Constant.USER_ALL_INFO);
    }

    /**
     * 邀请好友: 推广链接和二维码
     */
    public static Map<String, String> getInviteQRCodeMap() {
        return userOpt(Constant.INVITATION_FIREND);
    }

    /**
     * 在线客服
     */
    public static Map<String, String> getOnlineServiceMap() {
        return opt(Constant.ONLINE_SERVICE);
    }

    /**
     * 意见反馈
     */
    public static Map<String, String> getSuggestMap(String content) {
        Map<String, String> map = userOpt(Constant.SUGGEST);
        map.put("content", content);
        return map;
    }

    /**
     * 帮助中心 columnNo: 栏目 "1" 热门 "2" 借款 "3" 还款
     */
    public static Map<String, String> getHelpCenterMap(String columnNo) {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", Constant.HELP_CENTER);
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("columnNo", columnNo);
        return map;
    }

    //************************************* 优惠券、活动 *********************************************//

    /**
     * 我的优惠券 status: "0" 未使用 "1" 已使用 "2" 已过期; activityType: "1" 免息券 "2" 现金券 "" 全部
     */
    public static Map<String, String> getDiscountCouponMap(String status, String activityType) {
        Map<String, String> map = userOpt(Constant.MINE_DISCOUNT_COUPON);
        map.put("status", status);
        map.put("activityType", activityType);
        return map;
    }

    /**
     * 优惠券张数 (未使用/已使用/已过期) of one activityType ("" for all)
     */
    public static Map<String, String> getReceiveCouponMap(String activityType) {
        Map<String, String> map = userOpt(Constant.ACTIVITY_CENTER_COUPON_NUM);
        map.put("activityType", activityType);
        return map;
    }

    /**
     * 优惠券张数 of every type: the borrow and repayment screens read the unused count from it.
     */
    public static Map<String, String> getReceiveActivityCenterCouponMap() {
        return userOpt(Constant.ACTIVITY_CENTER_COUPON_NUM);
    }

    /**
     * 领取活动中心的优惠券 activityId: 活动 id
     */
    public static Map<String, String> getReceiveActivityCenterCouponMap(String activityId) {
        Map<String, String> map = userOpt(Constant.RECEIVE_ACTIVITY_CENTER_COUPON);
        map.put("activityId", activityId);
        return map;
    }

    /**
     * 活动中心列表
     */
    public static Map<String, String> getActivityCenterMap() {
        return userOpt(Constant.ACTIVITY_CENTER);
    }

    //************************************* 认证 *********************************************//

    /**
     * 认证中心: 各项认证状态
     */
    public static Map<String, String> getAuthCenterInitMap() {
        Map<String, String> map = userOpt(Constant.GET_BASEAUTHENTICATION_INIT);
        map.put("deviceType", Constant.DEVICE_TYPE);
        return map;
    }

    /**
     * 第三方认证页面地址 code: 认证的接口号 (PHONE_AUTH, ZMXY_AUTH, GJJ_AUTH, SHEBAO_AUTH, JD_AUTH);
     * isZmxy: the caller's flag, true only for 芝麻信用
     */
    public static Map<String, String> getAuthUrlMap(String code, boolean isZmxy) {
        Map<String, String> map = userOpt(code);
        map.put("isZmxy", isZmxy ? "1" : "0");
        return map;
    }

    /**
     * 淘宝/信用卡邮箱账单 认证结果 type: "TB" 淘宝 "EB" 邮箱账单; taskId: 同盾 Octopus 任务 id
     */
    public static Map<String, String> getAuthTTBEBMap(String type, String taskId) {
        Map<String, String> map = userOpt(Constant.AUTH_TB_EB);
        map.put("type", type);
        map.put("taskId", taskId);
        return map;
    }

    /**
     * 省市列表
     */
    public static Map<String, String> getAddressInfoInitMap() {
        return opt(Constant.ADDRESS);
    }

    /**
     * 基本信息初始化
     */
    public static Map<String, String> getBasicInfoInitMap() {
        return userOpt(Constant.BASIC_INFO_INIT);
    }

    /**
     * 基本信息提交 (keys as in BasicInfoModel; the children count goes as "childrenNum")
     */
    public static Map<String, String> getBasicInfoSubmitMap(String detailedAddr, String presentAddress,
                                                            String livingDuration, String marriage, String qqAccount,
                                                            String email, String education, String childrenNum,
                                                            String zipCode) {
        Map<String, String> map = userOpt(Constant.BASIC_INFO_SUBMIT);
        map.put("detailedAddr", detailedAddr);
        map.put("presentAddress", presentAddress);
        map.put("livingDuration", livingDuration);
        map.put("marriage", marriage);
        map.put("qqAccount", qqAccount);
        map.put("email", email);
        map.put("education", education);
        map.put("childrenNum", childrenNum);
        map.put("zipCode", zipCode);
        return map;
    }

    /**
     * 工作信息初始化
     */
    public static Map<String, String> getProfessionInfoInitMap() {
        return userOpt(Constant.PROFESSION_INFO_INIT);
    }

    /**
     * 工作信息提交 (keys as in ProfessionInfoModel)
     */
    public static Map<String, String> getProfessionInfoSubmitMap(String companyDetaileAddr, String job, String income,
                                                                 String company, String companyAddr,
                                                                 String companyPhone, String workDuration) {
        Map<String, String> map = userOpt(Constant.PROFESSION_INFO_SUBMIT);
        map.put("companyDetaileAddr", companyDetaileAddr);
        map.put("job", job);
        map.put("income", income);
        map.put("company", company);
        map.put("companyAddr", companyAddr);
        map.put("companyPhone", companyPhone);
        map.put("workDuration", workDuration);
        return map;
    }

    /**
     * 已绑定的银行卡
     */
    public static Map<String, String> getBankCardListMap() {
        return userOpt(Constant.BANK_CARD_LIST);
    }

    /**
     * 短信验证码确认 code: 接口号 (BIND_BANK_CARD_MESSAGE 绑卡 / REPAYMENT_MMESSAGE 还款);
     * requestno: 发短信时返回的请求号
     */
    public static Map<String, String> getSmsMessageMap(String code, String verificationCode, String requestno) {
        Map<String, String> map = userOpt(code);
        map.put("verificationCode", verificationCode);
        map.put("requestno", requestno);
        return map;
    }

    //************************************* 借款 *********************************************//

    /**
     * 首页: 借款状态、认证状态、轮播图
     */
    public static Map<String, String> getIndexBorrowMap() {
        return userOpt(Constant.HOME_MAIN);
    }

    /**
     * 借款详情初始化: 额度范围、期限、利率、signToken
     */
    public static Map<String, String> getBorrowDetailInitMap() {
        return userOpt(Constant.BORROW_DETAIL_INIT);
    }

    /**
     * 确认借款 isAgreement: 借款协议; isPlan: 保障计划(保险)是否勾选
     */
    public static Map<String, String> getBorrowInfoMap(String loanAmount, String loanPeriod, String couponId,
                                                       boolean isAgreement, String imei, boolean isPlan,
                                                       String signToken) {
        Map<String, String> map = userOpt(Constant.CONFIRM_BORROW);
        map.put("loanAmount", loanAmount);
        map.put("loanPeriod", loanPeriod);
        map.put("couponId", couponId);
        map.put("isAgreement", agree(isAgreement));
        map.put("imei", imei);
        map.put("isPlan", isPlan ? "1" : "0");
        map.put("signToken", signToken);
        return map;
    }

    /**
     * 还款计划 type: 1 已有借款(按 loanRecordId), 2 借款前试算(按金额、期限、利息)
     */
    public static Map<String, String> getPaymentPLanMap(int type, String loanRecordId, String loanPeriod,
                                                        String loanMoney, String interest) {
        Map<String, String> map = userOpt(Constant.PAYMENT_PLAN_INIT);
        map.put("type", String.valueOf(type));
        map.put("loanRecordId", loanRecordId);
        map.put("loanPeriod", loanPeriod);
        map.put("loanMoney", loanMoney);
        map.put("interest", interest);
        return map;
    }

    /**
     * 申请授信
     */
    public static Map<String, String> getApplyCreditSubmitMap(String loanRecordId, String signToken) {
        Map<String, String> map = userOpt(Constant.APPLY_CREDIT_SUBMIT);
        map.put("loanRecordId", loanRecordId);
        map.put("signToken", signToken);
        return map;
    }

    /**
     * 借款额度详情 (确认借款协议页)
     */
    public static Map<String, String> getCreditDadaInitMap(String loanRecordId) {
        Map<String, String> map = userOpt(Constant.CREDIT_DETAILS);
        map.put("loanRecordId", loanRecordId);
        return map;
    }

    /**
     * 开始借款初始化
     */
    public static Map<String, String> getStartBorrowInitMap(String loanRecordId) {
        Map<String, String> map = userOpt(Constant.START_BORROW_INIT);
        map.put("loanRecordId", loanRecordId);
        return map;
    }

    /**
     * 开始借款提交
     */
    public static Map<String, String> getStartBorrowSubmitMap(boolean isAgreement) {
        Map<String, String> map = userOpt(Constant.START_BORROW_SUBMIT);
        map.put("isAgreement", agree(isAgreement));
        return map;
    }

    /**
     * 签约投保初始化 type: "1" 借款 (id = loanRecordId), "2" 分期还款 (id = billId)
     */
    public static Map<String, String> getSignInsureInitMap(String type, String id) {
        Map<String, String> map = userOpt(Constant.SIGN_INSURE_INIT);
        map.put("type", type);
        map.put(signIdKey(type), id);
        return map;
    }

    /**
     * 签约投保提交 type: "1" 借款 (id = loanRecordId), "2" 分期还款 (id = billId)
     */
    public static Map<String, String> getSignInsureSubmitMap(String type, String id) {
        Map<String, String> map = userOpt(Constant.SIGN_INSURE_SUBMIT);
        map.put("type", type);
        map.put(signIdKey(type), id);
        return map;
    }

    /**
     * 借款记录 type: "1" 借款 "2" 还款中的期数; loanStatus: "0" 审批中, "" 全部
     * (the presenter adds currPage and pageSize)
     */
    public static Map<String, String> getPaymentInMap(String type, String loanStatus) {
        Map<String, String> map = userOpt(Constant.MINE_BORROW_RECORDS_PAYMENT_IN);
        map.put("type", type);
        map.put("loanStatus", loanStatus);
        return map;
    }

    /**
     * 应用商店 (AppStoreFragment shows fixed items and never sends this)
     */
    public static Map<String, String> getAppStoreMap() {
        return opt(Constant.APP_STORE_INIT);
    }

    //************************************* 还款 *********************************************//

    /**
     * 当前还款
     */
    public static Map<String, String> getRepaymentInitMap() {
        return userOpt(Constant.REPAYMENT_INIT);
    }

    /**
     * 确认还款页面: 一笔账单的应还金额
     */
    public static Map<String, String> getRepaymentInitMap(String billId) {
        Map<String, String> map = userOpt(Constant.REPAYMENT_INIT);
        map.put("billId", billId);
        return map;
    }

    /**
     * 还款提交 repaymentType: 1 全部还清, 2 分期还款
     */
    public static Map<String, String> getRepaymentSubmitMap(String billNo, int repaymentType, String signToken) {
        Map<String, String> map = userOpt(Constant.REPAYMENT_SUBMIT);
        map.put("billNo", billNo);
        map.put("repaymentType", String.valueOf(repaymentType));
        map.put("signToken", signToken);
        return map;
    }

    /**
     * 确认还款(带优惠券)
     */
    public static Map<String, String> getRepaymentConfirmMap(String billNo, String couponId) {
        Map<String, String> map = userOpt(Constant.CONFIRM_REPAYMENT);
        map.put("billNo", billNo);
        map.put("couponId", couponId);
        return map;
    }

    /**
     * 一笔借款的账单详情: 金额、账单号、已还/应还/待还、每期状态
     */
    public static Map<String, String> getProductDetailsInitMap(String loanRecordId) {
        Map<String, String> map = userOpt(Constant.BILL_DETAILS);
        map.put("loanRecordId", loanRecordId);
        return map;
    }
}
