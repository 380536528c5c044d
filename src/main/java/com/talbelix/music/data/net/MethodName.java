/*
 * String constants naming server methods, kept in one place so every call site uses the same
 * spelling. The values are sent exactly as written, so editing one changes which server method is
 * called.
 */
package com.talbelix.music.data.net;

/**
 * Description：接口方法名.
 */
public class MethodName {

    public static final String LOGIN = "applogin";

    /**
     * Only some constants carry a description; the ones without one must be read from where they
     * are used.
     */
    public static final String SEND_CODE = "appphone";

    public static final String TUIJIANMV = "Allapptj41";

    public static final String TUIJIAN_LIST = "Apptjapp";

    public static final String BANNER = "Bbannerbybid";

    public static final String ALBUM_LIST = "Allapptj21";

    public static final String ALBUM_DETADIL2 = "Xianshi1";

    public static final String SINGER_TYPE = "allfenlei";

    /**
     * 歌星资料.
     */
    public static final String ARTIST_INFO = "Ctyinyuerenbuuid";

    /**
     * 企业艺人资料.
     */
    public static final String COMPANY_ARTIST_INFO = "Ctyqybyuid";

    /**
     * 是否充值年费.
     */
    public static final String IS_CHONG_ZHI_NIANFEI = "Dvipbyuid";

    /**
     * 签到.
     */
    public static final String QIANDAO = "addqiandao";

    /**
     * 获取签到信息.
     */
    public static final String GET_QIANDAO_INFO = "myqiandao";


    public static final String BU_QIANDAO = "addqiandao1";
}
