/*
 * Tests DiscountCouponActivity and ActivityCenterActivity against coupons seeded into the Lender
 * store. It covers the cash coupon tabs and their counts, choose mode where the ticked coupon is
 * posted on the bus as BusChooseCoupons, choosing across two pages, and claiming a promotion that
 * then shows among the user's coupons. A helper builds each coupon with the fields its kind needs,
 * and Lists reaches the pager's pages and rows.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.Lists;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.busevent.BusChooseCoupons;
import com.valdedex.yshfq.ui.view.accountcenter.activity.ActivityCenterActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.DiscountCouponActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;
import io.reactivex.disposables.Disposable;
import lender.Coupon;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons by state and kind, choosing one while borrowing, and claiming promotions. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * One day in milliseconds, 86,400,000, used to set expiry times relative to now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Rule
    public Lender lender = new Lender();

    /**
     * Builds a coupon and adds it to the user. A cash coupon carries its value as activityMoney
     * with using rule 2; any other kind carries it as interestFreeTime days with rule 1. For
     * example, CASH with value 20 gives the name 20元现金券, activityMoney 20 and no free days.
     */
    private Coupon coupon(Store.User user, int type, String value, int status, long expiration) {
        Coupon coupon = new Coupon(lender.store.newId());
        coupon.activityType = type;
        coupon.activityName = type == Coupon.CASH ? value + "元现金券" : value + "天免息券";
        coupon.activityMoney = type == Coupon.CASH ? value : null;
        coupon.interestFreeTime = type == Coupon.CASH ? null : value;
        coupon.usingRules = type == Coupon.CASH ? 2 : 1;
        coupon.status = status;
        coupon.expirationTime = expiration;
        user.coupons.add(coupon);
        return coupon;
    }

    /** The cash coupons (as the "mine" tab opens them): counts on the tabs, unused and expired lists. */
    @Test
    public void cashCouponsByState() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        long now = System.currentTimeMillis();
        coupon(user, Coupon.CASH, "20", Coupon.UNUSED, now + 10 * DAY);
        coupon(user, Coupon.CASH, "50", Coupon.UNUSED, now + 20 * DAY);
        coupon(user, Coupon.CASH, "10", Coupon.USED, now + 5 * DAY).usingTime = now - DAY;
        // Still marked unused but past its expiry, so the screen counts it as expired and the
        // store is expected to mark it EXPIRED.
        Coupon lapsed = coupon(user, Coupon.CASH, "30", Coupon.UNUSED, now - DAY);
        // Left out of the counts below, which cover the cash coupons only.
        coupon(user, Coupon.INTEREST_FREE, "7", Coupon.UNUSED, now + 10 * DAY);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountCouponActivity.class)
                .putExtra("isFromBorrow_Repayment", false).putExtra("activityType", "2").putExtra("title", "现金券");
        DiscountCouponActivity coupons = Ui.start(DiscountCouponActivity.class, intent);
        // Unused is 2 (the 20 and the 50), used is 1, and expired is 1 (the lapsed 30).
        Ui.waitFor("counts", () -> Ui.text(coupons, R.id.rbUnuse).equals("未使用(2)"));
        assertEquals("已使用(1)", Ui.text(coupons, R.id.rbAlreadyUse));
        assertEquals("已过期(1)", Ui.text(coupons, R.id.rbDue));
        assertEquals(Coupon.EXPIRED, lapsed.status);

        BasePagerFragment unused = Lists.page(coupons, 0);
        Ui.waitFor("unused coupons", () -> Lists.rows(unused) == 2);
        View first = Lists.row(unused, 0);
        assertEquals("20", Lists.text(first, R.id.tv_amount));
        assertEquals("元", Lists.text(first, R.id.tv_unit));
        assertTrue(Lists.text(first, R.id.tv_use_time).endsWith("到期"));
        // Outside choose mode the rows show no checkbox.
        assertEquals(View.GONE, first.findViewById(R.id.checkbox).getVisibility());

        // Tapping the expired tab switches the pager to page 2, whose list then loads.
        Ui.tap(coupons, R.id.rbDue);
        BasePagerFragment expired = Lists.page(coupons, 2);
        Ui.waitFor("expired coupons", () -> Lists.rows(expired) == 1);
        assertEquals("30", Lists.text(Lists.row(expired, 0), R.id.tv_amount));
        assertTrue(Lists.text(Lists.row(expired, 0), R.id.tv_use_time).endsWith("过期"));
    }

    /** Choose mode (from borrowing or repaying): one list of usable coupons, tick one, confirm. */
    @Test
    public void chooseCouponWhileBorrowing() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        long now = System.currentTimeMillis();
        coupon(user, Coupon.CASH, "20", Coupon.UNUSED, now + 10 * DAY);
        Coupon freeDays = coupon(user, Coupon.INTEREST_FREE, "7", Coupon.UNUSED, now + 10 * DAY);
        coupon(user, Coupon.CASH, "10", Coupon.USED, now + 5 * DAY);
        final List<BusChooseCoupons> chosen = new ArrayList<>();
        // Subscribed before the screen opens so the confirmation is caught. It is disposed right
        // after the confirm so that posts from later tests do not land in this list.
        Disposable subscription = BusProvider.getBus().toFlowable(BusChooseCoupons.class).subscribe(chosen::add);

        // isFromBorrow_Repayment turns on choose mode. With no activityType the single list holds
        // both kinds of usable coupon but not the used one, so it has 2 rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountCouponActivity.class)
                .putExtra("isFromBorrow_Repayment", true).putExtra("choosePosition", -1);
        DiscountCouponActivity coupons = Ui.start(DiscountCouponActivity.class, intent);
        assertEquals(View.GONE, coupons.findViewById(R.id.radiogroup).getVisibility());
        BasePagerFragment list = Lists.page(coupons, 0);
        Ui.waitFor("usable coupons", () -> Lists.rows(list) == 2);
        View row = Lists.row(list, 1);
        assertEquals("7", Lists.text(row, R.id.tv_amount));
        assertEquals("天", Lists.text(row, R.id.tv_unit));

        // The click ticks this row and leaves the other unticked. The rows are fetched again to
        // see their new state.
        row.performClick();
        assertTrue(((CheckBox) Lists.row(list, 1).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) Lists.row(list, 0).findViewById(R.id.checkbox)).isChecked());
        // Confirming posts one event carrying the coupon's id, kind 1, its 7 days and its row
        // position, then finishes the screen.
        Ui.tap(coupons, R.id.right_layout);
        subscription.dispose();

        assertEquals(1, chosen.size());
        assertEquals(freeDays.id, chosen.get(0).id);
        assertEquals(1, chosen.get(0).activityType);
        assertEquals("7", chosen.get(0).interestFreeTime);
        assertEquals(1, chosen.get(0).choosePosition);
        assertTrue(coupons.isFinishing());
    }

    /** Choose mode over two pages: a coupon of the second page can be ticked and confirmed. */
    @Test
    public void chooseACouponOfTheSecondPage() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        long now = System.currentTimeMillis();
        Coupon last = null;
        // Twelve unused cash coupons: two more than the ten rows the first page shows.
        for (int i = 1; i <= 12; i++) {
            last = coupon(user, Coupon.CASH, String.valueOf(i), Coupon.UNUSED, now + 10 * DAY);
        }
        final List<BusChooseCoupons> chosen = new ArrayList<>();
        Disposable subscription = BusProvider.getBus().toFlowable(BusChooseCoupons.class).subscribe(chosen::add);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountCouponActivity.class)
                .putExtra("isFromBorrow_Repayment", true).putExtra("choosePosition", -1);
        DiscountCouponActivity coupons = Ui.start(DiscountCouponActivity.class, intent);
        BasePagerFragment list = Lists.page(coupons, 0);
        Ui.waitFor("first page", () -> Lists.rows(list) == 10);
        // Scrolling to the end asks for the next page, which adds the remaining two rows.
        Lists.scrollToEnd(list);
        Ui.waitFor("second page", () -> Lists.rows(list) == 12);

        Lists.row(list, 11).performClick();
        assertTrue(((CheckBox) Lists.row(list, 11).findViewById(R.id.checkbox)).isChecked());
        Ui.tap(coupons, R.id.right_layout);
        subscription.dispose();
        assertEquals(1, chosen.size());
        assertEquals(last.id, chosen.get(0).id);
        // The position counts over the whole list, so it is 11, not 1 within the second page.
        assertEquals(11, chosen.get(0).choosePosition);
    }

    /** A promotion claimed in the activity centre then shows among my coupons; a second claim is refused. */
    @Test
    public void claimPromotion() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        ActivityCenterActivity centre = Ui.start(ActivityCenterActivity.class);
        BasePagerFragment promotions = Lists.page(centre, 0);
        // Three promotions come back; the third shows 已下架 with its button disabled.
        Ui.waitFor("promotions", () -> Lists.rows(promotions) == 3);
        View first = Lists.row(promotions, 0);
        assertEquals("新人专享20元现金券", Lists.text(first, R.id.tv_discount_name));
        assertEquals("立即领取", Lists.text(first, R.id.btn_get));
        View over = Lists.row(promotions, 2);
        assertEquals("已下架", Lists.text(over, R.id.btn_get));
        assertFalse(over.findViewById(R.id.btn_get).isEnabled());

        // Claiming the first adds one unused 20 cash coupon to the user. Tapping the same button
        // on a freshly fetched row is then refused with a toast, and the count stays at 1.
        first.findViewById(R.id.btn_get).performClick();
        Ui.waitForToast("领取成功");
        assertEquals(1, user.coupons.size());
        assertEquals("20", user.coupons.get(0).activityMoney);
        assertEquals(Coupon.UNUSED, user.coupons.get(0).status);

        Lists.row(promotions, 0).findViewById(R.id.btn_get).performClick();
        Ui.waitForToast("您已领取过该优惠券");
        assertEquals(1, user.coupons.size());

        // Opened without extras, the coupon screen lists the claimed coupon among the unused ones.
        DiscountCouponActivity mine = Ui.start(DiscountCouponActivity.class);
        BasePagerFragment unused = Lists.page(mine, 0);
        Ui.waitFor("my coupons", () -> Lists.rows(unused) == 1);
        assertEquals("新人专享20元现金券", Lists.text(Lists.row(unused, 0), R.id.tv_discount_name));
    }
}
