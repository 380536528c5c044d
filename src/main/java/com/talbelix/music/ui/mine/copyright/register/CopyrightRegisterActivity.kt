package com.talbelix.music.ui.mine.copyright.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.databinding.ActivityCopyrightRegisterBinding
import com.talbelix.music.util.Utils

class CopyrightRegisterActivity :
    BaseVmActivity<CopyrightRegisterViewModel, ActivityCopyrightRegisterBinding>() {

    companion object {
        fun start(context: Context, type: Int) {
            val starter = Intent(context, CopyrightRegisterActivity::class.java)
            // init reads this extra with a default of 0.
            starter.putExtra("key_type", type)
            context.startActivity(starter)
        }
    }

    override fun getKeyboardMode(): Int {
        //键盘弹出模式，防止输入内容遮挡
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }

    override fun init(savedInstanceState: Bundle?) {
        // This is set before the fragments are created so that each page receives the same type.
        viewModel.registerType = intent.getIntExtra("key_type", 0)

        //初始化页面数据
        val fragmentList = listOf(
            CopyrightRegisterSelectOwnerFragment.newInstance(viewModel.registerType),
            CopyrightRegisterFormFragment.newInstance(viewModel.registerType),
            CopyrightRegisterPayFragment.newInstance(viewModel.registerType)
        )
        //初始化viewpager
        Utils.attachViewPagerRadioGroup(this, vb.rgTab, vb.viewPager, fragmentList, 0) { position, _ ->
            when (position) {
                // Page 0 selects the owner, page 2 is payment, and the remaining page (1) is the
                // form, titled by registerTitle.
                0 -> {
                    vb.mainTitle.setMainTitle("选择版权人")
                    vb.mainTitle.vb.tvRightTitle.isVisible = true
                }
                2 -> {
                    //支付
                    vb.mainTitle.setMainTitle("支付")
                    // Payment is the last page, so the next button is hidden there.
                    vb.mainTitle.vb.tvRightTitle.isVisible = false
                }
                else -> {
                    //填报版权
                    vb.mainTitle.setMainTitle(viewModel.registerTitle)
                    vb.mainTitle.vb.tvRightTitle.isVisible = true
                }
            }
        }
        // With swiping off, the next button is the only way forward.
        vb.viewPager.isUserInputEnabled = false//关闭左右滑动切换fragment

        vb.mainTitle.setRightTitleClickListener {
            //下一步
            val currentItem = vb.viewPager.currentItem
            // There are three pages, so index 2 is the last: tapping on page 1 moves to 2, and
            // tapping on page 2 does nothing.
            if (currentItem < 2) {
                vb.viewPager.currentItem = currentItem + 1
            }
        }
    }

}
