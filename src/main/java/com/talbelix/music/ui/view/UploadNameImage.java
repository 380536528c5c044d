/*
 * Builds a compound view by inflating the upload name/image layout into this FrameLayout and
 * caching its child views in fields: a name label, a name input, an icon, an ID-picture caption,
 * an image row and two images. Every constructor funnels into init, which inflates the layout
 * first and then looks the children up. Callers reach the children through the getters. The
 * setters only swap the cached reference and never change the inflated hierarchy.
 */
package com.talbelix.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelix.music.R;

public class UploadNameImage extends FrameLayout {


    /**
     * Filled by initView from the inflated layout; null only if the layout lacks the matching id.
     */
    private TextView tvNameKey;
    private EditText etName;
    private ImageView ivIcon;
    private TextView tvUpdateIdPicName;
    private LinearLayout llIdImageLayout;
    private ImageView ivImage1;
    private ImageView ivImage2;

    public TextView getTvNameKey() {
        return tvNameKey;
    }

    public void setTvNameKey(TextView tvNameKey) {
        this.tvNameKey = tvNameKey;
    }

    public EditText getEtName() {
        return etName;
    }

    public void setEtName(EditText etName) {
        this.etName = etName;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public void setIvIcon(ImageView ivIcon) {
        this.ivIcon = ivIcon;
    }

    public TextView getTvUpdateIdPicName() {
        return tvUpdateIdPicName;
    }

    public void setTvUpdateIdPicName(TextView tvUpdateIdPicName) {
        this.tvUpdateIdPicName = tvUpdateIdPicName;
    }

    public LinearLayout getLlIdImageLayout() {
        return llIdImageLayout;
    }

    public void setLlIdImageLayout(LinearLayout llIdImageLayout) {
        this.llIdImageLayout = llIdImageLayout;
    }

    public ImageView getIvImage1() {
        return ivImage1;
    }

    public void setIvImage1(ImageView ivImage1) {
        this.ivImage1 = ivImage1;
    }

    public ImageView getIvImage2() {
        return ivImage2;
    }

    public void setIvImage2(ImageView ivImage2) {
        this.ivImage2 = ivImage2;
    }

    public UploadNameImage(Context context) {
        this(context, null);
    }

    public UploadNameImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so XML inflation and code construction
     * share the same init path.
     */
    public UploadNameImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Passes defStyleRes to the superclass only; init receives the other arguments but uses only
     * the context.
     */
    public UploadNameImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching to this lets findViewById on this view locate the inflated children, so
        // initView must run after this call or every field would be null.
        inflate(context, R.layout.view_upload_name_image, this);
        initView();
    }

    private void initView() {
        tvNameKey = findViewById(R.id.tv_name_key);
        etName = findViewById(R.id.et_name);
        ivIcon = findViewById(R.id.iv_icon);
        tvUpdateIdPicName = findViewById(R.id.tv_update_id_pic_name);
        llIdImageLayout = findViewById(R.id.ll_id_image_layout);
        ivImage1 = findViewById(R.id.iv_image1);
        ivImage2 = findViewById(R.id.iv_image2);

    }
}
