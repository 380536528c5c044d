/*
 * Mutable album record with one getter and setter per field and no checks or logic. String fields
 * read null until set; qid is an int and reads 0 when unset, so an unset qid cannot be told from
 * 0.
 */
package com.talbelix.music.data.bean;

/**
 * An album.
 */
public class Album {
    /**
     * id and uid are held as text, unlike the int qid, so match them with equals rather than ==.
     */
    private String id;
    private String zname;
    private String zimg;
    private String ztime;
    private String yname;
    private String owner;
    private String singer;
    private String intro;
    /**
     * The only primitive field, so it is the only one that can never be null.
     */
    private int qid;
    private String uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public String getZimg() {
        return zimg;
    }

    public void setZimg(String zimg) {
        this.zimg = zimg;
    }

    public String getZtime() {
        return ztime;
    }

    public void setZtime(String ztime) {
        this.ztime = ztime;
    }

    public String getYname() {
        return yname;
    }

    public void setYname(String yname) {
        this.yname = yname;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
