/*
 * Builds a title bar by inflating toolbar_five_view into itself and filling it from the ToolbarOne
 * attribute set: a back icon with a built-in default, an optional title image and a title text.
 * Every constructor routes to init, which has to inflate the layout before initView looks the
 * children up by id. getStatusBarHeight reads the platform's status bar dimension, and
 * setImmersiveAdapter adds that height to the top padding only on API 19 and 20. The getters hand
 * out the child views so callers can attach listeners or change their content.
 */
package com.talredor.simpleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ToolbarFive extends RelativeLayout {

    private ImageView ivBack;
    private ImageView ivTitle;
    private TextView tvTitle;
    private int mBackImage;
    private int mImage;
    private String mTitle;

    public ToolbarFive(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ToolbarFive(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ToolbarFive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public ToolbarFive(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads the ToolbarOne styleable, so this bar takes the same attribute names as the other
        // toolbars.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ToolbarOne, defStyleAttr, 0);
        // A value of 0 means no title image, and the check below then hides the image view.
        mImage = a.getResourceId(R.styleable.ToolbarOne_toolbar_one_image, 0);
        // Without the attribute, the bundled mipmap is used, so a back icon is set in every case.
        mBackImage = a.getResourceId(R.styleable.ToolbarOne_toolbar_one_back_allow, R.mipmap.toobar_one_icon_nav_back);
        // Null when the attribute is absent; TextView then shows empty text.
        mTitle = a.getString(R.styleable.ToolbarOne_toolbar_one_title);
        // With attachToRoot true, inflate returns this toolbar itself, so a background set below
        // goes on the toolbar.
        View mView = LayoutInflater.from(context).inflate(R.layout.toolbar_five_view, this, true);
        // The bg attribute defaults to 0, which keeps the existing background.
        int bgRes = a.getResourceId(R.styleable.ToolbarOne_toolbar_one_bg, 0);
        if (bgRes != 0) {
            mView.setBackgroundResource(bgRes);
        }
        // Has to follow inflation, because findViewById only finds the children that inflate has
        // just added.
        initView();
        ivBack.setImageResource(mBackImage);

        if (mImage == 0) {
            ivTitle.setVisibility(GONE);
        } else {
            ivTitle.setVisibility(VISIBLE);
            ivTitle.setImageResource(mImage);
        }
        tvTitle.setText(mTitle);
    }

    private void setImmersiveAdapter() {
        int statusHeight = 0;
        // Only API 19 and 20 add the height; on other versions 0 is added and the padding stays as
        // it was. Each call adds again, so two calls on those versions push the content down
        // twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusHeight = getStatusBarHeight();
        }
        setPadding(getPaddingLeft(), getPaddingTop() + statusHeight, getPaddingRight(), getPaddingBottom());
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier gives 0 when the name is not found, and the method then returns a height
        // of 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivTitle = findViewById(R.id.iv_title);
        tvTitle = findViewById(R.id.tv_title);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvTitle() {
        return ivTitle;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
