/*
 * Lets the user tick some of their song lists and adds the given songs to each of them. The
 * companion show functions open AddToSongListDialogFragment, not this popup. onCreate loads the
 * lists behind a loading indicator. Ticked rows are kept as positions in selectedIndexes and
 * turned back into ids through songListIds, which must line up with the adapter's titles.
 */
package com.talbelix.music.view.dialog

import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.base.util.LoadingUtils
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.databinding.DialogAddToSonglistBinding
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.ui.mine.songlist.SongListAddActivity
import com.talbelix.music.view.dialog.addToSongList.AddToSongListDialogFragment
import kotlinx.coroutines.launch

/**
 * 添加歌曲到歌单
 */
class AddToSongListDialog(val activity: FragmentActivity, val songs:List<YjSong>) :
    CenterPopupView(activity) {
    companion object {
        fun show(activity: FragmentActivity, song: YjSong){
            AddToSongListDialogFragment.newInstance(song).show(activity.supportFragmentManager,"")
        }
        fun show(activity: FragmentActivity, songs: List<YjSong>){
            AddToSongListDialogFragment.newInstance(songs).show(activity.supportFragmentManager, "")
        }
    }

    private lateinit var vb: DialogAddToSonglistBinding

    /**
     * 选中的歌单
     */
    val selectedIndexes = mutableListOf<Int>()

    /**
     * Ids of the listed song lists, by row position.
     */
    private var songListIds = listOf<Int>()
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_to_songlist
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogAddToSonglistBinding.bind(popupImplView)
        //创建歌单
        vb.btnCreateNew.click {
            SongListAddActivity.start(activity)
            dismiss()
        }
        activity.lifecycleScope.launch {
            LoadingUtils.showLoading(activity)
            runCatching {
                MineRepo.getMySongList(1)
            }.onSuccess {
                LoadingUtils.dismissLoading()
                // Both the null filter here and mapNotNull below drop the same rows, so position i
                // maps to title i. For example, lists [A, null, B] give titles [A, B] and ids
                // [idA, idB].
                songListIds = it.filter { it.gname != null }.map { it.id }
                vb.recyclerView.adapter = object :
                    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_multiple_choice, it.mapNotNull { it.gname }.toMutableList()) {
                    override fun convert(holder: BaseViewHolder, item: String) {
                        holder.setText(R.id.tvTitle, item)
                        holder.getView<CheckBox>(R.id.chk).isChecked = selectedIndexes.contains(holder.bindingAdapterPosition)
                    }

                }.apply {
                    // A tap toggles the position in or out, so no position is stored twice. All
                    // rows are then redrawn, because convert reads selectedIndexes.
                    this.setOnItemClickListener { adapter, view, position ->
                        if(selectedIndexes.contains(position)) selectedIndexes.remove(position) else selectedIndexes.add(position)
                        adapter.notifyDataSetChanged()
                    }
                }
            }.onFailure {
                // On failure the indicator is hidden, the list stays empty and no message is
                // shown.
                LoadingUtils.dismissLoading()
            }
        }

        vb.btnCancel.click {
            dismiss()
        }
        vb.btnConfirm.click {
            // With nothing ticked there is only a toast: no request is sent and the dialog stays
            // open.
            if (selectedIndexes.isEmpty())
                return@click toast("请选择要添加的歌单")
            activity.lifecycleScope.launch {
                LoadingUtils.showLoading(activity)
                runCatching {
                    for (song in songs){
                        // Each song gets one request carrying every ticked id. For example, ticks
                        // [0, 2] over ids [7, 9, 4] send [7, 4]. A failure ends the loop, so songs
                        // that were already sent stay added.
                        SongRepo.addToSongList(song.id, selectedIndexes.map { songListIds[it] })
                    }
                }.onSuccess {
                    LoadingUtils.dismissLoading()
                    toast("添加成功")
                    if(activity is SongBulkOperationActivity){
                        activity.finish()
                    }
                }.onFailure {
                    LoadingUtils.dismissLoading()
                    toast(format(it))
                }
            }
            // The dialog closes right after the launch, before any request ends. The work runs in
            // the activity's lifecycleScope.
            dismiss()
        }
    }
}
