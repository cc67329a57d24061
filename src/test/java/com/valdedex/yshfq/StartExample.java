package com.valdedex.yshfq;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdedex.yshfq.base.FragmentAdapter;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.ui.view.loan.Borrower;
import com.valdedex.yshfq.ui.view.main.activity.GuideActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.valdedex.yshfq.ui.view.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lender.LenderServer;

/**
 * The start of the app, with Robolectric in the host's place (README, "Start the app"): the
 * application is created from the manifest, the launcher screen starts, its one-second delay
 * passes, and the start is followed through the guide to the home screen, where the bottom tabs
 * are tapped as a user taps them, printing what each screen shows. It talks to the server at
 * -Dyshfq.rootUrl, or starts its own lender server replacement when none is given.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        LenderServer own = null;
        if (System.getProperty(ServiceConfig.ROOT_URL_PROPERTY) == null) {
            own = new LenderServer(0);
            own.start();
            System.setProperty(ServiceConfig.ROOT_URL_PROPERTY, own.getRootUrl());
        }
        System.out.println("server: " + ServiceConfig.getRootUrl());
        try {
            SplashActivity splash = Ui.start(SplashActivity.class);
            show(splash);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            GuideActivity guide = Ui.follow(splash, GuideActivity.class);
            show(guide);
            ViewPager pages = guide.findViewById(R.id.vp);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            Ui.tap(guide, R.id.iv_next);
            HomeMainActivity home = Ui.follow(guide, HomeMainActivity.class);
            ViewPager tabs = home.findViewById(R.id.viewpager);
            String[] titles = home.getResources().getStringArray(R.array.home_main_title);
            for (int tab = 0; tab < titles.length; tab++) {
                Borrower.tab(home, titles[tab]);
                settle();
                Fragment page = ((FragmentAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem());
                String shut = tabs.getCurrentItem() == tab ? "" : " (shut while logged out)";
                show("tab " + titles[tab] + shut + ", " + page.getClass().getSimpleName(), page.getView());
            }
        } finally {
            if (own != null) {
                own.stop();
                System.clearProperty(ServiceConfig.ROOT_URL_PROPERTY);
            }
        }
    }

    /** Lets the replies of the screen's requests arrive and be shown. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void show(Activity screen) throws InterruptedException {
        settle();
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static void show(String what, View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        System.out.println(what + ": " + String.join(" | ", texts));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
