// Stand-in for snow-player's PlayMode: list loop, single-song loop, shuffle.
package snow.player;

public enum PlayMode {
    PLAYLIST_LOOP, LOOP, SHUFFLE
}
