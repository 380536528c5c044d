/*
 * Home tab fragment that shows a banner carousel, a scrolling row of musicians with follow
 * buttons, a grid of hot albums, and a panel that shows either musician-application entries or
 * upload and play-statistics entries, plus refuel balance and the most recent refuel song.
 * initView wires the views and adapters once, initData asks the shared viewModel to load, and
 * observe copies each LiveData emission into the adapters and panel text. refresh reruns initData
 * and initApply, so the panel follows the current user's nType. Every view is reached through the
 * base binding vb or through extra bindings made over the same root view.
 */
package com.talbelix.music.ui.home.tab.musician

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.ui.home.tab.BaseHomeFragment
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.getPrimaryColor
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.FragmentHomeMusicianAlbumBinding
import com.talbelix.music.databinding.FragmentHomeMusicianBinding
import com.talbelix.music.databinding.FragmentHomeMusicianTreasureBinding
import com.talbelix.music.databinding.FragmentHomeRecommendBannerBinding
import com.talbelix.music.ui.home.album.list.AlbumListActivity
import com.talbelix.music.ui.home.apply.ApplyCorMusicianActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianTypeActivity
import com.talbelix.music.ui.home.musician.list.MusicianListActivity
import com.talbelix.music.ui.home.refuel.bill.RefuelBillActivity
import com.talbelix.music.ui.home.refuel.chooseSong.RefuelChooseSongActivity
import com.talbelix.music.ui.home.refuel.list.RefuelListActivity
import com.talbelix.music.ui.home.tab.musician.adapter.MusicianTreasureAdapter
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.mine.data.MyMusicDataWebActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewAlbumActivity
import com.talbelix.music.ui.mine.publish.new_.PublishSelectAlbumActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.HorizontalScrollBarDecoration
import com.talbelix.music.view.common.adapter.AlbumAdapter
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.RefuelRulesDialog
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
class HomeMusicianFragment :
    Hilt_HomeMusicianFragment() {

    /**
     * These bindings call bind on vb.root, so they find their views inside the fragment's own
     * layout rather than inflating new ones. Being lazy, each is built on first use in initView,
     * after vb exists.
     */
    private val vbBanner by lazy { FragmentHomeRecommendBannerBinding.bind(vb.root) }
    private val vbApply by lazy { vb.viewApply }
    private val vbTreasure by lazy { FragmentHomeMusicianTreasureBinding.bind(vb.root) }
    private val vbAlbum by lazy { FragmentHomeMusicianAlbumBinding.bind(vb.root) }

    /**
     * The explicit generic type lets setAdapter take the BannerAdapter below. observe reaches the
     * same id through vbBanner.banner.
     */
    private val banner by lazy {
        vb.root.findViewById<Banner<YjBanner, BannerAdapter<YjBanner, BaseViewHolder>>>(R.id.banner)
    }

    private val treasureAdapter by lazy { MusicianTreasureAdapter() }
    private val albumAdapter by lazy { AlbumAdapter() }

    /**
     * initApply runs last here, and refresh calls it again on its own, separately from the other
     * sections.
     */
    override fun initView() {
        super.initView()
        initBanner()
        initMusicianTreasure()
        initHotAlbums()
        initApply()
    }

    /**
     * Loading is shown before the request and dismissed on both success and failure. onSuccess
     * runs only on success and only for the null or "A1" step.
     */
    private fun checkCurrentStep(onSuccess: () -> Unit) {
        lifecycleScope.launch {
            showLoading()
            runCatching { MineRepo.getCurrentStep() }
                .onSuccess {
                    dismissLoading()
                    when {
                        // verify is checked first, so a verified user gets this dialog even when
                        // step is null.
                        it.verify -> Dialog.showConfirm(requireContext(), "您已经是音乐人，请勿重复申请")
                        // A null or "A1" step means no application is in progress, which is the only
                        // case where a new application may start.
                        it.step == null || it.step == "A1" -> onSuccess()
                        else -> Dialog.showConfirm(requireContext(), "您已在申请中，请去个人中心继续完善")
                    }
                }
                .onFailure {
                    dismissLoading()
                    // On failure the error is formatted and toasted, and onSuccess is not called.
                    it.format().toast()
                }
        }
    }

    private fun initApply() {
        // With no current user, nType counts as 0, so the apply entries are shown.
        val user = UserManager.getCurrentUser()
        // nType 0 shows the apply entries, any other type the upload entries
        if ((user?.nType ?: 0) == 0) {
            vb.viewApply.clApply.isVisible = true
            vb.viewApply.clUpload.isVisible = false
            vbApply.ivApplyCorporateMusician.setOnClickListener {
                // Both apply buttons go through checkCurrentStep, so the application screens open
                // only when no application is in progress.
                checkCurrentStep {
                    ApplyCorMusicianActivity.start(requireContext(), 1)
                }
            }
            vbApply.ivApplyIndividualMusician.setOnClickListener {
                checkCurrentStep {
                    ApplyPersonMusicianTypeActivity.start(requireContext())
                }
            }
        } else {
            vb.viewApply.clApply.isVisible = false
            vb.viewApply.clUpload.isVisible = true
            vb.viewApply.clMusicData.click {
                MyMusicDataWebActivity.start(requireContext())
            }
            vb.viewApply.ivUploadExistAlbum.clickAnim {
                PublishSelectAlbumActivity.start(requireContext())
            }
            vb.viewApply.ivNewAlbum.clickAnim {
                PublishNewAlbumActivity.start(requireContext())
            }
        }

        // This button and the next two need a login. Without one they show a toast and open
        // LoginActivity instead of the target screen.
        vb.viewApply.btnRefuelMore.click {
            if (UserManager.isLogin()) {
                RefuelChooseSongActivity.start(requireContext())
            } else {
                "请先登录".toastCenter()
                LoginActivity.start(requireActivity())
            }
        }
        vb.viewApply.clRecentRefuelSong.click {
            if (UserManager.isLogin()) {
                RefuelListActivity.start(requireContext())
            } else {
                "请先登录".toastCenter()
                LoginActivity.start(requireActivity())
            }
        }
        vb.viewApply.tvBillDetail.click {
            if (UserManager.isLogin()) {
                RefuelBillActivity.start(requireContext())
            } else {
                "请先登录".toastCenter()
                LoginActivity.start(requireActivity())
            }
        }
        // The rules dialog needs no login.
        vb.viewApply.btnGasStationCenter.click {
            RefuelRulesDialog.show(requireContext())
        }

        // The refuel-center request goes through repeatOnResume rather than being issued once. Its
        // results arrive through the refuel LiveData handled in observe.
        repeatOnResume { viewModel.requestRefuelCenterData() }
    }

    private fun initBanner() {
        // The adapter starts with no items. Pages appear when observe passes zTbanners to
        // setDatas.
        banner.setAdapter(object : BannerAdapter<YjBanner, BaseViewHolder>(emptyList()) {
            override fun onBindView(
                holder: BaseViewHolder?,
                data: YjBanner?,
                position: Int,
                size: Int
            ) {
                (holder?.itemView as? ImageView)?.loadImage(context = context, url = data?.bimg)
                // The listener is set again on each bind so it captures this page's data. A null
                // or blank burl makes the tap do nothing.
                holder?.itemView?.click {
                    data?.burl?.takeIf { it.isNotBlank() }?.let {
                        WebViewActivity.start(requireContext(), it)
                    }
                }
            }

            // Each page is a full-size, center-cropped ImageView built in code, with no layout to
            // inflate.
            override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(
                    ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                )
            }
        })
        // Radius 0 and a 4dp width and height in both states give square dots. The selected dot
        // differs only in color: the theme's colorPrimary instead of grey.
        banner.setIndicator(vbBanner.indicator, false)
        banner.setIndicatorRadius(0)
        banner.setIndicatorNormalWidth(ConvertUtils.dp2px(4f))
        banner.setIndicatorHeight(ConvertUtils.dp2px(4f))
        banner.setIndicatorSelectedWidth(ConvertUtils.dp2px(4f))
        banner.setIndicatorSelectedColor(
            requireContext().getPrimaryColor(android.R.attr.colorPrimary)
        )
        banner.setIndicatorNormalColor(Color.parseColor("#D1D1D1"))
        // The indicator is redrawn so the new sizes and colors show at once.
        vbBanner.indicator.invalidate()
    }

    private fun initMusicianTreasure() {
        vbTreasure.rvTreasureMusician.addItemDecoration(HorizontalScrollBarDecoration())
        vbTreasure.rvTreasureMusician.adapter = treasureAdapter
        // A cover tap opens that singer's detail page. A follow tap toggles the follow state for
        // logged-in users.
        treasureAdapter.setOnItemChildClickListener { _, view, position ->
            val item = treasureAdapter.getItem(position)
            when (view.id) {
                R.id.ivCover -> UserManager.toSingerDetail(requireContext(), item.uid)
                R.id.btnFollow -> {
                    if (UserManager.isLogin()) {
                        // The requested state is the opposite of the current flag, and the flag
                        // flips only when the callback reports true. For example, guanzhuCheck
                        // false sends true, and on success becomes true. The empty payload asks
                        // for a partial rebind of that one item.
                        followUser(item.uid, !item.guanzhuCheck) {
                            if (it) {
                                item.guanzhuCheck = !item.guanzhuCheck
                                treasureAdapter.notifyItemChanged(position, "")
                            }
                        }
                    } else {
                        "请先登录".toastCenter()
                        LoginActivity.start(requireContext())
                    }
                }
            }
        }
        vbTreasure.btnMusicianMore.clickAnim {
            MusicianListActivity.start(requireContext())
        }
    }

    private fun initHotAlbums() {
        vbAlbum.rvAlbum.adapter = albumAdapter
        vbAlbum.btnMore.clickAnim {
            AlbumListActivity.start(requireContext())
        }
    }

    /**
     * refresh also calls this to reload all of the tab's data.
     */
    override fun initData() {
        viewModel.update(context = requireContext())
    }

    override fun observe() {
        // Each emission replaces the banner pages and both lists entirely.
        viewModel.homeMusicianLiveData.observe(this) {
            vbBanner.banner.setDatas(it.zTbanners)
            treasureAdapter.setList(it.bangzangSinger)
            albumAdapter.setList(it.hotSingerAlbum)
        }

        // dialogStatus drives the refresh indicator.
        viewModel.dialogStatus.observe(this) {
            setRefreshing(it)
        }

        viewModel.myMusicDataLiveData.observe(this) {
            // The four totals pass through Utils.getFormatRead, while the daily changes below are
            // shown raw.
            vb.viewApply.tvPlayCount.text = Utils.getFormatRead(it.bfTotal)
            vb.viewApply.tvCommentCount.text = Utils.getFormatRead(it.plTotal)
            vb.viewApply.tvStarCount.text = Utils.getFormatRead(it.fsTotal)
            vb.viewApply.tvLikeCount.text = Utils.getFormatRead(it.scTotal)
            // Values of zero or more get a leading plus, and negatives keep their own minus: 5
            // shows "+5", 0 shows "+0", -3 shows "-3".
            vb.viewApply.tvRaisePlayCount.text = if (it.yeBf >= 0) "+${it.yeBf}" else "${it.yeBf}"
            vb.viewApply.tvRaiseCommentCount.text = if (it.yePl >= 0) "+${it.yePl}" else "${it.yePl}"
            vb.viewApply.tvRaiseStarCount.text = if (it.yeFs >= 0) "+${it.yeFs}" else "${it.yeFs}"
            vb.viewApply.tvRaiseLikeCount.text = if (it.yeSc >= 0) "+${it.yeSc}" else "${it.yeSc}"
        }

        viewModel.myRefuelCoinRemainingLiveData.observe(this) {
            vb.viewApply.tvBalance.text = Utils.getFormatRead(it)
        }

        viewModel.recentRefuelSongLiveData.observe(this) {
            // A null song hides the whole recent-song card.
            if (it == null) {
                vb.viewApply.clRecentRefuelSong.isVisible = false
            } else {
                vb.viewApply.clRecentRefuelSong.isVisible = true
                vb.viewApply.ivCover.loadImage(fragment = this, url = it.mimg)
                vb.viewApply.tvSongTitle.text = it.mname
                vb.viewApply.tvSingerName.text = "歌手名称：${it.singer}"
                // toInt drops any fraction, so an lmoney of 12.9 shows "12个".
                vb.viewApply.tvAmount.text = "${it.lmoney.toInt()}个"
                vb.viewApply.tvSongPlayCount.text = "${it.bfcount}"
                vb.viewApply.tvSongCommentCount.text = "${it.plcount}"
                vb.viewApply.tvSongDownloadCount.text = "${it.xzcount}"
                vb.viewApply.tvSongLikeCount.text = "${it.sccount}"
            }

        }
    }

    /**
     * Rerunning initApply lets the panel switch between apply and upload entries when the user's
     * nType has changed since the view was set up.
     */
    override fun refresh() {
        initData()
        initApply()
    }

    companion object {
        /**
         * The fragment is created with no arguments; everything it shows comes from the viewModel
         * and UserManager.
         */
        fun newInstance(): HomeMusicianFragment {
            return HomeMusicianFragment()
        }
    }
}
