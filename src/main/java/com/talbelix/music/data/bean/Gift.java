/*
 * Holds one gift entry: the strings id, jn1, jn2, cimg and jzx, the int jilv, and an Android
 * Bitmap. ChouJiang carries lists of these. Every field has a plain getter and setter with no
 * checks, so jilv accepts any int, including negatives.
 */
package com.talbelix.music.data.bean;

import android.graphics.Bitmap;

public class Gift {

    private String id;
    private String jn1;
    private String jn2;
    private String cimg;
    private String jzx;
    /**
     * Starts null and changes only through setBitmap; getBitmap returns the same Bitmap object
     * that was stored.
     */
    private Bitmap bitmap;
    private int jilv;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCimg() {
        return cimg;
    }

    public void setCimg(String cimg) {
        this.cimg = cimg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJilv() {
        return jilv;
    }

    public void setJilv(int jilv) {
        this.jilv = jilv;
    }

    public String getJn1() {
        return jn1;
    }

    public void setJn1(String jn1) {
        this.jn1 = jn1;
    }

    public String getJn2() {
        return jn2;
    }

    public void setJn2(String jn2) {
        this.jn2 = jn2;
    }

    public String getJzx() {
        return jzx;
    }

    public void setJzx(String jzx) {
        this.jzx = jzx;
    }
}
