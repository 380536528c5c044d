// Stand-in for snow-player's PlayerService: the Android service that hosts the player of its class
// (PlayerCore), records play history, shows the playing song in a notification and stops itself
// after the idle time.
package snow.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import snow.player.audio.MusicItem;

public class PlayerService extends Service {
    private static final String CHANNEL_ID = "snow_player";
    private static final int NOTIFICATION_ID = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable idleStop = this::stopSelf;
    private PlayerCore core;
    private HistoryRecorder historyRecorder;
    private NotificationView notificationView;
    private int maxIdleMinutes = -1;
    private MusicItem shownItem;
    private PlaybackState shownState;

    @Override
    public void onCreate() {
        super.onCreate();
        core = PlayerCore.of(this, getClass());
        historyRecorder = onCreateHistoryRecorder();
        notificationView = onCreateNotificationView();
        if (notificationView != null) {
            notificationView.onInit(this);
        }
        core.attach(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(idleStop);
        core.detach(this);
        getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    /** Minutes without playback after which the service stops itself; 0 or less never. */
    public final void setMaxIDLETime(int minutes) {
        maxIdleMinutes = minutes;
        scheduleIdleStop();
    }

    private void scheduleIdleStop() {
        handler.removeCallbacks(idleStop);
        if (shownState != PlaybackState.PLAYING && maxIdleMinutes > 0) {
            handler.postDelayed(idleStop, maxIdleMinutes * 60_000L);
        }
    }

    protected NotificationView onCreateNotificationView() {
        return new MediaNotificationView();
    }

    protected HistoryRecorder onCreateHistoryRecorder() {
        return null;
    }

    final HistoryRecorder historyRecorder() {
        return historyRecorder;
    }

    final void onPlayerChanged(MusicItem item, PlaybackState state) {
        if (item == shownItem && state == shownState) {
            return;
        }
        shownItem = item;
        shownState = state;
        scheduleIdleStop();
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (notificationView == null || item == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "音乐播放", NotificationManager.IMPORTANCE_LOW));
        }
        notificationView.item = item;
        notificationView.state = state;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationView.onBuildNotification(builder);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** Builds the notification of the playing song. */
    public abstract static class NotificationView {
        private Context context;
        MusicItem item;
        PlaybackState state;

        public void onInit(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public abstract void onBuildNotification(NotificationCompat.Builder builder);
    }

    /** Shows title and artist of the playing song. */
    public static class MediaNotificationView extends NotificationView {
        @Override
        public void onBuildNotification(NotificationCompat.Builder builder) {
            boolean playing = state == PlaybackState.PLAYING;
            builder.setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                    .setContentTitle(item.getTitle())
                    .setContentText(item.getArtist())
                    .setOngoing(playing)
                    .setOnlyAlertOnce(true);
        }
    }
}
