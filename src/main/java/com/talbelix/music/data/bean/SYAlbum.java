/*
 * Mutable record of one home-screen album: four strings, mid, mimg, mname and yname, each null
 * until set, with no logic; mid is text, so match it with equals.
 */
package com.talbelix.music.data.bean;

/**
 * A recommended album of the home screen.
 */
public class SYAlbum {
    private String mid;
    private String mimg;
    private String mname;
    private String yname;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMimg() {
        return mimg;
    }

    public void setMimg(String mimg) {
        this.mimg = mimg;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getYname() {
        return yname;
    }

    public void setYname(String yname) {
        this.yname = yname;
    }
}
