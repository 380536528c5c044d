/*
 * Shows a bottom popup where the user spends music coins to help either a song or a musician,
 * picking one of the help goods from a paged banner. The companion show functions build the popup,
 * and onCreate fills in the header for whichever of song or user was passed, then loads the goods
 * and the coin balance on the activity's lifecycle scope. Choosing a good asks for confirmation,
 * and doZhuli then sends the song or singer request. On success it refreshes the balance and shows
 * a success dialog, and a shortage of coins leads to a prompt to open ChargeActivity.
 */
package com.talbelix.music.view.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.Event
import com.talbelix.base.util.EventBusUtil
import com.talbelix.base.util.getPrimaryColor
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.UserInfoChangedEvent
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YjHelpItem
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.SingerRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.ViewHelpPageTypeMusicianBinding
import com.talbelix.music.databinding.ViewHelpPageTypeSongBinding
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.mine.charge.ChargeActivity
import com.talbelix.music.ui.mine.help.detail.HelpDetailActivity
import com.talbelix.music.util.Utils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Exactly one of song or user is expected to be set: song selects the song header and SongRepo,
 * user selects the musician header and SingerRepo, and if both are null no header is added and
 * doZhuli fails with its own exception.
 */
class HelpAddDialog(
    val activity: ComponentActivity,
    val song: YjSong? = null,
    val user: UserDetail? = null,
    val onSuccess: (() -> Unit)? = null
) : BottomPopupView(activity) {

    companion object {
        /**
         * 助力歌曲
         */
        fun show(activity: ComponentActivity, song: YjSong, onSuccess: (() -> Unit)? = null) {
            // isDestroyOnDismiss(true) means each call builds a fresh dialog, so the follow state
            // and banner are set up again every time it opens.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(HelpAddDialog(activity, song = song, onSuccess = onSuccess))
                .show()
        }

        /**
         * 助力歌手
         */
        fun show(activity: ComponentActivity, user: UserDetail) {
            // This overload passes no onSuccess, so a successful musician help only runs the
            // UserManager refresh and the event send in doZhuli.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(HelpAddDialog(activity, user = user))
                .show()
        }
    }

    /**
     * Stays null until initBanner runs after the goods request succeeds, which is why every use
     * goes through a safe call.
     */
    private var banner: Banner<BannerDataWrapper, BannerAdapter<BannerDataWrapper, BaseViewHolder>>? =
        null

    override fun onCreate() {
        // initView runs first so the header and close/charge buttons work while the goods request
        // in initData is still pending.
        initView()
        initData()
    }

    private fun initData() {
        activity.lifecycleScope.launch {
            runCatching {
                MineRepo.getAllHelpGoods()
            }.onSuccess {
                initBanner(it)
            }.onFailure {
                toast(it.format())
            }
            // Runs after either outcome of the goods request, so the balance is fetched even when
            // the banner could not be built.
            refreshMyMusicCoin()
        }

    }

    /**
     * A failed balance request is dropped silently and the text keeps its previous value. This is
     * also called after a successful help so the shown balance reflects the coins just spent.
     */
    private suspend fun refreshMyMusicCoin() {
        runCatching {
            MineRepo.getMyMusicCoin()
        }.onSuccess {
            findViewById<TextView>(R.id.tvMyMusicCoin)?.text = it.toString()
        }
    }

    private fun initView() {
        click(findViewById(R.id.tvClose)) {
            dismiss()
        }

        click(findViewById(R.id.btnCharge)) {
            ChargeActivity.start(context)
            dismiss()
        }

        val llHelpContent = findViewById<LinearLayout>(R.id.llHelpContent)

        if (this.song != null) {
            val binding =
                ViewHelpPageTypeSongBinding.inflate(LayoutInflater.from(context), llHelpContent, false)
            loadImage(binding.ivCover, context, this.song.mimg) {
                error = R.drawable.holder_image_load_fail_square
            }
            binding.tvSongTitle.text = this.song.mname
            binding.tvSingerName.text = this.song.displaySinger
            // The album name is wrapped in Chinese title brackets, so a null albumName would show
            // as the text null inside them.
            binding.tvAlbumName.text = "《${this.song.albumName}》"
            llHelpContent.addView(binding.root)

            findViewById<View>(R.id.tvHelpDetail).clickAnim {
                HelpDetailActivity.start(context, this.song)
            }
        } else if (this.user != null) {
            val binding = ViewHelpPageTypeMusicianBinding.inflate(
                LayoutInflater.from(context),
                llHelpContent,
                false
            )
            // 自己不显示关注按钮
            if (this.user.id == UserManager.currentUser?.id) {
                binding.btnFollow.visibility = View.GONE
            } else {
                // 关注
                refreshFollowState(binding.btnFollow, this.user.guanzhuCheck)
                click(binding.btnFollow) {
                    if (UserManager.isLogin()) {
                        // The requested state is the opposite of the current guanzhuCheck, and the
                        // local flag and button are flipped only when the callback reports true,
                        // so a failed request leaves the UI unchanged.
                        followUser(this, this.user.id, !this.user.guanzhuCheck) {
                            if (it) {
                                this.user.guanzhuCheck = !this.user.guanzhuCheck
                                refreshFollowState(binding.btnFollow, this.user.guanzhuCheck)
                                // 刷新界面
                                UserManager.getUserDetail(activity, this.user.id) { result ->
                                    result.onSuccess { user ->
                                        binding.tvStarCount.text = user?.fs?.toString().getNotNull()
                                        EventBus.getDefault().post(UserInfoChangedEvent(user))
                                    }
                                }
                            }
                        }
                    } else {
                        // Guests get a centered prompt and are sent to LoginActivity instead of
                        // triggering a follow request.
                        toastCenter("请先登录")
                        LoginActivity.start(context)
                    }
                }
            }
            binding.nType.setType(this.user.nType)
            binding.tvSongCount.text = Utils.getFormatRead(this.user.songCount)
            binding.tvAlbumCount.text = Utils.getFormatRead(this.user.albumCount)
            binding.tvStarCount.text = Utils.getFormatRead(this.user.fs)
            loadImage(binding.ivHead, context, this.user.uimg) {
                error = R.drawable.holder_head
            }
            binding.tvMusicianName.text = user.yname
            llHelpContent.addView(binding.root)

            findViewById<View>(R.id.tvHelpDetail).clickAnim {
                HelpDetailActivity.start(context, this.user)
            }
        }
    }

    /**
     * Holds one banner page's items so the banner adapter can treat a page as a single data item.
     */
    data class BannerDataWrapper(val items: List<YjHelpItem>)

    /**
     * Followed shows a followed background with no icon, and not followed shows an add icon, so
     * both branches must set all three properties to undo the other state.
     */
    private fun refreshFollowState(btnFollow: MaterialButton, followState: Boolean) {
        if (followState) {
            btnFollow.text = "已关注"
            btnFollow.setBackgroundResource(R.drawable.bg_singer_followed)
            btnFollow.icon = null
        } else {
            btnFollow.text = "关注"
            btnFollow.setBackgroundResource(R.drawable.bg_singer_not_follow)
            btnFollow.icon = ContextCompat.getDrawable(context, R.drawable.ic_add_white)
        }
    }

    private fun initBanner(helpItems: List<YjHelpItem>) {
        // 每页最多 8 个助力项
        val bannerData = ArrayList<BannerDataWrapper>()
        // Splits the goods into pages of up to eight, e.g. 20 items give pages starting at 0, 8
        // and 16 with 8, 8 and 4 items, where getOrNull stops the last page at the list end. An
        // empty list produces no pages.
        for (i in helpItems.indices step 8) {
            val nowCount = ArrayList<YjHelpItem>()
            for (j in i until i + 8) {
                val helpItem = helpItems.getOrNull(j)
                if (helpItem != null) {
                    nowCount.add(helpItem)
                }
            }
            bannerData.add(BannerDataWrapper(nowCount))
        }
        banner = findViewById(R.id.banner)
        // Each banner page is itself a RecyclerView with its own BaseQuickAdapter, so item
        // positions below are relative to that page only.
        banner?.setAdapter(object : BannerAdapter<BannerDataWrapper, BaseViewHolder>(bannerData) {

            override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_help_page, parent, false)
                )
            }

            override fun onBindView(
                holder: BaseViewHolder?,
                data: BannerDataWrapper?,
                position: Int,
                size: Int
            ) {
                // Relies on the root of view_help_page being a RecyclerView, since the cast throws
                // for any other view.
                val recyclerView = holder?.itemView as RecyclerView
                val items = data?.items?.toMutableList() ?: mutableListOf()
                recyclerView.adapter =
                    object : BaseQuickAdapter<YjHelpItem, BaseViewHolder>(
                        R.layout.item_help_page,
                        items
                    ) {
                        override fun convert(holder: BaseViewHolder, item: YjHelpItem) {
                            loadImage(holder.getView(R.id.ivCover), context, item.limg) {
                                centerCrop = true
                                error = R.drawable.holder_image_load_fail_square
                            }
                            holder.getView<TextView>(R.id.tvName).text = item.lname
                            holder.getView<TextView>(R.id.tvMusicCoin).text =
                                "${item.lprice}个音乐币"
                        }
                    }.apply {
                        // position2 indexes this page's list, so getItem returns the tapped good
                        // directly without any page offset.
                        setOnItemClickListener { _, _, position2 ->
                            val item = getItem(position2)
                            Dialog.showConfirmCancel(
                                context,
                                "确定助力一个${item.lname}?",
                                {
                                    doZhuli(item)
                                })
                        }
                    }
            }

        })

        val indicator = findViewById<RectangleIndicator>(R.id.indicator)
        // Passing false keeps the RectangleIndicator where the layout places it instead of adding
        // it inside the banner. Normal and selected widths are equal, so only the color marks the
        // current page.
        banner?.setIndicator(indicator, false)
        banner?.setIndicatorRadius(0)
        banner?.setIndicatorNormalWidth(ConvertUtils.dp2px(4f))
        banner?.setIndicatorHeight(ConvertUtils.dp2px(4f))
        banner?.setIndicatorSelectedWidth(ConvertUtils.dp2px(4f))
        banner?.setIndicatorSelectedColor(context.getPrimaryColor(android.R.attr.colorPrimary))
        banner?.setIndicatorNormalColor(Color.parseColor("#D1D1D1"))
        // Forces a redraw so the size and color changes set above appear.
        indicator.invalidate()
    }

    private fun doZhuli(item: YjHelpItem) {
        // Like initData, this uses the activity's lifecycle scope, so the request and its result
        // handling outlive this dialog being closed.
        activity.lifecycleScope.launch {
            // Song takes priority if both are set. Throwing inside runCatching sends the no-target
            // case through the same failure dialog as a server error.
            runCatching {
                if (song != null) {
                    SongRepo.songHelp(song.id, item.id)
                } else if (user != null) {
                    SingerRepo.singerHelp(user.id, item.id)
                } else {
                    throw IllegalArgumentException("助力失败，请返回刷新重试")
                }
            }.onSuccess {
                refreshMyMusicCoin()
                Dialog.showConfirmCancel(
                    activity,
                    "助力成功",
                    "恭喜您！\n已经成功为你喜欢的${if (song != null) "歌曲" else "歌手"}助力～"
                ) {
                    // These run only from the success dialog's confirm callback, so onSuccess and
                    // the profile refresh wait for that button.
                    onSuccess?.invoke()
                    UserManager.refreshUseInfo()
                    EventBusUtil.sendEvent(Event(3, ""))
                }
            }.onFailure {
                // Rethrowing cancellation lets the coroutine end quietly when the activity's scope
                // is cancelled instead of showing a failure dialog.
                if (it is CancellationException) throw it
                val errMsg = it.format()
                // The shortage case is detected by matching the formatted error message text, so a
                // server wording change would route it to the generic failure dialog below.
                if (errMsg.contains("音乐币不足")) {
                    Dialog.show(
                        activity,
                        "助力失败",
                        "您当前帐户上的音乐币不足，\n请充值后在继续助力吧！",
                        "取消",
                        "立即充值"
                    ) { result ->
                        if (result == 1) {
                            // Only a result of 1 opens ChargeActivity, and any other result simply
                            // closes the prompt.
                            ChargeActivity.start(activity)
                        }
                    }
                } else {
                    Dialog.showConfirm(
                        activity,
                        "助力失败",
                        it.format()
                    )
                }
            }
        }
    }

    /**
     * BottomPopupView inflates this layout, which must contain every id looked up in initView,
     * initBanner and refreshMyMusicCoin.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_help_add
    }
}
