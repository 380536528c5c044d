/*
 * Mutable record of one message to the user, with an int id, title, text, time and a read flag.
 */
package com.talbelix.music.data.bean;

/**
 * A message to the user; isread 0 means unread.
 */
public class Msg {
    private int id;
    private String mtitle;
    private String mcontext;
    private String mtime;
    /**
     * An int defaulting to 0, so a Msg whose isread was never set reads as unread.
     */
    private int isread;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public String getMcontext() {
        return mcontext;
    }

    public void setMcontext(String mcontext) {
        this.mcontext = mcontext;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
