/*
 * Plain data holder for one person in the lottery list: an ID, a name, points, remaining lottery
 * tickets, four more int counters and an image string. Each field has a getter and setter that
 * store or return the value with no checks.
 */
package com.talbelix.music.data.bean.model;

public class FriendModel {

    /**
     * 我的抽奖人ID.
     */
    private int id;

    /**
     * 我的抽奖人姓名.
     */
    private String yname;

    /**
     * 我的抽奖人积分.
     */
    private int jf;

    /**
     * 我的抽奖人剩余抽奖券数量.
     */
    private int choujiang;

    /**
     * Unset int fields read as 0, not null, so a missing counter cannot be told apart from a real
     * zero.
     */
    private int ye;

    private int fs;

    private int leiji;
    private int zl;
    /**
     * Only this String field and yname can be null; they stay null until their setters run.
     */
    private String uimg;

    public int getChoujiang() {
        return choujiang;
    }

    public void setChoujiang(int choujiang) {
        this.choujiang = choujiang;
    }

    public int getYe() {
        return ye;
    }

    public void setYe(int ye) {
        this.ye = ye;
    }

    public int getFs() {
        return fs;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public int getLeiji() {
        return leiji;
    }

    public void setLeiji(int leiji) {
        this.leiji = leiji;
    }

    public int getZl() {
        return zl;
    }

    public void setZl(int zl) {
        this.zl = zl;
    }

    public String getYname() {
        return yname;
    }

    public void setYname(String yname) {
        this.yname = yname;
    }

    public String getUimg() {
        return uimg;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }
}
