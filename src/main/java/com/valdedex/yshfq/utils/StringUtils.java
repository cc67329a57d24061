package com.valdedex.yshfq.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * String checks and the formats the screens show amounts, phone numbers and bank cards in.
 */
public class StringUtils {

    /**
     * True for null or a zero-length string. Blank text such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Bank card number check: 12 to 19 digits whose last digit is the Luhn check digit.
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null) {
            return false;
        }
        String card = cardId.trim();
        if (card.length() < 12 || card.length() > 19 || !card.matches("\\d+")) {
            return false;
        }
        // Luhn: from the right, every second digit is doubled (9 subtracted when it goes over 9),
        // and the total of all digits must end in 0.
        int sum = 0;
        boolean doubleIt = false;
        for (int i = card.length() - 1; i >= 0; i--) {
            int digit = card.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * Two decimals without grouping, rounded half up, e.g. 1234.5 gives "1234.50".
     */
    public static String formatDouble(double value) {
        return format("0.00", value);
    }

    /**
     * An amount with thousands separators and two decimals, rounded half up, e.g. 12345.6 gives
     * "12,345.60".
     */
    public static String parseAmount(double amount) {
        return format("#,##0.00", amount);
    }

    /**
     * Hides the middle of a phone number, keeping the first 3 and last 4 digits:
     * "13812345678" gives "138****5678". Null gives "", and a value shorter than 7 characters is
     * returned as it is.
     */
    public static String parse3_4Hint(String mobile) {
        if (mobile == null) {
            return "";
        }
        String m = mobile.trim();
        if (m.length() < 7) {
            return m;
        }
        return m.substring(0, 3) + "****" + m.substring(m.length() - 4);
    }

    /**
     * Hides a bank card number except its last 4 digits: "6222021234567890123" gives
     * "**** **** **** 0123". Null gives "", and a value of 4 characters or fewer is returned as it
     * is.
     */
    public static String parseBankCardHint(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String card = cardNo.replace(" ", "").trim();
        if (card.length() <= 4) {
            return card;
        }
        return "**** **** **** " + card.substring(card.length() - 4);
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
