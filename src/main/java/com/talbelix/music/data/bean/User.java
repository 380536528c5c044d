/*
 * User is a mutable data holder for an account, filled by Gson from JSON and passed between
 * Android components as a Parcelable. The protected constructor and writeToParcel move the same
 * fields in the same order, which is the whole Parcel format, and Singer reuses it through
 * super(in). getUimg is the one accessor that alters a value, turning the stored path into a full
 * URL, while toString prints the raw fields.
 */
package com.talbelix.music.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * User Bean
 */
public class User implements Parcelable {

    /**
     * Protected so Singer can read them directly, as its equals does with id; the private fields
     * further down reach subclasses only through their getters.
     */
    protected int choujiang;
    protected String fs;
    protected String id;
    protected String jf;
    protected String leiji;
    protected String uimg;
    protected String uname;
    protected String upwd;
    protected int ye;
    protected String yname;
    protected int zl;
    protected boolean isQianDao; //是否签到
    /**
     * Neither written to nor read from the Parcel, so a User recreated from a Parcel has msgList
     * null until setMsgList is called.
     */
    protected List<Msg> msgList; //站内信集合

    public List<Msg> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<Msg> msgList) {
        this.msgList = msgList;
    }

    /**
     * Travels through the Parcel as a typed list built with Music.CREATOR, so Music must stay
     * Parcelable with that CREATOR field.
     */
    protected List<Music> musicList; //用户歌单(喜欢收藏的音乐)

    public int getChoujiang() {
        return choujiang;
    }

    public void setChoujiang(int choujiang) {
        this.choujiang = choujiang;
    }

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getLeiji() {
        return leiji;
    }

    public void setLeiji(String leiji) {
        this.leiji = leiji;
    }

    public String getUimg() {
        // Prepends the site base URL on every call, so the field must hold only the relative path;
        // for example uimg a/b.jpg returns the base followed by a/b.jpg. Passing this result back
        // into setUimg would add the prefix twice, and a null uimg gives the base followed by the
        // text null.
        return "https://www.musicsite.example/" + uimg;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUpwd() {
        return upwd;
    }

    public void setUpwd(String upwd) {
        this.upwd = upwd;
    }

    public int getYe() {
        return ye;
    }

    public void setYe(int ye) {
        this.ye = ye;
    }

    public String getYname() {
        return yname;
    }

    public void setYname(String yname) {
        this.yname = yname;
    }

    public int getZl() {
        return zl;
    }

    public void setZl(int zl) {
        this.zl = zl;
    }

    public boolean isQianDao() {
        return isQianDao;
    }

    public void setQianDao(boolean qianDao) {
        isQianDao = qianDao;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }

    protected String yinyueren;
    protected boolean isTJyyr;
    protected boolean isSHyyr;
    protected boolean isVIPyyr;

    public String getYinyueren() {
        return yinyueren;
    }

    public void setYinyueren(String yinyueren) {
        this.yinyueren = yinyueren;
    }

    public boolean isTJyyr() {
        return isTJyyr;
    }

    public int getYyrType() {
        return yyrType;
    }

    public void setYyrType(int yyrType) {
        this.yyrType = yyrType;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public void setTJyyr(boolean TJyyr) {
        isTJyyr = TJyyr;
    }

    public boolean isSHyyr() {
        return isSHyyr;
    }

    public void setSHyyr(boolean SHyyr) {
        isSHyyr = SHyyr;
    }

    public boolean isVIPyyr() {
        return isVIPyyr;
    }

    public void setVIPyyr(boolean VIPyyr) {
        isVIPyyr = VIPyyr;
    }

    protected int yyrType;

    protected String yid;


    /**
     * Android looks up this static field by name when unparceling; it builds a User through the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };


    /**
     * These private fields keep the same JSON keys as their names and are parceled through direct
     * field access inside this class, after the protected fields.
     */
    @SerializedName("diqu")
    private String diqu;

    public String getDiqu() {
        return diqu;
    }

    public void setDiqu(String diqu) {
        this.diqu = diqu;
    }


    @SerializedName("gexing")
    private String gexing;

    public String getGexing() {
        return gexing;
    }

    public void setGexing(String gexing) {
        this.gexing = gexing;
    }

    @SerializedName("shengri")
    private String shengri;

    public String getShengri() {
        return shengri;
    }

    public void setShengri(String shengri) {
        this.shengri = shengri;
    }

    @SerializedName("xingbie")
    private String xingbie;

    public String getXingbie() {
        return xingbie;
    }

    public void setXingbie(String xingbie) {
        this.xingbie = xingbie;
    }


    /**
     * Plain counter set by the caller; nothing here keeps it in step with msgList.
     */
    protected int unreadMsg; //未读消息数量

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    protected String vipTime; //VIP到期时间

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    protected int shStatus;

    public int getShStatus() {
        return shStatus;
    }

    public void setShStatus(int shStatus) {
        this.shStatus = shStatus;
    }

    public User() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read and yields a corrupted object. Each boolean
     * comes back from one byte, any non-zero byte meaning true.
     */
    protected User(Parcel in) {
        choujiang = in.readInt();
        fs = in.readString();
        id = in.readString();
        jf = in.readString();
        leiji = in.readString();
        uimg = in.readString();
        uname = in.readString();
        upwd = in.readString();
        ye = in.readInt();
        yname = in.readString();
        zl = in.readInt();
        isQianDao = in.readByte() != 0;
        // createTypedArrayList returns null when the writer stored a null list, so musicList may
        // be null after this line.
        musicList = in.createTypedArrayList(Music.CREATOR);
        yinyueren = in.readString();
        isTJyyr = in.readByte() != 0;
        isSHyyr = in.readByte() != 0;
        isVIPyyr = in.readByte() != 0;
        yyrType = in.readInt();
        yid = in.readString();
        diqu = in.readString();
        gexing = in.readString();
        shengri = in.readString();
        xingbie = in.readString();
        unreadMsg = in.readInt();
        vipTime = in.readString();
        shStatus = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(choujiang);
        dest.writeString(fs);
        dest.writeString(id);
        dest.writeString(jf);
        dest.writeString(leiji);
        dest.writeString(uimg);
        dest.writeString(uname);
        dest.writeString(upwd);
        dest.writeInt(ye);
        dest.writeString(yname);
        dest.writeInt(zl);
        dest.writeByte((byte) (isQianDao ? 1 : 0));
        dest.writeTypedList(musicList);
        dest.writeString(yinyueren);
        dest.writeByte((byte) (isTJyyr ? 1 : 0));
        dest.writeByte((byte) (isSHyyr ? 1 : 0));
        dest.writeByte((byte) (isVIPyyr ? 1 : 0));
        dest.writeInt(yyrType);
        dest.writeString(yid);
        dest.writeString(diqu);
        dest.writeString(gexing);
        dest.writeString(shengri);
        dest.writeString(xingbie);
        dest.writeInt(unreadMsg);
        dest.writeString(vipTime);
        dest.writeInt(shStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "User{" +
                "choujiang=" + choujiang +
                ", fs='" + fs + '\'' +
                ", id='" + id + '\'' +
                ", jf='" + jf + '\'' +
                ", leiji='" + leiji + '\'' +
                ", uimg='" + uimg + '\'' +
                ", uname='" + uname + '\'' +
                ", upwd='" + upwd + '\'' +
                ", ye=" + ye +
                ", yname='" + yname + '\'' +
                ", zl=" + zl +
                ", isQianDao=" + isQianDao +
                ", msgList=" + msgList +
                ", musicList=" + musicList +
                ", yinyueren='" + yinyueren + '\'' +
                ", isTJyyr=" + isTJyyr +
                ", isSHyyr=" + isSHyyr +
                ", isVIPyyr=" + isVIPyyr +
                ", yyrType=" + yyrType +
                ", yid='" + yid + '\'' +
                ", shStatus=" + shStatus +
                ", unreadMsg=" + unreadMsg +
                ", vipTime='" + vipTime + '\'' +
                ", diqu='" + diqu + '\'' +
                ", gexing='" + gexing + '\'' +
                ", shengri='" + shengri + '\'' +
                ", xingbie='" + xingbie + '\'' +
                '}';
    }
}
