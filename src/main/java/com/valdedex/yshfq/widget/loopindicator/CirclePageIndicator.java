/*
 * Draws page dots for a ViewPager and keeps them in step with it by registering as its page-change
 * listener. setViewPager hooks up the pager and reads its current page, and onPageSelected updates
 * the highlighted dot after that. pageCount and realPosition turn AutoLoopViewPager positions,
 * which include end copies, into adapter pages, so dots match the real pages. onMeasure asks for
 * just the width of the dot row, and onDraw centres the row in the space given.
 */
package com.valdedex.yshfq.widget.loopindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page, the current page's dot filled white and the others
 * half-transparent. It follows the pager given to setViewPager; for an AutoLoopViewPager it counts
 * the adapter's pages (not the loop's end copies). With fewer than two pages nothing is drawn.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    private ViewPager viewPager;
    private int currentPage = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are fixed pixel values worked out from dp when the view is built: at density
     * 2, the radius is 7px and the gap is 16px.
     */
    private final float radius;
    private final float gap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        gap = 8 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Follows this pager from now on (a pager followed before is let go). Call it again after the
     * pager gets a new adapter.
     */
    public void setViewPager(ViewPager pager) {
        // The old pager's listener is removed so that it stops moving the dots after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = realPosition(pager.getCurrentItem());
        } else {
            currentPage = 0;
        }
        // The page count may have changed, and the width depends on it, so the view is measured
        // again as well as redrawn.
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) {
            return 0;
        }
        // A looping pager reports its adapter's page count, so three pages shown as five positions
        // give three dots.
        if (viewPager instanceof AutoLoopViewPager) {
            return ((AutoLoopViewPager) viewPager).getRealCount();
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int realPosition(int position) {
        // With three pages, loop position 0, the copy of the last page, maps to 2, so the last dot
        // is lit while that copy is showing.
        if (viewPager instanceof AutoLoopViewPager) {
            return ((AutoLoopViewPager) viewPager).toRealPosition(position);
        }
        return position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = realPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Width is n diameters plus n - 1 gaps: for three pages at density 2, that is 3 * 14 + 2 *
        // 16 = 74px plus padding.
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + (count > 0 ? count * 2 * radius + (count - 1) * gap : 0));
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        // resolveSize keeps the wanted size within any exact or at-most limit from the parent.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // Space is still measured for a single page, but no dot is drawn for it.
        if (count < 2) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // x starts at the centre of the first dot, with the row centred horizontally in the area
        // inside the padding.
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2f + radius;
        float cy = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
