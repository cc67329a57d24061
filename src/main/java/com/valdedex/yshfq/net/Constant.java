/*
 * Holds the app's shared constants as static fields of one class: string keys and scene names,
 * server request codes kept as strings, agreement ids, integer result and request codes, user-type
 * values and a run of numbered BUS values. There are no methods and no mutable state; callers read
 * the fields directly. Every String and int field set from a literal is a compile-time constant,
 * so Java copies its value into each calling class, and a changed value only takes effect once
 * those classes are recompiled. HEAD_URL is the exception: it is computed when the class is
 * initialized.
 */
package com.valdedex.yshfq.net;

import android.os.Environment;

import java.io.File;

/**
 * 全局常量
 */
public class Constant {
    public static final String FLAG_FIRST = "first_enter";//首次进入
    public static final String USERMOBILE = "userMobile";//手机号
    public static final String PASSWORD = "password";
    public static final String USERNAME = "userName";//用户名
    public static final String ACCOUNT = "account";//银行卡账户
    public static final String USERTYPR = "userType";//用户类型
    public static final String USERID = "userid";//用户id
    public static final String PRESSHOMETIME = "presshometime";//点击首页推送的时间
    public static final String EXITAPP = "exitapp";//退出app
    public static final String REGISTER_PWD_SENCE = "register";//注册设置密码场景
    public static final String UPDATEPWD_PWD_SENCE = "updatePwd";//忘记密码/修改密码设置新密码场景
    public static final String FORGET_PWD_SENCE = "forgetPwd";//忘记密码验证手机号场景
    public static final String UPDATEMOBILE_PWD_SENCE = "updateMobile";//验证旧手机场景
    public static final String VERBMOBILE_PWD_SENCE = "verbMobile";//验证新手机场景
    public static final String MODIFY_MOBILE_ONE_STEP_SENCE = "updateMobileOneStep";//修改手机号第一步 输入新手机
    public static final String MODIFY_MOBILE_TWO_STEP_SENCE = "updateMobileTwoStep";//修改手机号第二步 输入短信验证码
    /**
     * Holds the same "updatePwd" text as UPDATEPWD_PWD_SENCE, so comparing a scene string with
     * either name always gives the same result.
     */
    public static final String MODIFY_PWD_SENCE = "updatePwd";//修改密码验证手机场景
    public static final String RESETPASSWORD_PWD_SENCE = "resetPassword";//修改手机号后重置交易密码
    public  static final  String  PRESSHOME ="presshome";//首页推送
    /**
     * A string "1", not an int, so it equals only the text "1" and never the number 1.
     */
    public static final String DEVICE_TYPE = "1";//设备类型


    //接口
    public static final String GET_MSG_CODE = "101";//获取验证码
    /**
     * Request codes are strings, so they must be compared with equals rather than ==. Their values
     * cluster by leading digit: 100 to 117 here, then 2xx, 3xx, 4xx and 5xx groups and 601 below.
     * Several names share a value, and a switch over these strings can carry a case label for only
     * one name of each shared value.
     */
    public static final String LOGIN = "100";//登录
    public static final String PROTOCOL = "102";//用户协议&&关于我们
    public static final String REGISTER = "103";//注册
    public static final String USER_ALL_INFO = "104";//获取用户全部信息
    public static final String MESSAGE_DETAIL_READ = "105";//设置为已读
    /**
     * Same "105" as MESSAGE_DETAIL_READ. Likewise "111" and "112" each appear under three names;
     * for example MY_MESSAGE_LIST, PERSON_BASEINFO_SUBMIT and BASIC_INFO_SUBMIT are all "112".
     */
    public static final String CHECK_OLD_MOBILE = "105";//校验旧手机号
    public static final String MODIFY_PWD = "106";//修改密码
    public static final String FORGRT_PWD = "107";//忘记密码
    public static final String MODIFY_MOBILE = "108";//修改新手机
    public static final String SAFE_CENTER_INIT = "109";//安全中心初始化
    public static final String GET_PERSON_INFORMATION = "110";//获取个人信息
    public static final String SUBMIT_PERSON_INFORMATION = "111";//提交个人信息
    public static final String MY_MESSAGE_LIST = "112";//我的消息
    public static final String MESSAGE_DETAIL = "113";//消息详情
    public static final String HOME_MAIN = "114";//主页未回款金额等信息
    public static final String INVITATION_FIREND = "117";//邀请好友
    public static final String UPLOAD_HEAD = "116";//上传头像
    public static final String PERSON_BASEINFO_SUBMIT = "112";//基础信息提交
    public static final String BASIC_INFO_INIT = "111";//基本信息初始化
    public static final String BASIC_INFO_SUBMIT = "112";//基本信息提交

    /**
     * This and UPDATE_VERSION are both "400". The 4xx group runs from 400 to 413 with no constant
     * for 402 or 404.
     */
    public static final String DELETE_SIGN_INFORMATION = "400";//签到
    public static final String UPDATE_VERSION = "400";//检查更新
    public static final String COMPANY_LOGO = "401";//一些logo地址
    public static final String HELP_CENTER = "403";//帮助中心
    public static final String ABOUT_US = "410";//关于我们
    public static final String MINE_DISCOUNT_COUPON = "405";//我的优惠券
    public static final String ACTIVITY_CENTER = "406";//活动中心

    public static final String ACTIVITY_CENTER_COUPON_NUM = "408";//帐户中心活动中心ted状态
    public static final String SUGGEST = "409";//意见反馈
    public static final String RECEIVE_ACTIVITY_CENTER_COUPON = "407";//领取活动中心
    public static final String ONLINE_SERVICE = "411";//在线客服
    public static final String ADDRESS = "413";//联系我们
    public static final String INDEX = "412";//未登录首页底部文本
    /**
     * A two-digit value, unlike its neighbours. It belongs with the small agreement ids further
     * down (1, 2, 5, 6 and 10 to 14) rather than with the three-digit request codes.
     */
    public static final String BORROWER_SECURITY_PLAN = "13";//出借保障方案
    public static final String AUTHORIZED_WX_LOGIN = "601";//微信授权登录

    public static final String PROFESSION_INFO_INIT = "221";//工作信息初始化
    public static final String PROFESSION_INFO_SUBMIT = "220";//工作信息提交
    public static final String PERSON_JD_CODE_SUBMIT = "222";//京东口令提交
    /**
     * Same "200" as GET_COMMODITY_NAME. In this 2xx group the values 203, 206, 208, 209, 210, 214,
     * 220 and 221 are also each held by two or more names; PERSON_BANKCARD_INFO_INIT,
     * GET_PERFECT_INFO_PAGECOUNT and BANK_CARD_LIST are all "208".
     */
    public static final String GET_BASEAUTHENTICATION_INIT = "200";//获取基本认证核心数据信息
    public static final String GET_COMMODITY_NAME = "200";//获取商品名称
    public static final String GET_SIGN_INFORMATION_INIT = "205";//获取个人身份信息
    public static final String SUBMIT_SIGN_INFORMATION = "203";//保存个人身份信息
    public static final String EDIT_LOAN_INFO = "206";//保存个人身份信息 编辑借款信息
    public static final String GET_LOAN_INFO = "204";//获取借款信息的编辑情况
    public static final String GET_LOAN_INPUT_BASE_INFO = "201";//获取借款的各项基本信息
    public static final String SUBMIT_LOAN_INFO = "202";//保存借款信息
    public static final String GET_PERFECT_INFO_PAGECOUNT = "208";//获取完善信息页数
    public static final String PHONE_AUTHEN_INIT = "213";//手机认证初始化信息
    public static final String PHONE_AUTHEN_FIRST_SUBIT = "214";//首次提交运营商信息
    public static final String PHONE_AUTHEN_SECOND_SUBIT = "215";//第二次提交运营商信息
    //信息认证 基本信息 工作信息联系人 银行卡 公积金
    public static final String PERSON_BASEINFO_INIT = "111";//基础信息初始化
    public static final String PERSON_WORKINFO_INIT = "221";//工作信息初始化
    public static final String PERSON_WORKINFO_SUBMIT = "220";//工作信息提交
    public static final String PERSON_IDCARD_INIT = "203";//身份证信息初始化
    public static final String PERSON_IDCARD_SUBMIT = "206";//身份证信息提交
    public static final String PERSON_BANKCARD_INFO_INIT = "208";//个人信息银行卡初始化
    public static final String PERSON_BANKCARD_INFO_SUBMIT = "207";//个人信息银行卡所需信息提交
    public static final String PERSON_MAILLIST_SUBMIT = "209";//通讯录提交
    public static final String PERSON_JD_SUBMIT = "210";//京东认证提交
    public static final String PERSON_TB_SUBMIT = "216";//淘宝认证提交
    public static final String JD_AUTH = "210";//京东认证
    public static final String ZMXY_AUTH = "219";//芝麻信用认证
    public static final String AUTH_TB_EB = "223";//淘宝认证
    public static final String DISCERN_BANKACCOUNT = "226";//识别银行卡
    public static final String SHEBAO_AUTH = "229";//社保认证
    public static final String GJJ_AUTH = "230";//公积金认证
    public static final String CONTACTS_AUTH = "231";//联系人认证
    public static final String APPLY_PRODUCT_INIT = "504";//信用贷款申请初始化

    public static final String CONTACTS_INIT = "";//联系人初始化
    public static final String PERSON_MEGLIVE_SUBMIT = "224";//提交人脸识别
    /**
     * Shares "300" with MERCHANT_MY_CUSTOMER_LIST near the end of the class, and
     * BORROW_DETAIL_INIT shares "303" with SALESMAN_MY_MERCHANT_LIST. In this 3xx group the values
     * 301, 304 and 310 are also each held by two names.
     */
    public static final String CUSTOMER_LOAN_LIST = "300";//客户管理
    public static final String CUSTOMER_MY_LOAN_BILL_LIST = "209";//客户帐单
    public static final String CUSTOMER_MY_LOAN_LIST = "301";//我的借款
    public static final String BILL_DETAILS = "301";//借款详情的详情信息
    public static final String LOAN_DETAILS = "304";//借款详情的状态等信息
    public static final String BANK_CARD_LIST = "208";//银行卡列表
    public static final String BIND_BANK_CARD_MESSAGE = "228";//绑定银行卡发送短信
    //我的借款

    public static final String CONFIRM_BORROW = "304";//确认借款
    public static final String CONFIRM_REPAYMENT = "310";//确认还款
    public static final String BORROW_DETAIL_INIT = "303";//借款详情初始化

    public static final String CONTRACT_DETAIL = "305";//合同详情
    public static final String PRODUCT_DETAILS_INIT = "";//借款详情
    public static final String PRODUCT_BUY = "";//产品购买

    public static final String HISTORY_BILL = "";//历史记录
    public static final String INSURANCE_PLEDGE_PROTOCOL = "10";//保险保证金协议
    public static final String STATEMENT_PROTOCOL = "11";//声明协议
    public static final String PURPOSE_OF_LOAN_PROTOCOL = "12";//借款用途告知函
    public static final String INSURANCE_INSTRUCTION_PROTOCOL = "14";//保险收益权转让及回购
    public static final String WITHHOLD_PROTOCOL = "5";//扣款授权书
    public static final String BORROW_PROTOCOL = "2";//借款协议
    public static final String REGISTER_PROTOCOL = "1";//注册协议

    public static final String MAIL_PROTOCOL = "6";//通信信息查询及授权

    /**
     * Three-digit request codes resume after the agreement ids. Values 306 to 309 fill the gap
     * between CONTRACT_DETAIL (305) and CONFIRM_REPAYMENT (310).
     */
    public static final String LOAN_PROTOCOL = "306";//查看协议列表的借款协议
    public static final String OVERDUE_BILL_LIST = "308";//逾期帐单列表
    public static final String BAD_LOAN_LIST = "309";//坏帐列表
    public static final String LOAN_BILL_LIST = "307";//借款帐单列表

    public static final String SIGN_INSURE_INIT = "312";//我要签保险借款初始化
    public static final String SIGN_INSURE_SUBMIT = "313";//我要签保险借款提交
    public static final String REPAYMENT_INIT = "315";//查看还款初始化
    public static final String REPAYMENT_MMESSAGE = "311";//发送短信
    public static final String REPAYMENT_SUBMIT = "310";//确认还款
    public static final String PAYMENT_PLAN_INIT = "316";//查看还款对应的还款计划信息的还款状态的初始化
    public static final String MINE_BORROW_RECORDS_PAYMENT_IN = "317";//我要借款的还款计划的借款中的写下参数的状态
    /**
     * The 5xx codes are spread across the class: APPLY_PRODUCT_INIT is 504, and 501, 502, 505,
     * 507, 508 and 509 appear near the end.
     */
    public static final String BANK_CARD_LIST_SUPPORT = "500";//可用的支持银行卡列表
    public static final String START_BORROW_SUBMIT = "318";//开始借款提交
    public static final String START_BORROW_INIT = "319";//开始借款初始化
    public static final String APPLY_CREDIT_SUBMIT = "320";//申请额度
    public static final String CREDIT_DETAILS = "321";//借款额度详情

    public static final String PHONE_AUTH = "214";//手机认证
    /**
     * The three positive codes here are mirrored by the negatives below: NOT_OPEN_PAYMENTACCOUNT,
     * NOT_REAL_NAME and NOT_BIND_BANKCARD are -102, -103 and -104, and TIME_OUT continues the run
     * at -105. These ints never equal the string PROTOCOL "102", despite the shared digits.
     */
    public static final int OPEN_ACCOUNT_CODE = 102;//开通第三方支付账户返回码
    public static final int REAL_NAME_CODE = 103;//实名返回码
    public static final int BIND_CARD_CODE = 104;//绑卡返回码
    /**
     * Android's Activity.RESULT_OK is -1, while this one is 0, so the two must not be swapped when
     * checking a result.
     */
    public static final int RESULT_OK = 0;//返回码
    public static final int NOT_OPEN_PAYMENTACCOUNT = -102;//用户未开通第三方支付账户
    public static final int NOT_REAL_NAME = -103;//用户未实名
    public static final int NOT_BIND_BANKCARD = -104;//用户未绑卡
	public static final int TIME_OUT = -105; //登录状态无效
    public final static String APP_ID ="YOUR_WECHAT_APP_ID";//appID
    public final static String APP_SECRET ="YOUR_WECHAT_APP_SECRET";//appSecret


    /**
     * Set once, during class initialization. Reading a compile-time constant such as LOGIN does
     * not trigger initialization, so the first read of HEAD_URL fixes the path for as long as the
     * class stays loaded. For example, a storage root of /sdcard gives /sdcard/head.jpg. The file
     * sits directly at the storage root, not inside the SD_STORAGE_DIR_NAME folder.
     */
    public final static String HEAD_URL = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "head.jpg";
    public static final String SD_STORAGE_DIR_NAME = "p2p9.0";//图片存储的文件夹名称

    /**
     * 请求写SD卡的授权
     */
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 201;
    /**
     * 凭证列表查询
     */
    public static final String CUSTOMER_UPLOAD_TRANSFER_VOUCHER = "509";

    /**
     * 商户提交商品信息初始化接口
     */
    public static final String GET_MERCHANT_INPUT_BASE_INFO = "501";
    /**
     * 提交商品
     */
    public static final String SUBMIT_PRODUCT = "505";
    /**
     * 商户注册初始化与提交
     */
    public static final String MERCHANT_REGISTER_INIT = "507";
    /**
     * Follows MERCHANT_REGISTER_INIT (507), which the shared Javadoc above groups with it as the
     * initialization and submit pair.
     */
    public static final String MERCHANT_REGISTER_SUBMIT = "508";


    /**
     * 用户类型  0客户  1 商户 2业务员
     */
    public static final int USER_TYPE_CUSTOMER = 0;
    /**
     * Matches the Javadoc order: 0 customer, 1 merchant, 2 salesman. These are int values, whereas
     * USERTYPR is the string key "userType".
     */
    public static final int USER_TYPE_MERCHANT = 1;
    public static final int USER_TYPE_SALES = 2;

    /**
     * 客户管理 商户申请信息等页面的初始化
     */
    public static final String MERCHANT_MY_CUSTOMER_LIST = "300";
    public static final String SALESMAN_MY_MERCHANT_LIST = "303";

    /**
     * 商户端提交商户资料，进行商户注册
     */
    public static final String SUBMIT_MERCHANT_INFO = "502";


    public static final String APP_STORE_INIT = "";//应用商店初始化


    /**
     * 我的产品 安装apk 请求码
     */
    public static final int INSTALL_APK_REQUEST_CODE = 10010;
    /**
     * 允许安装未知来源应用设置页的请求码
     */
    public static final int ACTION_MANAGE_UNKNOWN_APP_SOURCES = 10086;
    /**
     * BUS values run from 1 to 32 and then from 39 to 47. Every value is distinct, so comparing an
     * int against them matches at most one name. BUS_CHOOSE_COUPONS, at 136, lies outside both
     * runs.
     */
    public static final int BUS_ONE = 1;
    public static final int BUS_TWO = 2;
    public static final int BUS_THREE = 3;
    public static final int BUS_FOUR = 4;
    public static final int BUS_FIVE = 5;
    public static final int BUS_SIX = 6;
    public static final int BUS_SEVEN = 7;
    public static final int BUS_EIGHT = 8;
    public static final int BUS_NINE = 9;
    public static final int BUS_TEN = 10;
    public static final int BUS_ELEVEN = 11;
    public static final int BUS_TWELVE = 12;
    public static final int BUS_THIRTEEN = 13;
    public static final int BUS_FOURTEEN = 14;
    public static final int BUS_FIFTEEN = 15;

    public static final int BUS_SIXTEEN = 16;
    public static final int BUS_SEVENTEEN = 17;
    public static final int BUS_EIGHTEEN = 18;
    public static final int BUS_NINETEEN = 19;
    public static final int BUS_TWENTY = 20;

    public static final int BUS_TWENTY_ONE = 21;
    public static final int BUS_TWENTY_TWO = 22;
    public static final int BUS_TWENTY_THREE = 23;
    public static final int BUS_TWENTY_FOUR = 24;
    public static final int BUS_TWENTY_FIVE = 25;
    public static final int BUS_TWENTY_SIX = 26;
    public static final int BUS_TWENTY_SEVEN = 27;
    public static final int BUS_TWENTY_EIGHT = 28;
    public static final int BUS_TWENTY_NINE = 29;
    public static final int BUS_THIRTY = 30;
    public static final int BUS_THIRTY_ONE = 31;

    public static final int BUS_THIRTY_TWO = 32;

    /**
     * Numbering resumes at 39 here, so constants for 33 to 38 could be added without changing any
     * existing value.
     */
    public static final int BUS_THIRTY_NINE = 39;
    public static final int BUS_FOUTY = 40;

    public static final int BUS_FOUTY_ONE = 41;

    public static final int BUS_FOUTY_tWO = 42;
    public static final int BUS_FOUTY_THREE = 43;
    public static final int BUS_FOUTY_FOUR = 44;
    public static final int BUS_FOUTY_FIFTH = 45;
    public static final int BUS_FOUTY_SIXTH = 46;
    public static final int BUS_FOUTY_SEVENTH = 47;

    /**
     * 选择优惠券的请求码
     */
    public static final int BUS_CHOOSE_COUPONS = 136;



}
