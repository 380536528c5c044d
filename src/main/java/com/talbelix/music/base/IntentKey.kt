/*
 * Collects the string keys that screens and stored caches share, together with integer event
 * codes. Being const, every value is inlined into callers at compile time. Two values break the
 * key_ naming pattern: KEY_RANK holds key_rank_id, and EXTRA_CONVERSATION_ID holds conversationId
 * with no prefix.
 */
package com.talbelix.music.base

object IntentKey {
    /**
     * A key only works if sender and receiver use the same constant, and two values put under one
     * text in a single bundle leave only the last. KEY_THEME and KEY_BLACK_WHITE hold the same
     * text as the SpUtil keys that Const uses for the theme settings.
     */
    const val KEY_CALL = "key_call"
    const val KEY_SEARCH = "key_search"
    const val KEY_URL = "key_url"
    const val KEY_SONG = "key_song"
    const val KEY_SONGS = "key_songs"
    const val KEY_SINGER = "key_singer"
    const val KEY_SINGERS = "key_singers"
    const val KEY_SONG_SINGER = "key_song_singer"
    const val KEY_SONG_ALBUM = "key_song_album"
    const val KEY_SONG_TITLE = "key_song_title"
    const val KEY_SONG_COVER = "key_song_cover"
    const val KEY_ALBUM = "key_album"
    const val KEY_ALBUMS = "key_albums"
    const val KEY_CIRCLES = "key_circles"
    const val KEY_MVS = "key_mvs"
    const val KEY_NAME = "key_name"

    // 具体数字类型
    const val KEY_NUM = "key_num"
    const val KEY_STATE = "key_state"
    const val KEY_TYPE = "key_type"
    /**
     * Differs from KEY_SONG_IDS only by the trailing s, so picking the wrong one reads a different
     * extra.
     */
    const val KEY_SONG_ID = "key_song_id"

    // 资源ID,比如分享出去的MV、专辑、圈子等，跳转进来的比较通用的ID
    const val KEY_RESOURCE_ID = "key_resource_id"

    // 歌手类型：去认领用，取值EnumSingerType
    const val KEY_MUSICIAN_TYPE = "key_musician_type"
    const val KEY_SONG_IDS = "key_song_ids"
    const val KEY_STEP = "key_step"
    const val KEY_MESSAGE = "key_message"
    const val KEY_CHECKED_SONG_IDS = "key_checked_song_ids" // 去编辑专辑页面传选中的歌曲id
    const val KEY_WX_OPEN_ID = "key_wx_open_id"
    const val KEY_WX_NICK_NAME = "key_wx_nick_name"
    const val KEY_MV = "key_mv"
    const val KEY_MV_ID = "key_mv_id"
    const val KEY_ALBUM_ID = "key_album_id"
    /**
     * The name starts with a lowercase k and must be referenced exactly as spelled.
     */
    const val kEY_PHONE = "key_phone"
    const val KEY_EMAIL = "key_email"

    const val KEY_TOKEN = "key_token"
    const val KEY_USER_DETAIL = "key_user_detail"
    const val KEY_USER = "key_user"
    const val KEY_USER_ID = "key_user_id"

    // 第一次登录需要把 openId 和 unionId带过去
    const val KEY_OPEN_ID = "key_open_id"
    const val KEY_UNION_ID = "key_union_id"

    // 圈子ID
    const val KEY_CIRCLE_ID = "key_circle_id"

    // 圈子
    const val KEY_CIRCLE = "key_circle"
    // 是否是认证歌手
    const val KEY_IS_APPLY_MUSICIAN = "key_is_apply_musician"

    // 图片:传多张图片
    const val KEY_IMAGES = "key_images"
    // 皮肤
    const val KEY_THEME = "key_theme"

    const val KEY_SONG_LIST_ID = "key_song_list_id"
    const val KEY_INDEX = "key_index"
    const val KEY_IS_RISE = "key_is_rise"

    // 评论
    const val KEY_SHOW_COMMENT = "key_show_comment"
    /**
     * Event codes share one integer space: EVENT_UPDATE_USER through EVENT_SHOW_COMMENT take 0 to
     * 4, so a new event needs a value outside that set.
     */
    const val EVENT_SHOW_COMMENT = 4

    // 歌手ID
    const val KEY_SINGER_ID = "key_singer_id"

    // 主题类型
    const val KEY_BLACK_WHITE = "key_black_white"

    const val KEY_USER_TYPE = "key_user_type" // 认领业务中用户类型：个人、企业
    const val KEY_PAY_AMOUNT = "key_pay_amount" // 支付金额

    // 充值
    const val KEY_QUICK_CHARGE_ID = "key_quick_charge_id"

    // 购买
    const val KEY_BUY_INFO = "key_buy_info"

    // 购买类型：参考模型 OrderCreateRequest 的 orderType 字段
    const val KEY_ORDER_TYPE = "key_order_type"

    // 选中的歌曲
    const val KEY_SELECT_SONGS = "key_select_songs"

    // 本地音乐
    const val KEY_LOCAL_MEDIA = "key_local_media"
    const val KEY_LOCAL_MEDIAS = "key_local_medias"

    // 歌单
    const val KEY_SONGLIST = "key_songlist"

    // 歌手认领
    const val KEY_SINGER_CLAIM = "key_singer_claim"

    // 排行榜
    const val KEY_RANK = "key_rank_id"

    // 推送更新用户信息
    const val EVENT_UPDATE_USER = 0

    // 播放列表刷新
    const val EVENT_REFRESH_SONG_LIST = 1

    // 从歌单中删除歌曲
    const val EVENT_DELETE_SONG_LIST = 2

    // 音乐人身份项目币有变化
    const val EVENT_MUSICIAN_COIN_CHANGED = 3

    // 消息会话id
    const val EXTRA_CONVERSATION_ID = "conversationId"

    /**
     * Where these texts key stored data, changing one leaves anything saved under the old text
     * unread.
     */
    const val CACHE_HOME_RECOMMEND = "cache_home_recommend"
    const val CACHE_HOME_MUSICIAN = "cache_home_musician"
    const val KEY_IDS = "key_ids"

    const val SP_SPLASH_BANNER_CACHE = "sp_splash_banner_cache"

    const val SP_SEARCH_HISTORY = "sp_search_history"
    const val SP_USER_DETAIL = "sp_user_detail"
}
