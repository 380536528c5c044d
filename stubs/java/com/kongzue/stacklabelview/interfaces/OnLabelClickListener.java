// Stand-in for StackLabelView's OnLabelClickListener.
package com.kongzue.stacklabelview.interfaces;

import android.view.View;

public interface OnLabelClickListener {
    void onClick(int index, View v, String labelText);
}
