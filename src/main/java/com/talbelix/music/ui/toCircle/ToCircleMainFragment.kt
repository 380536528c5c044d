/*
 * Keeps a ViewPager2 of circle pages in step with a radio-group tab bar. Swiping checks the
 * matching radio button. Checking a button restyles every tab and jumps the pager through
 * checkTab. The header icons open the add-circle dialog, the search screen, or the user's own
 * circles, and that last one needs a login.
 */
package com.talbelix.music.ui.toCircle

import android.graphics.Color
import android.graphics.Typeface
import android.widget.RadioButton
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.FragmentToCircleMainBinding
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.main.BaseMainTabFragment
import com.talbelix.music.ui.toCircle.adapter.CircleFragmentAdapter
import com.talbelix.music.ui.toCircle.mine.MineCircleActivity
import com.talbelix.music.ui.toCircle.search.CircleSearchActivity
import com.talbelix.music.util.DialogUtil
import com.talbelix.music.util.adjustViewPager2Sensitivity

class ToCircleMainFragment:BaseMainTabFragment<BaseViewModel,FragmentToCircleMainBinding>(){

    companion object{
        fun newInstance():ToCircleMainFragment{
            return ToCircleMainFragment()
        }
    }

    override fun initView() {
        vb.viewPager.adapter = CircleFragmentAdapter(this)
        vb.viewPager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            // Indexes a two-element list, so it assumes the position is 0 or 1. Checking the
            // button then triggers the rgTab listener below, which restyles the tabs.
            override fun onPageSelected(position: Int) {
                val list = listOf(vb.rbSquare,vb.rbFollow)
                list[position].isChecked = true
            }
        })
        // Highlight the checked tab and switch the pager to its index
        vb.rgTab.setOnCheckedChangeListener { group, checkedId ->
            var checkIndex = -1
            // Child order gives the pager index, so checking the second button gives checkIndex 1.
            // Every child is cast to RadioButton, so the group must hold only RadioButtons.
            group.children.forEachIndexed { index, view ->
                val radioButton = view as RadioButton
                if (checkedId == radioButton.id){
                    radioButton.textSize = 23f
                    radioButton.setTextColor(Color.WHITE)
                    radioButton.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    checkIndex = index
                }else{
                    radioButton.setTextColor(Color.parseColor("#a6ffffff"))
                    radioButton.textSize = 18f
                    radioButton.typeface = Typeface.SANS_SERIF
                }
            }
            // If no child's id matches checkedId, checkIndex stays -1 when it is passed on.
            checkTab(checkIndex)
        }
        vb.viewPager.adjustViewPager2Sensitivity()
        // This is set after the listener is registered, so the first tab's styling and the first
        // page selection go through the same listener.
        vb.rbSquare.isChecked = true
        vb.ivAddCircle.clickAnim {
            DialogUtil.showBottomAddCircle(requireContext())
        }
        vb.btnMine.click {
            val context = requireContext()
            // Without a login, a centred toast is shown and the login screen opens instead.
            if (UserManager.isLogin()){
                MineCircleActivity.start(requireContext())
            }else{
                toastCenter("请先登录")
                LoginActivity.start(context)
            }
        }
        vb.ivSearch.click {
            CircleSearchActivity.start(requireContext())
        }
    }

    /**
     * Passing false jumps straight to the page without a smooth-scroll animation.
     */
    private fun checkTab(checkedIndex:Int){
        vb.viewPager.setCurrentItem(checkedIndex, false)
    }
}
