/*
 * Shows a consent dialog whose body text carries two tappable links that open web pages. Agreeing
 * writes true under the first_open cache key and then dismisses. Declining dismisses and then
 * calls ActivityManager.finishActivitys.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.haohaohu.cachemanage.CacheUtil;
import com.talbelix.music.R;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.util.ActivityManager;

public class PrivacyPolicyDialog extends Dialog {


    private View mDialogView;

    public PrivacyPolicyDialog(Context context, final boolean flag, final DialogInterface.OnCancelListener listener) {
        super(context, R.style.Theme_CustomDialog);
        //设置点击flag是否可以取消
        setCancelable(flag);
        //设置监听
        setOnCancelListener(listener);
        //初始化视图
        initView();
    }

    private void initView() {
        //实例化弹出层视图
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_policy, null);
        TextView tvContent = mDialogView.findViewById(R.id.tv_content);
        TextView tvCancel = mDialogView.findViewById(R.id.tv_cancel);
        TextView tvAgree = mDialogView.findViewById(R.id.tv_agree);

        // The span ranges below are character offsets into this exact text, so changing the
        // wording means recomputing them.
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        spanableInfo.append("你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");
        // Offsets 4 to 10, end exclusive, cover the first bracketed title, characters 4 through 9
        // including both brackets.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //打开用户协议页面
                JumpActivityHelp.jumpToWeb(getContext(), "https://www.app-site.example/user_agreement.html", "示例应用用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets the link color and removes the underline that ClickableSpan's default
                // drawing adds.
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.dialog_bt_def_high_light_text));
                ds.setUnderlineText(false);
            }
        }, 4, 10, 0);
        // Offsets 11 to 17 cover the second bracketed title, skipping the joining character at
        // offset 10.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //打开隐私政策页面
                JumpActivityHelp.jumpToWeb(getContext(), "https://www.app-site.example/privacy_policy.html", "示例应用隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.dialog_bt_def_high_light_text));
                ds.setUnderlineText(false);
            }
        }, 11, 17, 0);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spanableInfo, TextView.BufferType.SPANNABLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ActivityManager.finishActivitys();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtil.put("first_open", true);
                dismiss();
            }
        });
        //设置视图
        setContentView(mDialogView);
    }

}
