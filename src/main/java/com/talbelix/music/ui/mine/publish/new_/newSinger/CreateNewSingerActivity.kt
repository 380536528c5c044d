/*
 * Builds the screen for creating a singer. Picking a picture starts an upload in the view model,
 * and the returned URL is shown as the cover. Tapping the category row loads singer types, and
 * their arrival opens a multiple-choice dialog whose picks are written back as ids. Submitting
 * passes the typed name and description to the view model, which validates and posts them.
 */
package com.talbelix.music.ui.mine.publish.new_.newSinger

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.music.databinding.ActivityCreateNewSingerBinding
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.MultipleChoiceDialog

class CreateNewSingerActivity : BaseVmActivity<CreateNewSingerViewModel, ActivityCreateNewSingerBinding>() {

  override fun init(savedInstanceState: Bundle?) {
    // 上传头像
    vb.mcUploadCover.click {
      // The picked file's path is wrapped as a Uri for the upload.
      selectPicture { viewModel.uploadCover(Uri.parse(it.path)) }
    }
    // 选择歌手类别
    vb.mcSingerCategory.click {
      viewModel.loadSingerTypes()
    }
    // 提交数据
    vb.mainTitle.setRightTitleClickListener {
      // This lambda runs only after the server accepts the singer. It closes the screen, and its
      // returned text is toasted by the view model.
      viewModel.submitCreate(vb.etSingerName.text.toString(), vb.etSingerDesc.text.toString()) {
        onBackPressed()
        "创建歌手成功"
      }
    }
  }

  override fun observe() {
    super.observe()

    viewModel.coverUploadLiveData.observe(this) {
      vb.ivCover.loadImage(activity = this, url = it)
      vb.ivCover.visibility = View.VISIBLE
      vb.tvUploadHint.visibility = View.GONE
    }

    viewModel.singerTypesLiveData.observe(this) {
      // Labels and ids both come from this one filtered list, so dialog indexes match it. With
      // names [null, B, C], index 0 means B.
      val types = it.filter { it.fname != null }
      val data = types.mapNotNull { it.fname }
      MultipleChoiceDialog.show(this, "选择歌手类别", "请选择", data, false) { indexes ->
        vb.tvSingerCategory.text = types.map { it.fname }.filterIndexed { index, _ -> index in indexes }.joinToString("、")
        // Each confirm replaces the earlier selection instead of adding to it.
        viewModel.singerTypes = types.filterIndexed { index, _ -> index in indexes }.map { it.id }
      }
    }
  }

  companion object {

    fun start(context: Context) {
      context.startActivity(Intent(context, CreateNewSingerActivity::class.java))
    }
  }
}
