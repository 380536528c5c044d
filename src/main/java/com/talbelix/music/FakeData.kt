package com.talbelix.music

import com.talbelix.music.base.model.User
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.ui.mine.copyright.list.Copyright
import kotlin.random.Random

/**
 * Shared by fakeUsers, which picks an avatar from it at random, and by getSongs, which uses
 * indices 0 to 2 as covers for the last three songs.
 */
val imageUrls = listOf(
    "https://t7.baidu.com/it/u=1956604245,3662848045&fm=193&f=GIF",
    "https://t7.baidu.com/it/u=2529476510,3041785782&fm=193&f=GIF",
    "https://t7.baidu.com/it/u=727460147,2222092211&fm=193&f=GIF",
    "https://t7.baidu.com/it/u=2511982910,2454873241&fm=193&f=GIF",
    "https://t7.baidu.com/it/u=825057118,3516313570&fm=193&f=GIF",
    "https://t7.baidu.com/it/u=3435942975,1552946865&fm=193&f=GIF"
)

/**
 * Indexed 0 to 12 by getSongs; a song added past index 12 needs a new entry here, or the lookup
 * throws IndexOutOfBoundsException.
 */
private val musicLinks = listOf(
    "https://www.ytmp3.cn/down/76699.mp3",
    "https://www.ytmp3.cn/down/76687.mp3",
    "https://www.ytmp3.cn/down/76631.mp3",
    "https://www.ytmp3.cn/down/76621.mp3",
    "https://www.ytmp3.cn/down/75330.mp3",
    "https://www.ytmp3.cn/down/65306.mp3",
    "https://www.ytmp3.cn/down/60673.mp3",
    "https://www.ytmp3.cn/down/59942.mp3",
    "https://www.ytmp3.cn/down/76099.mp3",
    "https://www.ytmp3.cn/down/76662.mp3",
    "https://www.ytmp3.cn/down/76663.mp3",
    "https://www.ytmp3.cn/down/76503.mp3",
    "https://www.ytmp3.cn/down/76413.mp3",
)

/**
 * Each song's first argument equals the musicLinks index it uses, so ids run 0 to 12 with no gaps.
 */
fun getSongs(): List<YjSong> {
    // The two random fields are drawn afresh on every call. Random.nextInt(1000000) gives 0 to
    // 999999, and Random.nextInt(10, 60) gives 10 to 59, so the duration text always has two-digit
    // seconds, from "03:10" to "03:59".
    return listOf(
        YjSong(
            0,
            "我爱你中国",
            "汪峰",
            Random.nextInt(1000000),
            "https://p1.music.126.net/5f_tP7x34ECja_WRFf-rTg==/109951166622925910.jpg",
            musicLinks[0],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            1,
            "卡农",
            "帕赫贝尔",
            Random.nextInt(1000000),
            "https://p1.music.126.net/WVD-BdxxCyqPEvi_LChCRw==/109951166923395038.jpg",
            musicLinks[1],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),

        YjSong(
            2,
            "雅俗共赏",
            "许嵩",
            Random.nextInt(1000000),
            "https://p1.music.126.net/tbR3FNCOIpqtwC_M4NNwnQ==/109951166578963138.jpg",
            musicLinks[2],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            3,
            "后来",
            "刘若英",
            Random.nextInt(1000000),
            "https://p1.music.126.net/UFKVcijqeMSJiYsABHz20g==/109951167166189858.jpg",
            musicLinks[3],
            3, 0, "03:${Random.nextInt(10, 60)}", null,

            "十一月的肖邦",
            ""
        ),
        YjSong(
            4,
            "夜空中最亮的星",
            "逃跑计划",
            Random.nextInt(1000000),
            "https://p1.music.126.net/jI8lCbxcGNZgsGg0t0WPgA==/109951166111133935.jpg",
            musicLinks[4],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            5,
            "好久不见",
            "陈奕迅",
            Random.nextInt(1000000),
            "https://p1.music.126.net/QrEPgK9SP7NUrW7M-n-IQw==/109951167108656665.jpg",
            musicLinks[5],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            6,
            "梦中的婚礼",
            "理查德·克莱德曼",
            Random.nextInt(1000000),
            "http://p1.music.126.net/OCHT4RiFPelfIVZVQEjCkg==/109951167218158203.jpg",
            musicLinks[6],
            3, 0, "03:${Random.nextInt(10, 60)}", null,

            "十一月的肖邦",
            ""
        ),
        YjSong(
            7,
            "我的梦",
            "张靓颖",
            Random.nextInt(1000000),
            "http://p1.music.126.net/au4EHWsI1tj0Y3rKF-Jvbw==/109951167217526059.jpg",
            musicLinks[7],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            8,
            "起风了",
            "买辣椒也用券",
            Random.nextInt(1000000),
            "http://p1.music.126.net/GKv00avevEZ4hk8VM4_TRQ==/109951167217510187.jpg",
            musicLinks[8],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            9,
            "愿世界对你温柔相待",
            "徐梦圆",
            Random.nextInt(1000000),
            "http://p1.music.126.net/K1bilZRKiLpxDdgOA3w5Xg==/109951167221001109.jpg",
            musicLinks[9],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            10,
            "这世界那么多人",
            "莫文蔚",
            Random.nextInt(1000000),
            imageUrls[0],
            musicLinks[10],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            11,
            "狂父（游戏音乐 古い人形）",
            "V.A.",
            Random.nextInt(1000000),
            imageUrls[1],
            musicLinks[11],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
        YjSong(
            12,
            "故乡",
            "许巍",
            Random.nextInt(1000000),
            imageUrls[2],
            musicLinks[12],
            3, 0, "03:${Random.nextInt(10, 60)}", null,
            "十一月的肖邦",
            ""
        ),
    )
}

/**
 * A getter rather than a stored list, so each read builds a new list and may hold different songs.
 */
val copyrightList: List<Copyright> get() {
    val list = mutableListOf<Copyright>()
    // Always yields exactly ten entries.
    repeat(10) {
        // Each pick calls getSongs again and chooses independently, so the same song can appear
        // more than once and its random fields differ between entries.
        list.add(Copyright(song = getSongs().random()))
    }
    return list
}

/**
 * Produces one user per three-character chunk of getNames.
 */
fun fakeUsers(): List<User> {
    val list = mutableListOf<User>()
    // Steps through start offsets 0, 3, 6 and so on up to the last index. The string length must
    // be a multiple of three, or the final substring runs past the end and throws
    // StringIndexOutOfBoundsException.
    for (i in 0..getNames().length - 1 step 3) {
        // The id is the chunk's start offset, not a running count. For example, i = 6 gives id 6
        // and the characters at 6 to 8. The avatar is chosen at random, so two users can share
        // one.
        list.add(User(i, getNames().substring(i, i + 3), imageUrls.random()))
    }
    return list
}

/**
 * Holds fixed three-character entries read back to back by fakeUsers, with no separators between
 * them.
 */
fun getNames(): String {
    return "ANE，。。戴锦文郑雯华漕悦宜常笑南史松雪刘熙熙夏从南郝芮婷戴花泽刘欣美郑雄英金如风秦红豆钱惠美秦郑哲陈夏波何新苗杨舒兰侯春英范梓柔彭菊霞孟佳妍孔燕肖胡欣玉袁和璧毛汉玲曾善玲许润洁白含娇乔雅安邵英媛周悦宜阎子童陆乐荷邓安然冯孟乐史清婉任凝心陆尔珍魏琇芳秦苒苒侯冰莹侯馨香袁安然周雅山彭晓莉尹瑞灵范忆秋冯思雁张恬欣魏婉婷罗笑妍彭燕桦张承文傅丹琴邵娅彤邓灵雁常清润李丹红李蓉蓉叶箫笛郑慕蕊侯静曼白永茹夏晨星邵美如曾兰娟郑晓霜夏山柏沈芷琪贾湘云崔盼柳潘芳洲薛思嘉顾尹夏谢璟雯史勤琼郑冬灵林妍丽段婷丽贾思娜戴白亦郝夜午杨童童刘丹丹崔兰梦冯石瑶秦嘉懿许琳竣姜言心白慧颖易俏美范书蕾于炎琳廖代玉杨冰双魏妍玲邱海桃邱从筠许宛凝"
}
