/*
 * Shows a two-button confirmation dialog with a title line, optional body text and configurable
 * left and right buttons. The constructor fixes cancelability and the cancel listener and inflates
 * the views. setDialog then fills them, falling back to default texts, colours and a dismiss-only
 * click action wherever an argument is empty, zero or null. The short overload fills in the
 * Chinese cancel and confirm labels and default colours.
 */
package com.talbelix.music.ui.view.refresh;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talbelix.music.R;

public class HintFourDialog extends Dialog {

    private TextView mTvHint, mTvLeft, mTvRight;
    private View mDialogView;
    private TextView tvContent;

    public HintFourDialog(Context context, boolean isCanCancel, OnCancelListener listener) {
        super(context, R.style.Theme_CustomDialog);
        setCancelable(isCanCancel);
        setOnCancelListener(listener);
        initView();
    }

    private void initView() {
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_four, null);
        setContentView(mDialogView);

        //提示
        mTvHint = mDialogView.findViewById(R.id.tv_hint);
        // Body text view; setDialog writes to it only when the content is non-empty.
        tvContent = mDialogView.findViewById(R.id.tv_content);

        //取消按钮
        mTvLeft = mDialogView.findViewById(R.id.tv_left);

        //确定按钮
        mTvRight = mDialogView.findViewById(R.id.tv_right);
    }

    /**
     * 设置提示的标题和内容
     */
    public void setDialog(String hint, String content, View.OnClickListener rightListener) {
        // A left listener of null makes the cancel button just dismiss; a right colour of 0
        // selects the default highlight colour.
        setDialog(hint, content, "取消", 0, null, "确定", 0, rightListener);
    }

    public void setDialog(String hint, String content, String leftText, int leftTextColor, View.OnClickListener leftListener, String rightText, int rightTextColor, View.OnClickListener rightListener) {
        // Empty or null content leaves whatever text the view already holds, either from the
        // layout or from an earlier call.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        //提示
        if (TextUtils.isEmpty(hint)) {
            mTvHint.setText("请填写");
        } else {
            mTvHint.setText(hint);
        }

        //左边按钮
        if (TextUtils.isEmpty(leftText)) {
            mTvLeft.setText("提示");
        } else {
            mTvLeft.setText(leftText);
        }
        // A non-zero value is treated as a colour resource id and resolved through getColor; 0
        // means use the default colour.
        if (leftTextColor != 0) {
            mTvLeft.setTextColor(getContext().getResources().getColor(leftTextColor));
        } else {
            mTvLeft.setTextColor(getContext().getResources().getColor(R.color.f333333));
        }
        // A supplied listener replaces the dismiss action entirely, so the dialog stays open
        // unless that listener dismisses it.
        if (leftListener == null) {
            mTvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mTvLeft.setOnClickListener(leftListener);
        }

        //右边按钮
        if (TextUtils.isEmpty(rightText)) {
            mTvRight.setText("确定");
        } else {
            mTvRight.setText(rightText);
        }
        if (rightTextColor != 0) {
            mTvRight.setTextColor(getContext().getResources().getColor(rightTextColor));
        } else {
            mTvRight.setTextColor(getContext().getResources().getColor(R.color.dialog_bt_def_high_light_text));
        }
        if (rightListener == null) {
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mTvRight.setOnClickListener(rightListener);
        }


    }

}
