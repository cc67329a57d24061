// Part of the lender server stand-in (see LenderServer): the home screen, the app version, and a
// loan from application to release (review, credit agreement, insurance and loan signing), with
// the web pages of the signing flow. The repayment operations are in RepaymentOps.
// Where a screen treats every reply as a success, a refusal is answered -500, the code the app
// shows as a message (BaseActivity.commonProcessBaseErrorResult).
package lender;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class LoanOps {

    /** The latest release of the app (CheckVersionBean), and the service contacts it carries. */
    static final String APP_VERSION = "1.1.5";
    static final String SERVICE_PHONE = "400-820-8820";
    static final String SERVICE_WECHAT = "yshfq_service";

    /** What the lender lends: the amount range, the period options and each option's daily rate (%). */
    static final double MIN_AMOUNT = 1000;
    static final double MAX_AMOUNT = 5000;
    static final int[] PERIODS = {3, 6, 9, 12};
    static final double[] DAILY_RATES = {0.05, 0.05, 0.04, 0.04};

    /** The loan insurance: its product, premium (a share of the amount) and cover. */
    static final String INSURANCE_NAME = "借款人意外伤害保险";
    static final String INSURANCE_CODE = "JKX-01";
    static final double PREMIUM_RATE = 0.01;

    /**
     * The home banners: picture path (under the root URL), the words drawn on the picture and the
     * HTML the app shows on a tap.
     */
    private static final String[][] BANNERS = {
            {"/pictures/banner-1.png", "NEW USERS: INTEREST FREE", "<h3>新用户专享</h3><p>首次借款可领取免息券，按日计息，随借随还。</p>"},
            {"/pictures/banner-2.png", "INVITE FRIENDS", "<h3>邀请好友</h3><p>邀请好友注册并借款，双方均可获得现金券。</p>"}};

    /** The authentication flags that borrowing needs (the gates of the home tab; AuthOps.verbs). */
    static final String[] GATES = {"idNumberVerb", "personVerb", "workVerb", "bankVerb", "mobileVerb", "zmxyVerb",
            "contactListVerb"};

    private final LenderServer server;
    private final Store store;

    LoanOps(LenderServer server) {
        this.server = server;
        this.store = server.store;
        server.register("114", this::home);
        server.register("400", this::version);
        server.register("303", this::borrowInit);
        server.register("304", this::borrow);
        server.register("316", this::plan);
        server.register("321", this::creditDetails);
        server.register("320", this::credit);
        server.register("319", this::startBorrowInit);
        server.register("318", this::startBorrow);
        server.register("312", this::signInsureInit);
        server.register("313", this::signInsure);
        server.page("/sign/credit", this::creditPage);
        server.page("/sign/insure", this::insurePage);
        server.page("/sign/done", this::signed);
        server.page("/common/requestsucc.html", this::signResult);
        new RepaymentOps(server, this);
        for (String[] banner : BANNERS) {
            store.pictures.put(banner[0], LenderServer.picture(720, 280, 0xFF6D21, 0xFFFFFF, 40, banner[1]));
        }
    }

    //************************************* 首页、版本 *********************************************//

    /**
     * 114: banners, and for a logged-in user the authentication gates, the rejected steps and the
     * current loan's status (-1 none yet, 0 the last one is paid off, else Loan.status).
     */
    private JsonObject home(LenderServer.Request r) {
        Store.User user = r.user();
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, String>> banners = new ArrayList<>();
        for (String[] banner : BANNERS) {
            Map<String, String> b = new LinkedHashMap<>();
            b.put("imgUrl", banner[0]);
            b.put("jumpUrl", banner[2]);
            banners.add(b);
        }
        data.put("carouselList", banners);
        Map<String, Integer> verb = new LinkedHashMap<>();
        for (String gate : GATES) {
            verb.put(gate, user == null ? 0 : AuthOps.verbs(user).get(gate));
        }
        data.put("verb", verb);
        // *_info_status: 1 when the lender rejected that step.
        data.put("person_info_status", rejected(user, Store.AUTH_BASIC_INFO, Store.AUTH_PERSON_INFO) ? 1 : 0);
        data.put("person_info_reject_reason", "个人信息审核未通过");
        data.put("work_info_status", rejected(user, Store.AUTH_PROFESSION) ? 1 : 0);
        data.put("work_info_reject_reason", "工作信息审核未通过");
        data.put("contacts_info_status", rejected(user, Store.AUTH_CONTACTS, Store.AUTH_MAIL_LIST) ? 1 : 0);
        data.put("contacts_info_reject_reason", "紧急联系人审核未通过");
        Loan loan = user == null ? null : latest(user);
        if (loan == null) {
            data.put("loanStatus", -1);
        } else {
            data.put("loanStatus", loan.status == Loan.PAID_OFF ? 0 : loan.status);
            data.put("loanRecordId", loan.id);
            data.put("billId", loan.id);
            data.put("signToken", loan.signToken);
        }
        return server.reply(1, "", data);
    }

    /** 400: the latest release and the service contacts. */
    private JsonObject version(LenderServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", APP_VERSION);
        data.put("promotionType", false);
        data.put("downloadUrl", server.getRootUrl() + "/download/yshfq-" + APP_VERSION + ".apk");
        data.put("phone", SERVICE_PHONE);
        data.put("wechat", SERVICE_WECHAT);
        return server.reply(1, "", data);
    }

    //************************************* 申请借款 *********************************************//

    /** 303: the amount range, the periods and their daily rates (interestType 1: daily rate). */
    private JsonObject borrowInit(LenderServer.Request r, Store.User user) {
        StringBuilder periods = new StringBuilder();
        StringBuilder rates = new StringBuilder();
        for (int i = 0; i < PERIODS.length; i++) {
            periods.append(i > 0 ? "," : "").append(PERIODS[i]);
            rates.append(i > 0 ? "," : "").append(DAILY_RATES[i]);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loanMinLimit", MIN_AMOUNT);
        data.put("loanMaxLimit", MAX_AMOUNT);
        data.put("loanPeriodOptions", periods.toString());
        data.put("interestRate", rates.toString());
        data.put("interestType", 1);
        return server.reply(1, "", data);
    }

    /**
     * 304: a new application, once the user agreed, passed every authentication, has no loan
     * still open, asks within the range for an offered period, and holds the coupon given.
     */
    private JsonObject borrow(LenderServer.Request r, Store.User user) {
        if (!"agree".equals(r.get("isAgreement"))) {
            return LenderServer.reply(-500, "请阅读并同意借款协议");
        }
        for (String gate : GATES) {
            if (AuthOps.verbs(user).get(gate) != 1) {
                return LenderServer.reply(-500, "请先完成认证");
            }
        }
        Loan open = latest(user);
        if (open != null && open.status != Loan.PAID_OFF) {
            return LenderServer.reply(-500, "您有一笔借款尚未结清");
        }
        double amount = number(r.get("loanAmount"));
        int option = periodOption(r.get("loanPeriod"));
        if (!(amount >= MIN_AMOUNT && amount <= MAX_AMOUNT) || option < 0) {
            return LenderServer.reply(-500, "借款金额或期限不在可借范围内");
        }
        Coupon coupon = null;
        if (!r.get("couponId").isEmpty()) {
            coupon = usableCoupon(user, r.get("couponId"));
            if (coupon == null) {
                return LenderServer.reply(-500, "优惠券不可用");
            }
        }
        Loan loan = new Loan(store.newId());
        loan.applyTime = System.currentTimeMillis();
        loan.billNo = "JK" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(loan.applyTime))
                + String.format(Locale.ROOT, "%06d", Integer.parseInt(loan.id));
        loan.amount = amount;
        loan.period = PERIODS[option];
        loan.dailyRate = DAILY_RATES[option];
        loan.insured = "1".equals(r.get("isPlan"));
        loan.imei = r.get("imei");
        loan.status = Loan.REVIEWING;
        loan.signToken = newToken();
        if (coupon != null) {
            useCoupon(coupon);
            loan.couponId = coupon.id;
        }
        user.loans.add(loan);
        LenderServer.log("loan " + loan.billNo + " applied: " + amount + " over " + loan.period + " periods");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loanAmount", amount);
        data.put("status", loan.status);
        return server.reply(1, "借款申请已提交", data);
    }

    /**
     * 316: a plan, each period's amount due (repaymentCorpus) and date. Type 2 previews an amount
     * over an offered period (loanMoney, loanPeriod, interest: the daily rate in %) from today;
     * type 1 is a loan's (loanRecordId) own plan, or its preview when not released yet.
     */
    private JsonObject plan(LenderServer.Request r, Store.User user) {
        List<Loan.Period> plan;
        if ("1".equals(r.get("type"))) {
            Loan loan = loan(user, r.get("loanRecordId"));
            if (loan == null) {
                return LenderServer.reply(-500, "借款不存在");
            }
            plan = loan.releaseTime > 0 ? loan.plan
                    : Loan.schedule(loan.amount, loan.period, loan.dailyRate, System.currentTimeMillis());
        } else {
            double amount = number(r.get("loanMoney"));
            int option = periodOption(r.get("loanPeriod"));
            double rate = number(r.get("interest"));
            if (!(amount > 0) || option < 0 || !(rate >= 0)) {
                return LenderServer.reply(-500, "借款金额、期限或利率有误");
            }
            plan = Loan.schedule(amount, PERIODS[option], rate, System.currentTimeMillis());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Loan.Period p : plan) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("period", String.valueOf(p.number));
            row.put("repaymentCorpus", p.due());
            row.put("repaymentTime", p.dueTime);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return server.reply(1, "", data);
    }

    //************************************* 授信、签约 *********************************************//

    /** 321: the figures of the agreement an approved loan is signed with. */
    private JsonObject creditDetails(LenderServer.Request r, Store.User user) {
        Loan loan = loan(user, r.get("loanRecordId"));
        if (loan == null) {
            return LenderServer.reply(-500, "借款不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realName", realName(user));
        data.put("loanMoney", loan.amount);
        data.put("loanPeriod", loan.period);
        data.put("interestRate", loan.dailyRate);
        data.put("interest", loan.totalInterest());
        return server.reply(1, "", data);
    }

    /** 320: the credit agreement page of an approved loan (its token as home gave it). */
    private JsonObject credit(LenderServer.Request r, Store.User user) {
        Loan loan = loan(user, r.get("loanRecordId"));
        if (loan == null || loan.status != Loan.TO_CREDIT) {
            return LenderServer.reply(-1, "当前借款无需授信");
        }
        if (!r.get("signToken").equals(loan.signToken)) {
            return LenderServer.reply(-1, "页面已过期，请刷新后重试");
        }
        return url(server.getRootUrl() + "/sign/credit?loanRecordId=" + loan.id + "&token=" + loan.signToken);
    }

    /** 319: what the borrower is about to sign for an approved loan. */
    private JsonObject startBorrowInit(LenderServer.Request r, Store.User user) {
        Loan loan = loan(user, r.get("loanRecordId"));
        if (loan == null) {
            return LenderServer.reply(-500, "借款不存在");
        }
        Loan.Period first = Loan.schedule(loan.amount, loan.period, loan.dailyRate, 0).get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userName", realName(user));
        data.put("loanMoney", loan.amount);
        data.put("loanPeriod", String.valueOf(loan.period));
        data.put("totalServiceFee", 0.0);
        data.put("realLoanMoney", loan.amount);
        data.put("firstRepaymentCorpus", first.principal);
        data.put("firstInterest", first.interest);
        data.put("interestRate", String.valueOf(loan.dailyRate));
        return server.reply(1, "", data);
    }

    /** 318: the borrower agrees to borrow on the approved loan: the credit agreement is signed. */
    private JsonObject startBorrow(LenderServer.Request r, Store.User user) {
        if (!"agree".equals(r.get("isAgreement"))) {
            return LenderServer.reply(-500, "请阅读并同意借款协议");
        }
        Loan loan = latest(user);
        if (loan == null || loan.status != Loan.TO_CREDIT) {
            return LenderServer.reply(-500, "没有待签约的借款");
        }
        signCredit(loan);
        return LenderServer.reply(1, "已同意借款");
    }

    /** 312: the insurance of a loan (type "1" loanRecordId) or of its instalments (type "2" billId). */
    private JsonObject signInsureInit(LenderServer.Request r, Store.User user) {
        Loan loan = loan(user, "2".equals(r.get("type")) ? r.get("billId") : r.get("loanRecordId"));
        if (loan == null) {
            return LenderServer.reply(-500, "借款不存在");
        }
        String idCard = form(user, "idCard", "idNumber");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", realName(user));
        data.put("idcard", idCard);
        data.put("mobile", user.mobile);
        data.put("birthday", idCard.length() == 18 ? idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14) : "");
        data.put("productName", INSURANCE_NAME);
        data.put("productCode", INSURANCE_CODE);
        data.put("premium", premium(loan));
        data.put("cValiDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + Loan.DAY_MS)));
        data.put("policyTerm", String.valueOf(loan.period * Loan.PERIOD_DAYS));
        data.put("faceamount", loan.amount);
        return server.reply(1, "", data);
    }

    /**
     * 313: signing. Type "1" (loanRecordId) signs a loan whose credit agreement is signed: an
     * insured loan opens the insurance page; one without insurance is released at once. Type "2"
     * (billId) insures a loan being repaid, which instalments need: it opens the insurance page.
     */
    private JsonObject signInsure(LenderServer.Request r, Store.User user) {
        if ("2".equals(r.get("type"))) {
            Loan loan = loan(user, r.get("billId"));
            if (loan == null || loan.status != Loan.REPAYING) {
                return LenderServer.reply(-500, "没有待还款的借款");
            }
            if (loan.insured) {
                return LenderServer.reply(1, "已签约投保");
            }
            return url(server.getRootUrl() + "/sign/insure?type=2&id=" + loan.id + "&token=" + loan.signToken);
        }
        Loan loan = loan(user, r.get("loanRecordId"));
        if (loan == null || loan.status != Loan.TO_INSURE) {
            return LenderServer.reply(-500, "当前借款无需签约");
        }
        if (loan.insured) {
            return url(server.getRootUrl() + "/sign/insure?type=1&id=" + loan.id + "&token=" + loan.signToken);
        }
        release(loan);
        return LenderServer.reply(1, "签约成功，借款已发放");
    }

    /** /sign/credit: the credit agreement of a loan, to sign or decline. */
    private String creditPage(LenderServer.Request r) {
        Loan loan = loanById(r.get("loanRecordId"));
        if (loan == null || loan.status != Loan.TO_CREDIT || !r.get("token").equals(loan.signToken)) {
            return page("授信签约", "<p>签约链接已失效。</p>");
        }
        return page("授信签约", "<p>借款编号：" + loan.billNo + "</p>"
                + "<p>借款金额：" + money(loan.amount) + "元，" + loan.period + "期，日利率" + loan.dailyRate + "%</p>"
                + "<p>利息合计：" + money(loan.totalInterest()) + "元，还款方式：等额本金</p>"
                + links("step=credit&id=" + loan.id + "&token=" + loan.signToken));
    }

    /** /sign/insure: the insurance of a loan (type 1, to be released) or of its instalments (type 2). */
    private String insurePage(LenderServer.Request r) {
        Loan loan = loanById(r.get("id"));
        boolean instalments = "2".equals(r.get("type"));
        if (loan == null || !r.get("token").equals(loan.signToken)
                || loan.status != (instalments ? Loan.REPAYING : Loan.TO_INSURE)) {
            return page("签约投保", "<p>签约链接已失效。</p>");
        }
        return page("签约投保", "<p>保险产品：" + INSURANCE_NAME + "（" + INSURANCE_CODE + "）</p>"
                + "<p>保费：" + money(premium(loan)) + "元，保障期限：" + loan.period * Loan.PERIOD_DAYS + "天，最高赔付："
                + money(loan.amount) + "元</p>"
                + links("step=insure&type=" + (instalments ? "2" : "1") + "&id=" + loan.id + "&token=" + loan.signToken));
    }

    /** The two choices of a signing page: sign (/sign/done), or decline (straight to the result). */
    private String links(String query) {
        return "<a id=\"sign\" href=\"" + server.getRootUrl() + "/sign/done?" + query + "\">同意并签署</a> "
                + "<a id=\"cancel\" href=\"" + server.getRootUrl() + "/common/requestsucc.html?result.code=0\">暂不签署</a>";
    }

    /**
     * /sign/done: records the signature - the credit agreement (step credit), the loan and its
     * insurance, which releases it (step insure, type 1), or the instalment insurance (type 2) -
     * and goes on to the result address.
     */
    private String signed(LenderServer.Request r) {
        Loan loan = loanById(r.get("id"));
        if (loan == null || !r.get("token").equals(loan.signToken)) {
            return page("签约", "<p>签约链接已失效。</p>");
        }
        if ("credit".equals(r.get("step")) && loan.status == Loan.TO_CREDIT) {
            signCredit(loan);
        } else if ("insure".equals(r.get("step")) && "1".equals(r.get("type")) && loan.status == Loan.TO_INSURE) {
            release(loan);
        } else if ("insure".equals(r.get("step")) && "2".equals(r.get("type")) && loan.status == Loan.REPAYING) {
            loan.insured = true;
            loan.signToken = newToken();
        } else {
            return page("签约", "<p>签约链接已失效。</p>");
        }
        String result = server.getRootUrl() + "/common/requestsucc.html?result.code=1";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url="
                + result + "\"></head><body><a href=\"" + result + "\">签约成功</a></body></html>";
    }

    /** /common/requestsucc.html: where a signing page returns (the app watches for this address). */
    private String signResult(LenderServer.Request r) {
        return page("签约结果", "1".equals(r.get("result.code")) ? "<p>签约成功。</p>" : "<p>您已取消签署。</p>");
    }

    private void signCredit(Loan loan) {
        loan.creditTime = System.currentTimeMillis();
        loan.status = Loan.TO_INSURE;
        loan.signToken = newToken();
    }

    /** The loan is signed: the money goes out and the plan starts; the coupon of the application lowers its first period. */
    private void release(Loan loan) {
        loan.release(System.currentTimeMillis());
        loan.signToken = newToken();
        Coupon coupon = loan.couponId == null ? null : couponOf(loan);
        if (coupon != null) {
            RepaymentOps.discount(loan.plan.get(0), coupon);
        }
        LenderServer.log("loan " + loan.billNo + " released");
    }

    private Coupon couponOf(Loan loan) {
        for (Store.User user : store.users) {
            if (user.loans.contains(loan)) {
                for (Coupon coupon : user.coupons) {
                    if (coupon.id.equals(loan.couponId)) {
                        return coupon;
                    }
                }
            }
        }
        return null;
    }

    //************************************* helpers (also RepaymentOps) *************************************//

    /** A reply whose data is a page address (SignInsureSubmitModel). */
    private JsonObject url(String url) {
        JsonObject reply = LenderServer.reply(1, "");
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        reply.add("data", data);
        return reply;
    }

    /** The user's latest loan, its review done once REVIEW_MS have passed; null when none. */
    Loan latest(Store.User user) {
        if (user.loans.isEmpty()) {
            return null;
        }
        Loan loan = user.loans.get(user.loans.size() - 1);
        review(loan);
        return loan;
    }

    /** One of the user's loans by id, or null. */
    Loan loan(Store.User user, String id) {
        for (Loan loan : user.loans) {
            if (loan.id.equals(id)) {
                review(loan);
                return loan;
            }
        }
        return null;
    }

    private Loan loanById(String id) {
        for (Store.User user : store.users) {
            Loan loan = loan(user, id);
            if (loan != null) {
                return loan;
            }
        }
        return null;
    }

    /** The lender approves an application REVIEW_MS after it was made. */
    private static void review(Loan loan) {
        if (loan.status == Loan.REVIEWING && System.currentTimeMillis() >= loan.applyTime + Loan.REVIEW_MS) {
            loan.status = Loan.TO_CREDIT;
            loan.signToken = newToken();
        }
    }

    /** The user's coupon of that id if it can be used now (unused and not expired), or null. */
    static Coupon usableCoupon(Store.User user, String id) {
        for (Coupon coupon : user.coupons) {
            if (coupon.id.equals(id) && coupon.status == Coupon.UNUSED
                    && (coupon.expirationTime == 0 || coupon.expirationTime > System.currentTimeMillis())) {
                return coupon;
            }
        }
        return null;
    }

    static void useCoupon(Coupon coupon) {
        coupon.status = Coupon.USED;
        coupon.usingTime = System.currentTimeMillis();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An authentication status: 1 done, 0 pending, -1 failed, 0 too when not started. */
    static int auth(Store.User user, String item) {
        Integer status = user == null ? null : user.auth.get(item);
        return status == null ? 0 : status;
    }

    /** Whether the lender rejected any of the items (of one step the app shows). */
    private static boolean rejected(Store.User user, String... items) {
        for (String item : items) {
            if (auth(user, item) == -1) {
                return true;
            }
        }
        return false;
    }

    /** A field of a form the user submitted, or "". */
    static String form(Store.User user, String form, String field) {
        Map<String, String> fields = user.forms.get(form);
        String value = fields == null ? null : fields.get(field);
        return value == null ? "" : value;
    }

    /** The name on the user's ID card, or the phone when the card is not known. */
    static String realName(Store.User user) {
        String name = form(user, "idCard", "realName");
        return name.isEmpty() ? user.mobile : name;
    }

    static double premium(Loan loan) {
        return Loan.cents(loan.amount * PREMIUM_RATE);
    }

    private static int periodOption(String period) {
        for (int i = 0; i < PERIODS.length; i++) {
            if (String.valueOf(PERIODS[i]).equals(period)) {
                return i;
            }
        }
        return -1;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** A banner picture (PNG) with these words. */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
