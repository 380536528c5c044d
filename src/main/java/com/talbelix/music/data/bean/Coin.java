/*
 * Holds two integer counters with getters and setters; both stay 0 until set.
 */
package com.talbelix.music.data.bean;

public class Coin {

    private int singer_coin;
    private int song_coin;

    public int getSinger_coin() {
        return singer_coin;
    }

    public void setSinger_coin(int singer_coin) {
        this.singer_coin = singer_coin;
    }

    public int getSong_coin() {
        return song_coin;
    }

    public void setSong_coin(int song_coin) {
        this.song_coin = song_coin;
    }
}
