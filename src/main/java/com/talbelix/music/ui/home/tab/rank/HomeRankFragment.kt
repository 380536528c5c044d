/*
 * Rank tab of the home screen: a banner carousel above a list of rank cards. initView attaches the
 * lazily built adapter and configures the banner. initData asks for banners once and for ranks
 * each time the fragment reaches RESUMED. observe pushes the ViewModel's LiveData into the
 * adapter, the banner and the refresh indicator. Tapping a card opens RankDetailActivity with that
 * card's rank, and refresh re-requests the ranks only, not the banners.
 */
package com.talbelix.music.ui.home.tab.rank

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.click
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.util.getPrimaryColor
import com.talbelix.music.R
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.databinding.FragmentHomeRankBinding
import com.talbelix.music.ui.home.rank.RankDetailActivity
import com.talbelix.music.ui.home.tab.BaseHomeFragment
import com.talbelix.music.util.Utils
import com.youth.banner.adapter.BannerAdapter
import kotlinx.coroutines.launch

class HomeRankFragment : BaseHomeFragment<HomeRankViewModel, FragmentHomeRankBinding>(),
    OnItemChildClickListener {


    companion object {
        fun newInstance() = HomeRankFragment()
    }


    /**
     * Built on first access, which is initView, and it registers the fragment as its child click
     * listener.
     */
    private val rankAdapter by lazy {
        object : BaseQuickAdapter<YjRank, BaseViewHolder>(R.layout.item_home_rank) {
            init {
                // Only the card view is registered, so onItemChildClick fires for taps on the
                // card.
                addChildClickViewIds(R.id.card)
            }

            override fun convert(holder: BaseViewHolder, item: YjRank) {
                holder.getView<ImageView>(R.id.ivCover).loadImage(
                    this@HomeRankFragment,
                    imageUrl = item.imgUrl,
                    options = getDefaultImageOptions().apply {
                        placeholder = R.drawable.holder_album_cover_rank_banner
                        error = R.drawable.holder_album_cover_rank_banner
                        // fallback covers a null imageUrl, while error covers a failed load.
                        fallback = R.drawable.holder_album_cover_rank_banner
                    }
                )
                holder.setText(R.id.tvTitle, item.name)
                holder.setText(R.id.tvPlayCount, Utils.getFormatRead(item.totalBf))
                val tvUpdateTime = holder.getView<TextView>(R.id.tvUpdateTime)
                tvUpdateTime.text = "更新：${item.startTime.getNotNull()}"
                // The label is hidden when startTime is null or blank, so an empty "更新：" never
                // shows.
                tvUpdateTime.isVisible = !item.startTime.isNullOrBlank()

                val gp1 = holder.getView<View>(R.id.group1)
                val tvMusicTitle1 = holder.getView<TextView>(R.id.tvMusicTitle1)
                val tvSinger1 = holder.getView<TextView>(R.id.tvSinger1)
                val musics = item.musicList
                // Up to three preview rows: group N is visible only when the list has at least N
                // entries. For example, a list of 2 shows groups 1 and 2 and hides group 3. Every
                // branch sets visibility, so recycled holders never show stale songs.
                if (!musics.isNullOrEmpty()) {
                    gp1.isVisible = true
                    tvMusicTitle1.text = musics[0].mname
                    tvSinger1.text = "-${musics[0].displaySinger}"
                } else {
                    gp1.isVisible = false
                }

                val gp2 = holder.getView<View>(R.id.group2)
                val tvMusicTitle2 = holder.getView<TextView>(R.id.tvMusicTitle2)
                val tvSinger2 = holder.getView<TextView>(R.id.tvSinger2)
                if (musics != null && musics.size > 1) {
                    gp2.isVisible = true
                    tvMusicTitle2.text = musics[1].mname
                    tvSinger2.text = "-${musics[1].displaySinger}"
                } else {
                    gp2.isVisible = false
                }

                val gp3 = holder.getView<View>(R.id.group3)
                val tvMusicTitle3 = holder.getView<TextView>(R.id.tvMusicTitle3)
                val tvSinger3 = holder.getView<TextView>(R.id.tvSinger3)
                if (musics != null && musics.size > 2) {
                    gp3.isVisible = true
                    tvMusicTitle3.text = musics[2].mname
                    tvSinger3.text = "-${musics[2].displaySinger}"
                } else {
                    gp3.isVisible = false
                }
            }
        }.apply {
            setOnItemChildClickListener(this@HomeRankFragment)
        }
    }


    override fun initView() {
        vb.recyclerView.adapter = rankAdapter
        initBanner()
    }


    override fun initData() {
        viewModel.requestBanners()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The block restarts on every return to RESUMED and is cancelled when the fragment
                // leaves that state, so ranks are re-fetched each time the tab is shown again.
                viewModel.request()
            }
        }
    }

    /** Banner 初始化 — 数据由 bannersLiveData 注入 */
    private fun initBanner() {
        // Starts empty; the data arrives later through setDatas in observe.
        vb.banner.setAdapter(object : BannerAdapter<YjBanner, BaseViewHolder>(emptyList()) {
            override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val imageView = ImageView(parent.context)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                return BaseViewHolder(imageView)
            }

            override fun onBindView(
                holder: BaseViewHolder?, data: YjBanner?, position: Int, size: Int
            ) {
                // itemView is the ImageView built in onCreateHolder, so this cast holds for
                // holders made by this adapter.
                val iv = holder?.itemView as? ImageView
                iv?.loadImage(context = this@HomeRankFragment.context, imageUrl = data?.bimg)
                // The click handler is replaced on every bind so it always refers to the current
                // banner; a null or blank burl does nothing.
                holder?.itemView?.click {
                    data?.burl?.let {
                        if (it.isNotBlank()) {
                            WebViewActivity.start(requireContext(), it)
                        }
                    }
                }
            }
        })
        // The false flag keeps the indicator in the layout's own view instead of adding it onto
        // the banner.
        vb.banner.setIndicator(vb.indicator, false)
        vb.banner.setIndicatorRadius(0)
        vb.banner.setIndicatorNormalWidth(ConvertUtils.dp2px(4f))
        vb.banner.setIndicatorHeight(ConvertUtils.dp2px(4f))
        // Normal and selected dots share the same 4dp square size with no corner radius, so only
        // colour marks the current page.
        vb.banner.setIndicatorSelectedWidth(ConvertUtils.dp2px(4f))
        vb.banner.setIndicatorSelectedColor(
            requireContext().getPrimaryColor(android.R.attr.colorPrimary)
        )
        vb.banner.setIndicatorNormalColor(Color.parseColor("#D1D1D1"))
        // Forces the external indicator to redraw with the new sizes and colours.
        vb.indicator.invalidate()
    }


    override fun observe() {
        viewModel.homeRanksLiveData.observe(this) {
            rankAdapter.setList(it)
            // The empty view is set after setList and appears only when the received list is
            // empty.
            rankAdapter.setEmptyView(R.layout.layout_no_data)
        }
        viewModel.dialogStatus.observe(this) {
            // dialogStatus drives the pull-to-refresh spinner for the rank requests.
            setRefreshing(it)
        }
        viewModel.bannersLiveData.observe(this) {
            // Replaces all banner items; the indicator follows the new count.
            vb.banner.setDatas(it)
        }
    }


    override fun refresh() {
        viewModel.request()
    }


    /**
     * position comes from the adapter's child click, so getItem returns the rank on the tapped
     * card.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        RankDetailActivity.start(requireContext(), rankAdapter.getItem(position))
}
