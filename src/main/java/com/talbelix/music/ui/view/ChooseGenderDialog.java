/*
 * Shows a bottom sheet that asks the user to pick a gender. The constructor sets a full-width
 * window anchored to the bottom, inflates dialog_choose_gender and wires three buttons. Choosing
 * either gender dismisses the sheet, then reports the matching Gender constant to the listener.
 * Cancel only dismisses, so the listener is not called.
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
 * ChooseGenderDialog说明：选择性别弹窗
 */
public class ChooseGenderDialog extends Dialog {

    private View mDialogView;
    private TextView mIvMan;
    private TextView mIvWoman;
    private TextView mIvCancel;

    /**
     * Each constant carries a display label and a numeric code. Man has code 1 and Woman has code
     * 0, so the numbers do not follow declaration order and ordinal() must not be used in place of
     * getGender().
     */
    public enum Gender {
        Man("男", 1),
        Woman("女", 0);
        String name;
        int gender;

        Gender(String name, int gender) {
            this.name = name;
            this.gender = gender;
        }

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }
    }

    public interface OnChoosedListener {
        void onChoosed(Gender gender);
    }

    public ChooseGenderDialog(Context context, final OnChoosedListener onChoosedListener) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(true);
        // The window layout and gravity are set before setContentView, which makes the dialog span
        // the screen width and sit at the bottom with its content height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_gender, null);
        setContentView(mDialogView);
        initView(mDialogView);
        mIvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack it on this one. The listener must not be null, or
                // this click fails.
                dismiss();
                onChoosedListener.onChoosed(Gender.Man);
            }
        });
        mIvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onChoosedListener.onChoosed(Gender.Woman);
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
