// Stand-in for snow-player's PlayerClient: binds to a PlayerService and sends it commands; with
// auto-connect, commands given before the connection wait for it.
package snow.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import snow.player.audio.MusicItem;
import snow.player.playlist.Playlist;

public class PlayerClient {
    public interface PlaylistCallback {
        void onFinished(Playlist playlist);
    }

    /** Told of every change of the player's or the connection's state. */
    public interface OnChangeListener {
        void onChanged();
    }

    private final Context context;
    private final Class<? extends PlayerService> serviceClass;
    private final PlayerCore core;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private final List<OnChangeListener> listeners = new ArrayList<>();
    private boolean autoConnect;
    private boolean connecting;
    private boolean connected;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connecting = false;
            connected = true;
            List<Runnable> commands = new ArrayList<>(pending);
            pending.clear();
            for (Runnable command : commands) {
                command.run();
            }
            notifyListeners();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connected = false;
            notifyListeners();
        }
    };

    private PlayerClient(Context context, Class<? extends PlayerService> serviceClass) {
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
        this.core = PlayerCore.of(context, serviceClass);
    }

    public static PlayerClient newInstance(Context context, Class<? extends PlayerService> serviceClass) {
        return new PlayerClient(context, serviceClass);
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = context.bindService(new Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect() {
        if (connected || connecting) {
            context.unbindService(connection);
        }
        connected = false;
        connecting = false;
        pending.clear();
        notifyListeners();
    }

    public boolean isConnected() {
        return connected;
    }

    public void playPause() {
        command(core::playPause);
    }

    public void pause() {
        command(core::pause);
    }

    public void skipToNext() {
        command(core::skipToNext);
    }

    public void skipToPrevious() {
        command(core::skipToPrevious);
    }

    public void skipToPosition(int position) {
        command(() -> core.skipToPosition(position));
    }

    public void setPlaylist(Playlist playlist, int position, boolean playOnPrepared) {
        command(() -> core.setPlaylist(playlist, position, playOnPrepared));
    }

    public void appendMusicItem(MusicItem musicItem) {
        command(() -> core.appendMusicItem(musicItem));
    }

    public void removeMusicItem(int position) {
        command(() -> core.removeMusicItem(position));
    }

    public void clearList() {
        command(core::clearList);
    }

    public void setPlayMode(PlayMode playMode) {
        command(() -> core.setPlayMode(playMode));
    }

    public void seekTo(int seconds) {
        command(() -> core.seekTo(seconds));
    }

    public void getPlaylist(PlaylistCallback callback) {
        command(() -> callback.onFinished(core.getPlaylist()));
    }

    public MusicItem getPlayingMusicItem() {
        return core.getPlayingMusicItem();
    }

    public PlaybackState getPlaybackState() {
        return core.getState();
    }

    public PlayMode getPlayMode() {
        return core.getPlayMode();
    }

    public int getPlayProgress() {
        return core.getProgress();
    }

    public int getDuration() {
        return core.getDuration();
    }

    public String getErrorMessage() {
        return core.getErrorMessage();
    }

    public void addListener(OnChangeListener listener) {
        listeners.add(listener);
        core.addListener(listener);
    }

    public void removeListener(OnChangeListener listener) {
        listeners.remove(listener);
        core.removeListener(listener);
    }

    private void notifyListeners() {
        for (OnChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }

    /** Runs a command on the main thread once connected; without a connection it is dropped unless auto-connect is on. */
    private void command(Runnable command) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> command(command));
        } else if (connected) {
            command.run();
        } else if (autoConnect) {
            pending.add(command);
            connect();
        }
    }
}
