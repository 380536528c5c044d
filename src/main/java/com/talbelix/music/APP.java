/*
 * Adds Module setup to the base application's init, exposes the resources' display metrics, and
 * can bind the download service so that finished or failed downloads raise a toast from the
 * application context.
 */
package com.talbelix.music;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.DisplayMetrics;

import com.talbelix.base.common.DApp;
import com.talbelix.music.downfile.DownFileService;
import com.talbelix.music.downfile.FileInfo;
import com.talbelix.music.downfile.SimpleCallBack;
import com.talbelix.music.ui.toast.ToastManage;

/**
 * The old Application: BaseApp runs on top of it, so old screens reach it through Module and
 * (APP) getApplication().
 */
public class APP extends DApp {

    @Override
    public void init() {
        super.init();
        // Runs after DApp's own init, so Module starts once the base setup has finished.
        Module.getIns().init(this);
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public void bindDownFileService() {
        // BIND_AUTO_CREATE creates DownFileService if it is not running yet; the callback is
        // installed only once the binder arrives.
        bindService(new Intent(this, DownFileService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownFileService.MyBinder) service).setDownFileCallback(new SimpleCallBack() {
                    @Override
                    public void onFinish(FileInfo fileInfo) {
                        ToastManage.getInstance().showToast(APP.this, fileInfo.fileName + " 下载完成");
                    }

                    @Override
                    public void onFail(FileInfo fileInfo, int failCode) {
                        ToastManage.getInstance().showToast(APP.this, fileInfo.fileName + " 下载失败");
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }
}
