/*
 * Shows one remote revenue-and-expenditure page in two tabs that differ only in the type query
 * parameter, 0 for income and 1 for expenses. init builds both URLs with the current user's token
 * and wraps each one in a MyEarningsWebFragment. It then passes the fragments, the radio group and
 * the pager to Utils.attachViewPagerRadioGroup with two styling callbacks. Swiping is turned off
 * at the end, so the radio group is the intended way to switch tabs.
 */
package com.talbelix.music.ui.mine.myEarnings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.ActivityMyEarningsBinding
import com.talbelix.music.util.Utils

class MyEarningsWebActivity : BaseVmActivity<BaseViewModel, ActivityMyEarningsBinding>() {

    companion object{
        /**
         * The intent carries no extras because init reads the token from UserManager when the
         * screen opens.
         */
        fun start(context: Context){
            val intent = Intent(context,MyEarningsWebActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.ivBack.clickAnim { onBackPressed() }
        // The Uri builder encodes the token value, so characters in it cannot break the query
        // string.
        val mineIncomeUrl = Uri.parse("https://music.example/mobileRevenueAndExpenditure")
            .buildUpon()
            .appendQueryParameter("type", "0")
            .appendQueryParameter("token", UserManager.token)
            .build().toString()
        val mineExpensesUrl = Uri.parse("https://music.example/mobileRevenueAndExpenditure")
            .buildUpon()
            .appendQueryParameter("type", "1")
            .appendQueryParameter("token", UserManager.token)
            .build().toString()
        // The list order sets the tab index: index 0 is income and index 1 is expenses. The second
        // callback below relies on that order when it picks the background colour.
        val listFragment = listOf(
            MyEarningsWebFragment.newInstance(mineIncomeUrl),
            MyEarningsWebFragment.newInstance(mineExpensesUrl)
        )
        // The first callback sets a medium-weight typeface and one text colour. The second
        // callback colours the root by tab index, using one colour for index 0 and another for
        // every other index, and then bolds the button with a different text colour.
        Utils.attachViewPagerRadioGroup(this,vb.rgTab,vb.viewPager,listFragment,0,{index, radioButton ->
            radioButton.typeface = Typeface.create("sans-serif-medium",Typeface.NORMAL)
            radioButton.setTextColor(Color.parseColor("#a6ffffff"))
        },{index, radioButton ->
            if(index == 0){
                vb.root.setBackgroundColor(Color.parseColor("#10D7BA"))
            }else{
                vb.root.setBackgroundColor(Color.parseColor("#0FCAD3"))
            }
            radioButton.typeface = Typeface.DEFAULT_BOLD
            radioButton.setTextColor(Color.parseColor("#ffffffff"))
        })
        // With user input disabled the pager ignores swipes, so page changes come only through
        // code such as the radio group wiring.
        vb.viewPager.isUserInputEnabled = false
    }

}
