/*
 * Builds a title-and-value row. Every constructor reaches init, which reads the styled attributes,
 * inflates the row into this frame and fixes where the value text sits. It then applies text,
 * colors and visibility through the same public setters that callers use later. The value's
 * position rule is chosen only once, so later setVisibleArrow calls change visibility but not
 * layout rules.
 */
package com.talbelix.music.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelix.music.R;

public class KeyValueItemOne extends FrameLayout {
    private String mDefTitle;
    private int mTitleColor;
    private String mDefContent;
    private int mContentColor;
    private boolean mContentLeft;
    private boolean mIsVisibleArrow;
    private boolean mIsVisibleHeng;
    private View mView, mIv_arrow_right_2, mView_heng;
    private TextView mTv_title, mTv_content;

    public KeyValueItemOne(Context context) {
        this(context, null);
    }

    public KeyValueItemOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueItemOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public KeyValueItemOne(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values below are read by raw index into this styleable array, so each index must match
        // its attribute's slot; absent attributes take the given defaults, and absent strings come
        // back null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueItemOne, defStyleAttr, 0);
        //解析属性
        mDefTitle = typedArray.getString(5);
        mTitleColor = typedArray.getColor(6, 0xFF333333);
        mDefContent = typedArray.getString(1);
        mContentColor = typedArray.getColor(2, 0xFF666666);
        mContentLeft = typedArray.getBoolean(0, false);
        mIsVisibleArrow = typedArray.getBoolean(3, true);
        mIsVisibleHeng = typedArray.getBoolean(4, true);
        //加载视图
        mView = View.inflate(context, R.layout.key_value_item_1, this);
        mTv_title = mView.findViewById(R.id.tv_title);
        mTv_content = mView.findViewById(R.id.tv_content);
        mIv_arrow_right_2 = mView.findViewById(R.id.iv_arrow);
        mView_heng = mView.findViewById(R.id.view_heng);
        //对视图进行布局调整。
        if (mContentLeft) {
            ((RelativeLayout.LayoutParams) mTv_content.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.tv_title);
        } else {
            // Otherwise the value is pinned left of a shown arrow, or to the parent's right edge
            // when the arrow is hidden; each cast needs the value text to sit directly inside a
            // RelativeLayout.
            if (mIsVisibleArrow) {
                ((RelativeLayout.LayoutParams) mTv_content.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_arrow);
            } else {
                ((RelativeLayout.LayoutParams) mTv_content.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

        }
        //对视图填充数据
        setTitle(mDefTitle);
        // The hint is empty here, so a row without default content shows nothing.
        setContent(mDefContent, "");
        //对视图进行配置
        setTitleColor(mTitleColor);       //设置了标题颜色
        setContentColor(mContentColor);   //设置内容颜色
        setVisibleArrow(mIsVisibleArrow); //设置是否显示箭头
        setVisibleHeng(mIsVisibleHeng);   //设置是否显示横线

    }

    public void setTitle(String title) {
        mTv_title.setText(title);
    }

    public void setTitleColor(int color) {
        mTv_title.setTextColor(color);
    }

    public void setContentColor(int color) {
        mTv_content.setTextColor(color);
    }

    public void setContent(String content, String hint) {
        mTv_content.setText(content);
        mTv_content.setHint(hint);
    }

    /**
     * Uses a fixed placeholder hint, which the TextView shows while the content is empty.
     */
    public void setContent(String content) {
        setContent(content, "未填写");
    }

    /**
     * Returns the entered text only, never the hint, so an empty row gives an empty string.
     */
    public String getContent() {
        return mTv_content.getText().toString();
    }

    /**
     * GONE rather than INVISIBLE, so hiding view_heng also frees its layout space.
     */
    public void setVisibleHeng(boolean flag) {
        if (flag) {
            mView_heng.setVisibility(View.VISIBLE);
        } else {
            mView_heng.setVisibility(View.GONE);
        }
    }

    public void setVisibleArrow(boolean flag) {
        if (flag) {
            mIv_arrow_right_2.setVisibility(View.VISIBLE);
        } else {
            mIv_arrow_right_2.setVisibility(View.GONE);
        }
    }
}
