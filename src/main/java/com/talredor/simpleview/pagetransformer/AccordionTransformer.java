/*
 * Shrinks pages horizontally as they move off center, pinning pages on the left at their left edge
 * and the others at their right.
 */
package com.talredor.simpleview.pagetransformer;

import android.view.View;

public class AccordionTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? 1f + position : 1f - position);
    }

}
