/*
 * Holds a list of search texts and turns each one into a rounded, single-line TextView. getCount
 * and getView are package-private, so only classes in this package can ask for chips by position.
 * Each getView call builds a new view and reuses nothing.
 */
package com.talbelix.music.search.flowlayout;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history texts as tappable chips of the flow layout.
 */
public class SearchHistoryAdapter {

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    private List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setNewData(List<String> data) {
        // Null becomes an empty list so getCount never throws. The given list is kept as it is,
        // not copied.
        this.data = data == null ? new ArrayList<String>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    int getCount() {
        return data.size();
    }

    TextView getView(ViewGroup parent, final int position) {
        TextView textView = new TextView(parent.getContext());
        // Paddings of 12 and 5 dp are converted to pixels and truncated. At density 2.0 they
        // become 24 and 10 px, and the padH*2 corner radius becomes 48 px, which rounds the chip's
        // ends.
        int padH = (int) (12 * parent.getResources().getDisplayMetrics().density);
        int padV = (int) (5 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padH, padV, padH, padV);
        // Each chip stays one line high, and a long text ends in an ellipsis.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(padH * 2);
        textView.setBackground(background);
        textView.setText(data.get(position));
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data.get(position), position);
            }
        });
        return textView;
    }
}
