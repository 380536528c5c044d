/*
 * Binds each settings label to a row: title, info text, an optional icon, a warning line and a
 * switch. The cache size is got by calling back into SettingActivity on every bind, so
 * notifyDataSetChanged measures the directories again. Each optional view is set both visible and
 * hidden, because recycled rows keep their earlier state.
 */
package com.talbelix.music.ui.mine.setting

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible

import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R
import com.talbelix.music.base.Const

class SettingAdapter(
    private val activity: SettingActivity,
    data: MutableList<String>
) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_setting, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTitle, item)

        // Only three labels get info text; all others are set to an empty string so a recycled row
        // does not show stale text.
        holder.getView<TextView>(R.id.tvInfo).text = when (item) {
            "版本更新" -> "当前版本：${AppUtils.getAppVersionName()}"
            "清空缓存" -> activity.getCacheSize()
            "客服QQ" -> "123456789"
            else -> ""
        }

        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        if (item == "第三方账号绑定") {
            ivIcon.setImageResource(R.drawable.ic_wechat_circle)
            ivIcon.isVisible = true
        } else {
            ivIcon.isVisible = false
        }

        val tvInfoSmall = holder.getView<TextView>(R.id.tvInfoSmall)
        if (item == "注销账号") {
            tvInfoSmall.text = "注销后无法恢复，请谨慎操作"
            tvInfoSmall.isVisible = true
        } else {
            tvInfoSmall.isVisible = false
        }

        // The switch is visible only on the push row, but isChecked is set from Const.pushStatus
        // on every row, so it matches whenever that row is bound.
        holder.getView<SwitchCompat>(R.id.sw).apply {
            isVisible = item == "推送开关"
            isChecked = Const.pushStatus
        }
    }

}
