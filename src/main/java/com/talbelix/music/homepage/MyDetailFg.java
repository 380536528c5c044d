/*
 * Shows a block of text in a padded, scrolling TextView. The text may be set before or after the
 * view exists.
 */
package com.talbelix.music.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbelix.music.ui.base.BaseFragment;

/**
 * 详情: the singer's introduction.
 */
public class MyDetailFg extends BaseFragment {
    /**
     * Kept so that text set before onCreateView is shown once the view is built.
     */
    private String text;
    private TextView tvText;

    public static MyDetailFg newInstance() {
        return new MyDetailFg();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        tvText = new TextView(inflater.getContext());
        // 15 dp in pixels: at density 2 the padding is 30 px on every side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        tvText.setPadding(padding, padding, padding, padding);
        tvText.setText(text);
        scrollView.addView(tvText);
        return scrollView;
    }

    public void setText(String text) {
        this.text = text;
        // Before onCreateView there is no view yet, so only the field is updated.
        if (tvText != null) {
            tvText.setText(text);
        }
    }
}
