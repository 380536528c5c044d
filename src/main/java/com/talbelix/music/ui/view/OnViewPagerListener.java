/*
 * Callback contract for a pager reporting setup completion, released pages and the selected page.
 */
package com.talbelix.music.ui.view;

public interface OnViewPagerListener{
    /**
     * 初始化完成时的回调
     */
    void onInitComplete();
    /**
     * 释放的位置
     */
    void onPageRelease(boolean isNext, int position);
    /**
     * 选中的位置
     */
    void onPageSelected(int position, boolean isBottom);

}
