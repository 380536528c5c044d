/*
 * A dialog that sits at the bottom of the screen, with its layout built in code: a text field
 * filling the row beside a send button. Each edit passes the field's full current text to the
 * change listener. The send button trims the input and, when text remains and a send listener is
 * set, hands it over, clears the field and closes the dialog. Every dismissal, including the one
 * after a send, also calls the send listener's dismiss.
 */
package com.talbelix.music.social.comment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The comment input at the bottom of the screen: a text field and a send button.
 */
public class InputTextMsgDialog extends AppCompatDialog {

    /**
     * dismiss here is a callback to the listener, not the dialog's own dismiss; it is called from
     * the dialog's dismiss listener.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private OnTextSendListener onTextSendListener;
    private OnTextChangeListener onTextChangeListener;
    /**
     * Created in the constructor rather than in onCreate, so setHint works before the dialog is
     * first shown.
     */
    private final EditText etInput;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        etInput = new EditText(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setBackgroundColor(0xFFFFFFFF);
        root.setGravity(Gravity.CENTER_VERTICAL);
        Button btSend = new Button(getContext());
        btSend.setText("发送");
        // Width 0 with weight 1 gives the field all the space the button leaves.
        root.addView(etInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(btSend);
        setContentView(root);
        // Full width and wrap-content height at the bottom of the screen; SOFT_INPUT_STATE_VISIBLE
        // asks for the keyboard when the dialog appears.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
        btSend.setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty; for example "  hi " is sent as
            // "hi".
            String msg = etInput.getText().toString().trim();
            // With no send listener set, the text stays in the field and the dialog stays open.
            if (!TextUtils.isEmpty(msg) && onTextSendListener != null) {
                onTextSendListener.onTextSend(msg);
                // Clearing the field first fires afterTextChanged with an empty string, so the
                // change listener sees the reset.
                etInput.setText("");
                dismiss();
            }
        });
        // Also runs after a successful send, because the dismiss() call above triggers it.
        setOnDismissListener(d -> {
            if (onTextSendListener != null) {
                onTextSendListener.dismiss();
            }
        });
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.onTextSendListener = onTextSendListener;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
