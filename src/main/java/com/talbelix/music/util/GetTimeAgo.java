/*
 * Turns a millisecond timestamp into a relative Chinese time text by sorting the seconds elapsed
 * since then into ranges.
 */
package com.talbelix.music.util;

/**
 * How long ago a time in milliseconds was.
 */
public class GetTimeAgo {

    public static String getTimeAgo(long time) {
        long diff = (System.currentTimeMillis() - time) / 1000;
        // A time in the future gives a negative difference and so also reads as 刚刚.
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 172800) {
            return "昨天";
        }
        return diff / 86400 + "天前";
    }
}
