package com.valdedex.yshfq.widget.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A seek bar for choosing a number between min and max (for example a loan amount): a track, the
 * chosen part in orange, a round thumb and, above the thumb, a sign showing the current value.
 * With a section count the range is cut into that many equal sections and the value moves from
 * section mark to section mark (min + k * (max - min) / sectionCount); without one (0) it moves
 * freely. The range is 0 to 100 until configured through getConfigBuilder()...build().
 * A disabled bar ignores touches.
 */
public class SignSeekBar extends View {

    /**
     * Told about the value: onProgressChanged on every change (fromUser while the user drags),
     * getProgressOnActionUp when the user lifts the finger, and getProgressOnFinally once a change
     * is over (after the finger is lifted, or after a change made in code).
     * progress is the value rounded to an int; progressFloat the exact value.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Changes several settings of the bar at once; nothing changes until build().
     */
    public static class ConfigBuilder {
        private final SignSeekBar bar;
        private float min;
        private float max;
        private int sectionCount;

        ConfigBuilder(SignSeekBar bar) {
            this.bar = bar;
            this.min = bar.min;
            this.max = bar.max;
            this.sectionCount = bar.sectionCount;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        /**
         * Number of equal sections of the range; 0 for a bar without sections.
         */
        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        /**
         * Applies the settings to the bar. The value is kept, moved into the new range if needed.
         */
        public void build() {
            bar.config(min, max, sectionCount);
        }
    }

    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int PROGRESS_COLOR = 0xFFFF8A00;
    private static final int SIGN_TEXT_COLOR = 0xFFFFFFFF;

    private float min = 0;
    private float max = 100;
    private int sectionCount = 0;
    private float progress = 0;
    private OnProgressChangedListener listener;
    private boolean dragging = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private final float trackHeight;
    private final float thumbRadius;
    private final float signHeight;
    private final float signGap;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackHeight = 4 * density;
        thumbRadius = 10 * density;
        signHeight = 24 * density;
        signGap = 6 * density;
        textPaint.setColor(SIGN_TEXT_COLOR);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the value (kept within min..max) and tells the listener (fromUser false).
     */
    public void setProgress(float progress) {
        changeProgress(clamp(progress), false);
        notifyFinally(false);
    }

    void config(float newMin, float newMax, int newSectionCount) {
        if (newMax < newMin) {
            float swap = newMin;
            newMin = newMax;
            newMax = swap;
        }
        min = newMin;
        max = newMax;
        sectionCount = Math.max(0, newSectionCount);
        float kept = clamp(progress);
        if (kept != progress) {
            changeProgress(kept, false);
            notifyFinally(false);
        }
        requestLayout();
        invalidate();
    }

    private int roundedProgress() {
        return Math.round(progress);
    }

    private float clamp(float value) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    private void changeProgress(float value, boolean fromUser) {
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, roundedProgress(), progress, fromUser);
        }
    }

    private void notifyFinally(boolean fromUser) {
        if (listener != null) {
            listener.getProgressOnFinally(this, roundedProgress(), progress, fromUser);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius + signWidthHalf();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius - signWidthHalf();
    }

    private float signWidthHalf() {
        // Wide enough for the longest value the bar can show, so the sign stays inside the view.
        String longest = String.valueOf(Math.max(Math.abs(Math.round(min)), Math.abs(Math.round(max))));
        return Math.max(thumbRadius, textPaint.measureText("-" + longest) / 2f + 6 * density) - thumbRadius;
    }

    /**
     * The value under an x position, moved to the nearest section mark when the bar has sections.
     */
    private float valueAt(float x) {
        float left = trackLeft();
        float right = trackRight();
        if (right <= left || max <= min) {
            return min;
        }
        float fraction = (x - left) / (right - left);
        fraction = Math.max(0f, Math.min(1f, fraction));
        float value = min + fraction * (max - min);
        if (sectionCount > 0) {
            float step = (max - min) / sectionCount;
            value = min + Math.round((value - min) / step) * step;
        }
        return clamp(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (getPaddingTop() + signHeight + signGap + thumbRadius * 2 + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return;
        }
        float cy = getPaddingTop() + signHeight + signGap + thumbRadius;
        float fraction = max > min ? (progress - min) / (max - min) : 1f;
        float thumbX = left + fraction * (right - left);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        rect.set(left, cy - trackHeight / 2f, right, cy + trackHeight / 2f);
        canvas.drawRoundRect(rect, trackHeight / 2f, trackHeight / 2f, paint);

        if (sectionCount > 1) {
            float step = (right - left) / sectionCount;
            for (int i = 1; i < sectionCount; i++) {
                float x = left + i * step;
                paint.setColor(x <= thumbX ? PROGRESS_COLOR : TRACK_COLOR);
                canvas.drawCircle(x, cy, trackHeight, paint);
            }
        }

        paint.setColor(PROGRESS_COLOR);
        rect.set(left, cy - trackHeight / 2f, thumbX, cy + trackHeight / 2f);
        canvas.drawRoundRect(rect, trackHeight / 2f, trackHeight / 2f, paint);
        canvas.drawCircle(thumbX, cy, thumbRadius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(thumbX, cy, thumbRadius * 0.4f, paint);

        String text = String.valueOf(roundedProgress());
        float halfWidth = textPaint.measureText(text) / 2f + 6 * density;
        float top = getPaddingTop();
        paint.setColor(PROGRESS_COLOR);
        rect.set(thumbX - halfWidth, top, thumbX + halfWidth, top + signHeight);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
        float baseline = top + signHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, thumbX, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                disallowParentIntercept(true);
                changeProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    changeProgress(valueAt(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    changeProgress(valueAt(event.getX()), true);
                    finishDrag();
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void finishDrag() {
        dragging = false;
        disallowParentIntercept(false);
        if (listener != null) {
            listener.getProgressOnActionUp(this, roundedProgress(), progress);
        }
        notifyFinally(true);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
