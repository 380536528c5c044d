/*
 * Central list of web page and API addresses built from two base URLs, plus a database version and
 * the HTTP status treated as an expired token. The agreement, contact and gas-station addresses
 * are plain val, not const, so they are built when the object loads and reach Java through
 * getters.
 */
package com.talbelix.music.base

object UrlConst {
    const val BASE_URL = "https://site.example/"

    /**
     * Only the contact address is built on this base; 401 in TOKEN_INVALID is the standard HTTP
     * Unauthorized status.
     */
    const val API_BASE_URL = "https://service.site.example/api/"


    // 隐私政策
    const val URL_PRIVACY = "${BASE_URL}share/privaci"

    // 用户协议
    const val URL_USER_AGREEMENT = "${BASE_URL}share/agreement"

    // 免责声明
    const val URL_MIANZE = "${BASE_URL}share/mianzeshengming"

    // 个人上传歌曲权利声明
    const val URL_PERSONAL_UPLOAD_SONG_PRIVACY = "${BASE_URL}share/copyright"

    // 企业上传歌曲权利声明
    const val URL_BUSINESS_UPLOAD_SONG_PRIVACY = "${BASE_URL}share/enterprise"

    // 个人歌手注册隐私权限说明
    const val URL_PERSON_MUSICIAN_REGISTER_PRIVACY = "${BASE_URL}share/personageSinger"

    // 企业歌手注册隐私权限说明
    const val URL_BUSINESS_MUSICIAN_REGISTER_PRIVACY = "${BASE_URL}share/users"

    // 数据库版本
    const val DB_VERSION = 9

    // 资金服务费说明
    val URL_WITH_DRAW_AGREEMENT = "${BASE_URL}share/currency"

    // 联系我们
    val URL_CONTACT_US = "${API_BASE_URL}policy/getUrl?tkey=contact"

    // 加油站介绍
    val URL_GAS_STATION = "${BASE_URL}share/gasStation"

    // 收益支出明细
    const val INCOME_EXPENSE_URL = "${BASE_URL}mobileRevenueAndExpenditure"

    // 我的作品统计数据
    const val MY_WORK_DATA_URL = "${BASE_URL}musicianCreationCenter/workData/mobileWorks"

    // token失效http状态码
    const val TOKEN_INVALID = 401
}
