// Stand-in for XPopup 2.x's AttachPopupView: the popup content sits next to the Builder's atView anchor,
// below it when it fits, else above it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (atView == null || contentBox == null) return;
        int[] anchor = new int[2];
        int[] self = new int[2];
        atView.getLocationOnScreen(anchor);
        getLocationOnScreen(self);
        int x = Math.max(0, Math.min(anchor[0] - self[0], getWidth() - contentBox.getWidth()));
        int below = anchor[1] - self[1] + atView.getHeight();
        int y = below + contentBox.getHeight() <= getHeight() ? below : Math.max(0, anchor[1] - self[1] - contentBox.getHeight());
        contentBox.setTranslationX(x);
        contentBox.setTranslationY(y);
    }
}
