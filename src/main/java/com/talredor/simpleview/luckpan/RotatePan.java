/*
 * Draws count equal sectors inside a square centred in the view, in two alternating colours, all
 * rotated by angle. Each sector has an optional label near the rim and an image below it.
 * startRotate animates angle from its current position through five full turns to the angle that
 * brings the chosen sector's centre under the top. It redraws on each frame and runs the callback
 * at the end.
 */
package com.talredor.simpleview.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The turning disc of the lucky wheel: one sector per prize, each with its label and image, sector
 * 0 starting under the pointer at the top and the rest following clockwise.
 */
public class RotatePan extends View {
    /**
     * Colours alternate by index, so with an odd count such as 3 the first and last sectors share
     * a colour.
     */
    private static final int[] SECTOR_COLORS = {0xFFFFE8A3, 0xFFFFC65C};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF imageBounds = new RectF();
    private String[] strs = new String[0];
    private List<Bitmap> images = new ArrayList<>();
    /**
     * Clockwise rotation in degrees; cut back below 360 when a spin ends.
     */
    private float angle;
    private ValueAnimator animator;

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatePan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(0xFFD14430);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStr(String... strs) {
        this.strs = strs == null ? new String[0] : strs;
        invalidate();
    }

    public void setImages(List<Bitmap> images) {
        this.images = images == null ? new ArrayList<Bitmap>() : images;
        invalidate();
    }

    /**
     * There is a sector for each label or image, whichever list is longer; a sector missing one is
     * drawn blank.
     */
    public int getCount() {
        return Math.max(strs.length, images.size());
    }

    /**
     * Turns the disc several full turns clockwise and stops with sector pos under the pointer.
     *
     * @param delayTime milliseconds per turn
     */
    void startRotate(final int pos, int delayTime, final Runnable onEnd) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (animator != null) {
            // Listeners are removed before cancel so the old spin's end callback does not run.
            animator.removeAllListeners();
            animator.cancel();
        }
        float sweep = 360f / count;
        // the centre of sector pos sits at pos * sweep + sweep / 2 from the top, clockwise
        float target = 360f - (pos * sweep + sweep / 2f);
        float start = angle % 360f;
        // Starting at 100 with target 210, the disc turns from 100 to 2010 and stops showing 210.
        float end = 360f * 5 + target;
        animator = ValueAnimator.ofFloat(start, end);
        // The total time is delayTime × 50 ms, so 100 gives 5000 ms; values below 1 count as 1.
        animator.setDuration(Math.max(1, delayTime) * 5L * 10);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 2010 becomes 210, so the next spin starts from the angle shown.
                angle = angle % 360f;
                invalidate();
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float sweep = 360f / count;
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < count; i++) {
            sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
            // -90 puts sector 0 at the top
            canvas.drawArc(bounds, -90 + i * sweep, sweep, true, sectorPaint);
            canvas.save();
            // Rotating to the sector's middle lets the label and image be drawn upright at the
            // top, centred in the sector.
            canvas.rotate(i * sweep + sweep / 2, cx, cy);
            if (i < strs.length && strs[i] != null) {
                canvas.drawText(strs[i], cx, cy - size / 2 + textPaint.getTextSize() * 1.5f, textPaint);
            }
            if (i < images.size() && images.get(i) != null) {
                float imageSize = size / 8;
                float top = cy - size / 2 + textPaint.getTextSize() * 2;
                imageBounds.set(cx - imageSize / 2, top, cx + imageSize / 2, top + imageSize);
                // A null source rect draws the whole bitmap scaled into imageBounds.
                canvas.drawBitmap(images.get(i), null, imageBounds, null);
            }
            canvas.restore();
        }
        canvas.restore();
    }
}
