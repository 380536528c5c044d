package com.talredor.simpleview.luckpan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The lucky wheel's frame: {@link #rotate} spins its {@link RotatePan} to a prize and then calls
 * the {@link AnimationEndListener} with that prize's index.
 */
public class LuckPanLayout extends RelativeLayout {

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Enables or disables the wheel's own controls (everything in the frame but the disc).
     */
    public void setStartBtnEnable(boolean enable) {
        // Only direct children are changed, and the disc itself is left as it is.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RotatePan)) {
                child.setEnabled(enable);
            }
        }
    }

    /**
     * Spins the disc to the prize at pos.
     *
     * @param delayTime speed of the spin: milliseconds per tenth of a turn
     */
    public void rotate(final int pos, int delayTime) {
        RotatePan pan = findPan(this);
        // The disc may be a sibling: the parent's subtree is searched when this frame holds none.
        if (pan == null && getParent() instanceof ViewGroup) {
            pan = findPan((ViewGroup) getParent());
        }
        if (pan == null) {
            // With no disc there is no spin, and the listener is never called.
            return;
        }
        pan.startRotate(pos, delayTime, new Runnable() {
            @Override
            public void run() {
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(pos);
                }
            }
        });
    }

    /**
     * Searches depth-first; the first disc found wins.
     */
    private static RotatePan findPan(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RotatePan) {
                return (RotatePan) child;
            }
            // Skips other wheel frames, so a search from the parent doesn't take another wheel's
            // disc.
            if (child instanceof ViewGroup && !(child instanceof LuckPanLayout && child != group)) {
                RotatePan found = findPan((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
