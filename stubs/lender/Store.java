// Part of the lender server stand-in (see LenderServer): the server's own state, kept in memory.
package lender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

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
