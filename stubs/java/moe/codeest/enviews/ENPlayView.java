// Stand-in for ENViews' ENPlayView (the play button of GSYVideoPlayer layouts): draws a play triangle.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Always draws a still triangle, while ENViews' ENPlayView animates between play and pause.
 */
public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(w * 0.3f, h * 0.2f);
        path.lineTo(w * 0.8f, h * 0.5f);
        path.lineTo(w * 0.3f, h * 0.8f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
