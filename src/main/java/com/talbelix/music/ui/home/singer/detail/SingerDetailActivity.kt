/*
 * Shows a singer's profile screen. init reads the singer id from the launch intent and asks the
 * view model to load the detail, and observe sends every emitted UserDetail into refreshView,
 * which fills the header image, counters, level, follow button and tabs. refreshView is also
 * called directly by the EventBus handler for user-info changes, while a coin-change event with
 * code 3 asks for a reload that returns through the LiveData. A successful follow toggle updates
 * the button locally first and then reloads. The app-bar listener swaps icon colours, the top-bar
 * name and the status-bar font as the header collapses or expands.
 */
package com.talbelix.music.ui.home.singer.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.Event
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.UserInfoChangedEvent
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.ActivitySingerDetailBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.home.singer.detail.tab.SingerDetailTabAlbumFragment
import com.talbelix.music.ui.home.singer.detail.tab.SingerDetailTabCircleFragment
import com.talbelix.music.ui.home.singer.detail.tab.SingerDetailTabIntroduceFragment
import com.talbelix.music.ui.home.singer.detail.tab.SingerDetailTabMvFragment
import com.talbelix.music.ui.home.singer.detail.tab.SingerDetailTabSongFragment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.mine.userStarFollow.UserStarFollowActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.AppBarStateChangeListener
import com.talbelix.music.view.dialog.HelpAddDialog
import com.talbelix.music.view.dialog.ShareDialog
import org.greenrobot.eventbus.Subscribe

class SingerDetailActivity : BaseMusicActivity<SingerDetailViewModel, ActivitySingerDetailBinding>() {

    companion object {
        /**
         * The id travels under "key_singer_id", and init reads that same key, so the two must
         * change together.
         */
        fun start(context: Context, singerId: Int) {
            val intent = Intent(context, SingerDetailActivity::class.java)
            intent.putExtra("key_singer_id", singerId)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // A launch without the extra gives 0, which is used as the singer id unchanged.
        viewModel.singerId = intent.getIntExtra("key_singer_id", 0)
        viewModel.loadSingerDetail()
        vb.ivLeft.click {
            onBackPressed()
        }
    }

    override fun observe() {
        super.observe()
        // Every emission rebuilds the screen, including those caused by the reloads after a follow
        // or a coin event.
        viewModel.singerDetailLiveData.observe(this) {
            refreshView(it)
        }
    }

    private fun refreshView(userDetail: UserDetail) {
        // The avatar URL is loaded as a Bitmap into an anonymous target, so the bitmap can be
        // cropped before it is shown.
        Glide.with(this).asBitmap().load(userDetail.uimg).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Crop the image from the top so it matches the header's aspect ratio
                val newW = (resource.width.toFloat() * vb.ivHeadBg.height / vb.ivHeadBg.width).toInt()
                // A bitmap already no taller than the header's ratio is shown as is, and so is one that
                // arrives before the header is laid out (no rows to crop to); createBitmap would throw.
                if (newW <= 0 || newW >= resource.height) {
                    vb.ivHeadBg.setImageBitmap(resource)
                } else {
                    // For example, a 1000×1500 bitmap in a 1080×540 header gives newW =
                    // 1000*540/1080 = 500, so the full width of the top 500 rows is kept.
                    val newBitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, newW)
                    vb.ivHeadBg.setImageBitmap(newBitmap)
                }
            }

            // Nothing is released when the load is cleared, so the last bitmap set stays on the
            // view.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        vb.tvSingerName.text = userDetail.yname
        vb.tvTopBarArtistName.text = userDetail.yname
        // Without allowCheck, all six counters show a fixed mask and no real numbers are
        // displayed.
        if (!userDetail.allowCheck) {
            vb.tvStarCount.text = "****"
            vb.tvFollowCount.text = "****"
            vb.tvAlbumCount.text = "****"
            vb.tvSingerCoin.text = "****"
            vb.tvSongCoin.text = "****"
            vb.tvSongCount.text = "****"
        } else {
            vb.tvStarCount.text = Utils.getFormatRead(userDetail.fs)
            vb.tvFollowCount.text = Utils.getFormatRead(userDetail.guanzhu)
            vb.tvAlbumCount.text = Utils.getFormatRead(userDetail.albumCount)
            vb.tvSingerCoin.text = Utils.getFormatRead(userDetail.geshouYe)
            vb.tvSongCoin.text = Utils.getFormatRead(userDetail.gequYe)
            vb.tvSongCount.text = Utils.getFormatRead(userDetail.songCount)
        }

        // The label and its count both open the same star list for viewModel.singerId, but only
        // when allowCheck is true. Otherwise no click handler is attached here.
        listOf(vb.tvStar, vb.tvStarCount).forEach {
            if (userDetail.allowCheck) {
                it.clickAnim {
                    UserStarFollowActivity.startUserStar(this, viewModel.singerId)
                }
            }
        }
        listOf(vb.tvFollow, vb.tvFollowCount).forEach {
            if (userDetail.allowCheck) {
                it.clickAnim {
                    UserStarFollowActivity.startUserFollow(this, viewModel.singerId)
                }
            }
        }
        vb.nType.setType(userDetail.nType)
        // A null or blank level hides the badge. A level of "5" shows "Lv.5".
        if (userDetail.userLevel.isNullOrBlank()) {
            vb.tvLevel.visibility = View.GONE
        } else {
            vb.tvLevel.visibility = View.VISIBLE
            vb.tvLevel.text = "Lv." + userDetail.userLevel
        }
        // The privacy overlay is only ever made visible here. This method has no branch that hides
        // it again.
        if (!userDetail.allowCheck) {
            vb.lNoPrivacy.visibility = View.VISIBLE
        }

        val btnFollow = vb.btnFollow
        // The button is drawn from guanzhuCheck before its click handler is set, so it is correct
        // before any tap.
        refreshFollowState(btnFollow, userDetail)
        btnFollow.click {
            if (UserManager.isLogin()) {
                // The request asks for the opposite of the current state. When the callback
                // reports success, the local flag flips and the button is redrawn at once, and
                // then the reload fetches fresh counts. When it reports false, nothing changes.
                followUser(this, userDetail.id, !userDetail.guanzhuCheck) {
                    if (it) {
                        userDetail.guanzhuCheck = !userDetail.guanzhuCheck
                        refreshFollowState(btnFollow, userDetail)
                        viewModel.loadSingerDetail()
                    }
                }
            } else {
                // Without a login, no follow request is sent. The user gets a toast and the login
                // screen instead.
                toastCenter("请先登录")
                LoginActivity.start(this)
            }

        }

        // refreshView runs on every emission; the tabs, adapter and TabLayoutMediator are built
        // only on the first one, while each emission attaches another offset listener.
        if (vb.viewPager.adapter == null) {
            // The introduction tab gets zTyinyueren instead of the id. The order here must match
            // titleList index by index.
            val fragmentList = listOf(
                SingerDetailTabSongFragment.newInstance(userDetail.id),
                SingerDetailTabAlbumFragment.newInstance(userDetail.id), // 专辑
                SingerDetailTabMvFragment.newInstance(userDetail.id),
                SingerDetailTabCircleFragment.newInstance(userDetail.id),  // 兔圈
                SingerDetailTabIntroduceFragment.newInstance(userDetail.zTyinyueren)// 简介
            )
            // The mediator looks up each tab's text by pager position, so this list must stay the
            // same length and order as fragmentList.
            val titleList = listOf(
                "歌曲",
                "专辑",
                "MV",
                "兔圈",
                "简介"
            )
            // createFragment hands back the instances built above, by position, rather than
            // creating new ones.
            val adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = fragmentList.size
                override fun createFragment(position: Int): Fragment = fragmentList[position]
            }
            vb.viewPager.adapter = adapter

            val tabLayoutMediator: TabLayoutMediator = TabLayoutMediator(
                vb.tabLayout, vb.viewPager
            ) { tab: TabLayout.Tab, position: Int ->
                tab.text = titleList[position]
            }
            // attach creates one tab per adapter item and keeps the tab selection and pager page
            // in sync.
            tabLayoutMediator.attach()
        }
        // Opening the help dialog needs a login, handled the same way as following.
        vb.ivHelp.clickAnim {
            if (UserManager.isLogin()) {
                HelpAddDialog.show(this, userDetail)
            } else {
                toastCenter("请先登录")
                LoginActivity.start(this)
            }
        }
        vb.ivShare.clickAnim {
            ShareDialog.show(this, userDetail)
        }

        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                lllog("state=${state}")
                // When collapsed, the icons turn gray, the singer name appears in the top bar and
                // the status-bar font turns dark. When expanded, all of this is reversed. Any
                // other state leaves the bar as it was.
                if (state == State.COLLAPSED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_gray)
                    vb.ivShare.setImageResource(R.drawable.ic_share_gray)
                    vb.ivHelp.setImageResource(R.drawable.iv_help)
                    vb.tvTopBarArtistName.visibility = View.VISIBLE
                    ImmersionBar.with(this@SingerDetailActivity, false).statusBarDarkFont(true).init()
                } else if (state == State.EXPANDED) {
                    vb.ivLeft.setImageResource(R.drawable.ic_left_white)
                    vb.ivShare.setImageResource(R.drawable.ic_share_white)
                    vb.ivHelp.setImageResource(R.drawable.ic_help_white)
                    vb.tvTopBarArtistName.visibility = View.GONE
                    ImmersionBar.with(this@SingerDetailActivity, false).statusBarDarkFont(false).init()
                }
            }
        })
    }

    /**
     * Only events with code 3 trigger a reload, and the fresh data comes back through
     * singerDetailLiveData. Other codes are ignored.
     */
    @Subscribe
    fun musicianCoinChanged(event: Event<String>) {
        if (event.code == 3) {
            viewModel.loadSingerDetail()
        }
    }

    /**
     * A followed state shows "已关注" with no icon. A state that is not followed shows "关注" with the
     * plus icon, and each case has its own background.
     */
    fun refreshFollowState(button: MaterialButton, userDetail: UserDetail) {
        if (userDetail.guanzhuCheck) {
            button.text = "已关注"
            button.setBackgroundResource(R.drawable.bg_singer_followed)
            button.icon = null
        } else {
            button.text = "关注"
            button.setBackgroundResource(R.drawable.bg_singer_not_follow)
            button.icon = ContextCompat.getDrawable(this, R.drawable.ic_add_white)
        }
    }


    /**
     * A user carried by the event redraws the screen directly, without a reload, but only when it
     * is not null and its id equals the displayed singer id.
     */
    @Subscribe
    fun onUserInfoChanged(userEvent: UserInfoChangedEvent) {
        val user = userEvent.user
        if (user != null) {
            if (user.id == viewModel.singerId) {
                refreshView(user)
            }
        }
    }

    override fun registerEventBus() = true
}
