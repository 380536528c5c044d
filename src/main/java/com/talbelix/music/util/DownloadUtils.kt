/*
 * Queues song and MV downloads through one shared DownloadManager and tracks each task by an ID:
 * "1-" plus the id for songs, "2-" plus the id for MVs. Each download call looks up that ID first.
 * It then reports the item as already downloaded, reports it as in progress, resumes it, or saves
 * the item to Room and starts a new task. When a new task succeeds, its listener records the local
 * path in Room, copies the file to public storage through FileUtil and toasts the result. Only
 * song downloads require a logged-in user.
 */
package com.talbelix.music.util

import android.os.Environment
import android.webkit.MimeTypeMap
import com.ixuea.android.downloader.DownloadService
import com.ixuea.android.downloader.callback.DownloadListener
import com.ixuea.android.downloader.callback.DownloadManager
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import com.talbelix.base.common.DApp
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.toast
import com.talbelix.base.util.FileUtil
import com.talbelix.music.base.ActivityHelper
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.login.LoginActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadUtils {

    /**
     * One manager instance serves every method here, so a task started in one call can be found by
     * its ID in a later call.
     */
    val downloadManager: DownloadManager = DownloadService.getDownloadManager(DApp.instance)

    private fun download(url: String, dirType: String, name: String) {
        // The name is appended straight to the directory path, so it must start with a path
        // separator; the !! throws if external storage for dirType is unavailable.
        val info = DownloadInfo.Builder().setUrl(url)
            .setPath(DApp.instance.getExternalFilesDir(dirType)!!.absolutePath + name)
            .build()
        downloadManager.download(info)
    }

    fun test() {
        downloadManager.findAllDownloaded()
    }

    /**
     * If nobody is logged in, this opens the login screen with the application context and queues
     * nothing; otherwise each song goes through downloadSong in list order, with its own checks.
     */
    suspend fun downloadSongs(songs: List<YjSong>) {
        if (!UserManager.isLogin()) {
            LoginActivity.start(DApp.instance)
            return
        }
        for (song in songs) {
            downloadSong(song)
        }
    }

    suspend fun downloadSong(song: YjSong) {
        if (!UserManager.isLogin()) {
            // The last tracked activity is the launch context here; last() throws if no activity
            // is tracked.
            LoginActivity.start(ActivityHelper.allActivities.last())
            return
        }
        // Uses the same ID that setId assigns below; for example, song id 42 gives "1-42", so
        // calling again for that song finds the existing task.
        val downloadInfo = downloadManager.getDownloadById("1-" + song.id)
        // A completed task whose file has since been deleted fails the exists() check and falls
        // through to a fresh download under the same ID.
        if (downloadInfo?.status == DownloadInfo.STATUS_COMPLETED) {
            lllog("[${song.mname}]已下载")
            val file = File(downloadInfo.path)
            if (file.exists()) {
                lllog("[${song.mname}]本地文件已存在")
                toast("该歌曲已下载，请到我的下载中查看")
                return
            }
        }
        if (downloadInfo?.status == DownloadInfo.STATUS_DOWNLOADING) {
            toast("该歌曲正在下载中，请到我的下载中查看")
            return
        }
        // Paused or failed tasks are resumed from their stored info rather than rebuilt, so no
        // Room write or new path happens on this branch.
        if (downloadInfo?.status == DownloadInfo.STATUS_PAUSED || downloadInfo?.status == DownloadInfo.STATUS_ERROR) {
            downloadManager.resume(downloadInfo)
            toast("开始下载")
            return
        }
        lllog("[${song.mname}]开始下载")
        val songsDao = RoomHelper.getSongsDao()
        // The geci of a previously saved row is copied onto the incoming song before addSong
        // writes it back.
        val savedSong = songsDao.getSongById(song.id)
        savedSong?.let {
            song.geci = savedSong.geci
        }
        songsDao.addSong(song)

        val downloadUrl = song.murl
        // Takes the extension from the URL, so ".../a.mp3" gives "mp3"; if none is recognised, the
        // path ends in a bare dot.
        val ext = MimeTypeMap.getFileExtensionFromUrl(downloadUrl)
        val externalFilesDir =
            DApp.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // Falls back to internal storage when the external downloads directory is null; for
        // example, id 42 with "mp3" ends in "/1-42.mp3".
        val filePath =
            (externalFilesDir ?: DApp.instance.filesDir).absolutePath + "/1-" + song.id + "." + ext
        val info = DownloadInfo.Builder().setUrl(downloadUrl).setId("1-" + song.id)
            .setPath(filePath)
            .build()
        info.downloadListener = object : DownloadListener {
            override fun onStart() {
                toast("开始下载")
            }

            override fun onWaited() {

            }

            override fun onPaused() {

            }

            override fun onDownloading(progress: Long, size: Long) {
                lllog("正在下载：progress = $progress")
            }

            override fun onDownloadSuccess() {
                // The Room update and file copy run on the IO dispatcher in GlobalScope, so they
                // are not tied to the caller's coroutine or lifecycle.
                GlobalScope.launch(Dispatchers.IO) {
                    val songsDao = RoomHelper.getSongsDao()
                    songsDao.updateLocalPath(song.id, filePath)
                    FileUtil.saveFileToPublic(
                        DApp.appContext,
                        File(filePath),
                        song.mname.getNotNull()
                    ) {
                        // On failure, a toast shows only when the exception formats to a non-null
                        // message; otherwise the failure is silent.
                        if (it.isSuccess) {
                            toast(song.mname.getNotNull() + "下载完成")
                        } else {
                            it.exceptionOrNull()?.let {
                                it.format()?.let {
                                    toast(it)
                                }
                            }
                        }
                    }
                }
            }

            override fun onDownloadFailed(e: DownloadException?) {
                llloge(e)
                toast(song.mname + "下载失败")
            }

            override fun onRemoved() {

            }
        }
        downloadManager.download(info)
    }

    /**
     * Follows the same branches as downloadSong, but skips the login check and does not merge
     * anything from an existing Room row; the "2-" prefix keeps an MV from sharing a task ID with
     * a song that has the same numeric id.
     */
    suspend fun downloadMv(mv: YjMv) {
        val downloadInfo = downloadManager.getDownloadById("2-" + mv.id)
        if (downloadInfo?.status == DownloadInfo.STATUS_COMPLETED) {
            lllog("[${mv.mname}]已下载")
            val file = File(downloadInfo.path)
            if (file.exists()) {
                lllog("[${mv.mname}]本地文件已存在")
                toast("该MV已下载，请到我的下载中查看")
                return
            }
        }
        if (downloadInfo?.status == DownloadInfo.STATUS_DOWNLOADING) {
            toast("该MV正在下载中，请到我的下载中查看")
            return
        }
        if (downloadInfo?.status == DownloadInfo.STATUS_PAUSED || downloadInfo?.status == DownloadInfo.STATUS_ERROR) {
            downloadManager.resume(downloadInfo)
            toast("开始下载")
            return
        }
        val mvsDao = RoomHelper.getMvsDao()
        mvsDao.addMv(mv)

        val downloadUrl = mv.mvUrl
        val ext = MimeTypeMap.getFileExtensionFromUrl(downloadUrl)
        val externalFilesDir =
            DApp.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val filePath =
            (externalFilesDir ?: DApp.instance.filesDir).absolutePath + "/2-" + mv.id + "." + ext
        val info = DownloadInfo.Builder().setUrl(downloadUrl).setId("2-" + mv.id)
            .setPath(filePath)
            .build()
        info.downloadListener = object : DownloadListener {
            override fun onStart() {
                toast("开始下载")
            }

            override fun onWaited() {

            }

            override fun onPaused() {

            }

            override fun onDownloading(progress: Long, size: Long) {
                lllog("正在下载：progress = $progress")
            }

            override fun onDownloadSuccess() {
                GlobalScope.launch(Dispatchers.IO) {
                    val mvsDao = RoomHelper.getMvsDao()
                    mvsDao.updateLocalPath(mv.id, filePath)
                    FileUtil.saveFileToPublic(
                        DApp.appContext,
                        File(filePath),
                        mv.mvTitle.getNotNull()
                    ) {
                        if (it.isSuccess) {
                            toast(mv.mvTitle.getNotNull() + "下载完成")
                        } else {
                            it.exceptionOrNull()?.let {
                                it.format()?.let {
                                    toast(it)
                                }
                            }
                        }
                    }
                }
            }

            override fun onDownloadFailed(e: DownloadException?) {
                llloge(e)
                // The toast uses mvTitle, the same name used for the public copy.
                toast(mv.mvTitle.getNotNull() + "下载失败")
            }

            override fun onRemoved() {

            }
        }
        downloadManager.download(info)
    }

    /**
     * Removes every task returned by both queries, in-progress ones first, through the manager's
     * remove call.
     */
    fun clearAllDownloadTask() {
        downloadManager.findAllDownloading().forEach {
            downloadManager.remove(it)
        }
        downloadManager.findAllDownloaded().forEach {
            downloadManager.remove(it)
        }
    }

}
