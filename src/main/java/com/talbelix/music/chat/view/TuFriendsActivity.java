/*
 * Hosts two tabs, contacts and conversations, as fragments in fl_content that are hidden and shown
 * rather than replaced, so both instances stay alive. FRAGMENT_TYPE records the active tab and
 * must be set before switchToContact or switchToConversation, because replace reads it to choose
 * which fragment to show. After recreation, fragments already in the manager are found by their
 * "friend" and "chat" tags and reused. Toolbar icons open FindFriendActivity and
 * SearchFriendActivity, and music playback is stopped when the screen is created.
 */
package com.talbelix.music.chat.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarThree;

import java.util.ArrayList;
import java.util.List;

public class TuFriendsActivity extends BaseActivity {


    private ToolbarThree toolbar;
    private RelativeLayout rlChat;
    private RelativeLayout rlFriends;
    private TextView tvFriend;
    private TextView tvChat;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ContactFragment contactFragment;
    private ConversationFragment conversationFragment;
    /**
     * Tab codes are 1 for contacts and 2 for conversations. FRAGMENT_TYPE starts at 2, so a fresh
     * start shows conversations.
     */
    private int CONTACT_TYPE = 1;
    private int CONVERSATION_TYPE = 2;
    private int FRAGMENT_TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_friends);
        initView();
        registerClickFinish(toolbar.getIvBack());
        // When the activity is recreated, the FragmentManager may already hold fragments with
        // these tags. Reusing them keeps a second copy from being added to fl_content.
        Fragment restoredFriend = getSupportFragmentManager().findFragmentByTag("friend");
        Fragment restoredChat = getSupportFragmentManager().findFragmentByTag("chat");
        contactFragment = restoredFriend instanceof ContactFragment
                ? (ContactFragment) restoredFriend : new ContactFragment();
        conversationFragment = restoredChat instanceof ConversationFragment
                ? (ConversationFragment) restoredChat : new ConversationFragment();
        fragmentList.add(contactFragment);
        fragmentList.add(conversationFragment);
        // A restored, visible contact fragment keeps its tab; otherwise FRAGMENT_TYPE is already
        // CONVERSATION_TYPE, so replace takes the conversation branch on this first call.
        if (contactFragment.isAdded() && !contactFragment.isHidden()) {
            FRAGMENT_TYPE = CONTACT_TYPE;
            switchToContact();
        } else {
            switchToConversation();
        }
        // 列表界面停止播放
        Module.getIns().getMusicPlay().stop();
    }


    private void initView() {
        toolbar = findViewById(R.id.tv_tq);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        rlChat = findViewById(R.id.rl_chat);
        rlFriends = findViewById(R.id.rl_friends);
        tvFriend = findViewById(R.id.tv_friend);
        tvChat = findViewById(R.id.tv_chat);
        ImageView ivAdd = toolbar.findViewById(R.id.iv_add_friend);
        ImageView ivSearch = toolbar.findViewById(R.id.iv_search);
        ivAdd.setImageResource(R.mipmap.esim_add_friend);
        ivSearch.setImageResource(R.mipmap.esim_search);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuFriendsActivity.this,FindFriendActivity.class);
                startActivity(intent);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuFriendsActivity.this, SearchFriendActivity.class);
                startActivity(intent);
            }
        });
        rlFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active returns early: no transaction is
                // committed and the label colors stay as they are.
                if (FRAGMENT_TYPE == CONTACT_TYPE)
                    return;
                FRAGMENT_TYPE = CONTACT_TYPE;
                switchToContact();
            }
        });
        rlChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FRAGMENT_TYPE == CONVERSATION_TYPE)
                    return;
                FRAGMENT_TYPE = CONVERSATION_TYPE;
                switchToConversation();
            }
        });
    }

    /**
     * Builds and commits one transaction per call. It hides the other fragment and shows the
     * chosen one, adding it with its tag the first time. Example: on a fresh start with
     * FRAGMENT_TYPE 2, the conversation fragment is added as "chat". The first tap on friends then
     * hides it and adds the contact fragment as "friend".
     */
    private void replace(){
        if (FRAGMENT_TYPE == CONTACT_TYPE) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (conversationFragment != null)
                transaction.hide(conversationFragment);
            // isAdded decides between add and show, so a fragment that is already attached,
            // including a restored one, is only shown again.
            if (!contactFragment.isAdded()) {
                transaction.add(R.id.fl_content, contactFragment, "friend").show(contactFragment).commit();
            } else {
                transaction.show(contactFragment).commit();
            }
        }
        if (FRAGMENT_TYPE == CONVERSATION_TYPE) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (contactFragment != null)
                transaction.hide(contactFragment);
            if (!conversationFragment.isAdded()) {
                transaction.add(R.id.fl_content, conversationFragment, "chat").show(conversationFragment).commit();
            } else {
                transaction.show(conversationFragment).commit();
            }
        }
    }

    /**
     * Creates the contact fragment only if it is missing, calls replace, then colors the friends
     * label with colorPrimary and the chat label grey. Callers set FRAGMENT_TYPE first.
     */
    private void switchToContact() {
        if (contactFragment == null)
            contactFragment = new ContactFragment();
        replace();
        tvFriend.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvChat.setTextColor(getResources().getColor(R.color.color_ff999999));
    }

    /**
     * Same steps as switchToContact for the conversation tab, with the two label colors swapped.
     */
    private void switchToConversation() {
        if (conversationFragment == null)
            conversationFragment = new ConversationFragment();
        replace();
        tvFriend.setTextColor(getResources().getColor(R.color.color_ff999999));
        tvChat.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
