/*
 * Describes one ranking list with its name, image, money figures and the Music entries in it, kept
 * as plain fields behind getters and setters; it is not Parcelable.
 */
package com.talbelix.music.data.bean;

import java.util.List;

public class Rank {

    private String dimg; //排行榜图片
    private double dmoney; //排行榜收入
    private String bname; // 排行榜名字
    private int dabangnum; // 排行榜中歌曲数量
    /**
     * dMoney is an int separate from the double dmoney. Their getters differ only in letter case
     * (getDmoney and getdMoney), so each value must be read by its own name.
     */
    private int dMoney;
    private int id; // 排行榜ID
    private int pid;
    /**
     * setSubs stores the caller's list itself, so later changes to that list show through getSubs,
     * and nothing ties its size to dabangnum.
     */
    private List<Music> subs; // 关联歌曲
    private double totalMoney;

    public String getDimg() {
        return dimg;
    }

    public void setDimg(String dimg) {
        this.dimg = dimg;
    }

    public double getDmoney() {
        return dmoney;
    }

    public void setDmoney(double dmoney) {
        this.dmoney = dmoney;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public int getDabangnum() {
        return dabangnum;
    }

    public void setDabangnum(int dabangnum) {
        this.dabangnum = dabangnum;
    }

    public int getdMoney() {
        return dMoney;
    }

    public void setdMoney(int dMoney) {
        this.dMoney = dMoney;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public List<Music> getSubs() {
        return subs;
    }

    public void setSubs(List<Music> subs) {
        this.subs = subs;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
