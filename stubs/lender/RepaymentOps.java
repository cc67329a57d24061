// Part of the lender server stand-in (see LenderServer): repaying a released loan - the current
// repayment, paying it all or one period (from the bound bank card, or through the cashier page
// when no card is bound), paying one period with a coupon, and a loan's bill. Created by LoanOps.
// As there, a refusal the screen would take for a success is answered -500.
package lender;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RepaymentOps {

    private final LenderServer server;
    private final Store store;
    private final LoanOps loans;

    RepaymentOps(LenderServer server, LoanOps loans) {
        this.server = server;
        this.store = server.store;
        this.loans = loans;
        server.register("315", r -> r.params.containsKey("billId"), this::confirmInit);
        server.register("315", this::current);
        server.register("310", r -> !r.params.containsKey("repaymentType"), this::confirm);
        server.register("310", this::repay);
        server.register("301", this::bill);
        server.page("/repay/cashier", this::cashier);
    }

    /**
     * 315: the loan being repaid: its figures, this period's principal and interest, its due date
     * (nextRepaymentTime), what pays it all off now (waitPayMoney: the principal still owed and
     * this period's interest); no data when nothing is being repaid.
     */
    private JsonObject current(LenderServer.Request r, Store.User user) {
        Loan loan = loans.latest(user);
        if (loan == null || loan.status != Loan.REPAYING) {
            return LenderServer.reply(1, "暂无待还款的借款");
        }
        Loan.Period now = loan.current();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loanRecordId", loan.id);
        data.put("billId", loan.id);
        data.put("billNo", loan.billNo);
        data.put("applyTime", loan.applyTime);
        data.put("loanMoney", loan.amount);
        data.put("totalPeriod", String.valueOf(loan.period));
        data.put("releaseTime", loan.releaseTime);
        data.put("repaymentCorpus", now.principal);
        data.put("interest", now.interest);
        data.put("currentRepayment", now.due());
        data.put("nextRepaymentTime", String.valueOf(now.dueTime));
        data.put("waitPayMoney", payOff(loan));
        data.put("isInsurance", loan.insured ? 1 : 0);
        data.put("isRepayment", now.number > 1 ? 1 : 0);
        data.put("signToken", loan.signToken);
        return server.reply(1, "", data);
    }

    /** 315 with billId (a loan being repaid): what its current period asks. */
    private JsonObject confirmInit(LenderServer.Request r, Store.User user) {
        Loan loan = loans.loan(user, r.get("billId"));
        if (loan == null || loan.status != Loan.REPAYING) {
            return LenderServer.reply(-500, "没有待还款的账单");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billId", loan.id);
        data.put("billNo", loan.billNo);
        data.put("repaymentAmount", loan.current().due());
        return server.reply(1, "", data);
    }

    /**
     * 310 with repaymentType: pays the loan of billNo (its token as 315 gave it) all off (1) or
     * its current period (2, insured loans only) from the bound bank card; without a bound card
     * the reply is the cashier page (data.html) where the payment is made.
     */
    private JsonObject repay(LenderServer.Request r, Store.User user) {
        Loan loan = byBillNo(user, r.get("billNo"));
        if (loan == null || loan.status != Loan.REPAYING) {
            return LenderServer.reply(-500, "该借款已结清");
        }
        if (!r.get("signToken").equals(loan.signToken)) {
            return LenderServer.reply(-500, "页面已过期，请刷新后重试");
        }
        boolean all = "1".equals(r.get("repaymentType"));
        if (!all && !loan.insured) {
            return LenderServer.reply(-500, "分期还款需先签约投保");
        }
        if (LoanOps.auth(user, Store.AUTH_BANK_CARD) != 1) {
            String pay = server.getRootUrl() + "/repay/cashier?billNo=" + loan.billNo + "&repaymentType="
                    + (all ? "1" : "2") + "&token=" + loan.signToken;
            JsonObject reply = LenderServer.reply(1, "请在收银台完成支付");
            JsonObject data = new JsonObject();
            data.addProperty("html", "<p>借款编号：" + loan.billNo + "</p><p>应还金额："
                    + LoanOps.money(all ? payOff(loan) : loan.current().due()) + "元</p>"
                    + "<a id=\"pay\" href=\"" + pay + "\">确认支付</a>");
            reply.add("data", data);
            return reply;
        }
        return LenderServer.reply(1, pay(loan, all));
    }

    /** 310 with billNo and couponId (the confirm screen): pays the current period, less the coupon. */
    private JsonObject confirm(LenderServer.Request r, Store.User user) {
        Loan loan = byBillNo(user, r.get("billNo"));
        if (loan == null || loan.status != Loan.REPAYING) {
            return LenderServer.reply(-500, "该借款已结清");
        }
        if (!r.get("couponId").isEmpty()) {
            Coupon coupon = LoanOps.usableCoupon(user, r.get("couponId"));
            if (coupon == null) {
                return LenderServer.reply(-500, "优惠券不可用");
            }
            LoanOps.useCoupon(coupon);
            discount(loan.current(), coupon);
        }
        return LenderServer.reply(1, pay(loan, false));
    }

    /** 301: a loan's bill - paid, total and unpaid amounts and each period with its status. */
    private JsonObject bill(LenderServer.Request r, Store.User user) {
        Loan loan = loans.loan(user, r.get("loanRecordId"));
        if (loan == null) {
            return LenderServer.reply(-500, "借款不存在");
        }
        double paid = 0;
        double total = 0;
        double unpaid = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Loan.Period p : loan.plan) {
            paid += p.paid ? p.paidAmount : 0;
            total += p.paid ? p.paidAmount : p.due();
            unpaid += p.paid ? 0 : p.due();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("period", String.valueOf(p.number));
            row.put("repaymentTime", p.dueTime);
            row.put("repaymentCorpus", p.paid ? p.paidAmount : p.due());
            row.put("status", p.paid ? 1 : 0);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loanMoney", loan.amount);
        data.put("billNo", loan.billNo);
        data.put("applyTime", loan.applyTime);
        data.put("realRepayment", Loan.cents(paid));
        data.put("repaymentAmount", Loan.cents(total));
        data.put("waitPayMoney", Loan.cents(unpaid));
        data.put("billList", list);
        return server.reply(1, "", data);
    }

    /** /repay/cashier: the payment made on the cashier page that 310 gave. */
    private String cashier(LenderServer.Request r) {
        for (Store.User user : store.users) {
            Loan loan = byBillNo(user, r.get("billNo"));
            if (loan != null && loan.status == Loan.REPAYING && r.get("token").equals(loan.signToken)) {
                return LoanOps.page("还款", "<p>" + pay(loan, "1".equals(r.get("repaymentType"))) + "</p>");
            }
        }
        return LoanOps.page("还款", "<p>支付链接已失效。</p>");
    }

    /**
     * Pays the current period, or everything (the later periods' interest is waived), and says
     * what was paid. The last period pays the loan off.
     */
    private String pay(Loan loan, boolean all) {
        long now = System.currentTimeMillis();
        double sum = 0;
        boolean later = false;
        for (Loan.Period p : loan.plan) {
            if (p.paid) {
                continue;
            }
            if (later) {
                p.interest = 0;
                p.discount = 0;
            }
            later = true;
            p.paid = true;
            p.paidTime = now;
            p.paidAmount = p.due();
            sum += p.paidAmount;
            if (!all) {
                break;
            }
        }
        loan.signToken = LoanOps.newToken();
        if (loan.current() == null) {
            loan.status = Loan.PAID_OFF;
            LenderServer.log("loan " + loan.billNo + " paid off");
            return "还款成功，本次还款" + LoanOps.money(sum) + "元，借款已结清";
        }
        return "还款成功，本次还款" + LoanOps.money(sum) + "元";
    }

    /** What pays the loan off now: the principal still owed and the current period's interest. */
    private static double payOff(Loan loan) {
        Loan.Period now = loan.current();
        double sum = now.due();
        for (Loan.Period p : loan.plan) {
            if (!p.paid && p != now) {
                sum += p.principal;
            }
        }
        return Loan.cents(sum);
    }

    /**
     * What a coupon takes off a period: a cash coupon its money, an interest-free one the
     * interest of its days; a coupon whose rule is 1 takes off interest only.
     */
    static void discount(Loan.Period period, Coupon coupon) {
        double off;
        if (coupon.activityType == Coupon.CASH) {
            off = LoanOps.number(coupon.activityMoney);
        } else {
            off = period.interest * Math.min(LoanOps.number(coupon.interestFreeTime), Loan.PERIOD_DAYS) / Loan.PERIOD_DAYS;
        }
        if (coupon.usingRules == 1) {
            off = Math.min(off, period.interest);
        }
        if (off > 0) {
            period.discount = Loan.cents(period.discount + off);
        }
    }

    private Loan byBillNo(Store.User user, String billNo) {
        for (Loan loan : user.loans) {
            if (loan.billNo != null && loan.billNo.equals(billNo)) {
                return loans.loan(user, loan.id);
            }
        }
        return null;
    }
}
