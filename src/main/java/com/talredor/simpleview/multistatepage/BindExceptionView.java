/*
 * Draws an overlay on top of this frame's children for the network-failure, error, empty and
 * loading states, and hides it again for content. Images and tip texts come from XML attributes at
 * construction, or from built-in defaults. The first show call inflates the overlay, and later
 * calls reuse it. Each state sets its own click listener: error and empty taps run the callback
 * from setRetryCallback and then show loading, a network-failure tap opens system settings, and
 * loading and content taps do nothing.
 */
package com.talredor.simpleview.multistatepage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredor.simpleview.R;

/**
 * 多状态页
 */
public class BindExceptionView extends FrameLayout implements MultiStatePageDisplay {
    /**
     * 错误页的view
     */
    public View mExceptionView;
    /**
     * 网络连接失败的图片
     */
    public int mNetWrongImage;
    /**
     * 网络连接失败的提示文案
     */
    public String mNetWrongText = "网络连接失败,点击去检查您的网络设置";
    /**
     * 服务器请求失败的图片
     */
    public int mErrorImage;
    /**
     * 网服务器请求失败的提示文案
     */
    public String mErrorText = "请求失败，点击重试";
    /**
     * 空数据的图片
     */
    public int mEmptyImage;
    /**
     * 空数据的提示文案
     */
    public String mEmptyText = "没有数据，点击重试";
    /**
     * 加载中的图片
     */
    public int mLoadingImage;
    /**
     * 加载中的提示文案
     */
    public String mLoadingText = "正在加载";
    /**
     * 范型页提示的iconview
     */
    private ImageView ivHint;
    /**
     * 范型页提示的hint
     */
    private TextView tvHint;
    /**
     * 回调方法
     */
    public Runnable mRunnable;

    /**
     * All four constructors end in init, so attribute values are the same whichever way the view
     * is created.
     */
    public BindExceptionView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BindExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BindExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public BindExceptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Values come from the XML attributes or from the theme style named by defStyleAttr.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BindExceptionView, defStyleAttr, 0);
        mNetWrongImage = a.getResourceId(R.styleable.BindExceptionView_netWrongRes, R.mipmap.bind_exception_view_def_net_wrong);
        mErrorImage = a.getResourceId(R.styleable.BindExceptionView_errorRes, R.mipmap.bind_exception_view_def_error);
        // The empty image defaults to 0, so unless emptyRes is set the empty state shows its text
        // with no picture.
        mEmptyImage = a.getResourceId(R.styleable.BindExceptionView_emptyRes, 0);
        mLoadingImage = a.getResourceId(R.styleable.BindExceptionView_loadingRes, R.drawable.def_loading_anim);
        // getString returns null for an unset attribute, and an empty string is skipped too, so
        // either case keeps the default text.
        if (isNotNullString(a.getString(R.styleable.BindExceptionView_netWrongText))) {
            mNetWrongText = a.getString(R.styleable.BindExceptionView_netWrongText);
        }
        if (isNotNullString(a.getString(R.styleable.BindExceptionView_errorText))) {
            mErrorText = a.getString(R.styleable.BindExceptionView_errorText);
        }
        if (isNotNullString(a.getString(R.styleable.BindExceptionView_emptyText))) {
            mEmptyText = a.getString(R.styleable.BindExceptionView_emptyText);
        }
        if (isNotNullString(a.getString(R.styleable.BindExceptionView_loadingText))) {
            mLoadingText = a.getString(R.styleable.BindExceptionView_loadingText);
        }
    }


    private boolean isNotNullString(String s) {
        return s != null && !"".equals(s);
    }

    /**
     * 显示网络连接问题
     */
    private void showNetWrong() {
        show(mNetWrongImage, mNetWrongText);
        this.mExceptionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                网络设置判断
                */
                Intent intent = null;
                // The match is exact and case-sensitive. Meizu devices open the Wi-Fi settings
                // screen, and other makers get the general wireless settings.
                if (android.os.Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                } else {
                    // Above API 10 the wireless settings action is used. On older releases the
                    // settings activity is addressed by component name with a VIEW action.
                    if (android.os.Build.VERSION.SDK_INT > 10) {
                        intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                }
                getContext().startActivity(intent);
            }
        });
    }

    //------------以下是通用的多范型页处理逻辑----------------------------------------------

    @Override
    public void showContent(boolean contentWillReplaceViewThenHide) {
        // There is nothing to hide before any state has been shown, because the overlay is only
        // created by the first show call.
        if (this.mExceptionView != null) {
            // INVISIBLE keeps the overlay's space in the layout. The no-op listener drops any
            // retry handler left over from an earlier error or empty state.
            this.mExceptionView.setVisibility(View.INVISIBLE);
            this.mExceptionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void showError(int errorType) {
        // Only ERROR_TYPE_NET_WRONG gets the settings behaviour. Any other value, for example 0 or
        // 2, is treated as a retryable request failure.
        if (errorType == ERROR_TYPE_NET_WRONG) {
            showNetWrong();
        } else {
            show(mErrorImage, mErrorText);
            this.mExceptionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until setRetryCallback has been called. The loading state is
                    // shown right after the callback returns.
                    if (mRunnable == null) {
                        return;
                    }
                    mRunnable.run();
                    showLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // The no-op listener keeps the overlay clickable, so taps during loading neither retry nor
        // reach the content underneath.
        show(mLoadingImage, mLoadingText);
        this.mExceptionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showEmpty() {
        show(mEmptyImage, mEmptyText);
        this.mExceptionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same retry flow as the error state. If the callback switches
                // state synchronously, the showLoading call that follows overrides that switch.
                if (mRunnable == null) {
                    return;
                }
                mRunnable.run();
                showLoading();
            }
        });
    }

    /**
     * 显示范型页
     *
     * @param imageRes    图片
     * @param tipsMessage 提示语
     */
    private void show(int imageRes, String tipsMessage) {
        // The overlay is inflated on first use, so any show call works without a separate setup
        // step.
        if (this.mExceptionView == null) {
            initExceptionView();
        }
        this.mExceptionView.setVisibility(View.VISIBLE);
        this.tvHint.setText(tipsMessage);
        this.ivHint.setImageResource(imageRes);
    }

    /**
     * 设置重试的回调接口
     *
     * @param runnable runnable
     */
    public void setRetryCallback(Runnable runnable) {
        // Replaces any earlier callback. Passing null makes error and empty taps do nothing.
        this.mRunnable = runnable;
    }

    private void initExceptionView() {
        // The layout is inflated with no parent, so its root's own parameters are dropped.
        // Match-parent (-1) parameters are set here instead, and addView puts the overlay last so
        // the frame draws it above the content.
        mExceptionView = LayoutInflater.from(getContext()).inflate(R.layout.bind_exception_view, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        mExceptionView.setLayoutParams(params);
        addView(mExceptionView, params);
        this.ivHint = this.mExceptionView.findViewById(R.id.iv_hint);
        this.tvHint = this.mExceptionView.findViewById(R.id.tv_hint);

        //处理是否响应点击事件问题
        this.mExceptionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
