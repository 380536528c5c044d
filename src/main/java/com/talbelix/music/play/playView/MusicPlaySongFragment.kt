/*
 * Shows the now-playing song's cover, title, singers, follow button, MV entry, album and scrolling
 * lyrics, plus a rotating ad banner. Song title and cover come from the player's playing item,
 * while singers, MV, album and lyrics come from the activity-scoped song detail. Playback progress
 * in seconds selects the lyric row to scroll to. A one-second ticker, started in initData and
 * disposed with the activity, swaps ads from the shared songAds list into the layout.
 */
package com.talbelix.music.play.playView

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongAd
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.databinding.FragmentMusicPlaySongBinding
import com.talbelix.music.databinding.ItemMusicPlayLrcBinding
import com.talbelix.music.databinding.LayoutMusicPlayAdViewBinding
import com.talbelix.music.play.BaseMusicFragment
import com.talbelix.music.play.MusicUtils
import com.talbelix.music.play.lrc.Lrc
import com.talbelix.music.play.lrc.LrcHelper
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.view.dialog.FollowSingerListDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import snow.player.audio.MusicItem

class MusicPlaySongFragment : BaseMusicFragment<MusicPlayViewModel, FragmentMusicPlaySongBinding>() {

    companion object {
        fun newInstance() = MusicPlaySongFragment()
    }

    /**
     * Rebuilt from each playing MusicItem; null when nothing is playing.
     */
    private var song: YjSong? = null

    /**
     * Scoped to the hosting activity, so songAds and songDetailLiveData are shared with it and
     * with any other fragment using that scope.
     */
    internal val activityViewModel by viewModels<MusicPlayViewModel>({ requireActivity() })

    /**
     * Inflated once without attaching, so showAd and removeAds alone decide whether the banner
     * sits in vb.sl.
     */
    private val adsView: LayoutMusicPlayAdViewBinding by lazy {
        LayoutMusicPlayAdViewBinding.inflate(LayoutInflater.from(requireContext()), vb.sl, false)
    }

    override fun initData() {
        val activity = requireActivity() as MusicPlayActivity
        // Set in onSubscribe, which runs synchronously during subscribe
        var disposable: Disposable? = null
        // Ticks t = 0, 1, 2… each second. Ticks below 3 never match the slot test, because
        // negative remainders are non-zero in Kotlin. Every fifth second from 3 selects ad index
        // (t - 3) / 5. With two ads: t=3 shows ad 0, t=8 shows ad 1, and t=13 gives index 2, so
        // the banner is removed there and at every later slot.
        Observable.interval(0,1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    val currentTime = t.toInt()
                    lllog("当前时间：$currentTime")
                    val songAds = if (currentTime < 3) {
                         emptyList()
                    } else {
                         // Read fresh on each tick, so an empty list set by the close button makes
                         // the next slot remove the banner.
                         activityViewModel.songAds.value ?: emptyList()
                    }
                    if ((currentTime - 3) % 5 == 0) {
                        val index = (currentTime - 3) / 5
                        if (index > songAds.size - 1) {
                            removeAds()
                        } else {
                            showAd(songAds.getOrNull(index))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    disposable?.dispose()
                }

                override fun onComplete() {
                    disposable?.dispose()
                }

            })
        // Ties the endless ticker to the activity's lifetime; the disposable is already set here
        // because onSubscribe ran during subscribe.
        activity.disposeOnDestroy(disposable)
    }

    internal fun showAd(songAd: YjSongAd?) {
        if (songAd == null) {
            return
        }
        // 广告图
        adsView.ivAds.loadImage(this, url = songAd.bimg, options = ImageOptions().apply {
            // Uses the current image as the placeholder so switching ads keeps the old picture
            // until the new one loads.
            placeholderDrawable = adsView.ivAds.drawable
        })
        adsView.ivAds.clickAnim {
            if (songAd.burl.isNullOrEmpty()) {
                return@clickAnim
            }
            WebViewActivity.start(requireContext(), songAd.burl)
        }
        // 关闭按钮
        adsView.btnClose.click {
            removeAds()
            // Clearing the shared list stops later ticks from showing ads again.
            activityViewModel.songAds.value = emptyList()
        }
        // A view that already has a parent cannot be added again, so it is attached only when it
        // is absent.
        if (vb.sl.indexOfChild(adsView.root) == -1) {
            vb.sl.addView(adsView.root)
        }
    }

    internal fun removeAds() {
        if (vb.sl.indexOfChild(adsView.root) != -1) {
            vb.sl.removeView(adsView.root)
        }
    }

    override fun observe() {
        super.observe()
        playerViewModel.playingMusicItem.observe(this, ::onPlayingMusicChanged)
        activityViewModel.songDetailLiveData.observe(this, ::refreshSongDetail)
        playerViewModel.playProgress.observe(this, ::onPlayProgress)
    }

    private fun onPlayingMusicChanged(item: MusicItem?) {
        lllog("fragment当前正在播放 ${item?.title}, 时长 = ${item?.duration}")
        song = item?.let { MusicUtils.toSong(it) }
        refreshSongInfo(song)
    }

    /**
     * The parameter is whole seconds and lyric times are compared in milliseconds. With lines at
     * 0, 5000 and 12000 ms and progress 7 s (7000 ms), index 1 matches and is scrolled to the top.
     * The last line matches any time at or after its own start. If no line matches, or there are
     * no lyrics, nothing scrolls.
     */
    private fun onPlayProgress(integer: Int) {
        lllog("当前播放进度：$integer 秒")
        for (index in 0 until lrcAdapter.data.size) {
            val lrc = lrcAdapter.data[index]
            val nextLrc = lrcAdapter.data.getOrNull(index + 1)
            if (integer * 1000 >= lrc.time && (nextLrc == null || integer * 1000 < nextLrc.time)) {
                (vb.rvLrc.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                break
            }
        }
    }

    private fun refreshSongInfo(song: YjSong?) {
        // A null song leaves the previous cover and title on screen.
        if (song == null) {
            return
        }
        vb.ivCover.loadImage(this, url = song.mimg, options = ImageOptions().apply {
            error = R.drawable.ic_play_song_placeholder
            placeholderDrawable = vb.ivCover.drawable
            fallback = R.drawable.ic_play_song_placeholder
        })
        vb.tvSongTitle.text = song.mname
    }

    private fun refreshSongDetail(songDetail: YjSongDetail) {
        // Lists every singer, including the logged-in user. The follow list below leaves that user
        // out.
        vb.tvSinger.text = songDetail.singerInfo.filter { it.isSinger() }.map { it.userName }.joinToString("/")
        val singerInfoList = songDetail.singerInfo.filter {
            val user = UserManager.currentUser
            return@filter if (user != null) { it.isSinger() && it.userId != user.id } else {
                it.isSinger()
            }
        }
        refreshBtnFollow(singerInfoList)
        // The listener is replaced on every detail update, so it always uses the latest singer
        // list. After the dialog returns, the button state is recomputed.
        vb.btnFollow.clickAnim {
            if (!UserManager.isLogin()) {
                toastCenter("请先登录")
                LoginActivity.start(requireContext())
                return@clickAnim
            }
            FollowSingerListDialog.show(requireActivity(), singerInfoList) {
                refreshBtnFollow(singerInfoList)
            }
        }

        if (songDetail.zTmusic.hasMv) {
            vb.viewMv.visibility = View.VISIBLE
        } else {
            vb.viewMv.visibility = View.GONE
        }
        vb.ivMvCover.loadImage(this, url = songDetail.mvPic)
        listOf(vb.ivMvPlay, vb.ivMvCover).forEach {
            it.click {
                MvDetailActivity.start(requireContext(), songDetail.zTmusic.mvid)
            }
        }
        vb.tvAlbum.text = "专辑《${getNotNull(songDetail.albumName)}》"
        // An edited lyric text, when non-empty, takes priority over the plain one.
        if (songDetail.geciEdit.isNullOrEmpty()) {
            refreshLrcDisplay(songDetail.geci)
        } else {
            refreshLrcDisplay(songDetail.geciEdit)
        }
    }

    private fun refreshLrcDisplay(lrc: String?) {
        // Blank lyrics keep whatever lines the adapter already shows.
        if (lrc.isNullOrBlank()) {
            return
        }
        val lrcData = LrcHelper.parseLrcFromString(lrc)
        vb.rvLrc.adapter = lrcAdapter
        lrcAdapter.setList(lrcData)
    }

    internal fun refreshBtnFollow(singers: List<YjSongDetail.SingerInfo>) {
        // An empty list hides the button. all() is true on an empty list, so the hidden button
        // still gets the followed text.
        vb.btnFollow.isVisible = singers.isNotEmpty()
        val isAllFollowed = singers.all { it.guanzhuCheck }
        if (isAllFollowed) {
            vb.btnFollow.text = "已关注"
            vb.btnFollow.icon = null
        } else {
            vb.btnFollow.text = "关注"
            vb.btnFollow.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white)
        }
    }

    override fun initView() {

    }

    /**
     * Each row shows only a line's text; its timestamp is used by onPlayProgress.
     */
    private val lrcAdapter by lazy {
        object : BaseQuickAdapter<Lrc, BaseDataBindingHolder<ItemMusicPlayLrcBinding>>(R.layout.item_music_play_lrc) {
            override fun convert(holder: BaseDataBindingHolder<ItemMusicPlayLrcBinding>, item: Lrc) {
                holder.dataBinding?.tvLrc?.text = item.text
            }
        }
    }

}
