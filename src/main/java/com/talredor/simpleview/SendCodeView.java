/*
 * Shows a clickable text that, when tapped, switches to a spinning image and asks the host through
 * CallBack.onClickGetCode to make a request. The host then calls setSendFail to bring back a
 * clickable retry text, or setSendSuccess to start a countdown. The field state gates every
 * change: setLoading runs only from unable, normal, sendFail or over; setSendFail and
 * setSendSuccess run only from loading; setOver runs only from sendSuccess. One TimeCount built in
 * init is cancelled by each change of state and restarted by setSendSuccess. When it finishes, the
 * text becomes clickable again and onOver is reported, while until the host calls one of the two
 * result methods the spinner keeps turning.
 */
package com.talredor.simpleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SendCodeView extends FrameLayout {

    /**
     * Kept for dip2px and for loading the animation in setLoading.
     */
    private Context context;
    private TextView mTv_get_code;
    private ImageView mIv_loading;
    /**
     * Built once in init from wait_time; each state change cancels it, and setSendSuccess restarts
     * it from the full duration.
     */
    private TimeCount time;

    /**
     * Has no default, so setCallBack has to be called before the user can tap the text or the
     * countdown can end, since both paths call into it.
     */
    private CallBack callback;

    private int unable_text_color;
    private int normal_text_color;
    private int send_fail_text_color;
    private int send_sucess_text_color;
    private int wait_over_text_color;

    /**
     * Pixel value from getDimensionPixelSize, which is why every setTextSize call passes
     * COMPLEX_UNIT_PX instead of letting the size be scaled again.
     */
    private float sendcode_text_size;

    private int loading_res;
    private int loading_size;
    /**
     * Countdown length in seconds, 60 unless the attribute sets it.
     */
    private int wait_time;
    /**
     * Current step of the flow, read by the guards in setLoading, setSendFail, setSendSuccess and
     * setOver.
     */
    private SendCodeState state;

    private String unable_text = "\u53d1\u9001\u9a8c\u8bc1\u7801";
    private String normal_text = "\u53d1\u9001\u9a8c\u8bc1\u7801";
    private String send_fail_text = "\u53d1\u9001\u9a8c\u8bc1\u7801";
    /**
     * Serves both as the whole text right after success and as the suffix added to the remaining
     * seconds in onTick.
     */
    private String send_sucess_text = "s\u540e\u91cd\u65b0\u83b7\u53d6";
    private String wait_over_text = "\u91cd\u65b0\u83b7\u53d6";

    public SendCodeView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SendCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SendCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public SendCodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The timer has to exist before the closing setUnable call, because setUnable cancels it.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        View view = View.inflate(context, R.layout.view_send_code, this);
        mTv_get_code = view.findViewById(R.id.tv_get_code_wait);
        mIv_loading = view.findViewById(R.id.iv_loading);

        TypedArray array = context.obtainStyledAttributes(
                attrs, R.styleable.SendCodeView, defStyleAttr, 0);

        // The fallback of 12 is already in pixels and is not scaled by density.
        sendcode_text_size = array.getDimensionPixelSize(R.styleable.SendCodeView_sendcode_text_size, 12);

        // A custom text replaces the built-in one only when the attribute is present and
        // non-empty; an empty string keeps the default.
        if (!TextUtils.isEmpty(array.getString(R.styleable.SendCodeView_unable_text))) {
            unable_text = array.getString(R.styleable.SendCodeView_unable_text);
        }
        unable_text_color = array.getColor(R.styleable.SendCodeView_unable_text_color, Color.parseColor("#e6e6e6"));
        if (!TextUtils.isEmpty(array.getString(R.styleable.SendCodeView_normal_text))) {
            normal_text = array.getString(R.styleable.SendCodeView_normal_text);
        }
        normal_text_color = array.getColor(R.styleable.SendCodeView_normal_text_color, Color.parseColor("#ffffff"));
        send_fail_text_color = array.getColor(R.styleable.SendCodeView_send_fail_text_color, Color.parseColor("#ffffff"));
        send_sucess_text_color = array.getColor(R.styleable.SendCodeView_send_sucess_text_color, Color.parseColor("#e6e6e6"));
        wait_over_text_color = array.getColor(R.styleable.SendCodeView_wait_over_text_color, Color.parseColor("#ffffff"));

        if (!TextUtils.isEmpty(array.getString(R.styleable.SendCodeView_send_fail_text))) {
            send_fail_text = array.getString(R.styleable.SendCodeView_send_fail_text);
        }
        if (!TextUtils.isEmpty(array.getString(R.styleable.SendCodeView_send_sucess_text))) {
            send_sucess_text = array.getString(R.styleable.SendCodeView_send_sucess_text);
        }
        if (!TextUtils.isEmpty(array.getString(R.styleable.SendCodeView_wait_over_text))) {
            wait_over_text = array.getString(R.styleable.SendCodeView_wait_over_text);
        }

        loading_res = array.getResourceId(R.styleable.SendCodeView_loading_res, R.mipmap.refresh_icon_small);
        // The 16dp fallback goes through dip2px, so its pixel size depends on the screen density.
        loading_size = array.getDimensionPixelSize(R.styleable.SendCodeView_loading_size, dip2px(16.0F));
        wait_time = array.getInt(R.styleable.SendCodeView_wait_time, 60);
        // Duration in milliseconds with one tick per second; the default 60 gives 60000 ms.
        time = new TimeCount(wait_time * 1000, 1000L);
        mIv_loading.setImageResource(loading_res);
        // Edits the image's existing LayoutParams object in place, so the square size takes effect
        // at its next layout.
        ViewGroup.LayoutParams params = mIv_loading.getLayoutParams();
        params.height = loading_size;
        params.width = loading_size;

        // Starting state: the text is shown and clickable, and the spinner is hidden.
        setUnable();

    }

    /**
     * cancel timer
     */
    public void cancel() {
        // Stops only the countdown; state, text and click handling stay as they were, so a view
        // stopped during sendSuccess stays unclickable until setUnable or setNormal is called.
        time.cancel();
    }

    /**
     * 设置回调
     */
    public void setCallBack(CallBack v) {
        callback = v;
    }


    /**
     * 获取验证码不可用
     */
    public void setUnable() {

        // Applied from any state without a guard, so this also ends a loading display or a running
        // countdown.
        state = SendCodeState.unable;
        time.cancel();

        mIv_loading.clearAnimation();
        mIv_loading.setVisibility(GONE);

        mTv_get_code.setVisibility(VISIBLE);
        mTv_get_code.setClickable(true);
        mTv_get_code.setText(unable_text);
        mTv_get_code.setTextColor(unable_text_color);
        mTv_get_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, sendcode_text_size);

        // setLoading runs before the callback, so the host may call setSendFail or setSendSuccess
        // from inside onClickGetCode and their loading guard will accept it.
        mTv_get_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoading(); //即将加载
                callback.onClickGetCode();
            }
        });

    }

    /**
     * 获取验证码正常可点击
     */
    public void setNormal() {

        // Same steps as setUnable but with the normal text and colour; it is also accepted from
        // any state.
        state = SendCodeState.normal;
        time.cancel();

        mIv_loading.clearAnimation();
        mIv_loading.setVisibility(GONE);

        mTv_get_code.setVisibility(VISIBLE);
        mTv_get_code.setClickable(true);
        mTv_get_code.setText(normal_text);
        mTv_get_code.setTextColor(normal_text_color);
        mTv_get_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, sendcode_text_size);

        mTv_get_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoading(); //即将加载
                callback.onClickGetCode();
            }
        });
    }

    /**
     * 点击发送验证码获取短信时显示，外部加入加载框进行数据请求
     */
    private void setLoading() {
        // In loading the text is hidden, and in sendSuccess its listener is removed, so those two
        // states are left out and a repeated call changes nothing.
        if (state == SendCodeState.unable || state == SendCodeState.normal || state == SendCodeState.over || state == SendCodeState.sendFail) {

            state = SendCodeState.loading;
            time.cancel();

            mTv_get_code.setVisibility(GONE);

            mIv_loading.setVisibility(VISIBLE);
            // The animation is loaded anew on each entry and given a linear interpolator, so it
            // runs at a constant rate.
            Animation loadanimation = AnimationUtils.loadAnimation(context, R.anim.roate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            loadanimation.setInterpolator(lin);
            mIv_loading.startAnimation(loadanimation); //加载动画
        }

    }

    /**
     * 外部调用
     * 当数据请求完成时，如果失败，显示重新获取
     */
    public void setSendFail() {
        // Ignored unless the spinner is showing, so a late or repeated failure report cannot
        // overwrite a countdown or an idle text.
        if (state == SendCodeState.loading) {

            state = SendCodeState.sendFail;
            time.cancel();

            mIv_loading.clearAnimation();
            mIv_loading.setVisibility(GONE);

            mTv_get_code.setVisibility(VISIBLE);
            mTv_get_code.setClickable(true);
            mTv_get_code.setText(send_fail_text);
            mTv_get_code.setTextColor(send_fail_text_color);
            mTv_get_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, sendcode_text_size);

            mTv_get_code.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoading(); //即将加载
                    callback.onClickGetCode();
                }
            });
        }
    }

    /**
     * 外部调用
     * 当数据请求成功时调用
     */
    public void setSendSuccess() {
        // Accepted only while loading; calling cancel before start makes the countdown begin again
        // from the full wait_time.
        if (state == SendCodeState.loading) {

            state = SendCodeState.sendSuccess;
            time.cancel();
            time.start();

            mIv_loading.clearAnimation();
            mIv_loading.setVisibility(GONE);

            mTv_get_code.setVisibility(VISIBLE);
            // For the whole countdown the text stays visible but takes no clicks and has no
            // listener; the first onTick replaces this text with the seconds count.
            mTv_get_code.setClickable(false);
            mTv_get_code.setText(send_sucess_text);
            mTv_get_code.setTextColor(send_sucess_text_color);
            mTv_get_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, sendcode_text_size);
            mTv_get_code.setOnClickListener(null);
        }
    }

    /**
     * 获取验证码倒计时完成时调用
     */
    private void setOver() {
        // Entered from TimeCount.onFinish; the guard makes the call do nothing if the state has
        // already moved on.
        if (state == SendCodeState.sendSuccess) {

            state = SendCodeState.over;
            time.cancel();

            mIv_loading.clearAnimation();
            mIv_loading.setVisibility(GONE);

            mTv_get_code.setVisibility(VISIBLE);
            mTv_get_code.setClickable(true);
            mTv_get_code.setTextColor(wait_over_text_color);
            mTv_get_code.setText(wait_over_text);
            mTv_get_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, sendcode_text_size);

            mTv_get_code.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoading(); //即将加载
                    callback.onClickGetCode();
                }
            });
        }
    }

    /**
     * Runs on the view's timer: each tick rewrites the remaining seconds, and the finish
     * re-enables the text before reporting onOver.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setOver();
            // Called after setOver whether or not setOver changed anything.
            callback.onOver();
        }

        /**
         * Integer division drops the fraction: with 42700 ms left, the text reads 42 followed by
         * send_sucess_text.
         */
        @Override
        public void onTick(long l) {
            //打印秒
            mTv_get_code.setText(l / 1000 + send_sucess_text);
        }
    }

    /**
     * Rounds to the nearest pixel: 16dp at density 1.3 is 20.8, plus 0.5 gives 21.3, and the cast
     * gives 21.
     */
    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sendFail and over both lead back to a clickable text that re-enters loading; sendSuccess is
     * the only state whose text has no click handler.
     */
    protected enum SendCodeState {
        unable,
        normal,
        loading,
        sendFail,
        sendSuccess,
        over,
    }

    /**
     * A concrete class with empty methods, so a host overrides only the events it needs:
     * onClickGetCode fires once the view is already in loading, and onOver fires after the
     * countdown ends.
     */
    public static class CallBack {
        public void onClickGetCode() {
        }

        public void onOver() {
        }
    }
}
