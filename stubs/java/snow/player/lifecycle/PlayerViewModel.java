// Stand-in for snow-player's PlayerViewModel: the player's state as LiveData for a screen, and its
// controls (play/pause, next, previous, mode, seek bar).
package snow.player.lifecycle;

import android.content.Context;
import android.widget.SeekBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import snow.player.PlayMode;
import snow.player.PlaybackState;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.playlist.Playlist;

public class PlayerViewModel extends ViewModel {
    private final MutableLiveData<MusicItem> playingMusicItem = new MutableLiveData<>();
    private final MutableLiveData<PlaybackState> playbackState = new MutableLiveData<>();
    private final MutableLiveData<Integer> playProgress = new MutableLiveData<>();
    private final MutableLiveData<Integer> duration = new MutableLiveData<>();
    private final MutableLiveData<PlayMode> playMode = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> connected = new MutableLiveData<>();
    private final PlayerClient.OnChangeListener listener = this::sync;
    private PlayerClient playerClient;
    private boolean tracking;

    public boolean isInitialized() {
        return playerClient != null;
    }

    public void init(Context context, PlayerClient playerClient) {
        this.playerClient = playerClient;
        playerClient.addListener(listener);
        sync();
    }

    public PlayerClient getPlayerClient() {
        return playerClient;
    }

    public void setPlaylist(Playlist playlist, int position, boolean playOnPrepared) {
        playerClient.setPlaylist(playlist, position, playOnPrepared);
    }

    public void setPlayMode(PlayMode mode) {
        playerClient.setPlayMode(mode);
    }

    public void playPause() {
        playerClient.playPause();
    }

    public void skipToNext() {
        playerClient.skipToNext();
    }

    public void skipToPrevious() {
        playerClient.skipToPrevious();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        playerClient.seekTo(seekBar.getProgress());
    }

    public LiveData<MusicItem> getPlayingMusicItem() {
        return playingMusicItem;
    }

    public LiveData<PlaybackState> getPlaybackState() {
        return playbackState;
    }

    /** Seconds played of the playing song. */
    public LiveData<Integer> getPlayProgress() {
        return playProgress;
    }

    /** Length of the playing song in seconds. */
    public LiveData<Integer> getDuration() {
        return duration;
    }

    public LiveData<PlayMode> getPlayMode() {
        return playMode;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> isError() {
        return error;
    }

    public LiveData<Boolean> getConnected() {
        return connected;
    }

    private void sync() {
        PlaybackState state = playerClient.getPlaybackState();
        update(playingMusicItem, playerClient.getPlayingMusicItem());
        update(playbackState, state);
        update(duration, playerClient.getDuration());
        if (!tracking) {
            update(playProgress, playerClient.getPlayProgress());
        }
        update(playMode, playerClient.getPlayMode());
        update(errorMessage, playerClient.getErrorMessage());
        update(error, state == PlaybackState.ERROR);
        update(connected, playerClient.isConnected());
    }

    private static <T> void update(MutableLiveData<T> liveData, T value) {
        if (!liveData.isInitialized() || !Objects.equals(liveData.getValue(), value)) {
            liveData.setValue(value);
        }
    }

    @Override
    protected void onCleared() {
        if (playerClient != null) {
            playerClient.removeListener(listener);
            playerClient.disconnect();
        }
    }
}
