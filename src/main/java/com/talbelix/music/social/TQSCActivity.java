/*
 * Hosts a DynamicFg in fl_content, with its KEY_TYPE argument set to VALUE_TYPE_SC, under a
 * toolbar whose back icon closes the activity.
 */
package com.talbelix.music.social;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarOne;

public class TQSCActivity extends BaseActivity {


    private ToolbarOne tvTq;
    private FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_q_s_c);
        initView();
        // initView must run first, because this reads the back view of the toolbar that it looks
        // up.
        registerClickFinish(tvTq.getIvBack());
        Bundle bundle = new Bundle();
        bundle.putInt(DynamicFg.KEY_TYPE, DynamicFg.VALUE_TYPE_SC);
        showFragment(R.id.fl_content, "兔圈收藏", DynamicFg.class, bundle);
    }

    private void initView() {
        tvTq = findViewById(R.id.tv_tq);
        flContent = findViewById(R.id.fl_content);
    }
}
