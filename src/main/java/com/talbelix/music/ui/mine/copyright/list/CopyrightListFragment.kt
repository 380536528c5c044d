package com.talbelix.music.ui.mine.copyright.list

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentCopyrightListBinding
import com.talbelix.music.databinding.TabItemBinding

class CopyrightListFragment :
    BaseVmFragment<CopyrightViewModel, FragmentCopyrightListBinding>() {

    companion object {
        fun newInstance(
            type: Int
        ): CopyrightListFragment {
            val instance = CopyrightListFragment()
            // The type goes into the arguments bundle so it is restored when the system re-creates
            // the fragment.
            val bundle = bundleOf("key_type" to type)
            instance.arguments = bundle
            return instance
        }
    }

    override fun initView() {
        // If the arguments are missing, the type falls back to 0.
        viewModel.type = arguments?.getInt("key_type") ?: 0
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Each inner page gets the outer type plus its own position, 0 or 1.
                return CopyrightPagerListFragment.newInstance(viewModel.type, position)
            }

            override fun getItemCount(): Int {
                // Two pages, matching the two tab labels set in the mediator below.
                return 2
            }
        }
        vb.viewPager.offscreenPageLimit = 2
        vb.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only tabs that carry the custom view set by the mediator are restyled; tabs
                // without one are skipped.
                tab?.customView?.apply {
                    val textViewList = listOf(
                        findViewById<TextView>(R.id.tvName),
                        findViewById<TextView>(R.id.tvCount)
                    )
                    for (textView in textViewList) {
                        // The selected style is teal and bold, applied to both the name and the
                        // count.
                        textView.setTextColor(Color.parseColor("#10CBB0"))
                        textView.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    val textViewList = listOf(
                        findViewById<TextView>(R.id.tvName),
                        findViewById<TextView>(R.id.tvCount)
                    )
                    for (textView in textViewList) {
                        // The unselected style is partly transparent black at normal weight.
                        textView.setTextColor(Color.parseColor("#73000000"))
                        textView.typeface = Typeface.DEFAULT
                    }
                }
            }

            // Reselecting a tab leaves its style as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Runs once per page on attach. The view is inflated with tab.view as parent for its
        // layout params but not attached, because setting tab.customView adds it.
        TabLayoutMediator(vb.tabLayout, vb.viewPager) { tab, position ->
            val itemBinding = TabItemBinding.inflate(
                layoutInflater,
                tab.view as ViewGroup,
                false
            )
            // position picks one of the two labels; tvCount is styled here but not filled.
            itemBinding.tvName.text = listOf("审核通过", "审核中")[position]
            val views = listOf(itemBinding.tvName, itemBinding.tvCount)
            for (view in views) {
                // The first style follows tab.isSelected with the listener's colors, so a tab
                // built already selected looks right.
                view.setTextColor(
                    if (tab.isSelected) {
                        Color.parseColor("#10CBB0")
                    } else {
                        Color.parseColor("#73000000")
                    }
                )
                view.typeface = if (tab.isSelected) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
            }
            tab.customView = itemBinding.root
        }.attach()
    }

}
