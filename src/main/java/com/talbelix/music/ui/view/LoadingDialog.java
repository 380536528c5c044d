/*
 * Shows a progress indicator with a hint text in a custom-styled dialog. The constructor inflates
 * the layout and looks up both views, so show(String) can set the hint and display the dialog in
 * one call. Two helpers build fade animations for callers to run when the dialog appears or goes
 * away.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.talbelix.music.R;
import com.talredor.simpleview.CircularProgress;

public class LoadingDialog extends Dialog {


    private View mDialogView;
    CircularProgress mCpLoading;
    TextView mtvHint;
    public LoadingDialog(Context context, final boolean flag, final DialogInterface.OnCancelListener listener) {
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
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);

        //设置视图
        setContentView(mDialogView);
        //对视图控件进行实例化
        mCpLoading = findViewById(R.id.cp_loading);
        mtvHint = findViewById(R.id.tv_hint);
    }

    /**
     * Usable any time after construction, since the constructor has already looked up the hint
     * view.
     */
    public void setMtvHint(String hint) {
        mtvHint.setText(hint);
    }

    /**
     * 关闭alert时动画
     */
    public Animation createZoomOutAwayAnim() {
        // Fades from fully opaque to transparent over 300 ms, slowing toward the end.
        AnimationSet alphaAnim = new AnimationSet(false);
        Animation anime = new AlphaAnimation(1.0F, 0.0F);
        anime.setDuration(300L);
        anime.setInterpolator(new DecelerateInterpolator());
        alphaAnim.addAnimation(anime);
        return alphaAnim;
    }

    /**
     * 弹出alert时动画
     */
    public Animation createZoomOutNearAnim() {
        // Fades in from transparent over 1000 ms at a constant rate.
        AnimationSet alphaAnim = new AnimationSet(false);
        Animation anime = new AlphaAnimation(0.0F, 1.0F);
        anime.setDuration(1000L);
        anime.setInterpolator(new LinearInterpolator());
        alphaAnim.addAnimation(anime);
        return alphaAnim;
    }

    /**
     * 设置提示文字并显示
     *
     * @param hint 提示文字
     */
    public void show(String hint) {
        // The text is set before showing, so the dialog never appears with the previous hint.
        setMtvHint(hint);
        super.show();
    }

    public interface AnimationEndListener {
        void onEnd();
    }

}
