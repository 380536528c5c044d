/*
 * Screen that shows one user's posts by hosting DynamicFg in fl_content. start() puts the user id
 * in the "userId" extra, and onCreate reads it back, wires the toolbar back button to finish the
 * activity and passes VALUE_TYPE_MY plus that id as fragment arguments under the same keys
 * DynamicFg.onCreate reads.
 */
package com.talbelix.music.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarOne;

/**
 * 朋友圈
 */
public class FriendTqActivity extends BaseActivity {

    private String userId;

    private ToolbarOne tvTq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_tq);
        // May be null when the activity is opened without start().
        userId = getIntent().getStringExtra("userId");
        initView();
        registerClickFinish(tvTq.getIvBack());
        Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        Bundle args = new Bundle();
        // With a null or empty userId the fragment falls back to the signed-in account's own feed.
        args.putInt(DynamicFg.KEY_TYPE, DynamicFg.VALUE_TYPE_MY);
        args.putString("userId", userId);
        showFragment(R.id.fl_content, "兔圈", DynamicFg.class, args);
    }


    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, FriendTqActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    private void initView() {
        tvTq = findViewById(R.id.tv_tq);
    }
}
