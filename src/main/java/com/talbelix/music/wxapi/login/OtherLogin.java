/*
 * Starts WXEntryActivity for a result with a TO_DO extra of 2 for QQ or 3 for WeChat login; any
 * other type starts it without that extra.
 */
package com.talbelix.music.wxapi.login;

import android.app.Activity;
import android.content.Intent;

import com.talbelix.music.wxapi.WXEntryActivity;

public class OtherLogin {
    public static final int LOGIN_TYPE_WEIXIN = 1;
    public static final int LOGIN_TYPE_QQ = 2;

    /**
     * 弹出微信或QQ授权界面
     */
    public static void login(Activity activity,int type,int requestCode) {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        if (type == LOGIN_TYPE_QQ) {
            intent.putExtra("TO_DO", 2);
        } else if (type == LOGIN_TYPE_WEIXIN) {
            intent.putExtra("TO_DO", 3);
        }
        activity.startActivityForResult(intent,requestCode);
    }

}
