// Stand-in for snow-player's PlaybackState.
package snow.player;

public enum PlaybackState {
    STOPPED, PLAYING, PAUSED, ERROR
}
