/*
 * Shows a notice dialog with a title, a message and a single confirm button, using the
 * dialog_hint_two layout. The constructor applies the cancel settings and inflates the views. Both
 * setDialog overloads meet in the four-argument one. That overload blanks a missing title or
 * message, uses the default label for a missing button text, and dismisses on click when no
 * listener is given.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talbelix.music.R;

/**
 * HintTwoDialog说明：两行的提示的Dialog
 *
 */
public class HintTwoDialog extends Dialog{
    private View mDialogView;
    TextView mTvHint;

    /**
     * The message view is exposed so callers can restyle it or change its text after setDialog.
     */
    public TextView getmTvHint() {
        return mTvHint;
    }

    TextView mTvConfirm;
    TextView mTVTitle;
    public HintTwoDialog(@NonNull Context context, boolean isCancelable, OnCancelListener onCancelListener) {
        super(context, R.style.Theme_CustomDialog);
        this.setCancelable(isCancelable);
        this.setOnCancelListener(onCancelListener);

        initView();

    }

    private void initView() {
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_two, null);
        setContentView(mDialogView);
        mTvHint = mDialogView.findViewById(R.id.tv_hint);
        mTvConfirm = mDialogView.findViewById(R.id.tv_confirm);
        mTVTitle = mDialogView.findViewById(R.id.tv_title);
    }

    public void setDialog(final String title, final String hint, final String confirmText){
        // With a null listener, the full overload wires the button to dismiss the dialog.
        setDialog(title,hint,confirmText,null);
    }

    public void setDialog(final String title, final String hint, final String confirmText, final View.OnClickListener confirmListener){

        if (TextUtils.isEmpty(title)){
            // A missing title becomes empty text, not default text, so the title area stays blank.
            mTVTitle.setText("");
        }else{
            mTVTitle.setText(title);
        }
        if (TextUtils.isEmpty(hint)){
            mTvHint.setText("");
        }else{
            mTvHint.setText(hint);
        }
        if (TextUtils.isEmpty(confirmText)){
            mTvConfirm.setText("确定");
        }else{
            mTvConfirm.setText(confirmText);
        }
        // A supplied listener replaces the default dismissal, so the dialog stays open after the
        // click unless that listener closes it.
        if (confirmListener==null){
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HintTwoDialog.this.dismiss();
                }
            });
        }else{
            mTvConfirm.setOnClickListener(confirmListener);
        }


    }
}
