/*
 * Holds one record of 28 fields, mostly Strings with several ints, kept in private fields behind
 * getters and setters. It crosses Android component boundaries as a Parcelable: writeToParcel
 * writes all 28 fields, and the protected constructor, reached through CREATOR, reads them back in
 * the same order. There is no public constructor, so instances come from a Parcel unless code in
 * this package or a subclass calls the protected one.
 */
package com.talbelix.music.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Some field names match fields in Music and MusicPerson but have a different type. For example,
 * uid is a String here but an int in MusicPerson, and zl is an int here but a String in Music, so
 * values need conversion when copied across.
 */
public class Musician implements Parcelable {

    /**
     * Reads ints and Strings interleaved. Each read type must equal the write type at the same
     * position, or every later field receives misaligned data.
     */
    protected Musician(Parcel in) {
        cid = in.readString();
        cishu = in.readInt();
        fs = in.readInt();
        id = in.readString();
        jianjie = in.readString();
        kaihuhang = in.readString();
        kaihuming = in.readString();
        mpid = in.readInt();
        nmane = in.readString();
        realname = in.readString();
        sfz = in.readString();
        sfz1 = in.readString();
        sfz2 = in.readString();
        sh = in.readString();
        tid = in.readInt();
        uid = in.readString();
        ye = in.readInt();
        yimg = in.readString();
        zl = in.readInt();
        // The nine fields from c2 onward are declared and accessed in a separate block below, but
        // they are still parceled here, after zl.
        c2 = in.readInt();
        fname = in.readString();
        fsfz = in.readString();
        gname = in.readString();
        phone1 = in.readString();
        qydaima = in.readString();
        r2 = in.readString();
        yhcard = in.readString();
        zhizhao = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeInt(cishu);
        dest.writeInt(fs);
        dest.writeString(id);
        dest.writeString(jianjie);
        dest.writeString(kaihuhang);
        dest.writeString(kaihuming);
        dest.writeInt(mpid);
        dest.writeString(nmane);
        dest.writeString(realname);
        dest.writeString(sfz);
        dest.writeString(sfz1);
        dest.writeString(sfz2);
        dest.writeString(sh);
        dest.writeInt(tid);
        dest.writeString(uid);
        dest.writeInt(ye);
        dest.writeString(yimg);
        dest.writeInt(zl);
        dest.writeInt(c2);
        dest.writeString(fname);
        dest.writeString(fsfz);
        dest.writeString(gname);
        dest.writeString(phone1);
        dest.writeString(qydaima);
        dest.writeString(r2);
        dest.writeString(yhcard);
        dest.writeString(zhizhao);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this to rebuild a Musician. createFromParcel calls the protected
     * constructor, and newArray allocates a typed array of the requested size with null entries.
     */
    public static final Creator<Musician> CREATOR = new Creator<Musician>() {
        @Override
        public Musician createFromParcel(Parcel in) {
            return new Musician(in);
        }

        @Override
        public Musician[] newArray(int size) {
            return new Musician[size];
        }
    };

    /**
     * cid is declared apart from the other fields, but it is the first value written to and read
     * from the Parcel.
     */
    private String cid;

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

    public int getFs() {
        return fs;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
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

    public int getMpid() {
        return mpid;
    }

    public void setMpid(int mpid) {
        this.mpid = mpid;
    }

    public String getNmane() {
        return nmane;
    }

    public void setNmane(String nmane) {
        this.nmane = nmane;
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

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getYe() {
        return ye;
    }

    public void setYe(int ye) {
        this.ye = ye;
    }

    public String getYimg() {
        return yimg;
    }

    public void setYimg(String yimg) {
        this.yimg = yimg;
    }

    public int getZl() {
        return zl;
    }

    public void setZl(int zl) {
        this.zl = zl;
    }

    /**
     * The only constructor assigns each of these fields from the Parcel, so a Musician reaches
     * callers holding whatever the Parcel held, which may still include null Strings.
     */
    private int cishu;
    private int fs;
    private String id;
    private String jianjie;
    private String kaihuhang;
    private String kaihuming;
    private int mpid;
    private String nmane;
    private String realname;
    private String sfz;
    private String sfz1;
    private String sfz2;
    private String sh;
    private int tid;
    private String uid;
    private int ye;
    private String yimg;
    private int zl;

    public int getC2() {
        return c2;
    }

    public void setC2(int c2) {
        this.c2 = c2;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFsfz() {
        return fsfz;
    }

    public void setFsfz(String fsfz) {
        this.fsfz = fsfz;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getQydaima() {
        return qydaima;
    }

    public void setQydaima(String qydaima) {
        this.qydaima = qydaima;
    }

    public String getR2() {
        return r2;
    }

    public void setR2(String r2) {
        this.r2 = r2;
    }

    public String getYhcard() {
        return yhcard;
    }

    public void setYhcard(String yhcard) {
        this.yhcard = yhcard;
    }

    public String getZhizhao() {
        return zhizhao;
    }

    public void setZhizhao(String zhizhao) {
        this.zhizhao = zhizhao;
    }

    /**
     * c2 is the only int in this block and is parceled right after zl, the last int of the first
     * block.
     */
    private int c2;
    private String fname;
    private String fsfz;
    private String gname;
    private String phone1;
    private String qydaima;
    private String r2;
    private String yhcard;
    private String zhizhao;
}
