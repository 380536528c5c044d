/*
 * Displays MVs passed in as fragment arguments: the list travels from newInstance to initData
 * inside the arguments bundle under "key_mvs", then goes to the adapter shown by the recycler
 * view.
 */
package com.talbelix.music.ui.home.musician.detail.release

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.databinding.FragmentMusicianHisReleaseMvBinding
import com.talbelix.music.ui.home.musician.detail.MusicianDetailViewModel
import com.talbelix.music.view.common.adapter.MVAdapter

class MusicianHisReleaseMvFragment :
    BaseVmFragment<MusicianDetailViewModel, FragmentMusicianHisReleaseMvBinding>() {

    /**
     * Lazily built, so the instance set on the recycler view is the one filled with data.
     */
    private val mvAdapter by lazy { MVAdapter() }

    override fun initView() {
        getVb().recyclerView.adapter = mvAdapter
    }

    override fun initData() {
        val bundle = arguments
        // An absent bundle or key gives an empty list.
        val mvs = bundle?.getParcelableArrayList<YjMv>("key_mvs") ?: emptyList()
        mvAdapter.setList(mvs)
        mvAdapter.setEmptyView(R.layout.layout_no_data)
    }

    companion object {
        fun newInstance(mvs: List<YjMv>): MusicianHisReleaseMvFragment {
            val fragment = MusicianHisReleaseMvFragment()
            fragment.arguments = bundleOf("key_mvs" to mvs)
            return fragment
        }
    }

}
