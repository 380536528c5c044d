// Stand-in for the Hyphenate IM SDK's EMClient: logs one user of this process in to the in-memory IM
// server (an account is made at its first login; its password must match afterwards).
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int USER_NOT_FOUND = 204;
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private EMOptions options = new EMOptions();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        // Only keeps the options, and the context goes unused, unlike the SDK, whose init sets
        // itself up with it.
        this.options = options;
    }

    /**
     * Empty here, so no debug logging is switched on, unlike the SDK.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(INVALID_USER_NAME, "Invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(INVALID_PASSWORD, "Invalid password");
            return;
        }
        if (currentUser != null) {
            callback.onError(USER_ALREADY_LOGIN, "User is already login");
            return;
        }
        IMServer.Account account = IMServer.INSTANCE.accountOrRegister(username, password);
        if (!account.password.equals(password)) {
            callback.onError(USER_AUTHENTICATION_FAILED, "Username or password is wrong");
            return;
        }
        currentUser = username;
        // Here the callback and the listeners run at once on the caller's thread; the SDK logs in
        // asynchronously and calls back on a worker thread.
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        contactManager.deliverInvitations(account);
        chatManager.deliverOffline(account);
    }

    /** Returns 0 (no error). */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user, or "" when nobody is. */
    public String getCurrentUser() {
        String user = currentUser;
        return user == null ? "" : user;
    }

    /**
     * True exactly while someone is logged in; in the SDK it reflects the live server connection
     * instead.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    EMOptions options() {
        return options;
    }

    /** The logged-in user's account, or null. */
    IMServer.Account account() {
        return IMServer.INSTANCE.account(currentUser);
    }
}
