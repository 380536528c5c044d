// Stand-in for the EaseIM demo's ConversationListViewModel: fetches the conversations from the IM
// server as list rows, newest first.
package com.hyphenate.easeim.section.conversation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeim.EaseIMHelper;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConversationListViewModel extends ViewModel {
    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> readObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<EaseConversationInfo>>> conversationInfoObservable = new MutableLiveData<>();

    public void fetchConversationsFromServer() {
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(new EMValueCallBack<Map<String, EMConversation>>() {
            @Override
            public void onSuccess(Map<String, EMConversation> value) {
                List<EaseConversationInfo> infos = new ArrayList<>();
                for (EMConversation conversation : value.values()) {
                    if (conversation.getLastMessage() != null) {
                        EaseConversationInfo info = new EaseConversationInfo();
                        info.setInfo(conversation);
                        info.setTimestamp(conversation.getLastMessage().getMsgTime());
                        infos.add(info);
                    }
                }
                infos.sort((a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
                EaseIMHelper.getInstance().makeNotFirstInstall();
                conversationInfoObservable.postValue(Resource.success(infos));
            }

            @Override
            public void onError(int error, String errorMsg) {
                conversationInfoObservable.postValue(Resource.error(error, errorMsg));
            }
        });
    }

    /** Results of deleting a conversation; nothing in this app deletes through the view model. */
    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    /** Results of marking a conversation read; nothing in this app marks through the view model. */
    public LiveData<Resource<Boolean>> getReadObservable() {
        return readObservable;
    }

    public LiveData<Resource<List<EaseConversationInfo>>> getConversationInfoObservable() {
        return conversationInfoObservable;
    }
}
