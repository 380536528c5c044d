// Stand-in for the Hyphenate IM SDK's EMUserInfoManager: profiles on the in-memory IM server.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks here run at once on the caller's thread, reading the in-memory server, whereas the
 * Hyphenate SDK sends the request to its server and calls them later on another thread.
 */
public class EMUserInfoManager {
    EMUserInfoManager() {
    }

    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType attribute, String value, EMValueCallBack<String> callback) {
        IMServer.Account me = EMClient.getInstance().account();
        if (me == null) {
            callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        synchronized (IMServer.INSTANCE) {
            me.info.put(attribute, value);
        }
        callback.onSuccess(value);
    }

    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        fetchUserInfoByAttribute(userIds, EMUserInfo.EMUserInfoType.values(), callback);
    }

    /** An entry for every id asked; one the server does not know has a null user id. */
    public void fetchUserInfoByAttribute(String[] userIds, EMUserInfo.EMUserInfoType[] attributes,
                                         EMValueCallBack<Map<String, EMUserInfo>> callback) {
        if (!EMClient.getInstance().isConnected()) {
            callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        List<EMUserInfo.EMUserInfoType> wanted = Arrays.asList(attributes);
        Map<String, EMUserInfo> result = new HashMap<>();
        synchronized (IMServer.INSTANCE) {
            for (String id : userIds) {
                IMServer.Account account = IMServer.INSTANCE.account(id);
                Map<EMUserInfo.EMUserInfoType, String> info = new EnumMap<>(EMUserInfo.EMUserInfoType.class);
                if (account != null) {
                    for (Map.Entry<EMUserInfo.EMUserInfoType, String> entry : account.info.entrySet()) {
                        if (wanted.contains(entry.getKey())) {
                            info.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                result.put(id, new EMUserInfo(account == null ? null : id, info));
            }
        }
        callback.onSuccess(result);
    }
}
