/*
 * Models one feed post that Gson fills from JSON: counts, poster details, text, a media URL,
 * viewer flags and four lists of State entries. Gson matches the annotated fields through
 * @SerializedName keys and the remaining fields through their own Java names. The four list
 * getters never return null, which lets list code iterate and take sizes without checks. getPlNum
 * derives its value from the pl list on each call instead of trusting a stored count. Nested State
 * entries compare equal by uid alone, so contains and remove on those lists match by uid.
 */
package com.talbelix.music.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Dynamic {

    /**
     * Codes meant for the type field. type has no annotation and is not derived here from images
     * or videoUrl, so it holds whatever JSON key type or setType supplies.
     */
    public static final int TYPE_IMAGE_ONE = 1;
    public static final int TYPE_IMAGE_TWO = 2;
    public static final int TYPE_IMAGE_THREE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_TEXT = 5;

    @SerializedName("dianzan")
    private int dianzan;
    @SerializedName("guanzhu")
    private int guanzhu;
    @SerializedName("id")
    private int id;
    @SerializedName("ttime")
    private String ttime;
    @SerializedName("uid")
    private int uid;
    @SerializedName("uimg")
    private String uimg;
    @SerializedName("uname")
    private String uname;
    /**
     * The JSON key starts with a capital V while the field does not. This annotation is what links
     * them, so it must be kept if the field is renamed.
     */
    @SerializedName("Vcontext")
    private String vcontext;
    @SerializedName("vname")
    private String vname;
    @SerializedName("vurl")
    private String vurl;
    /**
     * Maps the JSON key isSC. setSc(boolean) for this flag and setSc(List<State>) for the sc list
     * are separate overloads told apart only by parameter type.
     */
    @SerializedName("isSC")
    private boolean isSc; // 是否被收藏
    @SerializedName("isLove")
    private boolean isLove; // 是否被点赞
    @SerializedName("isFollow")
    private boolean isFollow;
    @SerializedName("dz")
    private List<State> dz;
    @SerializedName("pl")
    private List<State> pl;
    @SerializedName("sc")
    private List<State> sc;
    @SerializedName("xz")
    private List<State> xz;
    @SerializedName("pnum")
    private int pnum;
    /**
     * No field from here down is annotated or transient, so Gson reads and writes each one under
     * its Java name, for example isExpand or plNum.
     */
    private int type;
    private boolean isExpand;
    private List<String> images;
    private String videoUrl;
    private int plNum;
    private boolean dzStatus;
    private boolean scStatus;
    private boolean plStatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isSc() {
        return isSc;
    }

    public void setSc(boolean sc) {
        isSc = sc;
    }

    public boolean isLove() {
        return isLove;
    }

    public void setLove(boolean love) {
        isLove = love;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getDianzan() {
        return dianzan;
    }

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
    }

    public int getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(int guanzhu) {
        this.guanzhu = guanzhu;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTtime() {
        return ttime;
    }

    public void setTtime(String ttime) {
        this.ttime = ttime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUimg() {
        return uimg;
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

    public String getVcontext() {
        return vcontext;
    }

    public void setVcontext(String vcontext) {
        this.vcontext = vcontext;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public List<State> getDz() {
        // Returns a new empty ArrayList when dz is null, so callers can loop or call size() safely
        // without a null check. Anything added to that temporary list is not kept; only setDz
        // attaches a list. getPl, getSc and getXz follow the same rule.
        return dz == null ? new ArrayList<State>() : dz;
    }

    public void setDz(List<State> dz) {
        this.dz = dz;
    }

    public List<State> getPl() {
        return pl == null ? new ArrayList<State>() : pl;
    }

    public void setPl(List<State> pl) {
        this.pl = pl;
    }

    public List<State> getSc() {
        return sc == null ? new ArrayList<State>() : sc;
    }

    public void setSc(List<State> sc) {
        this.sc = sc;
    }

    public List<State> getXz() {
        return xz == null ? new ArrayList<State>() : xz;
    }

    public void setXz(List<State> xz) {
        this.xz = xz;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    /**
     * Element type of the dz, pl, sc and xz lists. Gson fills it from the id, ttype, tuid and uid
     * keys.
     */
    public static class State {

        @SerializedName("id")
        private int id;
        @SerializedName("ttype")
        private int ttype;
        @SerializedName("tuid")
        private int tuid;
        @SerializedName("uid")
        private String uid;

        /**
         * Two States are equal when their uid strings match, whatever their id, ttype and tuid. As
         * a result List.contains, indexOf and remove on the four lists find an entry by uid alone.
         * The receiver's uid must be non-null, since it is dereferenced directly.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            State state = (State) o;

            return uid.equals(state.uid);

        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTtype() {
            return ttype;
        }

        public void setTtype(int ttype) {
            this.ttype = ttype;
        }

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public int getPlNum() {
        // Both branches of the ternary give the size of pl, which is 0 when pl is null because
        // getPl supplies an empty list. The result overwrites plNum, so a value from setPlNum
        // lasts only until the next call. For example, setPlNum(9) with 3 entries in pl, followed
        // by getPlNum(), returns 3 and leaves plNum at 3.
        int size = getPl().size() == 0 ? 0 : getPl().size();
        plNum = size;
        return plNum;
    }

    public void setPlNum(int plNum) {
        this.plNum = plNum;
    }

    /**
     * dzStatus, scStatus and plStatus are separate from isLove and isSc, and nothing in this class
     * keeps these flags in step with them or with the lists.
     */
    public boolean isDzStatus() {
        return dzStatus;
    }

    public void setDzStatus(boolean dzStatus) {
        this.dzStatus = dzStatus;
    }

    public boolean isScStatus() {
        return scStatus;
    }

    public void setScStatus(boolean scStatus) {
        this.scStatus = scStatus;
    }

    public boolean isPlStatus() {
        return plStatus;
    }

    public void setPlStatus(boolean plStatus) {
        this.plStatus = plStatus;
    }
}
