package com.talredor.simpleview.pagetransformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: resets a page's transform, then lets {@link #onTransform} apply
 * its own effect for the page's position (-1 left, 0 centre, 1 right).
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        // Every property a subclass might set is reset first, so a rotation, scale or pivot set at
        // an earlier position does not stay on the page when onTransform leaves it alone.
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(0);
        // A page at -1 or beyond, or at 1 or beyond, is fully off screen and hidden; onTransform
        // runs after this and may set alpha again.
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
