/*
 * Lays out chips from an adapter in wrapping rows, with an arrow view kept as the last child.
 * onMeasure counts the rows the chips need and chooses how many to show: foldLines when folded, up
 * to maxLines when unfolded. onLayout then places the chips in those rows and hides the rest.
 * layoutLines does both the counting and the placing, and it can reserve room for the arrow at the
 * end of the last shown row. Tapping the arrow toggles fold and lays the view out again.
 */
package com.talbelix.music.search.flowlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbelix.music.R;

/**
 * A flow of chips, line after line, at most maxLines lines; folded it shows foldLines lines.
 * When more lines would be shown than fit, an arrow at the end folds or unfolds it.
 */
public class YJFoldLayout extends ViewGroup {
    private boolean fold = true;
    private int maxLines = Integer.MAX_VALUE;
    private int foldLines = 1;
    private boolean equally;
    private int horizontalSpacing;
    private int verticalSpacing;
    private final ImageView arrow;
    /**
     * realLines is the row count with no room reserved for the arrow. shownLines is the count
     * chosen in onMeasure, and onLayout uses it as its row limit.
     */
    private int realLines;
    private int shownLines;

    public YJFoldLayout(Context context) {
        super(context);
        arrow = new ImageView(context);
        arrow.setOnClickListener(v -> {
            fold = !fold;
            requestLayout();
        });
    }

    public void setFold(boolean fold) {
        this.fold = fold;
        requestLayout();
    }

    public boolean isFold() {
        return fold;
    }

    /**
     * None of these setters request a layout; the new value takes effect on the next measure pass.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setFoldLines(int foldLines) {
        this.foldLines = foldLines;
    }

    public void setEqually(boolean equally) {
        this.equally = equally;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; for example, 10dp at density 2.75
     * gives 27.5 + 0.5, which becomes 28.
     */
    public int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(SearchHistoryAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
        // The arrow must stay the last child, because layoutLines treats every child before it as
        // a chip.
        addView(arrow);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        arrow.setImageResource(fold ? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_up);
        // Each child is measured at most as wide as the content area, and the measure is repeated
        // on every pass so that chip sizes stay current.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        realLines = layoutLines(width, Integer.MAX_VALUE, false);
        int lines = Math.min(realLines, fold ? foldLines : maxLines);
        if (!fold) {
            // When unfolded, the rows are counted again with the arrow's room reserved on the last
            // row, because that room can push a chip onto an extra row. For example, 3 real rows
            // can become 4, capped at maxLines.
            lines = Math.min(layoutLines(width, lines, false), maxLines);
        }
        shownLines = lines;
        int height = getPaddingTop() + getPaddingBottom();
        // Every row is assumed to be as tall as the first chip. With 2 rows 30px tall and 10px
        // spacing, the height is 30 * 2 + 10 = 70 plus padding.
        int lineHeight = getChildCount() > 1 ? getChildAt(0).getMeasuredHeight() : 0;
        if (lines > 0) {
            height += lines * lineHeight + (lines - 1) * verticalSpacing;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        layoutLines(width, shownLines, true);
    }

    /**
     * Places the chips line by line (when place is true, only within lineLimit lines, the rest
     * hidden) and returns the number of lines they need.
     */
    private int layoutLines(int width, int lineLimit, boolean place) {
        int count = getChildCount() - 1;
        // The arrow appears only when the chips need more rows than the folded view shows. It is
        // also shown while unfolded so the user can fold the chips again. Plain counting with no
        // limit never reserves room for it.
        boolean showArrow = (place || lineLimit < Integer.MAX_VALUE) && realLines > Math.min(foldLines, maxLines);
        int arrowWidth = showArrow ? arrow.getMeasuredWidth() + horizontalSpacing : 0;
        int x = 0;
        int line = count > 0 ? 1 : 0;
        int lineHeight = count > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        // In equal mode the column count comes from the first chip's width. With width 300, a
        // first chip of 80 and spacing 20, 300 / 100 gives 3 columns of 100, and each chip is 80
        // wide. A chip wider than the row still gets 1 column.
        int cell = equally && count > 0 ? width / Math.max(1, width / (getChildAt(0).getMeasuredWidth() + horizontalSpacing)) : 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = equally ? cell - horizontalSpacing : child.getMeasuredWidth();
            int limit = line == lineLimit ? width - arrowWidth : width;
            // The x > 0 test keeps a chip wider than the limit on its own row instead of wrapping
            // it again and again.
            if (x > 0 && x + w > limit) {
                line++;
                x = 0;
            }
            if (place) {
                if (line <= lineLimit) {
                    int top = getPaddingTop() + (line - 1) * (lineHeight + verticalSpacing);
                    child.setVisibility(VISIBLE);
                    child.layout(getPaddingLeft() + x, top, getPaddingLeft() + x + w, top + child.getMeasuredHeight());
                } else {
                    child.setVisibility(GONE);
                }
            }
            x += w + horizontalSpacing;
        }
        if (place) {
            arrow.setVisibility(showArrow ? VISIBLE : GONE);
            if (showArrow) {
                // The arrow sits at the right edge of the last shown row, in the space that was
                // reserved when that row was filled.
                int top = getPaddingTop() + (lineLimit - 1) * (lineHeight + verticalSpacing);
                int left = getPaddingLeft() + width - arrow.getMeasuredWidth();
                arrow.layout(left, top, left + arrow.getMeasuredWidth(), top + arrow.getMeasuredHeight());
            }
        }
        return line;
    }
}
