/*
 * Builds a dialog for entering a name, phone number and address. The constructor applies the
 * cancel settings and inflates the layout. On show it brings up the soft keyboard for the name
 * field. The left button always dismisses the dialog. The right button does nothing until
 * setDialog supplies a listener, which can read the three fields through the getters.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talbelix.music.R;

/**
 * AddAdressDialog说明：地址
 */
public class AddAdressDialog extends Dialog {
    private View mDialogView;
    private TextView tvHint;
    private EditText etName;
    private EditText etPhone;
    private TextView tvTishi2;
    private EditText etAddress;
    private TextView tvTishi3;
    private TextView tvLeft;
    private TextView tvRight;

    /**
     * Reads the current text of the field, so it is meaningful only after initView has run, which
     * the constructor guarantees.
     */
    public String getEtName() {
        return etName.getText().toString();
    }

    public String getEtPhone() {
        return etPhone.getText().toString();
    }

    public String getEtAddress() {
        return etAddress.getText().toString();
    }

    /**
     * The cancel flag and listener are applied before the views are built. initView runs last so
     * the content view exists when the getters are used.
     */
    public AddAdressDialog(@NonNull Context context, boolean isCancelable, OnCancelListener onCancelListener) {
        super(context, R.style.Theme_CustomDialog);
        this.setCancelable(isCancelable);
        this.setOnCancelListener(onCancelListener);

        initView();

    }

    private void initView() {
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_address, null);

        // setContentView must come before the findViewById calls below, because
        // Dialog.findViewById searches the installed content view.
        setContentView(mDialogView);
        tvHint = findViewById(R.id.tv_hint);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvTishi2 = findViewById(R.id.tv_tishi2);
        etAddress = findViewById(R.id.et_address);
        tvTishi3 = findViewById(R.id.tv_tishi3);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);


        // The keyboard is requested in onShow rather than in the constructor, because the window
        // and the name field are only on screen at that point.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //在调用此对话框时，为姓名编辑框呼出输入法
                InputMethodManager inputManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etName, 1);

            }
        });

        // The left button only dismisses, so there is no hook here for a cancel callback.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * The wrapper forwards each right-button click to confirmListener and does not dismiss the
     * dialog. The caller must call dismiss itself, and must pass a non-null listener or the click
     * fails.
     */
    public void setDialog(final View.OnClickListener confirmListener) {

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(v);
            }
        });


    }


}
