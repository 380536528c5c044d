/*
 * Runs playback as a media browser service that owns one MediaPlayer and one MediaSessionCompat
 * and publishes the session token to connecting browsers. onCreate builds the player, then the
 * session, then requests the current play list and the history list, and finally initialises
 * MediaSessionManager with this service. Each list reply is converted into MediaMetadataCompat
 * items and stored in mediaLists under one of the two parent-id constants. The current list also
 * becomes currentMusiceList, and its first item is prepared and started at once. Preparation is
 * asynchronous, so the session metadata and state are updated in the prepared listener rather than
 * when the source is set.
 */
package com.talbelix.music.play;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.util.YJUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicService extends MediaBrowserServiceCompat {
    /**
     * These are the keys into mediaLists: one for the current play list and one for the history
     * list.
     */
    public static final String PARENT_ID_PLAY_CURRENT = "G3WEFGEWFR";
    public static final String PARENT_ID_PLAY_HISTORY_LIST = "FWEFWFEGEW";

    private MediaPlayer mediaPlayer;
    private MediaSessionCompat mSession;
    /**
     * currentMusic is the item handed to the player in initPlay and published as session metadata
     * once it is prepared. currentMusiceList is the current play list, or an empty list if its
     * request failed.
     */
    private MediaMetadataCompat currentMusic;
    private List<MediaMetadataCompat> currentMusiceList;
    /*顺序播放*/
    public static final int PLAY_MODE_SX = 1;
    /*循环播放*/
    public static final int PLAY_MODE_XHD = 2;
    /*循环*/
    public static final int PLAY_MODE_XH = 3;
    /*随机*/
    public static final int PLAY_MODE_SJ = 4;
    private int currentPlayMode = PLAY_MODE_XH;
    /**
     * Created in initData before either request is sent. Each key is present only after its reply,
     * success or error, has arrived.
     */
    private Map<String,List<MediaMetadataCompat>> mediaLists;
    @Override
    public void onCreate() {
        super.onCreate();
        // The player and session are created before initData, so a list reply that prepares
        // playback and updates the session finds both in place.
        initMediaPlayer();
        initSession();
        initData();
        MediaSessionManager.get().init(this);

    }

    @Override
    public void onDestroy() {
        // Both resources are released before the base class tears the service down, and neither
        // may be used after this point.
        mediaPlayer.release();
        mSession.release();
        super.onDestroy();
    }

    private void initData() {
        mediaLists = new HashMap<>();
        // The two requests run independently. Their replies may arrive in either order, and each
        // one writes only its own mediaLists entry.
        com.talbelix.music.Module.getIns().getPrimaryUserAction().getPlayListCurrent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        List<MediaMetadataCompat> currentList = new ArrayList<>();
                        // Each Music becomes one metadata item holding the id, full media and icon
                        // URLs, the lyric URL under "lrc_url", title and author. It also stores
                        // getYid under "songID" and getZid under "albumID".
                        for (int i = 0; i <musics.size();i++){
                            MediaMetadataCompat.Builder builder =
                                    new MediaMetadataCompat.Builder();
                            Music music = musics.get(i);
                            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,""+music.getId());
                            // YJUtils.getCompleteURL turns the stored paths into full addresses.
                            // The media URI set here is what getDescription().getMediaUri()
                            // returns in initPlay.
                            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, YJUtils.getCompleteURL(music.getMurl()));
                            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, YJUtils.getCompleteURL(music.getMimg()));
                            builder.putString("lrc_url", YJUtils.getCompleteURL(music.getGeci()));
                            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getMname());
                            builder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, music.getYname());
                            builder.putString("songID", music.getYid());
                            builder.putString("albumID",music.getZid());
                            currentList.add(builder.build());
                        }
                        mediaLists.put(PARENT_ID_PLAY_CURRENT, currentList);
                        currentMusiceList = currentList;
                        // Playback of the first item starts as soon as the current list arrives.
                        // An IOException from setDataSource is thrown out of this success method.
                        initPlay();
                    }
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // On failure an empty list is stored, so currentMusiceList is non-null and
                        // initPlay is not called.
                        ArrayList<MediaMetadataCompat> musics = new ArrayList<>();
                        mediaLists.put(PARENT_ID_PLAY_CURRENT, musics);
                        currentMusiceList = musics;
                    }
                });
        com.talbelix.music.Module.getIns().getPrimaryUserAction().getPlayListHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        // This is the same conversion as for the current list, but the history
                        // list is only stored. It does not change currentMusiceList or start
                        // playback.
                        List<MediaMetadataCompat> currentList = new ArrayList<>();
                        for (int i = 0; i <musics.size();i++){
                            MediaMetadataCompat.Builder builder =
                                    new MediaMetadataCompat.Builder();
                            Music music = musics.get(i);
                            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,""+music.getId());
                            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, YJUtils.getCompleteURL(music.getMurl()));
                            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, YJUtils.getCompleteURL(music.getMimg()));
                            builder.putString("lrc_url", YJUtils.getCompleteURL(music.getGeci()));
                            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getMname());
                            builder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, music.getYname());
                            builder.putString("songID", music.getYid());
                            builder.putString("albumID",music.getZid());
                            currentList.add(builder.build());
                        }
                        mediaLists.put(PARENT_ID_PLAY_HISTORY_LIST, currentList);
                    }
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ArrayList<MediaMetadataCompat> musics = new ArrayList<>();
                        mediaLists.put(PARENT_ID_PLAY_HISTORY_LIST, musics);
                    }
                });
    }

    /**
     * 初始化session和浏览服务
     */
    private void initSession() {
        //1.创建session
        mSession = new MediaSessionCompat(this,"yinjiu");
        //2.设置播放状态
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setState(
                PlaybackStateCompat.STATE_NONE,0,1f)
                .build();
        // The session starts in STATE_NONE at position 0 with speed 1, so controllers see no
        // playback until the player is prepared.
        mSession.setPlaybackState(playbackState);
        //3.打开所有的按钮，不过首选是先要设置Callback,所以难点是回调。
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Commands from controllers on this session are routed to YjSessionCallback.
        mSession.setCallback(new YjSessionCallback());
        //4.设置浏览服务的token
        setSessionToken(mSession.getSessionToken());
    }
    /**
     * Configures the single MediaPlayer for the music audio stream. Its prepared listener drives
     * session updates, and its error listener resets the player to the idle state.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. After reset(), a new data source must be set before the player can
        // play again.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //reset the mediaplayer
                mp.reset();
                //consume the error
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // On prepare, the session state becomes STATE_CONNECTING at position 0, the
                // current item's metadata is published, and playback begins.
                PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setState(
                        PlaybackStateCompat.STATE_CONNECTING,0,1f)
                        .build();
                mSession.setPlaybackState(playbackState);
                mSession.setMetadata(currentMusic);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }
        });
    }
    /**
     * Does nothing for an empty list. reset() returns the player to the idle state that
     * setDataSource requires, and prepareAsync then finishes in the prepared listener, which
     * starts playback.
     */
    private void initPlay() throws IOException {
        if(currentMusiceList.size() > 0){
            currentMusic = currentMusiceList.get(0);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this,currentMusic.getDescription().getMediaUri());
            mediaPlayer.prepareAsync();
        }
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Only this app's own package gets the "selfMusic" root; returning null refuses the
        // connection for every other caller.
        if(getPackageName().equals(clientPackageName)){
            return new BrowserRoot("selfMusic",null);
        }
        return null;
    }

    /**
     * An empty result is sent, so browsing clients receive no children.
     */
    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }


    /**
     * Registered on mSession in initSession; each override delegates to
     * MediaSessionCompat.Callback.
     */
    class YjSessionCallback extends MediaSessionCompat.Callback{
        @Override
        public void onPlay() {
            super.onPlay();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            super.onPlayFromUri(uri, extras);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            super.onSkipToQueueItem(id);
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
        }

        @Override
        public void onSetCaptioningEnabled(boolean enabled) {
            super.onSetCaptioningEnabled(enabled);
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            super.onSetRepeatMode(repeatMode);
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            super.onAddQueueItem(description);
        }
    }
}
