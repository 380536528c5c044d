// Stand-in for EaseIMKit's EaseConversationListLayout: the list of the logged-in user's conversations,
// newest first.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EaseConversationListLayout extends FrameLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final EaseConversationListAdapter adapter = new EaseConversationListAdapter();
    private boolean showSystemMessage = true;

    public EaseConversationListLayout(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        adapter.listener = listener;
    }

    public EaseConversationListAdapter getListAdapter() {
        return adapter;
    }

    public void showSystemMessage(boolean show) {
        showSystemMessage = show;
    }

    /** Reloads the conversations that have messages from the IM client, the latest message first. */
    public void loadDefaultData() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<EaseConversationInfo> data = new ArrayList<>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage last = conversation.getLastMessage();
                if (last == null || (!showSystemMessage && EaseSystemMsgManager.getInstance().isSystemConversation(conversation))) {
                    continue;
                }
                EaseConversationInfo info = new EaseConversationInfo();
                info.setInfo(conversation);
                info.setTimestamp(last.getMsgTime());
                data.add(info);
            }
        }
        data.sort((a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        setData(data);
    }

    public void setData(List<EaseConversationInfo> data) {
        adapter.data = new ArrayList<>(data);
        adapter.notifyDataSetChanged();
    }

    public EaseConversationInfo getItem(int position) {
        return adapter.data.get(position);
    }

    public void deleteConversation(int position, EaseConversationInfo info) {
        if (info.getInfo() instanceof EMConversation) {
            EMClient.getInstance().chatManager().deleteConversation(((EMConversation) info.getInfo()).conversationId(), true);
        }
        adapter.data.remove(position);
        adapter.notifyDataSetChanged();
    }
}
