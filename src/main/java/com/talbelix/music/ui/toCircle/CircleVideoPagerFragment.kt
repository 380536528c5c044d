/*
 * Pages through circles in a ViewPager2 with pull-to-refresh and load-more. The list type comes
 * from the arguments. The view model's currentPage decides whether each delivered page replaces
 * the adapter's list or extends it, and it is incremented after every delivery. Nearing the end
 * requests the next page, and a refresh resets to page 1. dialogStatus drives the refresh spinner,
 * and a 401 ApiException opens the login screen.
 */
package com.talbelix.music.ui.toCircle

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.CircleListType
import com.talbelix.music.databinding.FragmentQuanBinding
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.toCircle.adapter.CircleVideoAdapter
import com.talbelix.music.util.adjustViewPager2Sensitivity

class CircleVideoPagerFragment : BaseVmFragment<ToCircleViewModel, FragmentQuanBinding>() {
    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Lazy, so it reads circleListType only on first use, after initView has assigned it.
     */
    private val fragmentAdapter by lazy { CircleVideoAdapter(this, viewModel.circleListType.value) }

    companion object {
        fun newInstance(type: CircleListType): CircleVideoPagerFragment {
            return CircleVideoPagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_type", type.value)
                }
            }
        }
    }

    override fun initView() {
        // Without arguments this gives 1 (SQUARE); with arguments that lack the key, getInt
        // returns 0, which maps to MINE.
        val typeValue = arguments?.getInt("key_type") ?: 1
        viewModel.circleListType = when (typeValue) {
            1 -> CircleListType.SQUARE
            2 -> CircleListType.FOLLOW
            else -> CircleListType.MINE
        }

        vb.viewPager.offscreenPageLimit = 1 // 预加载相邻的一页
        vb.viewPager.adjustViewPager2Sensitivity()
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Loads ahead within the last five items: with 20 items, selecting position 15 or
                // later requests more.
                if (position >= fragmentAdapter.data.size - 5) {
                    // An empty or null last page stops further load-more requests.
                    if (!viewModel.circlesLiveData.value.isNullOrEmpty()) {
                        viewModel.requestCircles()
                    }
                }
            }
        })

        vb.refreshLayout.setOnRefreshListener {
            //下拉刷新
            viewModel.currentPage = 1
            viewModel.requestCircles()
        }
        // 下拉的加载动画小圆圈距离顶部的距离
        vb.refreshLayout.setProgressViewOffset(true, 100, 300)
    }

    override fun initData() {
        // Captured before requesting, so only the value that was already there is treated as
        // stale.
        stalePage = viewModel.circlesLiveData.value
        viewModel.apply {
            currentPage = 1
            requestCircles()
        }
    }

    override fun observe() {
        viewModel.circlesLiveData.observe(this@CircleVideoPagerFragment) {
            // Identity check skips that exact object once, then clears it so later pages pass.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Page 1 replaces the list and re-attaches the adapter; later pages append.
            if (viewModel.currentPage == 1) {
                fragmentAdapter.setList(it)
                vb.viewPager.adapter = fragmentAdapter
            } else {
                //加载更多
                fragmentAdapter.addData(it)
            }
            vb.refreshLayout.isRefreshing = false
            // For example, after page 1 arrives currentPage becomes 2, so the next requestCircles
            // asks for page 2.
            viewModel.currentPage++
        }
        viewModel.dialogStatus.observe(this@CircleVideoPagerFragment) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.errorLiveData.observe(this@CircleVideoPagerFragment) {
            if (it is ApiException) {
                // Other errors are ignored here, and the spinner is stopped only in this 401 case.
                if (it.code == 401) {
                    LoginActivity.start(requireContext())
                    vb.refreshLayout.isRefreshing = false
                }
            }
        }
    }

}
