/*
 * Checks the three tabs of the loan records screen against three loans stored for one user: one
 * paid off, one released with its first period paid, and one under review. Each tab is a pager
 * page that loads its rows after the tab is selected. So the test selects the tab, idles the main
 * looper and polls the row count before it reads any rows. Times are set relative to now, which
 * fixes the order by apply time.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.Lists;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.ui.view.accountcenter.activity.MyLoanBillActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;

/** My loan records: under review, the periods being repaid, and the history of every loan. */
@RunWith(RobolectricTestRunner.class)
public class LoanRecordsTest {

    /**
     * One day in milliseconds, 86,400,000, used to place apply and release times a number of days
     * before now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Rule
    public Lender lender = new Lender();

    /**
     * Adds a loan with a daily rate of 0.05 to the user's list and returns it, so the caller can
     * release it or set its status before the screen loads.
     */
    private Loan loan(Store.User user, String billNo, double amount, int period, long applyTime) {
        Loan loan = new Loan(lender.store.newId());
        loan.billNo = billNo;
        loan.amount = amount;
        loan.period = period;
        loan.dailyRate = 0.05;
        loan.applyTime = applyTime;
        user.loans.add(loan);
        return loan;
    }

    @Test
    public void reviewingRepayingAndHistory() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        long now = System.currentTimeMillis();
        Loan paid = loan(user, "JK20260101000001", 1000, 3, now - 200 * DAY);
        // Released one day after applying, then marked paid off.
        paid.release(now - 199 * DAY);
        paid.status = Loan.PAID_OFF;
        Loan repaying = loan(user, "JK20260801000002", 3000, 3, now - 40 * DAY);
        repaying.release(now - 39 * DAY);
        // Marking period 1 paid leaves periods 2 and 3 of 3. That is why the repaying tab expects
        // two rows and its first row reads "2期".
        repaying.plan.get(0).paid = true;
        Loan reviewing = loan(user, "JK20261217000003", 2000, 6, now);
        reviewing.status = Loan.REVIEWING;

        MyLoanBillActivity records = Ui.start(MyLoanBillActivity.class);
        BasePagerFragment underReview = Lists.page(records, 0);
        Ui.waitFor("loans under review or to confirm", () -> Lists.rows(underReview) == 2);
        View row = Lists.row(underReview, 0);
        // The newest loan, applied now, comes first.
        assertEquals("订单标号：JK20261217000003", Lists.text(row, R.id.tv_title));
        assertEquals("2,000.00元", Lists.text(row, R.id.tv_borrow_amt));
        assertEquals("6期", Lists.text(row, R.id.tv_borrow_num));
        assertEquals("105.00元", Lists.text(row, R.id.tv_borrow_interest));

        ((TabLayout) records.findViewById(R.id.tab_title)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        BasePagerFragment repayingPeriods = Lists.page(records, 1);
        Ui.waitFor("periods being repaid", () -> Lists.rows(repayingPeriods) == 2);
        assertEquals("2期", Lists.text(Lists.row(repayingPeriods, 0), R.id.tv_periods));
        assertEquals("¥1,030.00", Lists.text(Lists.row(repayingPeriods, 0), R.id.tv_amt));
        assertEquals("还款中", Lists.text(Lists.row(repayingPeriods, 0), R.id.tv_status));

        ((TabLayout) records.findViewById(R.id.tab_title)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        BasePagerFragment history = Lists.page(records, 2);
        // History holds all three loans, newest first: under review (now), repaying (40 days
        // back), paid (200 days back), so the statuses follow that order.
        Ui.waitFor("history", () -> Lists.rows(history) == 3);
        assertEquals("审批中", Lists.text(Lists.row(history, 0), R.id.tv_status));
        assertEquals("待还款", Lists.text(Lists.row(history, 1), R.id.tv_status));
        assertEquals("已还款", Lists.text(Lists.row(history, 2), R.id.tv_status));
        assertEquals("¥1,000.00", Lists.text(Lists.row(history, 2), R.id.tv_amt));
    }
}
