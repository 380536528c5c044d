/*
 * Shows a hint dialog with one message and two buttons in a single row. The constructor applies
 * the cancel settings and inflates dialog_hint_one, but the dialog shows no texts or handlers
 * until setDialog is called. The two short setDialog overloads forward to the full one with empty
 * texts and zero colors. The full overload turns those into defaults, so every call sets the
 * message, both labels, both colors and both click handlers again.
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
 * HintOneDialog说明：一行操作的提示Dialog
 */
public class HintOneDialog extends Dialog {
    private View mDialogView;
    private TextView mTvHint;
    private TextView mTvLeft;
    private TextView mTvRight;

    /**
     * The hint view is exposed so a caller can change the message after setDialog, for example
     * with styled text.
     */
    public TextView getmTvHint() {
        return mTvHint;
    }

    /**
     * Unlike AddAdressDialog, initView here looks up the views on the inflated root before
     * setContentView, which works because the lookup does not need the window.
     */
    public HintOneDialog(@NonNull Context context, boolean isCancelable, OnCancelListener onCancelListener) {
        super(context, R.style.Theme_CustomDialog);
        this.setCancelable(isCancelable);
        this.setOnCancelListener(onCancelListener);

        initView();

    }

    private void initView() {
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_one, null);
        mTvHint = mDialogView.findViewById(R.id.tv_hint);
        mTvLeft = mDialogView.findViewById(R.id.tv_left);
        mTvRight = mDialogView.findViewById(R.id.tv_right);
        setContentView(mDialogView);
    }

    /**
     * 最简洁的设置
     */
    public void setDialog(final String hint, final View.OnClickListener confirmListener){
        // Passing empty texts, color 0 and a null cancel listener makes the full overload choose
        // every default, so the left button just dismisses.
        setDialog(hint,"",0,null,"",0,confirmListener);
    }

    /**
     * @param hint 内容
     * @param confirmListener 右侧提示
     * @param cancelListener 左侧提示
     */
    public void setDialog(final String hint, final View.OnClickListener confirmListener,final View.OnClickListener cancelListener){
        // Here only the message and both listeners are given, and the labels and colors use the
        // defaults.
        setDialog(hint,"",0,cancelListener,"",0,confirmListener);
    }

    /**
     * @param hint 内容
     * @param leftText 左侧提示
     * @param leftColorRes 左侧提示内容颜色
     * @param cancelListener 左侧提示
     * @param rightText 右侧提示
     * @param rightColorRes 右侧提示内容颜色
     * @param confirmListener 确认的监听
     */
    public void setDialog(final String hint, final String leftText,final int leftColorRes,final View.OnClickListener cancelListener,
                          final String rightText,final int rightColorRes,final View.OnClickListener confirmListener) {

        //title
        if (TextUtils.isEmpty(hint)){
            // An empty or null message shows the default title text instead of a blank dialog.
            mTvHint.setText("提示");
        }else{
            mTvHint.setText(hint);
        }

        //左侧提示
        if (TextUtils.isEmpty(leftText)){
            mTvLeft.setText("取消");
        }else{
            mTvLeft.setText(leftText);
        }

        // A color of 0 means none was given, so the default resource is used. Any other value must
        // be a color resource id, not an ARGB value, because it is resolved through
        // getResources().getColor.
        if (leftColorRes!=0){
            mTvLeft.setTextColor(getContext().getResources().getColor(leftColorRes));
        }else{
            mTvLeft.setTextColor(getContext().getResources().getColor(R.color.f333333));
        }

        // Without a listener the button just dismisses. A supplied listener replaces that
        // behavior, so it must call dismiss itself if the dialog should close.
        if (cancelListener==null){
            mTvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            mTvLeft.setOnClickListener(cancelListener);
        }
        /*--------------------------------------------------------------*/
        //右侧提示
        if (TextUtils.isEmpty(rightText)){
            mTvRight.setText("确定");
        }else{
            mTvRight.setText(rightText);
        }

        if (rightColorRes!=0){
            mTvRight.setTextColor(getContext().getResources().getColor(rightColorRes));
        }else{
            mTvRight.setTextColor(getContext().getResources().getColor(R.color.dialog_bt_def_high_light_text));
        }

                // As on the left, a supplied confirm listener replaces the default dismissal. For
                // example, setDialog("msg", l) leaves the dialog open after the click unless l
                // dismisses it.
                if (confirmListener==null){
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            mTvRight.setOnClickListener(confirmListener);
        }


    }


}
