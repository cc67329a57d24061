/*
 * Tests the two-page checklist activity. It has a basic page and an other page, each a fragment
 * holding a ListView of step statuses and one action button. Each test seeds flags in the
 * logged-in user's auth map and starts a fresh activity. It waits until the status rows arrive,
 * then taps a row or the button and checks which activity was started. The private helpers find a
 * fragment by type, read a row's status by building that row's view from the adapter, and idle the
 * main looper after each click so that posted work runs before the assertions.
 */
package com.valdedex.yshfq.ui.view.authentication;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.accountcenter.activity.BasicAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationSuccessActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationResultActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.JDAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.PersonBaseInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.WorkInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.fragment.BasicAuthFragment;
import com.valdedex.yshfq.ui.view.authentication.fragment.otherAuthFragment;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChecklistsTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Job: the basic and other checklists show each step's status; a row opens its step, or its
     * done screen; the button opens the first missing step, turns to the other page when the
     * basic steps are done, and goes home when everything is.
     */
    @Test
    public void rowsAndButtonFollowTheStatuses() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        // Only the ID-card and bank-card flags are seeded. The assertions below show they map to
        // rows 0 and 4, while row 1 stays undone.
        user.auth.put(Store.AUTH_ID_CARD, 1);
        user.auth.put(Store.AUTH_BANK_CARD, 1);
        BasicAuthenticationActivity checklists = Ui.start(BasicAuthenticationActivity.class);
        Fragment basic = fragment(checklists, BasicAuthFragment.class);
        ListView rows = basic.getView().findViewById(R.id.listview);
        // Statuses arrive after start, so row 0 turning done is the sign that the rows can be
        // read.
        Ui.waitFor("statuses", () -> status(rows, 0).equals("已认证"));
        assertEquals("未认证", status(rows, 1));
        assertEquals("已认证", status(rows, 4));
        // A done row opens its result screen (rows 0 and 4); an undone row opens its form (row 2).
        tapRow(rows, 0);
        Steps.opened(checklists, IdCardAuthenticationResultActivity.class);
        tapRow(rows, 4);
        Steps.opened(checklists, BankCardAuthenticationSuccessActivity.class);
        tapRow(rows, 2);
        Steps.opened(checklists, WorkInfoActivity.class);
        // With row 1 still undone, the button opens PersonBaseInfoActivity with flag "auth".
        tapButton(basic);
        assertEquals("auth", Steps.opened(checklists, PersonBaseInfoActivity.class).getStringExtra("flag"));

        // The remaining basic flags are set. A new activity is started because the first one read
        // its statuses only once, at start.
        user.auth.put(Store.AUTH_PERSON_INFO, 1);
        user.auth.put(Store.AUTH_PROFESSION, 1);
        user.auth.put(Store.AUTH_MOBILE, 1);
        user.auth.put(Store.AUTH_MAIL_LIST, 1);
        BasicAuthenticationActivity again = Ui.start(BasicAuthenticationActivity.class);
        Fragment basicAgain = fragment(again, BasicAuthFragment.class);
        ListView basicRows = basicAgain.getView().findViewById(R.id.listview);
        Ui.waitFor("basic steps done", () -> status(basicRows, 1).equals("已认证"));
        tapButton(basicAgain);
        // With every basic step done, the button turns the pager to index 1, the other page,
        // instead of starting an activity.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        Fragment other = fragment(again, otherAuthFragment.class);
        ListView otherRows = other.getView().findViewById(R.id.listview);
        // The other page's adapter can still be null before its statuses arrive, hence the null
        // check before row 1 is read.
        Ui.waitFor("other statuses", () -> otherRows.getAdapter() != null && status(otherRows, 1).equals("已认证"));
        assertEquals("未认证", status(otherRows, 0));
        // Row 0 of the other page is still undone, so the button opens that step,
        // JDAuthenticationActivity.
        tapButton(other);
        Steps.opened(again, JDAuthenticationActivity.class);

        // With this last flag set, the basic page's button goes to the home screen.
        user.auth.put(Store.AUTH_JD, 1);
        BasicAuthenticationActivity done = Ui.start(BasicAuthenticationActivity.class);
        Fragment basicDone = fragment(done, BasicAuthFragment.class);
        ListView doneRows = basicDone.getView().findViewById(R.id.listview);
        Ui.waitFor("all done", () -> status(doneRows, 1).equals("已认证"));
        tapButton(basicDone);
        Steps.opened(done, HomeMainActivity.class);
    }

    /** The buttons of both checklists tapped before the statuses came (the server does not answer): nothing opens. */
    @Test
    public void buttonsBeforeTheStatusesCame() {
        lender.loggedIn("13800138000", "abc123");
        // With the server stopped, the statuses never arrive, and neither button may start
        // anything.
        lender.server.stop();
        BasicAuthenticationActivity checklists = Ui.start(BasicAuthenticationActivity.class);
        tapButton(fragment(checklists, BasicAuthFragment.class));
        ((ViewPager) checklists.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        tapButton(fragment(checklists, otherAuthFragment.class));
        // getNextStartedActivity returns null only when nothing was recorded, so this one check
        // covers both taps.
        assertNull(shadowOf(checklists).getNextStartedActivity());
    }

    /** Both checklists, once closed, no longer hear BusAuthentication (which a later step posts when it is saved). */
    @Test
    public void closedChecklistsNoLongerHearTheBus() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        user.auth.put(Store.AUTH_ID_CARD, 1);
        user.auth.put(Store.AUTH_MAIL_LIST, 1);
        // Steps.heard is read before the checklists open and again after they close, and the two
        // values must match.
        long others = Steps.heard("认证成功。。。");
        // The controller is kept so the test can run pause, stop and destroy itself.
        ActivityController<BasicAuthenticationActivity> checklists = Robolectric.buildActivity(BasicAuthenticationActivity.class).setup();
        ListView basicRows = fragment(checklists.get(), BasicAuthFragment.class).getView().findViewById(R.id.listview);
        Ui.waitFor("basic statuses", () -> status(basicRows, 0).equals("已认证"));
        ((ViewPager) checklists.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        ListView otherRows = fragment(checklists.get(), otherAuthFragment.class).getView().findViewById(R.id.listview);
        // Both pages must have loaded their statuses before the activity is torn down.
        Ui.waitFor("other statuses", () -> otherRows.getAdapter() != null && status(otherRows, 1).equals("已认证"));
        // The lifecycle is run down to destroy before the second reading is taken.
        checklists.pause().stop().destroy();
        assertEquals(others, Steps.heard("认证成功。。。"));
    }

    /**
     * Returns the first attached fragment of the given type. If none has been created yet, it
     * fails the test with an AssertionError naming the type.
     */
    private static Fragment fragment(BasicAuthenticationActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String status(ListView rows, int row) {
        // Passing a null convertView makes the adapter build a fresh row, so a row can be read
        // without being laid out on screen. The adapter must already be set, or this throws.
        return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_status)).getText().toString();
    }

    private static void tapRow(ListView rows, int row) {
        // The row index also serves as the item id.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void tapButton(Fragment checklist) {
        checklist.getView().findViewById(R.id.btn_authentication).performClick();
        ShadowLooper.idleMainLooper();
    }
}
