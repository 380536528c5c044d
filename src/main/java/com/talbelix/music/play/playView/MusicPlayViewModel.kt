/*
 * Loads one song's detail for the play screen and publishes it, and then that song's ads, through
 * two LiveData fields. Before publishing, it reconciles the lyrics with the copy of the song
 * stored in the local database.
 */
package com.talbelix.music.play.playView

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSongAd
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.room.RoomHelper

class MusicPlayViewModel:BaseViewModel() {

    val songDetailLiveData = MutableLiveData<YjSongDetail>()
    val songAds = MutableLiveData<List<YjSongAd>>()

    fun requestSongDetail(songId: Int) {
        launch({
            val songDetail = SongRepo.getSongDetail(songId)
            // Keep the locally edited lyrics and refresh the cached song with the server lyrics
            val song = RoomHelper.songsDao.getSongById(songId)
            // Only a song already stored locally is updated; a song not in the database is not
            // inserted here.
            if (song != null) {
                songDetail.geciEdit = song.geciEdit
                song.geci = songDetail.geci
                RoomHelper.songsDao.addSong(song)
            }
            // The detail is published before the ads request runs, so observers still get it if
            // fetching the ads fails.
            songDetailLiveData.value = songDetail
            songAds.value = SongRepo.getSongAdsBySongId(songId)
        }, isShowLoading = true, isShowErrorToast = false)
    }
}
