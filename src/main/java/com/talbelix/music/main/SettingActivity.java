/*
 * Settings screen that wires each row of activity_old_setting to an action in onCreate: logout,
 * cache clearing, version check, two web documents, feedback, a fixed support number and account
 * deletion. Logout and deletion first ask for confirmation in a HintOneDialog. On success they end
 * the screen with RESULT_OK, so the caller can react to the signed-out state. The version row
 * compares the installed versionName, read by getAppVersionName, with the value from
 * getAppVersion, using compareVersion. Network results are observed on the main thread because
 * their handlers touch dialogs, toasts and views.
 */
package com.talbelix.music.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.haohaohu.cachemanage.CacheUtil;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talbelix.music.ui.view.KeyValueItemOne;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.util.DataCleanManagerUtils;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class SettingActivity extends BaseActivity {

    private ToolbarOne toUpdateInfo;
    private KeyValueItemOne kvClearCache;
    private KeyValueItemOne kvFankui;
    private KeyValueItemOne kvKefu;
    private KeyValueItemOne kvBanben;
    private KeyValueItemOne kvUserAgree;
    private KeyValueItemOne kvPrivacy;
    private TextView tvQuiteLogin;
    private KeyValueItemOne kvCancelAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_setting);

        // Must follow setContentView and come before any use of the view fields, which stay null
        // until it runs.
        initView();
        // Hands the toolbar's back icon to the base class's click-to-finish registration.
        registerClickFinish(toUpdateInfo.getIvBack());

        tvQuiteLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                hintOneDialog.setDialog("退出登录?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The session is cleared before the dialog closes and the screen finishes.
                        // RESULT_OK tells the starting screen that the user logged out.
                        Module.getIns().getPrimaryUserAction().quitLogin();
                        hintOneDialog.dismiss();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
                hintOneDialog.show();
            }
        });

        // The label shows the cache size measured when the screen opens.
        kvClearCache.setContent(DataCleanManagerUtils.getTotalCacheSize(getContext()));
        kvClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                hintOneDialog.setDialog("清除缓存?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //清除缓存
                        DataCleanManagerUtils.clearAllCache(getContext());
                        CacheUtil.clearAll();
                        // The size is recomputed only after both stores are cleared, so the label
                        // shows what remains.
                        kvClearCache.setContent(DataCleanManagerUtils.getTotalCacheSize(getContext()));
                        hintOneDialog.dismiss();
                    }
                });
                hintOneDialog.show();
            }
        });

        // getAppVersionName returns an empty string on failure, in which case the label ends in a
        // bare v.
        kvBanben.setContent("版本号 v" + getAppVersionName(getApplicationContext()));
        kvBanben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
                // Not cancelable. It is dismissed once a value or an error arrives.
                loadingDialog.show("正在获取新版本");
                // The result is delivered on the main thread because both handlers dismiss the
                // dialog and show toasts.
                Module.getIns().getPrimaryUserAction()
                        .getAppVersion()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                loadingDialog.dismiss();
                                // An empty reply is treated as no newer version; otherwise
                                // compareVersion decides, e.g. installed 1.2.3 against 1.3.0
                                // reports an update. An exception thrown in this consumer, such as
                                // one from a version string with fewer than three parts, is routed
                                // to the error consumer below.
                                if (!TextUtils.isEmpty(s)) {
                                    boolean isUpdata = compareVersion(getAppVersionName(getApplicationContext()), s);
                                    if (isUpdata) {
                                        ToastManage.getInstance().showToast(SettingActivity.this, "有最新项目版本，赶紧去更新吧");
                                    } else
                                        ToastManage.getInstance().showToast(SettingActivity.this, "当前版本已是最新版本");
                                } else {
                                    ToastManage.getInstance().showToast(SettingActivity.this, "当前版本已是最新版本");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any failure closes the loading dialog and shows a failure
                                // message; nothing is retried.
                                loadingDialog.dismiss();
                                ToastManage.getInstance().showToast(SettingActivity.this, "获取新版本失败");
                            }
                        });
            }
        });

        kvUserAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both document rows open in-app web pages with a fixed address and title.
                JumpActivityHelp.jumpToWeb(getContext(), "https://www.music-app.example/user_agreement.html", "音久音乐用户协议");
            }
        });

        kvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpActivityHelp.jumpToWeb(getContext(), "https://www.music-app.example/privacy_policy.html", "音久音乐隐私政策");
            }
        });

        kvFankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpActivityHelp.jumpToFanKui(getContext());
            }
        });

        // This row only displays a fixed number; no click handler is attached.
        kvKefu.setContent("010 - 12345678");

        kvCancelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                hintOneDialog.setDialog("注销账号?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current user's id is read when deletion is confirmed, not when the
                        // screen opened.
                        User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();

                        Module.getIns().getPrimaryUserAction().cancelAccount(user.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver<BCResult<String>>() {
                                    @Override
                                    public void success(BCResult<String> result) throws Exception {
                                        super.success(result);
                                        // Only code 200 counts as success: the session is cleared
                                        // and the screen closes with RESULT_OK, as on logout. Any
                                        // other code keeps the user signed in and only closes the
                                        // dialog and shows a failure toast.
                                        if (result.code == 200) {
                                            Module.getIns().getPrimaryUserAction().quitLogin();
                                            hintOneDialog.dismiss();
                                            ToastManage.getInstance().showToast(SettingActivity.this, "注销账号成功");
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        } else {
                                            hintOneDialog.dismiss();
                                            ToastManage.getInstance().showToast(SettingActivity.this, "注销账号失败");
                                        }
                                    }

                                    @Override
                                    public void error(ErrorHintException e) throws Exception {
                                        super.error(e);
                                        hintOneDialog.dismiss();
                                        ToastManage.getInstance().showToast(SettingActivity.this, "注销账号失败");
                                    }
                                });
                    }
                });
                hintOneDialog.show();
            }
        });
    }

    /**
     * 获取本地软件版本号名称
     */
    public String getAppVersionName(Context context) {
        // Reads the versionName of the app's own package. A missing package or a null or empty
        // name yields an empty string, so callers never receive null.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void initView() {
        toUpdateInfo = findViewById(R.id.to_update_info);
        kvClearCache = findViewById(R.id.kv_clear_cache);
        kvFankui = findViewById(R.id.kv_fankui);
        kvKefu = findViewById(R.id.kv_kefu);
        kvBanben = findViewById(R.id.kv_banben);
        kvUserAgree = findViewById(R.id.kv_user_agree);
        kvPrivacy = findViewById(R.id.kv_privacy);
        kvCancelAccount = findViewById(R.id.kv_cancel_account);
        tvQuiteLogin = findViewById(R.id.tv_quite_login);
    }

    /**
     * Returns true only when newVersionName is strictly newer, comparing major, minor and patch in
     * order. Against 1.2.3, 2.0.0 sets update_1, 1.3.0 sets update_2, 1.2.4 sets update_3, and
     * 1.1.9 sets none. Identical strings return false at once; otherwise both must have at least
     * three numeric dot-separated parts, or an exception is thrown.
     */
    private boolean compareVersion(String versionName, String newVersionName) {
        boolean upData = false;

        if (versionName.equals(newVersionName)) {
            return upData;
        }

        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character.
        String[] version1Array = versionName.split("\\.");
        String[] version2Array = newVersionName.split("\\.");

        boolean update_1 = Integer.valueOf(version2Array[0]) > Integer.valueOf(version1Array[0]);

        // A later part counts only when all earlier parts are equal, so 1.9.0 against 2.0.0
        // updates through update_1 even though 0 is less than 9.
        boolean update_2 = (Integer.valueOf(version2Array[0]) == Integer.valueOf(version1Array[0])) && (Integer.valueOf(version2Array[1]) > Integer.valueOf(version1Array[1]));

        boolean update_3 = (Integer.valueOf(version2Array[0]) == Integer.valueOf(version1Array[0])) && (Integer.valueOf(version2Array[1]) == Integer.valueOf(version1Array[1])) && (Integer.valueOf(version2Array[2]) > Integer.valueOf(version1Array[2]));

        upData = update_1 || update_2 || update_3;

        return upData;
    }
}
