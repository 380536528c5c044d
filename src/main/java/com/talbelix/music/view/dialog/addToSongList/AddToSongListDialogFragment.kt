/*
 * Dialog where the user picks song lists and adds the songs from its arguments to them. onCreate
 * registers the event bus, creates the view model and copies the songs. onViewCreated sets up the
 * observers and buttons, then requests page 1. Each page result is applied to the list and
 * advances viewModel.currentPage, which load-more reuses for the next request. Confirm sends the
 * songs and selected ids to the view model. On success it posts an event and dismisses the dialog.
 * A bus event from creating a new list resets paging to page 1 and reloads.
 */
package com.talbelix.music.view.dialog.addToSongList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.util.Event
import com.talbelix.base.util.EventBusUtil
import com.talbelix.base.util.LoadingUtils
import com.talbelix.music.R
import com.talbelix.music.base.ActivityHelper
import com.talbelix.music.base.event.SongListSongAddEvent
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.DialogAddToSonglistBinding
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.ui.home.song.SongListActivity
import com.talbelix.music.ui.mine.songlist.SongListAddActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AddToSongListDialogFragment : DialogFragment() {

    private lateinit var vb: DialogAddToSonglistBinding
    lateinit var viewModel: AddToSongListViewModel
    val selectedIds = mutableListOf<Int>()

    /**
     * Lazy, so it is first built after onCreate has set viewModel, which its load-more listener
     * uses.
     */
    private val adapter: AddToSongListAdapter by lazy {
        AddToSongListAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestMySongList() }
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                // Toggles the tapped id; the contains check keeps ids unique, and remove deletes
                // it by value, not by position.
                if (selectedIds.contains(item.id)) {
                    selectedIds.remove(item.id)
                } else {
                    selectedIds.add(item.id)
                }
                adapter.notifyItemChanged(position)
            }
        }
    }
    private val songs = mutableListOf<YjSong>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the bus events in onNewSongListEvent reach
        // this fragment for its whole lifetime.
        EventBusUtil.register(this)
        viewModel = ViewModelProvider(this)[AddToSongListViewModel::class.java]

        songs.clear()
        val songsParcelable: List<YjSong> =
            arguments?.getParcelableArrayList<YjSong>("key_songs") ?: emptyList()
        songs.addAll(songsParcelable)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = DialogAddToSonglistBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the first request at the end of this method.
        observe()

        vb.recyclerView.adapter = adapter

        vb.btnCancel.click {
            dismissAllowingStateLoss()
        }
        vb.btnConfirm.click {
            // Nothing is sent unless at least one list is selected.
            if (selectedIds.isEmpty()) {
                toast("请选择要添加的歌单")
                return@click
            }
            // The callback runs after the view model has looped over every song.
            viewModel.addToSongList(songs, selectedIds) {
                toast("添加成功")
                EventBus.getDefault().post(SongListSongAddEvent())
                dismiss()
                // From the bulk operation screen, this closes that activity and also the first
                // SongListActivity found in ActivityHelper.allActivities, if one is open.
                if (activity is SongBulkOperationActivity) {
                    activity?.finish()
                    val finish =
                        ActivityHelper.allActivities.firstOrNull { it is SongListActivity }
                    finish?.finish()
                }
            }
        }
        vb.btnCreateNew.click {
            SongListAddActivity.addSongListCreateNew(requireContext())
        }

        viewModel.requestMySongList()
    }

    private fun observe() {
        viewModel.dialogStatus.observe(viewLifecycleOwner) {
            if (it) LoadingUtils.showLoading(requireContext()) else LoadingUtils.dismissLoading()
        }
        // This observer is tied to the fragment's lifecycle, unlike the loading observer, which
        // uses the view's lifecycle.
        viewModel.mySongListLiveData.observe(this) {
            // Page 1 replaces the list and sets the empty view. currentPage then becomes 2, so the
            // next load-more result is appended.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            // Advanced for every result, including an empty one, which also stops further
            // load-more.
            viewModel.currentPage++

            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * 弹框宽度铺满屏幕
     */
    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists. The attributes are assigned back so the
        // window uses the new width.
        val lp = dialog?.window?.attributes
        lp?.let {
            it.width = ScreenUtils.getAppScreenWidth()
            dialog?.window?.attributes = it
        }
    }

    /**
     * 创建新歌单成功
     */
    @Subscribe
    fun onNewSongListEvent(event: Event<Int>) {
        // Only code 1 is handled. Resetting to page 1 makes the observer replace the list, and the
        // current selection is kept.
        if (event.code == 1) {
            viewModel.currentPage = 1
            viewModel.requestMySongList()
        }
    }

    companion object {
        fun newInstance(song: YjSong) = newInstance(listOf(song))

        fun newInstance(songs: List<YjSong>): AddToSongListDialogFragment {
            return AddToSongListDialogFragment().apply {
                // Stored under key_songs, the key that onCreate reads back.
                arguments = Bundle().apply { putParcelableArrayList("key_songs", ArrayList(songs)) }
            }
        }
    }
}
