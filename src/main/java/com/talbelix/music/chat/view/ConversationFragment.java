/*
 * Conversation list built on EaseConversationListFragment. initView hides the system-message row,
 * sets an empty-state layout, and wires a ConversationListViewModel plus a set of LiveDataBus
 * keys. On a first install with no local conversations, initData asks the server for
 * conversations; otherwise it uses the base loading. Delete and read-mark results, and bus events
 * that pass the checks in loadList or refreshList, reload the list through
 * conversationListLayout.loadDefaultData(); delete and read success also broadcast
 * "message_change". Tapping a conversation opens SystemMsgActivity for the system conversation and
 * ChatActivity for any other, then posts an event so other observers update.
 */
package com.talbelix.music.chat.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.d.lib.xrv.LRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeim.EaseIMHelper;
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.section.base.BaseActivity;
import com.hyphenate.easeim.section.chat.viewmodel.MessageViewModel;
import com.hyphenate.easeim.section.conversation.viewmodel.ConversationListViewModel;
import com.hyphenate.easeim.section.dialog.DemoDialogFragment;
import com.hyphenate.easeim.section.dialog.SimpleDialogFragment;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.talbelix.music.R;

import java.util.List;

public class ConversationFragment  extends EaseConversationListFragment implements View.OnClickListener{
    private ConversationListViewModel mViewModel;
    private ImageView iv_back;
    private ImageView iv_search;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LRecyclerView rvContent;
    private TextView tv_title;
    private ImageView iv_add_friend;

    public static ConversationFragment newInstance() {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Layout shown in place of rows when the list is empty.
        conversationListLayout.getListAdapter().setEmptyLayoutId(R.layout.esim_default_no_data);
        conversationListLayout.showSystemMessage(false);
        // initData reads mViewModel and the observers need the view's lifecycle owner, so this has
        // to run here, after the view exists and before initData.
        initViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * mContext has to be the easeim BaseActivity for this cast to succeed. After confirmation the
     * row is removed and "conversation_delete" is posted, a key this fragment also observes.
     */
    private void showDeleteDialog(final int position, final EaseConversationInfo info) {
        new SimpleDialogFragment.Builder((BaseActivity)mContext)
                .setTitle(R.string.delete_conversation)
                .setOnConfirmClickListener(R.string.delete, new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        conversationListLayout.deleteConversation(position, info);
                        LiveDataBus.get().with("conversation_delete").postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));
                    }
                })
                .showCancelButton(true)
                .show();
    }

    @Override
    public void initData() {
        // 第一次进入应用且本地无会话时，从服务器拉取会话
        if (EaseIMHelper.getInstance().isFirstInstall() && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            mViewModel.fetchConversationsFromServer();
        }else {
            super.initData();
        }
    }

    /**
     * Looks up the refresh layout and list by id in the given view and stores them in fields.
     */
    protected void initView(View view) {
        swipeToLoadLayout=view.findViewById(R.id.swipeToLoadLayout);
        rvContent=view.findViewById(R.id.swipe_target);
    }

    private void initViewModel() {
        // Scoped to this fragment, so the model lives as long as the fragment and not the
        // activity.
        ViewModelProvider provider = new ViewModelProvider(this);
        mViewModel = provider.get(ConversationListViewModel.class);
        // 删除后刷新数据
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }

            });
        });
        // 标记已读后刷新数据
        mViewModel.getReadObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }

            });
        });
        // 加载会话列表数据 ui
        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), response -> {
            // The converted conversation infos replace the list contents in one step.
            parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {
                @Override
                public void onSuccess(List<EaseConversationInfo> data) {
                    conversationListLayout.setData(data);
                }
            });
        });

        // 监听会话相关事件，通知刷新会话列表
        LiveDataBus messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
        // These nine keys carry EaseEvent and go through loadList's type checks; the two keys
        // after them carry Boolean and go through refreshList.
        messageChange.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });
        messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            loadList(event);
        });

        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), event -> {
            refreshList(event);
        });
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), event -> {
            refreshList(event);
        });
    }

    private void refreshList(Boolean event) {
        // Only true reloads the list; null and false are ignored.
        if (event == null) {
            return;
        }
        if (event) {
            conversationListLayout.loadDefaultData();
        }
    }

    private void loadList(EaseEvent event) {
        if (event == null) {
            return;
        }
        // A CHAT_ROOM event reloads even when it is not a leave event, because its type alone is
        // enough.
        if (event.isMessageChange() || event.isNotifyChange() ||
                event.isGroupLeave() || event.isChatRoomLeave() || event.isContactChange() || event.type == EaseEvent.TYPE.CHAT_ROOM ||
                event.isGroupChange()) {
            conversationListLayout.loadDefaultData();
        }
    }

    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        // Responses are forwarded only when the host is the easeim BaseActivity; with any other
        // host the callback never runs, and neither does a list update that depends on it.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).parseResource(response, callback);
        }
    }



    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(View view, final int position) {
        super.onItemClick(view, position);
        // Only infos that wrap an EMConversation open a screen; other types do nothing beyond the
        // base class handling.
        EaseConversationInfo data = conversationListLayout.getItem(position);
        // 进入聊天页面
        Object obj = data.getInfo();
        if(obj instanceof EMConversation) {
            EMConversation conversation = (EMConversation)obj;
            if(EaseSystemMsgManager.getInstance().isSystemConversation(conversation)){
                SystemMsgActivity.actionStart(mContext);
                LiveDataBus.get().with("notify_change").postValue(new EaseEvent("notify_change", EaseEvent.TYPE.MESSAGE));
            }else{
                // An empty username makes ChatActivity take its title from the profile provider or
                // from the conversation id.
                ChatActivity.actionStart(mContext, conversation.conversationId(),"", EaseCommonUtils.getChatType(conversation));
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
            }
        }
    }

    @Override
    public void notifyItemChange(int position) {
        super.notifyItemChange(position);
        // Each item change is also broadcast as "message_change" to every observer of that key.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void notifyAllChange() {
        super.notifyAllChange();
    }
}
