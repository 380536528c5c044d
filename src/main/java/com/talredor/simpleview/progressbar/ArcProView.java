/*
 * Draws a faint full ring as the track and, over it, a clockwise arc from the top. The arc's sweep
 * is progress divided by maxProgress, clamped to 0..1, and each setter stores its value and asks
 * for a redraw.
 */
package com.talredor.simpleview.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring progress indicator: the arc from the top covers progress/maxProgress of the circle.
 */
public class ArcProView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProgress = 100;
    private int progress;

    public ArcProView(Context context) {
        this(context, null);
    }

    public ArcProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 2 dp stroke in pixels, shared by both rings so the arc lies exactly on the track.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFF36CEB8);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth();
        // Both rings sit inside a border one stroke wide so no stroke is cut off at the edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // A maxProgress of zero or less draws no arc instead of dividing by zero. For example, 30
        // of 100 gives 0.3, a 108 degree sweep, while 150 of 100 is clamped to a full circle.
        float ratio = maxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) progress / maxProgress));
        // -90 degrees is the top of the oval, and a positive sweep runs clockwise.
        canvas.drawArc(bounds, -90, 360 * ratio, false, progressPaint);
    }
}
