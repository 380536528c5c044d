// Stand-in for the EaseIM demo's DemoDialogFragment: a dialog with a title and confirm/cancel buttons.
package com.hyphenate.easeim.section.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class DemoDialogFragment extends DialogFragment {
    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    int titleRes;
    int confirmRes;
    boolean showCancel;
    OnConfirmClickListener confirmListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(titleRes);
        builder.setPositiveButton(confirmRes != 0 ? confirmRes : android.R.string.ok, null);
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirmClick(v);
            }
            dismiss();
        }));
        return dialog;
    }
}
