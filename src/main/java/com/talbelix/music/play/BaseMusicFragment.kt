/*
 * Gives each fragment its own PlayerViewModel, scoped to the fragment rather than to its activity,
 * and connects a new PlayerClient for YinjiuPlayerService the first time that view model is set
 * up.
 */
package com.talbelix.music.play

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmFragment
import snow.player.PlayerClient
import snow.player.lifecycle.PlayerViewModel

/**
 * 封装PlayerViewModel 的初始化
 */
open class BaseMusicFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM, VB>() {
    lateinit var playerViewModel: PlayerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // playerViewModel is lateinit and assigned only here, so it cannot be read before
        // onCreate.
        initPlayerViewModel()
    }

    private fun initPlayerViewModel() {
        //提供给 Fragment 个人的 PlayerViewModel
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        // This is skipped when a retained view model already holds a client.
        if (!playerViewModel.isInitialized) {
            //从未进行PlayerViewModel 的初始化，继续下面代码
            val playerClient = PlayerClient.newInstance(requireContext(), YinjiuPlayerService::class.java)

            playerClient.setAutoConnect(true)//连接底层服务
            playerClient.connect()
            //进行PlayerViewModel 的初始化
            playerViewModel.init(requireContext(), playerClient)
        }
    }
}
