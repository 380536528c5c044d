package com.talbelix.music.ui.mine.copyright.list

import android.widget.ImageView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentCopyrightPagerListBinding
import com.talbelix.music.util.Utils

class CopyrightPagerListFragment :
    BaseVmFragment<CopyrightViewModel, FragmentCopyrightPagerListBinding>() {

    companion object {
        /**
         * initData reads these values back under the same keys, so the two places must stay in
         * step.
         */
        fun newInstance(type: Int, state: Int): CopyrightPagerListFragment {
            val fragment = CopyrightPagerListFragment()
            fragment.arguments = bundleOf(
                "key_type" to type,
                "key_state" to state,
            )
            return fragment
        }
    }

    //版权申请通过的列表适配器
    private val passedListAdapter by lazy {
        object : BaseQuickAdapter<Copyright, BaseViewHolder>(R.layout.item_copyright_list_passed) {
            override fun convert(holder: BaseViewHolder, item: Copyright) {
                val ivCover = holder.getView<ImageView>(R.id.ivCover)
                ivCover.loadImage(
                    this@CopyrightPagerListFragment,
                    null,
                    null,
                    item.song.mimg
                )
                holder.setText(R.id.tvSongTitle, item.song.mname)
                holder.setText(R.id.tvAuthor, "版权人姓名：${item.song.yname}")
                holder.setText(R.id.tvTime, "申请时间：${item.time}")
            }
        }.apply {
            // The child click listener fires only for views registered here, so both download
            // buttons must be listed or their taps are ignored.
            addChildClickViewIds(R.id.btnDownload1,R.id.btnDownload2)
            // position indexes the adapter's current data, so getItem returns the row from the
            // most recent setList.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btnDownload1) {
                    download(getItem(position).url1)
                }else if (view.id == R.id.btnDownload2){
                    download(getItem(position).url2)
                }
            }
        }
    }

    //版权申请列表适配器
    //除了通过状态的其列表项样式都相同，可以使用一个适配器就
    private val listAdapter by lazy {
        object : BaseQuickAdapter<Copyright, BaseViewHolder>(R.layout.item_copyright_list) {
            override fun convert(holder: BaseViewHolder, item: Copyright) {
                val ivCover = holder.getView<ImageView>(R.id.ivCover)
                ivCover.loadImage(
                    this@CopyrightPagerListFragment,
                    null,
                    null,
                    item.song.mimg
                )
                holder.setText(R.id.tvSongTitle, item.song.mname)
                holder.setText(R.id.tvAuthor, "版权人姓名：${item.song.yname}")
                holder.setText(R.id.tvTime, "申请时间：${item.time}")
            }
        }
    }

    private fun download(url: String) {
        // requireContext throws when the fragment is not attached to a context.
        val context = requireContext()
        //使用系统下载
        Utils.downloadBySystem(context,url)
    }

    override fun initData() {
        super.initData()
        // Bundle.getInt gives 0 for a missing key, so state falls back to 0 (the passed layout)
        // whether the arguments or the key are absent.
        viewModel.state = arguments?.getInt("key_state") ?: 0
        viewModel.type = arguments?.getInt("key_type") ?: 0
        // The observer checks viewModel.state on each emission, so state is set here before data
        // is requested.
        viewModel.requestData()
    }

    override fun observe() {
        super.observe()
        viewModel.copyrightListLiveData.observe(this) {
            // The adapter is set again on every emission. For example, state 0 shows the layout
            // with download buttons, while state 1 or 2 uses listAdapter.
            if (viewModel.state == 0) {
                //申请通过的特殊处理
                vb.recyclerView.adapter = passedListAdapter
                passedListAdapter.setList(it)
            } else {
                //其他的都一样
                vb.recyclerView.adapter = listAdapter
                listAdapter.setList(it)
            }
        }
    }
}
