// Stand-in for the EaseIM demo's OnResourceParseCallback: what a screen does with a Resource.
package com.hyphenate.easeim.common.interfaceOrImplement;

public abstract class OnResourceParseCallback<T> {
    public final boolean hideErrorMsg;

    public OnResourceParseCallback() {
        this(false);
    }

    /** hideErrorMsg: errors are not shown as a toast. */
    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }
}
