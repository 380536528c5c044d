/*
 * Request payload that is both serialized by Gson, using the SerializedName keys, and Parcelable
 * so it can be passed between Android components. The nested Extras holds further counts and IDs
 * and is parcelled as a child object. In both classes the constructor that reads a Parcel must
 * read the fields in exactly the order writeToParcel writes them, or values land in the wrong
 * fields.
 */
package com.talbelix.music.data.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestBean implements Parcelable {

    /**
     * The SerializedName keys equal the field names, so renaming a field in Java leaves the JSON
     * key unchanged.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("userId")
    private String userId;

    /**
     * Boxed Double, so it can be null and Gson can leave it out; but writeToParcel unboxes it, so
     * it must be set before parcelling.
     */
    @SerializedName("totalAmount")
    private Double totalAmount;

    @SerializedName("subject")
    private String subject;

    @SerializedName("body")
    private String body;

    /**
     * Primitive int: an unset value is 0, which Gson still sends as 0.
     */
    @SerializedName("orderType")
    private int orderType;

    @SerializedName("extras")
    private Extras extras;

    public RequestBean() {
    }

    /**
     * Read order type, userId, totalAmount, subject, body, orderType, extras mirrors
     * writeToParcel; any field added must be added at the same position in both.
     */
    protected RequestBean(Parcel in) {
        type = in.readString();
        userId = in.readString();
        totalAmount = in.readDouble();
        subject = in.readString();
        body = in.readString();
        orderType = in.readInt();
        // Extras' own class loader lets the Parcel find the nested CREATOR; a null written by
        // writeParcelable is read back as null.
        extras = in.readParcelable(Extras.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(userId);
        // Unboxing here throws NullPointerException if totalAmount was never set.
        dest.writeDouble(totalAmount);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeInt(orderType);
        dest.writeParcelable(extras, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR field to rebuild RequestBean instances and arrays from
     * a Parcel.
     */
    public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>() {
        @Override
        public RequestBean createFromParcel(Parcel in) {
            return new RequestBean(in);
        }

        @Override
        public RequestBean[] newArray(int size) {
            return new RequestBean[size];
        }
    };

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * These fields have no SerializedName, so Gson uses the Java field names as the JSON keys
     * inside extras.
     */
    public static class Extras implements Parcelable {

        private int yecount;

        private int choujiangquanCount;

        private int vipType;

        private String musicID;

        private String bangIDs;

        public int getYecount() {
            return yecount;
        }

        public void setYecount(int yecount) {
            this.yecount = yecount;
        }

        public int getChoujiangquanCount() {
            return choujiangquanCount;
        }

        public void setChoujiangquanCount(int choujiangquanCount) {
            this.choujiangquanCount = choujiangquanCount;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getMusicID() {
            return musicID;
        }

        public void setMusicID(String musicID) {
            this.musicID = musicID;
        }

        public String getBangIDs() {
            return bangIDs;
        }

        public void setBangIDs(String bangIDs) {
            this.bangIDs = bangIDs;
        }

        /**
         * Reads yecount, choujiangquanCount, vipType, musicID and bangIDs in the same order that
         * writeToParcel below writes them.
         */
        public Extras(Parcel in) {
            yecount = in.readInt();
            choujiangquanCount = in.readInt();
            vipType = in.readInt();
            musicID = in.readString();
            bangIDs = in.readString();

        }

        public static final Creator<Extras> CREATOR = new Creator<Extras>() {
            @Override
            public Extras createFromParcel(Parcel in) {
                return new Extras(in);
            }

            @Override
            public Extras[] newArray(int size) {
                return new Extras[size];
            }
        };

        /**
         * The no-argument constructor lets code build an empty Extras and fill it with setters;
         * its ints start at 0 and its strings at null.
         */
        public Extras() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Strings may be null here; writeString records the null and readString returns it as
            // null.
            parcel.writeInt(yecount);
            parcel.writeInt(choujiangquanCount);
            parcel.writeInt(vipType);
            parcel.writeString(musicID);
            parcel.writeString(bangIDs);

        }
    }

}
