/*
 * Holds one artist record of strings and ints with plain getters and setters, and makes it
 * passable through an Android Parcel. writeToParcel and the protected Parcel constructor must
 * visit the same fields in the same order with the same read and write types, because a Parcel has
 * no field names. CREATOR is the hook Android uses to call that constructor when rebuilding an
 * Artist. An Artist made with the public no-argument constructor has every String null and every
 * int 0 until setters fill it.
 */
package com.talbelix.music.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Artist implements Parcelable {

    private String id;
    private String vtime;
    private String uid;
    private int fid;
    private int sh;
    private int cishu;
    private int artistType;
    private String kaihuhang;
    private String kaihuming;
    private String cid;
    private String phone;
    private String sfz;
    private String realname;
    private String sfz1;
    private String sfz2;
    private String jianjie;
    private String mName;
    private String yimg;
    private String zl;
    private String gname;
    private String qydaima;
    private String zhizhao;
    private String mpId;

    /**
     * Nothing in this class ties these codes to artistType: setArtistType stores any int without
     * checking it.
     */
    public final static int USER_TYPE_PERSON_ARTIST = 1; // 个人艺人平台
    public final static int USER_TYPE_COMPANY_ARTIST = 2; // 企业艺人平台

    /**
     * Needed alongside the protected Parcel constructor so callers can build an empty Artist and
     * fill it through setters.
     */
    public Artist() {

    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSh() {
        return sh;
    }

    public void setSh(int sh) {
        this.sh = sh;
    }

    public int getCishu() {
        return cishu;
    }

    public void setCishu(int cishu) {
        this.cishu = cishu;
    }

    public int getArtistType() {
        return artistType;
    }

    public void setArtistType(int artistType) {
        this.artistType = artistType;
    }

    public String getKaihuhang() {
        return kaihuhang;
    }

    public void setKaihuhang(String kaihuhang) {
        this.kaihuhang = kaihuhang;
    }

    public String getKaihuming() {
        return kaihuming;
    }

    public void setKaihuming(String kaihuming) {
        this.kaihuming = kaihuming;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getYimg() {
        return yimg;
    }

    public void setYimg(String yimg) {
        this.yimg = yimg;
    }

    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getQydaima() {
        return qydaima;
    }

    public void setQydaima(String qydaima) {
        this.qydaima = qydaima;
    }

    public String getZhizhao() {
        return zhizhao;
    }

    public void setZhizhao(String zhizhao) {
        this.zhizhao = zhizhao;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.vtime);
        dest.writeString(this.uid);
        dest.writeInt(this.sh);
        dest.writeInt(this.cishu);
        dest.writeInt(this.artistType);
        dest.writeString(this.kaihuhang);
        dest.writeString(this.kaihuming);
        dest.writeString(this.cid);
        dest.writeString(this.phone);
        dest.writeString(this.sfz);
        dest.writeString(this.realname);
        dest.writeString(this.sfz1);
        dest.writeString(this.sfz2);
        dest.writeString(this.jianjie);
        dest.writeString(this.mName);
        dest.writeString(this.yimg);
        // fid sits between yimg and zl in the stream, and the constructor reads it at exactly this
        // position.
        dest.writeInt(this.fid);
        dest.writeString(this.zl);
        dest.writeString(this.gname);
        dest.writeString(this.qydaima);
        dest.writeString(this.zhizhao);
        dest.writeString(this.mpId);
    }

    /**
     * Reads in the exact order writeToParcel wrote, using readString for each writeString and
     * readInt for each writeInt. A null String written by writeString comes back as null, so
     * absent text fields stay null after the round trip.
     */
    protected Artist(Parcel in) {
        this.id = in.readString();
        this.vtime = in.readString();
        this.uid = in.readString();
        this.sh = in.readInt();
        this.cishu = in.readInt();
        this.artistType = in.readInt();
        this.kaihuhang = in.readString();
        this.kaihuming = in.readString();
        this.cid = in.readString();
        this.phone = in.readString();
        this.sfz = in.readString();
        this.realname = in.readString();
        this.sfz1 = in.readString();
        this.sfz2 = in.readString();
        this.jianjie = in.readString();
        this.mName = in.readString();
        this.yimg = in.readString();
        this.fid = in.readInt();
        this.zl = in.readString();
        this.gname = in.readString();
        this.qydaima = in.readString();
        this.zhizhao = in.readString();
        this.mpId = in.readString();
    }

    /**
     * Android finds this public static field by name when unmarshalling an Artist.
     * createFromParcel defers to the Parcel constructor, and newArray returns a typed array of the
     * given size with every slot null.
     */
    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel source) {
            return new Artist(source);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
