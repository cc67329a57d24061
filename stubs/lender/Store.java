// Part of the lender server stand-in (see LenderServer): the server's own state, kept in memory.
package lender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

    /** Authentication items (keys of User.auth). */
    public static final String AUTH_ID_CARD = "idCard";
    public static final String AUTH_LIVENESS = "liveness";
    public static final String AUTH_BASIC_INFO = "basicInfo";
    public static final String AUTH_PERSON_INFO = "personInfo";
    public static final String AUTH_PROFESSION = "profession";
    public static final String AUTH_BANK_CARD = "bankCard";
    public static final String AUTH_MOBILE = "mobile";
    public static final String AUTH_ZMXY = "zmxy";
    public static final String AUTH_CONTACTS = "contacts";
    public static final String AUTH_MAIL_LIST = "mailList";
    public static final String AUTH_JD = "jd";
    public static final String AUTH_TAOBAO = "taobao";
    public static final String AUTH_CREDIT_CARD = "creditCard";
    public static final String AUTH_HOUSING_FUND = "housingFund";
    public static final String AUTH_SOCIAL_SECURITY = "socialSecurity";

    /** One registered user and what the server keeps for them. */
    public static class User {
        public final String id;
        public String mobile;
        public String password;
        public String inviterMobile;
        public String openId;
        public String photo;
        /** Authentication statuses by item (e.g. "idCard", "basicInfo"): -1 failed, 0 pending, 1 done. */
        public final Map<String, Integer> auth = new HashMap<>();
        /** The forms the user submitted, by form name, each as its fields. */
        public final Map<String, Map<String, String>> forms = new HashMap<>();
        public final List<Loan> loans = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();

        User(String id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
        }
    }

    final List<User> users = new ArrayList<>();
    /** Pictures the server hands out (uploads, QR codes, banners ...), by the path it serves them at. */
    public final Map<String, byte[]> pictures = new HashMap<>();
    /** SMS codes by mobile and scene ("13800138000|register"). */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Image codes by mobile. */
    private final Map<String, String> imageCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    /** A new id for anything the server creates (loans, coupons, messages ...). */
    public String newId() {
        return String.valueOf(nextId++);
    }

    public User userById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String mobile, String password) {
        User user = new User(newId(), mobile, password);
        users.add(user);
        return user;
    }

    String issueSmsCode(String mobile, String scene) {
        String code = digits(4);
        smsCodes.put(mobile + "|" + scene, code);
        LenderServer.log("SMS code for " + mobile + " (" + scene + "): " + code);
        return code;
    }

    /** The last SMS code issued for the mobile and scene, or null. */
    public String smsCode(String mobile, String scene) {
        return smsCodes.get(mobile + "|" + scene);
    }

    boolean smsCodeMatches(String mobile, String scene, String code) {
        String issued = smsCode(mobile, scene);
        return issued != null && issued.equals(code);
    }

    String issueImageCode(String mobile) {
        String code = digits(4);
        imageCodes.put(mobile, code);
        LenderServer.log("image code for " + mobile + ": " + code);
        return code;
    }

    /** The last image code issued for the mobile, or null. */
    public String imageCode(String mobile) {
        return imageCodes.get(mobile);
    }

    boolean imageCodeMatches(String mobile, String code) {
        String issued = imageCode(mobile);
        return issued != null && issued.equalsIgnoreCase(code);
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
