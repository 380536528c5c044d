// Stand-in for Kongzue's StackLabelView StackLabel: a wrapping row of label chips (on the served Flexbox)
// that reports clicks with the label's index and text.
package com.kongzue.stacklabelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.kongzue.stacklabelview.interfaces.OnLabelClickListener;

import java.util.List;

public class StackLabel extends FlexboxLayout {
    private OnLabelClickListener onLabelClickListener;

    public StackLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.size(); i++) {
            int index = i;
            TextView label = new TextView(getContext());
            String text = labels.get(i);
            label.setText(text);
            label.setTextColor(Color.DKGRAY);
            label.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFEEEEEE);
            background.setCornerRadius(12 * density);
            label.setBackground(background);
            label.setOnClickListener(v -> {
                if (onLabelClickListener != null) onLabelClickListener.onClick(index, v, text);
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, (int) (6 * density), (int) (6 * density));
            addView(label, params);
        }
    }

    /** Caps selections in select mode, which no caller turns on, so every label stays a plain click target. */
    public void setMaxSelectNum(int maxSelectNum) {
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }
}
