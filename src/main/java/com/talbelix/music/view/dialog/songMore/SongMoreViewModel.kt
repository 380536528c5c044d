/*
 * Holds the song for the more-actions dialog and turns each posted song into a detail request
 * through SongRepo.
 */
package com.talbelix.music.view.dialog.songMore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.SongRepo

class SongMoreViewModel : BaseViewModel() {
    val songLiveData = MutableLiveData<YjSong>()
    /**
     * switchMap starts a new liveData block for every song value. A failed request only shows a
     * toast and emits nothing, so observers keep whatever detail they last received.
     */
    val songDetailLiveData: LiveData<YjSongDetail> = songLiveData.switchMap { YJSong ->
        liveData {
            val result = runCatching { SongRepo.getSongDetail(YJSong.id) }
            result.onSuccess {
                emit(it)
            }.onFailure {
                it.format().toast()
            }
        }
    }

}
