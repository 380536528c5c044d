// Stand-in for Android-PickerView's contrarywind WheelView: the app carries its own copy of that wheel
// (com.talbelix.music.view.wheel.view.WheelView), so this one only gives it the library's name.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView extends com.talbelix.music.view.wheel.view.WheelView {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
