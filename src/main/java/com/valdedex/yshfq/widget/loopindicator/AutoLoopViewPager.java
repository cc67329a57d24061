package com.valdedex.yshfq.widget.loopindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A banner pager that loops and can turn its pages by itself.
 * <p>
 * Looping: with two or more pages, the adapter given to setAdapter is shown as an endless ring:
 * after its last page comes its first again and before its first its last, both ways. (The pager
 * holds one extra page at each end, a copy of the page at the other end, and moves to the real
 * page without animation once a swipe ends on a copy.)
 * <p>
 * Auto scroll: after startAutoScroll() the pager moves to the next page every setInterval()
 * milliseconds, with the page slide made setAutoScrollDurationFactor() times slower than a normal
 * one. A finger on the pager holds it; the count starts again when the finger is lifted. It stops
 * while the pager is not attached to a window.
 */
public class AutoLoopViewPager extends ViewPager {
    private static final long DEFAULT_INTERVAL = 3000;

    private LoopAdapter loopAdapter;
    private boolean boundaryCaching = false;
    private double autoScrollDurationFactor = 1.0;
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll = false;
    private boolean touching = false;
    private DurationScroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll || touching) {
                return;
            }
            if (loopAdapter != null && loopAdapter.getCount() > 1) {
                // Normally done when the last slide ended; done here too in case it has not ended.
                jumpOffCopy();
                int next = (getCurrentItem() + 1) % loopAdapter.getCount();
                if (scroller != null) {
                    scroller.factor = autoScrollDurationFactor;
                }
                setCurrentItem(next, true);
                if (scroller != null) {
                    scroller.factor = 1.0;
                }
            }
            scheduleNext();
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
        init();
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        installScroller();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    jumpOffCopy();
                }
            }
        });
    }

    /**
     * Puts a Scroller whose slide duration can be stretched in place of the ViewPager's own. If
     * that is not possible the pager still works, with normal slide durations.
     */
    private void installScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new DurationScroller(getContext());
            field.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    /**
     * Moves from an end copy to the real page it copies, without animation.
     */
    private void jumpOffCopy() {
        if (loopAdapter == null || !loopAdapter.loops()) {
            return;
        }
        int current = getCurrentItem();
        int realCount = loopAdapter.getRealCount();
        if (current == 0) {
            setCurrentItem(realCount, false);
        } else if (current == realCount + 1) {
            setCurrentItem(1, false);
        }
    }

    /**
     * Shows adapter's pages as a ring, starting on its first page.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter, boundaryCaching);
        super.setAdapter(loopAdapter);
        if (loopAdapter != null && loopAdapter.loops()) {
            setCurrentItem(1, false);
        }
    }

    /**
     * When true, a page object that the pager lets go at either end of the ring is kept and handed
     * back, instead of being destroyed and made again, if the same page of the adapter is asked
     * for in the same update (objects not asked for are destroyed when the update ends).
     */
    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
        if (loopAdapter != null) {
            loopAdapter.setBoundaryCaching(boundaryCaching);
        }
    }

    /**
     * How many times slower than a normal slide an automatic page turn slides (1 = normal).
     */
    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor > 0 ? factor : 1.0;
    }

    /**
     * Milliseconds between automatic page turns.
     */
    public void setInterval(long interval) {
        this.interval = interval > 0 ? interval : DEFAULT_INTERVAL;
    }

    /**
     * Starts turning the pages automatically (again, from now, if it was already running).
     */
    public void startAutoScroll() {
        autoScroll = true;
        scheduleNext();
    }

    private void scheduleNext() {
        handler.removeCallbacks(turnPage);
        if (autoScroll && !touching) {
            handler.postDelayed(turnPage, interval);
        }
    }

    /**
     * Number of pages of the adapter given to setAdapter (without the end copies).
     */
    int getRealCount() {
        return loopAdapter == null ? 0 : loopAdapter.getRealCount();
    }

    /**
     * The adapter's page shown at a position of this pager.
     */
    int toRealPosition(int position) {
        return loopAdapter == null ? position : loopAdapter.toRealPosition(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                handler.removeCallbacks(turnPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                scheduleNext();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    /**
     * The ViewPager's slide, with its duration multiplied by factor.
     */
    private static class DurationScroller extends Scroller {
        private static final Interpolator EASE_OUT = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };

        double factor = 1.0;

        DurationScroller(Context context) {
            super(context, EASE_OUT);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }

    /**
     * Shows a real adapter's n pages (n >= 2) as n + 2 positions: position 0 copies the last page,
     * positions 1..n are the pages, position n + 1 copies the first page. With fewer than two pages
     * it shows them as they are.
     */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;
        private boolean boundaryCaching;
        private final SparseArray<Object> cache = new SparseArray<>();

        LoopAdapter(PagerAdapter real, boolean boundaryCaching) {
            this.real = real;
            this.boundaryCaching = boundaryCaching;
        }

        void setBoundaryCaching(boolean boundaryCaching) {
            this.boundaryCaching = boundaryCaching;
        }

        int getRealCount() {
            return real.getCount();
        }

        boolean loops() {
            return getRealCount() > 1;
        }

        int toRealPosition(int position) {
            int n = getRealCount();
            if (n <= 1) {
                return position;
            }
            return ((position - 1) % n + n) % n;
        }

        private boolean isBoundary(int position) {
            int n = getRealCount();
            return n > 1 && (position <= 1 || position >= n);
        }

        @Override
        public int getCount() {
            int n = getRealCount();
            return n > 1 ? n + 2 : n;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = toRealPosition(position);
            if (boundaryCaching) {
                Object kept = cache.get(realPosition);
                if (kept != null) {
                    cache.remove(realPosition);
                    return kept;
                }
            }
            return real.instantiateItem(container, realPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int realPosition = toRealPosition(position);
            if (boundaryCaching && isBoundary(position)) {
                Object older = cache.get(realPosition);
                if (older != null) {
                    real.destroyItem(container, realPosition, older);
                }
                cache.put(realPosition, object);
            } else {
                real.destroyItem(container, realPosition, object);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            for (int i = 0; i < cache.size(); i++) {
                real.destroyItem(container, cache.keyAt(i), cache.valueAt(i));
            }
            cache.clear();
            real.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return real.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            real.restoreState(state, loader);
        }
    }
}
