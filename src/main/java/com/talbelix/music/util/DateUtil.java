package com.talbelix.music.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Old date texts.
 */
public class DateUtil {

    /**
     * "刚刚", "N分钟前", "N小时前", "N天前" for a time up to a month ago, else the date itself.
     */
    public static String getTimeFormatText(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            // Only text in "yyyy-MM-dd HH:mm:ss" form is parsed; anything else is returned
            // unchanged.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // A time in the future gives a negative diff and reads as 刚刚.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400L * 30) {
            return diff / 86400 + "天前";
        }
        // Past 30 days only the date part before the first space is shown.
        return time.split(" ")[0];
    }

    /**
     * A time in milliseconds as yyyy-MM-dd; a text that is no number comes back as it is.
     */
    public static String getTimeLongToDate(String millis) {
        try {
            // The date is taken in the device's time zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
