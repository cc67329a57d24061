package com.valdedex.yshfq.utils;

import java.util.Calendar;

/**
 * Reads the birth date and sex that a mainland China ID number encodes. An 18-digit number holds
 * the birth date as yyyyMMdd at positions 7-14 and the sex in digit 17; a 15-digit number holds
 * yyMMdd (19yy) at positions 7-12 and the sex in digit 15. An odd sex digit is male.
 */
public class IDCardUtil {

    /**
     * Age in whole years today, or 0 when the number cannot be read.
     */
    public static int parseAge(String idCard) {
        int[] birth = parseBirth(idCard);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int age = year - birth[0];
        // One year less while this year's birthday has not come yet.
        if (month < birth[1] || (month == birth[1] && day < birth[2])) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * "男" or "女", or "" when the number cannot be read.
     */
    public static String parseGender(String idCard) {
        if (idCard == null) {
            return "";
        }
        String id = idCard.trim();
        char c;
        if (id.length() == 18) {
            c = id.charAt(16);
        } else if (id.length() == 15) {
            c = id.charAt(14);
        } else {
            return "";
        }
        if (c < '0' || c > '9') {
            return "";
        }
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * {year, month, day}, or null.
     */
    private static int[] parseBirth(String idCard) {
        if (idCard == null) {
            return null;
        }
        String id = idCard.trim();
        String birth;
        if (id.length() == 18) {
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            birth = "19" + id.substring(6, 12);
        } else {
            return null;
        }
        if (!birth.matches("\\d{8}")) {
            return null;
        }
        return new int[]{Integer.parseInt(birth.substring(0, 4)),
                Integer.parseInt(birth.substring(4, 6)),
                Integer.parseInt(birth.substring(6, 8))};
    }
}
