/*
 * Carries one person record in twelve public fields, which can be set directly or through the
 * matching getters and setters; both routes touch the same storage. It travels between Android
 * components as a Parcelable: writeToParcel and the protected constructor handle the fields in one
 * fixed sequence, and CREATOR rebuilds instances.
 */
package com.talbelix.music.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicPerson implements Parcelable {
    /**
     * Every field is public, so code can bypass the setters, and no setter checks its input.
     */
    public int fid;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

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

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSfz2() {
        return sfz2;
    }

    public void setSfz2(String sfz2) {
        this.sfz2 = sfz2;
    }

    public String getSfz1() {
        return sfz1;
    }

    public void setSfz1(String sfz1) {
        this.sfz1 = sfz1;
    }

    public String sfz;
    public String mname;
    public boolean follow;

    /**
     * This is the only constructor, so code outside this package and its subclasses gets instances
     * only through CREATOR. Reads must follow the write order exactly: sfz comes second, while
     * sfz2 and then sfz1 come last.
     */
    protected MusicPerson(Parcel in) {
        fid = in.readInt();
        sfz = in.readString();
        mname = in.readString();
        // follow is one byte; any nonzero value reads back as true.
        follow = in.readByte() != 0;
        qid = in.readInt();
        realname = in.readString();
        jianjie = in.readString();
        uid = in.readInt();
        yimg = in.readString();
        id = in.readInt();
        sfz2 = in.readString();
        sfz1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fid);
        dest.writeString(sfz);
        dest.writeString(mname);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeInt(qid);
        dest.writeString(realname);
        dest.writeString(jianjie);
        dest.writeInt(uid);
        dest.writeString(yimg);
        dest.writeInt(id);
        dest.writeString(sfz2);
        dest.writeString(sfz1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicPerson> CREATOR = new Creator<MusicPerson>() {
        @Override
        public MusicPerson createFromParcel(Parcel in) {
            return new MusicPerson(in);
        }

        @Override
        public MusicPerson[] newArray(int size) {
            return new MusicPerson[size];
        }
    };

    public int qid;
    public String realname;
    public String jianjie;
    public int uid;
    public String yimg;
    public int id;
    public String sfz2;
    public String sfz1;

}
