package com.talbelix.music.data.bean;

/**
 * The row that folds or unfolds the search history.
 */
public class MoreItem {
    /**
     * Starts false until setExpanded changes it.
     */
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
