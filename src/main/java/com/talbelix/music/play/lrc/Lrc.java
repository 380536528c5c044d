package com.talbelix.music.play.lrc;

/**
 * One lyric line: its start time in milliseconds and its text.
 */
public class Lrc {
    /**
     * Milliseconds from the start of the song, not seconds.
     */
    private long time;
    private String text;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
