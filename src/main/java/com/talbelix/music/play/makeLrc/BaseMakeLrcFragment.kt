/*
 * Base fragment for lyric-making screens that plays the song passed under "key_song". initView
 * reads the song first, because the player streams from its murl. Once the player is prepared, it
 * calls the onMediaPlayerPrepared hook and starts a 500 ms ticker. The ticker pushes play state,
 * position and formatted times to the stateChanged hook. Subclasses override these hooks and call
 * pause, back and forward. The player is released and nulled in onDestroyView, and that null stops
 * pending retries.
 */
package com.talbelix.music.play.makeLrc

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.util.delayDo
import com.talbelix.music.base.model.YjSongDetail
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBinding

open class BaseMakeLrcFragment<VM: BaseViewModel, VB: ViewBinding>: BaseVmFragment<VM, VB>() {
    private var timer: Disposable?=null
    protected var mediaPlayer: MediaPlayer?=null
    override fun initView() {
        initSong()
        initMediaPlayer()
    }

    protected var songDetail: YjSongDetail?=null
    private fun initSong(){
        songDetail = arguments?.getParcelable("key_song")
    }

    private fun initMediaPlayer() {
        // Releases the old player first, because the retry path calls this method again.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
            )
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener; reset puts the player back in its idle state.
            setOnErrorListener { mp, what, extra ->
                mediaPlayer?.reset()
                true
            }
            setOnPreparedListener {
                onMediaPlayerPrepared()
                startTimer()
            }
            reset()
            try {
                setDataSource(songDetail?.murl)
                isLooping = false
                prepareAsync()
            } catch (e: IOException) {
                // retry after a short delay
                delayDo(this@BaseMakeLrcFragment, 500){
                    // The player is null after onDestroyView, so a retry that fires after the view
                    // is gone does nothing.
                    if (mediaPlayer != null) {
                        initMediaPlayer()
                    }
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * 解析后初始化
     */
    protected open fun onMediaPlayerPrepared(){}


    private fun startTimer() {
        // Disposes any earlier ticker so that repeated prepares do not stack up ticks.
        timer?.dispose()
        // interval emits at once and then every 500 ms on a background scheduler, so ticks are
        // moved to the main thread before touching the UI.
        timer = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setProgress()
            }
    }

    fun pause(){
        if(mediaPlayer?.isPlaying == true){
            mediaPlayer?.pause()
        }
    }

    private fun stopTimer() {
        timer?.dispose()
    }


    private fun setProgress() {

        mediaPlayer?.apply {
            stateChanged(
                isPlaying,
                currentPosition,
                getFormatTime(currentPosition),
                getFormatTime(duration)
            )
        }

    }

    /**
     * 播放状态
     */
    protected open fun stateChanged(isPlaying: Boolean,currentPosition: Int,currentText: String,totalText: String){}

    /**
     * 快退
     */
    open fun back(seconds: Int){
        // Clamps at zero: at 3000 ms, back(5) gives -2000, and the player seeks to 0. With no
        // player, the result is null and no seek happens.
        val newPosition = mediaPlayer?.currentPosition?.minus((seconds*1000) )?.let {
            if(it<0){
                0
            }else{
                it
            }
        }
        newPosition.let {
            mediaPlayer?.seekTo(it ?: 0)
        }
    }

    /**
     * 快进
     */
    open fun forward(seconds: Int){
        // Clamps at the duration: with a 170000 ms song at 168000 ms, forward(5) gives 173000, and
        // the player seeks to 170000.
        val newPosition = mediaPlayer?.currentPosition?.plus((seconds*1000) )?.let {
            if(it>mediaPlayer?.duration?:0){
                mediaPlayer?.duration?:0
            }else{
                it
            }
        }
        newPosition.let {
            mediaPlayer?.seekTo(it ?: 0)
        }
    }


    /**
     * Turns milliseconds into mm:ss with zero padding: 125000 gives m=2 and s=5, so the result is
     * "02:05". Minutes of 100 or more show as three digits.
     */
    private fun getFormatTime(ls: Int):String{
        val m = ls /(1000*60)
        val s = ls/1000%60
        val ss = if(m<10){"0$m"}else{m}
        val sss = if(s<10){"0$s"}else{s}
        return "$ss:$sss"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        mediaPlayer = null
        stopTimer()
    }

    /**
     * Disposing the ticker again is harmless if onDestroyView already did it.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }
}
