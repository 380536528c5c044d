/*
 * Shows a centered daily sign-in popup. On creation it fetches the user's sign info, stores it in
 * signInfo and draws a row of seven day slots from it. Signing in and resigning a missed day both
 * post to the server inside the activity's lifecycleScope. On success each of them calls
 * requestSignInfo again, so the button and the slots are redrawn from fresh server data. sign only
 * works after that first fetch has filled signInfo, and the companion show is the way to open the
 * popup.
 */
package com.talbelix.music.view.dialog

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.LoadingUtils
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSignInfo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MineApi
import kotlinx.coroutines.launch

/**
 * Coroutines run in the host activity's lifecycleScope rather than in one tied to the popup, so
 * closing the popup does not cancel a request that is still running.
 */
class SignDialog(val activity: ComponentActivity) : CenterPopupView(activity) {
    override fun onCreate() {
        super.onCreate()

        // First load; refreshUi draws nothing until this request has stored signInfo.
        requestSignInfo();

        findViewById<TextView>(R.id.tvSign).clickAnim {
            // 签到
            sign()
        }
        findViewById<View>(R.id.ivClose).clickAnim {
            dismiss()
        }

    }

    /**
     * Stays null until getMySignInfo succeeds; while it is null, sign shows a toast instead of
     * posting and refreshUi returns early.
     */
    private var signInfo: YjSignInfo? = null
    private fun sign() {
        if (signInfo == null) {
            toast("未获取到签到信息, 请刷新重试")
            return
        }
        // runCatching sends both thrown network errors and the ApiException raised for a failed
        // result to onFailure.
        activity.lifecycleScope.launch {
            runCatching {
                LoadingUtils.showLoading(activity)

                val result = HttpClient.retrofit.create(MineApi::class.java).doSign()
                if (result.isFail()) throw ApiException(result)
                result

            }.onSuccess {
                // Reloads sign info so the button and the slots show today as signed, and asks
                // UserManager to refresh the user's data.
                requestSignInfo();
                UserManager.refreshUseInfo()

            }.onFailure {

                LoadingUtils.dismissLoading()
            }
        }
    }

    /**
     * Called only from a day's resign button after the user confirms; it sends innerDay.day, and a
     * failure is shown in a confirm dialog titled 补签 (resign).
     */
    fun resign(innerDay: YjSignInfo.InnerDay) {
        activity.lifecycleScope.launch {
            runCatching {
                LoadingUtils.showLoading(activity)

                val result = HttpClient.retrofit.create(MineApi::class.java).resign(innerDay.day)
                if (result.isFail()) throw ApiException(result)
                result

            }.onSuccess {
                requestSignInfo();

            }.onFailure {

                LoadingUtils.dismissLoading()
                Dialog.showConfirm(context, "补签", it.format())
            }
        }
    }

    private fun requestSignInfo() {
        // Loading is shown before the coroutine starts, and both result branches dismiss it.
        LoadingUtils.showLoading(activity)

        activity.lifecycleScope.launch {
            runCatching {

                val result = HttpClient.retrofit.create(MineApi::class.java).getMySignInfo()
                if (result.isFail()) throw ApiException(result)
                result.data.requireNotNull()

            }.onSuccess {
                signInfo = it
                LoadingUtils.dismissLoading()
                refreshUi();
            }.onFailure {

                LoadingUtils.dismissLoading()
                toast(it.format())
            }
        }
    }

    private fun refreshUi() {
        // The local copy shadows the property, so the rest of the method works on one non-null
        // snapshot.
        val signInfo = signInfo ?: return

        // 签到

        val tvSign = findViewById<TextView>(R.id.tvSign)

        // When todaySinginCheck is true, the button is disabled and reads 今日已签到 (signed today);
        // when it is false, it is enabled and reads 点击签到 (tap to sign in).
        if (signInfo.todaySinginCheck) {
            tvSign.isEnabled = false
            tvSign.setTextColor(Color.parseColor("#A9A9A9"))

        } else {
            tvSign.isEnabled = true
        }

        tvSign.text = if (signInfo.todaySinginCheck) "今日已签到" else "点击签到"
        // For example, continuityCount 3 shows 已连续签到3天, meaning three days signed in a row.
        findViewById<TextView>(R.id.tvSignTitle).text = "已连续签到${signInfo.continuityCount}天"

        // The four lists are parallel: position i in each list belongs to day i+1. innerDay must
        // not have more than seven entries, or the indexing throws.
        val ivDaySignList = listOf<ImageView>(
            findViewById<ImageView>(R.id.ivDaySign1),
            findViewById<ImageView>(R.id.ivDaySign2),
            findViewById<ImageView>(R.id.ivDaySign3),
            findViewById<ImageView>(R.id.ivDaySign4),
            findViewById<ImageView>(R.id.ivDaySign5),
            findViewById<ImageView>(R.id.ivDaySign6),
            findViewById<ImageView>(R.id.ivDaySign7),
        )
        val tvList = listOf<TextView>(
            findViewById<TextView>(R.id.tvDay1),
            findViewById<TextView>(R.id.tvDay2),
            findViewById<TextView>(R.id.tvDay3),
            findViewById<TextView>(R.id.tvDay4),
            findViewById<TextView>(R.id.tvDay5),
            findViewById<TextView>(R.id.tvDay6),
            findViewById<TextView>(R.id.tvDay7),
        )
        val tvCoinCountList = listOf<TextView>(
            findViewById<TextView>(R.id.tvCoinCount1),
            findViewById<TextView>(R.id.tvCoinCount2),
            findViewById<TextView>(R.id.tvCoinCount3),
            findViewById<TextView>(R.id.tvCoinCount4),
            findViewById<TextView>(R.id.tvCoinCount5),
            findViewById<TextView>(R.id.tvCoinCount6),
            findViewById<TextView>(R.id.tvCoinCount7),
        )
        val resignBtns = listOf<View>(
            findViewById<View>(R.id.ivResign1),
            findViewById<View>(R.id.ivResign2),
            findViewById<View>(R.id.ivResign3),
            findViewById<View>(R.id.ivResign4),
            findViewById<View>(R.id.ivResign5),
            findViewById<View>(R.id.ivResign6),
            findViewById<View>(R.id.ivResign7),
        )

        // Only the last entry gets the large drawable; with seven entries, index 6 is large and
        // indexes 0–5 are small. A signState of 1 selects the signed images and colours.
        signInfo.innerDay.forEachIndexed { index, innerDay ->

            if (index == signInfo.innerDay.size - 1) {
                // 第七日

                ivDaySignList[index].setImageResource(if (innerDay.signState == 1) R.drawable.iv_sign_big else R.drawable.iv_not_sign_big)
            } else {

                ivDaySignList[index].setImageResource(if (innerDay.signState == 1) R.drawable.iv_signed else R.drawable.iv_not_sign)
            }

            tvList[index].text = innerDay.dayTitle
            // The ye value is shown as-is as the slot's coin text.
            tvCoinCountList[index].text = innerDay.ye
            tvCoinCountList[index].setTextColor(
                if (innerDay.signState == 1) {
                    Color.parseColor("#ff189f85")
                } else {
                    Color.parseColor("#75515151")
                }
            )
            tvList[index].setTextColor(
                if (innerDay.signState == 1) {
                    Color.parseColor("#189F85")
                } else {
                    Color.parseColor("#5B5B5B")
                }
            )

            // 补签
            resignBtns[index].visibility = if (innerDay.signState == 3) View.VISIBLE else View.GONE

            // The resign button is visible only for signState 3. Its handler is set again on every
            // refresh, captures this slot's innerDay, and asks for confirmation that the resign
            // costs three music coins.
            resignBtns[index].clickAnim {
                Dialog.showConfirmCancel(
                    context,
                    "补签",
                    "补签需要花费3个音乐币"
                ) {
                    resign(innerDay)
                }
            }
        }
    }

    /**
     * Layout inflated by the XPopup base class; every view id looked up above must exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sign;
    }

    companion object {
        /**
         * Each call creates a new SignDialog that is destroyed on dismiss, so every opening
         * fetches the info again in onCreate. The popup closes on an outside touch or the back
         * button.
         */
        fun show(activity: ComponentActivity) {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(SignDialog(activity))
                .show()
        }
    }
}
