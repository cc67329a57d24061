/*
 * Drives the help screens under Robolectric for a user logged in through the Lender rule. The FAQ
 * pager opens one answer at a time in each category. The help list shows the user's loans as rows
 * that lead to the bill detail screen. Each test logs in, starts an activity, waits for its list
 * to fill, and reads the rows through the Lists helpers.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.view.View;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.Lists;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.ui.view.accountcenter.activity.HelpCenterListActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.RepaymentBillDetailActivity;
import com.valdedex.yshfq.ui.view.repayment.activity.HelpCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Help: the FAQ by category (one answer open at a time), and the help list of my bills. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void faqByCategory() {
        lender.loggedIn("13800138000", "abc123");
        HelpCenterActivity help = Ui.start(HelpCenterActivity.class);
        BasePagerFragment hot = Lists.page(help, 0);
        // The rows load asynchronously, so the count is polled rather than read at once; the hot
        // tab is expected to hold two questions.
        Ui.waitFor("hot questions", () -> Lists.rows(hot) == 2);
        assertEquals("1、如何申请借款？", Lists.text(Lists.row(hot, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, Lists.row(hot, 0).findViewById(R.id.tv_des).getVisibility());
        assertEquals(View.GONE, Lists.row(hot, 1).findViewById(R.id.tv_des).getVisibility());

        // Opening the second answer must close the first. Idling the main looper runs the work the
        // click posts before the visibilities are read again.
        Lists.row(hot, 1).findViewById(R.id.rl_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, Lists.row(hot, 0).findViewById(R.id.tv_des).getVisibility());
        assertEquals(View.VISIBLE, Lists.row(hot, 1).findViewById(R.id.tv_des).getVisibility());
        assertTrue(Lists.text(Lists.row(hot, 1), R.id.tv_des).contains("5000元"));

        // Tapping the borrow radio button selects pager page 1, which loads its own questions.
        Ui.tap(help, R.id.rbBorrow);
        BasePagerFragment borrow = Lists.page(help, 1);
        Ui.waitFor("borrowing questions", () -> Lists.rows(borrow) == 2);
        assertEquals("1、借款需要哪些条件？", Lists.text(Lists.row(borrow, 0), R.id.tv_title));
    }

    @Test
    public void helpListOfMyBills() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        Loan loan = new Loan(lender.store.newId());
        loan.billNo = "JK20261217000009";
        loan.amount = 2500;
        loan.period = 6;
        loan.status = Loan.REVIEWING;
        loan.applyTime = System.currentTimeMillis();
        // The loan exists only in the store's user record, so it is added before the activity
        // starts and fetches it.
        user.loans.add(loan);

        HelpCenterListActivity list = Ui.start(HelpCenterListActivity.class);
        BasePagerFragment bills = Lists.page(list, 0);
        Ui.waitFor("bills", () -> Lists.rows(bills) == 1);
        View row = Lists.row(bills, 0);
        // The name joins the period count and the bill number, so period 6 gives "6期借款
        // JK20261217000009", and the amount 2500 shows with two decimals.
        assertEquals("6期借款 JK20261217000009", Lists.text(row, R.id.tv_name));
        assertEquals("¥2500.00", Lists.text(row, R.id.tv_amount));
        // Clicking the row must start the bill detail screen, which Ui.follow then opens.
        row.performClick();
        Ui.follow(list, RepaymentBillDetailActivity.class);
    }
}
