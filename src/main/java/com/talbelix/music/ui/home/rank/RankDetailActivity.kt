/*
 * Shows one ranking's songs in a paged list with a collapsing header, pull-to-refresh and a
 * history-period picker. init runs initParams, initView and initData in that order: the rank from
 * the intent goes onto the view model, listeners are wired, then page 1 is requested. Every
 * response arrives through rankDetailLiveData, whose observer replaces or appends adapter rows
 * depending on viewModel.currentPage and then increments it, so every fresh-load path sets
 * currentPage to 1 before requesting. Choosing a history period sets
 * currentSelectHistoryDateLiveData, which triggers a page-1 reload, and the share button reads
 * that same period.
 */
package com.talbelix.music.ui.home.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.loadImage
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivityRankDetailBinding
import com.talbelix.music.databinding.HeaderPlayAllBulkOperationsBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.ui.home.makeCall.MakeCallActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.view.AppBarStateChangeListener
import com.talbelix.music.view.dialog.BottomListDialog
import com.talbelix.music.view.dialog.CallRulesDialog
import com.talbelix.music.view.dialog.ShareDialog
import com.talbelix.music.view.dialog.SongMoreDialog

/**
 * <p>
 * YjRank详情
 */
class RankDetailActivity : BaseMusicActivity<RankDetailViewModel, ActivityRankDetailBinding>() {
    /**
     * The order matters: initView reads viewModel.rank, which initParams sets, and initData
     * requests data only after the adapter is attached.
     */
    override fun init(savedInstanceState: Bundle?) {
        initParams()
        initView()
        initData()
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    //recyclerView
    private val rankDetailAdapter: RankDetailAdapter by lazy {
        // The first callback argument is passed to onActionClick, which treats it as an action
        // code from 0 to 2 rather than a row index.
        RankDetailAdapter { position, song ->
            onActionClick(position, song)
        }.apply {
            // Plays the adapter's current data starting at the tapped position, so only pages
            // loaded so far are queued.
            setOnItemClickListener { _, _, position ->
                playMusic(this@RankDetailActivity,data, position)
            }
            //加载更多监听
            loadMoreModule.setOnLoadMoreListener {
                // No page is passed here; the request relies on currentPage as already advanced by
                // the rankDetailLiveData observer.
                viewModel.requestRankDetail()
            }
            // Load-more starts once the list is scrolled to within 10 items of its end.
            loadMoreModule.preLoadNumber = 10
        }
    }

    private fun onActionClick(position: Int, song: YjSong) {
        // Any other code is ignored.
        when (position) {
            0 -> {
                MvDetailActivity.start(this@RankDetailActivity, song.mvid)
            }
            1 -> {
                //去打电话
                MakeCallActivity.start(this@RankDetailActivity, song.id)
            }
            2 -> {
                SongMoreDialog.show(this@RankDetailActivity, song)
            }
        }
    }

    //顶部view
    private val headerViewRoot: HeaderPlayAllBulkOperationsBinding by lazy {
        HeaderPlayAllBulkOperationsBinding.inflate(layoutInflater, vb.recyclerView, false).apply {
            // Unlike a row tap, this plays every song returned by getRankDetailAllSongs, starting
            // at the first one.
            llPlayAll.clickAnim{
                viewModel.getRankDetailAllSongs {
                    playMusic(this@RankDetailActivity,it,0)
                }
            }

            tvBulk.clickAnim{
                // Bulk operations receive only the songs loaded into the adapter so far.
                SongBulkOperationActivity.start(this@RankDetailActivity,rankDetailAdapter.data)
            }
        }
    }

    //初始化参数
    private fun initParams() {
        // If the extra is missing, rank stays null, and the type check in initView then keeps the
        // history button visible.
        viewModel.rank = intent.getParcelableExtra<YjRank>("key_rank_id")
    }

    private fun initView() {
        vb.recyclerView.adapter = rankDetailAdapter
        vb.ivLeft.click{
            onBackPressed()
        }

        // A rank of type 1 has no history periods to choose from.
        if(viewModel.rank?.type == 1) {
            //隐藏历史榜单选择
            vb.btnSelectHistory.visibility = View.GONE
        }


        //下拉刷新监听
        vb.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the observer replace the list instead of appending to it.
            viewModel.currentPage = 1
            viewModel.requestRankDetail()
        }
        vb.tvMakeCallRule.clickAnim{
            CallRulesDialog.show(this)
        }
        // Only the COLLAPSED and EXPANDED states are handled, so the icons keep their last look
        // while the bar is partly scrolled.
        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                lllog("state=$state")
                if (state == State.COLLAPSED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_gray)
                    vb.ivShare.setImageResource(R.drawable.ic_share_gray)
                    vb.tvTopBarTitle.visibility = View.VISIBLE
                    // Collapsed means a light bar, hence gray icons and a dark status-bar font;
                    // the expanded branch reverses all three.
                    ImmersionBar.with(this@RankDetailActivity, false).statusBarDarkFont(true).init()
                } else if (state == State.EXPANDED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_white)
                    vb.ivShare.setImageResource(R.drawable.ic_share_white)
                    vb.tvTopBarTitle.visibility = View.GONE
                    ImmersionBar.with(this@RankDetailActivity, false).statusBarDarkFont(false).init()
                }
            }
        })

        vb.ivShare.clickAnim{
            //分享排行榜
            viewModel.rankDetailLiveData.value?.let { yjRank->
                ShareDialog.show(this,viewModel.rankId,yjRank.bname,yjRank.cover,
                viewModel.currentSelectHistoryDateLiveData.value?.startTimeStr,viewModel.currentSelectHistoryDateLiveData.value?.endTimeStr)
            }
        }

        vb.btnSelectHistory.setOnClickListener {
            // The dates arrive through historyRankDateListLiveData, whose observer opens the
            // picker dialog.
            viewModel.requestDates()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    private fun initData() {
        // Records any page the view model already holds, so that the observer skips that exact
        // instance when it is redelivered on subscription.
        stalePage = viewModel.rankDetailLiveData.value
        viewModel.apply {
            currentPage = 1
            requestRankDetail()
        }
    }

    override fun observe() {
        observeMusicPlay()
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }

        viewModel.rankDetailLiveData.observe(this) { rank->
            if (stalePage != null && rank === stalePage) {
                // Cleared after one skip, so that later responses are always shown.
                stalePage = null
                return@observe
            }
            vb.tvTopBarTitle.text = rank.bname
            vb.tvTitle.text = rank.bname
            val data = rank.musics.data
            // Example: the page-1 response calls setList and sets currentPage to 2; a load-more
            // response is then appended and sets it to 3.
            if (viewModel.currentPage == 1) {
                //第一页,setData
                rankDetailAdapter.setList(data)
                // The empty layout appears only when the list has no rows.
                rankDetailAdapter.setEmptyView(R.layout.layout_no_data)
                if (data.isNotEmpty()) {
                    headerViewRoot.tvCount.text = rank.musics.total.toString()
                    // The play-all and bulk header is added only when the first page has songs.
                    rankDetailAdapter.setHeaderView(headerViewRoot.root)
                }
                vb.ivBg.loadImage(activity = this@RankDetailActivity, url = rank.cover, options = ImageOptions())

                // Once a history period has been picked, the button keeps that period's text
                // instead of the rank's own range.
                if(viewModel.currentSelectHistoryDateLiveData.value == null) {
                    vb.btnSelectHistory.text = rank.startTime + " 至 " + rank.endTime
                }
            } else {
                //addData
                rankDetailAdapter.addData(data)
            }
            // An empty page stops further load-more calls, and the true argument hides the
            // end-of-list footer.
            if (data.isEmpty()) {
                rankDetailAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                rankDetailAdapter.loadMoreModule.loadMoreComplete()
            }
            // This runs after every response, empty ones included.
            viewModel.currentPage++
        }

        viewModel.currentSelectHistoryDateLiveData.observe(this){
            vb.btnSelectHistory.text = it.formatTimeStr
            // Changing the period restarts the paging at page 1.
            viewModel.currentPage = 1
            viewModel.requestRankDetail()
        }

        viewModel.historyRankDateListLiveData.observe(this){ historyRnakDates->
            val currentIndex = historyRnakDates.indexOf(viewModel.currentSelectHistoryDateLiveData.value)
            BottomListDialog.show(this,"历史榜单",historyRnakDates.mapNotNull {
                it.formatTimeStr
            },currentIndex){ index, description ->
                vb.btnSelectHistory.text = description
                // The chosen index is looked up in the list's latest value, and getOrNull ignores
                // an index outside it.
                viewModel.historyRankDateListLiveData.value?.getOrNull(index)?.let {
                    viewModel.currentSelectHistoryDateLiveData.value = it
                }
            }
        }
    }

    companion object {
        /**
         * The rank is passed as a Parcelable under the same key that initParams reads.
         */
        fun start(context: Context, rank: YjRank) {
            val intent = Intent(context, RankDetailActivity::class.java).apply {
                putExtra("key_rank_id", rank)
            }
            context.startActivity(intent)
        }
    }
}
