// Part of the lender server stand-in (see LenderServer): the authentication centre and its
// statuses, the web authorisations it hands out (carrier, Zhima credit, housing fund, social
// security, JD), the real-name check (ID card pictures and liveness), basic and personal info,
// profession and work info, the address list and the risk questionnaire. The bank card, carrier,
// contacts and third-party data operations are in AuthDataOps, which this class starts.
//
// Statuses live in User.auth (Store.AUTH_*: -1 failed, 0 pending, 1 done; absent = 0) and what
// each form sent in User.forms. verbs() turns them into the flags the app reads (idNumberVerb ...).
package lender;

import com.google.gson.JsonObject;
import com.shove.security.Encrypt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AuthOps {

    /** The forms kept in User.forms. */
    static final String FORM_PERSONAL = "personalInfo";
    static final String FORM_WORK = "workInfo";
    static final String FORM_ID_CARD = "idCard";
    static final String FORM_QUESTIONNAIRE = "questionnaire";

    /** The web authorisations: opt code, auth item, page title. */
    private static final String[][] WEB_AUTHS = {
            {"214", Store.AUTH_MOBILE, "手机认证"}, {"219", Store.AUTH_ZMXY, "芝麻信用认证"},
            {"230", Store.AUTH_HOUSING_FUND, "公积金认证"}, {"229", Store.AUTH_SOCIAL_SECURITY, "社保认证"},
            {"210", Store.AUTH_JD, "京东认证"}};

    /** The address list (opt 413): provinces, each with a few of its cities. */
    private static final String[][] PROVINCES = {
            {"11", "北京市", "1101", "北京市"},
            {"31", "上海市", "3101", "上海市"},
            {"44", "广东省", "4401", "广州市", "4403", "深圳市", "4406", "佛山市"},
            {"33", "浙江省", "3301", "杭州市", "3302", "宁波市"},
            {"51", "四川省", "5101", "成都市", "5107", "绵阳市"}};

    /** The risk questionnaire: each question and its answers. */
    private static final String[][] QUESTIONS = {
            {"您的月收入用于还款的比例", "30%以下", "30%-50%", "50%以上"},
            {"您是否有其他未还清的借款", "没有", "有一笔", "有多笔"},
            {"您能接受的最长还款期限", "3个月", "6个月", "12个月"}};

    private final LenderServer server;
    private final Store store;
    /** Web authorisation pages handed out: token -> {user id, auth item, title}. */
    private final Map<String, String[]> webAuths = new HashMap<>();

    AuthOps(LenderServer server) {
        this.server = server;
        this.store = server.store;
        server.register("200", this::statuses);
        server.register("413", this::addressList);
        server.register("111", this::personalInfo);
        server.register("112", r -> !r.params.containsKey("currPage"), this::submitPersonalInfo);
        server.register("221", this::workInfo);
        server.register("220", this::submitWorkInfo);
        server.register("203", this::idCardInfo);
        server.register("206", this::uploadIdCard);
        server.register("224", this::liveness);
        for (String[] web : WEB_AUTHS) {
            server.register(web[0], r -> r.params.containsKey("isZmxy"), (r, user) -> webAuthUrl(r, user, web));
        }
        server.page("/auth/web", this::webAuthPage);
        server.page("/auth/web/result", this::webAuthResult);
        server.page("/app/risk/questionnaire.html", this::questionnaire);
        new AuthDataOps(server);
    }

    /** A status of the user: -1 failed, 0 pending (also when never started), 1 done. */
    static int status(Store.User user, String item) {
        Integer status = user.auth.get(item);
        return status == null ? 0 : status;
    }

    /** The better of two statuses (done if either is done). */
    private static int either(Store.User user, String item, String other) {
        return Math.max(status(user, item), status(user, other));
    }

    /**
     * The user's statuses as the app's flags (AuthCenterModel, BaseAuthenticationEntity and
     * ApplyIndexLoanModel.AuthData name them so). Basic info (BasicInfoActivity) and personal info
     * (PersonBaseInfoActivity) both submit opt 112, so either makes personVerb; the contacts list
     * (209) and the emergency contacts (231) both make contactListVerb.
     */
    static Map<String, Integer> verbs(Store.User user) {
        Map<String, Integer> verbs = new LinkedHashMap<>();
        verbs.put("idNumberVerb", status(user, Store.AUTH_ID_CARD));
        verbs.put("personVerb", either(user, Store.AUTH_BASIC_INFO, Store.AUTH_PERSON_INFO));
        verbs.put("workVerb", status(user, Store.AUTH_PROFESSION));
        verbs.put("mobileVerb", status(user, Store.AUTH_MOBILE));
        verbs.put("bankVerb", status(user, Store.AUTH_BANK_CARD));
        verbs.put("zmxyVerb", status(user, Store.AUTH_ZMXY));
        verbs.put("contactListVerb", either(user, Store.AUTH_MAIL_LIST, Store.AUTH_CONTACTS));
        verbs.put("jdVerb", status(user, Store.AUTH_JD));
        verbs.put("tbVerb", status(user, Store.AUTH_TAOBAO));
        verbs.put("gjjVerb", status(user, Store.AUTH_HOUSING_FUND));
        verbs.put("shebaoVerb", status(user, Store.AUTH_SOCIAL_SECURITY));
        verbs.put("creditCardVerb", status(user, Store.AUTH_CREDIT_CARD));
        return verbs;
    }

    /** The user's form of this name, made empty on first use. */
    static Map<String, String> form(Store.User user, String name) {
        return user.forms.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The user's form of this name as saved so far (empty, and not kept, when there is none). */
    static Map<String, String> saved(Store.User user, String name) {
        Map<String, String> form = user.forms.get(name);
        return form == null ? new LinkedHashMap<>() : form;
    }

    /** Keeps the named fields of the request in the form (absent fields are left as they were). */
    static void keep(LenderServer.Request r, Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (r.params.containsKey(key)) {
                form.put(key, r.get(key));
            }
        }
    }

    /** 200: every authentication status of the user (the centre and both checklists). */
    private JsonObject statuses(LenderServer.Request r, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>(verbs(user));
        data.put("userId", user.id);
        return server.reply(1, "", data);
    }

    /** 413: the provinces and their cities. */
    private JsonObject addressList(LenderServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : PROVINCES) {
            List<Map<String, String>> cities = new ArrayList<>();
            for (int i = 2; i < p.length; i += 2) {
                Map<String, String> city = new LinkedHashMap<>();
                city.put("id", p[i]);
                city.put("provinceId", p[0]);
                city.put("name", p[i + 1]);
                cities.add(city);
            }
            Map<String, Object> province = new LinkedHashMap<>();
            province.put("id", p[0]);
            province.put("name", p[1]);
            province.put("citysList", cities);
            list.add(province);
        }
        return server.reply(1, "", Collections.singletonMap("list", list));
    }

    /**
     * 111: what BasicInfoActivity and PersonBaseInfoActivity saved (one record: each form keeps
     * its own fields, the shared ones hold the latest). The children count is sent as
     * "childrenNum" and read back as "childrenNmu".
     */
    private JsonObject personalInfo(LenderServer.Request r, Store.User user) {
        Map<String, String> data = new LinkedHashMap<>(saved(user, FORM_PERSONAL));
        if (data.containsKey("childrenNum")) {
            data.put("childrenNmu", data.remove("childrenNum"));
        }
        return server.reply(1, "", data);
    }

    /**
     * 112 (without currPage, which is the message list): the basic info, or, when it carries the
     * emergency contacts, the personal info.
     */
    private JsonObject submitPersonalInfo(LenderServer.Request r, Store.User user) {
        if (r.params.containsKey("contactNameOne")) {
            if (r.get("contactNameOne").isEmpty() || r.get("contactMobileOne").isEmpty()
                    || r.get("contactNameTwo").isEmpty() || r.get("contactMobileTwo").isEmpty()) {
                return LenderServer.reply(-1, "请填写两位紧急联系人");
            }
            keep(r, form(user, FORM_PERSONAL), "presentAddress", "detailedAddr", "livingMode", "livingDuration", "registeredType",
                    "marriage", "loanPurpose", "isUseCreditCard", "quota", "contactNameOne", "contactTypeOne",
                    "contactMobileOne", "contactNameTwo", "contactTypeTwo", "contactMobileTwo");
            user.auth.put(Store.AUTH_PERSON_INFO, 1);
            return LenderServer.reply(1, "个人信息已保存");
        }
        keep(r, form(user, FORM_PERSONAL), "presentAddress", "detailedAddr", "livingDuration", "marriage", "qqAccount", "email",
                "education", "childrenNum", "zipCode");
        user.auth.put(Store.AUTH_BASIC_INFO, 1);
        return LenderServer.reply(1, "基本信息已保存");
    }

    /**
     * 221: the saved work record. ProfessionInfoActivity and WorkInfoActivity share it: each keeps
     * its own fields (workDuration; industry), the shared ones hold the latest. No data before the
     * first submit.
     */
    private JsonObject workInfo(LenderServer.Request r, Store.User user) {
        Map<String, String> work = user.forms.get(FORM_WORK);
        return work == null ? LenderServer.reply(1, "") : server.reply(1, "", work);
    }

    /** 220: the profession or work info. */
    private JsonObject submitWorkInfo(LenderServer.Request r, Store.User user) {
        if (r.get("job").isEmpty() || r.get("company").isEmpty()) {
            return LenderServer.reply(-1, "请填写职位和单位名称");
        }
        keep(r, form(user, FORM_WORK), "industry", "job", "income", "company", "companyAddr", "companyDetaileAddr",
                "companyPhone", "workDuration");
        user.auth.put(Store.AUTH_PROFESSION, 1);
        return LenderServer.reply(1, "工作信息已保存");
    }

    /** 203: the paths of the stored ID card pictures (the app puts the root URL before them). */
    private JsonObject idCardInfo(LenderServer.Request r, Store.User user) {
        Map<String, String> card = saved(user, FORM_ID_CARD);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("imageFrontUrl", card.get("imageFront"));
        data.put("imageBackUrl", card.get("imageBack"));
        return server.reply(1, "", data);
    }

    /**
     * 206 (multipart POST): the ID card front, back and portrait. The card is then pending until
     * the liveness check (224) passes. Success code 0, as the screen tests.
     */
    private JsonObject uploadIdCard(LenderServer.Request r, Store.User user) {
        byte[] front = r.files.get("imageFront");
        byte[] back = r.files.get("imageBack");
        if (front == null || front.length == 0 || back == null || back.length == 0) {
            return LenderServer.reply(-1, "请拍摄身份证正反面");
        }
        Map<String, String> card = form(user, FORM_ID_CARD);
        card.put("imageFront", keepPicture(user, "front", front));
        card.put("imageBack", keepPicture(user, "back", back));
        byte[] head = r.files.get("imageHead");
        if (head != null && head.length > 0) {
            card.put("imageHead", keepPicture(user, "head", head));
        }
        user.auth.put(Store.AUTH_ID_CARD, 0);
        return LenderServer.reply(0, "身份证上传成功");
    }

    private String keepPicture(Store.User user, String side, byte[] jpeg) {
        String path = "/upload/idcard/" + user.id + "/" + side + ".jpg";
        store.pictures.put(path, jpeg);
        return path;
    }

    /**
     * 224 (a form POST, the user id in plain text): the liveness capture. It passes with the capture token
     * (delta) and the best frame, after the ID card was uploaded; then the real name is verified.
     * Success code 0, as the screen tests.
     */
    private JsonObject liveness(LenderServer.Request r, Store.User user) {
        if (!saved(user, FORM_ID_CARD).containsKey("imageFront")) {
            return LenderServer.reply(-1, "请先上传身份证");
        }
        if (r.get("delta").isEmpty() || r.get("image_vivid").isEmpty()) {
            user.auth.put(Store.AUTH_LIVENESS, -1);
            return LenderServer.reply(-1, "活体检测未通过");
        }
        form(user, FORM_ID_CARD).put("delta", r.get("delta"));
        user.auth.put(Store.AUTH_LIVENESS, 1);
        user.auth.put(Store.AUTH_ID_CARD, 1);
        return LenderServer.reply(0, "实名认证成功");
    }

    /** 214/219/230/229/210 with isZmxy: the address of a page where the user authorises the item. */
    private JsonObject webAuthUrl(LenderServer.Request r, Store.User user, String[] web) {
        String token = UUID.randomUUID().toString().replace("-", "");
        webAuths.put(token, new String[]{user.id, web[1], web[2]});
        return server.reply(1, "", Collections.singletonMap("url",
                server.getRootUrl() + "/auth/web?token=" + token));
    }

    /** GET /auth/web?token=...: the authorisation page, with its "authorise" link. */
    private String webAuthPage(LenderServer.Request r) {
        String[] auth = webAuths.get(r.get("token"));
        if (auth == null) {
            return page("认证", "<p>链接已失效，请返回重新认证。</p>");
        }
        return page(auth[2], "<p>授权借款平台查询您的" + auth[2].replace("认证", "") + "数据，用于评估借款额度。</p>"
                + "<a id=\"authorise\" href=\"/auth/web/result?token=" + r.get("token") + "&result.code=1\">同意授权</a>");
    }

    /**
     * GET /auth/web/result?token=...&result.code=1: records the item as done; WebViewAuthActivity
     * takes an address with result.code=1 as the end of the authorisation.
     */
    private String webAuthResult(LenderServer.Request r) {
        String[] auth = webAuths.get(r.get("token"));
        Store.User user = auth == null ? null : store.userById(auth[0]);
        if (user == null || !"1".equals(r.get("result.code"))) {
            return page("认证", "<p>认证未完成，请返回重新认证。</p>");
        }
        user.auth.put(auth[1], 1);
        return page(auth[2], "<p id=\"result\">" + auth[2] + "成功</p>");
    }

    /**
     * GET /app/risk/questionnaire.html?idSign=...: the questions for the user the encrypted id
     * names; with every answer given, the answers are kept and the page calls the app back
     * (appObj.onJsResponse).
     */
    private String questionnaire(LenderServer.Request r) {
        // The app puts the Base64 id into the address unescaped, so its "+" arrive as spaces.
        String idSign = r.get("idSign").replace(' ', '+');
        Store.User user = store.userById(Encrypt.decrypt3DES(idSign, LenderServer.DES_KEY));
        if (user == null) {
            return page("问卷认证", "<p>请先登录。</p>");
        }
        boolean answered = true;
        for (int i = 0; i < QUESTIONS.length; i++) {
            answered &= !r.get("q" + (i + 1)).isEmpty();
        }
        if (answered) {
            Map<String, String> answers = form(user, FORM_QUESTIONNAIRE);
            for (int i = 0; i < QUESTIONS.length; i++) {
                answers.put(QUESTIONS[i][0], r.get("q" + (i + 1)));
            }
            return page("问卷认证", "<p id=\"result\">问卷已提交</p>"
                    + "<script>window.appObj.onJsResponse();</script>");
        }
        StringBuilder form = new StringBuilder("<form id=\"questionnaire\" method=\"get\" action=\"/app/risk/questionnaire.html\">"
                + "<input type=\"hidden\" name=\"idSign\" value=\"" + idSign + "\">");
        if (r.params.containsKey("q1")) {
            form.append("<p>请回答全部问题。</p>");
        }
        for (int i = 0; i < QUESTIONS.length; i++) {
            form.append("<p>").append(i + 1).append(". ").append(QUESTIONS[i][0]).append("</p>");
            for (int j = 1; j < QUESTIONS[i].length; j++) {
                form.append("<label><input type=\"radio\" name=\"q").append(i + 1).append("\" value=\"")
                        .append(QUESTIONS[i][j]).append("\">").append(QUESTIONS[i][j]).append("</label>");
            }
        }
        return page("问卷认证", form.append("<button type=\"submit\">提交</button></form>").toString());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
