/*
 * Reads every cached conversation from the chat SDK and builds a display order from it. Pinned
 * conversations are sorted by their pin time, and the others by the time of their last message.
 * The pinned group is then placed ahead of the rest. Each group is sorted newest first by the
 * shared comparator.
 */
package com.talbelix.music.easeim;

import android.text.TextUtils;
import android.util.Pair;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Builds the conversation list shown to the user: pinned conversations first, then the rest, each
 * group newest first.
 */
public class EaseIMChatManager {
    /**
     * Returns the EMConversation objects typed as Object; the Long in each pair is only a sort key
     * and is dropped at the end.
     */
    protected List<Object> loadConversationListFromCache() {
        //从缓存中获取会话列表
        Map<String ,EMConversation>maps         = EaseIMUtil.getChatManager().getAllConversations();
        // Both lists hold the sort key and the conversation together, so one comparator serves the
        // pinned group and the unpinned group.
        List<Pair<Long, Object>>   sortList     = new ArrayList<Pair<Long, Object>>();
        List<Pair<Long, Object>>   sortTopList  = new ArrayList<Pair<Long, Object>>();

        // The map is locked while it is iterated, so changes made under the same lock cannot
        // interleave with the loop.
        synchronized (maps) {
            //根据最近一条聊天记录来排序
            for (EMConversation conversation : maps.values()) {
                // Conversations with no loaded messages are left out, since the unpinned ones are
                // keyed by their last message time.
                if (conversation.getAllMessages().size() != 0) {
                    //获取手动会话置顶的timescap
                    String top = conversation.getExtField();
                    // An ext field holding a timestamp marks the conversation as pinned; that pin
                    // time, not the last message time, becomes its sort key.
                    if (!TextUtils.isEmpty(top) && EaseCommonUtils.isTimestamp(top)) {
                        sortTopList.add(new Pair<Long, Object>(Long.valueOf(top), conversation));//会话置顶
                    } else {
                        sortList.add(new Pair<Long, Object>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
        }
        // If sorting fails, the error is printed and both lists keep the order in which they were
        // gathered.
        try{
            if (sortTopList.size() > 0) {
                sortConversationByLastChatTime(sortTopList);
            }
            sortConversationByLastChatTime(sortList);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Pinned entries are placed in front of the unpinned ones.
        sortList.addAll(0, sortTopList);
        // For example, pinned keys 50 and 80 with unpinned keys 300 and 100 come out as 80, 50,
        // 300, 100, so a pinned conversation stays ahead even when its key is smaller.
        List<Object> list = new ArrayList<>();
        for (Pair<Long,Object> pair : sortList){
            list.add(pair.second);
        }

        return list;
    }
    /**
     * 按时间戳从新到旧排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, Object>> conversationList) {
        // Larger timestamps come first. For example, keys 100, 300, 200 sort as 300, 200, 100;
        // equal keys keep their order, because Collections.sort is stable.
        Collections.sort(conversationList, new Comparator<Pair<Long, Object>>() {
            @Override
            public int compare(final Pair<Long, Object> con1, final Pair<Long, Object> con2) {
                // equals compares the boxed Long values; == would compare object references and
                // could report two equal timestamps as different.
                if (con1.first.equals(con2.first)) {//时间戳相同
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }

            }
        });
    }

}
