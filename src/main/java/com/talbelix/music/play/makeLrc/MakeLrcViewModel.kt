package com.talbelix.music.play.makeLrc

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel

/**
 * Shared by the lyric-making steps: holds the lyric text being written and timed.
 */
class MakeLrcViewModel : BaseViewModel() {
    /**
     * Null until lyric text exists. Observers must handle null.
     */
    val currentLrcContentLiveData = MutableLiveData<String?>()
}
