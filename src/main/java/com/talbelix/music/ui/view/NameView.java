/*
 * Inflates the view_name layout into this frame and caches six of its child views so callers can
 * reach them through getters. Each setter only replaces the cached reference and does not add,
 * remove or rebind anything in the layout. After a setter call, the matching getter returns the
 * passed view, not the inflated one.
 */
package com.talbelix.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelix.music.R;

public class NameView extends FrameLayout {
    private TextView tvZw;
    private EditText etZw;
    private TextView tvYw;
    private EditText etYw;
    private ImageView ivIcon;
    private RelativeLayout ignore1;

    public RelativeLayout getIgnore1() {
        return ignore1;
    }

    /**
     * Changes only the field; the inflated view stays in the hierarchy.
     */
    public void setIgnore1(RelativeLayout ignore1) {
        this.ignore1 = ignore1;
    }

    public TextView getTvZw() {
        return tvZw;
    }

    public void setTvZw(TextView tvZw) {
        this.tvZw = tvZw;
    }

    public EditText getEtZw() {
        return etZw;
    }

    public void setEtZw(EditText etZw) {
        this.etZw = etZw;
    }

    public TextView getTvYw() {
        return tvYw;
    }

    public void setTvYw(TextView tvYw) {
        this.tvYw = tvYw;
    }

    public EditText getEtYw() {
        return etYw;
    }

    public void setEtYw(EditText etYw) {
        this.etYw = etYw;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public void setIvIcon(ImageView ivIcon) {
        this.ivIcon = ivIcon;
    }

    public NameView(Context context) {
        this(context, null);
    }

    public NameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public NameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching the layout to this frame first is what lets initView find the children by id.
        View.inflate(context, R.layout.view_name, this);
        initView();
    }

    private void initView() {
        ignore1 = findViewById(R.id.ignore1);
        tvZw = findViewById(R.id.tv_zw);
        etZw = findViewById(R.id.et_zw);

        tvYw = findViewById(R.id.tv_yw);
        etYw = findViewById(R.id.et_yw);
        ivIcon = findViewById(R.id.iv_icon);
    }


}
