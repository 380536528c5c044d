// Stand-in for snow-player's ProgressClock: formats a time in seconds as mm:ss (h:mm:ss from an hour).
package snow.player.util;

import java.util.Locale;

public final class ProgressClock {
    private ProgressClock() {
    }

    public static String asText(int seconds) {
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }
}
