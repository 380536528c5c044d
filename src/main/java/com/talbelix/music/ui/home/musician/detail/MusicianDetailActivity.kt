/*
 * Shows one musician's profile screen, keyed by a user id passed in the launching intent. The view
 * model loads the profile, and refreshView renders it whenever its LiveData emits. refreshView
 * also re-renders when an EventBus user-info change arrives for the same id. A follow tap, or an
 * event with code 3, triggers another load. An app bar offset listener switches the header between
 * its expanded and collapsed looks.
 */
package com.talbelix.music.ui.home.musician.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.Event
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.UserInfoChangedEvent
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.ActivityMusicianDetailBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.mine.userStarFollow.UserStarFollowActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.AppBarStateChangeListener
import com.talbelix.music.view.dialog.HelpAddDialog
import com.talbelix.music.view.dialog.ShareDialog

import org.greenrobot.eventbus.Subscribe

/**
 * Screen controller that reads the user id from its intent and delegates loading to
 * MusicianDetailViewModel.
 */
class MusicianDetailActivity : BaseMusicActivity<MusicianDetailViewModel, ActivityMusicianDetailBinding>() {
    companion object {
        /**
         * The extra key must match the one read in init, or the screen falls back to user id 0.
         */
        fun start(context: Context, userId: Int) {
            val intent = Intent(context, MusicianDetailActivity::class.java)
            intent.putExtra("key_user_id", userId)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The id must be set before loadUserDetail, because the load and both star/follow list
        // screens use viewModel.userId.
        viewModel.userId = intent.getIntExtra("key_user_id", 0)
        viewModel.loadUserDetail()
        vb.ivLeft.click {
            onBackPressed()
        }
        vb.tvStarCount.clickAnim {
            UserStarFollowActivity.startUserStar(this, viewModel.userId)
        }
        vb.tvFollowCount.clickAnim {
            UserStarFollowActivity.startUserFollow(this, viewModel.userId)
        }
        // Invisible rather than gone keeps the button's space in the layout on the user's own
        // profile; when nobody is logged in the current id is null, so the comparison is false and
        // the button shows.
        vb.btnFollow.isInvisible = viewModel.userId == UserManager.getCurrentUser()?.id
    }

    override fun observe() {
        super.observe()
        viewModel.userDetailLiveData.observe(this) {
            refreshView(it)
        }
    }

    /**
     * Rebinds every view from one UserDetail. It runs for each LiveData emission and for matching
     * UserInfoChangedEvent users, so listeners and the pager adapter are set again on each call.
     */
    private fun refreshView(userDetail: UserDetail) {
        vb.ivHeadBg.loadImage(
            activity = activity, url = userDetail.uimg,
            options = defaultImageOptions.apply { blurRadius = 30 }
        )
        vb.tvArtistName.text = userDetail.yname
        vb.tvTopBarArtistName.text = userDetail.yname
        vb.ivHead.loadImage(activity = activity, url = userDetail.uimg)
        vb.ivTopBarHead.loadImage(activity = activity, url = userDetail.uimg)
        vb.btnFollow.also { button ->
            button.refreshFollowState(userDetail)
            button.click {
                if (UserManager.isLogin()) {
                    // The requested state is the inverse of the current flag, so a followed user
                    // gets an unfollow request; on failure the flag and button stay unchanged.
                    followUser(this@MusicianDetailActivity, userDetail.id, !userDetail.guanzhuCheck) { success ->
                        if (success) {
                            userDetail.guanzhuCheck = !userDetail.guanzhuCheck
                            button.refreshFollowState(userDetail)
                            viewModel.loadUserDetail() // 更新粉丝数
                        }
                    }
                } else {
                    toastCenter("请先登录")
                    LoginActivity.start(this@MusicianDetailActivity)
                }
            }
        }
        vb.nTypeView.setType(userDetail.nType)

        // isNullOrBlank treats null, empty and whitespace-only levels alike and hides the label; a
        // level of "5" shows "Lv.5".
        val levelNull = userDetail.userLevel.isNullOrBlank()
        vb.tvLevel.apply {
            if (levelNull) {
                isGone = true
            } else {
                isGone = false
                text = "Lv.${userDetail.userLevel}"
            }
        }
        // When allowCheck is false, all three counters are masked, and the privacy layout is also
        // shown further down.
        if (!userDetail.allowCheck) {
            // 都显示隐私
            vb.tvFollowCount.text = "****"
            vb.tvStarCount.text = "****"
            vb.tvMusicCoin.text = "****"
        } else {
            vb.tvFollowCount.text = Utils.getFormatRead(userDetail.guanzhu)
            vb.tvStarCount.text = Utils.getFormatRead(userDetail.fs)
            vb.tvMusicCoin.text = Utils.getFormatRead(userDetail.ye)
        }
        // Order matters: index 0 is the songlist tab and index 1 the circle tab, matching the
        // titles list by position.
        val fragments = listOf(
            MusicianHisSonglistFragment.newInstance(userDetail.gedan),
            MusicianHisCircleFragment.newInstance(userDetail.tuquans)
        )
        val titles = listOf("TA的歌单", "TA的兔圈")
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            // Returns the prebuilt instances instead of creating new ones, so each position always
            // maps to the fragment built from this UserDetail.
            override fun createFragment(position: Int): BaseVmFragment<MusicianDetailViewModel, out ViewBinding> {
                return fragments[position]
            }
        }
        // attach links tab selection to pager paging and labels each tab from titles by the same
        // index.
        TabLayoutMediator(vb.tabLayout, vb.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        if (!userDetail.allowCheck) {
            vb.lNoPrivacy.isVisible = true
        }
        vb.ivHelp.clickAnim {
            if (UserManager.isLogin()) {
                HelpAddDialog.show(this, userDetail)
            } else {
                toastCenter("请先登录")
                LoginActivity.start(this)
            }
        }
        // The help button is visible only when nType equals 2, and its click requires a login.
        vb.ivHelp.isVisible = userDetail.nType == 2

        vb.ivShare.clickAnim {
            ShareDialog.show(this, userDetail)
        }

        // Only COLLAPSED and EXPANDED change anything. Any other state leaves icons, top bar and
        // status bar as they were last set.
        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                lllog("state=$state")
                // Collapsed: the header image is scrolled away, so gray icons, the compact head
                // and name, and a dark status bar font are used.
                if (state == State.COLLAPSED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_gray)
                    vb.ivShare.setImageResource(R.drawable.ic_share_gray)
                    vb.ivHelp.setImageResource(R.drawable.iv_help)
                    vb.ivTopBarHead.isVisible = true
                    vb.tvTopBarArtistName.isVisible = true
                    // 更改状态栏字体颜色
                    ImmersionBar.with(this@MusicianDetailActivity, false)
                        .statusBarDarkFont(true)
                        .init()
                } else if (state == State.EXPANDED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_white)
                    vb.ivShare.setImageResource(R.drawable.ic_share_white)
                    vb.ivHelp.setImageResource(R.drawable.ic_help_white)
                    vb.ivTopBarHead.isVisible = false
                    vb.tvTopBarArtistName.isVisible = false
                    ImmersionBar.with(this@MusicianDetailActivity, false)
                        .statusBarDarkFont(false)
                        .init()
                }
            }
        })

    }

    /**
     * Starts with a light status bar font, which matches the expanded header the screen opens
     * with.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Declared inside the activity so it can use the activity as the Context for the add icon; the
     * followed state has no icon and the unfollowed state shows one.
     */
    fun MaterialButton.refreshFollowState(userDetail: UserDetail) {
        val cnt = this as TextView
        if (userDetail.guanzhuCheck) {
            cnt.text = "已关注"
            setBackgroundResource(R.drawable.bg_singer_followed)
            icon = null
        } else {
            cnt.text = "关注"
            setBackgroundResource(R.drawable.bg_singer_not_follow)
            icon = ContextCompat.getDrawable(this@MusicianDetailActivity, R.drawable.ic_add_white)
        }
    }

    override fun registerEventBus() = true

    @Subscribe
    fun musicianCoinChanged(event: Event<String>) {
        // Only code 3 reloads the profile; every other code is ignored.
        when (event.code) {
            3 -> viewModel.loadUserDetail()
        }
    }

    @Subscribe
    fun onUserInfoChanged(userEvent: UserInfoChangedEvent) {
        // A null user is ignored, and a user with a different id is skipped. A matching user is
        // rendered straight from the event without a new load.
        userEvent.user?.let {
            // 只刷新当前展示的用户
            if (it.id == viewModel.userId) {
                refreshView(it)
            }
        }
    }
}
