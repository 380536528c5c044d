package com.talbelix.music.view.wheel.adapter;

/**
 * Items of a {@link com.talbelix.music.view.wheel.view.WheelView}.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    /**
     * WheelView asks only for indices from 0 to getItemsCount() - 1 and draws String.valueOf of
     * the item.
     */
    T getItem(int index);

    int indexOf(T o);
}
