/*
 * Builds a half-screen bottom sheet of actions for a single song: header, then a fixed list of
 * rows (play, queue, song list, help, download, share, like, optional MV, comment). After the rows
 * exist, it fetches the song's detail. When that succeeds, the like and comment rows are
 * refreshed, and singer, album and publisher rows are appended below them. The fetched detail is
 * kept in `songDetail`, which `likeSong` later toggles and reads. Most row actions open another
 * screen or dialog and then dismiss the sheet, and `show` is the entry point that wraps a new
 * instance in an XPopup.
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

/**
 * Bottom sheet for one song. `activity` is kept separately from the popup's context because
 * launching screens, dialogs and long-running coroutines goes through it.
 */
class SongMoreDialog(val activity: FragmentActivity, val song: YjSong) :
    BottomPopupView(activity) {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: DialogSongMoreBinding
    /**
     * Null until requestSongDetail succeeds. likeSong treats null as "not liked", so a tap before
     * the detail arrives sends a cancel-like.
     */
    private var songDetail: YjSongDetail? = null

    override fun getPopupHeight(): Int {
        // Half the screen height, e.g. a 2400 px tall screen gives a 1200 px sheet.
        return ScreenUtils.getScreenHeight() / 2
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so the binding matches
        // dialog_song_more.
        vb = DialogSongMoreBinding.bind(popupImplView)
        vb.ivCover.loadImage(context = context, url = song.mimg)
        vb.tvSongTitle.text = song.mname
        vb.tvSinger.text = song.displaySinger
        clickAnim(vb.tvClose) { dismiss() }


        //操作列表
        val container = vb.llContainer

        /**播放 立即开始播放列表*/
        val itemPlay = ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        itemPlay.ivIcon.setImageResource(R.drawable.ic_more_play)
        itemPlay.tvTitle.text = "直接播放"
        itemPlay.root.setOnClickListener {
            playSong()
        }
        // Rows appear in the container in the order they are added here; rows added after the
        // detail request come below all of these.
        container.addView(itemPlay.root)

        /**添加到播放队列*/
        val itemPlayList =
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        itemPlayList.ivIcon.setImageResource(R.drawable.ic_more_add_playlist)
        itemPlayList.tvTitle.text = "添加到播放列表"
        itemPlayList.root.setOnClickListener {
            addToPlayList()
        }
        container.addView(itemPlayList.root)

        /**添加到歌单*/
        val itemSongList =
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        itemSongList.ivIcon.setImageResource(R.drawable.ic_more_add_songlist)
        itemSongList.tvTitle.text = "添加到歌单"
        itemSongList.root.setOnClickListener {
            addToSonglist()
        }
        container.addView(itemSongList.root)

        /**歌曲助力*/
        val itemSongHelp =
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        itemSongHelp.ivIcon.setImageResource(R.drawable.ic_more_help)
        itemSongHelp.tvTitle.text = "歌曲助力"
        itemSongHelp.root.setOnClickListener {
            songHelp()
        }
        container.addView(itemSongHelp.root)

        /**下载*/
        val itemDownload =
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        itemDownload.ivIcon.setImageResource(R.drawable.ic_more_download)
        itemDownload.tvTitle.text = "下载"
        itemDownload.root.setOnClickListener {
            downloadSong()
        }
        container.addView(itemDownload.root)

        /**分享*/
        val itemShare =
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        itemShare.ivIcon.setImageResource(R.drawable.ic_more_share)
        itemShare.tvTitle.text = "分享"
        itemShare.root.setOnClickListener {
            shareSong()
        }
        container.addView(itemShare.root)

        /**喜欢*/
        val itemLike =
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        // The id lets requestSongDetail and likeSong find this row again with findViewById after
        // onCreate has returned.
        itemLike.root.id = R.id.song_more_like_id
        itemLike.ivIcon.setImageResource(R.drawable.iv_more_not_like)
        itemLike.tvTitle.text = "喜欢"
        itemLike.root.setOnClickListener {
            // Liking needs a logged-in user; otherwise a centered toast is shown and the login
            // screen opens, with the sheet left open.
            if (UserManager.isLogin()) {
                likeSong()
            } else {
                toastCenter("请先登录")
                LoginActivity.start(activity)
            }
        }
        container.addView(itemLike.root)

        // The MV row exists only when the song has an MV; playMv repeats the check.
        if (song.hasMv) {
            /**播放mv*/
            val itemPlayMv = ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
            itemPlayMv.ivIcon.setImageResource(R.drawable.ic_more_play_mv)
            itemPlayMv.tvTitle.text = "播放MV"
            itemPlayMv.root.setOnClickListener {
                playMv()
            }
            container.addView(itemPlayMv.root)
        }

        /**评论*/
        val itemComment =
            ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
        // Tagged so the comment count can be written into this row once the detail arrives.
        itemComment.root.id = R.id.song_more_comment_id
        itemComment.ivIcon.setImageResource(R.drawable.ic_more_comment)
        itemComment.tvTitle.text = "评论"
        itemComment.root.setOnClickListener {
            commentSong()
        }
        container.addView(itemComment.root)

        // Called last so the like and comment rows already carry their ids when the success
        // callback looks them up.
        requestSongDetail()
    }

    private fun requestSongDetail() {
        // Runs in the popup's own lifecycle scope, so the request is tied to the sheet rather than
        // to the activity.
        lifecycleScope.launch {
            runCatching {
                val detail = SongRepo.getSongDetail(song.id)
                // Cached for likeSong, which flips zanCheck on this same object.
                songDetail = detail
                detail
            }.onSuccess { detail ->
                findViewById<View>(R.id.song_more_like_id)?.let {
                    it.findViewById<TextView>(R.id.tvTitle)?.text =
                        if (detail.zanCheck) "已喜欢" else "喜欢"
                    it.findViewById<ImageView>(R.id.ivIcon).setImageResource(
                        if (detail.zanCheck) R.drawable.ic_more_like else
                            R.drawable.iv_more_not_like
                    )
                }
                findViewById<View>(R.id.song_more_comment_id)?.let {
                    // For example, a commentCount of 12 gives the label "评论(12)".
                    it.findViewById<TextView>(R.id.tvTitle).text = "评论(${detail.commentCount})"
                }

                val container: LinearLayout = findViewById(R.id.llContainer)
                // One row per singer entry, labelled with its type name followed by the user name;
                // a null name goes through getNotNull.
                detail.singerInfo.forEach { singer ->
                    ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
                        .apply {
                            ivIcon.setImageResource(R.drawable.ic_more_singer)
                            tvTitle.text = singer.nTypeName + "：${getNotNull(singer.userName)}"
                            root.setOnClickListener {
                                toSingerPage(singer)
                            }
                            container.addView(root)
                        }

                }
                // An albumId of 0 is treated as "no album", and no row is added.
                if (detail.albumId != 0) {
                    ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
                        .apply {
                            ivIcon.setImageResource(R.drawable.ic_more_album)
                            tvTitle.text = "专辑：${detail.albumName}"
                            root.setOnClickListener {
                                toAlbum(detail.albumId)
                            }
                            container.addView(root)
                        }
                }

                // The publisher row is always added. When zTuser is null, the label gets
                // getNotNull's value and tapping the row returns early without navigating.
                ItemSongMoreBinding.inflate(LayoutInflater.from(context), container, false)
                    .apply {
                        ivIcon.setImageResource(R.drawable.ic_more_singer)
                        tvTitle.text = "发行：${getNotNull(detail.zTuser?.yname)}"
                        root.setOnClickListener {
                            val user = detail.zTuser ?: return@setOnClickListener
                            UserManager.toUserDetail(
                                context,
                                user.id,
                                user.ntype
                            )
                        }
                        container.addView(root)
                    }
                // Asks for a new layout pass so the sheet measures the rows just appended.
                requestLayout()
            }.onFailure {
                toast(format(it))
            }
        }
    }

    private fun addToSonglist() {
        // Opening the song-list picker requires login; on success this sheet closes and the picker
        // takes over.
        if (UserManager.isLogin()) {
            AddToSongListDialog.show(activity, song)
            dismiss()
        } else {
            toastCenter("请先登录")
            LoginActivity.start(context)
        }
    }

    private fun playSong() {
        // Only a BaseMusicActivity can play. In any other activity nothing happens and the sheet
        // stays open.
        if (activity is BaseMusicActivity<*, *>) {
            activity.playMusic(listOf(song), song)
            toast("开始播放")
            dismiss()
        }
    }

    private fun addToPlayList() {
        // Any exception from appending is turned into a toast. When no exception occurs, including
        // when the activity is not a BaseMusicActivity, the success toast and dismiss follow.
        runCatching {
            if (activity is BaseMusicActivity<*, *>) {
                activity.playerViewModel.playerClient
                    .appendMusicItem(MusicUtils.toMusicItem(song))
            }
        }.onSuccess {
            toast("添加成功")
            dismiss()
        }.onFailure {
            toast(format(it))
        }
    }

    private fun songHelp() {
        HelpAddDialog.show(activity, song)
        dismiss()
    }

    private fun downloadSong() {
        // Launched in the activity's scope rather than the popup's, so the download is not tied to
        // this sheet, which is destroyed on dismiss.
        activity.lifecycleScope.launch { DownloadUtils.downloadSong(song) }
        dismiss()
    }

    private fun shareSong() {
        ShareDialog.show(activity, song)
        dismiss()
    }

    private fun likeSong() {
        // Flips the cached state first, then sends the request that matches the new state. For
        // example, if zanCheck is false, it becomes true and songLike is called.
        activity.lifecycleScope.launch {
            songDetail?.let { it.zanCheck = !it.zanCheck }
            val like = songDetail?.zanCheck ?: false
            if (like) {
                SongRepo.songLike(song.id)
            } else {
                SongRepo.songCancelLike(song.id)
            }
            // The row is updated only after the repository call returns, using the new state
            // computed above.
            findViewById<View>(R.id.song_more_like_id)?.let {
                it.findViewById<TextView>(R.id.tvTitle)?.text = if (like) "已喜欢" else "喜欢"
                it.findViewById<ImageView>(R.id.ivIcon).setImageResource(
                    if (like) R.drawable.ic_more_like else R.drawable.iv_more_not_like
                )
            }
        }
    }

    private fun playMv() {
        if (song.hasMv) {
            // Opens the MV page for this song's mvid and closes the sheet.
            MvDetailActivity.start(activity, song.mvid)
            dismiss()
        }
    }

    /**评论*/
    private fun commentSong() {
        // Opens song comments through the popup's context, then closes the sheet.
        CommentActivity.startSongComment(context, song.id)
        dismiss()
    }

    private fun toSingerPage(singer: YjSongDetail.SingerInfo) {
        // Navigates with the singer entry's own userId and ntype.
        UserManager.toUserDetail(activity, singer.userId, singer.ntype)
        dismiss()
    }

    private fun toAlbum(albumId: Int) {
        // Opens the album page without dismissing, so the sheet remains when the user returns.
        AlbumDetailActivity.start(activity, albumId)
    }

    override fun getImplLayoutId(): Int {
        // Layout that popupImplView is inflated from, which onCreate binds as
        // DialogSongMoreBinding.
        return R.layout.dialog_song_more
    }

    companion object {
        /**
         * Back press and taps outside both close the sheet, and isDestroyOnDismiss means each call
         * to show builds and shows a fresh instance.
         */
        fun show(activity: FragmentActivity, song: YjSong) {
            XPopup.Builder(activity).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(SongMoreDialog(activity, song)).show()
        }
    }
}
