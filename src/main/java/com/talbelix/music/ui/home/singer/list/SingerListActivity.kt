/*
 * Shows singers grouped into tabs by singer type, with a search icon that opens SearchActivity.
 * init requests the type list. When it arrives, a ViewPager2 adapter creates one
 * SingerListFragment per type id, and TabLayoutMediator gives each tab a custom view with that
 * type's fname.
 */
package com.talbelix.music.ui.home.singer.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivitySingerListBinding
import com.talbelix.music.databinding.TabArtistTypeBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.home.search.SearchActivity

class SingerListActivity : BaseMusicActivity<SingerListVm, ActivitySingerListBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.ivSearch.clickAnim {
            SearchActivity.start(this)
        }
    }

    private fun initData() {
        viewModel.requestSingerTypes()
    }

    override fun observe() {
        // Calls the base class first so its observers are still registered.
        super.observe()
        viewModel.singerTypeListLiveData.observe(this) { list ->
            vb.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return list.size
                }

                override fun createFragment(position: Int): Fragment {
                    return SingerListFragment.newInstance(list[position].id)
                }
            }
            // The two flags are TabLayoutMediator's autoRefresh and smoothScroll. The tab layout
            // is inflated against tab.view for its layout params but not attached, then set as the
            // custom view.
            TabLayoutMediator(vb.tabLayout, vb.viewPager, true, true) { tab, position ->
                val binding = TabArtistTypeBinding.inflate(layoutInflater, tab.view as ViewGroup, false)
                binding.tvType.text = list[position].fname
                tab.customView = binding.root
            }.attach()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SingerListActivity::class.java))
        }
    }
}
