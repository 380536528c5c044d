/*
 * Shows short toasts through one shared instance. Every method creates a LENGTH_SHORT Toast. Only
 * showToastMain switches to the main thread, so the other two must be called from the UI thread.
 */
package com.talbelix.music.ui.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastManage {
    private static ToastManage toastManage;

    private ToastManage() {

    }

    /**
     * The synchronized method creates the instance lazily on first use, so concurrent first calls
     * still create only one.
     */
    public synchronized static ToastManage getInstance() {
        if (toastManage == null) {
            toastManage = new ToastManage();
        }
        return toastManage;
    }

    public void showToast(final Context context, final String msg) {
        //原理都是用Toast对象
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    public void showToast(final Activity activity, final String msg) {
        //原理都是用Toast对象
        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts to a Handler on the context's main looper, so this is safe to call from a background
     * thread. The toast appears on a later pass of the main loop, not before this method returns.
     */
    public void showToastMain(final Context context, final String msg) {
        Looper mainLooper = context.getMainLooper();
        new Handler(mainLooper).post(new Runnable() {
            @Override
            public void run() {
                //此处代码就会在主线程中执行
                //原理都是用Toast对象
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }




}
