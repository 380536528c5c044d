/*
 * Lets the user pick musicians from search results grouped under letter headers, then hands the
 * chosen list back to the caller. The launcher contract puts a limit and the previously chosen
 * musicians into the intent. Init copies them into the view model's selection, and the top bar's
 * right button returns that selection under "key_user". Each search result list from the view
 * model is sorted by pinyin and split into header and item rows before display. Taps on rows add
 * or remove musicians in the shared selection, which the checkbox binding also reads.
 */
package com.talbelix.music.ui.mine.publish.new_.selectSingerNew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SectionIndexer
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.model.Section
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.databinding.ActivitySelectSingerNewBinding
import com.talbelix.music.ui.mine.publish.new_.newSinger.CreateNewSingerActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.util.getPinyin
import com.talbelix.music.view.NTypeView

class SelectSingerActivity :
    BaseVmActivity<SelectSingerViewModel, ActivitySelectSingerNewBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        // Defaults to -1 when the extra is missing; the click handler applies a limit only when
        // maxNum is 0 or more, so -1 means unlimited.
        viewModel.maxNum = intent.getIntExtra("key_num", -1)
        intent.getParcelableArrayListExtra<YjSearchMusician>("key_singers")
            ?.apply {
                viewModel.selectSingers.addAll(this)
            }

        // Runs before any search so the button already counts preselected musicians, e.g. "确定(2)"
        // when two were passed in.
        updateRightTitle()

        vb.recyclerView.addDivider(15f)
        vb.recyclerView.adapter = singerAdapter

        // The result is sent even with nothing selected, as an empty list, so the caller sees
        // RESULT_OK rather than a cancel.
        vb.topBar.setRightTitleClickListener {
            val intent = Intent().putParcelableArrayListExtra(
                "key_user", ArrayList(viewModel.selectSingers)
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        vb.tvNew.clickAnim {
            CreateNewSingerActivity.start(this)
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        vb.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(vb.etSearch.text.toString().trim())
            }
            false
        }

        vb.ivCloseSearch.clickAnim {
            vb.etSearch.setText("")
            vb.etSearch.clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }
    }

    private fun doSearch(search: String) {
        // The query was trimmed by the caller, so whitespace-only input is also rejected here.
        if (search.isBlank()) {
            "请输入搜索内容".toastCenter()
            return
        }
        viewModel.searchSingers(search)
    }

    override fun observe() {
        super.observe()
        // Each emission replaces the whole list and scrolls back to the top; the empty view shows
        // when a search returns nothing.
        viewModel.musicianListLiveData.observe(this) {
            val list = generateSection(it)
            singerAdapter.setList(list)
            singerAdapter.setEmptyView(R.layout.layout_no_data)
            vb.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Sorts by lowercase pinyin, then inserts a header row before the first musician of each
     * initial. For example, sorted pinyin "amy", "anna", "zhang" gives rows A, amy, anna, Z,
     * zhang.
     */
    private fun generateSection(list: List<YjSearchMusician>): List<Section<YjSearchMusician>> {
        val result = arrayListOf<Section<YjSearchMusician>>()
        val headers = arrayListOf<String>()

        list.sortedBy {
            it.singerName?.getPinyin()?.lowercase().getNotNull()
        }.forEach {
            // A null name or empty pinyin falls back to a space, which is not a letter, so it is
            // grouped under '#'.
            var index = it.singerName?.getPinyin()?.firstOrNull() ?: ' '
            if (!index.isLetter()) {
                index = '#'
            }
            val headerName = index.toString().uppercase()
            // Stops a second header for the same initial when its musicians are not adjacent after
            // sorting.
            if (!headers.contains(headerName)) {
                headers.add(headerName)
                result.add(Section(headerName))
            }

            result.add(Section(it))
        }
        return result
    }

    private fun updateRightTitle() {
        val count = viewModel.selectSingers.size
        vb.topBar.setRightTitle(
            if (count <= 0) {
                "确定"
            } else {
                "确定($count)"
            }
        )
    }

    /**
     * Lazy, so the adapter is first built when init assigns it, and its handler reads the view
     * model at tap time.
     */
    private val singerAdapter: SingerAdapter by lazy {
        SingerAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val data = getItem(position)
                // Header rows and rows without a musician ignore taps.
                if (!data.isHeader && data.user != null) {
                    if (viewModel.selectSingers.contains(data.user)) {
                        viewModel.selectSingers.remove(data.user)
                    } else {
                        // The limit applies only when adding, so removal always works. With maxNum
                        // 3 and three selected, a fourth tap shows a toast and leaves the row
                        // unchanged.
                        if (viewModel.maxNum >= 0 && viewModel.selectSingers.size >= viewModel.maxNum) {
                            "最多选择 ${viewModel.maxNum} 个音乐人".toast()
                          return@setOnItemClickListener
                        } else {
                            viewModel.selectSingers.add(data.user)
                        }
                    }
                    updateRightTitle()
                    // A non-empty payload sends the rebind to the payload overload below, which
                    // only updates the checkbox and does not reload the avatar.
                    adapter.notifyItemChanged(position, "")
                }
            }
        }
    }

    /**
     * Binds headers with the section layout and musicians with the item layout, and exposes the
     * header rows as a SectionIndexer.
     */
    inner class SingerAdapter :
        BaseSectionQuickAdapter<Section<YjSearchMusician>, BaseViewHolder>(
            R.layout.item_user_section,
            R.layout.item_select_singer
        ), SectionIndexer {

        override fun convert(
            holder: BaseViewHolder,
            item: Section<YjSearchMusician>
        ) {
            holder.getView<ImageView>(R.id.ivCover)
                .loadImage(
                    activity = activity,
                    url = item.user?.headImg,
                    options = ImageOptions().apply {
                        error = R.drawable.holder_head
                    }
                )

            holder.setText(R.id.tvName, item.user?.name)
            val check = holder.getView<CheckBox>(R.id.check)
            // The checked state is read from the selection on every bind, so recycled views never
            // keep a stale check.
            check.isChecked = viewModel.selectSingers.contains(item.user)

            holder.getView<NTypeView>(R.id.nType).setType(item.user?.ntype ?: 0)

            holder.setText(
                R.id.tvCount,
                "歌曲：${item.user?.songCount?.let { Utils.getFormatRead(it) }}  专辑：${Utils.getFormatRead(item.user?.albumCount)}" +
                        "  粉丝：${Utils.getFormatRead(item.user?.fsCount)}"
            )
        }

        override fun convert(
            holder: BaseViewHolder,
            item: Section<YjSearchMusician>,
            payloads: List<Any>
        ) {
            val check = holder.getView<CheckBox>(R.id.check)
            check.isChecked = viewModel.selectSingers.contains(item.user)
        }

        override fun convertHeader(
            helper: BaseViewHolder,
            item: Section<YjSearchMusician>
        ) {
            helper.setText(
                R.id.tvSection,
                item.header
            )
        }

        /**
         * Rebuilt from the current rows on each call, in list order, so it follows every new
         * search result.
         */
        override fun getSections(): Array<Any?> {
            return data.filter {
                !it.header.isNullOrBlank()
            }.map { it.header }.toTypedArray<Any?>()
        }

        /**
         * Returns 0 for an index outside the section list and -1 if no row carries that header.
         */
        override fun getPositionForSection(sectionIndex: Int): Int {
            val section = sections.getOrNull(sectionIndex) ?: return 0
            data.forEachIndexed { index, item ->
                if (item.header == section) {
                    return index
                }
            }
            return -1
        }

        override fun getSectionForPosition(position: Int): Int {
            // indexOf returns -1 when firstLetter matches none of the header strings.
            return sections.indexOf(data.get(position).firstLetter)
        }
    }

    /**
     * parseResult returns null when the picker is left without confirming, and the chosen list
     * otherwise.
     */
    class SelectSingerLauncher :
        ActivityResultContract<SelectSingerLauncher.SelectParam, List<YjSearchMusician>?>() {
        override fun createIntent(context: Context, input: SelectParam): Intent {
            return Intent(context, SelectSingerActivity::class.java).apply {
                putExtra("key_num", input.maxCount)
                // Copied into an ArrayList because putParcelableArrayListExtra accepts only
                // ArrayList.
                putParcelableArrayListExtra("key_singers", ArrayList(input.selectedSingers))
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<YjSearchMusician>? {
            return if (resultCode != Activity.RESULT_OK) {
                null
            } else {
                intent?.getParcelableArrayListExtra(
                    "key_user"
                )
            }
        }

        data class SelectParam(
            /**
             * 音乐人选择的最大数量
             */
            val maxCount: Int,
            /**
             * 上次已选中的音乐人
             */
            val selectedSingers: List<YjSearchMusician>
        )
    }
}
