// Stand-in for snow-player's HistoryRecorder: told of each song the player starts.
package snow.player;

import snow.player.audio.MusicItem;

public interface HistoryRecorder {
    void recordHistory(MusicItem musicItem);
}
