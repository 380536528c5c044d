/*
 * Draws the items of an adapter in a vertical list around the view's centre line and turns a
 * vertical drag into a new current index. The height comes from the text size, the line spacing
 * and the number of visible items. Drawing places items at fixed row steps from the centre,
 * shifted by the drag offset. While dragging, only the offset changes. On release, the offset is
 * rounded to whole rows, the index is moved and then wrapped or clamped, the offset is cleared and
 * the listener is called.
 */
package com.talbelix.music.view.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talbelix.music.view.wheel.adapter.WheelAdapter;

/**
 * A vertical picker wheel: the items of its adapter scroll past a centre line, the item on the
 * centre line is the current item, and a drag settles on the nearest item and reports it.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * An index into the adapter. While no adapter is set it may exceed any count; it is clamped
     * again when an adapter arrives.
     */
    private int currentItem;
    /**
     * Cyclic by default: indexes wrap around both when drawing and on release.
     */
    private boolean cyclic = true;
    private int itemsVisibleCount = 5;
    private boolean alphaGradient;
    private boolean isOptions;
    /**
     * A divider colour of 0 turns off the two lines around the centre row.
     */
    private int dividerColor = 0xFFd5d5d5;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2a2a2a;
    private int textColorOut = 0xFFa8a8a8;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    /** Scroll offset in pixels while dragging, positive when the items move down. */
    private float dragOffset;
    /**
     * The touch y at ACTION_DOWN; dragOffset is measured from here.
     */
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        setTextSize(20f);
        setTextColorCenter(textColorCenter);
        setTextColorOut(textColorOut);
        setDividerColor(dividerColor);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to the item at index, clamped to the adapter's items.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no items, the index is only kept non-negative. Otherwise, 7 with 5 items becomes 4
        // and -2 becomes 0.
        currentItem = count == 0 ? Math.max(index, 0) : Math.max(0, Math.min(index, count - 1));
        dragOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        // an odd count keeps one item on the centre line
        this.itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setIsOptions(boolean options) {
        this.isOptions = options;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        paintDivider.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        paintOuter.setColor(color);
        invalidate();
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
    }

    private float itemHeight() {
        // One row is the text size times the spacing: a 60 px text size times 1.6 gives 96 px
        // rows.
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    /**
     * Maps any index into the item range. Cyclic lists wrap both ways, so -1 with 5 items gives 4.
     * Otherwise, an out-of-range index gives -1, which onDraw skips.
     */
    private int wrap(int index) {
        int count = getItemsCount();
        if (count == 0) return -1;
        if (cyclic) return ((index % count) + count) % count;
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five visible rows of 96 px ask for 480 px, which resolveSize then fits to the parent's
        // height spec.
        int height = (int) (itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) return;
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // One extra row is drawn on each side, so items sliding in from the edges are visible
        // during a drag.
        int half = itemsVisibleCount / 2 + 1;
        // The offset is split into whole rows and a remainder: 250 px with 96 px rows gives a
        // shift of 2 and a rest of 58. A negative offset gives a negative shift and rest.
        int shift = (int) (dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        for (int i = -half; i <= half; i++) {
            // Dragging down, with a positive offset, brings earlier items toward the centre, so
            // the shift is subtracted.
            int index = wrap(currentItem - shift + i);
            if (index < 0) continue;
            float y = centerY + i * itemHeight + rest;
            // The row within half a row of the centre is drawn in the centre colour.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? paintCenter : paintOuter;
            if (alphaGradient) {
                // With the gradient, alpha falls in a straight line with distance from the centre
                // and reaches 0 at half rows away.
                float ratio = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
                paint.setAlpha((int) (255 * (1 - ratio)));
            } else {
                // Without the gradient, the alpha is reset from the colour each time, because the
                // same Paint may have been dimmed on an earlier draw.
                paint.setAlpha(Color.alpha(center ? textColorCenter : textColorOut));
            }
            // Subtracting the average of descent and ascent centres the glyphs vertically on y.
            canvas.drawText(String.valueOf(adapter.getItem(index)), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (dividerColor != 0) {
            // The two lines mark the top and bottom of the centre row.
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops parent views from taking over the gesture once the drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = event.getY() - downY;
                // The offset is rounded to whole rows: a 150 px drag down with 96 px rows is 1.56,
                // which gives 2 steps, so the index moves 2 back.
                int steps = Math.round(dragOffset / itemHeight());
                int target = currentItem - steps;
                int count = getItemsCount();
                if (count > 0) {
                    // Cyclic wheels wrap the target, while the others stop at the first or last
                    // item.
                    target = cyclic ? wrap(target) : Math.max(0, Math.min(target, count - 1));
                }
                setCurrentItem(target);
                // The listener hears every release with items present, even one that leaves the
                // index unchanged, such as a tap.
                if (onItemSelectedListener != null && count > 0) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
