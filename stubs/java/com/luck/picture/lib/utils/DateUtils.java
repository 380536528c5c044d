// Stand-in for PictureSelector v3's DateUtils: a duration in ms as mm:ss, or h:mm:ss from an hour on.
package com.luck.picture.lib.utils;

import java.util.Locale;

public class DateUtils {
    public static String formatDurationTime(long duration) {
        long s = duration / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
