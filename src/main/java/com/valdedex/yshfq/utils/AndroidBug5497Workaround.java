package com.valdedex.yshfq.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Android issue 5497: in a full-screen / translucent-status window, adjustResize does not shrink
 * the content when the soft keyboard opens, so inputs in a WebView end up under the keyboard.
 * This resizes the activity's content view to the part of the window the keyboard leaves visible.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    /**
     * Call after setContentView.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        mLayoutParams = mChildOfContent != null ? mChildOfContent.getLayoutParams() : null;
        if (mChildOfContent == null || mLayoutParams == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int hidden = fullHeight - usableHeightNow;
        if (hidden > fullHeight / 4) {
            // The keyboard is most likely open: fit the content above it.
            mLayoutParams.height = fullHeight - hidden;
        } else {
            // Keyboard closed: back to filling the window.
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }

    /**
     * Height of the visible window area, measured from the top of the window, so it includes a
     * translucent status bar.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
