package com.valdedex.yshfq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A percentage ring: a grey circle track with an orange arc over it that starts at 12 o'clock and
 * runs clockwise over the given share of the circle, and the percentage written in the middle
 * (e.g. setPercent(50.0) draws half the ring and "50%").
 */
public class PercentView extends View {
    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int ARC_COLOR = 0xFFFF8A00;
    private static final int TEXT_COLOR = 0xFF333333;

    private double percent = 0;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;

    public PercentView(Context context) {
        this(context, null);
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 8 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(TRACK_COLOR);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ARC_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Sets the filled share of the ring in percent (0 to 100; values outside are clamped); the arc
     * spans percent * 3.6 degrees. Redraws the view.
     */
    public void setPercent(double percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float radius = (Math.min(contentWidth, contentHeight) - strokeWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (percent > 0) {
            canvas.drawArc(oval, -90f, (float) (percent * 3.6), false, arcPaint);
        }
        textPaint.setTextSize(radius * 0.5f);
        String text = Math.round(percent) + "%";
        float ty = cy - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, cx, ty, textPaint);
    }
}
