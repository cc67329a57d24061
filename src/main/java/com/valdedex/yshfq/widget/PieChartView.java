package com.valdedex.yshfq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: each piece set through setData takes a share of the circle proportional to its
 * value, in its own colour, starting at 12 o'clock and going clockwise in list order. A piece's
 * marker text, when not empty, is written in the middle of its slice.
 */
public class PieChartView extends View {

    /**
     * One piece of the pie: its value, its colour (an ARGB int) and an optional marker text.
     */
    public static class PieceDataHolder {
        private final float value;
        private final int color;
        private final String marker;

        public PieceDataHolder(float value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }

    private final List<PieceDataHolder> pieces = new ArrayList<>();
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        super(context);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        piecePaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(0xFFFFFFFF);
        markerPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Replaces the pieces and redraws. Pieces with a value of 0 or less are not drawn; a null list
     * clears the chart.
     */
    public void setData(List<PieceDataHolder> data) {
        pieces.clear();
        if (data != null) {
            pieces.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieceDataHolder piece : pieces) {
            if (piece != null && piece.value > 0) {
                total += piece.value;
            }
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (total <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float startAngle = -90f;
        for (PieceDataHolder piece : pieces) {
            if (piece == null || piece.value <= 0) {
                continue;
            }
            float sweep = piece.value / total * 360f;
            piecePaint.setColor(piece.color);
            canvas.drawArc(oval, startAngle, sweep, true, piecePaint);
            if (piece.marker != null && piece.marker.length() > 0) {
                double middle = Math.toRadians(startAngle + sweep / 2f);
                float tx = cx + (float) (Math.cos(middle) * radius * 0.6f);
                float ty = cy + (float) (Math.sin(middle) * radius * 0.6f) - (markerPaint.ascent() + markerPaint.descent()) / 2f;
                canvas.drawText(piece.marker, tx, ty, markerPaint);
            }
            startAngle += sweep;
        }
    }
}
