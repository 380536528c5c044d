/*
 * Clips the image view's normal drawing to the oval inscribed in its current bounds, so a
 * rectangular image shows as an oval.
 */
package com.talredor.simpleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside an oval, as used for avatars.
 */
public class SelectableRoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so the oval follows any change of size; reset drops the
        // previous oval.
        clipPath.reset();
        clipPath.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // save and restore bracket the clip so it ends with this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
