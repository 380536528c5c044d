/*
 * Backs a song-publishing screen: it uploads cover, song, accompaniment and image files through
 * YjFileUtil, and publishes the resulting URLs through LiveData or callbacks. It also loads the
 * user's albums page by page, reads a picked song's length with MediaPlayer, fetches lyrics and
 * song types, and submits the finished song. Every action runs inside BaseViewModel.launch, and a
 * failed server reply is turned into an ApiException by requireSuccess. Submitting may first
 * create an album, and caches that album's id in SpUtil so a later retry reuses it instead of
 * creating a second album.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.requireNotEmpty
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.base.net.IApi
import com.talbelix.base.util.DateUtil
import com.talbelix.base.util.SpUtil
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.base.model.YjSongType
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.AlbumApi
import com.talbelix.music.net.api.MusicianApi
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.util.YjFileUtil

// Throws when the server reports a failed request.
private inline fun <T : IApi<*>> T.requireSuccess(): T {
    // Throwing stops the rest of the caller's block, so later requests in the same launch never
    // run after a failure.
    if (isFail()) {
        throw ApiException(this)
    }
    // Returning the receiver lets calls chain straight into .data.
    return this
}

class PublishSongViewModel : BaseViewModel() {
    var selectAlbum: YjAlbum? = null

    val myAlbumListLiveData = MutableLiveData<List<YjAlbum>>()
    fun requestMyAlbumList() {
        launch({
            // Reads currentPage and currentSearch, so callers set those first. Each call replaces
            // the list rather than appending a page, and the loading indicator is shown only for
            // page 1.
            myAlbumListLiveData.value = HttpClient.retrofit.create(UserApi::class.java).getMyPublishAlbums(currentPage, currentSearch).requireSuccess().data.requireNotNull()
        }, isLoading = currentPage == 1)
    }


    val coverUploadLiveData = MutableLiveData<String>()

    fun uploadCover(uri: Uri) {
        launch({
            coverUploadLiveData.value = YjFileUtil.upload(uri)
        })
    }

    val selectSongUrlLiveData = MutableLiveData<String>()
    val selectAccompanyUrlLiveData = MutableLiveData<String>()

    var selectedOwnerSingersLiveData = MutableLiveData<List<YjSearchMusician>>()

    /**
     * Stays at its last value until the MediaPlayer prepared listener in uploadSong fills it in.
     */
    var duration = ""
    var songTypes = emptyList<Int>()
    var selectedCiSingersLiveData = MutableLiveData<List<YjSearchMusician>>()
    var selectedQuSingersLiveData = MutableLiveData<List<YjSearchMusician>>()

    var currentSearch = ""
    var currentPage = 1

    fun uploadSong(context: Context, uri: Uri) {
        launch({
            // The URL is posted first, and the length is read afterwards from the local uri.
            // runCatching swallows any error from opening or preparing the file, so a failure
            // there leaves duration unchanged without undoing the upload.
            selectSongUrlLiveData.value = YjFileUtil.upload(uri)
            kotlin.runCatching {
                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
                val fileDescriptor = parcelFileDescriptor?.fileDescriptor

                val mediaPlay = MediaPlayer()

                mediaPlay.setDataSource(fileDescriptor)
                mediaPlay.setOnPreparedListener {
                    // MediaPlayer reports milliseconds, and integer division drops the remainder:
                    // for example, 185400 ms becomes 185 seconds before DateUtil.formatToMs
                    // formats it.
                    val durationInSeconds = it.duration / 1000
                    duration = DateUtil.formatToMs(durationInSeconds.toLong())
                    "获取到时长：$duration".lllog()
                }
                // prepareAsync returns at once, so duration may still hold its old value right
                // after uploadSong's block ends.
                mediaPlay.prepareAsync()
            }
        })
    }

    fun uploadAccompany(uri: Uri) {
        launch({
            selectAccompanyUrlLiveData.value = YjFileUtil.upload(uri)
        })
    }

    fun uploadImage(uri: Uri, onSuccess: (String) -> Unit) {
        launch({
            // The URL goes to the caller's callback instead of LiveData, so several image slots
            // can each receive their own result.
            onSuccess(YjFileUtil.upload(uri))
        }, isLoading = true, isToast = true)
    }

    val submitResultLiveData = MutableLiveData<Boolean>()

    fun createSong(bundle: Bundle) {
        launch({
            val api = HttpClient.retrofit.create(SongApi::class.java)
            val album = bundle.getParcelable<YjAlbum>("album").requireNotNull()
            // A newly created album id is kept in SpUtil until the song has been submitted
            val albumId = if (album.id != 0) album.id else if (SpUtil["albumId", 0] as Int != 0) SpUtil["albumId", 0] as Int else {
                // This branch runs only when the album has no id and no cached id exists. Every
                // album field must be non-null, and the new id is saved before the song request,
                // so a failed createNewSong leaves it for the next attempt.
                HttpClient.retrofit.create(AlbumApi::class.java)
                    .createAlbum(album.zname.requireNotNull(), album.zimg.requireNotNull(), album.ztime.requireNotNull(), album.jianjie.requireNotNull(), album.yname.requireNotNull(), 0, album.owner.requireNotNull())
                    .requireSuccess().data.requireNotNull().apply {
                        SpUtil.put("albumId", this)
                    }
            }
            // The arguments are positional, so their order must match SongApi. A missing string
            // becomes whatever getNotNull yields, and a missing int becomes 0 from Bundle.getInt.
            api.createNewSong(
                bundle.getString("singerIds").getNotNull(),
                bundle.getString("ci").getNotNull(),
                bundle.getString("qu").getNotNull(),
                bundle.getString("songCover").getNotNull(),
                bundle.getString("songTypes").getNotNull(),
                bundle.getString("songUrl").getNotNull(),
                bundle.getString("accompanyUrl").getNotNull(),
                bundle.getInt("ktvState"),
                bundle.getInt("tencentState"),
                bundle.getString("lrc").getNotNull(),
                albumId,
                bundle.getString("songName").getNotNull(),
                bundle.getString("singerNames").getNotNull(),
                bundle.getString("nduration").getNotNull(),
                bundle.getString("ci_ids").getNotNull(),
                bundle.getString("qu_ids").getNotNull(),
                bundle.getString("copyrightImg").getNotNull(),
            ).requireSuccess()

            // This runs only after the song has been created.
            if (bundle.getBoolean("key_is_apply_musician", false)) {
                HttpClient.retrofit.create(MusicianApi::class.java).applyMusicianStep3().requireSuccess()
            }
            // The cached id is cleared only once every request has succeeded; if
            // applyMusicianStep3 fails, the id remains for the retry.
            SpUtil.remove("albumId")
            submitResultLiveData.value = true
        })
    }

    var qqLrcLiveData = MutableLiveData<String>()
    /**
     * Keyed by song name alone, so a later lookup for the same name with another singer overwrites
     * the entry.
     */
    val lrcMap = mutableMapOf<String, String>()

    fun getLrcFromQQ(songName: String, singer: String) {
        launch({
            // An empty lyric throws here, leaving both lrcMap and qqLrcLiveData untouched, with
            // the toast suppressed.
            val lrc = SongRepo.getSongLrc(songName, singer).requireNotEmpty()
            lrcMap[songName] = lrc
            qqLrcLiveData.value = lrc
        }, isToast = false)
    }

    fun getSongTypes(onResult: (List<YjSongType>) -> Unit) {
        launch({
            onResult(SongRepo.getSongTypes())
        })
    }
}
