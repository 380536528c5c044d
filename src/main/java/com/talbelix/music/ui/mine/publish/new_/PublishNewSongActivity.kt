/*
 * Lets the user choose between uploading a song into an existing album and creating a new album,
 * based on the key_is_apply_musician flag that start puts in the intent. When the flag is set, the
 * existing-album button only shows a toast. In that case the new-album button first fetches the
 * current step from MineRepo so its name can be passed on to PublishNewAlbumActivity.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.databinding.ActivityPublishNewSongBinding
import com.talbelix.music.play.BaseMusicActivity
import kotlinx.coroutines.launch

class PublishNewSongActivity : BaseMusicActivity<BaseViewModel, ActivityPublishNewSongBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        // The flag defaults to false when the extra is absent, so callers that skip it get the
        // plain album flow.
        val isApplyMusician = intent.getBooleanExtra("key_is_apply_musician", false)
        vb.tvUploadExistAlbum.clickAnim {
            if (isApplyMusician) {
                toastCenter("您还没有专辑，请新建专辑")
            }else {
                // The flag is always false on this branch.
                PublishSelectAlbumActivity.start(this, isApplyMusician)
            }
        }
        vb.tvNewAlbum.clickAnim {
            if (isApplyMusician) {
                // The fetch runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before the repo answers.
                lifecycleScope.launch {
                    kotlin.runCatching {
                        val step = MineRepo.getCurrentStep()
                        requireNotNull(step.zTy?.nmane)
                    }.onSuccess {
                        PublishNewAlbumActivity.start(this@PublishNewSongActivity, isApplyMusician, it)
                    }.onFailure {
                        PublishNewAlbumActivity.start(this@PublishNewSongActivity, isApplyMusician)
                    }
                }
            }else {
                PublishNewAlbumActivity.start(this, isApplyMusician)
            }
        }
    }

    companion object {
        fun start(context: Context, isApplyMusician: Boolean = false){
            val intent = Intent(context, PublishNewSongActivity::class.java)
            intent.putExtra("key_is_apply_musician", isApplyMusician)
            context.startActivity(intent)
        }
    }
}
