/*
 * Shows a prompt dialog with a title, an input field, a remaining-characters counter and two
 * buttons. The constructor inflates dialog_hint_three and stores the views. setDialog sets the
 * title, labels, colors, click handlers and input hint, falling back to defaults for empty text,
 * color 0 or a null listener. setMaxInputByte turns on the length limit and the counter. Callers
 * read the input from inside their confirm listener, through getEtContent or getEtView.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talbelix.music.R;

/**
 * HintThreeDialog说明：带编辑框的弹框提示
 */
public class HintThreeDialog extends Dialog {
    private View mDialogView;
    private TextView mTvHint;
    private TextView mTvTishi;
    private EditText mEtContent;
    private TextView mTvLeft;
    private TextView mTvRight;


    /**
     * The cancel settings are applied first, and the views are then built once for the dialog's
     * lifetime.
     */
    public HintThreeDialog(@NonNull Context context, boolean isCancelable, OnCancelListener onCancelListener) {
        super(context, R.style.Theme_CustomDialog);
        this.setCancelable(isCancelable);
        this.setOnCancelListener(onCancelListener);

        initView();
    }

    private void initView() {
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_three, null);
        setContentView(mDialogView);
        mTvHint = mDialogView.findViewById(R.id.tv_hint);
        mEtContent = mDialogView.findViewById(R.id.et_content);
        mTvTishi = mDialogView.findViewById(R.id.tv_tishi);
        mTvLeft = mDialogView.findViewById(R.id.tv_left);
        mTvRight = mDialogView.findViewById(R.id.tv_right);


    }

    /**
     * 最简洁的设置,点击事件中，有你想要的editor的值。
     *
     * @param hint            标题
     * @param inputContent    editor提示内容
     * @param confirmListener 右侧确定的提示
     */
    public void setDialog(final String hint, final String inputContent, final View.OnClickListener confirmListener) {

        // Gives explicit left and right labels and zero colors, so only the colors and the left
        // click handler fall back to their defaults.
        setDialog(hint, inputContent, "取消", 0, null, "确定", 0, confirmListener);
    }

    /**
     * 设置editText能输入的最大字符数
     */
    public void setMaxInputByte(final int maxInputByte) {
        //设置提示可用的长度
        mTvTishi.setVisibility(View.VISIBLE);
        // setFilters replaces any earlier filters on the field. The limit is counted in
        // characters, because LengthFilter counts chars in the text.
        InputFilter[] filter = {new InputFilter.LengthFilter(maxInputByte)};
        mEtContent.setFilters(filter);
        // The counter starts at the full limit, which assumes the field is empty at that point.
        // Text already present is counted only after the next edit.
        mTvTishi.setText(maxInputByte + "");
        mEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the remaining room. For example, with a limit of 20 and 5
                // characters typed it shows 15. The filter keeps the length at or below the limit,
                // so the value does not go negative. Each call to this method adds another
                // watcher, and every watcher writes to the same counter.
                mTvTishi.setText((maxInputByte - s.toString().length()) + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * @param hint             标题
     * @param inputContent     editor提示内容
     * @param leftText         左侧提示
     * @param leftColorRes     左侧提示内容颜色
     * @param cancelListener   左侧提示内容的点击事件监听
     * @param rightText        右侧提示确认文字信息
     * @param rightColorRes    右侧提示内容颜色
     * @param confirmListener  确认的监听，在使用时，点击事件中，有你想要的editor的值。
     */
    public void setDialog(final String hint, final String inputContent, final String leftText, final int leftColorRes, final View.OnClickListener cancelListener,
                          final String rightText, final int rightColorRes, final View.OnClickListener confirmListener) {

        //标题文字信息
        if (TextUtils.isEmpty(hint)){
            // An empty or null title is replaced with the default prompt text.
            mTvHint.setText("请填写");
        }else{
            mTvHint.setText(hint);
        }


        //左侧提示内容文字
        if (TextUtils.isEmpty(leftText)){
            mTvLeft.setText("提示");
        }else{
            mTvLeft.setText(leftText);
        }

        //左侧提示内容颜色
        if (leftColorRes!=0){
            // A non-zero value is treated as a color resource id and resolved through the
            // resources. 0 selects the default color.
            mTvLeft.setTextColor(getContext().getResources().getColor(leftColorRes));
        }else{
            mTvLeft.setTextColor(getContext().getResources().getColor(R.color.f333333));
        }

        // A null cancel listener gives plain dismissal. A supplied one replaces it and must
        // dismiss the dialog itself if needed.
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


        //右侧提示内容的文字
        if (TextUtils.isEmpty(rightText)){
            mTvRight.setText("确定");
        }else{
            mTvRight.setText(rightText);
        }

        //右侧提示内容的颜色
        if (rightColorRes!=0){
            mTvRight.setTextColor(getContext().getResources().getColor(rightColorRes));
        }else{
            mTvRight.setTextColor(getContext().getResources().getColor(R.color.dialog_bt_def_high_light_text));
        }


        // The confirm listener does not dismiss automatically, so it can check the input and keep
        // the dialog open when the input is invalid.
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

        // The text is set as a hint, not as content, so it disappears once the user types, and
        // getEtContent does not return it.
        mEtContent.setHint(inputContent);


    }

    /**
     * Returns the field itself, so a caller can change its input type or focus beyond what the
     * setters offer.
     */
    public EditText getEtView() {
        return mEtContent;

    }
    public String getEtContent() {
        return mEtContent.getText().toString();

    }

    /**
     * content must not be null, because its length is used to place the cursor. The cursor moves
     * to the end, so for "abc" it sits at position 3 and further typing appends.
     */
    public void setEtContent(String content) {
        mEtContent.setText(content);
        mEtContent.setSelection(content.length());
    }

}
