/*
 * A bottom-sheet dialog that shows a song's cover, title, singer and MV entry, along with its
 * comment count and like state. The caller passes the song in the arguments bundle, and init
 * pushes it into the view model's songLiveData. The song observer fills the header views. Each new
 * song value also starts the detail load, and that observer fills the comment count and like row.
 * Callers open the dialog with show, which uses newInstance to build the bundle.
 */
package com.talbelix.music.view.dialog.songMore

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.talbelix.base.common.BaseBottomDialogFragment
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.DialogSongMoreFragmentBinding

class SongMoreDialogFragment :
    BaseBottomDialogFragment<SongMoreViewModel, DialogSongMoreFragmentBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        // If the bundle has no song, nothing is posted, so neither observer fires and every view
        // keeps its layout default.
        arguments?.getParcelable<YjSong>("key_song")?.let { YJSong ->
            viewModel.songLiveData.value = YJSong
        }
        // dismissAllowingStateLoss lets the close tap work even after the host has saved its
        // state, where a plain dismiss would throw.
        vb.tvClose.clickAnim {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        super.observe()
        with(viewModel) {
            songLiveData.observe(this@SongMoreDialogFragment) {
                vb.ivCover.loadImage(context = context, imageUrl = it.mimg)
                vb.tvSongTitle.text = it.mname
                vb.tvSinger.text = it.displaySinger
                // When hasMv is false the MV row is hidden as GONE, so the layout closes the gap.
                vb.llMv.isVisible = it.hasMv
            }
            songDetailLiveData.observe(this@SongMoreDialogFragment) {
                vb.tvCommentCount.text = "评论(${it.commentCount})"
                // Both branches set the label and the icon together, so a later emission never
                // leaves a stale mix of the two.
                if (it.zanCheck) {
                    vb.tvLike.text = "已喜欢"
                    vb.ivLike.setImageResource(R.drawable.ic_more_like)
                } else {
                    vb.tvLike.text = "喜欢"
                    vb.ivLike.setImageResource(R.drawable.iv_more_not_like)
                }
            }
        }
    }
    companion object{
        fun show(activity: FragmentActivity,song: YjSong){
            SongMoreDialogFragment.newInstance(song).show(
                activity.supportFragmentManager,
                SongMoreDialogFragment::class.java.name
            )
        }
        fun newInstance(song: YjSong): SongMoreDialogFragment {
            val dialog = SongMoreDialogFragment()
            // This key must match the one read in init, or the dialog opens with empty views.
            dialog.arguments = bundleOf("key_song" to song)
            return dialog
        }
    }
}
