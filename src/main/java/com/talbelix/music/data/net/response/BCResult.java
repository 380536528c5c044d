/*
 * Holds a parsed server response: an int code, message strings, two payload fields of the caller's
 * type T and several named string fields, all public and set directly by whoever fills the object.
 */
package com.talbelix.music.data.net.response;

public class BCResult<T> {
    public int code;
    public String msg;
    public T date;
    public T data;
    public String yinyueren;
    public String yid;
    public String message;
    public String zid;
    public String mid1;
    public String mid2;
    /**
     * success is kept as text, so callers compare strings rather than test a boolean.
     */
    public String success;
    public String song_id;
    public String vipTime;

    /**
     * The date and data payloads print through their own toString, and null fields print as
     * "null".
     */
    @Override
    public String toString() {
        return "BCResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", date=" + date +
                ", data=" + data +
                ", yinyueren='" + yinyueren + '\'' +
                ", yid='" + yid + '\'' +
                ", message='" + message + '\'' +
                ", zid='" + zid + '\'' +
                ", mid1='" + mid1 + '\'' +
                ", mid2='" + mid2 + '\'' +
                ", success='" + success + '\'' +
                ", song_id='" + song_id + '\'' +
                '}';
    }
}
