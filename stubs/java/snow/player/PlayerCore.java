// Part of the snow-player stand-in: the one player a PlayerService class has in this process. It keeps
// the playlist, plays it with Android's MediaPlayer and persists playlist, position and mode.
package snow.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import snow.player.annotation.PersistenceId;
import snow.player.audio.MusicItem;
import snow.player.playlist.Playlist;

final class PlayerCore implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static final Map<Class<?>, PlayerCore> CORES = new HashMap<>();

    static synchronized PlayerCore of(Context context, Class<?> serviceClass) {
        PlayerCore core = CORES.get(serviceClass);
        if (core == null || core.context != context.getApplicationContext()) {
            core = new PlayerCore(context.getApplicationContext(), serviceClass);
            CORES.put(serviceClass, core);
        }
        return core;
    }

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<PlayerClient.OnChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state == PlaybackState.PLAYING && mediaPlayer != null) {
                progress = mediaPlayer.getCurrentPosition() / 1000;
                changed();
                handler.postDelayed(this, 1000);
            }
        }
    };

    private String name = "";
    private List<MusicItem> items = new ArrayList<>();
    private int position = -1;
    private PlayMode playMode = PlayMode.PLAYLIST_LOOP;
    private PlaybackState state = PlaybackState.STOPPED;
    private int progress;
    private int duration;
    private String errorMessage = "";
    private MediaPlayer mediaPlayer;
    private boolean preparing;
    private boolean prepared;
    private boolean playWhenPrepared;
    private PlayerService service;

    private PlayerCore(Context context, Class<?> serviceClass) {
        this.context = context;
        PersistenceId id = serviceClass.getAnnotation(PersistenceId.class);
        prefs = context.getSharedPreferences("snow_player_" + (id != null ? id.value() : serviceClass.getName()),
                Context.MODE_PRIVATE);
        restore();
    }

    void addListener(PlayerClient.OnChangeListener listener) {
        listeners.add(listener);
    }

    void removeListener(PlayerClient.OnChangeListener listener) {
        listeners.remove(listener);
    }

    void attach(PlayerService service) {
        this.service = service;
        changed();
    }

    void detach(PlayerService service) {
        if (this.service == service) {
            this.service = null;
        }
    }

    MusicItem getPlayingMusicItem() {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    Playlist getPlaylist() {
        return new Playlist(name, items);
    }

    PlaybackState getState() {
        return state;
    }

    PlayMode getPlayMode() {
        return playMode;
    }

    int getProgress() {
        return progress;
    }

    int getDuration() {
        return duration;
    }

    String getErrorMessage() {
        return errorMessage;
    }

    void setPlaylist(Playlist playlist, int index, boolean play) {
        name = playlist.getName();
        items = playlist.getAllMusicItem();
        position = items.isEmpty() ? -1 : Math.max(0, Math.min(index, items.size() - 1));
        resetItem();
        save();
        changed();
        if (play) {
            play();
        }
    }

    void play() {
        MusicItem item = getPlayingMusicItem();
        if (item == null) {
            return;
        }
        playWhenPrepared = true;
        if (prepared) {
            start();
        } else if (!preparing) {
            prepare(item);
        }
    }

    void pause() {
        playWhenPrepared = false;
        if (state == PlaybackState.PLAYING) {
            mediaPlayer.pause();
            progress = mediaPlayer.getCurrentPosition() / 1000;
            state = PlaybackState.PAUSED;
            handler.removeCallbacks(ticker);
            changed();
        }
    }

    void playPause() {
        if (state == PlaybackState.PLAYING || (preparing && playWhenPrepared)) {
            pause();
        } else {
            play();
        }
    }

    void skipToNext() {
        if (!items.isEmpty()) {
            skipTo(nextIndex(1));
        }
    }

    void skipToPrevious() {
        if (!items.isEmpty()) {
            skipTo(nextIndex(-1));
        }
    }

    void skipToPosition(int index) {
        if (index >= 0 && index < items.size()) {
            skipTo(index);
        }
    }

    void appendMusicItem(MusicItem item) {
        if (items.contains(item)) {
            return;
        }
        items.add(item);
        if (position < 0) {
            position = 0;
            resetItem();
        }
        save();
        changed();
    }

    void removeMusicItem(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        boolean current = index == position;
        boolean wasPlaying = playWhenPrepared;
        items.remove(index);
        if (index < position) {
            position--;
        } else if (current) {
            if (position >= items.size()) {
                position = items.isEmpty() ? -1 : 0;
            }
            resetItem();
        }
        save();
        changed();
        if (current && wasPlaying) {
            play();
        }
    }

    void clearList() {
        items.clear();
        position = -1;
        resetItem();
        save();
        changed();
    }

    void setPlayMode(PlayMode mode) {
        playMode = mode;
        save();
        changed();
    }

    void seekTo(int seconds) {
        progress = Math.max(0, seconds);
        if (prepared) {
            mediaPlayer.seekTo(progress * 1000);
        }
        changed();
    }

    private int nextIndex(int step) {
        int size = items.size();
        if (playMode == PlayMode.SHUFFLE && size > 1) {
            int index = random.nextInt(size - 1);
            return index >= position ? index + 1 : index;
        }
        return ((position + step) % size + size) % size;
    }

    private void skipTo(int index) {
        position = index;
        resetItem();
        save();
        changed();
        play();
    }

    /** Drops the prepared player of the current item, so that the item starts from the beginning. */
    private void resetItem() {
        release();
        playWhenPrepared = false;
        progress = 0;
        MusicItem item = getPlayingMusicItem();
        duration = item == null ? 0 : item.getDuration() / 1000;
        state = PlaybackState.STOPPED;
        errorMessage = "";
    }

    private void prepare(MusicItem item) {
        release();
        errorMessage = "";
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            String uri = item.getUri();
            if (uri.startsWith("content:") || uri.startsWith("android.resource:")) {
                mediaPlayer.setDataSource(context, Uri.parse(uri));
            } else {
                mediaPlayer.setDataSource(uri);
            }
            mediaPlayer.prepareAsync();
            preparing = true;
        } catch (Exception e) {
            fail("无法播放：" + item.getTitle() + "（" + e.getMessage() + "）");
        }
    }

    private void start() {
        mediaPlayer.start();
        state = PlaybackState.PLAYING;
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 1000);
        changed();
    }

    private void release() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        preparing = false;
        prepared = false;
    }

    private void fail(String message) {
        release();
        playWhenPrepared = false;
        state = PlaybackState.ERROR;
        errorMessage = message;
        changed();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        preparing = false;
        prepared = true;
        duration = mp.getDuration() / 1000;
        if (progress > 0) {
            mp.seekTo(progress * 1000);
        }
        if (playWhenPrepared) {
            start();
            recordHistory();
        } else {
            changed();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        if (playMode == PlayMode.LOOP) {
            progress = 0;
            mp.seekTo(0);
            start();
            recordHistory();
        } else {
            skipTo(nextIndex(1));
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MusicItem item = getPlayingMusicItem();
        fail("播放出错：" + (item == null ? "" : item.getTitle()) + "（" + what + ", " + extra + "）");
        return true;
    }

    private void recordHistory() {
        MusicItem item = getPlayingMusicItem();
        HistoryRecorder recorder = service == null ? null : service.historyRecorder();
        if (recorder != null && item != null) {
            recorder.recordHistory(item);
        }
    }

    private void changed() {
        for (PlayerClient.OnChangeListener listener : listeners) {
            listener.onChanged();
        }
        if (service != null) {
            service.onPlayerChanged(getPlayingMusicItem(), state);
        }
    }

    private void save() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeTypedList(items);
            prefs.edit()
                    .putString("name", name)
                    .putString("items", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
                    .putInt("position", position)
                    .putString("playMode", playMode.name())
                    .apply();
        } finally {
            parcel.recycle();
        }
    }

    private void restore() {
        String saved = prefs.getString("items", null);
        if (saved != null) {
            byte[] bytes = Base64.decode(saved, Base64.NO_WRAP);
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                items = parcel.createTypedArrayList(MusicItem.CREATOR);
            } finally {
                parcel.recycle();
            }
            name = prefs.getString("name", "");
            position = Math.min(prefs.getInt("position", -1), items.size() - 1);
        }
        playMode = PlayMode.valueOf(prefs.getString("playMode", PlayMode.PLAYLIST_LOOP.name()));
        MusicItem item = getPlayingMusicItem();
        duration = item == null ? 0 : item.getDuration() / 1000;
    }
}
