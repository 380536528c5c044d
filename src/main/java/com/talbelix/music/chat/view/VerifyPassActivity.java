/*
 * Finishes accepting a friend request. actionStart passes the username and request text; initView
 * wires the toolbar's complete button and the fill-in link. On complete, the invitation is
 * accepted through EMClient's contact manager. Only after that succeeds does the code store the
 * contact, disable the button, post a "notifyMsg" event and finish the activity registered as
 * "VerifyFriendsActivity". This screen is not finished in that handler.
 */
package com.talbelix.music.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talbelix.music.R;
import com.talbelix.music.chat.model.FriendDataManager;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.util.ActivityManager;
import com.talredor.simpleview.ToolbarFour;

public class VerifyPassActivity extends BaseActivity {
    private ToolbarFour toolbarFour;
    private TextView tvReceiveMsg;
    private String userName;
    private String reason;

    public static void actionStart(Context context,String userName,String reason){
        Intent intent = new Intent(context,VerifyPassActivity.class);
        intent.putExtra("userName",userName);
        intent.putExtra("reason",reason);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pass);
        userName = getIntent().getStringExtra("userName");
        reason = getIntent().getStringExtra("reason");
        // initView must run first because registerClickFinish uses the toolbarFour reference it
        // assigns.
        initView();
        registerClickFinish(toolbarFour);
    }

    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        //完成
        toolbarFour.findViewById(R.id.bt_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A contact value of 2 is stored locally only after acceptInvitation succeeds. If it
                // throws, the user is told and the screen stays open.
                EaseUser easeUser = new EaseUser(userName);
                easeUser.setContact(2);
                try {
                    EMClient.getInstance().contactManager().acceptInvitation(easeUser.getUsername());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    Toast.makeText(VerifyPassActivity.this, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                FriendDataManager.updateFriendData(easeUser);
                // After a successful accept, disabling the button stops a second tap from sending
                // acceptInvitation again.
                toolbarFour.findViewById(R.id.bt_complete).setClickable(false);
                LiveEventBus.get("notifyMsg").post("notifyMsg");
                // Looks up the earlier request screen by name and finishes it directly, so that
                // screen must still be registered here.
                ActivityManager.getActivity("VerifyFriendsActivity").finish();
            }
        });

        tvReceiveMsg = findViewById(R.id.tv_receive_msg);
        //没有给验证消息
        if (TextUtils.isEmpty(reason)){
            // With no request text the fill-in link is made invisible, not gone, so it still takes
            // up layout space. Its listener is still attached below and rechecks reason itself.
            findViewById(R.id.tv_fill_in).setVisibility(View.INVISIBLE);//填写备注
        }
        findViewById(R.id.tv_fill_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the received request text into the remark field as a prefill.
                if (!TextUtils.isEmpty(reason)){
                    ((EditText)findViewById(R.id.ed_remark_name)).setText(reason);
                }
            }
        });
        // The received-message line is set only when there is request text; otherwise it keeps its
        // layout text.
        if (!TextUtils.isEmpty(reason)){
            tvReceiveMsg.setText("对方发来的验证信息为 “"+reason+"”");
        }
    }
}
