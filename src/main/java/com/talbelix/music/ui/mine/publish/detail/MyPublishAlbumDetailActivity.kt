/*
 * Shows one published album: a header, a collapsing app bar and three pages, the Passed,
 * Publishing and Rejected fragments, each built for the album id from the launch intent. start()
 * stores the id in the intent. init reads it into the view model before building the pages, then
 * requests the album detail, which observe() binds to the header. Tabs use custom views whose
 * colours follow selection, and pages fill in each tab's count through onTotalCount. The app bar
 * state switches icon colours, top bar title visibility and status bar font.
 */
package com.talbelix.music.ui.mine.publish.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityMyPublishAblumDetailBinding
import com.talbelix.music.databinding.TabItem2Binding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.mine.publish.new_.PublishUploadSongActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.AppBarStateChangeListener
import com.talbelix.music.view.dialog.ShareDialog

class MyPublishAlbumDetailActivity : BaseMusicActivity<MyPublishDetailViewModel, ActivityMyPublishAblumDetailBinding>(),
    FragmentDataLoadListener {

    companion object {
        fun start(context: Context, albumId: Int) {
            val intent = Intent(context, MyPublishAlbumDetailActivity::class.java)
            // This key must match the one read in initView; a missing extra reads as 0 there.
            intent.putExtra("key_album_id", albumId)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.ivLeft.click { onBackPressed() }

        // This must be set before the fragments below are built, since each receives
        // viewModel.albumId.
        viewModel.albumId = intent.getIntExtra("key_album_id", 0)

        val fragmentList = listOf<Fragment>(
            MyPublishAlbumDetailPassedFragment.newInstance(viewModel.albumId),
            MyPublishAlbumDetailPublishingFragment.newInstance(viewModel.albumId),
            MyPublishAlbumDetailRejectedFragment.newInstance(viewModel.albumId)
        )

        val tabTitles = listOf("审核通过", "审核中", "审核不通过")

        // createFragment hands back the instances already held in fragmentList, so position 0, 1
        // and 2 always map to the same three objects.
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragmentList.size
            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }

        // A limit of 3 with three pages means every page is created up front rather than on first
        // swipe.
        vb.viewPager.offscreenPageLimit = 3
        // Selected tabs get the accent colour in bold on both name and count, and unselected ones
        // get translucent black in normal weight. Tabs without a custom view are skipped.
        vb.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val tvName = it.findViewById<TextView>(R.id.tvName)
                    val tvCount = it.findViewById<TextView>(R.id.tvCount)
                    listOf(tvName, tvCount).forEach {
                        it.setTextColor(Color.parseColor("#10CBB0"))
                        it.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val tvName = it.findViewById<TextView>(R.id.tvName)
                    val tvCount = it.findViewById<TextView>(R.id.tvCount)
                    listOf(tvName, tvCount).forEach {
                        it.setTextColor(Color.parseColor("#73000000"))
                        it.typeface = Typeface.DEFAULT
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // The mediator builds each tab's view and sets its starting style from tab.isSelected,
        // because the listener above only reacts to later selection changes.
        TabLayoutMediator(vb.tabLayout, vb.viewPager) { tab, position ->
            val binding = TabItem2Binding.inflate(layoutInflater, tab.view, false)
            binding.tvName.text = tabTitles[position]

            listOf(binding.tvName, binding.tvCount).forEach {
                it.setTextColor(if (tab.isSelected) Color.parseColor("#10CBB0")
                else Color.parseColor("#73000000"))
                it.typeface = if (tab.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }

            tab.customView = binding.root
        }.attach()

        // Only COLLAPSED and EXPANDED are handled; any other state leaves icons, title and status
        // bar as they were.
        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                lllog("state=${state}")
                // When collapsed, the top bar shows the album name with gray icons, so the status
                // bar switches to dark text to stay readable.
                if (state == State.COLLAPSED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_gray)
                    vb.ivShare.setImageResource(R.drawable.ic_share_gray)
                    vb.tvTopBarAlbumName.visibility = View.VISIBLE

                    ImmersionBar.with(this@MyPublishAlbumDetailActivity, false).run {
                        statusBarDarkFont(true)
                        init()
                    }
                } else if (state == State.EXPANDED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_white)
                    vb.ivShare.setImageResource(R.drawable.ic_share_white)
                    vb.tvTopBarAlbumName.visibility = View.GONE

                    ImmersionBar.with(this@MyPublishAlbumDetailActivity, false).run {
                        statusBarDarkFont(false)
                        init()
                    }
                }
            }
        })

        // Nothing happens until both the album detail and its album are loaded; otherwise it opens
        // the upload screen for that album and closes this one.
        vb.tvUploadSong.clickAnim {
            viewModel.albumLiveData.value?.run {
                album?.run {
                    PublishUploadSongActivity.start(this@MyPublishAlbumDetailActivity, this, false)
                    finish()
                }
            }
        }

        vb.ivShare.clickAnim {
            // Sharing passes the whole album detail and is ignored before it loads.
            viewModel.albumLiveData.value?.let { ShareDialog.show(this@MyPublishAlbumDetailActivity, it) }
        }
    }

    private fun initData() {
        viewModel.requestAlbumDetail()
    }

    override fun observe() {
        super.observe()
        viewModel.albumLiveData.observe(this) {
            // The album name goes to both the header and the top bar title shown when collapsed,
            // and the play count is formatted by Utils.getFormatRead.
            vb.ivHeadBg.loadImage(activity = this, url = it.zimg)
            vb.tvAlbumName.text = it.zname
            vb.tvTopBarAlbumName.text = it.zname
            vb.tvAlbumOwner.text = it.owner
            vb.tvPublishTime.text = it.ztime
            vb.tvPlayCount.text = Utils.getFormatRead(it.bfCount)
        }
    }

    /**
     * tabIndex follows the page order above. An index with no tab or no custom view is ignored;
     * for example, a total of 12 shows as （12）.
     */
    override fun onTotalCount(tabIndex: Int, total: Int) {
        val tabView = vb.tabLayout.getTabAt(tabIndex)?.customView
        tabView?.findViewById<TextView>(R.id.tvCount)?.text = "（$total）"
    }
}
