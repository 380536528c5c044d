/*
 * Drives the "mine" tab: it shows the user's counts, level, avatar and name, a grid of function
 * entries, and either a paged song list (normal users) or a membership-expiry notice (musicians).
 * baseInit wires the views and asks the view model for user info, and observe turns each LiveData
 * result into view updates. refreshUserInfo rebuilds the grid from resource arrays chosen by
 * nType. Every button and grid cell is routed by its Chinese label through functionClick.
 * viewModel.currentSongListPage is shared by the refresh listener, the song-list observer and the
 * event-bus handlers, so each of them must reset or advance it consistently.
 */
package com.talbelix.music.ui.mine

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.getDrawableOrThrow
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.umeng.socialize.bean.SHARE_MEDIA
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.format
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.Event
import com.talbelix.base.util.dp
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.UnreadMessageChangeEvent
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.databinding.FragmentMineBinding
import com.talbelix.music.ui.home.apply.ApplyCorMusicianActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianTypeActivity
import com.talbelix.music.ui.home.makeCall.MakeCallSelectSongActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.main.BaseMainTabFragment
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargeActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import com.talbelix.music.ui.mine.comment.MyCommentActivity
import com.talbelix.music.ui.mine.copyright.list.CopyrightListActivity
import com.talbelix.music.ui.mine.data.MyMusicDataWebActivity
import com.talbelix.music.ui.mine.download.MyDownloadActivity
import com.talbelix.music.ui.mine.help.MyHelpActivity
import com.talbelix.music.ui.mine.history.MyHistoryActivity
import com.talbelix.music.ui.mine.information.MusicianBusinessInformationActivity
import com.talbelix.music.ui.mine.information.MusicianInformationActivity
import com.talbelix.music.ui.mine.like.MyLikeActivity
import com.talbelix.music.ui.mine.lottery.RewardActivity
import com.talbelix.music.ui.mine.message.MyMessageActivity
import com.talbelix.music.ui.mine.musicCoin.MyMusicCoinActivity
import com.talbelix.music.ui.mine.myEarnings.MyEarningsWebActivity
import com.talbelix.music.ui.mine.myStarFollow.MyStarFollowActivity
import com.talbelix.music.ui.mine.publish.list.MyPublishActivity
import com.talbelix.music.ui.mine.publish.makeKtv.MakeKtvActivity
import com.talbelix.music.ui.mine.setting.SettingActivity
import com.talbelix.music.ui.mine.setting.modify.ModifyUserInfoActivity
import com.talbelix.music.ui.mine.songlist.MySongListActivity
import com.talbelix.music.ui.mine.songlist.SongListAddActivity
import com.talbelix.music.ui.mine.withdraw.WithdrawActivity
import com.talbelix.music.util.UmengUtil
import com.talbelix.music.util.Utils
import com.talbelix.music.view.common.adapter.SongListAdapter
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.InviteDialog
import com.talbelix.music.view.dialog.SignDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 *
 * 我的界面
 * */
class MineFragment : BaseMainTabFragment<MineViewModel, FragmentMineBinding>() {
    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Created lazily and only attached to rvSongList in the normal-user branch of refreshUserInfo.
     * Each load-more request goes to requestSongList, and its result comes back through
     * mySongListLiveData, where the page counter is advanced.
     */
    private val songlistAdapter by lazy {
        SongListAdapter().apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSongList() }
        }
    }

    private val funcAdapter by lazy {
        // The icon is registered as a child-click view, so tapping either the icon or the rest of
        // the cell reaches functionClick with the item's name.
        object : BaseQuickAdapter<Func, BaseViewHolder>(R.layout.item_mine_func) {
            init {
                addChildClickViewIds(R.id.ivIcon)
            }

            override fun convert(holder: BaseViewHolder, item: Func) {
                holder.setText(R.id.tvTitle, item.name)
                holder.getView<ImageView>(R.id.ivIcon).setImageDrawable(item.icon)
                // The unread dot shows only on the cell titled "我的消息" and only while the unread
                // flag is true; a null flag counts as false. The dot is re-evaluated when the
                // unread observer calls notifyItemChanged for that cell.
                holder.getView<View>(R.id.vUnread).visibility = if (viewModel.hasUnreadMessageLiveData.value == true && item.name == "我的消息") {
                    View.VISIBLE
                }else {
                    View.GONE
                }
            }
        }.apply {
            setOnItemClickListener { adapter, _, position -> functionClick(getItem(position).name) }
            setOnItemChildClickListener { adapter, _, position -> functionClick(getItem(position).name) }
        }
    }

    /**
     * The name is both the visible title and the key functionClick switches on, so a title from
     * the resource arrays must match a branch there exactly, or tapping it does nothing.
     */
    data class Func(val name: String, val icon: Drawable)

    private fun initBaseView() {
        vb.ivScan.clickAnim { scan() }
        vb.ivSearch.clickAnim { search() }
        vb.ivSetting.clickAnim { SettingActivity.start(requireContext()) }
        /**
         * Resetting the page to 1 makes the next song-list result replace the list instead of
         * appending to it. The spinner is turned off by the dialogStatus observer once it goes
         * false.
         */
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentSongListPage = 1
            viewModel.requestUserInfo(true)
        }
        vb.tvNewSongList.clickAnim { SongListAddActivity.start(requireContext()) }
        vb.ivHead.clickAnim { ModifyUserInfoActivity.start(requireContext()) }
        vb.rvFuncs.adapter = funcAdapter
        /**
         * Each fixed view is mapped to a label and dispatched like a grid cell. The personal and
         * normal-user like and download icons share the labels "我的喜欢" and "我的下载", so both open the
         * same screen.
         */
        mapOf(
            vb.btnInvite to "邀请",
            vb.btnSign to "签到",
            vb.tvFollowCount to "关注",
            vb.tvStarCount to "粉丝",
            vb.tvHelpCount to "助力",
            vb.tvMusicCoin to "音乐币",
            vb.ivSongList to "我的歌单",
            vb.ivHistory to "历史播放",
            vb.ivLike to "我的喜欢",
            vb.ivPersonLike to "我的喜欢",
            vb.ivDownload to "我的下载",
            vb.ivPersonDownload to "我的下载",
            vb.ivApplyPersonMusician to "申请音久音乐人",
            vb.ivApplyBussinessMusician to "申请企业音乐人",
        ).forEach { (view, text) ->
            view.setOnClickListener { functionClick(text) }
        }
    }

    override fun baseInit() {
        initBaseView()
        // Runs on every resume. With no login, it shows a toast and sends the user to MainActivity
        // with 0. When logged in but no user is cached yet, it raises dialogStatus and forces a
        // fetch.
        repeatOnResume {
            if (!UserManager.isLogin()) {
                // 当前用户没有登录
                toast("请先登录")
                MainActivity.start(requireContext(), 0)
            }else if (UserManager.currentUser == null) {
                // 当前用户已经登录但是还没有用户信息
                viewModel.dialogStatus.value = true
                viewModel.requestUserInfo(true)
            }
        }
        // With a cached user, the first load requests info without the force flag passed
        // elsewhere.
        if (UserManager.currentUser != null) {
            viewModel.requestUserInfo()
        }
    }

    override fun observe() {
        super.observe()
        // Only a false value matters here: it stops the pull-to-refresh spinner after any request
        // that lowers the flag.
        viewModel.dialogStatus.observe(this) {
            if (!it) {
                vb.refreshLayout.isRefreshing = false
            }
        }
        // A null user is treated as logged out and opens the login screen.
        viewModel.userInfoLiveData.observe(this) {
            if (it == null) {
                toast("请先登录")
                LoginActivity.start(requireContext())
            } else {
                refreshUserInfo(it)
            }
        }
        // All three progress views are hidden first so an earlier state cannot linger. A null step
        // or "A1" leaves them hidden. vType 1, 3 and 4 use the personal view with type and step,
        // and vType 2 uses the company view with step only. Any other vType shows the container
        // with both views hidden.
        viewModel.currentStep.observe(this) {
            vb.viewPersonProgress.visibility = View.GONE
            vb.viewCompanyProgress.visibility = View.GONE
            vb.slApplyProgress.visibility = View.GONE
            if (it.step == "A1" || it.step == null) {
                // 还没有开始音乐人申请
                return@observe
            }
            vb.slApplyProgress.visibility = View.VISIBLE
            if (it.vType == 1 || it.vType == 3 ||it.vType == 4) {
                vb.viewPersonProgress.visibility = View.VISIBLE
                vb.viewPersonProgress.init(it.vType, it.step)
            }else if (it.vType == 2) {
                vb.viewCompanyProgress.visibility = View.VISIBLE
                vb.viewCompanyProgress.init(it.step)
            }
        }
        // On page 1 the list is replaced and the empty view is set; later pages are appended. The
        // counter is incremented after every batch, even an empty one, so callers must set it back
        // to 1 before requesting a fresh first page. An empty batch ends load-more; otherwise
        // load-more stays open.
        viewModel.mySongListLiveData.observe(this) {
            if (viewModel.currentSongListPage == 1) {
                songlistAdapter.setList(it)
                songlistAdapter.setEmptyView(R.layout.layout_no_data_short)
            }else {
                songlistAdapter.addData(it)
            }
            viewModel.currentSongListPage++
            if (it.isEmpty()) {
                songlistAdapter.loadMoreModule.loadMoreEnd(true)
            }else {
                songlistAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // If the grid holds no "我的消息" cell (not filled yet, or a list without it), the index is -1
        // and nothing is redrawn.
        viewModel.hasUnreadMessageLiveData.observe(this) {
            val index = funcAdapter.data.indexOfFirst { it.name == "我的消息" }
            if (index >= 0) {
                funcAdapter.notifyItemChanged(index)
            }
        }
        // Every non-digit character is stripped from the code before it goes into the share text
        // and link; for example, "AB12-34" becomes "1234". The result is then shared to WeChat
        // through UmengUtil.
        viewModel.inviteInfoLiveData.observe(this) { inviteCode ->
            val code = inviteCode.replace(Regex("[^0-9]"), "")
            val text = "您的好友刚发现了一个有意思的音乐产品，特地邀请你也来体验。邀请码为：$code"
            val link = "https://share.example/share/InviteCode?code=$code"
            UmengUtil.shareWeb(requireActivity(), SHARE_MEDIA.WEIXIN, link, "悦听", null, R.drawable.ic_launcher, text, null)
        }
    }

    private fun refreshUserInfo(user: UserDetail) {
        vb.tvStarCount.text = Utils.getFormatRead(user.fs)
        vb.tvFollowCount.text = Utils.getFormatRead(user.guanzhu)
        vb.tvHelpCount.text = Utils.getFormatRead(user.zhuliCount)
        vb.tvMusicCoin.text = Utils.getFormatRead(user.ye)
        // A null or blank level hides the badge; otherwise it reads "Lv." followed by the value.
        if (user.userLevel.isNullOrBlank()) {
            vb.tvLevel.visibility = View.GONE
        }else {
            vb.tvLevel.visibility = View.VISIBLE
            vb.tvLevel.text = "Lv." + user.userLevel
        }
        vb.ivHead.loadImage(this, url = user.uimg, options = defaultImageOptions.apply {
            placeholder = R.drawable.holder_head
            error = R.drawable.holder_head
            fallback = R.drawable.holder_head
        })
        // nType 2 shows the company display name, which may be null and then leaves the name
        // empty. Every other type shows yname.
        vb.tvName.text = if (user.nType == 2) user.zTyqiye?.displayCompanyName else user.yname
        val functionTitle: MutableList<String>
        val functionIcon = mutableListOf<Drawable>()
        // For nType 2, the icon set by setType is then replaced with ntype1.
        vb.nType.setType(user.nType)
        if (user.nType == 2) {
            vb.nType.vb.ivType.setImageResource(R.drawable.ntype1)
        }
        // nType 0 and 5 get the normal-user layout, grid arrays and song list. Every other nType
        // takes the musician branch.
        if (user.nType == 0 || user.nType == 5) {
            vb.slMusicianFunc.visibility = View.GONE
            vb.slNormalUserFunc.visibility = View.VISIBLE
            functionTitle = resources.getStringArray(R.array.function_normal_titles).toMutableList()
            // Icons are read by index from the typed array, and getDrawableOrThrow throws if an
            // entry is not a drawable. The array is recycled right after reading. Titles are
            // paired with icons by index at the end, so the titles array must be at least as long
            // as the icon array.
            resources.obtainTypedArray(R.array.function_normal_drawables).also {
                for (n in 0 until it.length()) {
                    functionIcon.add(it.getDrawableOrThrow(n))
                }
            }.recycle()
            // 更新歌单数据
            vb.clSonglist.visibility = View.VISIBLE
            vb.slMemberDueDate.visibility = View.GONE
            vb.rvSongList.adapter = songlistAdapter
        }else {
            // Hides the application-progress container even if the currentStep observer showed it
            // earlier.
            vb.slApplyProgress.visibility = View.GONE
            vb.slMusicianFunc.visibility = View.VISIBLE
            vb.slNormalUserFunc.visibility = View.GONE
            vb.clSonglist.visibility = View.GONE
            functionTitle = resources.getStringArray(R.array.function_musician_titles).toMutableList()
            resources.obtainTypedArray(R.array.function_musician_drawables).also {
                for (n in 0 until it.length()) {
                    functionIcon.add(it.getDrawableOrThrow(n))
                }
            }.recycle()

            // 更新会员过期时间
            if (user.zTuser.memberRemainingDays in 0 until 30 && (user.nType == 1 || user.nType == 2)) {
                vb.slMemberDueDate.visibility = View.VISIBLE
                vb.tvDueInfo.text = "您当前${if (user.nType == 2) "企业" else "个人"}音乐人的会员还有${user.zTuser.memberRemainingDays}天到期，若到期未续费将无法使用提现功能，其余功能可正常使用。"
                vb.btnContinuePay.click {
                    if (user.nType == 2) {
                        ChargePayActivity.continueBusinessMemberPay(requireContext())
                    }else {
                        ChargePayActivity.continuePersonalMemberPay(requireContext())
                    }
                }
            }else if (user.zTuser.memberRemainingDays < 0 && (user.nType == 1 || user.nType == 2)) {
                // 已经到期
                vb.slMemberDueDate.visibility = View.VISIBLE
                vb.tvDueInfo.text = "您的会员已到期，请尽快续费"
                vb.btnContinuePay.click {
                    if (user.nType == 2) {
                        ChargePayActivity.continueBusinessMemberPay(requireContext())
                    }else {
                        ChargePayActivity.continuePersonalMemberPay(requireContext())
                    }
                }
            }else {
                // 一个月以上，不显示过期时间
                vb.slMemberDueDate.visibility = View.GONE
            }
        }
        // 重新计算名字显示的宽度，防止挤掉 tvLevel
        vb.root.post {
            // Posted so the widths are measured after layout. The limit is the header width minus
            // the name's left edge, the type badge, the level badge and 20dp; for example, 360 −
            // 80 − 40 − 50 − 20 = 170, so a 200-pixel name is clamped to 170. The width is only
            // ever narrowed here.
            val nameLimitWidth = vb.clHead.width - vb.tvName.left - vb.nType.width - vb.tvLevel.width - 20.dp
            if (vb.tvName.width > nameLimitWidth) {
                vb.tvName.layoutParams = vb.tvName.layoutParams.also { it.width = nameLimitWidth }
            }
        }
        // Rebuilds the grid from the icon list, taking each title at the same index.
        funcAdapter.setList(functionIcon.mapIndexed { index, drawable -> Func(functionTitle[index], drawable) })
    }

    /*************************************功能点击事件**********************************************/
    private fun functionClick(item: String) {
        // Labels that match no branch are ignored.
        when(item) {
            "作品数据" -> MyMusicDataWebActivity.start(requireContext())
            "音乐人资料" -> {
                // nType 2 opens the business profile. Any other type, or no cached user, opens the
                // personal profile.
                val user = UserManager.currentUser
                if (user != null && user.nType == 2) {
                    MusicianBusinessInformationActivity.start(requireContext())
                }else {
                    MusicianInformationActivity.start(requireContext())
                }
            }
            "我要打榜" -> MakeCallSelectSongActivity.start(requireContext())
            "申请企业音乐人" -> checkCurrentStep {
                ApplyCorMusicianActivity.start(requireContext(), 1)
            }
            "申请音久音乐人" -> checkCurrentStep {
                ApplyPersonMusicianTypeActivity.start(requireContext())
            }
            "签到" -> SignDialog.show(requireActivity())
            "邀请" -> InviteDialog.show(requireContext()) { viewModel.produceInvitationCode() }
            "粉丝" -> MyStarFollowActivity.startMyFans(requireContext())
            "关注" -> MyStarFollowActivity.startMyFollow(requireContext())
            "助力" -> {
                // This is the only entry here that checks login before navigating.
                if (UserManager.isLogin()) {
                    MyHelpActivity.start(requireContext())
                }else {
                    toastCenter("请先登录")
                    LoginActivity.start(requireContext())
                }
            }
            "历史播放" -> MyHistoryActivity.start(requireContext())
            "我的下载" -> MyDownloadActivity.start(requireContext())
            "我的喜欢" -> MyLikeActivity.start(requireContext())
            "我的歌单" -> MySongListActivity.start(requireContext())
            "我的发行" -> MyPublishActivity.start(requireContext())
            "获取KTV" -> MakeKtvActivity.start(requireContext())
            "版权注册" -> CopyrightListActivity.start(requireContext())
            "我的收益" -> MyEarningsWebActivity.start(requireContext())
            "我的评论" -> MyCommentActivity.start(requireContext())
            "我要提现" -> WithdrawActivity.start(requireContext())
            "我要充值" -> ChargeActivity.start(requireContext())
            "我的消息" -> MyMessageActivity.start(requireContext())
            "抽奖" -> RewardActivity.start(requireContext())
            "音乐币" -> MyMusicCoinActivity.start(requireContext())
        }
    }

    private fun checkCurrentStep(success: () -> Unit) {
        // Runs in the fragment's lifecycle scope. Loading is dismissed on both success and
        // failure, and a failure shows the formatted error as a toast.
        lifecycleScope.launch {
            showLoading()
            kotlin.runCatching { MineRepo.getCurrentStep() }.onSuccess {
                dismissLoading()
                // Starting a new application is allowed only when the server reports no current
                // step or "A1"; any other step shows the in-progress dialog.
                if (it.step == null || it.step == "A1") {
                    success.invoke()
                }else {
                    Dialog.showConfirm(requireContext(), "您已在申请中，请去个人中心继续完善")
                }
            }.onFailure {
                dismissLoading()
                toast(it.format())
            }
        }
    }
    /*************************************功能点击事件结束*******************************************/


    /*****************************监听事件总线的事件*********************************************/
    @Subscribe
    @Suppress("unused")
    fun onEvent(event: Event<UserDetail>) {
        // Generic arguments are erased at runtime, so delivery matches on Event alone, and this
        // handler and refreshSongList both run for any posted Event. This handler forces a user
        // refresh only for code 0 with non-null data.
        if (event.code == 0 && event.data != null) {
            viewModel.requestUserInfo(true)
        }
    }

    @Subscribe
    @Suppress("unused")
    fun refreshSongList(event: Event<Int>) {
        // Code 1 restarts from the first page so the result replaces the list. Any other code
        // requests the next page, which is appended.
        if (event.code == 1) {
            viewModel.currentSongListPage = 1
        }
        viewModel.requestSongList()
    }

    @Subscribe
    @Suppress("unused")
    fun refreshUnreadMessage(unreadMessageEvent: UnreadMessageChangeEvent) {
        // Any unread-change event re-requests the unread state, which flows back through
        // hasUnreadMessageLiveData to redraw the message dot.
        viewModel.requestUnreadMessage()
    }
    /*************************************************************************************/
}
