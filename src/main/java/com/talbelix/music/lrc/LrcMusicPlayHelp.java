/*
 * Plays one Music track in a private, looping MediaPlayer and drives a small player bar found
 * under the given root view: cover, names, play button, seek bar and time text. The constructor
 * binds the views and starts asynchronous preparation; once prepared, setUI starts a 50 ms refresh
 * loop and wires the button and seek bar. init2, init3, tui, jin and startOrPause let callers
 * rewind, skip 5 s back or forward and toggle playback, while getCurrentTime and
 * getCurrentPosition report the position used to time lyrics. release must come last, since it
 * ends the loop and frees the player.
 */
package com.talbelix.music.lrc;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.view.lrc.LrcView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class LrcMusicPlayHelp implements LrcView.MusicInfo {

    private RelativeLayout rlMusice;
    private ImageView ivMusicImage, ivPlayState;
    private TextView tvMusicName, tvSingerName;
    private Music music;
    /**
     * Created once in the constructor; after release any call on it throws IllegalStateException.
     */
    private MediaPlayer mediaPlayer;
    private AppCompatSeekBar seekBar;
    private TextView tvTime;
    private ViewGroup rootView;
    /**
     * Second play-state icon supplied through init2; null until then, hence the null checks in the
     * refresh loop.
     */
    private ImageView ivMusicState2;
    /**
     * Assigned only when preparation finishes, so it stays null if the track never prepares;
     * release checks for that.
     */
    private Disposable disposable;

    public LrcMusicPlayHelp(ViewGroup rootView, Music music) {
        this.rootView = rootView;
        this.music = music;
        initView();
        initMediaPlayer();
    }


    private void initView() {
        rlMusice = rootView.findViewById(R.id.rl_music);
        ivMusicImage = rootView.findViewById(R.id.iv_music_image);
        ivPlayState = rootView.findViewById(R.id.iv_play_state);
        tvMusicName = rootView.findViewById(R.id.tv_music_name);
        tvSingerName = rootView.findViewById(R.id.tv_singer_name);
        seekBar = rootView.findViewById(R.id.seekbar);
        tvTime = rootView.findViewById(R.id.tv_time);
        ImageLoadHelp.loadImage(YJUtils.getCompleteURL(music.getMimg()), ivMusicImage);
        tvMusicName.setText(music.getMname());
        tvSingerName.setText(music.getYname());
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // On error the player is reset to idle and the error is reported as handled by returning
        // true, so no completion callback follows.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mediaPlayer.reset();
                return true;
            }
        });
        // setUI waits for preparation because getDuration needs a prepared player.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setUI();
            }
        });
        preparePlay();
    }

    private void setUI() {
        // The seek bar works in milliseconds, e.g. a 215000 ms track gives a max of 215000.
        seekBar.setMax(mediaPlayer.getDuration());
        // Refresh play state, progress and time text every 50 ms
        disposable = Observable.interval(500, 50, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long o) throws Exception {
                // Icons are set from isPlaying on every tick, so they follow changes made
                // anywhere, such as startOrPause or the button.
                if (mediaPlayer.isPlaying()) {
                    ivPlayState.setImageResource(R.mipmap.pause2);
                    if (ivMusicState2 != null) {
                        ivMusicState2.setImageResource(R.mipmap.pause);
                    }
                } else {
                    ivPlayState.setImageResource(R.mipmap.music_toolbar_play_icon);
                    if (ivMusicState2 != null) {
                        ivMusicState2.setImageResource(R.mipmap.music_play_play);
                    }
                }
                // This programmatic update arrives with fromUser false, so the seek listener does
                // not seek back.
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                tvTime.setText(getFormatTime(mediaPlayer.getCurrentPosition()) + "/" + getFormatTime(mediaPlayer.getDuration()));
            }
        });
        ivPlayState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; without this check every refresh tick would seek
                // the player to its own position.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Minutes and leftover seconds, unpadded: 125400 ms gives minute 2, second 125 - 120 = 5, so
     * "2:5".
     */
    private String getFormatTime(int msec) {
        int minute = msec / 1000 / 60;
        int second = msec / 1000 - minute * 60;
        return minute + ":" + second;
    }

    private void preparePlay() {
        // reset returns the player to idle, the only state in which setDataSource is allowed.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(YJUtils.getCompleteURL(music.getMurl()));
            // Looping makes playback restart at 0 instead of stopping at the end.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Stops the refresh loop and frees the player, once the screen is gone.
     */
    public void release() {
        if (disposable != null) {
            disposable.dispose();
        }
        mediaPlayer.release();
    }

    public void set2UI() {
        ivPlayState.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
    }

    public void set1UI() {
        ivPlayState.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the second icon for the refresh loop, rewinds to 0 and leaves the player paused.
     */
    public void init2(ImageView ivMusicState2) {
        this.ivMusicState2 = ivMusicState2;
        mediaPlayer.seekTo(0);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Seeks 5 s back, not below 0: at 3200 ms the target is -1800, clamped to 0.
     */
    public void tui() {
        int aimTime = mediaPlayer.getCurrentPosition() - 5000;
        if (aimTime <= 0) {
            aimTime = 0;
        }
        mediaPlayer.seekTo(aimTime);
    }


    /**
     * Seeks 5 s forward, not past the end: at 212000 of 215000 ms the target 217000 is clamped to
     * 215000.
     */
    public void jin() {
        int aimTime = mediaPlayer.getCurrentPosition() + 5000;
        if (aimTime > mediaPlayer.getDuration()) {
            aimTime = mediaPlayer.getDuration();
        }
        mediaPlayer.seekTo(aimTime);
    }


    public void startOrPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            return;
        }
        mediaPlayer.start();
    }

    /**
     * Formats the position as minutes, seconds and milliseconds, e.g. 65430 ms gives "01:05.430".
     */
    public String getCurrentTime() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        SimpleDateFormat format = new SimpleDateFormat("mm:ss.SS");
        // The position is a duration, so it must not be shifted by the local time zone
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(currentPosition));
    }

    /**
     * Rewinds to 0 and makes sure playback is running.
     */
    public void init3() {
        mediaPlayer.seekTo(0);
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * LrcView.MusicInfo hook; returns the raw position in milliseconds.
     */
    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }
}
