/*
 * Holds public fields named after QQ login and profile response keys. It has no behaviour beyond a
 * toString that prints all thirteen of them, the token fields access_token and pay_token included.
 */
package com.talbelix.music.wxapi.login;

public class QQInfo {
    public int ret;//	返回码

    public String pay_token;

    public String pf;

    /**
     * Stored as a String, so any numeric conversion is left to whoever reads it.
     */
    public String expires_in;

    public String openid;

    public String pfkey;

    public String access_token;

    public String msg;//	错误信息

    public String is_yellow_year_vip;//	是否为年费黄钻用户

    public String figureurl_qq_1;//	QQ头像URL

    public String figureurl_qq_2;//	QQ头像URL

    public String nickname;//	昵称

    public String gender;//	性别

    /**
     * Strings are quoted and a null one prints as 'null', for example nickname='null'; ret prints
     * as a bare number, 0 if never set.
     */
    @Override
    public String toString() {
        return "QQInfo{" +
                "ret=" + ret +
                ", pay_token='" + pay_token + '\'' +
                ", pf='" + pf + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", openid='" + openid + '\'' +
                ", pfkey='" + pfkey + '\'' +
                ", access_token='" + access_token + '\'' +
                ", msg='" + msg + '\'' +
                ", is_yellow_year_vip='" + is_yellow_year_vip + '\'' +
                ", figureurl_qq_1='" + figureurl_qq_1 + '\'' +
                ", figureurl_qq_2='" + figureurl_qq_2 + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
