/*
 * Holds one song record as a flat set of mostly String fields, plus a few ints and booleans, read
 * and written through plain getters and setters. An instance can be built empty, from nine core
 * values, or rebuilt from an Android Parcel through CREATOR, which calls the protected constructor
 * that reads back what writeToParcel wrote. Both Parcel methods handle all 43 fields in one fixed
 * sequence, so they must be edited together. clone gives a field-by-field copy, and toString
 * prints every field.
 */
package com.talbelix.music.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Cloneable so that Object.clone in clone succeeds, and Parcelable so a Music can be
 * put in an Intent or Bundle and passed between Android components.
 */
public class Music implements Cloneable, Parcelable {

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them. A Parcel carries no field
     * names, so a swapped or missing read shifts every later value onto the wrong field, or reads
     * a String where an int was written.
     */
    protected Music(Parcel in) {
        // The two ints come first, then 24 Strings from ci through music2.
        bf = in.readInt();
        bid = in.readInt();
        ci = in.readString();
        geci = in.readString();
        id = in.readString();
        isfaxing = in.readString();
        isfufei = in.readString();
        isktv = in.readString();
        isquanli = in.readString();
        mimg = in.readString();
        mname = in.readString();
        murl = in.readString();
        paiming = in.readString();
        qu = in.readString();
        sh = in.readString();
        yid = in.readString();
        yname = in.readString();
        zid = in.readString();
        zimg = in.readString();
        zname = in.readString();
        ztime = in.readString();
        uid = in.readString();
        mid = in.readString();
        zl = in.readString();
        music1 = in.readString();
        music2 = in.readString();
        // Each boolean travels as one byte. Any nonzero byte reads back as true, so the 1 or 0
        // written by writeToParcel round-trips exactly.
        isHaveZL = in.readByte() != 0;
        isDB = in.readByte() != 0;
        // This is the boolean isKTV, separate from the String isktv read earlier; both are kept
        // and parceled on their own.
        isKTV = in.readByte() != 0;
        isOther = in.readByte() != 0;
        isFF = in.readByte() != 0;
        id2 = in.readString();
        downloadPath = in.readString();
        qid = in.readString();
        // songId and sorted are ints placed between Strings, so each read call's type must match
        // the write call at the same position.
        songId = in.readInt();
        time = in.readString();
        sorted = in.readInt();
        singer = in.readString();
        singer_ids = in.readString();
        singer_default = in.readString();
        hasMv = in.readByte() != 0;
        mv_url = in.readString();
        accompaniment_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bf);
        dest.writeInt(bid);
        dest.writeString(ci);
        dest.writeString(geci);
        dest.writeString(id);
        dest.writeString(isfaxing);
        dest.writeString(isfufei);
        dest.writeString(isktv);
        dest.writeString(isquanli);
        dest.writeString(mimg);
        dest.writeString(mname);
        dest.writeString(murl);
        dest.writeString(paiming);
        dest.writeString(qu);
        dest.writeString(sh);
        dest.writeString(yid);
        dest.writeString(yname);
        dest.writeString(zid);
        dest.writeString(zimg);
        dest.writeString(zname);
        dest.writeString(ztime);
        dest.writeString(uid);
        dest.writeString(mid);
        dest.writeString(zl);
        dest.writeString(music1);
        dest.writeString(music2);
        dest.writeByte((byte) (isHaveZL ? 1 : 0));
        dest.writeByte((byte) (isDB ? 1 : 0));
        dest.writeByte((byte) (isKTV ? 1 : 0));
        dest.writeByte((byte) (isOther ? 1 : 0));
        dest.writeByte((byte) (isFF ? 1 : 0));
        dest.writeString(id2);
        dest.writeString(downloadPath);
        dest.writeString(qid);

        // Any new field must be added at the same position here and in the Parcel constructor.
        dest.writeInt(songId);
        dest.writeString(time);
        dest.writeInt(sorted);
        dest.writeString(singer);
        dest.writeString(singer_ids);
        dest.writeString(singer_default);
        dest.writeByte((byte) (hasMv ? 1 : 0));
        dest.writeString(mv_url);
        dest.writeString(accompaniment_url);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this method
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this public static CREATOR to rebuild objects from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray lets the framework
     * allocate typed Music arrays.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    private String id2;
    /**
     * Five boolean flags, each parceled as a byte. Their getters keep the field name, while the
     * setters drop the is prefix; for example, setHaveZL sets isHaveZL.
     */
    private boolean isHaveZL;
    private boolean isDB;
    private boolean isKTV;
    private boolean isOther;
    private boolean isFF;

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public boolean isHaveZL() {
        return isHaveZL;
    }

    public void setHaveZL(boolean haveZL) {
        isHaveZL = haveZL;
    }

    public boolean isDB() {
        return isDB;
    }

    public void setDB(boolean DB) {
        isDB = DB;
    }

    public boolean isKTV() {
        return isKTV;
    }

    public void setKTV(boolean KTV) {
        isKTV = KTV;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public boolean isFF() {
        return isFF;
    }

    public void setFF(boolean FF) {
        isFF = FF;
    }

    /**
     * Ints default to 0 and Strings to null whenever a constructor other than the Parcel one
     * leaves them unset.
     */
    private int bf;
    private int bid; // 所属榜单ID
    private String ci;
    private String geci;
    private String id; // 歌曲id
    /**
     * These flags are Strings, not booleans; this class stores whatever text it is given and never
     * interprets it.
     */
    private String isfaxing; // 是否发行
    private String isfufei; // 是否付费
    private String isktv; // 是否可点歌
    private String isquanli; // 是否权利歌曲
    private String mimg; // 图片
    private String mname; // 歌名
    private String murl; // 下载路径
    private String paiming; // 排名
    private String qu; // 区域
    private String sh; // 是否审核
    private String yid; // 用户id(歌手)
    private String yname; // 歌手名
    private String zid; // 专辑ID
    private String zimg; // 专辑长图url
    private String zname; // 专辑名
    private String ztime; // 专辑发行时间
    private String uid;
    private String mid;
    private String zl; // 周流量
    private String music1;// HQ下载
    private String music2;// SQ下载


    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public String getMusic1() {
        return music1;
    }

    public void setMusic1(String music1) {
        this.music1 = music1;
    }

    public String getMusic2() {
        return music2;
    }

    public void setMusic2(String music2) {
        this.music2 = music2;
    }

    public int getBf() {
        return bf;
    }

    public void setBf(int bf) {
        this.bf = bf;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getGeci() {
        return geci;
    }

    public void setGeci(String geci) {
        this.geci = geci;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsfaxing() {
        return isfaxing;
    }

    public void setIsfaxing(String isfaxing) {
        this.isfaxing = isfaxing;
    }

    public String getIsfufei() {
        return isfufei;
    }

    public void setIsfufei(String isfufei) {
        this.isfufei = isfufei;
    }

    public String getIsktv() {
        return isktv;
    }

    public void setIsktv(String isktv) {
        this.isktv = isktv;
    }

    public String getIsquanli() {
        return isquanli;
    }

    public void setIsquanli(String isquanli) {
        this.isquanli = isquanli;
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

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getPaiming() {
        return paiming;
    }

    public void setPaiming(String paiming) {
        this.paiming = paiming;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public String getYname() {
        return yname;
    }

    public void setYname(String yname) {
        this.yname = yname;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getZimg() {
        return zimg;
    }

    public void setZimg(String zimg) {
        this.zimg = zimg;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public String getZtime() {
        return ztime;
    }

    public void setZtime(String ztime) {
        this.ztime = ztime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * qid and downloadPath are declared here but parceled right after id2, so declaration order
     * says nothing about Parcel order.
     */
    private String qid;// 歌单id

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    private String downloadPath;

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    @Override
    public String toString() {
        // Lists all 43 fields, with Strings in single quotes, so a null String prints as 'null'.
        // The field order here differs from the Parcel order, and that difference has no effect.
        return "Music{" +
                "bf=" + bf +
                ", bid=" + bid +
                ", ci='" + ci + '\'' +
                ", geci='" + geci + '\'' +
                ", id='" + id + '\'' +
                ", isfaxing='" + isfaxing + '\'' +
                ", isfufei='" + isfufei + '\'' +
                ", isktv='" + isktv + '\'' +
                ", isquanli='" + isquanli + '\'' +
                ", mimg='" + mimg + '\'' +
                ", mname='" + mname + '\'' +
                ", murl='" + murl + '\'' +
                ", paiming='" + paiming + '\'' +
                ", qu='" + qu + '\'' +
                ", sh='" + sh + '\'' +
                ", yid='" + yid + '\'' +
                ", yname='" + yname + '\'' +
                ", zid='" + zid + '\'' +
                ", zimg='" + zimg + '\'' +
                ", zname='" + zname + '\'' +
                ", ztime='" + ztime + '\'' +
                ", uid='" + uid + '\'' +
                ", mid='" + mid + '\'' +
                ", zl='" + zl + '\'' +
                ", qid='" + qid + '\'' +
                ", music1='" + music1 + '\'' +
                ", music2='" + music2 + '\'' +
                ", isHaveZL=" + isHaveZL +
                ", isDB=" + isDB +
                ", isKTV=" + isKTV +
                ", isOther=" + isOther +
                ", isFF=" + isFF +
                ", id2='" + id2 + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", songId=" + songId +
                ", time='" + time + '\'' +
                ", sorted=" + sorted +
                ", singer='" + singer + '\'' +
                ", singer_ids='" + singer_ids + '\'' +
                ", singer_default='" + singer_default + '\'' +
                ", hasMv=" + hasMv +
                ", mv_url='" + mv_url + '\'' +
                ", accompaniment_url='" + accompaniment_url + '\'' +
                '}';
    }

    /**
     * Sets only the nine given fields and leaves the other 34 at null, 0 or false. For example,
     * getBf() then returns 0 and getMurl() returns null, and those defaults are also what gets
     * parceled.
     */
    public Music(String id, String mimg, String mname, String yid, String yname, String mid, String singer, String singer_ids, String mv_url) {
        this.id = id;
        this.mimg = mimg;
        this.mname = mname;
        this.yid = yid;
        this.yname = yname;
        this.mid = mid;
        this.singer = singer;
        this.singer_ids = singer_ids;
        this.mv_url = mv_url;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Music o = null;
        try {
            o = (Music) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public Music() {
    }

    /**
     * These six fields, followed by hasMv, mv_url and accompaniment_url, are parceled after qid in
     * the same order as they are declared.
     */
    private int songId;
    private String time;
    private int sorted;
    private String singer;
    private String singer_ids;
    private String singer_default;

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSorted() {
        return sorted;
    }

    public void setSorted(int sorted) {
        this.sorted = sorted;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSinger_ids() {
        return singer_ids;
    }

    public void setSinger_ids(String singer_ids) {
        this.singer_ids = singer_ids;
    }

    public String getSinger_default() {
        return singer_default;
    }

    public void setSinger_default(String singer_default) {
        this.singer_default = singer_default;
    }

    public boolean isHasMv() {
        return hasMv;
    }

    public void setHasMv(boolean hasMv) {
        this.hasMv = hasMv;
    }

    public String getMv_url() {
        return mv_url;
    }

    public void setMv_url(String mv_url) {
        this.mv_url = mv_url;
    }

    public String getAccompaniment_url() {
        return accompaniment_url;
    }

    public void setAccompaniment_url(String accompaniment_url) {
        this.accompaniment_url = accompaniment_url;
    }

    /**
     * hasMv is independent of mv_url: nothing here derives one from the other, so a non-null
     * mv_url can sit beside hasMv false.
     */
    private boolean hasMv;
    private String mv_url;
    private String accompaniment_url;

}
