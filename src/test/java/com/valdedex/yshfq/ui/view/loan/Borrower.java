package com.valdedex.yshfq.ui.view.loan;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.widget.loopindicator.AutoLoopViewPager;

import lender.Coupon;
import lender.Loan;
import lender.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the loan and repayment tests: what the lender's server holds for a borrower before a test
 * starts, and what the user does on the parts those screens share (home and its tabs, the coupon
 * chooser, lists, dialogs).
 */
public final class Borrower {

    private Borrower() {
    }

    /** Every authentication that the home tab's gates ask for is done. */
    public static void authenticated(Store.User user) {
        for (String item : new String[]{Store.AUTH_ID_CARD, Store.AUTH_BASIC_INFO, Store.AUTH_PROFESSION,
                Store.AUTH_BANK_CARD, Store.AUTH_MOBILE, Store.AUTH_ZMXY, Store.AUTH_CONTACTS}) {
            user.auth.put(item, 1);
        }
    }

    /** An application of the user (at 0.05% a day, made two days ago) that has reached this status. */
    public static Loan loan(Store store, Store.User user, double amount, int periods, int status, boolean insured) {
        Loan loan = new Loan(store.newId());
        loan.billNo = "JK20240101" + loan.id;
        loan.amount = amount;
        loan.period = periods;
        loan.dailyRate = 0.05;
        loan.status = status;
        loan.insured = insured;
        loan.applyTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        loan.signToken = "token-" + loan.id;
        user.loans.add(loan);
        return loan;
    }

    /** A loan released a day ago, being repaid. */
    public static Loan released(Store store, Store.User user, double amount, int periods, boolean insured) {
        Loan loan = loan(store, user, amount, periods, Loan.TO_INSURE, insured);
        loan.release(System.currentTimeMillis() - 24 * 3600 * 1000L);
        return loan;
    }

    /** An unused coupon of the user: a cash one (value: the money) or an interest-free one (value: days). */
    public static Coupon coupon(Store store, Store.User user, int type, String value) {
        Coupon coupon = new Coupon(store.newId());
        coupon.activityType = type;
        coupon.activityName = type == Coupon.CASH ? "现金券" : "免息券";
        if (type == Coupon.CASH) {
            coupon.activityMoney = value;
        } else {
            coupon.interestFreeTime = value;
        }
        coupon.status = Coupon.UNUSED;
        coupon.expirationTime = System.currentTimeMillis() + 30 * 24 * 3600 * 1000L;
        user.coupons.add(coupon);
        return coupon;
    }

    /**
     * Opens home (HomeMainActivity; the phone-state permission it asks for at first start is
     * allowed) and waits until its home tab shows the server's data (banners).
     */
    public static HomeMainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final HomeMainActivity home = Ui.start(HomeMainActivity.class);
        Ui.waitFor("home data", () -> {
            AutoLoopViewPager banners = home.findViewById(R.id.autoLoop);
            return banners.getAdapter() != null && banners.getAdapter().getCount() > 0;
        });
        return home;
    }

    /** Taps the bottom tab of home with this title ("首页", "还款", "我的"). */
    public static void tab(HomeMainActivity home, String title) {
        View tab = Ui.find(home.findViewById(R.id.magic_indicator), title);
        assertNotNull("no tab " + title, tab);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Chooses the first usable coupon: the coupon list that the screen opened, its first row,
     * then "确定" (the list posts the choice back and closes).
     */
    public static void chooseFirstCoupon(Activity screen) {
        DiscountCouponActivity coupons = Ui.follow(screen, DiscountCouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.viewpager);
        final BasePagerFragment list = (BasePagerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Ui.waitFor("usable coupons", () -> list.getAdapter().getItemCount() > 0);
        row(list.mRecyclerView, 1).performClick(); // item 0 is the pull-to-refresh header
        Ui.tap(coupons, R.id.right_layout);
    }

    /** The view of a list's item (the list is laid out first, so every item has a view). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

}
