/*
 * Wraps the Hyphenate IM client singleton for login, profile updates, logout and building contact
 * lists of EaseUser entries. The fetch methods first check isLoggedIn and return early without a
 * session. They then read the contact ids and the blacklist from the server on the IO thread and
 * request profiles for those ids. The profiles are converted with parseUserInfo, blacklisted
 * entries are flagged with contact value 1, and the list is ordered with sortData. The caller's
 * list is filled in place, either through ResultCallBack or, in fetchUserInfoByIds2, on the main
 * thread.
 */
package com.talbelix.music.easeim;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.talbelix.music.chat.model.FriendDataManager;
import com.talbelix.music.easeim.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * No fields hold state apart from TAG, because every call goes through EMClient.getInstance().
 * getContactList and getCurrentUser are instance methods, so they need an object, while the rest
 * are static.
 */
public class EaseIMUtil {
    private static final String TAG = EaseIMUtil.class.getSimpleName();
    /**环信登陆*/
    public static void login(final String im_user_id, final String im_token) {
        // The login result arrives asynchronously. Groups and conversations are loaded into
        // memory, and the contact listener is registered, only inside onSuccess, so a failed login
        // leaves none of these set up.
        EMClient.getInstance().login(im_user_id, im_token, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                addContactListener(FriendDataManager.CONTACT_LISTENER);
                Log.d("main", "登录聊天服务器成功！");
            }
            @Override
            public void onProgress(int progress, String status) {}
            @Override
            public void onError(int code, String message) {
                // The error code and message are only logged, so the caller of login gets no
                // signal of success or failure.
                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }
    /**更新用户信息*/
    public static void updateUserInfo(String name,String head){
        // Each attribute is sent as a separate request, and a null or empty argument skips its
        // request. For example, updateUserInfo(null, url) changes only the avatar. Both results
        // are ignored.
        if(!TextUtils.isEmpty(head)){//用户头像
            EMClient.getInstance().userInfoManager()
                    .updateOwnInfoByAttribute(
                            EMUserInfo.EMUserInfoType.AVATAR_URL, head, new EMValueCallBack<String>() {
                        @Override
                        public void onSuccess(String value) {

                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }
                    });
        }
        if(!TextUtils.isEmpty(name)){//用户名字
            EMClient.getInstance().userInfoManager()
                    .updateOwnInfoByAttribute(
                            EMUserInfo.EMUserInfoType.NICKNAME, name, new EMValueCallBack<String>() {
                        @Override
                        public void onSuccess(String value) {

                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }
                    });
        }
    }
    /**退出登录*/
    public static void syncLogout() {
        // Blocks the calling thread until the SDK finishes logging out; asyncLogout passes the
        // same flag but returns at once and ignores the outcome.
        EMClient.getInstance().logout(true);
    }
    public static void asyncLogout() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
    /**获取环信用户信息*/
    public static void fetchUserInfoByIds(List<EaseUser> users,final List<EaseUser> meUser,final ResultCallBack<List<EaseUser>> callBack,final boolean callback) throws HyphenateException {
        if(!EaseIMUtil.isLoggedIn()){//环信是否登录
            return;
        }
        // The contact and blacklist reads are blocking server calls, so they run on the IO thread.
        // The profile callbacks below therefore run off the caller's thread.
        EaseIMUtil.runOnIOThread(new Runnable() {//在异步线程中执行
            @Override
            public void run() {
                try {
                    List<String> contacts = EaseIMUtil.getContactManager().getAllContactsFromServer();//获取联系人列表
                    String []  ids = new String[contacts.size()];
                    ids = contacts.toArray(ids);//转换成数组
                    final List<String> black = EaseIMUtil.getContactManager().getBlackListFromServer();//获取黑名单列表
                    // A separate final copy is needed because ids is reassigned by toArray, and
                    // the anonymous callback can capture only final or effectively final locals.
                    final String[] finalIds = ids;
                    EaseIMUtil.getEMClient().userInfoManager().//获取用户信息
                            fetchUserInfoByUserId(ids, new EMValueCallBack<Map<String, EMUserInfo>>() {
                                @Override
                                public void onSuccess(Map<String, EMUserInfo> userInfoMap) {
                                    List<EaseUser> easeUsers = EaseIMUtil.parseUserInfo(userInfoMap);//环信用户数据转EaseUser数据
                                    if(easeUsers != null && !easeUsers.isEmpty()){//处理数组
                                        for (EaseUser user:easeUsers){
                                            // A blacklisted user gets contact 1 and everyone else
                                            // gets 0. For example, with black = ["bob"] and
                                            // entries alice and bob, alice is set to 0 and bob to
                                            // 1.
                                            if(black != null && !black.isEmpty()){//是否是黑名单
                                                if(black.contains(user.getUsername())){//设置是否是黑名单
                                                    user.setContact(1);
                                                }else {
                                                    user.setContact(0);
                                                }
                                            }else {
                                                user.setContact(0);
                                            }
                                            // Entries whose username contains the current user id
                                            // take their profile fields from the map entry keyed
                                            // by that id, so they show the latest server values.
                                            if(user.getUsername().contains(EMClient.getInstance().getCurrentUser())){
                                                //当前用户信息增加最新信息
                                                EMUserInfo meInfo =  userInfoMap.get(EMClient.getInstance().getCurrentUser());
                                                if(meInfo != null){
                                                    user.setNickname(meInfo.getNickName());
                                                    user.setAvatar(meInfo.getAvatarUrl());
                                                    user.setEmail(meInfo.getEmail());
                                                    user.setGender(meInfo.getGender());
                                                    user.setBirth(meInfo.getBirth());
                                                    user.setSign(meInfo.getSignature());
                                                    user.setExt(meInfo.getExt());
                                                }
                                            }
                                        }
                                    }
                                    easeUsers.remove(EMClient.getInstance().getCurrentUser());//删除当前用户
                                    users.addAll(easeUsers);//添加用户数据
                                    // When the flag is false, users is filled but no callback
                                    // fires, and the caller must read the list later. When it is
                                    // true, meUser is appended before the whole list is sorted.
                                    if(callback){//是否追加用户并且返回数据
                                        if(meUser != null){
                                            users.addAll(meUser);
                                        }
                                        sortData(users);
                                        callBack.onSuccess(users);//返回数据
                                    }
                                }

                                @Override
                                public void onError(int error, String errorMsg) {
                                    // On failure onError fires first. users then gets bare entries
                                    // built from the contact ids, so with the flag true the caller
                                    // also receives onSuccess with this fallback list.
                                    callBack.onError(error,errorMsg);//返回数据
                                    users.addAll(EaseUser.parse(finalIds));
                                    if(callback){//是否追加用户并且返回数据
                                        if(meUser != null){
                                            users.addAll(meUser);
                                        }
                                        sortData(users);
                                        callBack.onSuccess(users);//返回数据
                                    }
                                }
                            });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    callBack.onError(e.getErrorCode(),e.getDescription());//返回数据
                }

            }
        });
    }
    /**
     * Returns the caller's list at once; entries are fetched on the IO thread and added later on
     * the main thread, and null is returned when not logged in.
     */
    public static List<EaseUser> fetchUserInfoByIds2(List<EaseUser> users,final List<EaseUser> meUser) throws HyphenateException {
        if(!EaseIMUtil.isLoggedIn()){
            return null;
        }

        // All list changes are posted to the main thread, and the method returns before they
        // happen. A holder of users, such as a UI list, must refresh itself later, because there
        // is no completion callback.
        EaseIMUtil.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> contacts = EaseIMUtil.getContactManager().getAllContactsFromServer();
                    String []  ids = new String[contacts.size()];
                    ids = contacts.toArray(ids);
                    final List<String> black = EaseIMUtil.getContactManager().getBlackListFromServer();
                    final String[] finalIds = ids;
                    EaseIMUtil.getEMClient().userInfoManager().
                            fetchUserInfoByUserId(ids, new EMValueCallBack<Map<String, EMUserInfo>>() {
                                @Override
                                public void onSuccess(Map<String, EMUserInfo> userInfoMap) {
                                    List<EaseUser> easeUsers = EaseIMUtil.parseUserInfo(userInfoMap);
                                    if(easeUsers != null && !easeUsers.isEmpty()){
                                        for (EaseUser user:easeUsers){
                                            if(black != null && !black.isEmpty()){
                                                if(black.contains(user.getUsername())){
                                                    user.setContact(1);
                                                }else {
                                                    user.setContact(0);
                                                }
                                            }else {
                                                user.setContact(0);
                                            }
                                            if(user.getUsername().contains(EMClient.getInstance().getCurrentUser())){
                                                //当前用户信息增加最新信息
                                                EMUserInfo meInfo =  userInfoMap.get(EMClient.getInstance().getCurrentUser());
                                                if(meInfo != null){
                                                    user.setNickname(meInfo.getNickName());
                                                    user.setAvatar(meInfo.getAvatarUrl());
                                                    user.setEmail(meInfo.getEmail());
                                                    user.setGender(meInfo.getGender());
                                                    user.setBirth(meInfo.getBirth());
                                                    user.setSign(meInfo.getSignature());
                                                    user.setExt(meInfo.getExt());
                                                }
                                            }
                                        }
                                    }
                                    easeUsers.remove(EMClient.getInstance().getCurrentUser());
                                    // The additions and the sort both run inside the posted task,
                                    // so they happen together on the main thread. meUser is always
                                    // appended here when non-null, with no flag.
                                    EaseIMUtil.runOnMainThread(() -> {
                                        users.addAll(easeUsers);
                                        if(meUser != null){
                                            users.addAll(meUser);
                                        }
                                        sortData(users);
                                    });
                                }

                                @Override
                                public void onError(int error, String errorMsg) {

                                    // Profile errors are not reported here; the fallback entries
                                    // built from the raw contact ids are added and sorted instead.
                                    EaseIMUtil.runOnMainThread(() -> {
                                        users.addAll(EaseUser.parse(finalIds));
                                        if(meUser != null){
                                            users.addAll(meUser);
                                        }
                                        sortData(users);
                                    });
                                }
                            });
                } catch (HyphenateException e) {
                    // A failed contact or blacklist read only prints the stack trace, and the
                    // returned list stays as the caller passed it.
                    e.printStackTrace();
                }

            }
        });
        return users;
    }
    /**
     * Merges the server contacts with the account's own ids on other platforms into one list.
     * Blacklisted entries are flagged with 1, and both results go to back on the IO thread.
     * Without a login session back is never called.
     */
    public void getContactList(final ResultCallBack<List<EaseUser>> back) {
        if(!EaseIMUtil.isLoggedIn()){
            return;
        }
        EaseIMUtil.runOnIOThread(() -> {
            try {
                List<String> servers = EaseIMUtil.getContactManager().getAllContactsFromServer();
                List<String> selfIds = EaseIMUtil.getContactManager().getSelfIdsOnOtherPlatform();
                // Replaces a null contact list with an empty one so that addAll and parse below
                // have a list to work on.
                if(servers == null){
                    servers = new ArrayList<>();
                }
                if(selfIds != null && !selfIds.isEmpty()){
                    servers.addAll(selfIds);
                }
                List<EaseUser> users = EaseUser.parse(servers);
                // The blacklist is requested only when there is at least one id, which saves a
                // server call for an empty list. Here entries are only ever set to 1, so others
                // keep whatever contact value EaseUser starts with.
                if(servers != null && !servers.isEmpty()){
                    List<String> black = EaseIMUtil.getContactManager().getBlackListFromServer();
                    for (EaseUser user : users){
                        if(black != null && !black.isEmpty()){
                            if(black.contains(user.getUsername())){
                                user.setContact(1);
                            }
                        }
                    }
                }
                EaseIMUtil.sortData(users);
                // back may be null, in which case the result is dropped after sorting.
                if(back != null){
                    back.onSuccess(users);
                }

            }catch (HyphenateException e){
                e.printStackTrace();
                if(back != null){
                    back.onError(e.getErrorCode(),e.getDescription());
                }
            }
        });
    }
    /**按首字母排序用户数据*/
    public static void sortData(List<EaseUser> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        Collections.sort(data, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser o1, EaseUser o2) {
                if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
                    return o1.getNickname().compareTo(o2.getNickname());
                } else {
                    // The "#" checks run before the plain comparison so that "#" sorts after every
                    // letter, even though '#' comes before 'A' in character order.
                    if ("#".equals(o1.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(o2.getInitialLetter())) {
                        return -1;
                    }
                    return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                }

            }
        });

    }
    /**环信用户数据转EaseUser数据*/
    public static List<EaseUser> parseUserInfo(Map<String,EMUserInfo> map){
        List<EaseUser> users = new ArrayList<>();
        if(map != null && !map.isEmpty()){
            for (String key : map.keySet()){
                EMUserInfo info = map.get(key);
                EaseUser user = new EaseUser(info.getUserId());
                user.setNickname(info.getNickName());
                user.setAvatar(info.getAvatarUrl());
                user.setEmail(info.getEmail());
                user.setGender(info.getGender());
                user.setBirth(info.getBirth());
                user.setSign(info.getSignature());
                user.setExt(info.getExt());
                if(!info.getUserId().equals(EMClient.getInstance().getCurrentUser())){
                    users.add(user);
                }
            }
        }
        return users;
    }
    /**字符数组转成EaseUser数组*/
    public static List<EaseUser> parse(String[] usernames) {
        List<EaseUser> userList = new ArrayList<EaseUser>();
        if (usernames == null || usernames.length == 0) {
            return userList;
        }
        for (String username : usernames) {
            EaseUser user = new EaseUser(username);
            userList.add(user);
        }
        return userList;
    }

    /**
     * Passes the listener straight to the contact manager; login calls this after a successful
     * login.
     */
    public static void addContactListener(EMContactListener listener) {
        getContactManager().setContactListener(listener);
    }
    private static EMClient getEMClient() {
        return EMClient.getInstance();
    }
    public String getCurrentUser() {
        return getEMClient().getCurrentUser();
    }
    public static EMChatManager getChatManager() {
        return getEMClient().chatManager();
    }
    public static EMContactManager getContactManager() {
        return getEMClient().contactManager();
    }
    /**
     * Reports whether the SDK holds a login session; each fetch method checks this before making
     * any server call.
     */
    public static boolean isLoggedIn(){
        return getEMClient().isLoggedInBefore();
    }

    /**
     * fetchUserInfoByIds2 uses this to change the caller's list on the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        EaseThreadManager.getInstance().runOnMainThread(runnable);
    }

    /**
     * The fetch methods use this for their blocking server calls.
     */
    public static void runOnIOThread(Runnable runnable) {
        EaseThreadManager.getInstance().runOnIOThread(runnable);
    }
    private static void log(String str) {
        // Logs under the class's simple name, while login writes its messages under the tag
        // "main".
        Log.d(TAG, str);
    }
}
