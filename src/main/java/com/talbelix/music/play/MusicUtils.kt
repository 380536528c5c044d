/*
 * Converts between the app's YjSong model and the player library's MusicItem, builds named
 * Playlists from either type, and loads a song's lyrics. requestLrc works on the IO dispatcher. It
 * first parses a cached <id>.lrc file from the app's external "lrc" directory, then downloads the
 * song's geci URL into that same file and parses it. Results go to the caller's callback on the
 * Main dispatcher.
 */
package com.talbelix.music.play

import android.content.Context
import androidx.core.os.bundleOf
import com.talbelix.base.ext.format
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.notNull
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.play.lrc.Lrc
import com.talbelix.music.play.lrc.LrcHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

object MusicUtils {
    fun asPlaylist(name: String, musicList: List<YjSong>): Playlist {
        val builder = Playlist.Builder().setName(name)
        musicList.forEach {
            // Null entries, which can arrive when the list comes from Java code, are skipped
            // instead of failing the build.
            if (it != null) {
                builder.append(it.toMusicItem())
            }
        }
        return builder.build()
    }

    fun asMusicItemPlaylist(name: String, musicList: List<MusicItem>): Playlist {
        return Playlist.Builder().setName(name)
            .appendAll(musicList).build()
    }

    @JvmName("toMusicItemOf")
    fun toMusicItem(song: YjSong) = song.toMusicItem()

    @JvmName("toSongOf")
    fun toSong(item: MusicItem) = item.toSong()

    /**
     * The uri prefers localPath when that file still exists on disk and otherwise uses murl. The
     * lyric URL and MV id travel in the extra bundle under "lrc" and "mvId", which toSong reads
     * back.
     */
    fun YjSong.toMusicItem(): MusicItem {
        return MusicItem.Builder()
            .setMusicId(id.toString())
            .setTitle(mname.notNull)
            .setArtist(displaySinger.notNull)
            .setAlbum(albumName.notNull)
            .setUri(localPath?.takeIf { File(it).exists() } ?: murl.notNull)
            .setIconUri(mimg.notNull)
            .setDuration(0)
            .setExtra(bundleOf("lrc" to geci, "mvId" to mvid))
            .build()
    }

    /**
     * A non-numeric musicId becomes 0. When extra is null, mvid becomes 0, and Bundle.getInt also
     * gives 0 when the "mvId" key is missing.
     */
    fun MusicItem.toSong(): YjSong {
        return YjSong(
            musicId.toIntOrNull() ?: 0,
            title,
            artist,
            -1,
            geci = extra?.getString("lrc"),
            singer = artist,
            murl = uri,
            mvid = extra?.getInt("mvId") ?: 0,
            mimg = iconUri,
            nduration = "04:22",
            albumName = album
        )
    }

    /**
     * The callback is invoked on Main. In each path below it is called at most once, either with
     * the parsed lines or with a failure.
     */
    suspend fun requestLrc(
        context: Context,
        song: YjSong,
        result: (Result<List<Lrc>>) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            // This becomes true once a cached-file result has been delivered, so later download
            // errors or exceptions don't report a failure on top of it.
            var lrcLoad = false
            try {
                val lrcFile = File(context.getExternalFilesDir("lrc"), "${song.id}.lrc")
                if (lrcFile.exists()) {
                    lllog("本地歌词存在：" + lrcFile.name, "歌词")
                    // 本地解析
                    val localLrc = LrcHelper.parseLrcFromFile(lrcFile)
                    if (localLrc.isNotEmpty()) {
                        lrcLoad = true
                        withContext(Dispatchers.Main) {
                            lllog("本地歌词解析成功：" + localLrc.size, "歌词")
                            result.invoke(Result.success(localLrc))
                        }
                    } else {
                        lllog("本地歌词解析失败", "歌词")
                    }
                }
                // The download runs even after a cached result was delivered, overwriting the
                // cached file; the callback is not called a second time in that case.
                if (lrcLoad || !song.geci.isNullOrBlank()) {
                    lllog("下载歌词", "歌词")
                    RxHttp.get(song.geci)
                        .toDownload(lrcFile.absolutePath)
                        .awaitResult()
                        .onSuccess {
                            lllog("下载成功, $it", "歌词")
                            // Only a run without a usable cached file parses the freshly
                            // downloaded file and reports the outcome.
                            if (!lrcLoad) {
                                lllog("本地没有歌词，重新解析歌词", "歌词")
                                // 本地解析
                                val localLrc = LrcHelper.parseLrcFromFile(lrcFile)
                                if (localLrc.isNotEmpty()) {
                                    withContext(Dispatchers.Main) {
                                        lllog("本地歌词解析成功：" + localLrc.size, "歌词")
                                        result.invoke(Result.success(localLrc))
                                    }
                                } else {
                                    lllog("本地歌词解析失败", "歌词")
                                    withContext(Dispatchers.Main) {
                                        result.invoke(Result.failure(Exception("无符合条件的歌词")))
                                    }
                                }
                            }
                        }.onFailure {
                            lllog("歌词下载失败", "歌词")
                            if (!lrcLoad) {
                                withContext(Dispatchers.Main) {
                                    result.invoke(Result.failure(Exception("歌词加载失败")))
                                }
                            }
                        }
                } else if (song.geci.isNullOrBlank()) {
                    lllog("本地歌词不存在，在线lrc也不存在", "歌词")
                    withContext(Dispatchers.Main) {
                        result.invoke(Result.failure(Exception("无符合条件的歌词")))
                    }
                }
            } catch (e: Throwable) {
                lllog("加载歌词异常 ${e.format()}", "歌词")
                if (!lrcLoad) {
                    withContext(Dispatchers.Main) {
                        result.invoke(Result.failure(Exception("歌词加载失败")))
                    }
                }
            }
        }
    }
}
