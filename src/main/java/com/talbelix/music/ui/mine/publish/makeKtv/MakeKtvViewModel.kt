/*
 * Holds paging state and remote loads for the KTV-making screens. requestMySongs fetches one page
 * of the user's works for the current search, keeps only songs passing both ktvCheck and mvCheck,
 * and posts them to mySongsLiveData. Callers set currentPage and currentSearch before requesting
 * and advance the page after each delivery. The fee and song-detail requests post to their own
 * LiveData.
 */
package com.talbelix.music.ui.mine.publish.makeKtv

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjMakeKtvSong
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import java.math.BigDecimal

class MakeKtvViewModel : BaseViewModel() {

    val mySongsLiveData = MutableLiveData<List<YjMakeKtvSong>>()
    val selectSongsListLiveData = MutableLiveData<List<YjSong>>()

    var currentPage = 1
    var currentSearch: String = ""

    val makeKtvPriceLiveData = MutableLiveData<BigDecimal>()

    fun requestMySongs() {
        // The loading-dialog flag is read when the call is made, so only page-1 loads show it.
        launch({
            val response = HttpClient.retrofit.create(UserApi::class.java)
                .getWorksMusic(currentPage, currentSearch)
            if (response.isFail()) {
                throw ApiException(response)
            }
            val result = response.data.requireNotNull()
            val songs = result.filter { bean ->
                //过滤掉不符合条件的歌曲
                bean.ktvCheck && bean.mvCheck
            }
            // A page whose songs were all filtered out publishes nothing and the next page is
            // fetched instead; for example, page 3 with ten failing songs moves on to page 4. This
            // repeats until a page has a passing song or comes back empty.
            if (result.isNotEmpty() && songs.isEmpty()) {
                //当前页有数据，但不符合过滤标准
                currentPage++
                //尝试加载下一页
                requestMySongs()
                return@launch
            }
            // The page is published before the empty-first-page error, so the list can still show
            // its empty state.
            mySongsLiveData.value = songs
            if (currentPage == 1 && result.isEmpty()) {
                //第一页，我的歌曲为空
                throw ApiException(msg = "您暂时没有可制作KTV的歌曲")
            }
        }, loadingDialog = currentPage == 1)
    }

    fun requestMakeKtvPrice() {
        launch({
            makeKtvPriceLiveData.value = CommonRepo.queryMakeKtvFee()
        })
    }

    /**
     * Publishes the fetched detail as a one-element list in selectSongsListLiveData.
     */
    fun requestSongDetail(selectSongId: Int) {
        launch({
            val songDetail = SongRepo.getSongDetail(selectSongId)
            val song = YjSong(
                songDetail.id,
                songDetail.mname,
                songDetail.mname,
                0,
                songDetail.mimg,
                songDetail.murl.getNotNull(),
                0,
                0,
                null,
                null,
                songDetail.albumName,
            )
            selectSongsListLiveData.value = listOf(song)
        })
    }
}
