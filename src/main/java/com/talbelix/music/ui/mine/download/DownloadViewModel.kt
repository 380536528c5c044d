/*
 * Loads download records from a download manager, splits them into songs and MVs by an id prefix,
 * joins each record with its row from the local Room database, and publishes the result through
 * LiveData. Callers set type and state before calling requestData, which picks one of four loaders
 * inside a coroutine. The two loaders for records still downloading attach a listener to each
 * record, and that listener pushes the record into downloadInfoLiveData on progress, success or
 * failure. The manager is destroyed when the view model is cleared.
 */
package com.talbelix.music.ui.mine.download

import androidx.lifecycle.MutableLiveData
import com.ixuea.android.downloader.callback.DownloadListener
import com.ixuea.android.downloader.callback.DownloadManager
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.mine.download.DownloadItem.DownloadMv
import com.talbelix.music.ui.mine.download.DownloadItem.DownloadSong
import com.talbelix.music.util.DownloadUtils

class DownloadViewModel : BaseViewModel() {
    
    //正在下载的歌曲和MV，已经下载的歌曲和MV
    val songListLiveData = MutableLiveData<List<DownloadSong>>()
    val mvListLiveData = MutableLiveData<List<DownloadMv>>()
    
    /**
     * Reads type and state at call time and fills only one LiveData. For example, state=1 with
     * type=0 loads downloading songs into songListLiveData, and state=0 with type=2 loads
     * downloaded MVs into mvListLiveData.
     */
    fun requestData() {
        launch {
            if (state != 0) {
                if (type == 0) {
                    songListLiveData.value = allDownloadingSongs()
                } else {
                    mvListLiveData.value = allDownloadingMvs()
                }
            } else {
                if (type != 0) {
                    mvListLiveData.value = allDownloadedMvs()
                } else {
                    songListLiveData.value = allDownloadedSongs()
                }
            }
        }
    }
    
    //下载ID以"1-"开头表示歌曲，以"2-"开头表示MV
    private suspend fun allDownloadedSongs(): List<DownloadSong> {
        // A record is dropped when the text after the prefix is not an integer or when songsDao
        // has no row for that id, so the result can be shorter than the manager's list. For
        // example, "1-42" looks up song 42, while "1-abc" gives null and is dropped.
        return downloadManager.findAllDownloaded().filter {
            it.id.startsWith("1-")
        }.map { downloadInfo ->
            
            val songId = downloadInfo.id.substringAfter("1-").toIntOrNull()
            val downloadSong = songId?.let {
                RoomHelper.songsDao.getSongById(it)?.let {
                    DownloadSong(it).apply {
                        this.downloadId = downloadInfo.id
                        path = downloadInfo.path
                        
                        size = downloadInfo.size
                        progress = downloadInfo.progress
                        status = downloadInfo.status
                    }
                }
            }
            downloadSong
        }.filter {
            it != null
        }.map {
            it!!
        }
    }
    
    /**
     * Follows the same steps as the downloaded-song loader, but uses the "2-" prefix and looks up
     * rows in mvsDao.
     */
    private suspend fun allDownloadedMvs(): List<DownloadMv> {
        return downloadManager.findAllDownloaded().filter {
            it.id.startsWith("2-")
        }.map { downloadInfo ->
            
            val mvId = downloadInfo.id.substringAfter("2-").toIntOrNull()
            val downloadMv = mvId?.let {
                RoomHelper.mvsDao.getMvById(it)?.let {
                    DownloadMv(it).apply {
                        this.downloadId = downloadInfo.id
                        path = downloadInfo.path
                        
                        size = downloadInfo.size
                        progress = downloadInfo.progress
                        status = downloadInfo.status
                    }
                }
            }
            downloadMv
        }.filter {
            it != null
        }.map {
            it!!
        }
    }
    
    private suspend fun allDownloadingMvs(): List<DownloadMv> {
        val downloadings = downloadManager.findAllDownloading().filter {
            it.id.startsWith("2-")
        }
        
        // Replaces any existing listener so that progress events from these records reach this
        // view model. Each listener keeps its own record and emits that same object each time.
        downloadings.forEach {
            //更新下载监听器
            it.downloadListener = MyDownloadListener(it)
        }
        
        // The size, progress and status copied into each DownloadMv are the values at load time.
        // Changes after that arrive only through downloadInfoLiveData.
        return downloadings.map { downloadInfo ->
            val mvId = downloadInfo.id.substringAfter("2-").toIntOrNull()
            val downloadMv = mvId?.let {
                RoomHelper.mvsDao.getMvById(it)?.let {
                    DownloadMv(it).apply {
                        this.downloadId = downloadInfo.id
                        path = downloadInfo.path
                        
                        size = downloadInfo.size
                        progress = downloadInfo.progress
                        status = downloadInfo.status
                    }
                }
            }
            downloadMv
        }.filter {
            it != null
        }.map {
            it!!
        }
    }
    
    /**
     * Mirrors the downloading-MV loader for the "1-" prefix and songsDao. It also sets listeners
     * on the records before mapping them.
     */
    private suspend fun allDownloadingSongs(): List<DownloadSong> {
        val downloadings = downloadManager.findAllDownloading().filter {
            it.id.startsWith("1-")
        }
        
        downloadings.forEach {
            //更新下载监听器
            it.downloadListener = MyDownloadListener(it)
        }
        
        return downloadings.map { downloadInfo ->
            val songId = downloadInfo.id.substringAfter("1-").toIntOrNull()
            val downloadSong = songId?.let {
                RoomHelper.songsDao.getSongById(it)?.let {
                    DownloadSong(it).apply {
                        this.downloadId = downloadInfo.id
                        path = downloadInfo.path
                        
                        size = downloadInfo.size
                        progress = downloadInfo.progress
                        status = downloadInfo.status
                    }
                }
            }
            downloadSong
        }.filter {
            it != null
        }.map {
            it!!
        }
    }
    
    fun cancelDownload(downloadId: String) {
        // Looks up the record by its download id and passes the result to the manager's remove
        // call.
        downloadManager.remove(downloadManager.getDownloadById(downloadId))
    }
    
    override fun onCleared() {
        super.onCleared()
        downloadManager.destroy()
    }
    
    //type=0表示歌曲，其他表示mv
    var type: Int = 0
    
    //state=0表示已下载，其他表示正在下载
    var state: Int = 0
    
    /**
     * Uses the manager held by DownloadUtils instead of creating a new one, so this view model
     * reads the records that DownloadUtils holds.
     */
    private val downloadManager: DownloadManager = DownloadUtils.downloadManager
    
    //下载进度监听
    val downloadInfoLiveData = MutableLiveData<DownloadInfo>()
    
    /**
     * Declared inner so it can write to the enclosing view model's downloadInfoLiveData. The
     * start, wait, pause and remove callbacks emit nothing.
     */
    inner class MyDownloadListener(private val downloadInfo: DownloadInfo) : DownloadListener {
        override fun onStart() {
        }
        
        override fun onWaited() {
        }
        
        override fun onPaused() {
        }
        
        override fun onDownloading(progress: Long, size: Long) {
            // Emits the whole record instead of the progress and size arguments, so observers read
            // the current values from the record's own fields.
            this@DownloadViewModel.downloadInfoLiveData.value = downloadInfo
        }
        
        override fun onRemoved() {
        }
        
        //下载完成
        override fun onDownloadSuccess() {
            this@DownloadViewModel.downloadInfoLiveData.value = downloadInfo
        }
        
        override fun onDownloadFailed(exception: DownloadException) {
            this@DownloadViewModel.downloadInfoLiveData.value = downloadInfo
        }
    }
    
}
