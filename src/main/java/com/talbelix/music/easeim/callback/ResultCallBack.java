package com.talbelix.music.easeim.callback;

/**
 * Result of an IM call that ends later.
 */
public interface ResultCallBack<T> {
    void onSuccess(T value);

    /**
     * Called on failure with a code and a message instead of a value.
     */
    void onError(int error, String errorMsg);
}
