// Stand-in for EaseIMKit's EaseConversationListFragment: the conversation list, pulled down or on a
// new message it reloads; subclasses fill initView/initData and handle item clicks.
package com.hyphenate.easeui.modules.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseConversationListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    protected Activity mContext;
    protected EaseConversationListLayout conversationListLayout;
    private SwipeRefreshLayout refreshLayout;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (conversationListLayout != null) {
                conversationListLayout.loadDefaultData();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(requireContext());
        conversationListLayout = new EaseConversationListLayout(requireContext());
        refreshLayout.addView(conversationListLayout);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        refreshLayout.setOnRefreshListener(this);
        conversationListLayout.setOnItemClickListener(this::onItemClick);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        initData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    public void onItemClick(View view, int position) {
    }

    public void notifyItemChange(int position) {
        conversationListLayout.getListAdapter().notifyItemChanged(position);
    }

    public void notifyAllChange() {
        conversationListLayout.getListAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        conversationListLayout.loadDefaultData();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }
}
