/*
 * Lets the user pick musicians from a list loaded by the view model, narrowed by a search box and
 * grouped under initial-letter headers, then returns the chosen ones to the caller. The caller
 * starts it through SelectSingerLauncher, which puts a maximum count and preselected ids into the
 * intent, and init copies them into the view model's maxNum and selectSingerIds. Each onResume
 * asks the view model to reload, and the musicianListLiveData observer reruns search with the
 * current text, which filters, sorts and sections the list into the adapter. Taps toggle ids in
 * selectSingerIds, and the top bar's right button returns the matching musicians under "key_user".
 */
package com.talbelix.music.ui.mine.publish.new_.selectSinger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SectionIndexer
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.containsInContinuity
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.Section
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.databinding.ActivitySelectSingerBinding
import com.talbelix.music.ui.mine.publish.new_.newSinger.CreateNewSingerActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.util.getPinyin
import com.talbelix.music.view.NTypeView

class SelectSingerActivity : BaseVmActivity<SelectSingerViewModel, ActivitySelectSingerBinding>() {
    /**
     * The adapter uses item_user_section for header rows and item_select_singer for musician rows,
     * and implements SectionIndexer so positions can be mapped to and from header letters.
     */
    private val singerAdapter by lazy {
        object :
            BaseSectionQuickAdapter<Section<YjSearchMusician>, BaseViewHolder>(
                R.layout.item_user_section,
                R.layout.item_select_singer
            ),
            SectionIndexer {

            /**
             * The checkbox state is read from selectSingerIds rather than stored on the item, so
             * selections stay correct after search rebuilds the list.
             */
            override fun convert(helper: BaseViewHolder, item: Section<YjSearchMusician>) {
                val user = item.user
                helper.getView<ImageView>(R.id.ivCover)
                    .loadImage(activity = activity, url = user?.headImg, options = ImageOptions().apply {
                        error = R.drawable.holder_head
                    })
                helper.setText(R.id.tvName, user?.name)
                helper.getView<CheckBox>(R.id.check).apply {
                    isChecked = user?.singerId.let { viewModel.selectSingerIds.contains(it) }
                }
                helper.getView<NTypeView>(R.id.nType).setType(user?.ntype ?: 0)
                // The song count goes through let and getNotNull, while the album and fan counts
                // pass their nullable values straight to Utils.getFormatRead.
                helper.setText(
                    R.id.tvCount,
                    "歌曲：${user?.songCount?.let { Utils.getFormatRead(it) }.getNotNull()}" +
                            "  专辑：${Utils.getFormatRead(user?.albumCount)}" +
                            "  粉丝：${Utils.getFormatRead(user?.fsCount)}"
                )
            }

            /**
             * This payload overload runs when notifyItemChanged is given a payload, as the click
             * listener does, so only the checkbox is rebound and the cover image is not reloaded.
             */
            override fun convert(
                holder: BaseViewHolder,
                item: Section<YjSearchMusician>,
                payloads: List<Any>
            ) {
                holder.getView<CheckBox>(R.id.check).apply {
                    isChecked = item.user?.singerId.let { viewModel.selectSingerIds.contains(it) }
                }
            }

            override fun convertHeader(
                helper: BaseViewHolder,
                item: Section<YjSearchMusician>
            ) {
                helper.setText(R.id.tvSection, item.header)
            }

            /**
             * Headers are collected in list order and recomputed on every call; since
             * generateSection adds each letter once, the array holds unique letters in sorted
             * order.
             */
            override fun getSections(): Array<Any?> {
                val sectionList = arrayListOf<Any?>()
                data.forEach {
                    val header = it.header
                    if (!header.isNullOrBlank()) {
                        sectionList.add(header)
                    }
                }
                return sectionList.toTypedArray()
            }

            /**
             * For data [A header, Adele, B header, Bob], section index 1 is "B" and the result is
             * position 2. An out-of-range index gives 0, and a letter with no matching header
             * gives -1.
             */
            override fun getPositionForSection(sectionIndex: Int): Int {
                val char = sections.getOrNull(sectionIndex) ?: return 0
                data.forEachIndexed { index, section ->
                    if (section.header == char) {
                        return index
                    }
                }
                return -1
            }

            override fun getSectionForPosition(position: Int): Int {
                // indexOf returns -1 when the row's firstLetter is not among the headers.
                return sections.indexOf(data[position].firstLetter)
            }
        }.apply {
            // Header rows and rows with a null user are ignored. Adding is refused only when
            // maxNum is zero or more and the selection has already reached it; with maxNum 3 and
            // three selected, a toast is shown and nothing changes.
            setOnItemClickListener { adapter, _, position ->
                getItem(position).apply {
                    val user = this.user
                    if (!this.isHeader && user != null) {
                        if (viewModel.selectSingerIds.contains(user.singerId)) {
                            viewModel.selectSingerIds.remove(user.singerId)
                        } else {
                            if (viewModel.maxNum >= 0 && viewModel.selectSingerIds.size >= viewModel.maxNum) {
                                toast("最多选择 ${viewModel.maxNum} 个音乐人")
                                return@apply
                            }
                            viewModel.selectSingerIds.add(user.singerId)
                        }
                        updateRightTitle()
                        // The empty-string payload routes the update to the payload convert, which
                        // only refreshes the checkbox.
                        adapter.notifyItemChanged(position, "")
                    }
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra gives -1, which the click listener treats as no limit.
        viewModel.maxNum = intent.getIntExtra("key_num", -1)
        // Preselected ids are kept even if no loaded musician has them; such ids are dropped from
        // the result.
        val list = intent.getIntegerArrayListExtra("key_ids")
        list?.let {
            viewModel.selectSingerIds.addAll(it)
        }
        updateRightTitle()
        vb.recyclerView.addDivider(15f)
        vb.recyclerView.adapter = singerAdapter
        vb.sideBar.setRecyclerView(vb.recyclerView)
        // The result is built from the full loaded list, not the filtered adapter data, so
        // selections hidden by the current search are still returned.
        vb.topBar.setRightTitleClickListener {
            val resultIntent = Intent()
            resultIntent.putParcelableArrayListExtra(
                "key_user",
                ArrayList((viewModel.musicianListLiveData.value ?: arrayListOf<YjSearchMusician>()).filter {
                    viewModel.selectSingerIds.contains(
                        it.singerId
                    )
                })
            )
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        vb.tvNew.clickAnim {
            CreateNewSingerActivity.start(this@SelectSingerActivity)
        }
        vb.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The trimmed text controls both the clear icon's visibility and the filtering on
            // every edit.
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString().getNotNull().trim()
                vb.ivCloseSearch.isVisible = str.isNotEmpty()
                search(str)
            }

        })
        vb.ivCloseSearch.clickAnim {
            // Setting empty text fires afterTextChanged, which hides the clear icon and restores
            // the full list.
            vb.etSearch.setText("")
            vb.etSearch.clearFocus()
            KeyboardUtils.hideSoftInput(this@SelectSingerActivity)
        }
    }

    /**
     * An empty query keeps every musician. Otherwise a musician matches when containsInContinuity
     * finds the lowercased query in the lowercased name or in its pinyin.
     */
    private fun search(str: String) {
        singerAdapter.setList(
            (viewModel.musicianListLiveData.value ?: arrayListOf<YjSearchMusician>()).filter {
                str.isEmpty() ||
                        it.singerName?.lowercase()?.containsInContinuity(str.lowercase()) == true ||
                        it.singerName?.getPinyin()?.lowercase()
                            ?.containsInContinuity(str.lowercase()) == true
            }.generateSection()
        )
        // The empty-data layout is set after every search, so it shows whenever the filter leaves
        // nothing.
        singerAdapter.setEmptyView(R.layout.layout_no_data)
    }

    private fun requestSingers() {
        viewModel.requestSingers()
    }

    override fun observe() {
        super.observe()
        // Rerunning search with the current text keeps the active filter applied when the list
        // reloads.
        viewModel.musicianListLiveData.observe(this) {
            search(vb.etSearch.text.toString())
        }
    }

    // Sorts by pinyin and inserts a header item for each new initial letter ('#' for non-letters)
    private fun List<YjSearchMusician>.generateSection(): List<Section<YjSearchMusician>> {
        val data = arrayListOf<Section<YjSearchMusician>>()
        val headList = arrayListOf<String>()
        // Sorting and headers both use the pinyin. A pinyin starting with "z" goes under "Z". A
        // name that is null, or whose pinyin starts with a non-letter such as a digit, goes under
        // "#".
        sortedBy { it.singerName?.getPinyin().getNotNull().lowercase() }.forEach {
            (it.singerName?.getPinyin()?.firstOrNull() ?: ' ').let { char ->
                val str = (if (char.isLetter()) char else '#').toString().uppercase()
                if (!headList.contains(str)) {
                    headList.add(str)
                    data.add(Section(str))
                }
                data.add(Section(it))
            }

        }
        return data
    }

    /**
     * Reloading on each resume also refetches after returning from CreateNewSingerActivity.
     */
    override fun onResume() {
        super.onResume()
        requestSingers()
    }

    private fun updateRightTitle() {
        val selectCount = viewModel.selectSingerIds.size
        // With two selected the title reads "确定(2)"; with none it is plain "确定".
        vb.topBar.setRightTitle(if (selectCount > 0) "确定(${selectCount})" else "确定")
    }

    class SelectSingerLauncher :
        ActivityResultContract<SelectSingerLauncher.SelectParam, List<YjSearchMusician>?>() {
        /**
         * Any result code other than RESULT_OK, such as leaving with back, yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): List<YjSearchMusician>? {
            if (resultCode != Activity.RESULT_OK) return null
            return intent?.getParcelableArrayListExtra("key_user")
        }

        /**
         * These extra keys must match the ones init reads, or the limit and preselection are lost.
         */
        override fun createIntent(context: Context, input: SelectParam): Intent {
            return Intent(context, SelectSingerActivity::class.java).apply {
                putExtra("key_num", input.maxCount)
                putIntegerArrayListExtra("key_ids", ArrayList(input.selectedIds))
            }
        }

        data class SelectParam(
            val maxCount: Int, val selectedIds: List<Int>
        )

    }
}
