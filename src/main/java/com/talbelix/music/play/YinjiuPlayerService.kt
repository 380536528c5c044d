/*
 * Runs playback as a snow.player PlayerService subclass, registered under the persistence id
 * "YinjiuPlayerService", and sets an idle limit of 5 when created. It supplies a notification view
 * that, when tapped, opens MusicPlayActivity. It also supplies a history recorder that converts
 * each played item into a song and stores it through SongRepo.
 */
package com.talbelix.music.play

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talbelix.base.ext.lllog
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.play.playView.MusicPlayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import snow.player.HistoryRecorder
import snow.player.PlayerService
import snow.player.annotation.PersistenceId

@PersistenceId("YinjiuPlayerService")
class YinjiuPlayerService: PlayerService() {

    override fun onCreate() {
        super.onCreate()
        setMaxIDLETime(5)
    }

    override fun onCreateNotificationView(): NotificationView {
        return AppNotificationView()
    }

    class AppNotificationView:MediaNotificationView(){
        private var mContentIntent: PendingIntent? = null
        override fun onInit(context: Context) {
            super.onInit(context)
            val intent = Intent(getContext(), MusicPlayActivity::class.java)
            // The launch comes from a notification rather than from an activity, so the intent
            // asks for a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("START_BY_PENDING_INTENT", true)
            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
            // refreshes its extras.
            mContentIntent = PendingIntent.getActivity(
                context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        override fun onBuildNotification(builder: NotificationCompat.Builder) {
            super.onBuildNotification(builder)
            builder.setContentIntent(mContentIntent)
        }

    }

    override fun onCreateHistoryRecorder(): HistoryRecorder {
        return HistoryRecorder { yItem ->
            "${yItem.title} 保存历史".lllog()
            // runBlocking holds the thread that calls the recorder until the IO write in SongRepo
            // finishes.
            runBlocking {
                withContext(Dispatchers.IO){
                    SongRepo.addHistory(MusicUtils.toSong(yItem))
                }
            }
        }
    }
}
