/*
 * Checks that two paged lists fetch their second page only when scrolled to the end. Twelve items
 * make the first page hold ten rows and the second the remaining two. The coupon list is filled
 * from twelve cash coupons. The repaying tab of the loan records is filled from one twelve-period
 * loan released at once.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.Lists;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.MyLoanBillActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lender.Coupon;
import lender.Loan;
import lender.Store;

import static org.junit.Assert.assertEquals;

/** Lists of more than one page (ten rows each) load the next page when scrolled to their end. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void twelveCouponsAndTwelvePeriods() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        for (int i = 1; i <= 12; i++) {
            Coupon coupon = new Coupon(lender.store.newId());
            coupon.activityType = Coupon.CASH;
            // Names run from 1 to 12, so the last row can be identified by its name; the money
            // matches the number.
            coupon.activityName = i + "元现金券";
            coupon.activityMoney = String.valueOf(i);
            user.coupons.add(coupon);
        }
        Loan loan = new Loan(lender.store.newId());
        loan.billNo = "JK20261217000001";
        loan.amount = 12000;
        loan.period = 12;
        loan.dailyRate = 0.05;
        loan.applyTime = System.currentTimeMillis();
        // Releasing at the apply time gives the loan its twelve-period plan, one row per period in
        // the repaying tab.
        loan.release(loan.applyTime);
        user.loans.add(loan);

        // The extras pick the cash coupon type and mark the list as opened outside the borrow or
        // repayment flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountCouponActivity.class)
                .putExtra("isFromBorrow_Repayment", false).putExtra("activityType", "2").putExtra("title", "现金券");
        DiscountCouponActivity coupons = Ui.start(DiscountCouponActivity.class, intent);
        BasePagerFragment unused = Lists.page(coupons, 0);
        // Ten rows is one full page; the count is polled because each page loads asynchronously.
        Ui.waitFor("first page", () -> Lists.rows(unused) == 10);
        Lists.scrollToEnd(unused);
        Ui.waitFor("second page", () -> Lists.rows(unused) == 12);
        // Index 11 is the twelfth row, so its name shows the second page was appended after the
        // first.
        assertEquals("12元现金券", Lists.text(Lists.row(unused, 11), R.id.tv_discount_name));

        MyLoanBillActivity records = Ui.start(MyLoanBillActivity.class);
        ((TabLayout) records.findViewById(R.id.tab_title)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        BasePagerFragment periods = Lists.page(records, 1);
        Ui.waitFor("first page", () -> Lists.rows(periods) == 10);
        Lists.scrollToEnd(periods);
        Ui.waitFor("second page", () -> Lists.rows(periods) == 12);
        // The same 10 then 12 pattern holds for periods, and the twelfth row is period 12.
        assertEquals("12期", Lists.text(Lists.row(periods, 11), R.id.tv_periods));
    }
}
