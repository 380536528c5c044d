/*
 * Mutable singer category: an int id, reading 0 until set, and fname, a string reading null until
 * set.
 */
package com.talbelix.music.data.bean;

/**
 * A singer category.
 */
public class SingerType {
    private int id;
    private String fname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }
}
