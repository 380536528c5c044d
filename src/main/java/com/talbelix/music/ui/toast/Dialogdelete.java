/*
 * Wraps a single AlertDialog and lets the caller set its title, its message, and a positive and a
 * negative button with their callbacks, then show or dismiss it. The setters can be called in any
 * order before show. Each button setter replaces the earlier button of the same kind.
 */
package com.talbelix.music.ui.toast;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A yes/no question before something is deleted.
 */
public class Dialogdelete {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private final AlertDialog dialog;

    public Dialogdelete(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        // AlertDialog dismisses itself after a button click, so the listener does not need to call
        // dismiss.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, text, (d, which) -> listener.onYesClick());
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, text, (d, which) -> listener.onNoClick());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
