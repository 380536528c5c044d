/*
 * Shows a pull-to-refresh list of musicians fed by paging data from the view model. init first
 * attaches the adapter with a retry footer and wires the refresh layout, then collects
 * musicianListFlow into the adapter.
 */
package com.talbelix.music.ui.home.musician.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.talbelix.base.ext.addDivider
import com.talbelix.music.databinding.ActivityMusicianListBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MusicianListActivity :
    Hilt_MusicianListActivity<MusicianPagerViewModel, ActivityMusicianListBinding>() {

    companion object{
        fun start(context: Context){
            val intent = Intent(context, MusicianListActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var listAdapter: MusicianPagerAdapter

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    fun initView() {
        vb.recyclerView.addDivider(15f, 15f)
        // withLoadStateFooter places the footer after the list items and gives it the append load
        // state; its retry lambda calls listAdapter.retry().
        vb.recyclerView.adapter =
            listAdapter.withLoadStateFooter(FooterAdapter { listAdapter.retry() })
        vb.recyclerView.setHasFixedSize(true)
        vb.refreshLayout.setOnRefreshListener {
            listAdapter.refresh()
        }
        // Keeps the spinner in step with the refresh state, whether the reload came from a swipe
        // or from the first submitData; any refresh state other than Loading stops it.
        listAdapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Loading) {
                if (!vb.refreshLayout.isRefreshing){
                    vb.refreshLayout.isRefreshing = true
                }
            } else {
                vb.refreshLayout.isRefreshing = false
            }
        }
    }

    fun initData() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {// 绑定生命周期
                viewModel.musicianListFlow.collect {
                    listAdapter.submitData(it)
                }
            }
        }
    }

}
