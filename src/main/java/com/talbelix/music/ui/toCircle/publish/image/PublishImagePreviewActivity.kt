/*
 * Lets the user review the chosen pictures, add or remove some, write a description and publish
 * them. start passes the media list through the intent. init copies that list into selectedMedias,
 * appends an empty placeholder as the add tile, and attaches the lazily built adapter over it.
 * publish checks the count, turns paths into Uris and hands them to the view model, whose result
 * opens the success screen.
 */
package com.talbelix.music.ui.toCircle.publish.image

import android.net.Uri
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityPublishImagePreviewBinding
import com.talbelix.music.ui.toCircle.publish.PublishCircleViewModel
import com.talbelix.music.ui.toCircle.publish.PublishSuccessActivity
import com.talbelix.music.util.selectPicture

class PublishImagePreviewActivity :
    BaseVmActivity<PublishCircleViewModel, ActivityPublishImagePreviewBinding>() {

    companion object {
        fun start(context: Context, medias: List<LocalMedia>) {
            context.startActivity(Intent(context, PublishImagePreviewActivity::class.java).apply {
                // This key must match the one read back in init.
                putParcelableArrayListExtra("key_local_medias", ArrayList(medias))
            })
        }
    }

    private val selectedMedias: MutableList<LocalMedia> = mutableListOf()

    override fun init(savedInstanceState: Bundle?) {
        (intent.getParcelableArrayListExtra<LocalMedia>("key_local_medias") ?: emptyList<LocalMedia>()).apply {
            selectedMedias.clear()
            selectedMedias.addAll(this)
        }
        // Trailing placeholder item that acts as the "add picture" tile
        selectedMedias.add(LocalMedia())
        vb.recyclerView.adapter = imageAdapter
        vb.tvPublish.setOnClickListener { publish() }
        vb.ivClose.click { onBackPressed() }
    }

    private fun publish() {
        // The placeholder always counts as one entry, so a size of 1 or less means no real picture
        // was chosen.
        if (imageAdapter.data.size <= 1) {
            getString(R.string.please_select_image_publish).toast()
            return
        }
        // The limit counts the placeholder too, so at most 9 real pictures pass; 10 pictures plus
        // the tile gives 11 and is rejected.
        if (imageAdapter.data.size > 10) {
            getString(R.string.select_image_max).toast()
            return
        }
        // Entries with a null or blank path are dropped, so only pictures that have a path reach
        // Uri.parse.
        val list = imageAdapter.data.filter { !it.path.isNullOrBlank() }.map { Uri.parse(it.path) }
        val desc = vb.etDesc.text.toString()
        viewModel.publishImages(list, desc, vb.swDownload.isChecked)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            keyboardEnable(true, keyboardMode)
            statusBarDarkFont(false)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            init()
        }
    }

    private val imageAdapter: PublishImageAdapter by lazy {
        PublishImageAdapter(this, selectedMedias).apply {
            // Only ivDel is registered for child clicks, and convert hides it on the last tile, so
            // the placeholder is not removed this way.
            setOnItemChildClickListener { adapter, _, position ->
                adapter.removeAt(position)
            }
            setOnItemClickListener { adapter, _, position ->
                if (position == itemCount - 1) {
                    selectPicture(this@PublishImagePreviewActivity) {
                        // Inserting at index 0 keeps the placeholder at the end, where convert and
                        // the click check expect it.
                        this.addData(0, it)
                    }
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel.publishResultLiveData.observe(this) {
            // finish runs after the success screen starts, so pressing back from there does not
            // return to this screen.
            PublishSuccessActivity.start(this, it)
            finish()
        }
    }
}
