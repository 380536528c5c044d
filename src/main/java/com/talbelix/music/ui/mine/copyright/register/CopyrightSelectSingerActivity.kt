/*
 * Lets the user pick singers from a list grouped under section headers and hands the picks back to
 * the caller. A caller launches it through SelectSingerLauncher with a limit, which init reads
 * into maxNum. The view model's section list fills the adapter, whose click handler toggles
 * entries in selectSingers and refreshes the count in the top bar. Tapping the right title puts a
 * copy of the selection into the result intent and finishes. The launcher then turns that result
 * into a list, or into null when the result is not OK.
 */
package com.talbelix.music.ui.mine.copyright.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SectionIndexer
import androidx.activity.result.contract.ActivityResultContract
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.Section
import com.talbelix.music.databinding.ActivityCopyrightSelectSingerBinding
import com.talbelix.music.ui.home.tab.recommend.model.Singer

class CopyrightSelectSingerActivity : BaseVmActivity<CopyrightRegisterViewModel, ActivityCopyrightSelectSingerBinding>() {

    val selectSingers = arrayListOf<Singer>()
    /**
     * Limit read from "key_num". Any negative value, including the default -1, means no limit, and
     * 0 refuses every new pick.
     */
    private var maxNum: Int = -1

    private val singerAdapter by lazy {
        object : BaseSectionQuickAdapter<Section<Singer>, BaseViewHolder>(
            R.layout.item_user_section, R.layout.item_user_select, null
        ), SectionIndexer {

            override fun convert(holder: BaseViewHolder, item: Section<Singer>) {
                holder.getView<ImageView>(R.id.ivCover).loadImage(null, activity, null, item.user?.picUrl)
                holder.setText(R.id.tvName, item.user?.name)
                // Full bind. The checkbox is derived from membership in selectSingers, not from
                // view state, so recycled rows show the right state.
                holder.getView<CheckBox>(R.id.chk).isChecked = selectSingers.contains(item.user)
            }

            /**
             * Partial bind, reached through the payload sent by the click handler. It refreshes
             * only the checkbox and does not reload the cover image.
             */
            override fun convert(holder: BaseViewHolder, item: Section<Singer>, payloads: List<Any>) {
                holder.getView<CheckBox>(R.id.chk).isChecked = selectSingers.contains(item.user)
            }

            override fun convertHeader(helper: BaseViewHolder, item: Section<Singer>) {
                helper.setText(R.id.tvSection, item.header)
            }

            // Non-blank headers in list order
            override fun getSections(): Array<Any> {
                val sections = arrayListOf<Any>()
                data.forEach {
                    if (!it.header.isNullOrBlank())
                        sections.add(it.header)
                }
                return sections.toTypedArray()
            }

            /**
             * Matches the header text at sectionIndex against rows in list order and returns the
             * first hit. An index past the end gives 0, and a header with no matching row gives
             * -1.
             */
            override fun getPositionForSection(sectionIndex: Int): Int {
                val sections = getSections()
                val sectionString = sections.getOrNull(sectionIndex) ?: return 0
                data.forEachIndexed { index, section ->
                    if (section.header == sectionString)
                        return index
                }
                return -1
            }

            /**
             * Looks up the row's firstLetter among the header strings and returns -1 when it is
             * not one of them.
             */
            override fun getSectionForPosition(position: Int): Int {
                val section = data[position]
                return getSections().indexOf(section.firstLetter)
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val sectionData = getItem(position)
                val user = sectionData.user
                // Taps on header rows, or on rows without a user, do nothing.
                if (!sectionData.isHeader && user != null) {
                    if (selectSingers.contains(user)) {
                        selectSingers.remove(user)
                        updateRightTitle()
                    } else {
                        // Deselecting is always allowed, and only new picks are capped. For
                        // example, with maxNum 3 and three singers chosen, a fourth tap shows the
                        // toast and returns before the row is refreshed.
                        if (maxNum >= 0 && selectSingers.size >= maxNum) {
                            toast("最多选择 $maxNum 位")
                            return@setOnItemClickListener
                        }
                        selectSingers.add(user)
                        updateRightTitle()
                    }
                    // The non-null payload sends the rebind to the payload overload of convert.
                    adapter.notifyItemChanged(position, "")
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        maxNum = intent.getIntExtra("key_num", -1)
        vb.recyclerView.addDivider(15F)
        vb.recyclerView.adapter = singerAdapter
        vb.sideBar.setRecyclerView(vb.recyclerView)
        viewModel.requestCopyrightOwners()

        vb.topBar.setRightTitleClickListener {
            Intent().also { intent ->
                intent.putParcelableArrayListExtra("key_user", ArrayList(selectSingers))
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    private fun updateRightTitle() {
        val num = selectSingers.size
        // Adds the count in parentheses only when at least one singer is picked.
        vb.topBar.setRightTitle(if (num <= 0) "确定" else "确定($num)")
    }

    override fun observe() {
        super.observe()
        viewModel.singerSectionsLiveData.observe(this) { sections ->
            singerAdapter.setList(sections)
        }
    }

    class SelectSingerLauncher : ActivityResultContract<Int, List<Singer>?>() {
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(context, CopyrightSelectSingerActivity::class.java)
                .also { it.putExtra("key_num", input) }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Singer>? {
            // Any non-OK result, such as leaving with back, yields null. A confirmed empty
            // selection yields an empty list instead.
            if (resultCode != RESULT_OK)
                return null
            return intent?.getParcelableArrayListExtra("key_user")
        }
    }
}
