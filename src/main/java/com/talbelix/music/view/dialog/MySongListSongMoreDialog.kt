/*
 * Shows a half-screen bottom sheet of actions for one song inside a song list the user created.
 * onCreate builds the fixed rows from the YjSong and then calls requestSongDetail. That request
 * stores the result in songDetail, relabels the like and comment rows it finds by id, and appends
 * singer, album and publisher rows. likeSong later flips songDetail's zanCheck and sends the
 * matching request. Deleting removes the song from songListId through SongRepo and reports the
 * song id to onDelete before the sheet closes.
 */
package com.talbelix.music.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.LoadingUtils
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.databinding.DialogSongMoreBinding
import com.talbelix.music.databinding.ItemSongMoreBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.MusicUtils
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.DownloadUtils
import kotlinx.coroutines.launch

/*
* 我创建的歌单中歌曲的更多操作弹窗
* */
class MySongListSongMoreDialog(
    val activity: FragmentActivity,
    val song: YjSong,
    val songListId: Int,
    val onDelete: (Int) -> Unit
) : BottomPopupView(activity) {

    companion object {
        /**
         * Dismisses on back press or outside touch and is destroyed on dismiss, so each call
         * builds a fresh instance and onCreate runs again.
         */
        fun show(
            activity: FragmentActivity, song: YjSong, songListId: Int, onDelete: (Int) -> Unit
        ) {
            XPopup.Builder(activity).dismissOnBackPressed(true)
                .dismissOnTouchOutside(true).isDestroyOnDismiss(true)
                .asCustom(
                    MySongListSongMoreDialog(
                        activity,
                        song,
                        songListId,
                        onDelete
                    )
                ).show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_song_more
    }

    /**
     * Returns half the screen height, so a 2400-pixel-tall screen gives a 1200-pixel sheet.
     */
    override fun getPopupHeight(): Int {
        return ScreenUtils.getScreenHeight() / 2
    }

    /**
     * Bound in onCreate; reading it before onCreate has run throws an uninitialized-property
     * error.
     */
    private lateinit var vb: DialogSongMoreBinding
    override fun onCreate() {
        super.onCreate()
        vb = DialogSongMoreBinding.bind(popupImplView)
        vb.ivCover.loadImage(context = context, url = song.mimg)
        vb.tvSongTitle.text = song.mname
        vb.tvSinger.text = song.displaySinger
        clickAnim(vb.tvClose) {
            dismiss()
        }
        //直接播放
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            ivIcon.setImageResource(R.drawable.ic_more_play)
            tvTitle.text = "直接播放"
            root.setOnClickListener {
                playSong()
            }
            vb.llContainer.addView(root)
        }
        //添加到播放列表
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            ivIcon.setImageResource(R.drawable.ic_more_add_playlist)
            tvTitle.text = "添加到播放列表"
            root.setOnClickListener {
                addToPlayList()
            }
            vb.llContainer.addView(root)
        }
        //添加到歌单
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            ivIcon.setImageResource(R.drawable.ic_more_add_songlist)
            tvTitle.text = "添加到歌单"
            root.setOnClickListener {
                addToSonglist()
            }
            vb.llContainer.addView(root)
        }

        //歌曲帮助
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            ivIcon.setImageResource(R.drawable.ic_more_help)
            tvTitle.text = "歌曲助力"
            root.setOnClickListener {
                songHelp()
            }
            vb.llContainer.addView(root)
        }
        //下载
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            ivIcon.setImageResource(R.drawable.ic_more_download)
            tvTitle.text = "下载"
            root.setOnClickListener {
                downloadSong()
            }
            vb.llContainer.addView(root)
        }
        //分享
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            ivIcon.setImageResource(R.drawable.ic_more_share)
            tvTitle.text = "分享"
            root.setOnClickListener {
                shareSong()
            }
            vb.llContainer.addView(root)
        }


        //喜欢
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            // The fixed id lets requestSongDetail and likeSong find this row later. Every row
            // reuses the tvTitle and ivIcon ids, so those lookups must be scoped to this row's
            // root.
            root.id = R.id.song_more_like_id
            ivIcon.setImageResource(R.drawable.iv_more_not_like)
            tvTitle.text = "喜欢"
            root.setOnClickListener {
                // Liking needs a logged-in user. Otherwise a centered toast is shown and login
                // opens, with the sheet left open.
                if (UserManager.isLogin()) {
                    likeSong()
                } else {
                    toastCenter("请先登录")
                    LoginActivity.start(activity)
                }
            }
            vb.llContainer.addView(root)
        }

        // The MV row exists only when the song has an MV. playMv checks the same flag again.
        if (song.hasMv) {
            //播放mv
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false)
                .apply {
                    ivIcon.setImageResource(R.drawable.ic_more_play_mv)
                    tvTitle.text = "播放MV"
                    root.setOnClickListener {
                        playMv()
                    }
                    vb.llContainer.addView(root)
                }
        }

        //从歌单中删除
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            ivIcon.setImageResource(R.drawable.ic_more_delete)
            tvTitle.text = "删除"
            root.setOnClickListener {
                deleteFromSongList()
            }
            vb.llContainer.addView(root)
        }

        //评论
        ItemSongMoreBinding.inflate(LayoutInflater.from(context), vb.llContainer, false).apply {
            // Tagged so the comment count from the detail request can be written into this row's
            // title.
            root.id = R.id.song_more_comment_id
            ivIcon.setImageResource(R.drawable.ic_more_comment)
            tvTitle.text = "评论"
            root.setOnClickListener {
                commentSong()
            }
            vb.llContainer.addView(root)

        }
        // Runs after every fixed row is added, so the id lookups can find them and the detail rows
        // are appended below the comment row.
        requestSongDetail()
    }

    /**
     * The loading indicator is shown inside runCatching and dismissed on both paths. On success,
     * onDelete gets song.id so the caller can drop the item, then the sheet closes. On failure the
     * sheet stays open with the error toasted.
     */
    private fun deleteFromSongList() {
        lifecycleScope.launch {
            runCatching {
                LoadingUtils.showLoading(context)
                SongRepo.removeToSongList(song.id, songListId)
            }.onSuccess {
                LoadingUtils.dismissLoading()
                toast("删除成功")
                onDelete.invoke(song.id)
                dismiss()
            }.onFailure {
                LoadingUtils.dismissLoading()
                toast(it.format())
            }
        }
    }

    /**
     * Runs in the popup's own lifecycle scope, so the request and its view updates are cancelled
     * when the destroyed-on-dismiss popup goes away.
     */
    private fun requestSongDetail() {
        lifecycleScope.launch {
            runCatching {
                // songDetail is set only when the request succeeds, so likeSong sees null until
                // then.
                SongRepo.getSongDetail(song.id).also {
                    songDetail = it
                }
            }.onSuccess {
                // The safe call skips the relabel when no row with this id is present.
                findViewById<View>(R.id.song_more_like_id)?.apply {
                    findViewById<TextView>(R.id.tvTitle)?.apply {
                        text = if (it.zanCheck) {
                            "已喜欢"
                        } else {
                            "喜欢"
                        }
                    }
                    findViewById<ImageView>(R.id.ivIcon).apply {
                        setImageResource(
                            if (it.zanCheck) {
                                R.drawable.ic_more_like
                            } else {
                                R.drawable.iv_more_not_like
                            }
                        )
                    }
                }

                findViewById<View>(R.id.song_more_comment_id)?.apply {
                    // With a commentCount of 12 the title becomes "评论(12)".
                    findViewById<TextView>(R.id.tvTitle).text = "评论(${it.commentCount})"
                }
                // Adds one singer row per singerInfo entry; an empty list adds none.
                findViewById<LinearLayout>(R.id.llContainer).let { llContainer ->
                    it.singerInfo.forEach { singer ->
                        ItemSongMoreBinding.inflate(
                            LayoutInflater.from(context),
                            llContainer,
                            false
                        ).apply {
                            ivIcon.setImageResource(R.drawable.ic_more_singer)
                            // An entry with nTypeName "歌手" and a null userName is shown as "歌手："
                            // followed by getNotNull's fallback.
                            tvTitle.text = "${singer.nTypeName}：${singer.userName.getNotNull()}"
                            root.setOnClickListener {
                                toSingerPage(singer)
                            }
                            llContainer.addView(root)
                        }
                    }
                    // An albumId of 0 is taken to mean no album, so no album row is added.
                    if (it.albumId != 0) {
                        //查看专辑
                        ItemSongMoreBinding.inflate(
                            LayoutInflater.from(context), llContainer, false
                        ).apply {
                            ivIcon.setImageResource(R.drawable.ic_more_album)
                            tvTitle.text = "专辑：${it.albumName}"
                            root.setOnClickListener { _ ->
                                toAlbum(it.albumId)
                            }
                            llContainer.addView(root)
                        }
                    }

                    ItemSongMoreBinding.inflate(
                        LayoutInflater.from(context), llContainer, false
                    ).apply {
                        ivIcon.setImageResource(R.drawable.ic_more_singer)
                        tvTitle.text = "发行：${it.zTuser?.yname.getNotNull()}"
                        // The publisher row is added even when zTuser is null; in that case the
                        // title shows the getNotNull fallback and a tap does nothing.
                        root.setOnClickListener { _ ->
                            it.zTuser?.let { user ->
                                UserManager.toUserDetail(context, user.id!!, user.ntype)
                            }
                        }
                        llContainer.addView(root)
                    }
                }
                // Asks for a new layout pass so the rows appended after the sheet was first
                // measured are laid out.
                requestLayout()
            }.onFailure {
                // On failure the like and comment rows keep their initial labels, no detail rows
                // are added, and songDetail stays null.
                toast(it.format())
            }
        }

    }

    /**
     * Requires login. On success the song-list picker opens and this sheet closes; otherwise login
     * starts from the popup's context.
     */
    private fun addToSonglist() {
        if (UserManager.isLogin()) {
            AddToSongListDialog.show(activity, song)
            dismiss()
        } else {
            toastCenter("请先登录")
            LoginActivity.start(context)
        }
    }

    /**
     * Replaces the queue with a one-song list that starts at this song. If the host activity is
     * not a BaseMusicActivity, nothing happens and the sheet stays open.
     */
    private fun playSong() {
        if (activity is BaseMusicActivity<*, *>) {
            activity.playMusic(listOf(song), song)
            toast("开始播放")
            dismiss()
        }
    }

    /**
     * An exception from building or appending the music item is shown as a toast, and the sheet
     * stays open.
     */
    private fun addToPlayList() {
        runCatching {
            if (activity is BaseMusicActivity<*, *>) {
                activity.playerViewModel.playerClient.appendMusicItem(MusicUtils.toMusicItem(song))
            }
        }.onSuccess {
            toast("添加成功")
            dismiss()
        }.onFailure {
            toast(it.format())
        }

    }

    private fun songHelp() {
        HelpAddDialog.show(activity, song)
        dismiss()
    }

    /**
     * Launched in the activity's scope rather than the popup's, because dismiss runs right after
     * and would cancel a popup-scoped download.
     */
    private fun downloadSong() {
        activity.lifecycleScope.launch {
            DownloadUtils.downloadSong(song)
        }
        dismiss()
    }

    private fun shareSong() {
        ShareDialog.show(activity, song)
        dismiss()
    }

    /**
     * Filled by requestSongDetail; its zanCheck is the like state that likeSong flips.
     */
    private var songDetail: YjSongDetail? = null

    /**
     * Flips the stored state and sends the request for the new value. For example, zanCheck true
     * becomes false, songCancelLike is sent, and the row shows "喜欢". If songDetail is still null,
     * isLike is false, so a cancel-like request is sent. Runs in the activity scope.
     */
    private fun likeSong() {
        activity.lifecycleScope.launch {
            songDetail?.apply {
                zanCheck = !(songDetail?.zanCheck ?: false)
            }
            val isLike = songDetail?.zanCheck ?: false
            // Either repo call catches and logs its own failure, so the row below is updated
            // whatever the request's result.
            if (isLike) {
                SongRepo.songLike(song.id)
            } else {
                SongRepo.songCancelLike(song.id)
            }
            //更新喜欢状态
            findViewById<View>(R.id.song_more_like_id)?.apply {
                findViewById<TextView>(R.id.tvTitle)?.apply {
                    text = if (isLike) {
                        "已喜欢"
                    } else {
                        "喜欢"
                    }
                }
                findViewById<ImageView>(R.id.ivIcon).apply {
                    setImageResource(
                        if (isLike) {
                            R.drawable.ic_more_like
                        } else {
                            R.drawable.iv_more_not_like
                        }
                    )
                }
            }
        }
    }

    /**
     * Opens the MV detail for song.mvid and closes the sheet, but only when the song has an MV.
     */
    private fun playMv() {
        if (song.hasMv) {
            MvDetailActivity.start(activity, song.mvid)
            dismiss()
        }
    }

    private fun commentSong() {
        // Opens the comment screen for this song id and closes the sheet.
        CommentActivity.startSongComment(context, song.id)
        dismiss()
    }

    private fun toSingerPage(singer: YjSongDetail.SingerInfo) {
        // Opens the singer's user page using its userId and ntype, then closes the sheet.
        UserManager.toUserDetail(activity, singer.userId, singer.ntype)
        dismiss()
    }

    private fun toAlbum(albumId: Int) {
        // Opens the album detail screen; unlike the other navigation actions, it leaves the sheet
        // open.
        AlbumDetailActivity.start(activity, albumId)
    }
}
