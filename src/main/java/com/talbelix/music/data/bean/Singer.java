/*
 * Singer extends User with artist-specific data that Gson fills from JSON field by field, plus
 * counts, two follow flags, a nested MusicPerson and coin values, all behind plain getters and
 * setters with no logic between them. Equality goes by class and the inherited id only. Parceling
 * reuses User's format unchanged, so none of the fields declared here survive a Parcel round trip.
 */
package com.talbelix.music.data.bean;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class Singer extends User {


    /**
     * Gson maps each field by its own name unless a SerializedName says otherwise, so renaming any
     * of these fields changes the JSON key it reads.
     */
    private int bid;
    private String bimg;
    private String burl;
    private int client;
    private int shunxu;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getBimg() {
        return bimg;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public String getBurl() {
        return burl;
    }

    public void setBurl(String burl) {
        this.burl = burl;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public int getShunxu() {
        return shunxu;
    }

    public void setShunxu(int shunxu) {
        this.shunxu = shunxu;
    }

    /**
     * Gson writes this field under the key nmane and, when reading, accepts either nmane or mname;
     * if one JSON object carries both keys, the one read last wins.
     */
    @SerializedName(value = "nmane",alternate = "mname")
    private String mname;

    private int fid;


    private int uid;


    /**
     * Only delegates to User(Parcel), so it reads exactly the fields User wrote and leaves every
     * Singer field at its default of 0, false or null. Singer declares no CREATOR of its own, so
     * the inherited User.CREATOR builds a plain User rather than a Singer.
     */
    protected Singer(Parcel in) {
        super(in);
    }

    /**
     * These counts are stored as received; nothing here derives or checks them, and Gson leaves
     * them at 0 when the key is absent, so 0 can mean either none or missing.
     */
    private int musicnum; //曲目数
    private int mvnum;//MV数
    private int znum;//专辑
    private boolean isvip;
    /**
     * Kept apart from the follow field further down; no code in this class ties the two flags
     * together, so callers must set whichever one a screen reads.
     */
    private boolean isMyFollow;//是否为我关注的歌手

    public int getMusicnum() {
        return musicnum;
    }

    public void setMusicnum(int musicnum) {
        this.musicnum = musicnum;
    }

    public int getMvnum() {
        return mvnum;
    }

    public void setMvnum(int mvnum) {
        this.mvnum = mvnum;
    }

    public int getZnum() {
        return znum;
    }

    public void setZnum(int znum) {
        this.znum = znum;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Singer singer = (Singer) obj;

        return id.equals(singer.id);
    }


    public boolean isIsvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public boolean isMyFollow() {
        return isMyFollow;
    }

    public void setMyFollow(boolean myFollow) {
        isMyFollow = myFollow;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    private String jianjie;

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    private int qid;
    private String realname;
    private String sfz;
    private String sfz1;
    private String sfz2;
    private String yimg;

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getSfz1() {
        return sfz1;
    }

    public void setSfz1(String sfz1) {
        this.sfz1 = sfz1;
    }

    public String getSfz2() {
        return sfz2;
    }

    public void setSfz2(String sfz2) {
        this.sfz2 = sfz2;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getYimg() {
        return yimg;
    }

    public void setYimg(String yimg) {
        this.yimg = yimg;
    }
    private String kaihuhang;

    //开户行
    public String getKaihuhang() {
        return kaihuhang;
    }

    public void setKaihuhang(String kaihuhang) {
        this.kaihuhang = kaihuhang;
    }

    private String sh;

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }



    private String cid;
    /**
     * The SerializedName values here repeat the field names, so they fix the JSON keys cishu, r2
     * and tid even if a field is renamed.
     */
    @SerializedName("cishu")
    private int cishu;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCishu() {
        return cishu;
    }

    public void setCishu(int cishu) {
        this.cishu = cishu;
    }

    @SerializedName("r2")
    private String r2;

    public String getR2() {
        return r2;
    }

    public void setR2(String r2) {
        this.r2 = r2;
    }

    @SerializedName("tid")
    private int tid;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    private boolean follow;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Gson builds this from a nested JSON object under the key musicPerson and leaves it null when
     * that key is missing.
     */
    private MusicPerson musicPerson;

    public MusicPerson getMusicPerson() {
        return musicPerson;
    }

    public void setMusicPerson(MusicPerson musicPerson) {
        this.musicPerson = musicPerson;
    }


    private String fname;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }


    private String gname;

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Gson maps these by field name, so the underscores are part of the JSON keys song_coin and
     * singer_coin; renaming either field stops it from being filled.
     */
    private int song_coin;
    private int singer_coin;

    public int getSong_coin() {
        return song_coin;
    }

    public void setSong_coin(int song_coin) {
        this.song_coin = song_coin;
    }

    public int getSinger_coin() {
        return singer_coin;
    }

    public void setSinger_coin(int singer_coin) {
        this.singer_coin = singer_coin;
    }
}
