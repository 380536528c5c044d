/*
 * Shows a settings list built from a string-array resource and dispatches each tap by the row's
 * label text to a screen, dialog, web page or view-model request. The view model reports back
 * through LiveData observed in observe(): these show the update dialog, and on successful logout
 * or account cancellation they clear the user state and return to the main screen. The activity
 * also measures cache size for the adapter. Clearing runs on an IO coroutine and returns to the
 * main thread to hide the loading indicator and run a callback. The push toggle flips a shared
 * Const flag and redraws the list so the adapter's switch follows it.
 */
package com.talbelix.music.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.UrlConst
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.databinding.ActivitySettingBinding
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.main.update.NewVersionDialog
import com.talbelix.music.ui.mine.setting.modify.ModifyUserInfoActivity
import com.talbelix.music.ui.mine.setting.password.ModifyPasswordActivity
import com.talbelix.music.util.IMHelper
import com.talbelix.music.view.dialog.CancellationAccountDialog
import com.talbelix.music.view.dialog.CancellationVerifyPhoneDialog
import com.talbelix.music.view.dialog.ChangePhoneDialog
import com.talbelix.music.view.dialog.Dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseVmActivity<SettingViewModel, ActivitySettingBinding>(), OnItemClickListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Row order follows R.array.setting, and labels must match the strings in onItemClick and
        // SettingAdapter exactly, because both dispatch on the text.
        val list = resources.getStringArray(R.array.setting).toMutableList()
        vb.recyclerView.apply {
            addDivider(25f, 25f)
            adapter = SettingAdapter(this@SettingActivity, list).apply {
                setOnItemClickListener(this@SettingActivity)
                // Only the customer-service QQ row handles a long press: it copies the number and
                // returns true to consume the event, while every other row returns false and
                // leaves it unconsumed.
                setOnItemLongClickListener { adapter, _, position ->
                    val item = adapter.getItem(position)
                    if (item == "客服QQ") {
                        ClipboardUtils.copyText("123456789")
                        "已复制到剪贴板".toastCenter()
                        true
                    } else {
                        false
                    }
                }
            }
        }

        vb.btnLogout.click {
            // The IM logout runs at once, but local user state is cleared only later, in the
            // logoutLiveData observer, and only when the server reports success.
            Dialog.showConfirmCancel(this, "退出登录", "确定退出登录？") {
                IMHelper.getInstance().logOut(true, null)
                viewModel.logout()
            }
        }
    }

    /**
     * Sums the byte lengths of the same three directories that clearCache deletes, and Formatter
     * turns the total into a localized size string such as "1.50 MB".
     */
    internal fun getCacheSize(): String {
        var cacheSize = 0L
        listOf(
            cacheDir,
            externalCacheDir,
            getExternalFilesDir("apk")
        ).forEach { path -> cacheSize += FileUtils.getLength(path) }
        return Formatter.formatFileSize(this, cacheSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Labels not listed here fall through and do nothing.
        when (adapter.getItem(position).toString()) {
            "隐私设置" -> PrivacySettingActivity.start(this)
            "第三方账号绑定" -> BindThirdActivity.start(this)
            "更换手机号" -> ChangePhoneDialog.show(this)
            "修改个人信息" -> ModifyUserInfoActivity.start(this)
            "修改密码" -> ModifyPasswordActivity.start(this)
            "免责声明" -> WebViewActivity.start(this, "https://app-host.example/share/mianzeshengming", "免责声明")
            "意见反馈" -> FeedbackActivity.start(this)
            "推送开关" -> {
                togglePushSettings()
            }
            "注销账号" -> {
                // This only requests the available balance; the cancellation dialogs open from the
                // availableMoneyLiveData observer.
                viewModel.getCancellationAccountAvailableMoney()
            }
            "清空缓存" -> {
                Dialog.show(this, "清空缓存", "您确定要清除\n所有缓存数据吗？", "取消", "清除") {
                    // The buttons are passed with cancel first and clear second, and only a
                    // callback value of 1 goes on to clearing.
                    if (it == 1) {
                        clearCache()
                    }
                }
            }
            "版本更新" -> viewModel.checkUpdate()
            "用户协议" -> WebViewActivity.start(this, "https://app-host.example/share/agreement", "用户协议")
            "联系客服" -> {
                WebViewActivity.start(this, UrlConst.URL_CONTACT_US)
            }
            "隐私政策" -> WebViewActivity.start(this, "https://app-host.example/share/privaci", "隐私政策")
        }
    }

    private fun togglePushSettings() {
        // SettingAdapter reads Const.pushStatus to set its switch, so notifyDataSetChanged rebinds
        // the rows to show the new value.
        val pushStatus = !Const.pushStatus
        Const.pushStatus = pushStatus
        if (pushStatus) {
            "已开启通知推送".toastCenter()
        } else {
            "已关闭通知推送".toastCenter()
        }
        vb.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun clearCache() {
        // Writes "0 B" straight into the info view of the row at position 5 instead of rebinding,
        // so this index must match the position of the cache row in R.array.setting.
        clearCache {
            "清理成功".toastCenter()
            ((vb.recyclerView.adapter as BaseQuickAdapter<*, *>).getViewByPosition(
                5,
                R.id.tvInfo
            ) as TextView).text = "0 B"
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCache(onCleared: () -> Unit) {
        // The loading indicator is shown on the main thread before the coroutine starts and is
        // dismissed in the Main block at its end.
        showLoading("正在清理缓存...")
        // Runs file, database and content-resolver work off the main thread; lifecycleScope
        // cancels it if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            listOf(
                cacheDir,
                externalCacheDir,
                getExternalFilesDir("apk"),
            ).forEach { it?.deleteRecursively() }
            deleteDatabase("webviewCache.db")
            deleteDatabase("webview.db")
            WebStorage.getInstance().deleteAllData()
            val cookieManager = CookieManager.getInstance()
            // The null callbacks mean the results are not reported; flush writes the removals to
            // storage.
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookies(null)
            cookieManager.flush()

            // MediaStore.Downloads exists only from API 29, so older devices rely on the directory
            // deletion above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //删除下载的apk  Android Q
                val cursor = contentResolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Downloads._ID),
                    MediaStore.Downloads.MIME_TYPE + "=?",
                    arrayOf("application/vnd.android.package-archive"),
                    null,
                )
                // A null cursor fails the == true test and an empty result makes moveToFirst
                // false, so neither case enters the loop.
                if (cursor?.moveToFirst() == true) {
                    do {
                        val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Downloads._ID))
                        // Wraps each delete so that one failing row does not abort the rest of the
                        // loop or the coroutine.
                        runCatching {
                            contentResolver.delete(
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                MediaStore.Downloads._ID + "=?",
                                arrayOf(id.toString()),
                            )
                        }
                    } while (cursor.moveToNext())
                }
                cursor?.close()
            }
            // UI calls must run on the main thread, so the loading dismissal and the callback are
            // switched back there.
            withContext(Dispatchers.Main) {
                dismissLoading()
                onCleared.invoke()
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel.versionLiveData.observe(this) {
            // A null value means the check found no newer version.
            if (it == null) {
                "当前已经是最新版本".toast()
            } else {
                NewVersionDialog.show(this, it)
            }
        }
        viewModel.logoutLiveData.observe(this) {
            it?.msg?.toast()
            if (it.isSuccess) {
                UserManager.logout()
                // The callback is empty, but the loading indicator is still shown while clearing
                // runs.
                clearCache {}
                MainActivity.start(this, 0)
            }
        }
        viewModel.cancellationAccountLiveData.observe(this) {
            it?.msg?.toast()
            if (it.isSuccess) {
                UserManager.logout()
                MainActivity.start(this)
            }
        }
        // Chain: balance dialog, then its confirm action opens phone verification, whose phone and
        // code go to cancellationAccount; that result arrives in cancellationAccountLiveData
        // above.
        viewModel.availableMoneyLiveData.observe(this) {
            CancellationAccountDialog.show(this, it) {
                CancellationVerifyPhoneDialog.show(this) { phone, code ->
                    viewModel.cancellationAccount(phone, code)
                }
            }
        }
    }
}
