/*
 * Shows one song list's detail page: header info, a paged song list, and actions to like, share,
 * comment, edit, delete and add songs. init reads the list id from the intent, wires the views,
 * then initData records whatever page the view model already holds and asks for a refresh. The
 * observer skips that recorded value once. It then treats each result as the first page or an
 * appended page according to viewModel.currentPage, which it advances after every result.
 * Owner-only controls follow mineGedanCheck, and adding songs, editing and SongListSongAddEvent
 * all lead back to a reload.
 */
package com.talbelix.music.ui.home.songlist.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.format
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.Event
import com.talbelix.base.util.EventBusUtil
import com.talbelix.base.util.LoadingUtils
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.SongListSongAddEvent
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongListDetail
import com.talbelix.music.base.repo.SongListRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.databinding.ActivitySonglistDetailBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.song.SongListActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.mine.songlist.SongListAddActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.AppBarStateChangeListener
import com.talbelix.music.view.common.SongHeaderView
import com.talbelix.music.view.common.adapter.SongAdapter
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.MySongListSongMoreDialog
import com.talbelix.music.view.dialog.ShareDialog
import com.talbelix.music.view.dialog.SongMoreDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

//feature 歌单详情
class SonglistDetailActivity :
    BaseMusicActivity<SonglistDetailViewModel, ActivitySonglistDetailBinding>() {
    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Receives the ids picked in SongListActivity and adds each to this list, one request at a
     * time. The whole loop sits in one runCatching, so the first failure stops the rest, songs
     * already added stay added, and the error is shown as a toast. On success the page is reloaded
     * through initData so the new songs appear.
     */
    private val songsLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(SongListActivity.SongListLauncher()) { list: List<Int> ->
            if (list.isEmpty()) {
                // An empty selection means nothing was chosen, so no loading dialog is shown and
                // no request is made.
                return@registerForActivityResult
            }
            activity.lifecycleScope.launch {
                LoadingUtils.showLoading(activity)
                runCatching {
                    //添加歌曲
                    list.forEach { id -> SongRepo.addToSongList(id, listOf(viewModel.songlistId)) }
                }.onSuccess {
                    LoadingUtils.dismissLoading()
                    toast("添加成功")
                    initData()
                }.onFailure {
                    LoadingUtils.dismissLoading()
                    toast(format(it))
                }
            }
        }

    /**
     * Picks up the count returned by CommentActivity and shows it as a raw number, whereas the
     * observer formats counts with Utils.getFormatRead. A result without the extra shows 0.
     */
    internal val commentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.apply {
                    val intExtra = getIntExtra("commentCount", 0)
                    vb.tvCommentCount.text = intExtra.toString()
                }
            }
        }

    internal val detailSongsAdapter: SongAdapter by lazy {
        // A row click plays the tapped song and, once the detail has loaded, records the whole
        // list in play history on the IO dispatcher. The second lambda binds each row's more
        // button to showMoreDialog.
        SongAdapter({ adapter, position ->
            playMusic(this@SonglistDetailActivity, adapter.data[position])
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.songListDetailLiveData.value?.data?.songList?.let {
                    SongListRepo.addHistory(it)
                }
            }
        }, { item, song ->
            item.vb.ivMore.click {
                showMoreDialog(song)
            }
        }).apply {
            // Reaching the end asks the view model for the next page. The observer appends that
            // page because currentPage is past 1 by then.
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSongListDetail() }
        }
    }

    /**
     * A null result means the edit screen returned nothing to apply. Any other result refetches
     * the detail.
     */
    internal val editSongListLauncher: ActivityResultLauncher<YjSongListDetail> =
        registerForActivityResult(SongListAddActivity.SongListEditLauncher()) {
            if (it != null) {
                viewModel.refresh()
            }
        }

    internal fun showMoreDialog(song: YjSong) {
        // Owners get the dialog that can remove the song from this list. Its callback only removes
        // the row locally, without refetching.
        when {
            viewModel.songListDetailLiveData.value?.data?.mineGedanCheck == true -> {
                MySongListSongMoreDialog.show(this, song, viewModel.songlistId) {
                    detailSongsAdapter.remove(song)
                }
            }

            else -> {
                SongMoreDialog.show(this, song)
            }
        }
    }

    /**
     * Order matters here. initParams sets songlistId before initData requests the detail, and
     * initView attaches the adapter before any page arrives.
     */
    override fun init(savedInstanceState: Bundle?) {
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        // A missing extra yields 0. start always supplies this extra.
        viewModel.songlistId = intent.getIntExtra("key_song_list_id", 0)
    }

    private fun initView() {
        vb.recyclerView.adapter = detailSongsAdapter
        vb.ivLeft.click {
            onBackPressed()
        }
        // Only the fully collapsed and fully expanded states restyle the bar; intermediate states
        // keep whatever was last applied. Collapsed shows the title with dark icons and dark
        // status-bar text, and expanded hides the title and switches to white icons.
        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: State
            ) {
                if (state == State.COLLAPSED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_gray)
                    vb.ivShare.drawable.setTint(Color.parseColor("#333333"))
                    vb.ivDelete.drawable.setTint(Color.parseColor("#333333"))
                    vb.tvTopBarTitle.visibility = View.VISIBLE
                    ImmersionBar.with(this@SonglistDetailActivity, false)
                        .statusBarDarkFont(true).init()
                } else if (state == State.EXPANDED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_white)
                    vb.ivShare.drawable.setTint(Color.WHITE)
                    vb.ivDelete.drawable.setTint(Color.WHITE)
                    vb.tvTopBarTitle.visibility = View.GONE
                    ImmersionBar.with(this@SonglistDetailActivity, false)
                        .statusBarDarkFont(false).init()
                }
            }
        })
        vb.btnAdd.click {
            addSongs()
        }
        vb.ivComment.click {
            // Does nothing until a detail has loaded, since the resource id comes from it.
            viewModel.songListDetailLiveData.value?.let { detail ->
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("key_resource_id", detail.data.id)
                intent.putExtra("key_type", 2)
                commentLauncher.launch(intent)
            }
        }
    }

    internal fun initData() {
        // Must be captured before refresh, because LiveData hands its existing value to a new
        // observer and this reference lets the observer drop exactly that one delivery. If nothing
        // was loaded yet, it stays null and no result is skipped.
        stalePage = viewModel.songListDetailLiveData.value
        viewModel.refresh()
    }

    override fun observe() {
        super.observe()
        viewModel.songListDetailLiveData.observe(this) { result ->
            if (stalePage != null && result === stalePage) {
                stalePage = null
                return@observe
            }
            val detail = result.data
            // Header text, images and action handlers are set only for the first page; later pages
            // only add rows.
            if (viewModel.currentPage == 1) {
                //隐藏用户信息还是显示用户信息
                if (!detail.mineGedanCheck) {
                    vb.llUserInfo.visibility = View.VISIBLE
                    vb.llAdd.visibility = View.GONE
                    vb.ivDelete.visibility = View.GONE
                    vb.ivEdit.visibility = View.GONE
                } else {
                    vb.llUserInfo.visibility = View.GONE
                    vb.llAdd.visibility = View.VISIBLE
                    vb.ivDelete.visibility = View.VISIBLE
                    vb.ivEdit.visibility = View.VISIBLE
                }
                vb.btnAdd.clickAnim {
                    addSongs()
                }
                vb.ivEdit.clickAnim {
                    editSongListLauncher.launch(detail)
                }
                vb.tvTopBarTitle.text = detail.gname
                vb.tvTitle.text = detail.gname
                vb.ivBg.loadImage(
                    this@SonglistDetailActivity,
                    detail.gimg,
                    defaultImageOptions
                )
                vb.tvDesc.text = detail.gsubmit

                vb.ivHead.clickAnim {
                    UserManager.toUserDetail(this, detail.uid, detail.ntype)
                }
                // The avatar is center-cropped and falls back to holder_head when loading fails.
                val options = ImageOptions().apply {
                    this.centerCrop = true
                    this.error = R.drawable.holder_head
                }
                vb.ivHead.loadImage(
                    this,
                    detail.ztuser?.uimg,
                    options
                )
                vb.tvName.text = detail.userName
                vb.tvLikeCount.text = Utils.getFormatRead(detail.zan)
                vb.tvCommentCount.text = Utils.getFormatRead(detail.comment)
            }
            if (viewModel.currentPage == 1) {
                // setList replaces rows from any previous load, so a refresh does not duplicate
                // songs.
                detailSongsAdapter.setList(detail.zTmusics)
                if (detail.zTmusics.isEmpty()) {
                    // Owners of an empty list get the in-page prompt to pick songs, while others
                    // see the adapter's generic no-data view.
                    if (detail.mineGedanCheck) {
                        vb.llMySonglistEmpty.visibility = View.VISIBLE
                        vb.tvSelectSong.clickAnim {
                            addSongs()
                        }
                    } else {
                        vb.llMySonglistEmpty.visibility = View.GONE
                        detailSongsAdapter.setEmptyView(R.layout.layout_no_data)
                    }
                } else {
                    vb.llMySonglistEmpty.visibility = View.GONE
                    // The header shows result.total, not this page's size. Play all records
                    // history and then plays the list fetched by getSongListAllSongs rather than
                    // only the loaded rows.
                    detailSongsAdapter.setHeaderView(SongHeaderView(this).apply {
                        this.count = result.total
                        vb.llPlayAll.clickAnim {
                            lifecycleScope.launch(Dispatchers.IO) {
                                SongListRepo.addHistory(detail.songList)
                            }
                            playAll()
                        }
                    })
                }
                when {
                    detail.zanCheck -> {
                        vb.ivLike.setImageResource(R.drawable.ic_heart_s)
                    }

                    else -> {
                        vb.ivLike.setImageResource(R.drawable.ic_heart)
                    }
                }
                // The flag, count and icon change at once, and the request is launched without
                // waiting for its result. The flag is changed on the detail object itself, so
                // later taps read the new state.
                vb.ivLike.click {
                    when {
                        UserManager.isLogin() -> {
                            detail.zanCheck = !detail.zanCheck
                            when {
                                detail.zanCheck -> {
                                    lifecycleScope.launch {
                                        SongListRepo.songListLike(detail.id)
                                    }
                                    detail.zan++
                                    vb.ivLike.setImageResource(R.drawable.ic_heart_s)
                                }

                                else -> {
                                    lifecycleScope.launch {
                                        SongListRepo.songListCancelLike(detail.id)
                                    }
                                    // The decrement is clamped at 0; for example, a count of 0
                                    // stays 0 rather than becoming -1.
                                    detail.zan--
                                    if (detail.zan < 0) {
                                        detail.zan = 0
                                    }
                                    vb.ivLike.setImageResource(R.drawable.ic_heart)
                                }
                            }
                            // The count is written as a plain integer, unlike the formatted count
                            // set on load.
                            vb.tvLikeCount.text = detail.zan.toString()
                        }

                        else -> {
                            toastCenter("请先登录")
                            LoginActivity.start(this)
                        }
                    }
                }
                vb.ivShare.clickAnim {
                    ShareDialog.show(this, detail.songList)
                }
                vb.ivDelete.clickAnim {
                    // After confirmation the view model deletes the list. Its callback then posts
                    // Event(2, it) on the event bus, toasts, and closes this page.
                    Dialog.showConfirmCancel(this, "提示", "您确定要删除当前内容吗？") {
                        viewModel.deleteSongList {
                            EventBusUtil.sendEvent(Event(2, it))
                            toast("删除成功")
                            onBackPressed()
                        }
                    }
                }
            } else {
                // Later pages are appended after the rows already shown.
                detailSongsAdapter.addData(detail.zTmusics)
            }
            //当前页+1
            viewModel.currentPage++
            when {
                // currentPage has already advanced at this point. An empty page ends paging, with
                // true hiding the end footer. Any other page lets the next load-more fire, so
                // paging stops only on an empty response, not a short one.
                detail.zTmusics.isEmpty() -> {//没有数据
                    detailSongsAdapter.loadMoreModule.loadMoreEnd(true)
                }
                else -> {
                    detailSongsAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    /**
     * Playback starts at index 0 only after the view model delivers the song list.
     */
    internal fun playAll() {
        viewModel.getSongListAllSongs {
            playMusic(this, list = it, 0)
        }
    }

    internal fun addSongs() {
        songsLauncher.launch(null)
    }

    /**
     * Reloads this page whenever songs are reported added, without reading anything from the
     * event.
     */
    @Subscribe
    fun onSongListSongsAdd(
        event: SongListSongAddEvent
    ) {
        initData()
    }

    /**
     * Opts in to event-bus registration, which onSongListSongsAdd needs.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Passes the id under the same key that initParams reads.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, SonglistDetailActivity::class.java)
            intent.putExtra("key_song_list_id", id)
            context.startActivity(intent)
        }
    }
}
