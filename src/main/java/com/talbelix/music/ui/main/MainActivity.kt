/*
 * Hosts the app's main screen: a four-page ViewPager2 driven by a bottom RadioGroup of tabs, plus
 * a bottom mini music player bound to the shared player view model. A tab selection is turned into
 * a pager page by the checked button's position in the group, and the "mine" tab at position 3
 * redirects to login when no user is logged in. Intents can carry a tab index under "key_type" and
 * a URI for the view model, both read at creation and in onNewIntent. LiveData observers keep the
 * playlist, player visibility, play state, update dialog and tab theme in sync, while fragmentShow
 * adjusts the status bar, tab background and player per page.
 */
package com.talbelix.music.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.umeng.socialize.UMShareAPI
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.setUiBlackMode
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.delayDo
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.ActivityMainBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.MusicPlayListDialog
import com.talbelix.music.play.MusicUtils
import com.talbelix.music.ui.home.HomeFragment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.main.update.NewVersionDialog
import com.talbelix.music.ui.mine.MineFragment
import com.talbelix.music.ui.rank.HomeTabMakeCallFragment
import com.talbelix.music.ui.toCircle.ToCircleMainFragment
import dagger.hilt.android.AndroidEntryPoint
import snow.player.PlaybackState

/**
 * vb, viewModel and playerViewModel are inherited, and MainTabInterface lets pages report
 * themselves through fragmentShow.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainViewModel, ActivityMainBinding>(),
    MainTabInterface {

    companion object {
        /**
         * The default of -1 means "no tab requested": initView clamps it to 0, and onNewIntent
         * ignores it so a running instance keeps its tab.
         */
        fun start(context: Context, checkedIndex: Int = -1) {
            val starter = Intent(context, MainActivity::class.java)
            starter.putExtra("key_type", checkedIndex)
            context.startActivity(starter)
        }

        /**
         * Sets no "key_type" extra, so a fresh instance opens on tab 0 and a running one only
         * hands the URI to handleSchemaExtras.
         */
        fun startWithSchema(context: Context, uri: Uri) {
            val starter = Intent(context, MainActivity::class.java)
            starter.data = uri
            context.startActivity(starter)
        }
    }

    override fun getKeyboardMode(): Int =
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN

    /**
     * Theme type 2 switches to the red theme after the splash screen is installed.
     * Const.isSplashed is set before SplashActivity is launched, so later creations skip it while
     * the flag stays true; overridePendingTransition(0, 0) removes the transition animation.
     */
    override fun beforeInit() {
        super.beforeInit()
        installSplashScreen()
        if (Const.themeType == 2) {
            setTheme(R.style.Theme_Red)
        }
        if (!Const.isSplashed) {
            Const.isSplashed = true
            startActivity(Intent(this, SplashActivity::class.java))
            overridePendingTransition(0, 0)
        }
    }

    /**
     * initView attaches the tab listener and player controls; initData then creates the pages and
     * schedules the update check.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        // A missing extra yields 0 and negatives are clamped, e.g. start's default of -1 becomes
        // 0.
        val checkIndex = intent.getIntExtra("key_type", 0).let {
            if (it < 0) 0 else it
        }
        //1禁止左右滑动切换
        vb.viewPager.isUserInputEnabled = false
        // The page index is the checked child's position in rgTab, so the order of the children
        // must match fragmentList in initData. For position 3 without login, checking the first
        // child re-enters this listener with index 0, and the return stops the pager from moving
        // to page 3.
        vb.rgTab.setOnCheckedChangeListener { group, checkedId ->
            val index = group.children.indexOfFirst { it.id == checkedId }
            if (index == 3) {
                //我的要登录才能进
                if (!UserManager.isLogin) {
                    LoginActivity.start(this@MainActivity)
                    vb.rgTab.check(vb.rgTab[0].id)
                    return@setOnCheckedChangeListener
                }
            }
            // Passing false jumps straight to the page without animating through the pages
            // between.
            vb.viewPager.setCurrentItem(index, false)
        }
        //初始化tab
        vb.rgTab.check(vb.rgTab[checkIndex].id)
        //底部播放器播放暂停
        vb.musicPlayView.playStateChange {
            playerViewModel.playerClient.playPause()
        }

        // btnPlayList is looked up inside the mini player's own layout.
        vb.musicPlayView.findViewById<View>(R.id.btnPlayList).setOnClickListener {
            MusicPlayListDialog.show(this)
        }
        handleSchemaExtras(intent?.data)
    }

    /**
     * Both creation and onNewIntent route URIs through this one path to the view model.
     */
    private fun handleSchemaExtras(uri: Uri?) {
        viewModel.handleSchemaExtras(this, uri)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSchemaExtras(intent?.data)
        // The value -1 when the extra is absent means no tab change.
        val checkIndex = intent?.getIntExtra("key_type", -1) ?: -1
        // initData rebuilds the adapter with new fragments, then the tab is checked. The pager is
        // also set explicitly because check() on an already checked button fires no listener;
        // reading checkedRadioButtonId also covers the login redirect back to tab 0.
        if (checkIndex >= 0) {
            initData()
            vb.rgTab.check(vb.rgTab[checkIndex].id)
            vb.viewPager.setCurrentItem(vb.rgTab.children.indexOfFirst { it.id == vb.rgTab.checkedRadioButtonId }, false)
            intent?.removeExtra("key_type")
        }
    }

    /**
     * Applies Const.themeColor to the tabs only when it is "#" followed by six letters or digits.
     * A blank or non-matching value, e.g. "#FFF" or "1E90FF", returns before anything is changed.
     */
    private fun setTheme() {
        val color = Const.themeColor
        if (color.isNullOrBlank()) return
        // 校验颜色字符串格式
        val hexColorRegex = "^#[A-Za-z0-9]{6}$".toRegex()
        if (!hexColorRegex.matches(color)) return

        val parseColor = Color.parseColor(color)

        // 1. 加载并处理“选中”状态的图标
        val drawableIds = listOf(
            R.drawable.ic_tab_home_green_selected, R.drawable.ic_tab_chat_green_selected, R.drawable.ic_tab_circle_green_selected, R.drawable.ic_tab_mine_green_selected
        )
        val selectedDrawables = drawableIds.map {
            ContextCompat.getDrawable(this, it)?.also { drawable ->
                drawable.setTint(parseColor)
            }
        }

        // 2. 加载“未选中”状态的图标
        val unselectedDrawableIds = listOf(
            R.drawable.ic_tab_home, R.drawable.ic_tab_chat, R.drawable.ic_tab_circle, R.drawable.ic_tab_mine
        )
        val unselectedDrawables = unselectedDrawableIds.map {
            ContextCompat.getDrawable(this, it)
        }

        // 3. 为每个 RadioButton 创建并应用新的 StateListDrawable
        val radioButtons = listOf(vb.rbHome, vb.rbChat, vb.rbCircle, vb.rbMine)
        // The icon lists and the buttons are index-aligned as home, chat, circle, mine.
        // StateListDrawable takes the first matching state set, and the empty set matches every
        // state, so the checked state must be added first.
        radioButtons.forEachIndexed { index, rb ->
            val stateList = StateListDrawable().apply {
                // 状态：选中
                addState(intArrayOf(android.R.attr.state_checked), selectedDrawables[index])
                // 状态：默认 (未选中)
                addState(intArrayOf(), unselectedDrawables[index])
            }
            // setCompoundDrawables uses the drawable's existing bounds, so they are set here to
            // its minimum size; without this the top icon would have empty bounds.
            stateList.setBounds(0, 0, stateList.minimumWidth, stateList.minimumHeight)
            rb.setCompoundDrawables(null, stateList, null, null)

            // 同时更新文字颜色
            // 选中时用主题色 (parseColor), 未选中时用经典灰色 (#888888)
            val textColorList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked), intArrayOf()   // 默认状态
                ),
                intArrayOf(
                    parseColor, Color.parseColor("#888888") // 灰色文字
                )
            )
            // ColorStateList also matches in order: checked gets the theme color, and every other
            // state falls through to grey.
            rb.setTextColor(textColorList)
        }
    }

    /**
     * Builds the tabs the same way as setTheme, but with the primary_red resource color and no
     * format check; it runs when themeTypeLiveData emits 2.
     */
    private fun setRadioGroupRed() {
        val parseColor = ContextCompat.getColor(this, R.color.primary_red)

        // 加载并处理“选中”状态的图标
        val drawableIds = listOf(
            R.drawable.ic_tab_home_green_selected,
            R.drawable.ic_tab_chat_green_selected,
            R.drawable.ic_tab_circle_green_selected,
            R.drawable.ic_tab_mine_green_selected
        )
        val selectedDrawables = drawableIds.map {
            ContextCompat.getDrawable(this, it)?.also { drawable ->
                drawable.setTint(parseColor)
            }
        }

        // 加载“未选中”状态的图标
        val unselectedDrawableIds = listOf(
            R.drawable.ic_tab_home, R.drawable.ic_tab_chat, R.drawable.ic_tab_circle, R.drawable.ic_tab_mine
        )
        val unselectedDrawables = unselectedDrawableIds.map {
            ContextCompat.getDrawable(this, it)
        }

        // 为每个 RadioButton 创建并应用新的 StateListDrawable
        val radioButtons = listOf(vb.rbHome, vb.rbChat, vb.rbCircle, vb.rbMine)
        radioButtons.forEachIndexed { index, rb ->
            val stateList = StateListDrawable().apply {
                // 状态：选中
                addState(intArrayOf(android.R.attr.state_checked), selectedDrawables[index])
                // 状态：默认 (未选中)
                addState(intArrayOf(), unselectedDrawables[index])
            }
            stateList.setBounds(0, 0, stateList.minimumWidth, stateList.minimumHeight)
            rb.setCompoundDrawables(null, stateList, null, null)

            // 同时更新文字颜色
            val textColorList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked), intArrayOf()
                ),
                intArrayOf(
                    parseColor, Color.parseColor("#888888")
                )
            )
            rb.setTextColor(textColorList)
        }
    }

    /**
     * Creates new fragment instances and a new adapter on each call. The list order defines pages
     * 0 to 3, matching the tab children.
     */
    private fun initData() {
        val fragmentList = listOf(
            HomeFragment.newInstance(), HomeTabMakeCallFragment.newInstance(), ToCircleMainFragment.newInstance(), MineFragment.newInstance()
        )

        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size
            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }

        // The version check runs 2000 ms later, and its result comes back through
        // yjVersionLiveData.
        delayDo(this, 2000) {
            viewModel.checkYjAppUpdate()
        }
    }

    /**
     * Time of the last unconsumed back press, or 0 after an exit.
     */
    var lastBackTime = 0L

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
     * position, so "f1" is the chat page; that page gets the first chance to consume back.
     */
    override fun onBackPressed() {
        //先交给fragment，由fragment决定是否自己响应事件
        val checkedIndex = vb.viewPager.currentItem
        if (checkedIndex == 1) {
            //聊天
            val fragment =
                supportFragmentManager.findFragmentByTag("f1") as HomeTabMakeCallFragment?
            if (fragment?.onBackPressed() == true) {
                return
            }
        }
        //fragment不处理默认逻辑
        if (System.currentTimeMillis() - lastBackTime > 1000) {
            lastBackTime = System.currentTimeMillis()
            toastCenter("再按一次返回键退出应用~")
        } else {
            lastBackTime = 0
            super.onBackPressed()
        }
    }


    private var isShowPlayBottomView = false
    /**
     * Backs the interface override; nothing in this class sets it to anything other than false.
     */
    override fun isShowPlayBottomView(): Boolean = isShowPlayBottomView

    override fun observe() {
        super.observe()
        //1监听播放列表
        viewModel.myPlayListLiveData.observe(this) { list ->
            val playingItem = playerViewModel.playingMusicItem.value
            // Matches the playing item's musicId against each entry id as a string, with 0 as the
            // fallback. For example, playing "42" in ids [7, 42] gives 1, and nothing playing
            // gives 0.
            val currentIndex = list.indexOfFirst {
                it.id.toString() == playingItem?.musicId
            }.let { if (it < 0) 0 else it }
            // An empty list clears the player; otherwise the whole playlist is replaced at the
            // matched position.
            if (list.isEmpty()) {
                playerViewModel.playerClient.clearList()
            } else {
                playerViewModel.playerClient.setPlaylist(
                    MusicUtils.asPlaylist("", list),
                    currentIndex,
                    false
                )
                toast("更新播放列表成功")
            }
        }
        // Every emitted version opens the update dialog.
        viewModel.yjVersionLiveData.observe(this) {
            NewVersionDialog.show(this@MainActivity, it)
        }
        //2监听当前播放歌曲
        playerViewModel.playingMusicItem.observe(this) {
            lllog("${"当前正在播放 ${it?.title}"}")
            // A null item hides the player. A non-null item updates the player view and shows it
            // unless page 2 (circle) is current, matching the rule in fragmentShow.
            if (it != null) {
                vb.musicPlayView.setPlay(MusicUtils.toSong(it), false)
                //circle隐藏一下
                if (vb.viewPager.currentItem == 2) {
                    vb.musicPlayView.isVisible = false
                } else {
                    if (!vb.musicPlayView.isVisible) {
                        lllog("${"-----显示播放器"}")
                        vb.musicPlayView.isVisible = true
                    }
                }
            } else {
                if (vb.musicPlayView.isVisible) {
                    vb.musicPlayView.isVisible = false
                }
            }
        }
        //3播放状态变化
        playerViewModel.playbackState.observe(this) {
            if (it != null) {
                // Only PLAYING shows as playing; every other state shows as paused, and null is
                // ignored.
                vb.musicPlayView.setState(it == PlaybackState.PLAYING)
            }
        }
        // Type 1 turns on black mode for the player and tab bar, and any other value turns it off.
        // Type 2 also recolors the tabs red.
        viewModel.themeTypeLiveData.observe(this) {
            vb.musicPlayView.setUiBlackMode(it == 1)
            vb.rgTab.setUiBlackMode(it == 1)
            //红色主题
            if (it == 2) {
                setRadioGroupRed()
            }
        }
    }

    override fun fragmentShow(fragment: Fragment) {
        //是否是在circle home
        val isCircle =
            fragment is ToCircleMainFragment
        // On the circle page, statusBarDarkFont(false) gives light status-bar text to suit the
        // black tab bar; other pages get dark text on white.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(!isCircle)
            init()
        }
        if (isCircle) {
            vb.rgTab.setBackgroundColor(Color.BLACK)
        } else {
            vb.rgTab.setBackgroundColor(Color.WHITE)
        }
        //没有歌曲的时候不显示音乐播放器
        if (playerViewModel.playingMusicItem.value == null) {
            vb.musicPlayView.isVisible = false
        } else {
            //隐藏音乐播放器 如果是圈子
            vb.musicPlayView.isVisible = !isCircle
            // Visibility is applied now and again after 300 ms, so this page's value stands over
            // changes made meanwhile, such as by the playingMusicItem observer.
            vb.musicPlayView.postDelayed({
                vb.musicPlayView.isVisible = !isCircle
            }, 300)
            lllog("${fragment}"+"${" 当前是 ${isCircle}，隐藏播放器"}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI so the Umeng share SDK receives results of the
        // activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses the GSYVideoManager player when this activity is destroyed.
        GSYVideoManager.onPause()
    }
}
