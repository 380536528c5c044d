/*
 * Builds the recommend tab of the home screen. The screen has a banner carousel, a paged strip of
 * new songs, and rows of hot singers, albums, song lists, recommended songs and MVs. initView sets
 * up each section's adapter and buttons. initData and refresh ask the view model to update.
 * observe then takes each recommend payload from the view model and fills every adapter from it,
 * splitting new songs into groups of three first. A valid theme colour from Const recolours the
 * section titles and the two play-all buttons. An event-bus subscriber removes a deleted song list
 * from its row.
 */
package com.talbelix.music.ui.home.tab.recommend

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.util.Event
import com.talbelix.base.util.getPrimaryColor
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.FragmentHomeRecommendAlbumsBinding
import com.talbelix.music.databinding.FragmentHomeRecommendBannerBinding
import com.talbelix.music.databinding.FragmentHomeRecommendBinding
import com.talbelix.music.databinding.FragmentHomeRecommendMvBinding
import com.talbelix.music.databinding.FragmentHomeRecommendNewSongsBinding
import com.talbelix.music.databinding.FragmentHomeRecommendSongListBinding
import com.talbelix.music.databinding.FragmentHomeRecommendSongsBinding
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.album.list.AlbumListActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.home.mv.list.MvListActivity
import com.talbelix.music.ui.home.singer.list.SingerListActivity
import com.talbelix.music.ui.home.songlist.list.SonglistListActivity
import com.talbelix.music.ui.home.tab.BaseHomeFragment
import com.talbelix.music.ui.home.tab.recommend.adapter.HotSingerAdapter
import com.talbelix.music.ui.home.tab.recommend.adapter.NewSongsAdapter
import com.talbelix.music.ui.home.tab.recommend.adapter.SongAdapter
import com.talbelix.music.view.HorizontalScrollBarDecoration
import com.talbelix.music.view.common.adapter.AlbumAdapter
import com.talbelix.music.view.common.adapter.MVAdapter
import com.talbelix.music.view.common.adapter.SongListAdapter
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.SongMoreDialog
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import org.greenrobot.eventbus.Subscribe

class HomeRecommendFragment :
    BaseHomeFragment<HomeRecommendVm, FragmentHomeRecommendBinding>() {
    companion object {
        fun newInstance(): HomeRecommendFragment {
            return HomeRecommendFragment()
        }
    }

    // 控件
    private val vbBanner by lazy {
        // Binds this section's views out of the fragment's root view. Because it is lazy, the bind
        // happens on first access, which is in initView or later.
        FragmentHomeRecommendBannerBinding.bind(vb.root)
    }

    // 控件
    private val vbNewSongs by lazy {
        FragmentHomeRecommendNewSongsBinding.bind(vb.root)
    }

    // 控件
    private val vbHotSingers by lazy {
        vb.viewHotSingers
    }

    // 控件
    private val vbAlbums by lazy {
        FragmentHomeRecommendAlbumsBinding.bind(vb.root)
    }
    // 控件
    private val vbSongList by lazy {
        FragmentHomeRecommendSongListBinding.bind(vb.root)
    }
    // 控件
    private val vbRecommendSongs by lazy {
        FragmentHomeRecommendSongsBinding.bind(vb.root)
    }
    // 控件
    private val vbMvs by lazy {
        FragmentHomeRecommendMvBinding.bind(vb.root)
    }

    /**
     * The banner is looked up by id and typed here, and initBanner installs its adapter on it.
     * observe pushes its data through vbBanner.banner instead.
     */
    private val banner: Banner<YjBanner, BannerAdapter<YjBanner, BaseViewHolder>> by lazy {
        vb.root.findViewById(R.id.banner)
    }

    // adapters
    private val newSongsAdapter by lazy {
        // Each item of this adapter is a List<YjSong> page built in observe. The first callback
        // opens the tapped song's MV by its mvid, and the second plays just that song.
        NewSongsAdapter({ song ->
            MvDetailActivity.start(requireContext(), song.mvid)
        }) { song, _ ->
            playMusic(song)
        }
    }

    private val hotSingerAdapter by lazy {
        HotSingerAdapter().also {
            // Child clicks resolve the singer at the clicked position and open that singer's
            // detail page by uid.
            it.setOnItemChildClickListener { _, _, position ->
                val item = it.getItem(position)
                UserManager.toSingerDetail(requireContext(), item.uid)
            }
        }
    }

    private val albumAdapter by lazy {
        AlbumAdapter()
    }

    private val songListAdapter by lazy {
        SongListAdapter()
    }

    private val recommendSongAdapter by lazy {
        // The callbacks, in order: play the song, open its MV, show the more-actions dialog. The
        // trailing one hands the song to the view model's addSongToPlayList along with this
        // fragment.
        SongAdapter({ song, _ ->
            playMusic(song)
        }, { song ->
            MvDetailActivity.start(requireContext(), song.mvid)
        }, { song ->
            SongMoreDialog.show(requireActivity(), song)
        }) {
            viewModel.addSongToPlayList(this, it)
        }
    }

    private val mvAdapter by lazy {
        MVAdapter()
    }

    /**
     * super.initView runs first, then the theme, then each section. Each step touches its lazy
     * binding and so triggers the first bind.
     */
    override fun initView() {
        super.initView()
        setTheme()
        initBanner()
        initNewSongs()
        initSingers()
        initAlbums()
        initSongList()
        initSongs()
        initMvs()
    }

    private fun initBanner() {
        // The adapter starts with an empty list, and pages appear only after observe calls
        // setDatas.
        banner.setAdapter(object : BannerAdapter<YjBanner, BaseViewHolder>(emptyList()) {
            override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                // Each page is a bare ImageView that fills the banner and is centre-cropped.
                val imageView = ImageView(parent.context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                return BaseViewHolder(imageView)
            }

            override fun onBindView(
                holder: BaseViewHolder?, data: YjBanner?, position: Int, size: Int
            ) {
                val itemView = holder?.itemView
                // The check also passes when itemView is null, and the safe call that follows then
                // skips loading. Otherwise the image comes from the banner's bimg URL.
                if (itemView is ImageView?) {
                    itemView?.apply {
                        loadImage(context = this@HomeRecommendFragment.context, url = data?.bimg)
                    }
                }
                // A tap opens the web page only when burl is not null or blank; any other banner
                // does nothing on tap.
                itemView?.click {
                    data?.let {
                        if (!it.burl.isNullOrBlank()) {
                            WebViewActivity.start(requireContext(), it.burl!!)
                        }
                    }
                }
            }

        })
        val indicator = vbBanner.indicator
        // Passing false keeps the indicator where the layout places it instead of attaching it
        // inside the banner.
        banner.setIndicator(indicator, false)
        // A radius of 0 with the 4dp width and height below gives square 4dp dots. The selected
        // dot uses the theme's colorPrimary and the others use a light grey.
        banner.setIndicatorRadius(0)
        banner.setIndicatorNormalWidth(ConvertUtils.dp2px(4f))
        banner.setIndicatorHeight(ConvertUtils.dp2px(4f))
        banner.setIndicatorSelectedWidth(ConvertUtils.dp2px(4f))
        banner.setIndicatorSelectedColor(
            requireContext().getPrimaryColor(
                android.R.attr.colorPrimary
            )
        )
        banner.setIndicatorNormalColor(Color.parseColor("#D1D1D1"))
        // Redraws the indicator so the settings above take effect.
        indicator.invalidate()
    }

    private fun initNewSongs() {
        vbNewSongs.rvNewSongs.setAdapter(newSongsAdapter)
        vbNewSongs.btnPlayNewSongsAll.clickAnim {
            // Play-all acts only if there is at least one page and the first page is not empty. It
            // flattens the pages back into one list in order and starts at index 0. For example,
            // pages [a,b,c] and [d] play as a,b,c,d.
            if (newSongsAdapter.data.isNotEmpty() && newSongsAdapter.data.first()
                    .isNotEmpty()
            ) {
                val list = arrayListOf<YjSong>()
                newSongsAdapter.data.forEach { group -> list.addAll(group) }
                playMusic(list, 0)
            }
        }
    }

    private fun initSingers() {
        // Adds a horizontal scroll bar to the singer row.
        vbHotSingers.rvSinger.addItemDecoration(HorizontalScrollBarDecoration())
        vbHotSingers.btnHotSingersMore.clickAnim {
            SingerListActivity.start(requireContext())
        }
        vbHotSingers.rvSinger.setAdapter(hotSingerAdapter)
    }

    private fun initAlbums() {
        vbAlbums.rvAlbum.setAdapter(albumAdapter)
        vbAlbums.btnAlbumMore.clickAnim {
            AlbumListActivity.start(requireContext())
        }
    }

    private fun initSongList() {
        vbSongList.rvSongList.setAdapter(songListAdapter)
        vbSongList.btnSongListMore.clickAnim {
            SonglistListActivity.start(requireContext())
        }
    }

    private fun initSongs() {
        vbRecommendSongs.rvSong.setAdapter(recommendSongAdapter)
        vbRecommendSongs.btnRecommendSongsPlayAll.clickAnim {
            // Asks for confirmation first. Only on confirm does it play every recommended song
            // currently in the adapter, starting at the first.
            Dialog.showConfirmCancel(
                requireContext(),
                "全部加入播放列表并播放？"
            ) { playMusic(recommendSongAdapter.data, 0) }
        }
    }

    private fun initMvs() {
        vbMvs.rvMv.setAdapter(mvAdapter)
        vbMvs.btnMvMore.clickAnim {
            MvListActivity.start(requireContext())
        }
    }

    override fun initData() {
        // Initial load. refresh makes the same call with the extra flag set to true.
        viewModel.update(requireContext())
    }

    override fun observe() {
        // The view model's dialog status drives the pull-to-refresh indicator.
        viewModel.dialogStatus.observe(this) {
            setRefreshing(it)
        }
        viewModel.homeRecommendLiveData.observe(this) {
            vbBanner.banner.setDatas(it.zTbanners)
            // new songs are shown in pages of three
            newSongsAdapter.setList(mutableListOf<List<YjSong>>().apply {
                // This steps through the start indices in threes and caps each slice at the list
                // size. For example, 7 songs give i = 0, 3, 6 and pages [0,3), [3,6), [6,7). An
                // empty list gives the range 0..-1, so no pages are added.
                for (i in 0..it.newSongs.lastIndex step 3) {
                    add(it.newSongs.subList(i, if (i + 3 > it.newSongs.size) it.newSongs.size else i + 3))
                }
            })
            // Each setList replaces that section's whole content with the new payload.
            recommendSongAdapter.setList(it.yinjiuMusic)
            hotSingerAdapter.setList(it.hotSinger)
            albumAdapter.setList(it.recommendAlbum)
            songListAdapter.setList(it.yinjiuGedan)
            mvAdapter.setList(it.mvSelected)
        }
    }

    private fun setTheme() {
        // The theme is applied only when themeColor is non-blank and is a '#' followed by exactly
        // six letters or digits. Otherwise the layout's own colours stay.
        if (Const.themeColor.isNullOrBlank()) return
        if (!Const.themeColor!!.matches(Regex("^#[A-Za-z0-9]{6}$"))) return
        val color = Color.parseColor(Const.themeColor)
        listOf(
            vbNewSongs.viewTitle,
            vbHotSingers.viewHotSingerTitle,
            vbAlbums.viewRecommendAlbumTitle,
            vbRecommendSongs.viewRecommendSongsTitle,
            vbSongList.viewSonglistTitle,
            vbMvs.viewRecommendMvTitle
        ).forEach {
            it.setBackgroundColor(color)
        }
        val colorStateList =
            ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(color))
        listOf(
            vbRecommendSongs.btnRecommendSongsPlayAll,
            vbNewSongs.btnPlayNewSongsAll
        ).forEach {
            // The outline, text and icon of both play-all buttons all take the theme colour.
            it.strokeColor = colorStateList
            it.setTextColor(color)
            it.iconTint = colorStateList
        }
    }

    override fun refresh() {
        // Pull-to-refresh repeats the update with the flag set to true.
        viewModel.update(requireContext(), true)
    }

    /**
     * Only event code 2 is handled, and every other code is ignored. It removes the first song
     * list whose id equals the event data. Null data matches nothing, and an id that is not in the
     * list leaves the row unchanged.
     */
    @Subscribe
    fun onSongListDelete(event: Event<Int>) {
        when (event.code) {
            2 -> {
                val id = event.data
                val index = songListAdapter.data.indexOfFirst { id != null && it.id == id }
                if (index >= 0)
                    songListAdapter.removeAt(index)
            }
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }
}
