package com.talbelix.music.ui.mine.copyright.register

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.FragmentCopyrightRigisterFormBinding
import com.talbelix.music.databinding.ItemFormSelectedUserBinding
import com.talbelix.music.util.getMineTypeFromExtension

/**
 * All launchers are created as property initializers, so they are registered before the fragment
 * starts, which registerForActivityResult requires.
 */
class CopyrightRegisterFormFragment :
    BaseVmFragment<CopyrightRegisterViewModel, FragmentCopyrightRigisterFormBinding>() {

    private val selectLrcLauncher =
        //选择歌词
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->

        }

    private val selectSongSheetLauncher =
        //选择歌谱
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->

        }

    private val selectSongLauncher =
        //选择歌曲文件
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->

        }

    /**
     * A null result leaves the current chips as they are. A non-null list replaces them all, and
     * an empty list hides the container. For example, two returned singers give two chips.
     */
    private val selectYanchangLauncher = registerForActivityResult(
        //选择演唱
        CopyrightSelectSingerActivity.SelectSingerLauncher()
    ) { list ->
        if (list == null) return@registerForActivityResult
        // Clearing first means each pick replaces the earlier selection instead of adding to it.
        vb.llSelectedYanchang.removeAllViews()
        if (list.isEmpty()) {
            vb.llSelectedYanchang.isVisible = false
            return@registerForActivityResult
        }
        vb.llSelectedYanchang.isVisible = true
        list.forEach {
            vb.llSelectedYanchang.addView(
                ItemFormSelectedUserBinding.inflate(layoutInflater, vb.llSelectedYanchang, false)
                    .apply {
                        this.tvName.text = it.name
                        // Closing a chip removes only that chip's root. When the last chip goes,
                        // the container is hidden so it leaves no empty space.
                        this.ivClose.clickAnim {
                            vb.llSelectedYanchang.removeView(this.root)
                            if (vb.llSelectedYanchang.childCount <= 0) {
                                vb.llSelectedYanchang.isVisible = false
                            }
                        }

                    }.root
            )
        }
    }

    /**
     * Same flow as selectYanchangLauncher, but its chips go into llSelectedCi.
     */
    private val selectCiLauncher = registerForActivityResult(
        //选择词
        CopyrightSelectSingerActivity.SelectSingerLauncher()
    ) { list ->
        if (list == null) return@registerForActivityResult
        vb.llSelectedCi.removeAllViews()
        if (list.isEmpty()) {
            vb.llSelectedCi.isVisible = false
            return@registerForActivityResult
        }
        vb.llSelectedCi.isVisible = true
        list.forEach { singer ->
            vb.llSelectedCi.addView(
                ItemFormSelectedUserBinding.inflate(layoutInflater, vb.llSelectedCi, false).apply {
                    this.tvName.text = singer.name
                    this.ivClose.clickAnim {
                        vb.llSelectedCi.removeView(this.root)
                        if (vb.llSelectedCi.childCount <= 0) {
                            vb.llSelectedCi.isVisible = false
                        }
                    }

                }.root
            )
        }
    }


    /**
     * Same flow again, rendering into llSelectedQu.
     */
    private val selectQuLauncher =
        registerForActivityResult(CopyrightSelectSingerActivity.SelectSingerLauncher()) { list ->
            if (list == null) return@registerForActivityResult
            vb.llSelectedQu.removeAllViews()
            if (list.isEmpty()) {
                vb.llSelectedQu.isVisible = false
                return@registerForActivityResult
            }
            vb.llSelectedQu.isVisible = true
            list.forEach {
                vb.llSelectedQu.addView(
                    ItemFormSelectedUserBinding.inflate(layoutInflater, vb.llSelectedQu, false)
                        .apply {
                            this.tvName.text = it.name
                            this.ivClose.clickAnim {
                                vb.llSelectedQu.removeView(this.root)
                                if (vb.llSelectedQu.childCount <= 0) {
                                    vb.llSelectedQu.isVisible = false
                                }
                            }

                        }.root
                )
            }

        }

    override fun initView() {
        // A missing bundle or key gives 0, which matches neither branch in applyView, so every row
        // stays visible. This must run before applyView, which reads registerType.
        viewModel.registerType = arguments?.getInt("key_type", 0) ?: 0
        applyView()

        vb.mcYanchang.click {
            //选择演唱
            selectYanchangLauncher.launch(3)
        }
        vb.mcCi.click {
            //选择词
            selectCiLauncher.launch(3)
        }
        vb.mcQu.click {
            //选择曲作者
            selectQuLauncher.launch(3)
        }

        //选择作品类型
        vb.etType.click {

        }
        //上传歌词
        vb.mcUploadLrc.click {
            // mapNotNull drops any extension that getMineTypeFromExtension cannot resolve, so the
            // picker filter holds only the types that resolved.
            val files = arrayOf(
                "doc",
                "docx",
                "lrc",
                "txt"
            ).mapNotNull { getMineTypeFromExtension(it) }.toTypedArray()
            selectLrcLauncher.launch(files)

        }
        //上传歌谱
        vb.mcUploadSongSheet.click {
            val files = arrayOf(
                "mp3",
                "mp4",
                "mkv",
                "mpg"
            ).mapNotNull { getMineTypeFromExtension(it) }.toTypedArray()

            selectSongSheetLauncher.launch(files)
        }
        //上传歌曲文件
        vb.mcUploadSong.click {
            val files = arrayOf(
                "mp3",
                "mp4",
                "mkv",
                "mpg"
            ).mapNotNull { getMineTypeFromExtension(it) }.toTypedArray()

            selectSongLauncher.launch(files)
        }
        //选择递交版本电子版
        vb.llEVersion.setOnClickListener {
            // Both row handlers set both boxes, so exactly one is checked after a tap on either
            // row.
            vb.chkEVersion.isChecked = true
            vb.chkPaperVersion.isChecked = false
        }
        //选择递交版本纸质版
        vb.llPagerVersion.setOnClickListener {
            vb.chkEVersion.isChecked = false
            vb.chkPaperVersion.isChecked = true
        }
    }

    /**
     * Type 1 hides the Yanchang, Qu, song-sheet and song-upload rows with their hints and
     * dividers, leaving Ci and lyric upload. Type 2 hides Yanchang, Ci, lyric and song upload,
     * leaving Qu and song sheet. This method only ever sets views to hidden, so any other type
     * keeps the layout's own visibility.
     */
    private fun applyView() {
        if (viewModel.registerType == 1) {
            vb.mcYanchang.isVisible = false
            vb.tvHintYanchang.isVisible = false
            vb.dividerYanchang.isVisible = false
            vb.mcQu.isVisible = false
            vb.dividerQu.isVisible = false
            vb.tvHintQu.isVisible = false
            vb.mcUploadSongSheet.isVisible = false
            vb.dividerUploadSongSheet.isVisible = false
            vb.mcUploadSong.isVisible = false
            vb.dividerUploadSong.isVisible = false
        } else if (viewModel.registerType == 2) {
            vb.mcYanchang.isVisible = false
            vb.tvHintYanchang.isVisible = false
            vb.dividerYanchang.isVisible = false
            vb.mcCi.isVisible = false
            vb.dividerCi.isVisible = false
            vb.tvHintCi.isVisible = false
            vb.mcUploadLrc.isVisible = false
            vb.dividerUploadLrc.isVisible = false
            vb.mcUploadSong.isVisible = false
            vb.dividerUploadSong.isVisible = false
        }
    }

    companion object {
        /**
         * The key written here must match the one read in initView. Otherwise the type silently
         * falls back to 0.
         */
        fun newInstance(type: Int) = CopyrightRegisterFormFragment().apply {
            arguments = bundleOf("key_type" to type)
        }
    }
}
