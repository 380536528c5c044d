/*
 * Mutable holder of three strings for one log line; ltime stays text as received, with no parsing,
 * so any ordering by time is left to the caller.
 */
package com.talbelix.music.data.bean;

/**
 * One coin or cheer log line.
 */
public class CheerMsg {
    private String lname;
    private String lcontext;
    private String ltime;

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getLcontext() {
        return lcontext;
    }

    public void setLcontext(String lcontext) {
        this.lcontext = lcontext;
    }

    public String getLtime() {
        return ltime;
    }

    public void setLtime(String ltime) {
        this.ltime = ltime;
    }
}
