// Stand-in for XPopup 2.x's entry point: XPopup.Builder collects the popup options and hands them to the
// popup it shows (asCustom, asConfirm).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean isDestroyOnDismiss = false;
        private boolean autoFocusEditText = true;
        private boolean isRequestFocus = true;
        private boolean hasShadowBg = true;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocus) {
            autoFocusEditText = autoFocus;
            return this;
        }

        public Builder isRequestFocus(boolean requestFocus) {
            isRequestFocus = requestFocus;
            return this;
        }

        public Builder hasShadowBg(Boolean shadow) {
            hasShadowBg = shadow;
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /** The stand-in's bottom popups have no drag gesture, so only enableDrag(false) is possible. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        /** The stand-in's popups show without animation, which is what NoAnimation asks for. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.isDestroyOnDismiss = isDestroyOnDismiss;
            popup.autoFocusEditText = autoFocusEditText;
            popup.isRequestFocus = isRequestFocus;
            popup.hasShadowBg = hasShadowBg;
            popup.atView = atView;
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId)
                    .setContent(title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel);
            asCustom(popup);
            return popup;
        }
    }
}
