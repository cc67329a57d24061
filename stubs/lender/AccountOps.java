// Part of the lender server stand-in (see LenderServer): registration, login, SMS and image codes,
// passwords, the bound phone and the protocols.
package lender;

import com.google.gson.JsonObject;

import java.util.Collections;

class AccountOps {

    /** The protocols the app shows, by their type number (Constant.*_PROTOCOL). */
    private static final String[][] PROTOCOLS = {
            {"1", "注册协议"}, {"2", "借款协议"}, {"5", "扣款授权书"}, {"6", "通信信息查询及授权"},
            {"10", "保险保证金协议"}, {"11", "声明协议"}, {"12", "借款用途告知函"},
            {"13", "出借保障方案"}, {"14", "保险收益权转让及回购"}};

    private final LenderServer server;
    private final Store store;

    AccountOps(LenderServer server) {
        this.server = server;
        this.store = server.store;
        server.register("100", this::login);
        server.register("101", this::sendSmsCode);
        server.register("102", this::protocol);
        server.register("103", this::register);
        server.register("105", this::checkSmsCode);
        server.register("106", this::modifyPassword);
        server.register("107", this::forgetPassword);
        server.register("108", this::modifyMobile);
        server.register("109", this::safeCenter);
    }

    /** 100: login by mobile and password (success code 0), or bind an openId to an account (code 1). */
    private JsonObject login(LenderServer.Request r) {
        boolean bind = !r.get("account").isEmpty();
        Store.User user = store.userByMobile(bind ? r.get("account") : r.get("mobile"));
        if (user == null || !user.password.equals(r.decrypted("password"))) {
            return LenderServer.reply(-1, "手机号或密码错误");
        }
        if (bind) {
            user.openId = r.get("openId");
        }
        return server.reply(bind ? 1 : 0, "登录成功", Collections.singletonMap("userId", user.id));
    }

    /** 101: sends an SMS code for a scene; the code goes to the log. */
    private JsonObject sendSmsCode(LenderServer.Request r) {
        String mobile = r.get("mobile");
        String scene = r.get("scene");
        boolean registered = store.userByMobile(mobile) != null;
        if (("register".equals(scene) || "updateMobileTwoStep".equals(scene)) && registered) {
            return LenderServer.reply(-1, "该手机号已注册");
        }
        if (("forgetPwd".equals(scene) || "updatePwd".equals(scene) || "updateMobileOneStep".equals(scene)) && !registered) {
            return LenderServer.reply(-1, "该手机号未注册");
        }
        store.issueSmsCode(mobile, scene);
        return LenderServer.reply(1, "验证码已发送");
    }

    /** 105 without a notice id: checks an SMS code of a scene (CheckMobileActivity). */
    private JsonObject checkSmsCode(LenderServer.Request r) {
        if (!store.smsCodeMatches(r.get("mobile"), r.get("scene"), r.get("verificationCode"))) {
            return LenderServer.reply(-1, "验证码错误");
        }
        JsonObject reply = LenderServer.reply(1, "验证成功");
        reply.addProperty("scene", r.get("scene"));
        return reply;
    }

    private JsonObject protocol(LenderServer.Request r) {
        for (String[] protocol : PROTOCOLS) {
            if (protocol[0].equals(r.get("type"))) {
                JsonObject data = new JsonObject();
                data.addProperty("title", protocol[1]);
                data.addProperty("content", "<h3>" + protocol[1] + "</h3><p>本协议由借款平台与用户签订。</p>");
                JsonObject reply = LenderServer.reply(1, "");
                reply.add("data", data);
                return reply;
            }
        }
        return LenderServer.reply(-1, "没有这个协议");
    }

    /** 103: a new user from mobile, image code, SMS code and password; success code 0. */
    private JsonObject register(LenderServer.Request r) {
        String mobile = r.get("mobile");
        if (store.userByMobile(mobile) != null) {
            return LenderServer.reply(-1, "该手机号已注册");
        }
        if (!store.imageCodeMatches(mobile, r.get("imgCode"))) {
            return LenderServer.reply(-1, "图形验证码错误");
        }
        if (!store.smsCodeMatches(mobile, "register", r.get("verificationCode"))) {
            return LenderServer.reply(-1, "短信验证码错误");
        }
        if (!"agree".equals(r.get("isAgreement"))) {
            return LenderServer.reply(-1, "请同意注册协议");
        }
        Store.User user = store.addUser(mobile, r.decrypted("password"));
        user.inviterMobile = r.get("inviterMobile");
        return server.reply(0, "注册成功", Collections.singletonMap("userId", user.id));
    }

    /**
     * 106: with an SMS code (SettingNewPwdActivity) the new password replaces the old one; else
     * the old password must match and newPwd equal confirmPwd (ModifyPwdActivity).
     */
    private JsonObject modifyPassword(LenderServer.Request r, Store.User user) {
        if (!r.get("verificationCode").isEmpty()) {
            if (!store.smsCodeMatches(user.mobile, "updatePwd", r.get("verificationCode"))) {
                return LenderServer.reply(-1, "验证码错误");
            }
            user.password = r.decrypted("password");
            return LenderServer.reply(1, "密码修改成功");
        }
        if (!user.password.equals(r.decrypted("password"))) {
            return LenderServer.reply(-1, "原密码错误");
        }
        if (r.decrypted("newPwd").isEmpty() || !r.decrypted("newPwd").equals(r.decrypted("confirmPwd"))) {
            return LenderServer.reply(-1, "两次输入的新密码不一致");
        }
        user.password = r.decrypted("newPwd");
        return LenderServer.reply(1, "密码修改成功");
    }

    /**
     * 107: a forgotten password. ForgetPwdActivity sends a plain "pwd" with the image code;
     * SettingNewPwdActivity sends "password" and "verificationCode" 3DES-encrypted.
     */
    private JsonObject forgetPassword(LenderServer.Request r) {
        String mobile = r.get("mobile");
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            return LenderServer.reply(-1, "该手机号未注册");
        }
        boolean plain = !r.get("pwd").isEmpty();
        if (plain && !store.imageCodeMatches(mobile, r.get("imgCode"))) {
            return LenderServer.reply(-1, "图形验证码错误");
        }
        String code = plain ? r.get("verificationCode") : r.decrypted("verificationCode");
        if (!store.smsCodeMatches(mobile, "forgetPwd", code)) {
            return LenderServer.reply(-1, "验证码错误");
        }
        String password = plain ? r.get("pwd") : r.decrypted("password");
        if (password.isEmpty()) {
            return LenderServer.reply(-1, "请输入新密码");
        }
        user.password = password;
        return LenderServer.reply(1, "密码已重置");
    }

    /** 108: moves the account to a new phone after both SMS checks. */
    private JsonObject modifyMobile(LenderServer.Request r, Store.User user) {
        String newMobile = r.get("newMobile");
        if (!user.mobile.equals(r.get("oldMobile"))
                || !store.smsCodeMatches(user.mobile, "updateMobileOneStep", r.get("verificationCodeOneStep"))
                || !store.smsCodeMatches(newMobile, "updateMobileTwoStep", r.get("verificationCodeTwoStep"))) {
            return LenderServer.reply(-1, "验证码错误");
        }
        if (store.userByMobile(newMobile) != null) {
            return LenderServer.reply(-1, "该手机号已注册");
        }
        user.mobile = newMobile;
        return LenderServer.reply(1, "手机号已修改为 " + newMobile);
    }

    /** 109: the bound phone. */
    private JsonObject safeCenter(LenderServer.Request r, Store.User user) {
        JsonObject reply = LenderServer.reply(1, "");
        reply.addProperty("mobile", user.mobile);
        return reply;
    }

    /** GET /global/captcah/app?mobile=...: a PNG of a new image code for that phone. */
    byte[] imageCode(String mobile) {
        return LenderServer.picture(120, 48, 0xFFFFFF, 0xFF6D21, 30, store.issueImageCode(mobile));
    }
}
