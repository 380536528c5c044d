/*
 * Mutable record of one MV: six strings, each null until set, with no logic.
 */
package com.talbelix.music.data.bean;

/**
 * An MV of the MV list.
 */
public class MV {
    /**
     * id is text, so compare it with equals.
     */
    private String id;
    private String mimg;
    /**
     * The underscore in mv_url carries into its accessors, getMv_url and setMv_url, which any code
     * reading the link by name must match.
     */
    private String mv_url;
    private String singer;
    private String yname;
    private String zname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMimg() {
        return mimg;
    }

    public void setMimg(String mimg) {
        this.mimg = mimg;
    }

    public String getMv_url() {
        return mv_url;
    }

    public void setMv_url(String mv_url) {
        this.mv_url = mv_url;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getYname() {
        return yname;
    }

    public void setYname(String yname) {
        this.yname = yname;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }
}
