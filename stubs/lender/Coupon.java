// Part of the lender server stand-in (see LenderServer): one coupon a user holds.
package lender;

public class Coupon {
    public static final int INTEREST_FREE = 1;
    public static final int CASH = 2;
    public static final int UNUSED = 0;
    public static final int USED = 1;
    public static final int EXPIRED = 2;

    public final String id;
    /** The promotion (opt 406) it was claimed from; null for a coupon given otherwise. */
    public String activityId;
    /** INTEREST_FREE or CASH. */
    public int activityType;
    public String activityName;
    /** The cash amount (cash coupons). */
    public String activityMoney;
    /** Interest-free days (interest-free coupons). */
    public String interestFreeTime;
    /** 1: it reduces the interest; otherwise the amount. */
    public int usingRules;
    /** UNUSED, USED or EXPIRED. */
    public int status;
    public long usingTime;
    public long expirationTime;

    public Coupon(String id) {
        this.id = id;
    }
}
