/*
 * Lays out a RecyclerView as pages. A PagerSnapHelper settles each scroll on one whole item. A
 * listener hears when a child attaches while it is the only one, when a page is detached, and when
 * scrolling stops on a page. The vertical scroll distance is kept in a field, so that a detach can
 * report the direction of the scroll that caused it.
 */
package com.talbelix.music.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves one full page at a time and tells its listener which page is shown.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Holds the last dy passed to scrollVerticallyBy; it is zero or positive while scrolling
     * toward later items. Horizontal scrolls never update it.
     */
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // Fires only while exactly one child is attached, which is the case when the first
                // page appears.
                if (listener != null && getChildCount() == 1) {
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (listener != null) {
                    // The flag is true when the last vertical scroll had a non-negative dy, that
                    // is, when it moved toward later items.
                    listener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // When scrolling stops, the snap helper's target view is the page now in place; it is
            // null when there are no children.
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // The second argument flags the last item: position 9 of 10 items gives true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, so the detach callbacks raised during this scroll already see
        // its direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
