/*
 * Draws a fixed three-quarter ring and makes it spin by redrawing itself: each onDraw paints the
 * arc at startAngle, then moves the angle on and posts the next redraw, so the spin lasts only
 * while the view is visible and attached.
 */
package com.talredor.simpleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate loading indicator: an arc that keeps turning while the view is shown.
 */
public class CircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 4 dp stroke in pixels, e.g. 8 px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF36CEB8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The arc is inset by the stroke width so the round-capped stroke is not cut off at the
        // view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            // At 8 degrees a frame, one full turn takes 45 frames.
            startAngle = (startAngle + 8) % 360;
            // The next redraw comes about one frame later; when the view is hidden or detached,
            // none is posted and the spin stops.
            postInvalidateDelayed(16);
        }
    }
}
