/*
 * Hosts the friend tab: a pager with a chat page and an address-book page bound to the rgTab radio
 * group, plus search and scan buttons.
 */
package com.talbelix.music.ui.friend

import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.FragmentFriendBinding
import com.talbelix.music.ui.friend.address.AddressFragment
import com.talbelix.music.ui.friend.chat.ChatFragment
import com.talbelix.music.ui.main.BaseMainTabFragment
import com.talbelix.music.util.Utils

class FriendFragment : BaseMainTabFragment<BaseViewModel, FragmentFriendBinding>() {

    companion object {
        fun newInstance() =
            FriendFragment()
    }

    override fun initView() {
        // Pages are passed in tab order, starting at index 0; the checked-tab action sets that
        // tab's text to 18f and the other action sets 23f.
        Utils.attachViewPagerRadioGroup(
            childFragmentManager,
            lifecycle,
            vb.rgTab,
            vb.viewPager, listOf(
                ChatFragment.newInstance(), AddressFragment.newInstance()
            ), 0, onCheckedAction = { _, it ->
                it.textSize = 18f
            }, onNoCheckedAction = { _, it ->
                it.textSize = 23f
            })

        vb.ivSearch.clickAnim { search() }
        vb.ivScan.clickAnim { scan() }
    }

}
