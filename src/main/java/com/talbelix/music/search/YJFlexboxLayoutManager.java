/*
 * A FlexboxLayoutManager that applies its own line limit by trimming laid-out lines. Each
 * constructor moves the library's max-line value into maxLines through the overridden setMaxLine,
 * then sets the library's own limit to -1. getMaxLine always reports -1. getFlexLinesInternal
 * drops the lines past maxLines.
 */
package com.talbelix.music.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class YJFlexboxLayoutManager extends FlexboxLayoutManager {

    /**
     * Any value of 0 or below means no limit, because trimming requires maxLines > 0.
     */
    private int maxLines = -1;

    public YJFlexboxLayoutManager(Context context) {
        super(context);
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    public YJFlexboxLayoutManager(Context context, @FlexDirection int flexDirection) {
        super(context, flexDirection);
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    public YJFlexboxLayoutManager(Context context, @FlexDirection int flexDirection, @FlexWrap int flexWrap) {
        super(context, flexDirection, flexWrap);
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    public YJFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    @Deprecated
    @Override
    public int getMaxLine() {
        // Always -1, so code reading the library getter sees no limit; the stored limit comes from
        // getMaxLines.
        return -1;
    }

    @Override
    public void setMaxLine(int maxLine) {
        this.maxLines = maxLine;
    }

    public int getMaxLines(){
        return maxLines;
    }

    @Override
    public List getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int flexLinesSize = flexLines.size();
        if (maxLines > 0 && flexLinesSize > maxLines) {
            // Clearing the subList view removes those entries from flexLines itself. For example,
            // 5 lines with maxLines 2 clears indexes 2 to 4, leaving 2.
            List<FlexLine> result = flexLines.subList(maxLines, flexLinesSize);
            result.clear();
        }
        return flexLines;
    }
}
