/*
 * Shows the title, cover and singer of the song whose lyrics were submitted. The values are read
 * from songDetail when the view is set up.
 */
package com.talbelix.music.play.makeLrc

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.databinding.FragmentMakeLrcSubmitBinding

/**
 * Last step of making lyrics: shown once the lyrics are saved and submitted.
 */
class MakeLrcSubmitFragment : BaseMakeLrcFragment<BaseViewModel, FragmentMakeLrcSubmitBinding>() {

    companion object {
        fun newInstance(song: YjSongDetail): MakeLrcSubmitFragment {
            return MakeLrcSubmitFragment().apply {
                // The song is kept in the arguments under key_song so that it survives the
                // fragment being recreated. bundleOf throws for types it cannot store.
                arguments = bundleOf("key_song" to song)
            }
        }
    }

    override fun initView() {
        super.initView()
        // songDetail may be null, and the safe calls then set empty text.
        vb.tvTitle.text = songDetail?.mname
        vb.ivCover.loadImage(this, url = songDetail?.zTmusic?.mimg, options = defaultImageOptions.apply { error = R.drawable.holder_image_load_fail_square })
        vb.tvSingerName.text = songDetail?.displaySinger
    }
}
