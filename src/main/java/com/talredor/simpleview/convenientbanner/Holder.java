package com.talredor.simpleview.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page and binds a page's data into it.
 */
public interface Holder<T> {
    View createView(Context context);

    /**
     * Called right after createView, with the page's index and its data.
     */
    void UpdateUI(Context context, int position, T data);
}
