/*
 * Hosts a home screen with three radio-button tabs that share one container; each tab's child
 * fragment is created on first selection and afterwards only hidden or shown. initView wires the
 * scan and search buttons, the tab listener and pull-to-refresh, then checks the recommend tab,
 * which fires the listener and loads the first tab. The black/white mode is applied at once from
 * Const.themeType, then replaced if CommonRepo reports a different value; each applied value is
 * also posted to the activity-scoped MainViewModel. Refresh reapplies that mode and forwards to
 * the checked tab's fragment.
 */
package com.talbelix.music.ui.home

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.setUiBlackMode
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.databinding.FragmentHomeBinding
import com.talbelix.music.ui.home.search.SearchActivity
import com.talbelix.music.ui.home.tab.BaseHomeFragment
import com.talbelix.music.ui.home.tab.musician.HomeMusicianFragment
import com.talbelix.music.ui.home.tab.rank.HomeRankFragment
import com.talbelix.music.ui.home.tab.recommend.HomeRecommendFragment
import com.talbelix.music.ui.main.BaseMainTabFragment
import com.talbelix.music.ui.main.MainViewModel
import kotlinx.coroutines.launch

class HomeFragment : BaseMainTabFragment<BaseViewModel, FragmentHomeBinding>() {

    /**
     * Scoped to the hosting activity, so the theme value posted here is visible to other fragments
     * of that activity.
     */
    private val activityViewModel by activityViewModels<MainViewModel>()

    companion object {
        fun newInstance() = HomeFragment()
    }

    override fun initView() {
        setBlackWhiteTheme()
        vb.ivScan.clickAnim {
            scan()
        }
        vb.ivSearch.clickAnim {
            SearchActivity.start(requireContext())
        }
        // The index is the checked button's position among rgTab's children, so child order must
        // match the 0, 1 and 2 cases in checkTab, and every child must be a RadioButton for the
        // cast to hold.
        vb.rgTab.setOnCheckedChangeListener { group, checkId ->
            var index = -1
            group.children.forEachIndexed { i, view ->
                val rb = view as RadioButton
                if (checkId == rb.id) {
                    rb.textSize = 23f
                    rb.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    index = i
                } else {
                    rb.textSize = 18f
                    rb.typeface = Typeface.SANS_SERIF
                }
            }
            // If no child id matches, for example checkId -1 after clearCheck, index stays -1 and
            // checkTab only logs.
            checkTab(index)
        }
        vb.refreshLayout.setOnRefreshListener {
            refresh()
        }
        // Must follow the listener setup, since checking here fires the listener that adds the
        // recommend fragment.
        vb.rbRecommend.isChecked = true
    }

    private fun setBlackWhiteTheme() {
        vb.root.setUiBlackMode(Const.themeType == 1)
        activityViewModel.themeTypeLiveData.value = Const.themeType
        // The cached mode is shown first; this coroutine, bound to the fragment's lifecycle,
        // reapplies and reposts only when the repository value differs, and a failed call leaves
        // the cached mode in place.
        lifecycleScope.launch {
            runCatching { CommonRepo.isOpenBlackTheme() }.onSuccess {
                if (it != Const.themeType) {
                    Const.themeType = it
                    vb.root.setUiBlackMode(Const.themeType == 1)
                    activityViewModel.themeTypeLiveData.value = Const.themeType
                }
            }
        }
    }

    private fun refresh() {
        setBlackWhiteTheme()
        // Uses the same tags checkTab adds fragments under; a tab never opened yields null, so
        // nothing is refreshed.
        when (vb.rgTab.checkedRadioButtonId) {
            R.id.rbRecommend -> {
                (childFragmentManager.findFragmentByTag("recommendFragment") as BaseHomeFragment<*, *>?)?.refresh()
            }
            R.id.rbMusician -> {
                (childFragmentManager.findFragmentByTag("musicianFragment") as BaseHomeFragment<*, *>?)?.refresh()
            }
            R.id.rbRank -> {
                (childFragmentManager.findFragmentByTag("rankFragment") as BaseHomeFragment<*, *>?)?.refresh()
            }
            else -> null
        }
    }

    private fun checkTab(index: Int) {
        if (index < 0) {
            llloge("${this::class.java.simpleName} index < 0")
            return
        }
        val ft = childFragmentManager.beginTransaction()
        // Hiding every existing child first, including the one to be shown, means that after the
        // single commit only the selected fragment is visible.
        childFragmentManager.fragments.forEach { ft.hide(it) }

        when (index) {
            0 -> {
                val fragment =
                    childFragmentManager.findFragmentByTag("recommendFragment")
                if (fragment == null) {
                    ft.add(
                        R.id.flContainer,
                        HomeRecommendFragment.newInstance(),
                        "recommendFragment"
                    )
                } else {
                    ft.show(fragment)
                }
            }
            1 -> {
                val fragment =
                    childFragmentManager.findFragmentByTag("musicianFragment")
                if (fragment == null) {
                    ft.add(
                        R.id.flContainer,
                        HomeMusicianFragment.newInstance(),
                        "musicianFragment"
                    )
                } else {
                    ft.show(fragment)
                }
            }
            2 -> {
                val fragment =
                    childFragmentManager.findFragmentByTag("rankFragment")
                if (fragment == null) {
                    ft.add(
                        R.id.flContainer,
                        HomeRankFragment.newInstance(),
                        "rankFragment"
                    )
                } else {
                    ft.show(fragment)
                }
            }
        }
        // Allows the commit even after state is saved, though the change may then be lost on
        // restore.
        ft.commitAllowingStateLoss()
    }

    private fun setTheme() {
        if (Const.themeColor.isNullOrBlank())
            return
        // Requires "#" plus six alphanumerics, so "#1A2B3C" passes while "1A2B3C" or "#FFF"
        // returns early.
        if (!"^#[A-Za-z0-9]{6}$".toRegex().matches(Const.themeColor!!))
            return
        val color = Color.parseColor(Const.themeColor)
        // getStateDrawable needs API 29, so on older versions the tabs keep their default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vb.rgTab.forEach { v->
                val d = v.background as StateListDrawable
                // The background's first state drawable is cast to LayerDrawable and tinted with
                // the parsed color.
                val checkedDrawable = d.getStateDrawable(0) as LayerDrawable
                checkedDrawable.setTint(color)
            }
        }
    }

}
