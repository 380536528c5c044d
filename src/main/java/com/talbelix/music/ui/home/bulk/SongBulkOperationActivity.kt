/*
 * Lists songs received in the "key_songs" extra, lets the user tick some of them, and acts on the
 * ticked set by downloading it, adding it to a song list or returning its ids. The songs arrive
 * through start or through the launcher's createIntent and are held by the adapter. checkedSongs
 * holds the current selection: convert reads it to draw the check boxes and every button handler
 * reads it. The finish button puts the ticked ids in "key_ids", and parseResult turns them into
 * the caller's List<Int>.
 */
package com.talbelix.music.ui.home.bulk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivitySongBulkOperationBinding
import com.talbelix.music.util.DownloadUtils
import com.talbelix.music.view.dialog.AddToSongListDialog
import com.talbelix.music.view.dialog.Dialog
import kotlinx.coroutines.launch

class SongBulkOperationActivity : BaseVmActivity<BaseViewModel, ActivitySongBulkOperationBinding>() {

    private val songAdapter by lazy {
        object :
            BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_bulk_song) {

            override fun convert(holder: BaseViewHolder, item: YjSong) {
                holder.setText(R.id.tvSongTitle, item.mname)
                    .setText(R.id.tvSinger, item.displaySinger)
                // The check box is set from checkedSongs on every bind, so a recycled row never
                // keeps another song's tick.
                holder.getView<CheckBox>(R.id.check).isChecked = checkedSongs.contains(item)
            }
        }.apply {
            setOnItemClickListener { adapter, _, position ->
                val item = getItem(position)
                if (checkedSongs.contains(item)) {
                    checkedSongs.remove(item)
                } else {
                    checkedSongs.add(item)
                }
                // Only the tapped row is redrawn, and the title count is refreshed right after.
                adapter.notifyItemChanged(position)
                countSelected()
            }
        }
    }

    private fun countSelected() {
        // With three songs ticked, the title reads "批量操作（3）".
        vb.tvTitle.text = "批量操作（${checkedSongs.size}）"
    }

    /**
     * The selection keeps tap order, and that order carries into the returned ids.
     */
    val checkedSongs = mutableListOf<YjSong>()

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = songAdapter

        vb.tvSelectAll.setOnClickListener {
            // This toggles select-all. With 5 songs and 2 ticked, all 5 become ticked; with all 5
            // ticked, none stay ticked. Clearing first keeps a song from being added twice.
            if (checkedSongs.size < songAdapter.data.size) {
                checkedSongs.clear()
                checkedSongs.addAll(songAdapter.data)
            } else {
                checkedSongs.clear()
            }
            // Any row may have changed, so the whole list is redrawn.
            songAdapter.notifyDataSetChanged()
            countSelected()
        }
        vb.tvFinish.click {
            val intent = Intent().apply {
                putIntegerArrayListExtra("key_ids", ArrayList(checkedSongs.map { it.id }))
            }
            // The result is set before the screen closes so that it reaches the caller.
            setResult(RESULT_OK, intent)
            onBackPressed()
        }
        vb.ivDownload.clickAnim {
            if (checkedSongs.isEmpty()) {
                "请选择要添加的歌曲".toast()
            } else {
                Dialog.showConfirmCancel(this, "确定要下载到本地？") {
                    // lifecycleScope cancels this download coroutine if the activity is destroyed.
                    lifecycleScope.launch {
                        DownloadUtils.downloadSongs(checkedSongs)
                    }
                }
            }
        }

        vb.ivAdd.clickAnim {
            addSelectedToSongList()
        }
    }

    /**
     * 添加选中的歌曲到歌单
     */
    private fun addSelectedToSongList() {
        if (checkedSongs.isEmpty()) {
            "请选择要添加的歌曲".toast()
            return
        }

        AddToSongListDialog.show(this, checkedSongs)
    }

    private fun initData() {
        val list = intent.getParcelableArrayListExtra<YjSong>("key_songs")
        songAdapter.setList(list)
    }

    companion object {
        /**
         * This starts the screen without asking for a result, so the ticked ids go nowhere;
         * SongBulkOperationLauncher is the way to get them back.
         */
        fun start(context: Context, songs: List<YjSong>) {
            val intent = Intent(context, SongBulkOperationActivity::class.java).apply {
                putParcelableArrayListExtra("key_songs", ArrayList(songs))
            }
            context.startActivity(intent)
        }

    }

    class SongBulkOperationLauncher : ActivityResultContract<List<YjSong>, List<Int>>() {
        override fun createIntent(context: Context, input: List<YjSong>): Intent {
            val intent = Intent(context, SongBulkOperationActivity::class.java).apply {
                putParcelableArrayListExtra("key_songs", ArrayList(input))
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Int> {
            // A cancelled screen, such as one closed with back, gives an empty list, and so does
            // an OK result without "key_ids".
            return if (resultCode == RESULT_OK) {
                intent?.getIntegerArrayListExtra("key_ids")?.toList() ?: emptyList()
            } else {
                emptyList()
            }
        }

    }

}
