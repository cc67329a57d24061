/*
 * Follows the app's start in two Robolectric tests. On a first run the app goes from the splash to
 * the guide, clearing the first-run flag, and from the guide's last page to home. On a run with
 * the flag already false, the splash goes straight to home.
 */
package com.valdedex.yshfq;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valdedex.yshfq.ui.view.main.activity.GuideActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheGuideThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash moves on after a delay on the paused main looper; advancing that looper's
        // clock by one second lets the step run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric records the started intent without launching it, so each next screen is
        // built here from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The flag is read with a default of true, so the assertion passes only if the splash
        // stored false.
        assertFalse(SharedPref.getInstance(splash).getBoolean("first_enter", true));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp);
        // The go-on button is checked only on the guide's last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View goOn = guide.findViewById(R.id.iv_next);
        assertEquals(View.VISIBLE, goOn.getVisibility());
        goOn.performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeMainActivity.class, home).setup();
    }

    @Test
    public void aLaterRunGoesStraightHome() {
        // Stored before the splash is built, so its start-up reads a returning user.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("first_enter", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
