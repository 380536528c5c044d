// Stand-in for Dsiner's XRecyclerView LRecyclerView: the code only uses it as a RecyclerView.
package com.d.lib.xrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LRecyclerView extends RecyclerView {
    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
