/*
 * Mutable comment record whose answers come nested as Comment2 items in child; its setters are
 * independent, so changing one field never updates another.
 */
package com.talbelix.music.data.bean;

import java.util.List;

/**
 * A comment: pid is the comment it answers, child the first answers, pnum how many answers it has.
 */
public class Comment {
    private String id;
    private String pid;
    private String uid;
    private String uname;
    private String uimg;
    private String pcontext;
    private String ptime;
    /**
     * pnum counts all answers while child holds only the first, so pnum 5 with two children leaves
     * three to load; compare against child's size, not zero.
     */
    private int pnum;
    private int likeNum;
    /**
     * like reads false until set; flipping it leaves likeNum unchanged, so a caller sets both,
     * e.g. like true with likeNum 3 to 4.
     */
    private boolean like;
    /**
     * Null until set, which is different from an empty list.
     */
    private List<Comment2> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public String getPcontext() {
        return pcontext;
    }

    public void setPcontext(String pcontext) {
        this.pcontext = pcontext;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<Comment2> getChild() {
        return child;
    }

    public void setChild(List<Comment2> child) {
        this.child = child;
    }
}
