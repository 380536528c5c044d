/*
 * A list that keeps mLastItem at its end: each add or addAll removes that item's first occurrence,
 * appends the new elements, then appends it again, and clear leaves only that item. The
 * constructor adds nothing.
 */
package com.talbelix.music.ui.rv;

import java.util.ArrayList;
import java.util.Collection;

public class KeepLastItem<T> extends ArrayList {

    private T mLastItem;

    public KeepLastItem(T lastItem) {
        mLastItem = lastItem;
    }

    @Override
    public void add(int index, Object element) {
        // The index applies after removal: [a, L] with add(1, b) gives [a, b, L].
        remove(mLastItem);
        super.add(index, element);
        super.add(mLastItem);
    }

    @Override
    public boolean add(Object object) {
        remove(mLastItem);
        super.add(object);
        return super.add(mLastItem);
    }

    @Override
    public boolean addAll(Collection c) {
        remove(mLastItem);
        super.addAll(c);
        return super.add(mLastItem);
    }

    @Override
    public void clear() {
        super.clear();
        super.add(mLastItem);
    }

    public T getmLastItem() {
        return mLastItem;
    }

    public void setmLastItem(T mLastItem) {
        this.mLastItem = mLastItem;
    }
}
