/*
 * Shows an MV's singers in a bottom popup, each row with a name, a follow toggle and a help
 * button. show builds the popup through XPopup, and onCreate then fills the list with a
 * BaseQuickAdapter over a copy of singers and wires the close view. A follow tap asks followUser
 * for the opposite state, and only on success flips the item's flag, restyles the button through
 * refreshFollowState and calls onFollowClick. Help taps pass the singer id to onHelpClick.
 */
package com.talbelix.music.ui.home.mv.detail

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.repo.followUser

/**
 * 关于歌手列表
 */
class MvSingerListDialog(
    context: Context,
    val singers: List<YjMv.YjMvSingerInfo>,
    val onHelpClick: (singerId: Int) -> Unit,
    val onFollowClick: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mv_singer_list
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 70% of screen height, truncated: a 2000 px screen gives 1400 px.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.adapter = object :
            BaseQuickAdapter<YjMv.YjMvSingerInfo, BaseViewHolder>(
                R.layout.item_mv_singer_list, singers.toMutableList()
            ) {
            override fun convert(holder: BaseViewHolder, item: YjMv.YjMvSingerInfo) {
                holder.setText(R.id.tvSingerName, item.yname)
                val btnFollow = holder.getView<MaterialButton>(R.id.btnFollow)
                // A singer whose id equals the signed-in user's id gets no follow button.
                btnFollow.isGone = item.id == UserManager.currentUser?.id
                refreshFollowState(btnFollow, item)
                btnFollow.clickAnim {
                    followUser((this@MvSingerListDialog),
                        item.id, !item.guanzhuCheck) {
                        // The callback flag reports success. On failure the item and the button
                        // stay as they were.
                        if (it) {
                            item.guanzhuCheck = !item.guanzhuCheck
                            refreshFollowState(btnFollow, item)
                            onFollowClick()
                        }
                    }
                }
                holder.getView<View>(R.id.btnHelp).clickAnim {
                    onHelpClick(item.id)
                }
            }
        }

        val tvClose = findViewById<View>(R.id.tvClose)
        tvClose.click {
            dismiss()
        }
    }

    /**
     * Both branches set the text, background and icon, so a recycled row never keeps the previous
     * singer's look.
     */
    private fun refreshFollowState(button: MaterialButton, singerInfo: YjMv.YjMvSingerInfo) {
        if (singerInfo.guanzhuCheck) {
            button.text = "已关注"
            button.setBackgroundResource(R.drawable.bg_singer_followed)
            button.icon = null
        } else {
            button.text = "关注"
            button.setBackgroundResource(R.drawable.bg_singer_not_follow)
            button.icon = ContextCompat.getDrawable(context, R.drawable.ic_add_white)
        }
    }

    companion object {
        fun show(
            context: Context,
            singers: List<YjMv.YjMvSingerInfo>,
            onHelpClick: (singerId: Int) -> Unit,
            onFollowClick: () -> Unit
        ) {
            // A back press or an outside touch closes the popup, and it is destroyed on dismiss,
            // so each call to show builds a new dialog.
            XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true).asCustom(
                    MvSingerListDialog(context, singers, onHelpClick, onFollowClick)
                )
                .show()
        }
    }
}
