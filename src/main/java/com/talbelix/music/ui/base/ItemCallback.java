/*
 * Callback for a clicked item of type T, with two int codes.
 */
package com.talbelix.music.ui.base;

public interface ItemCallback<T>{
    void clickItemListener(T t, int type, int flag);
}
