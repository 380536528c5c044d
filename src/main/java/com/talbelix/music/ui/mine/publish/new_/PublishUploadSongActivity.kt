/*
 * Collects the fields for publishing one song into an album and uploads the chosen files through
 * PublishSongViewModel. On submit it validates the form and opens PublishNewSongAgreementActivity
 * with everything packed into a Bundle. init reads the album and a flag from the intent and wires
 * each form row to a picker, a dialog or an upload call. Selected singers, the Ci and Qu lists,
 * and the cover, song and accompaniment URLs live in view-model LiveData, so pickers write there
 * and the observers in observe redraw from there. Submission runs local checks first and then an
 * asynchronous server check, and it navigates only when both pass.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.requireNotEmpty
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.R
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.databinding.ActivityPublishUploadSongBinding
import com.talbelix.music.databinding.ItemFormSelectedUserBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MusicianApi
import com.talbelix.music.ui.mine.publish.new_.selectSingerNew.SelectSingerActivity
import com.talbelix.music.util.getFileName
import com.talbelix.music.util.getMineTypeFromExtension
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.MultipleChoiceDialog
import kotlinx.coroutines.launch

class PublishUploadSongActivity : BaseVmActivity<PublishSongViewModel, ActivityPublishUploadSongBinding>() {
    //选择歌曲
    private val selectSongLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            vb.etUploadSound.setText(uri.getFileName())
            viewModel.uploadSong(this, uri)
        }
    }
    //选择伴奏
    private val selectAccompanyLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            vb.etUploadSongSheet.setText(uri.getFileName())
            viewModel.uploadAccompany(uri)
        }
    }
    //选择作者
    private val selectSingerLauncher = registerForActivityResult(SelectSingerActivity.SelectSingerLauncher()) {
        if (it != null) {
            viewModel.selectedOwnerSingersLiveData.value = it
        }
    }
    private val selectCiLauncher = registerForActivityResult(SelectSingerActivity.SelectSingerLauncher()) {
        if (it != null) {
            viewModel.selectedCiSingersLiveData.value = it
        }
    }
    private val selectQuLauncher = registerForActivityResult(SelectSingerActivity.SelectSingerLauncher()) {
        if (it != null) {
            viewModel.selectedQuSingersLiveData.value = it
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The album and the musician flag come from the extras that start writes. The album fills
        // the header, and ztime passes through getNotNull before it is shown.
        viewModel.selectAlbum = intent.getParcelableExtra("key_album")
        isApplyMusician = intent.getBooleanExtra("key_is_apply_musician", false)
        vb.ivCover.loadImage(activity = this, url = viewModel.selectAlbum?.zimg)
        vb.tvTitle.text = viewModel.selectAlbum?.zname
        vb.tvPublishTime.text = "发行时间：${viewModel.selectAlbum?.ztime.getNotNull()}"

        //选择作者
        vb.mcSelectSinger.click {
            // The picker gets a limit of 5 and the current selection, so reopening it starts from
            // what is already chosen rather than from an empty list.
            selectSingerLauncher.launch(SelectSingerActivity.SelectSingerLauncher.SelectParam(5, viewModel.selectedOwnerSingersLiveData.value ?: emptyList()))
        }
        //选择词作者
        vb.mcSelectCi.click {
            selectCiLauncher.launch(SelectSingerActivity.SelectSingerLauncher.SelectParam(5, viewModel.selectedCiSingersLiveData.value ?: emptyList()))
        }
        //选择曲作者
        vb.mcSelectQu.click {
            selectQuLauncher.launch(SelectSingerActivity.SelectSingerLauncher.SelectParam(5, viewModel.selectedQuSingersLiveData.value ?: emptyList()))
        }
        //上传封面
        vb.mcUploadCover.click {
            // The picked image path is turned into a Uri and uploaded. The resulting URL arrives
            // later through coverUploadLiveData.
            selectPicture(this) {
                val uri = Uri.parse(it.path)
                viewModel.uploadCover(uri)
            }
        }
        //选择歌曲
        vb.mcUploadSong.click {
            //mp3 mp4 mkv mpg
            selectSongLauncher.launch(arrayOf("mp3", "mp4", "mkv", "mpg").map { it.getMineTypeFromExtension() }.filterNotNull().toTypedArray())
        }
        //选择歌曲类别
        vb.mcSongCategory.click {
            // Song types are fetched first and then offered in a multi-choice dialog whose
            // callback gets the selected indices. The shown names and the stored ids both come
            // from filtering the same list by those indices, so they stay in the same order. For
            // example, picking items 0 and 2 of [A, B, C] shows "A、C" and stores the ids of A and
            // C.
            viewModel.getSongTypes {
                MultipleChoiceDialog.show(
                    this@PublishUploadSongActivity,
                    hint = "请选择",
                    title = "选择歌曲类别",
                    items = it.map { it.sname },
                    multiple = true
                ) { selectedItems ->
                    vb.tvSongCategory.text = it.filterIndexed { index, _ -> selectedItems.contains(index) }.joinToString("、") { it.sname }
                    viewModel.songTypes = it.filterIndexed { index, _ -> selectedItems.contains(index) }.map { it.id }
                }
            }
        }
        //上传伴奏
        vb.mcUploadAccompany.click {
            selectAccompanyLauncher.launch(arrayOf("mp3", "mp4", "mkv", "mpg").map { it.getMineTypeFromExtension() }.filterNotNull().toTypedArray())
        }
        //是否有视频
        vb.chkHasVideo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                vb.tvVideoHint.text = getString(R.string.have_video_hint)
            } else {
                vb.tvVideoHint.text = getString(R.string.no_video_hint)
            }
        }
        //是否KTV
        vb.chkKtv.setOnCheckedChangeListener { buttonView, isChecked ->
            vb.llHasVideo.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        //键盘状态监听
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            lllog("$height--${vb.etSongTitle.hasFocus()}")
            if (vb.etSongTitle.text.toString().isNotEmpty() && vb.etSongTitle.hasFocus().and(height < 200)) {
                if (viewModel.lrcMap[vb.etSongTitle.text.toString()].isNullOrEmpty()) searchLrcFromQQ()
            }
        }
        //歌名输入框焦点监听
        vb.etSongTitle.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (vb.etSongTitle.text.toString().isNotEmpty()) {
                    if (viewModel.lrcMap[vb.etSongTitle.text.toString()].isNullOrEmpty()) searchLrcFromQQ()
                }

            }
        }
        //歌名输入框完成搜索按钮
        vb.etSongTitle.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && vb.etSongTitle.text.isNotBlank() && vb.etLrc.text.isEmpty()) {
                searchLrcFromQQ()
                true
            } else {
                false
            }
        }
        initAlbums()
        vb.mainTitle.setRightTitleClickListener {
            preSubmit()
        }
    }

    private fun searchLrcFromQQ() {
        // The query uses the title plus all selected singers' names concatenated with no
        // separator. When no singers are selected, it passes getNotNull applied to null.
        viewModel.getLrcFromQQ(vb.etSongTitle.text.toString(), viewModel.selectedOwnerSingersLiveData.value?.joinToString("") { it.name }.getNotNull())
    }

    private fun initAlbums() {
        vb.rvAlbums.adapter = albumAdapter
        // The list starts with a single empty string, which the adapter treats as the add-image
        // slot.
        albumAdapter.setList(listOf(""))
    }

    private val albumAdapter by lazy {
        PublishSongCopyrightImagesAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                if (getItem(position).isEmpty()) {
                    selectPicture(this@PublishUploadSongActivity) {
                        viewModel.uploadImage(Uri.parse(it.path)) {
                            // New URLs are inserted just before the last item, which is the empty
                            // slot, so the slot stays at the end. With 4 images plus the slot, a
                            // fifth upload makes 6 items with 5 non-empty, and the slot is
                            // removed, capping the list at five images.
                            addData(adapter.data.size - 1, it)
                            if (data.filter { it.isNotEmpty() }.count() >= 5) {
                                removeAt(data.size - 1)
                            }
                        }
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ivDel) {
                    // After a deletion, the slot comes back only if fewer than 5 items remain and
                    // the last one is an image. With 5 images and no slot, deleting one leaves 4
                    // images and re-adds the slot; when the slot is already present, nothing is
                    // added.
                    removeAt(position)
                    //没有满五张 并且最后一张有数据才添加
                    if (data.size < 5 && data.last().isNotEmpty())
                        addData("")
                }
            }
        }
    }

    //校验表单，通过后跳转到协议页面
    private fun preSubmit() {
        // Every require and requireNotEmpty throws with the message to show, and the outer
        // runCatching turns the first failure into a toast. The order of checks therefore decides
        // which message appears: singers, Ci, Qu, cover, title, types, song audio, then
        // accompaniment when KTV is ticked.
        runCatching {
            val selectSingerIds = viewModel.selectedOwnerSingersLiveData.value?.map { it.singerId } ?: emptyList()
            val selectSingerNames = viewModel.selectedOwnerSingersLiveData.value?.map { it.name } ?: emptyList()
            require(selectSingerIds.isNotEmpty()) { "请选择歌手" }
            val selectCiIds = viewModel.selectedCiSingersLiveData.value?.map { it.singerId } ?: emptyList()
            val selectCiNames = viewModel.selectedCiSingersLiveData.value?.map { it.name } ?: emptyList()
            val selectQuIds = viewModel.selectedQuSingersLiveData.value?.map { it.singerId } ?: emptyList()
            val selectQuNames = viewModel.selectedQuSingersLiveData.value?.map { it.name } ?: emptyList()
            require(selectCiIds.isNotEmpty()) { "请选择词作者" }
            require(selectQuIds.isNotEmpty()) { "请选择曲作者" }
            val songCover = requireNotEmpty(viewModel.coverUploadLiveData.value) { "请上传歌曲封面" }
            val songName = requireNotEmpty(vb.etSongTitle.text.toString()) { "请输入歌曲名" }
            require(viewModel.songTypes.isNotEmpty()) { "请选择歌曲类别" }
            val songUrl = requireNotEmpty(viewModel.selectSongUrlLiveData.value) { "请上传歌曲音频" }
            // The accompaniment is optional, so a missing URL becomes the getNotNull result and is
            // checked only when KTV is ticked.
            val accompanyUrl = viewModel.selectAccompanyUrlLiveData.value.getNotNull()
            if (vb.chkKtv.isChecked) {
                requireNotEmpty(accompanyUrl) { "请上传伴奏音频" }
            }
            val ktvState = if (vb.chkKtv.isChecked) 1 else 0
            val tencentState = if (vb.chkTencent.isChecked) 1 else 0
            val lrc = vb.etLrc.text.toString()
            // With an accompaniment and a title of "Rain", this yields "Rain" followed by the
            // accompaniment suffix. Without an accompaniment, it is empty.
            val banzou = if (accompanyUrl.isEmpty()) "" else "$songName（伴奏）"
            // The outer runCatching has already returned by the time this coroutine runs, so
            // errors in here need their own runCatching and toast.
            lifecycleScope.launch {
                // The server check receives the singer, Qu and Ci ids as comma-joined strings, in
                // that argument order. A response whose isFail is true becomes an ApiException, so
                // it lands in the same failure branch as a network error.
                val checkResult = runCatching {
                    HttpClient.retrofit.create(MusicianApi::class.java).getMusicHaveMe(
                        selectSingerIds.joinToString(","),
                        selectQuIds.joinToString(","),
                        selectCiIds.joinToString(",")
                    )
                }.mapCatching {
                    if (it.isFail()) throw ApiException(it)
                    it
                }
                if (checkResult.isSuccess) {
                    //跳转到协议页面
                    PublishNewSongAgreementActivity.start(this@PublishUploadSongActivity, bundleOf(
                        "key_is_apply_musician" to isApplyMusician,
                        "ci" to selectCiNames.joinToString(","),
                        "qu" to selectQuNames.joinToString(","),
                        "ci_ids" to selectCiIds.joinToString(","),
                        "qu_ids" to selectQuIds.joinToString(","),
                        "songTypes" to viewModel.songTypes.joinToString(","),
                        "songCover" to songCover,
                        "songUrl" to songUrl,
                        "accompanyUrl" to accompanyUrl,
                        "banzou" to banzou,
                        "ktvState" to ktvState,
                        "tencentState" to tencentState,
                        "lrc" to lrc,
                        "songName" to songName,
                        "singerIds" to selectSingerIds.joinToString(","),
                        "singerNames" to selectSingerNames.joinToString(","),
                        "nduration" to viewModel.duration,
                        "album" to viewModel.selectAlbum,
                        "copyrightImg" to albumAdapter.data.filter { it.isNotEmpty() }.joinToString(","),
                    ))
                }
                checkResult.exceptionOrNull()?.run {
                    toast(format())
                }
            }
        }.exceptionOrNull()?.run {
            toast(format())
        }
    }

    override fun observe() {
        super.observe()
        // The cover preview is shown, and its hint hidden, only after an uploaded URL arrives.
        viewModel.coverUploadLiveData.observe(this) {
            vb.ivSongCover.loadImage(activity = this, url = it)
            vb.ivSongCover.visibility = View.VISIBLE
            vb.tvUploadHint.visibility = View.GONE
        }
        // An empty result overwrites the lyric box with empty text and tells the user to type the
        // lyrics by hand.
        viewModel.qqLrcLiveData.observe(this) {
            vb.etLrc.setText(it)
            toast(if (it.isEmpty()) "未搜索到对应歌词，请手动输入" else "歌词已载入")
        }
        //选择作者
        viewModel.selectedOwnerSingersLiveData.observe(this) {
            vb.llSelectedSingers.removeAllViews()
            vb.llSelectedSingers.visibility = View.VISIBLE
            it.forEach { musician ->
                vb.llSelectedSingers.addView(ItemFormSelectedUserBinding.inflate(layoutInflater, vb.llSelectedSingers, false).apply {
                    tvName.text = musician.name
                    ivClose.click {
                        viewModel.selectedOwnerSingersLiveData.value =
                            (viewModel.selectedOwnerSingersLiveData.value?.toMutableList() ?: mutableListOf()).apply { removeAll { it.singerId == musician.singerId } }
                    }
                }.root)
            }
        }
        //选择词作者
        viewModel.selectedCiSingersLiveData.observe(this) {
            vb.llSelectedCi.removeAllViews()
            vb.llSelectedCi.visibility = View.VISIBLE
            it.forEach { musician ->
                vb.llSelectedCi.addView(ItemFormSelectedUserBinding.inflate(layoutInflater, vb.llSelectedCi, false).apply {
                    tvName.text = musician.name
                    ivClose.click {
                        viewModel.selectedCiSingersLiveData.value =
                            (viewModel.selectedCiSingersLiveData.value?.toMutableList() ?: mutableListOf()).apply { removeAll { it.singerId == musician.singerId } }
                    }
                }.root)
            }
        }
        //选择曲作者
        viewModel.selectedQuSingersLiveData.observe(this) {
            vb.llSelectedQu.removeAllViews()
            vb.llSelectedQu.visibility = View.VISIBLE
            it.forEach { musician ->
                vb.llSelectedQu.addView(ItemFormSelectedUserBinding.inflate(layoutInflater, vb.llSelectedQu, false).apply {
                    tvName.text = musician.name
                    ivClose.click {
                        viewModel.selectedQuSingersLiveData.value =
                            (viewModel.selectedQuSingersLiveData.value?.toMutableList() ?: mutableListOf()).apply { removeAll { it.singerId == musician.singerId } }
                    }
                }.root)
            }
        }
    }

    /**
     * Read from the intent in init and forwarded unchanged to the agreement screen.
     */
    private var isApplyMusician: Boolean = false
    private var applyMusicianSingerId: Int = 0

    companion object {
        /**
         * Writes the album, the musician flag and the singer name as extras on the intent that
         * opens this screen.
         */
        fun start(context: Context, album: YjAlbum, isApplyMusician: Boolean = false, singerName: String? = null) {
            context.startActivity(Intent(context, PublishUploadSongActivity::class.java).apply {
                putExtra("key_album", album)
                putExtra("key_is_apply_musician", isApplyMusician)
                putExtra("key_singer", singerName)
            })
        }
    }
}
