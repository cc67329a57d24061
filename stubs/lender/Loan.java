// Part of the lender server stand-in (see LenderServer): one loan application of a user, from
// application to the last repayment. Plain fields, read by the operations of several areas
// (home and borrowing, repayment, loan records, contracts).
package lender;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class Loan {

    /*
     * Statuses, as the home screen's loanStatus names them. A loan moves
     * REVIEWING -> TO_CREDIT -> TO_INSURE -> REPAYING -> PAID_OFF. The loan records group them as
     * under review (REVIEWING, TO_CREDIT, TO_INSURE), repaying (REPAYING) and history (PAID_OFF).
     */
    /** Applied for (审核中); the lender reviews it within REVIEW_MS. */
    public static final int REVIEWING = 1;
    /** Repaying (待还款): released, with a plan. */
    public static final int REPAYING = 5;
    /** Every period paid (已还款). */
    public static final int PAID_OFF = 6;
    /** The credit agreement is signed; the loan (and its insurance when bought) is to be signed (立即投保). */
    public static final int TO_INSURE = 7;
    /** Approved; the borrower is to sign the credit agreement (签约). */
    public static final int TO_CREDIT = 8;

    /** How long the lender's review of an application takes. */
    public static final long REVIEW_MS = 60 * 1000;
    /** The length of one period. */
    public static final int PERIOD_DAYS = 30;
    static final long DAY_MS = 24 * 60 * 60 * 1000L;

    public final String id;
    /** The application number, shown as the bill number ("JK" + date + id). */
    public String billNo;
    public double amount;
    /** The number of periods, each PERIOD_DAYS days. */
    public int period;
    /** The daily interest rate in percent (0.05 means 0.05% a day). */
    public double dailyRate;
    /** One of the statuses above. */
    public int status;
    /** Whether the loan is insured: bought with the application (isPlan) or signed later for instalments. */
    public boolean insured;
    /** The coupon used with the application (it lowers the first period), or null. */
    public String couponId;
    public String imei;
    public long applyTime;
    /** When the credit agreement was signed; 0 before. */
    public long creditTime;
    /** When the money was released; 0 before. */
    public long releaseTime;
    /** The token a submit about this loan must carry; renewed by every step and payment. */
    public String signToken;
    /** The repayment plan, made at the release; empty before. */
    public final List<Period> plan = new ArrayList<>();

    /** One period of the plan. Amounts are in yuan, rounded to cents. */
    public static class Period {
        /** 1 .. period. */
        public int number;
        public long dueTime;
        public double principal;
        public double interest;
        /** What coupons took off this period. */
        public double discount;
        public boolean paid;
        public long paidTime;
        public double paidAmount;

        /** What is due for this period: principal and interest, less the discount. */
        public double due() {
            return Math.max(0, cents(principal + interest - discount));
        }
    }

    public Loan(String id) {
        this.id = id;
    }

    /**
     * The plan of an amount over periods of PERIOD_DAYS from start, equal principal (等额本金):
     * each period repays amount / periods (the last one the rest) and the interest of the
     * principal still owed during it.
     */
    public static List<Period> schedule(double amount, int periods, double dailyRate, long start) {
        List<Period> plan = new ArrayList<>();
        double principal = Math.floor(amount * 100 / periods) / 100;
        double owed = amount;
        for (int i = 1; i <= periods; i++) {
            Period p = new Period();
            p.number = i;
            p.dueTime = start + i * PERIOD_DAYS * DAY_MS;
            p.principal = i == periods ? cents(owed) : principal;
            p.interest = cents(owed * dailyRate / 100 * PERIOD_DAYS);
            owed -= p.principal;
            plan.add(p);
        }
        return plan;
    }

    /** Releases the money at time: the plan starts then and the loan is being repaid. */
    public void release(long time) {
        releaseTime = time;
        status = REPAYING;
        plan.clear();
        plan.addAll(schedule(amount, period, dailyRate, time));
    }

    /** The first unpaid period, or null. */
    public Period current() {
        for (Period p : plan) {
            if (!p.paid) {
                return p;
            }
        }
        return null;
    }

    /** The interest of the whole loan over its plan (before any coupon). */
    public double totalInterest() {
        double sum = 0;
        for (Period p : schedule(amount, period, dailyRate, 0)) {
            sum += p.interest;
        }
        return cents(sum);
    }

    static double cents(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
