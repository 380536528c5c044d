/*
 * Turns the continuous offset callbacks of an AppBarLayout into three states. It compares the
 * offset with zero and with the total scroll range, and it keeps the last state in a field so that
 * subclasses get onStateChanged only on a change.
 */
package com.talbelix.music.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed, or is in between; each
 * state is reported once when it is entered.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a bar whose first offset falls in between gives no callback until it
     * reaches an end.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // The check uses the offset's size, so an offset of -300 with a scroll range of 300
            // counts as collapsed.
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * Receives the new state, and the field is updated right after. Further offsets within the
     * same state give no more calls.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
