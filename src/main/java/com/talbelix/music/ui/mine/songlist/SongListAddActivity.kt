/*
 * Creates a new song list or edits an existing one. Edit mode comes from the is_edit extra, and
 * the song_list_detail extra prefills the id and cover in the view model and the name and
 * description in the text fields. A picked cover image is uploaded through the view model, and
 * songListCoverLiveData both shows the cover and supplies the value sent on save. When the view
 * model reports a created or edited id, the screen sends event code 1 with that id and finishes.
 * After a create it opens the new list's detail page unless the back extra is set; after an edit
 * it returns the id as its result.
 */
package com.talbelix.music.ui.mine.songlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.base.util.EventBusUtil
import com.talbelix.music.base.model.YjSongListDetail
import com.talbelix.music.databinding.ActivitySonglistAddBinding
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity
import com.talbelix.music.util.selectPicture

class SongListAddActivity : BaseVmActivity<SongListViewModel, ActivitySonglistAddBinding>() {

    /**
     * Read once from the intent in init; saveSonglist uses it to choose between edit and create.
     */
    private var isEdit: Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        vb.topBar.setRightTitleClickListener {
            saveSonglist()
        }
        vb.mcSelectCover.click {
            selectPicture(this) {
                // The picked file's path becomes a Uri for the upload, and the cover view changes
                // only when songListCoverLiveData does.
                val imageUri = Uri.parse(it.path)
                viewModel.uploadSongListCover(imageUri)
            }
        }
        isEdit = intent.getBooleanExtra("is_edit", false)
        if (isEdit) {
            vb.topBar.setMainTitle("编辑歌单")
            // A missing detail extra leaves the fields empty and songListId at whatever the view
            // model already holds.
            intent.getParcelableExtra<YjSongListDetail>("song_list_detail")?.run {
                viewModel.songListId = id
                // Setting the LiveData shows the existing cover through the observer and makes it
                // the value saved unless another cover replaces it.
                viewModel.songListCoverLiveData.value = gimg
                vb.etName.setText(gname)
                vb.etDesc.setText(gsubmit)
            }
        }
    }

    private fun saveSonglist() {
        if (isEdit) {
            // The cover is songListCoverLiveData's current value, so it is null when nothing was
            // loaded or uploaded.
            viewModel.editSongList(
                viewModel.songListId,
                viewModel.songListCoverLiveData.value,
                vb.etName.text.toString(),
                vb.etDesc.text.toString()
            )
        } else {
            viewModel.createSongList(
                viewModel.songListCoverLiveData.value,
                vb.etName.text.toString(),
                vb.etDesc.text.toString()
            )
        }
    }

    override fun observe() {
        super.observe()
        viewModel.songListCoverLiveData.observe(this) {
            // The image view becomes visible only once a cover value arrives.
            vb.ivCover.loadImage(activity = this, url = it)
            vb.ivCover.visibility = View.VISIBLE
        }
        viewModel.createNewSongListIdLiveData.observe(this) {
            // Code 1 with the id makes MySongListActivity reload from page 1.
            EventBusUtil.sendEvent(1, it)
            // The back extra is set by addSongListCreateNew and by SongListEditLauncher, so those
            // callers are returned to instead of the detail page.
            if (!intent.getBooleanExtra("back", false)) {
                SonglistDetailActivity.start(this, it)
            }
            finish()
        }
        viewModel.editSongListIdLiveData.observe(this) {
            EventBusUtil.sendEvent(1, it)
            // The id is returned under song_list_id, which SongListEditLauncher.parseResult reads.
            setResult(Activity.RESULT_OK, Intent().also { intent ->
                intent.putExtra("song_list_id", it)
            })
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SongListAddActivity::class.java))
        }

        fun addSongListCreateNew(context: Context) {
            val intent = Intent(context, SongListAddActivity::class.java)
            // With back set to true, a successful create only finishes this screen, returning to
            // the caller.
            intent.putExtra("back", true)
            context.startActivity(intent)
        }
    }

    /**
     * An activity-result contract for editing. It turns a YjSongListDetail into an intent with
     * is_edit, song_list_detail and back set, and turns the result into the edited list's id, or
     * null.
     */
    class SongListEditLauncher : ActivityResultContract<YjSongListDetail, Int?>() {
        override fun createIntent(context: Context, input: YjSongListDetail): Intent {
            val intent = Intent(context, SongListAddActivity::class.java)
            intent.putExtra("is_edit", true)
            intent.putExtra("song_list_detail", input)
            intent.putExtra("back", true)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int? {
            return if (resultCode == Activity.RESULT_OK) {
                // A missing id extra gives 0, and a null Intent gives null.
                intent?.getIntExtra("song_list_id", 0)
            } else {
                null
            }
        }
    }
}
