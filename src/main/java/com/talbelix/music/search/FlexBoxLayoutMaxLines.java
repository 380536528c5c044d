/*
 * Adds a working line limit to FlexboxLayout. The parent is told there is no limit, so it lays out
 * every line. The overridden getFlexLinesInternal then drops any lines beyond maxLines.
 */
package com.talbelix.music.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 修复不能设置行数的问题
 */
public class FlexBoxLayoutMaxLines extends FlexboxLayout {
  /**
   * Any value of 0 or less means no limit; -1 is the default.
   */
  private int maxLines = -1;

  public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Field initialisers run only after the superclass constructor returns. Because of that, the
    // parent's value is read back afterwards and copied into maxLines. The parent's own limit is
    // then reset to -1.
    setMaxLine(super.getMaxLine());
    super.setMaxLine(-1);
  }

  @Override
  public void setMaxLine(int maxLines) {
    this.maxLines = maxLines;
  }

  public int getMaxLines() {
    return maxLines;
  }

  public FlexBoxLayoutMaxLines(Context context) {
    this(context, null);
  }

  public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public List<FlexLine> getFlexLinesInternal() {
    List<FlexLine> flexLines = super.getFlexLinesInternal();
    int oldLength = flexLines.size();
    // For example, with maxLines 2 and 5 lines, subList(2, 5) is cleared and 2 lines remain in the
    // list returned by super.
    if (maxLines > 0 && oldLength > maxLines) {
      // maxLines 不大于 0 时不限制行数，否则去掉多出的行
      flexLines.subList(maxLines, oldLength).clear();
    }
    return flexLines;
  }

  @Override
  @Deprecated
  public int getMaxLine() {
    // Always reports -1, the no-limit value, so anything reading this getter never sees the stored
    // limit.
    return -1;
  }
}
