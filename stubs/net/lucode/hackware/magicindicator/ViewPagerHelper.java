/*
 * Stand-in for MagicIndicator's (net.lucode.hackware.magicindicator) ViewPagerHelper: makes a
 * MagicIndicator follow a ViewPager (scrolls, page selections, including setCurrentItem calls).
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The strip starts on the page the pager shows now.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
