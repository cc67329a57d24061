/*
 * Stand-in for MagicIndicator's (net.lucode.hackware.magicindicator) IPagerIndicator: a View drawn
 * over CommonNavigator's titles that follows the ViewPager's page events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
