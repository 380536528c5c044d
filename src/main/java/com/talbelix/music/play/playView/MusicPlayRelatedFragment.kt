/*
 * Shows album, singer and chart details for the song in the play screen. There are two data paths.
 * observe() follows the player's current item and reloads the cover. initView() subscribes to the
 * host MusicPlayActivity's song detail, and refreshSongDetail() fills the text fields and builds
 * both lists from it. Inside the singer list, follow clicks go through followUser and then
 * refreshFollowState, and help clicks fetch the user detail before opening HelpAddDialog.
 */
package com.talbelix.music.play.playView

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.util.formatDateString
import com.talbelix.base.util.parseDateAuto
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.FragmentMusicPlayRelatedBinding
import com.talbelix.music.databinding.ItemMusicPlayRelatedSingerBinding
import com.talbelix.music.play.BaseMusicFragment
import com.talbelix.music.play.MusicUtils
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.dialog.HelpAddDialog

/**
 * 播放页相关信息Fragment（专辑、歌手、榜单）
 */
class MusicPlayRelatedFragment :
    BaseMusicFragment<MusicPlayViewModel, FragmentMusicPlayRelatedBinding>() {

    companion object {
        fun newInstance(): MusicPlayRelatedFragment = MusicPlayRelatedFragment()
    }

    override fun initData() {

    }

    override fun observe() {
        super.observe()
        // The fragment itself is the lifecycle owner here. Null items, and items that
        // MusicUtils.toSong cannot convert, are skipped, so the previous cover stays.
        playerViewModel.playingMusicItem.observe(this) {
            it ?: return@observe
            val song = MusicUtils.toSong(it) ?: return@observe
            refreshView(song)
        }
    }

    private fun refreshView(song: YjSong) {
        vb.ivCover.loadImage(this, ivModel = song.mimg)
    }

    override fun initView() {
        val activity = requireActivity()
        // When the host is any other activity, no detail observation is set up, and the title,
        // singers and ranks keep their layout defaults.
        if (activity !is MusicPlayActivity) return
        val viewModel = activity.viewModel
        // Observed with the fragment's view lifecycle as owner, so updates arrive only while
        // this fragment's view exists.
        viewModel.songDetailLiveData.observe(viewLifecycleOwner) {
            refreshSongDetail(it)
        }
    }

    /**
     * Every emission builds new adapters for both lists from copies of the detail's lists and
     * replaces the album click listener.
     */
    private fun refreshSongDetail(songDetail: YjSongDetail) {
        vb.tvSongTitle.text = songDetail.mname
        vb.tvAlbum.text = "专辑：《${songDetail.albumName}》"
        vb.tvPublishTime.text = "发行时间：${songDetail.ncreateTime}"

        // A user ntype of 2 shows the company display name. Any other value, or a null user, shows
        // the user's yname instead.
        val isPublisher = songDetail.zTuser?.ntype == 2
        if (isPublisher) {
            vb.tvPublisher.text = "发行：${songDetail.zTyqiye?.displayCompanyName.getNotNull()}"
        } else {
            vb.tvPublisher.text = "发行：${songDetail.zTuser?.yname.getNotNull()}"
        }
        vb.clAlbum.click {
            AlbumDetailActivity.start(requireContext(), songDetail.albumId)
        }
        vb.rvSingers.adapter =
            object : BaseQuickAdapter<YjSongDetail.SingerInfo, BaseDataBindingHolder<ItemMusicPlayRelatedSingerBinding>>(
                R.layout.item_music_play_related_singer, songDetail.singerInfo.toMutableList()
            ) {
                override fun convert(
                    holder: BaseDataBindingHolder<ItemMusicPlayRelatedSingerBinding>,
                    item: YjSongDetail.SingerInfo
                ) {
                    val dataBinding = holder.dataBinding ?: return
                    dataBinding.ivCover.loadImage(
                        this@MusicPlayRelatedFragment,
                        ivModel = item.userHead,
                        options = ImageOptions().apply {
                            centerCrop = true
                            placeholder = R.drawable.holder_head
                        }
                    )
                    dataBinding.ivCover.clickAnim {
                        UserManager.toUserDetail(requireContext(), item.userId, item.ntype)
                    }
                    dataBinding.nType.type = item.ntype
                    // userIdentity holds comma-separated codes. For example, "1,3" shows the Chang
                    // and Qu icons and hides Ci. A null value gives an empty list and hides all
                    // three. Each icon is shown only when its code is exactly one of the split
                    // elements.
                    val identities = item.userIdentity?.split(",") ?: emptyList<String>()

                    dataBinding.ivIdentityChang.isVisible = identities.contains("1")
                    dataBinding.ivIdentityCi.isVisible = identities.contains("2")
                    dataBinding.ivIdentityQu.isVisible = identities.contains("3")
                    // A null or blank level hides the label. A level of "5" is shown as "Lv.5".
                    if (item.userLevel.isNullOrBlank()) {
                        dataBinding.tvLevel.isGone = true
                    } else {
                        dataBinding.tvLevel.isVisible = true
                        dataBinding.tvLevel.text = "Lv.${item.userLevel}"
                    }

                    // Hidden on the current user's own card. When currentUser is null, userId is
                    // compared against null.
                    dataBinding.btnFollow.isVisible =
                        item.userId != UserManager.currentUser?.id
                    // The requested state is the opposite of guanzhuCheck. The local flag flips,
                    // and the button is redrawn, only after the callback reports success. Because
                    // item is the adapter's own object, the flipped flag survives rebinding, and a
                    // failure leaves both unchanged.
                    dataBinding.btnFollow.click {
                        val follow = !item.guanzhuCheck
                        this@MusicPlayRelatedFragment.followUser(item.userId, follow) { success ->
                            if (success) {
                                item.guanzhuCheck = !item.guanzhuCheck
                                refreshFollowState(dataBinding.btnFollow, item)
                            }
                        }
                    }
                    // The user detail is fetched again on every click. Success opens the help
                    // dialog with that result, and failure shows a toast.
                    dataBinding.btnHelp.click {
                        val activity = this@MusicPlayRelatedFragment.requireActivity()
                        UserManager.getUserDetail(
                            activity, item.userId
                        ) {
                            if (it.isSuccess) {
                                HelpAddDialog.show(
                                    this@MusicPlayRelatedFragment.requireActivity(),
                                    it.getOrThrow()
                                )
                            } else {
                                "获取用户信息失败".toast()
                            }
                        }
                    }
                    // Runs on every bind because holders are reused, so a recycled button never
                    // keeps another singer's follow state.
                    refreshFollowState(dataBinding.btnFollow, item)
                    dataBinding.tvBrief.setFullString(item.jianjie)
                    dataBinding.tvName.text = item.userName
                    dataBinding.tvAlbumCount.text = Utils.getFormatRead(item.albumCount)
                    dataBinding.tvStarCount.text = Utils.getFormatRead(item.fs)
                    dataBinding.tvMusicCoinCount.text = Utils.getFormatRead(item.gsye)
                }
            }

        vb.rvRank.adapter =
            object : BaseQuickAdapter<YjSongDetail.ZTmusicDetailIBangdanVo, BaseViewHolder>(
                R.layout.item_music_play_related_rank,
                songDetail.zTmusicDetailIBangdanVos.toMutableList()
            ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: YjSongDetail.ZTmusicDetailIBangdanVo
                ) {
                    // The date string is parsed and then reformatted. A null time passes null
                    // through the chain to setText.
                    holder.setText(R.id.tvRankName, item.bangName)
                        .setText(R.id.rvRank, item.mingci)
                        .setText(R.id.tvDate, item.time?.parseDateAuto()?.formatDateString())
                }
            }
        vb.rvRank.addDivider(
            color = Color.parseColor("#66FFFFFF")
        )
    }

    /**
     * Only guanzhuCheck decides the look. Followed shows "已关注" with the followed background and no
     * icon. Not followed shows "关注" with the unfollowed background and the white add icon.
     */
    fun refreshFollowState(
        button: MaterialButton, singerInfo: YjSongDetail.SingerInfo
    ) {
        if (singerInfo.guanzhuCheck) {
            button.text = "已关注"
            button.setBackgroundResource(R.drawable.bg_singer_followed)
            button.icon = null
        } else {
            button.text = "关注"
            button.setBackgroundResource(R.drawable.bg_singer_not_follow)
            button.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white)
        }
    }
}
