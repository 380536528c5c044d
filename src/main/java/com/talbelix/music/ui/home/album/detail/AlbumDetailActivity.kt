/*
 * Shows one album's details. The album id comes from the launching intent, the view model is asked
 * to load it, and each detail the LiveData emits fills in the header, owner avatars, song list and
 * like, comment and share controls. Collapsing or expanding the app bar swaps the toolbar icons
 * and the status bar font. Playing a single song or the whole list also adds the album to history
 * on the IO dispatcher. When a comment is added for this album, the LiveData value is assigned
 * again, which runs the whole render with the new count.
 */
package com.talbelix.music.ui.home.album.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.getDp
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.AddCommentEvent
import com.talbelix.music.base.repo.AlbumRepo
import com.talbelix.music.databinding.ActivityAlbumDetailBinding
import com.talbelix.music.databinding.ItemAlbumOwnerBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.AppBarStateChangeListener
import com.talbelix.music.view.common.SongHeaderView
import com.talbelix.music.view.common.adapter.SongAdapter
import com.talbelix.music.view.dialog.ShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class AlbumDetailActivity : BaseMusicActivity<AlbumDetailViewModel, ActivityAlbumDetailBinding>() {
    companion object {
        /**
         * The extra is stored under "key_album_id", the same key initData reads, so the two must
         * stay in step.
         */
        fun start(context: Context, albumId: Int) {
            context.startActivity(Intent(context, AlbumDetailActivity::class.java).apply {
                putExtra("key_album_id", albumId)
            })
        }
    }

    /**
     * initView runs before initData, so the adapter and listeners exist before the detail request
     * is made.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = detailSongsAdapter
        vb.ivLeft.click { onBackPressed() }
        // Only COLLAPSED and EXPANDED are handled, so in any other state the icons and title keep
        // their last look.
        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                if (state == State.COLLAPSED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_gray)
                    vb.ivShare.setImageResource(R.drawable.ic_share_gray)
                    vb.tvTopBarTitle.visibility = View.VISIBLE
                    // When the bar is collapsed, the gray icons pair with a dark status bar font.
                    // When it is expanded, the white icons pair with a light font.
                    ImmersionBar.with(this@AlbumDetailActivity, false)
                        .statusBarDarkFont(true)
                        .init()
                } else if (state == State.EXPANDED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_white)
                    vb.ivShare.setImageResource(R.drawable.ic_share_white)
                    vb.tvTopBarTitle.visibility = View.GONE
                    ImmersionBar.with(this@AlbumDetailActivity, false)
                        .statusBarDarkFont(false)
                        .init()
                }
            }
        })
    }

    /**
     * Lazy, so the adapter is built the first time initView reads it. The first lambda handles a
     * tap on an item and the second sets the singer text on each row.
     */
    private val detailSongsAdapter by lazy {
        SongAdapter({ adapter, position ->
            playMusic(adapter.data[position])
            // History is written only when the current detail has an album. The repository call
            // runs on Dispatchers.IO, away from the main thread.
            viewModel.albumDetailLiveData.value?.album?.let { album ->
                lifecycleScope.launch(Dispatchers.IO) {
                    AlbumRepo.addHistory(album)
                }
            }
        }, { songView, itemData ->
            songView.vb.tvSinger.text = itemData.displaySinger
        })
    }


    private fun initData() {
        // If the extra is missing, 0 is passed on to the request unchanged.
        val albumId = intent.getIntExtra("key_album_id", 0)
        viewModel.requestAlbumDetail(albumId)
    }

    override fun observe() {
        super.observe()
        // Every emission rebinds all views and sets every click listener again, including a fresh
        // header, so assigning the same object again refreshes the counts.
        viewModel.albumDetailLiveData.observe(this) { detail ->
            vb.tvTopBarTitle.text = detail.zname
            vb.tvTitle.text = detail.zname
            // jianjie is shown unless it is null, empty or only whitespace; in those cases zname
            // is shown.
            vb.tvDesc.text = if (detail.jianjie.isNullOrBlank()) detail.zname else detail.jianjie
            vb.tvCreateTime.text = "发行时间：${detail.ztime.getNotNull()}"
            // When ownerAll is null, the name and avatars from the previous render stay as they
            // were.
            detail.ownerAll?.let { ownerAll ->
                if (ownerAll.size > 1) {
                    vb.tvName.visibility = View.GONE
                } else {
                    vb.tvName.text = ownerAll.firstOrNull()?.yname
                    vb.tvName.visibility = View.VISIBLE
                }
                // The row is cleared first so that re-renders don't stack duplicate avatars.
                vb.llHead.removeAllViews()
                ownerAll.forEach { owner ->
                    val userBinding = ItemAlbumOwnerBinding.inflate(layoutInflater, vb.llHead, false)
                    userBinding.root.loadImage(activity = this@AlbumDetailActivity, url = owner.uimg, options = ImageOptions().apply {
                        placeholder = R.drawable.holder_head
                    })
                    userBinding.ivHead.clickAnim {
                        UserManager.toUserDetail(this@AlbumDetailActivity, owner.id, owner.ntype)
                    }
                    // Each avatar is 24dp square with a 1dp trailing margin.
                    vb.llHead.addView(userBinding.root, LinearLayout.LayoutParams(24.getDp(), 24.getDp()).apply {
                        marginEnd = 1.getDp()
                    })
                }
            }
            vb.ivBg.loadImage(activity = this@AlbumDetailActivity, url = detail.zimg, options = getDefaultImageOptions())


            vb.tvCommentCount.text = Utils.getFormatRead(detail.comment)
            vb.tvLikeCount.text =Utils.getFormatRead(detail.zan)
            detailSongsAdapter.setHeaderView(SongHeaderView(this).apply {
                vb.llPlayAll.clickAnim {
                    // Play-all starts the header's song list at index 0 and records history the
                    // same way a tap on a single item does.
                    playMusic(getSongList(), 0)
                    viewModel.albumDetailLiveData.value?.album?.let { album ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            AlbumRepo.addHistory(album)
                        }
                    }
                }
            })
            detailSongsAdapter.setList(detail.zTmusics)
            // The empty view is set after the list, so an empty zTmusics shows the no-data layout
            // under the header.
            detailSongsAdapter.setEmptyView(R.layout.layout_no_data)


            if (detail.zanCheck) {
                vb.ivLike.setImageResource(R.drawable.ic_heart_s)
            } else {
                vb.ivLike.setImageResource(R.drawable.ic_heart)
            }
            vb.ivLike.click{
                if (UserManager.isLogin()) {
                    // The toggle changes the detail object held by the LiveData in place, without
                    // emitting, so the observer doesn't run again.
                    detail.zanCheck = !detail.zanCheck
                    // The request runs in the background; the count and icon update right away
                    if (detail.zanCheck) {
                        lifecycleScope.launch {
                            AlbumRepo.albumLike(id = detail.id)
                        }
                        detail.zan += 1
                        vb.ivLike.setImageResource(R.drawable.ic_heart_s)
                    } else {
                        lifecycleScope.launch {
                            AlbumRepo.albumCancelLike(id = detail.id)
                        }
                        detail.zan -= 1
                        // Keeps the count from going negative. For example, unliking when zan is 0
                        // gives -1, which is set back to 0.
                        if (detail.zan < 0) detail.zan = 0
                        vb.ivLike.setImageResource(R.drawable.ic_heart)
                    }
                    vb.tvLikeCount.text = detail.zan.toString()
                } else {
                    toastCenter("请先登录")
                    LoginActivity.start(this@AlbumDetailActivity)
                }
            }

            vb.ivComment.click {
                CommentActivity.startAlbumComment(this@AlbumDetailActivity, detail.id)
            }
            vb.ivShare.clickAnim {
                ShareDialog.show(this@AlbumDetailActivity, detail)
            }
        }
    }

    @Subscribe
    fun onCommentAdd(commentAdd: AddCommentEvent) {
        // The event is acted on only when its resourceId matches the album on screen and
        // resourcesType is 3. Every other event is ignored.
        if (commentAdd.resourceId == viewModel.albumDetailLiveData.value?.id && commentAdd.resourcesType == 3) {
            // The same object is assigned back after its comment field is updated, so the observer
            // runs again and shows the new count.
            viewModel.albumDetailLiveData.value = viewModel.albumDetailLiveData.value?.also {
                it.comment = commentAdd.commentCount
            }
        }
    }

    override fun getStatusDarkFont() = false

    override fun registerEventBus() = true
}
