/*
 * Goes from the home screen to the phone shop and checks that its first pager page lists six
 * phones. It then opens the third phone's page, checks its name and price, and checks that buying
 * shows the out-of-stock toast.
 */
package com.valdedex.yshfq.ui.view.loan;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.base.BasePagerFragment;
import com.valdedex.yshfq.ui.view.loan.activity.AppStoreActivity;
import com.valdedex.yshfq.ui.view.loan.activity.ProductDetailsActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    @Rule
    public Lender lender = new Lender();

    /** The phone shop from home: its phones, one phone's page, and buying it (out of stock). */
    @Test
    public void phoneShopAndAProductPage() {
        HomeMainActivity home = Borrower.home();
        Ui.tap(home, R.id.iv_phone_store);
        AppStoreActivity store = Ui.follow(home, AppStoreActivity.class);
        ViewPager pager = store.findViewById(R.id.viewpager);
        // The list is the pager's first page, cast to BasePagerFragment to reach its adapter and
        // mRecyclerView.
        BasePagerFragment shop = (BasePagerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals(6, shop.getAdapter().getItemCount());
        // Rows count from zero, so row 2 is the third phone; the same row is clicked below to open
        // its page.
        assertEquals("荣耀9青春版", Borrower.text(Borrower.row(shop.mRecyclerView, 2), R.id.tv_name));

        Borrower.row(shop.mRecyclerView, 2).performClick();
        ProductDetailsActivity product = Ui.follow(store, ProductDetailsActivity.class);
        assertEquals("荣耀9青春版", Ui.text(product, R.id.tv_name));
        // The price shows a currency sign, a thousands separator and two decimals.
        assertEquals("¥1,199.00", Ui.text(product, R.id.tv_amt));
        Ui.tap(product, R.id.btn_buy);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }
}
