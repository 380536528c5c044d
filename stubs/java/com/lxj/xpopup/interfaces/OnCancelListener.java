// Stand-in for XPopup 2.x's OnCancelListener (cancel button of asConfirm).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
