/*
 * Makes a single-line text view scroll overflowing text as a marquee without needing real focus.
 */
package com.talbelix.music.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private int marqueeNum = -1;

    public MarqueeTextView(Context context) {
        super(context);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttr();
    }

    public void setMarqueeNum(int marqueeNum) {
        this.marqueeNum = marqueeNum;
    }

    /**
     * Runs from every constructor while marqueeNum still holds -1, which TextView takes as
     * repeating without end; setMarqueeNum afterwards only updates the field.
     */
    private void setAttr() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(marqueeNum);
        setSingleLine(true);
    }

    /**
     * Always reporting focus lets the marquee run when the view is not focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
