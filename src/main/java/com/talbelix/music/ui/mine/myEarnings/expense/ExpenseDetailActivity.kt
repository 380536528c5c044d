/*
 * Hosts the four expense-record pages in a ViewPager2 and labels each one with a TabLayout tab.
 * init builds the fragments once and hands them to a FragmentStateAdapter by position. It then
 * attaches a TabLayoutMediator that reads tab titles from a string resource array by the same
 * index, so the fragment order and the array order must match.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityExpenseDetailBinding

/**
 * 支出记录详情
 */
class ExpenseDetailActivity : BaseVmActivity<BaseViewModel, ActivityExpenseDetailBinding>() {

    override fun init(savedInstanceState: Bundle?) {

        // This order sets the page order: singer, song, call and other at positions 0 to 3, and
        // expense_tab needs at least four entries.
        val list = listOf<BaseVmFragment<*, *>>(
            ExpenseDetailSingerFragment.newInstance(),
            ExpenseDetailSongFragment.newInstance(),
            ExpenseDetailCallFragment.newInstance(),
            ExpenseDetailOtherFragment.newInstance()
        )

        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = list.size

            override fun createFragment(position: Int) = list[position]
        }

        val tabs = resources.getStringArray(R.array.expense_tab)
        TabLayoutMediator(vb.tabLayout, vb.viewPager, true, true) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExpenseDetailActivity::class.java))
        }
    }
}
