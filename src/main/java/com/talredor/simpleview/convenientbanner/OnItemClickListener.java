package com.talredor.simpleview.convenientbanner;

/**
 * Called with the index of the clicked banner page.
 */
public interface OnItemClickListener {
    /**
     * position is the index into the list given to setPages.
     */
    void onItemClick(int position);
}
