/*
 * Shows a bottom sheet that lists a song's singers, each row with a follow toggle and a help
 * button, and opens a user's detail page when the row itself is tapped. The follow button asks
 * followUser for the opposite of the item's current guanzhuCheck state. Only when the callback
 * reports true does it flip that flag on the item, redraw the button through refreshFollowState
 * and notify the caller through onFollowClick. The popup is destroyed on dismiss, and its height
 * is capped at 70% of the screen.
 */
package com.talbelix.music.view.dialog

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.followUser

class FollowSingerListDialog(
    val activity: ComponentActivity,
    val singers: List<YjSongDetail.SingerInfo>,
    val onFollowClick: () -> Unit
) : BottomPopupView(activity) {

    companion object {
        /**
         * Builds a fresh dialog on each call, closable by the back key or an outside touch, and
         * destroyed when dismissed.
         */
        fun show(activity: ComponentActivity, singers: List<YjSongDetail.SingerInfo>, onFollowClick: () -> Unit) {
            XPopup.Builder(activity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(FollowSingerListDialog(activity, singers, onFollowClick))
                .show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_mv_singer_list

    override fun getMaxHeight(): Int {
        // For example, a 2000 px tall screen gives a maximum height of 1400 px.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter gets a new mutable list, but the SingerInfo objects in it are the caller's
        // own, so flipping guanzhuCheck below changes the caller's items too.
        val adapter = object : BaseQuickAdapter<YjSongDetail.SingerInfo, BaseViewHolder>(
            R.layout.item_follow_singer_list, singers.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: YjSongDetail.SingerInfo) {
                holder.setText(R.id.tvSingerName, item.nTypeName + "：" + item.userName)
                val btnFollow = holder.getView<MaterialButton>(R.id.btnFollow)
                refreshFollowState(btnFollow, item)
                btnFollow.clickAnim {
                    // The desired state is the inverse of the current flag. If the callback
                    // reports false, the flag and button stay as they were and onFollowClick is
                    // not called.
                    followUser(this@FollowSingerListDialog, item.userId, !item.guanzhuCheck) { followed ->
                        if(followed) {
                            item.guanzhuCheck = !item.guanzhuCheck
                            refreshFollowState(btnFollow, item)
                            onFollowClick()
                        }
                    }
                }

                holder.getView<View>(R.id.btnHelp).clickAnim {
                    // Fetches the user's details first and opens HelpAddDialog only on success; a
                    // failure shows a toast instead.
                    UserManager.getUserDetail(activity, item.userId){ result ->
                        if(result.isSuccess) {
                            val user = result.getOrThrow()
                            HelpAddDialog.show(activity, user)
                        } else {
                            "获取用户信息失败".toast()
                        }
                    }
                }
            }
        }
        // Uses the tapped item's userId and ntype to open that user's detail page.
        adapter.setOnItemClickListener { _, _, position: Int ->
            UserManager.toUserDetail(adapter.context, adapter.getItem(position).userId, adapter.getItem(position).ntype)
        }
        recyclerView.adapter = adapter

        findViewById<View>(R.id.tvClose).click {
            dismiss()
        }
    }

    /**
     * Each branch sets the text, background and icon together. Because holders are reused,
     * clearing the icon for a followed singer keeps an add icon from a previous row from
     * lingering.
     */
    private fun refreshFollowState(button: MaterialButton, singerInfo: YjSongDetail.SingerInfo) {
        if(singerInfo.guanzhuCheck) {
            button.text = "已关注"
            button.setBackgroundResource(R.drawable.bg_singer_followed)
            button.icon = null
        } else {
            button.text = "关注"
            button.setBackgroundResource(R.drawable.bg_singer_not_follow)
            button.icon = ContextCompat.getDrawable(context, R.drawable.ic_add_white)
        }
    }
}
