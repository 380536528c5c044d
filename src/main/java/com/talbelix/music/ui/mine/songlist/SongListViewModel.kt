/*
 * Holds the song-list screen's state and runs each remote action through the inherited launch
 * helper. Results are published to LiveData for observers. The requested page comes from
 * currentPage. An uploaded cover's URL string goes to songListCoverLiveData, while createSongList
 * and editSongList take the cover as an argument.
 */
package com.talbelix.music.ui.mine.songlist

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.SongListRepo
import com.talbelix.music.util.YjFileUtil

class SongListViewModel : BaseViewModel() {

    val songListLiveData = MutableLiveData<List<YjSongList>>()

    val songListCoverLiveData = MutableLiveData<String?>()

    val createNewSongListIdLiveData = MutableLiveData<Int>()

    val editSongListIdLiveData = MutableLiveData<Int?>()

    var songListId = 0

    /** 当前歌单列表页码 */
    var currentPage = 1

    fun requestMySongList(){
        // The loading indicator is requested only for page 1: with currentPage = 1 it is shown,
        // and with currentPage = 3 it is not.
        launch(request = {
            songListLiveData.value = MineRepo.getMySongList(currentPage)
        }, showLoading = currentPage == 1)
    }

    fun uploadSongListCover(uri: Uri){
        launch(request = {
            songListCoverLiveData.value = YjFileUtil.upload(uri)
        }, showLoading = true, loadingCancelable = true)
    }

    fun createSongList(cover: String?, name: String, desc: String){
        launch(request = {
            if (cover.isNullOrEmpty()) {
                throw IllegalArgumentException("请上传歌单封面")
            }
            if (name.isBlank()) {
                throw IllegalArgumentException("请输入歌单名称")
            }

            dialogStatus.value = true
            createNewSongListIdLiveData.value = SongListRepo.createSongList(cover, name, desc)
        }, showLoading = false)
    }

    fun editSongList(id: Int, cover: String?, name: String, desc: String){
        launch(request = {
            if (id <= 0) {
                throw IllegalArgumentException("获取歌单信息失败")
            }
            if (cover.isNullOrEmpty()) {
                throw IllegalArgumentException("请上传歌单封面")
            }
            if (name.isBlank()) {
                throw IllegalArgumentException("请输入歌单名称")
            }

            dialogStatus.value = true
            editSongListIdLiveData.value = SongListRepo.editSongList(id, cover, name, desc)
        }, showLoading = false)
    }

}
