package com.talbelix.music.ui.mine.copyright.register

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SectionIndexer
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.Section
import com.talbelix.music.base.model.User
import com.talbelix.music.databinding.FragmentCopyrightRegisterSelectOwnerBinding

class CopyrightRegisterSelectOwnerFragment :
    BaseVmFragment<CopyrightRegisterViewModel, FragmentCopyrightRegisterSelectOwnerBinding>() {

    companion object {
        fun newInstance(type: Int) =
            CopyrightRegisterSelectOwnerFragment().apply { arguments = bundleOf("key_type" to type) }
    }

    /**
     * Owners ticked so far, in tap order. Rows read it on every bind to set their checkbox, so it
     * must change before the row is notified.
     */
    val selectUsers = mutableListOf<User>()

    /**
     * Opens the add-author screen. The returned value is only logged and is not added to the list
     * or to selectUsers.
     */
    private val addAuthorLauncher =
        registerForActivityResult(CopyrightRegisterAddAuthorActivity.AddUserLauncher()) {
            lllog("user = $it")
        }

    private val userAdapter by lazy {
        object : BaseSectionQuickAdapter<Section<User>, BaseViewHolder>(
            R.layout.item_user_section,
            R.layout.item_user_select,
            null
        ),
            SectionIndexer {

            override fun convert(holder: BaseViewHolder, item: Section<User>) {
                holder.getView<ImageView>(R.id.ivCover).loadImage(
                    this@CopyrightRegisterSelectOwnerFragment,
                    url = item.user?.cover
                )
                holder.setText(R.id.tvName, item.user?.name)
                holder.getView<CheckBox>(R.id.chk).isChecked = selectUsers.contains(item.user)
            }

            /**
             * Partial bind, used when notifyItemChanged carries a payload. It refreshes only the
             * checkbox and leaves cover and name as they were.
             */
            override fun convert(
                holder: BaseViewHolder,
                item: Section<User>,
                payloads: List<Any>
            ) {
                holder.getView<CheckBox>(R.id.chk).isChecked = selectUsers.contains(item.user)
            }

            override fun convertHeader(helper: BaseViewHolder, item: Section<User>) {
                helper.setText(R.id.tvSection, item.header)
            }

            /**
             * Non-blank headers in list order, rebuilt from data on every call.
             */
            override fun getSections() = data.mapNotNull { it.header }.filterNot { it.isBlank() }.toTypedArray()

            override fun getPositionForSection(sectionIndex: Int): Int {
                // An index past the array falls back to position 0. Otherwise the result is the
                // first row whose header equals that section.
                val section = getSections().getOrNull(sectionIndex) ?: return 0
                return data.indexOfFirst { it.header == section }
            }

            /**
             * Returns -1 when the row's firstLetter is not among the headers.
             */
            override fun getSectionForPosition(position: Int) =
                getSections().indexOf(data[position].firstLetter)
        }.apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                val user = item.user
                // Header rows and rows without a user cannot be selected.
                if (item.isHeader || user == null) return@setOnItemClickListener
                if (selectUsers.contains(user)) {
                    selectUsers.remove(user)
                } else {
                    selectUsers.add(user)
                }
                // A non-null payload routes the rebind to the three-argument convert, so only the
                // checkbox is redrawn.
                notifyItemChanged(position, "")
            }
        }
    }

    override fun initView() {
        // getInt gives 0 when the key is missing, and null arguments also fall back to 0, which
        // selects the first title in the view model.
        viewModel.registerType = arguments?.getInt("key_type") ?: 0
        vb.recyclerView.addDivider(15f)
        vb.recyclerView.adapter = userAdapter
        vb.sideBar.setRecyclerView(vb.recyclerView)
        vb.tvAdd.clickAnim {
           addAuthorLauncher.launch(null)
        }
    }

    override fun initData() {
        viewModel.requestCopyrightOwners()
    }

    override fun observe() {
        super.observe()
        viewModel.ownUserSectionsLiveData.observe(this) {
            userAdapter.setList(it)
        }
    }
}
