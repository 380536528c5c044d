/*
 * Stores app settings and the primary user in Android SharedPreferences. An app-wide file holds
 * the first-use flag, menu strings saved per menu id, a splash value and a pointer naming the
 * current user's own preferences file. That per-user file holds the user serialized to JSON with
 * Gson. savePrimaryUser writes the pointer and then the JSON, and getPrimaryUser follows the
 * pointer back to rebuild the User, returning null when either part is empty; every write uses
 * commit, so it is done before the method returns.
 */
package com.talbelix.music.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talbelix.music.data.bean.User;

public class SPManager {
    public static final String SP_APP = "APP";
    /**
     * Prefixed to a user id to name that user's own preferences file, so id "42" gives the file
     * "USER_42".
     */
    public static final String SP_USER_PREFIX = "USER_";

    /**
     * Returns true until setIsFirstUse stores false, because true is the default when the key is
     * absent.
     */
    public boolean getIsFirstUse(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(AppKey.IsFirst.getName(), true);
    }

    public void setIsFirstUse(Context context, boolean isFirstUse) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the caller until the value is stored, unlike
        // apply.
        sharedPreferences.edit().putBoolean(AppKey.IsFirst.getName(), isFirstUse).commit();
    }

    public String getMenuList(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        // The key is the MenuContent name with the menu id appended, so each menu has its own
        // entry; an id never saved gives "".
        return sharedPreferences.getString(AppKey.MenuContent.getName() + key, "");
    }

    public void setMenuList(Context context, String menuId, String menuStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(AppKey.MenuContent.getName() + menuId, menuStr).commit();
    }

    public void setNewSplash(Context context, String mid) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(AppKey.NewSplash.getName(), mid).commit();
    }

    public String getNewSplash(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        // Returns null, not an empty string, when no splash value was ever stored.
        return sharedPreferences.getString(AppKey.NewSplash.getName(), null);
    }

    public void savePrimaryUser(Context context, User user) {
        // A null user or an empty id clears the pointer to "", which getPrimaryUser treats as no
        // user; the old user's own file is left untouched.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(AppKey.CurrentUser.getName(), "").commit();
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        // The pointer holds the full file name rather than the bare id, so getPrimaryUser can open
        // that file directly.
        sharedPreferences.edit().putString(AppKey.CurrentUser.getName(), SP_USER_PREFIX + user.getId()).commit();
        SharedPreferences userSp = context.getSharedPreferences(SP_USER_PREFIX + user.getId(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String s = gson.toJson(user);
        userSp.edit().putString(UserKey.UserInfo.getName(), s).commit();
    }

    public User getPrimaryUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
        String userKey = sharedPreferences.getString(AppKey.CurrentUser.getName(), "");
        // No pointer, or a cleared one, means no primary user.
        if (TextUtils.isEmpty(userKey)) {
            return null;
        }
        SharedPreferences userSp = context.getSharedPreferences(userKey, Context.MODE_PRIVATE);
        String userJson = userSp.getString(UserKey.UserInfo.getName(), "");
        // The pointer can name a file that holds no user JSON; that case also gives null.
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(userJson, User.class);
    }

}
