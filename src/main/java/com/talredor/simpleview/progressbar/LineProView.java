/*
 * Fills the whole view with a faint track and paints the progress part from the left edge over it.
 * Its width is the view width times progress/maxProgress, clamped to 0..1, and the setters store
 * their value and redraw.
 */
package com.talredor.simpleview.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal progress bar: the part up to progress/maxProgress is drawn over the track.
 */
public class LineProView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int progress;

    public LineProView(Context context) {
        this(context, null);
    }

    public LineProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x33000000);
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
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // A maxProgress of zero or less, or a negative progress, draws no progress, and a progress
        // past the maximum fills the bar.
        float ratio = maxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) progress / maxProgress));
        // For example, a width of 300 px with progress 25 of 100 fills 75 px.
        canvas.drawRect(0, 0, getWidth() * ratio, getHeight(), progressPaint);
    }
}
