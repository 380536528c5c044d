/*
 * Sets up the Hyphenate EaseIM SDK, but only in the process whose name equals the app's package
 * name. init finds the current process name with getAppName and returns early for any other
 * process or when no name is found. It then sets options, initializes EaseIM, registers the user
 * provider and turns on debug mode.
 */
package com.talbelix.music.util

import android.app.ActivityManager
import android.content.Context
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM

/**
 * IM 工具类
 */
object ImUtil {


    /**
     * 初始化接入环信IM
     */
    fun init(context: Context) {

        val processAppName = getAppName(context, android.os.Process.myPid())

        // A null name, meaning no running process matched this pid, also skips the setup; the
        // comparison ignores case.
        if (processAppName == null || !processAppName.equals(context.packageName, ignoreCase = true)) {
            // 非主进程不进行初始化
            return
        }

        val options = EMOptions()

        // 设置是否自动接受好友邀请
        options.acceptInvitationAlways = false

        // 是否自动将消息附件上传到环信服务器，默认为True是使用环信服务器上传下载，如果设为 false，需要开发者自己处理附件消息的上传和下载
        options.autoTransferMessageAttachments = true

        // 设置是否自动下载附件类消息的缩略图等，默认为 true 这里和上边这个参数相关联
        options.autoDownloadThumbnail = true

        EaseIM.getInstance().init(context, options)
        // Runs only after EaseIM has been initialized with the options above.
        DataManager.setUserProvider()

        // 设置开启 debug 模式
        EMClient.getInstance().setDebugMode(true)
    }

    /**
     * Looks up the process name for the given process id.
     *
     * @param pID
     * @return Application's process name
     */
    private fun getAppName(context: Context, pID: Int): String? {
        var processName: String? = null
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        // Linear scan of the running processes: the first entry whose pid matches is returned, and
        // null is returned when none matches.
        val iterator = processes.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            try {
                if (info.pid == pID) {
                    processName = info.processName
                    return processName
                }
            } catch (e: Exception) {
            }

        }
        return processName
    }
}
