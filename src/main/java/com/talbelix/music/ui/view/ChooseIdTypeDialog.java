/*
 * Shows a bottom sheet for choosing an identity document type. It reuses the dialog_choose_gender
 * layout and its three buttons, replacing the labels of the first two with the IDType names before
 * wiring the clicks. Choosing dismisses the sheet and then reports the IDType, while cancel only
 * dismisses.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talbelix.music.R;

/**
 * ChooseIdTypeDialog说明：实名认证选择证书
 */
public class ChooseIdTypeDialog extends Dialog {

    private View mDialogView;
    private TextView mIvMan;
    private TextView mIvWoman;
    private TextView mIvCancel;

    /**
     * ONE has id 0 and TWO has id 1, which here matches ordinal order. getName() gives the label
     * that the constructor writes onto the button.
     */
    public enum IDType {
        ONE("身份证", 0),
        TWO("护照", 1);
        String name;
        int id;

        IDType(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public int getID() {
            return id;
        }
    }

    public interface OnChoosedListener {
        void onChoosed(IDType type);
    }

    public ChooseIdTypeDialog(Context context, final OnChoosedListener onChoosedListener) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The layout is shared with the gender chooser, so the view ids used below are the gender
        // ones. Their labels are overwritten here, so changing that layout changes this sheet too.
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_gender, null);
        setContentView(mDialogView);
        initView(mDialogView);

        // The text is set in code, which replaces whatever label the shared layout defines for
        // this button.
        mIvMan.setText(IDType.ONE.getName());
        mIvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, then the callback. The listener must not be null.
                dismiss();
                onChoosedListener.onChoosed(IDType.ONE);
            }
        });

        mIvWoman.setText(IDType.TWO.getName());
        mIvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onChoosedListener.onChoosed(IDType.TWO);
            }
        });

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initView(View rootView) {
        mIvMan = rootView.findViewById(R.id.iv_man);
        mIvWoman = rootView.findViewById(R.id.iv_woman);
        mIvCancel = rootView.findViewById(R.id.iv_cancel);
    }


}
