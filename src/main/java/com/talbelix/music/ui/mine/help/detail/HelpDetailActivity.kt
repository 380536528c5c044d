/*
 * Shows the help records for either a song or a user, depending on which extra the launching
 * intent carries. init stores that object in the view model and fills the matching header. It then
 * resets the page to 1 and requests data. Each list the view model publishes either replaces the
 * adapter contents (page 1) or is appended, and the page counter is then advanced. The load-more
 * listener asks for the page the counter now points to, and an empty page stops further paging.
 */
package com.talbelix.music.ui.mine.help.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YJHelpDetail
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.ActivityHelpDetailBinding
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.NTypeView

class HelpDetailActivity : BaseVmActivity<HelpDetailViewModel, ActivityHelpDetailBinding>() {

    companion object {
        /**
         * The song goes under "key_song". initParams takes this path whenever "key_user_detail" is
         * absent.
         */
        fun start(context: Context, song: YjSong) {
            val intent = Intent(context, HelpDetailActivity::class.java)
            intent.putExtra("key_song", song)
            context.startActivity(intent)
        }

        fun start(context: Context, userDetail: UserDetail) {
            val intent = Intent(context, HelpDetailActivity::class.java)
            intent.putExtra("key_user_detail", userDetail)
            context.startActivity(intent)
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built lazily when initView first reads it. Its load-more listener requests currentPage,
     * which observe has already moved past the last page received.
     */
    private val adapter: BaseQuickAdapter<YJHelpDetail, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<YJHelpDetail, BaseViewHolder>(R.layout.item_help_detail), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YJHelpDetail) {
                holder.setText(R.id.tvTime, "助力时间：${item.ztime}")
                holder.setText(R.id.tvHelpUser, item.yname)
                holder.getView<ImageView>(R.id.ivHelpUser)
                    .loadImage(activity = this@HelpDetailActivity, url = item.uimg)
                holder.setText(R.id.tvHelpContent, item.content)
                holder.getView<ImageView>(R.id.ivHelpContent)
                    .loadImage(activity = this@HelpDetailActivity, url = item.contentImg)
                holder.setText(R.id.tvAmount, item.yeCount)

                holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
            }
        }.apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestData()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initParams()
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = adapter
    }

    /**
     * The reference is taken before requestData, so it is the list the view model held before this
     * activity's request. Resetting currentPage to 1 makes the reply replace the list and lets the
     * view model show its loading dialog.
     */
    private fun initData() {
        stalePage = viewModel.helpListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestData()
        }
    }

    private fun initParams() {
        // If the intent carries both extras, the user extra wins and the song is never read.
        if (intent.extras?.containsKey("key_user_detail") == true) {
            viewModel.user = intent.getParcelableExtra("key_user_detail")
            refreshUserInfo()
        } else {
            viewModel.song = intent.getParcelableExtra("key_song")
            refreshSongInfo()
        }
    }

    private fun refreshSongInfo() {
        vb.topBar.setMainTitle("歌曲助力详情")
        viewModel.song?.let { song ->
            vb.clSongInfo.visibility = View.VISIBLE
            vb.ivSongCover.loadImage(
                activity = this,
                url = song.mimg,
                options = getDefaultImageOptions().apply { error = R.drawable.holder_image_load_fail_square }
            )
            vb.tvSongTitle.text = song.mname
            vb.tvSingerName.text = "歌手名称：${song.displaySinger.notNull}"
            vb.tvAlbumName.text = "专辑名称：《${song.albumName.notNull}》 "
        }
    }

    private fun refreshUserInfo() {
        vb.topBar.setMainTitle("歌手助力详情")
        viewModel.user?.let { user ->
            vb.clUserInfo.visibility = View.VISIBLE
            vb.ivUserHead.loadImage(
                activity = this,
                url = user.uimg,
                options = getDefaultImageOptions().apply { error = R.drawable.holder_head }
            )
            vb.tvUserName.text = user.yname
            vb.nTypeView.setType(user.nType)
            vb.tvUserInfo.text = "歌曲：${Utils.getFormatRead(user.songCount)}  专辑：${Utils.getFormatRead(user.albumCount)}  粉丝：${Utils.getFormatRead(user.fs)}"
            refreshFollowState(user)
            // The request sends the opposite of the current follow state. The local flag flips
            // only when the callback reports success, so on failure the button keeps its old label
            // and background.
            vb.btnFollow.clickAnim {
                if (UserManager.isLogin()) {
                    followUser(this@HelpDetailActivity, user.id, !user.guanzhuCheck) {
                        if (it) {
                            user.guanzhuCheck = !user.guanzhuCheck
                            refreshFollowState(user)
                        }
                    }
                } else {
                    toastCenter("请先登录")
                    LoginActivity.start(this)
                }

            }
        }

    }

    /**
     * The guanzhuCheck flag alone decides the label and background. It is called once when the
     * header is filled and again after each successful toggle.
     */
    private fun refreshFollowState(user: UserDetail) {
        vb.btnFollow.apply {
            if (user.guanzhuCheck) {
                text = "已关注"
                setBackgroundResource(R.drawable.bg_singer_followed)
            } else {
                text = "关注"
                setBackgroundResource(R.drawable.bg_singer_not_follow)
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel.helpListLiveData.observe(this) { list ->
            if (stalePage != null && list === stalePage) {
                stalePage = null
                return@observe
            }
                // Example: page 1 arrives, replaces the list and sets the empty view, and
                // currentPage becomes 2. Load-more then requests page 2, which is appended, and
                // currentPage becomes 3.
                if (viewModel.currentPage == 1) {
                    adapter.setList(list)
                    adapter.setEmptyView(R.layout.layout_no_data)
                } else {
                    adapter.addData(list)
                }
            viewModel.currentPage++
                if (list.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }

    }

}
