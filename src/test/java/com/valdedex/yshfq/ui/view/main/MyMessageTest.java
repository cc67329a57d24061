/*
 * Robolectric tests of the message list and its detail screen, using messages placed directly in
 * the test server's store. The first test goes from the unread dot on the mine tab to a message's
 * detail, then waits for the read state to reach the server, the list row and the tab. The second
 * checks paging by ten, loading more at the end of the list and pull-to-refresh; the third checks
 * that an unknown user id sends the app to login. The row helpers allow for the list's header and
 * footer: adapter position 0 is the header, so message row n sits at position n + 1.
 */
package com.valdedex.yshfq.ui.view.main;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.login.activity.LoginActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.main.activity.MyMessageActivity;
import com.valdedex.yshfq.ui.view.main.activity.MyMessageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lender.Message;
import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMessageTest {

    @Rule
    public Lender lender = new Lender();

    @Test
    public void readAnUnreadMessageFromTheMineTab() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        // Only the second message is unread (status 0), and it is newer (2000 against 1000), so it
        // heads the list.
        message(user, "注册成功", "欢迎使用。", 1000, 1);
        Message unread = message(user, "借款已放款", "您的借款已放款，请按时还款。", 2000, 0);
        HomeMainActivity home = Ui.start(HomeMainActivity.class);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        Ui.waitFor("the unread dot", () -> home.findViewById(R.id.iv_red_point).getVisibility() == View.VISIBLE);

        Ui.tap(home, R.id.iv_messsge);
        MyMessageActivity messages = Ui.follow(home, MyMessageActivity.class);
        LRecyclerView list = messages.findViewById(R.id.contentList);
        Ui.waitFor("the messages", () -> rows(list) == 2);
        assertEquals("借款已放款", rowText(list, 0, R.id.tv_message_title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_unread_point).getVisibility());

        row(list, 0).performClick();
        MyMessageDetailActivity detail = Ui.follow(messages, MyMessageDetailActivity.class);
        assertEquals("借款已放款", Ui.text(detail, R.id.titleTv));
        // The detail screen shows the message content in the view with id timeTv.
        assertEquals("您的借款已放款，请按时还款。", Ui.text(detail, R.id.timeTv));
        // Opening the detail marks the message read in the store; the list row and the mine tab's
        // dot must then follow.
        Ui.waitFor("read on the server", () -> unread.status == 1);
        Ui.waitFor("the list shows it read", () -> row(list, 0).findViewById(R.id.iv_unread_point).getVisibility() == View.GONE);
        Ui.waitFor("the mine tab's dot gone", () -> home.findViewById(R.id.iv_red_point).getVisibility() == View.GONE);
    }

    @Test
    public void pagesOfTenThenPullToRefresh() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        // Twelve read messages timed 1000 to 12000; the list is newest first, so row 0 of page 1
        // is 通知12.
        for (int i = 1; i <= 12; i++) {
            message(user, "通知" + i, "第" + i + "条", i * 1000, 1);
        }
        MyMessageActivity messages = Ui.start(MyMessageActivity.class);
        LRecyclerView list = messages.findViewById(R.id.contentList);
        Ui.waitFor("page 1", () -> rows(list) == 10);
        assertEquals("通知12", rowText(list, 0, R.id.tv_message_title));

        // Scrolling to the last item and then reporting an idle scroll state is what triggers the
        // next page, taking the list from 10 to 12 rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Ui.waitFor("page 2", () -> rows(list) == 12);

        // This newer message (time 99000) must reach the top once page 1 is reloaded, and the
        // reload trims the list back to ten rows.
        message(user, "新通知", "刚刚发出", 99_000, 0);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pullDown(list);
        Ui.waitFor("page 1 again", () -> rows(list) == 10 && "新通知".equals(rowText(list, 0, R.id.tv_message_title)));
    }

    @Test
    public void aSessionTheServerDoesNotKnowGoesToLogin() {
        // An id the test server does not know; the reply to the list request must send the screen
        // to login.
        BaseApplication.getInstance().setUserId("404");
        MyMessageActivity messages = Ui.start(MyMessageActivity.class);
        Ui.waitFor("login", () -> {
            // peek leaves the intent in place, so each poll can see it again.
            android.content.Intent next = shadowOf(messages).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    private Message message(Store.User user, String title, String content, long time, int status) {
        Message message = new Message(lender.store.newId());
        message.title = title;
        message.content = content;
        message.createTime = time;
        message.status = status;
        user.messages.add(message);
        return message;
    }

    /** The message rows the list holds (without its refresh header and load-more footer). */
    private static int rows(LRecyclerView list) {
        // Subtracts the two fixed items, so an adapter holding 12 items has 10 message rows.
        return list.getAdapter().getItemCount() - 2;
    }

    private static View row(LRecyclerView list, int index) {
        // Idling first lets the list lay out, so that a view holder exists for the position.
        ShadowLooper.idleMainLooper();
        // Adds 1 to skip the refresh header at position 0.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String rowText(LRecyclerView list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    /** Drags the list down from its top and lets go, as a pull to refresh. */
    private static void pullDown(View list) {
        // All events share one timestamp; the finger goes down at y 10, moves in steps of 40 from
        // 50 to 450 (11 moves) and lifts at 450, a drag of 440 pixels.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 450; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 450, 0));
        ShadowLooper.idleMainLooper();
    }
}
