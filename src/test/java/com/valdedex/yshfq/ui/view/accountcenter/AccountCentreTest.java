/*
 * Exercises the account centre tab inside HomeMainActivity against data seeded into the Lender
 * store. It covers the summary of credit, phone, unread messages and coupon counts, a pull to
 * refresh that picks up store changes, and an uploaded head picture. A second test destroys
 * screens and posts bus events to check their fragments throw nothing. Helpers find the tab's view
 * among the fragments and fire the refresh listener directly.
 */
package com.valdedex.yshfq.ui.view.accountcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ProgressBar;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.busevent.BusCustomerMyLoan;
import com.valdedex.yshfq.busevent.BusMessageRead;
import com.valdedex.yshfq.busevent.BusRepayment;
import com.valdedex.yshfq.busevent.LoginEvent;
import com.valdedex.yshfq.ui.view.accountcenter.activity.HelpCenterListActivity;
import com.valdedex.yshfq.ui.view.accountcenter.activity.MyLoanBillActivity;
import com.valdedex.yshfq.ui.view.accountcenter.fragment.AccountCenterFragment;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import lender.Coupon;
import lender.Loan;
import lender.Message;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab: the account summary, its refresh, and changing the head picture. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void summaryRefreshAndHeadPicture() throws Exception {
        // Seeds a 3,000 loan over three periods, released now with its first instalment paid, a
        // cash coupon valid for another minute, and one message left with its default status,
        // which the summary shows as the red dot.
        Store.User user = lender.loggedIn("13800138000", "abc123");
        Loan loan = new Loan(lender.store.newId());
        loan.amount = 3000;
        loan.period = 3;
        loan.dailyRate = 0.05;
        loan.release(System.currentTimeMillis());
        loan.plan.get(0).paid = true;
        user.loans.add(loan);
        Coupon cash = new Coupon(lender.store.newId());
        cash.activityType = Coupon.CASH;
        cash.expirationTime = System.currentTimeMillis() + 60_000;
        user.coupons.add(cash);
        user.messages.add(new Message(lender.store.newId()));

        HomeMainActivity home = Ui.start(HomeMainActivity.class);
        View mine = mine(home);
        Ui.waitFor("summary", () -> text(mine, R.id.tv_keyong).equals("可用额度：3,000.00元"));
        // The expected figures agree with 2,000 of the loan still owed after one of three
        // instalments. 5,000 total minus 2,000 leaves 3,000 available, and 3,000 of 5,000 gives
        // the progress of 60.
        assertEquals("总额度：5,000.00元", text(mine, R.id.tv_all));
        assertEquals(60, ((ProgressBar) mine.findViewById(R.id.pb_money)).getProgress());
        assertEquals("138****8000", text(mine, R.id.tv_phone));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_red_point).getVisibility());
        assertEquals("1", text(mine, R.id.tv_cash_ticket));
        assertEquals("0", text(mine, R.id.tv_free_interest_ticket));

        // The message is read and the coupon used elsewhere; a pull shows it.
        user.messages.get(0).status = 1;
        cash.status = Coupon.USED;
        // The store was changed behind the screen, so only the refresh's new request can bring the
        // coupon count to 0 and hide the red dot.
        pull(mine.findViewById(R.id.swipeRefreshLayout));
        Ui.waitFor("refreshed", () -> text(mine, R.id.tv_cash_ticket).equals("0"));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_red_point).getVisibility());

        File picture = new File(home.getCacheDir(), "picked.png");
        // A real 960 by 640 PNG is written so the picked file can be decoded and uploaded.
        ImageIO.write(new BufferedImage(960, 640, BufferedImage.TYPE_INT_RGB), "png", picture);
        mine.findViewById(R.id.iv_user).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker is answered as a gallery would be: the activity's result callback receives a
        // file URI to the picture.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Ui.waitForToast("头像上传成功");
        // The upload is recorded on the store's user under a path that starts with the user's id.
        // The path itself is the failure message.
        assertTrue(user.photo, user.photo.startsWith("/pictures/head-" + user.id));
    }

    /**
     * Screens closed for good no longer hear the bus: the summary and the loan and help lists of
     * closed screens do not reload (on a device an error thrown from a bus event ends the app).
     */
    @Test
    public void closedScreensNoLongerHearTheBus() {
        lender.loggedIn("13800138000", "abc123");
        ActivityController<HomeMainActivity> home = Robolectric.buildActivity(HomeMainActivity.class).setup();
        Ui.waitFor("summary", () -> text(mine(home.get()), R.id.tv_phone).equals("138****8000"));
        ActivityController<MyLoanBillActivity> records = Robolectric.buildActivity(MyLoanBillActivity.class).setup();
        ActivityController<HelpCenterListActivity> help = Robolectric.buildActivity(HelpCenterListActivity.class).setup();
        for (ActivityController<?> screen : Arrays.asList(home, records, help)) {
            // Each screen goes through pause, stop and destroy, as when it is closed for good.
            screen.pause().stop().destroy();
        }
        List<Throwable> errors = new ArrayList<>();
        for (Object event : Arrays.asList(new LoginEvent(), new BusMessageRead(), new BusCustomerMyLoan(), new BusRepayment())) {
            for (Throwable thrown : Ui.post(event)) {
                // Only errors thrown from the account centre fragments count; anything other
                // subscribers throw is ignored.
                if (Log.getStackTraceString(thrown).contains(".accountcenter.fragment.")) {
                    errors.add(thrown);
                }
            }
        }
        assertEquals(Collections.emptyList(), errors);
    }

    /** The view of the "mine" tab (other tabs use some of the same ids). */
    private static View mine(HomeMainActivity home) {
        // The tab is found by fragment type because other tabs reuse some of the same view ids,
        // and a search from the activity could hit those.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no account centre tab");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Pulls the layout down as far as it refreshes (what its listener is told). */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) turns the spinner on without telling the listener. onRefresh is then
        // called directly, on the listener read from the private mListener field.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
