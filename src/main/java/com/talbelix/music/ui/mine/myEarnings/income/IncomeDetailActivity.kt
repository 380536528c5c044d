/*
 * Shows four income detail fragments in a ViewPager2 and labels the linked TabLayout from the
 * income_tab string array.
 */
package com.talbelix.music.ui.mine.myEarnings.income

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityIncomeDetailBinding

class IncomeDetailActivity : BaseVmActivity<BaseViewModel, ActivityIncomeDetailBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        // Order here is tab order: position n gets fragment n and label n.
        val list = listOf(
            IncomeDetailSingerFragment.newInstance(),
            IncomeDetailSongFragment.newInstance(),
            IncomeDetailTrafficFragment.newInstance(),
            IncomeDetailOtherFragment.newInstance()
        )
        // createFragment returns these prebuilt instances instead of new ones, so a position
        // always maps to the same fragment object.
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                return list[position]
            }

        }

        val stringArray = resources.getStringArray(R.array.income_tab)
        // Labels are read by position, so income_tab needs at least four entries or indexing
        // throws.
        TabLayoutMediator(vb.tabLayout, vb.viewPager, true, true) { tab, position ->
            tab.text = stringArray[position]
        }.attach()
    }

    companion object {
        /**
         * Opens the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, IncomeDetailActivity::class.java))
        }
    }
}
