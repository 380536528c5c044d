/*
 * Mutable holder of a gift's name, picture and price; lprice is an int and reads 0 until set,
 * while the strings read null.
 */
package com.talbelix.music.data.bean;

/**
 * A cheer gift: its name, picture and price in coins.
 */
public class Cheer {
    private String lname;
    private String limg;
    private int lprice;

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getLimg() {
        return limg;
    }

    public void setLimg(String limg) {
        this.limg = limg;
    }

    public int getLprice() {
        return lprice;
    }

    public void setLprice(int lprice) {
        this.lprice = lprice;
    }
}
