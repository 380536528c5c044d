// Stand-in for GSYVideoPlayer's GSYVideoManager: the one Android MediaPlayer that all players share, the player
// that currently owns it, and the static pause/resume/release/full-screen helpers.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.Map;

public class GSYVideoManager {
    public static final String FULLSCREEN_TAG = "gsy_full_window";
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private GSYVideoView listener;
    private String playTag = "";
    private int playPosition = -22;
    private int bufferPercent;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Starts preparing url for owner, who becomes the listener; the previous owner goes back to normal. */
    public void prepare(Context context, String url, Map<String, String> headers, boolean looping, GSYVideoView owner) {
        GSYVideoView previous = listener;
        releaseMediaPlayer();
        listener = owner;
        if (previous != null && previous != owner) previous.onCompletion();
        bufferPercent = 0;
        // Plays through Android's MediaPlayer directly, whereas the library's manager uses its
        // ijkplayer engine by default, so which formats play here depends on the device's own
        // decoders.
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) return;
            prepared = true;
            if (listener != null) listener.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer && listener != null) listener.onAutoCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer && listener != null) listener.onError(what, extra);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        try {
            player.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            if (surface != null) player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            owner.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void start() {
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void seekTo(long position) {
        if (prepared) mediaPlayer.seekTo((int) position);
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getVideoWidth() {
        return prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    public int getBufferedPercentage() {
        return bufferPercent;
    }

    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoResume(seek);
    }

    public static void releaseAllVideos() {
        GSYVideoView owner = INSTANCE.listener;
        INSTANCE.listener = null;
        INSTANCE.releaseMediaPlayer();
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -22;
        if (owner != null) owner.onCompletion();
    }

    /** Closes the full-screen player of context's activity; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        View full = fullWindow(activity(context));
        if (full == null) return false;
        ((GSYVideoPlayer) full).clearFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullWindow(activity) != null;
    }

    private static View fullWindow(Activity activity) {
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewWithTag(FULLSCREEN_TAG);
    }

    public static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
