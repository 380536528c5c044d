/*
 * Shows the address book as a sectioned, letter-indexed list and opens a chat when a user row is
 * tapped. initData asks FriendViewModel for the list, and observe pushes each grouped result into
 * the adapter. The adapter also implements SectionIndexer to map headers to rows, and the sideBar
 * is attached to the same RecyclerView.
 */
package com.talbelix.music.ui.friend.address

import android.widget.ImageView
import android.widget.SectionIndexer
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.Section
import com.talbelix.music.base.model.YjAddressBook
import com.talbelix.music.databinding.FragmentAddressBinding
import com.talbelix.music.ui.friend.FriendViewModel
import com.talbelix.music.util.IMHelper
import com.talbelix.music.util.Utils

class AddressFragment :
    BaseVmFragment<FriendViewModel, FragmentAddressBinding>() {

    companion object {
        fun newInstance() =
            AddressFragment()
    }

    private val userAdapter by lazy {
        object :
            BaseSectionQuickAdapter<Section<YjAddressBook>, BaseViewHolder>(R.layout.item_user_section, R.layout.item_address_user),
            SectionIndexer{
            override fun convert(
                holder: BaseViewHolder,
                item: Section<YjAddressBook>
            ) {
                holder.getView<ImageView>(R.id.ivCover).loadImage(this@AddressFragment, url = item.user?.uimg, options = ImageOptions().apply {
                    this.placeholder = R.drawable.holder_head
                })
                holder.setText(R.id.tvName, item.user?.name)
                // Each part appears only for a positive count and ends with two spaces; for
                // example 0 songs, 3 albums and 0 fans give just the album part, and all zeros
                // leave the line empty.
                var tvInfo= ""
                if((item.user?.songsCount ?:0) >0 ){
                    tvInfo += "歌曲："+Utils.getFormatRead(item.user?.songsCount?:0) +"  "
                }
                if((item.user?.albumCount ?:0) >0 ){
                    tvInfo += "专辑："+Utils.getFormatRead(item.user?.albumCount?:0) +"  "
                }
                if((item.user?.fs ?:0) >0 ){
                    tvInfo += "粉丝："+Utils.getFormatRead(item.user?.fs?:0) +"  "
                }
                holder.setText(R.id.tvInfo, tvInfo)
            }

            override fun convertHeader(
                helper: BaseViewHolder,
                item: Section<YjAddressBook>
            ) {
                helper.setText(R.id.tvSection, item.header)

            }

            /**
             * Collects non-blank headers in list order; the sections property used below calls
             * this again, so every lookup rescans data.
             */
            override fun getSections(): Array<out Any> {
                val sections = ArrayList<Any>()
                data.forEach {
                    if(it.header != null && it.header!!.isNotBlank()){
                        sections.add(it.header?:"")
                    }
                }
                return sections.toTypedArray()
            }

            /**
             * Returns the row index of the header matching that section, -1 if no row carries it,
             * and 0 when sectionIndex is out of range; for example, sections [a, b] over rows [a,
             * x, b, y] map index 1 to row 2.
             */
            override fun getPositionForSection(sectionIndex: Int): Int {
                sections.getOrNull(sectionIndex)?.let {
                    data.forEachIndexed { index, section ->
                        if(section.header == it){
                           return index
                        }

                    }
                     return -1
                }
                return 0
            }

            override fun getSectionForPosition(position: Int): Int {
                // indexOf yields -1 when the row's firstLetter is not among the headers.
                return sections.indexOf(data[position].firstLetter)



            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                getItem(position).user?.id?.let {
                    IMHelper.instance.startChatActivity(requireContext(), "$it")
                }?: toast("获取用户信息失败")
            }
        }
    }

    override fun initView() {
        vb.recyclerView.addDivider(15f)
        vb.recyclerView.adapter = userAdapter
        vb.sideBar.setRecyclerView(vb.recyclerView)
    }

    override fun initData() {
        viewModel.requestAddressBook()
    }

    override fun observe() {
        super.observe()
        viewModel.addressUserSectionsLiveData.observe(this){
            userAdapter.setList(it)
            // Set after setList, so a result with no rows shows layout_no_data.
            userAdapter.setEmptyView(R.layout.layout_no_data)
        }
    }

}
