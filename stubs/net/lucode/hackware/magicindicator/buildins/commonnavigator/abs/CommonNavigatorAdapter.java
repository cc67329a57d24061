/*
 * Stand-in for MagicIndicator's (net.lucode.hackware.magicindicator) CommonNavigatorAdapter: the
 * app's source of CommonNavigator's titles (and optional indicator).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title for page index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A View drawn over the titles that follows the pages, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
