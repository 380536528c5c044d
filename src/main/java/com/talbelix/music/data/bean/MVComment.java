/*
 * Mutable record of one comment under an MV, held as six strings that read null until set; nothing
 * here checks or formats them.
 */
package com.talbelix.music.data.bean;

/**
 * A comment under an MV.
 */
public class MVComment {
    private String id;
    private String uid;
    private String uname;
    private String uimg;
    private String text;
    /**
     * time is kept as the text received, so sorting it or showing it in another format is left to
     * the caller.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUimg() {
        return uimg;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
