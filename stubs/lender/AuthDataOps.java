// Part of the lender server stand-in (see LenderServer, started by AuthOps): the bank card (bank
// list, recognising the bank from the number, binding with an SMS confirmation, the bound card),
// the native carrier authentication (service password, then an SMS code), JD in two steps, the
// contacts list and emergency contacts, and Taobao and credit-card bills (octopus task ids, and
// the Taobao login page the app hands to the Taobao app).
package lender;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AuthDataOps {

    static final String FORM_BANK_CARD = "bankCard";
    static final String FORM_MOBILE = "mobile";
    static final String FORM_JD = "jd";
    static final String FORM_CONTACTS = "contacts";
    static final String FORM_TAOBAO = "taobao";
    static final String FORM_CREDIT_CARD = "creditCard";

    /** SMS scenes of the codes this class issues (Store.issueSmsCode logs them). */
    static final String SCENE_BIND_CARD = "bindBankCard";
    static final String SCENE_JD = "jdCode";

    /** The banks the lender takes, with the first digits (BIN) of their debit cards. */
    private static final String[][] BANKS = {
            {"中国工商银行", "622202", "621226"}, {"中国建设银行", "621700", "436742"},
            {"中国农业银行", "622848", "622845"}, {"中国银行", "621661", "456351"},
            {"招商银行", "622588", "621483"}};

    /** Results of a carrier service-password check (AuthenPhoneNextModel.ResultInfo.result). */
    private static final int CARRIER_SMS_NEEDED = 10000;
    private static final int CARRIER_WRONG_PASSWORD = 10009;

    private final LenderServer server;
    private final Store store;
    /** Bindings waiting for their SMS code: requestno -> {user id, bank, address, account, phone}. */
    private final Map<String, String[]> pendingCards = new HashMap<>();
    /** Carrier checks waiting for their SMS code: orderId -> user id (215 names no user). */
    private final Map<String, String> carrierOrders = new HashMap<>();
    /** Taobao logins: tid -> {user id, Taobao account}; done ones are in doneTaobao. */
    private final Map<String, String[]> taobaoTasks = new HashMap<>();
    private final List<String> doneTaobao = new ArrayList<>();

    AuthDataOps(LenderServer server) {
        this.server = server;
        this.store = server.store;
        server.register("500", this::bankList);
        server.register("226", this::recogniseBank);
        server.register("207", this::bindCard);
        server.register("228", this::confirmCard);
        server.register("208", this::boundCard);
        server.register("213", this::carrierInit);
        server.register("214", this::carrierPassword);
        server.register("215", this::carrierCode);
        server.register("210", this::jdAccount);
        server.register("222", this::jdCode);
        server.register("209", r -> r.params.containsKey("isAgreement"), this::mailList);
        server.register("231", this::contacts);
        server.register("223", r -> r.params.containsKey("taskId"), this::octopusTask);
        server.register("223", this::taobaoResult);
        server.register("216", this::taobaoLogin);
        server.page("/auth/taobao", this::taobaoPage);
        server.page("/auth/taobao/result", this::taobaoResultPage);
    }

    /** The bank of a card number, or null when the lender does not take it. */
    static String bankOf(String account) {
        for (String[] bank : BANKS) {
            for (int i = 1; i < bank.length; i++) {
                if (account.startsWith(bank[i])) {
                    return bank[0];
                }
            }
        }
        return null;
    }

    /** The Luhn check of a card number. */
    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** 500: the banks the lender takes. */
    private JsonObject bankList(LenderServer.Request r) {
        List<Map<String, String>> banks = new ArrayList<>();
        for (String[] bank : BANKS) {
            banks.add(Collections.singletonMap("bankName", bank[0]));
        }
        return server.reply(1, "", Collections.singletonMap("bankList", banks));
    }

    /** 226: the bank of a card number; isAvailable "0" when the lender takes it, "1" when not. */
    private JsonObject recogniseBank(LenderServer.Request r) {
        String account = r.get("bankAccount");
        String bank = luhn(account) ? bankOf(account) : null;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("isAvailable", bank == null ? "1" : "0");
        data.put("bankName", bank == null ? "" : bank);
        return server.reply(1, "", data);
    }

    /**
     * 207: a card to bind. With the agreement, a number of a bank the lender takes and an 11-digit
     * reserved phone, an SMS code goes to that phone and the binding waits for it (228, with the
     * requestno of this reply). Success code 0, as the screen tests.
     */
    private JsonObject bindCard(LenderServer.Request r, Store.User user) {
        String account = r.get("bankAccount");
        String bank = luhn(account) ? bankOf(account) : null;
        if (!"agree".equals(r.get("isAgreement"))) {
            return LenderServer.reply(-1, "请阅读并同意《扣款授权书》");
        }
        if (bank == null || !bank.equals(r.get("bankCompany"))) {
            return LenderServer.reply(-1, "暂不支持此银行卡");
        }
        if (!r.get("reserveMobile").matches("1\\d{10}")) {
            return LenderServer.reply(-1, "请输入正确的预留手机号");
        }
        String requestno = store.newId();
        pendingCards.put(requestno, new String[]{user.id, bank, r.get("bankAddr"), account, r.get("reserveMobile")});
        store.issueSmsCode(r.get("reserveMobile"), SCENE_BIND_CARD);
        return server.reply(0, "验证码已发送至预留手机", Collections.singletonMap("requestno", requestno));
    }

    /** 228: the SMS code of a pending binding; the card becomes the user's bound card. */
    private JsonObject confirmCard(LenderServer.Request r, Store.User user) {
        String[] card = pendingCards.get(r.get("requestno"));
        if (card == null || !card[0].equals(user.id)) {
            return LenderServer.reply(-1, "绑卡请求已失效，请重新提交");
        }
        if (!store.smsCodeMatches(card[4], SCENE_BIND_CARD, r.get("verificationCode"))) {
            return LenderServer.reply(-1, "验证码错误");
        }
        pendingCards.remove(r.get("requestno"));
        Map<String, String> bound = AuthOps.form(user, FORM_BANK_CARD);
        bound.clear();
        bound.put("bankName", card[1]);
        bound.put("bankAddr", card[2]);
        bound.put("account", card[3]);
        bound.put("reserveMobile", card[4]);
        bound.put("time", String.valueOf(System.currentTimeMillis()));
        user.auth.put(Store.AUTH_BANK_CARD, 1);
        return LenderServer.reply(1, "银行卡绑定成功");
    }

    /** 208: the bound card. */
    private JsonObject boundCard(LenderServer.Request r, Store.User user) {
        Map<String, String> card = user.forms.get(FORM_BANK_CARD);
        if (card == null) {
            return LenderServer.reply(-1, "尚未绑定银行卡");
        }
        Map<String, Object> data = new LinkedHashMap<>(card);
        data.put("userId", Integer.valueOf(user.id));
        data.put("time", Long.valueOf(card.get("time")));
        return server.reply(1, "", data);
    }

    /** 213: the phone to authenticate (the user's bound phone). */
    private JsonObject carrierInit(LenderServer.Request r, Store.User user) {
        return server.reply(1, "", Collections.singletonMap("mobile", user.mobile));
    }

    /**
     * 214 (native, with mobilePassword): the carrier's service password, six digits. A right one
     * opens an order that the SMS code of step two (215) completes.
     */
    private JsonObject carrierPassword(LenderServer.Request r, Store.User user) {
        if (!user.mobile.equals(r.get("mobile"))) {
            return LenderServer.reply(-1, "请使用注册手机号认证");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (!r.get("mobilePassword").matches("\\d{6}")) {
            data.put("result", CARRIER_WRONG_PASSWORD);
            data.put("tips", "服务密码错误，请输入6位数字服务密码");
            return server.reply(1, "", data);
        }
        String orderId = store.newId();
        carrierOrders.put(orderId, user.id);
        data.put("orderId", orderId);
        data.put("result", CARRIER_SMS_NEEDED);
        data.put("tips", "请输入短信验证码");
        return server.reply(1, "", data);
    }

    /** 215: the SMS code (scene verbMobile) of a carrier order; the phone is then authenticated. */
    private JsonObject carrierCode(LenderServer.Request r) {
        Store.User user = store.userById(carrierOrders.get(r.get("orderId")));
        if (user == null || !user.mobile.equals(r.get("mobile"))) {
            return LenderServer.reply(-1, "认证已失效，请重新认证");
        }
        if (!store.smsCodeMatches(user.mobile, "verbMobile", r.get("verifyCode"))) {
            return LenderServer.reply(-1, "验证码错误");
        }
        carrierOrders.remove(r.get("orderId"));
        AuthOps.form(user, FORM_MOBILE).put("mobile", user.mobile);
        user.auth.put(Store.AUTH_MOBILE, 1);
        return LenderServer.reply(1, "手机认证成功");
    }

    /** 210 (native, with username): a JD account; JD sends a passcode (logged) for step two. */
    private JsonObject jdAccount(LenderServer.Request r, Store.User user) {
        if (r.get("username").isEmpty() || r.decrypted("password").isEmpty()) {
            return LenderServer.reply(-1, "请输入京东账号和密码");
        }
        store.issueSmsCode(r.get("username"), SCENE_JD);
        return LenderServer.reply(1, "京东口令已发送");
    }

    /** 222: the JD passcode of the account; JD is then authenticated. */
    private JsonObject jdCode(LenderServer.Request r, Store.User user) {
        if (!store.smsCodeMatches(r.get("username"), SCENE_JD, r.get("code"))) {
            return LenderServer.reply(-1, "京东口令错误");
        }
        AuthOps.form(user, FORM_JD).put("username", r.get("username"));
        user.auth.put(Store.AUTH_JD, 1);
        return LenderServer.reply(1, "京东认证成功");
    }

    /** 209 (with isAgreement): the contacts-list authorisation. */
    private JsonObject mailList(LenderServer.Request r, Store.User user) {
        if (!"agree".equals(r.get("isAgreement"))) {
            return LenderServer.reply(-1, "请阅读并同意《通信信息查询及授权》");
        }
        user.auth.put(Store.AUTH_MAIL_LIST, 1);
        return LenderServer.reply(1, "通讯录认证成功");
    }

    /** 231: two emergency contacts, each with an 11-digit mobile. */
    private JsonObject contacts(LenderServer.Request r, Store.User user) {
        if (r.get("contactNameOne").isEmpty() || r.get("contactNameTwo").isEmpty()
                || !r.get("contactMobileOne").matches("1\\d{10}") || !r.get("contactMobileTwo").matches("1\\d{10}")) {
            return LenderServer.reply(-1, "请填写两位紧急联系人的姓名和手机号");
        }
        AuthOps.keep(r, AuthOps.form(user, FORM_CONTACTS), "contactNameOne", "contactMobileOne", "contactNameTwo",
                "contactMobileTwo");
        user.auth.put(Store.AUTH_CONTACTS, 1);
        return LenderServer.reply(1, "紧急联系人已保存");
    }

    /** 223 with taskId: the octopus task of Taobao ("TB") or credit-card bills ("EB"). */
    private JsonObject octopusTask(LenderServer.Request r, Store.User user) {
        if (r.get("taskId").isEmpty()) {
            return LenderServer.reply(-1, "授权未完成，请重新认证");
        }
        boolean taobao = "TB".equals(r.get("type"));
        AuthOps.form(user, taobao ? FORM_TAOBAO : FORM_CREDIT_CARD).put("taskId", r.get("taskId"));
        user.auth.put(taobao ? Store.AUTH_TAOBAO : Store.AUTH_CREDIT_CARD, 1);
        return LenderServer.reply(1, taobao ? "淘宝认证成功" : "信用卡认证成功");
    }

    /**
     * 223 without taskId: the result of the Taobao login task tid. Not done yet goes as the
     * screen reads it: code -500 with data.status ("-1" no task: submit the account; "1" the
     * user has not logged in yet); done gives the address of the result page.
     */
    private JsonObject taobaoResult(LenderServer.Request r) {
        String tid = r.get("tid");
        Map<String, String> data = new LinkedHashMap<>();
        if (!taobaoTasks.containsKey(tid)) {
            data.put("status", "-1");
            data.put("msg", "请提交淘宝账号");
            return server.reply(-500, "请提交淘宝账号", data);
        }
        if (!doneTaobao.contains(tid)) {
            data.put("status", "1");
            data.put("msg", "请在淘宝中完成登录授权");
            return server.reply(-500, "请在淘宝中完成登录授权", data);
        }
        JsonObject reply = LenderServer.reply(1, "淘宝认证成功");
        reply.addProperty("url", server.getRootUrl() + "/auth/taobao/result?tid=" + tid);
        return reply;
    }

    /** 216: a Taobao account; the reply names the login task and the page of its login. */
    private JsonObject taobaoLogin(LenderServer.Request r, Store.User user) {
        if (r.get("username").isEmpty() || r.get("password").isEmpty()) {
            return LenderServer.reply(-1, "请输入淘宝账号和密码");
        }
        String tid = UUID.randomUUID().toString().replace("-", "");
        taobaoTasks.put(tid, new String[]{user.id, r.get("username")});
        Map<String, String> data = new LinkedHashMap<>();
        data.put("tid", tid);
        data.put("url", server.getRootUrl() + "/auth/taobao?tid=" + tid);
        return server.reply(1, "", data);
    }

    /** GET /auth/taobao?tid=...: the Taobao login authorisation, with its "authorise" link. */
    private String taobaoPage(LenderServer.Request r) {
        String[] task = taobaoTasks.get(r.get("tid"));
        if (task == null) {
            return AuthOps.page("淘宝授权", "<p>任务不存在。</p>");
        }
        return AuthOps.page("淘宝授权", "<p>淘宝账号 " + task[1] + " 授权借款平台查询您的购物数据。</p>"
                + "<a id=\"authorise\" href=\"/auth/taobao/result?tid=" + r.get("tid") + "&result.code=1\">确认授权</a>");
    }

    /**
     * GET /auth/taobao/result?tid=...: with result.code=1 (the authorise link) the task is done and
     * Taobao authenticated; either way it shows the task's result.
     */
    private String taobaoResultPage(LenderServer.Request r) {
        String tid = r.get("tid");
        String[] task = taobaoTasks.get(tid);
        Store.User user = task == null ? null : store.userById(task[0]);
        if (user == null) {
            return AuthOps.page("淘宝授权", "<p>任务不存在。</p>");
        }
        if ("1".equals(r.get("result.code")) && !doneTaobao.contains(tid)) {
            doneTaobao.add(tid);
            AuthOps.form(user, FORM_TAOBAO).put("username", task[1]);
            user.auth.put(Store.AUTH_TAOBAO, 1);
        }
        return AuthOps.page("淘宝授权", doneTaobao.contains(tid)
                ? "<p id=\"result\">淘宝账号 " + task[1] + " 授权成功</p>" : "<p>尚未授权。</p>");
    }
}
