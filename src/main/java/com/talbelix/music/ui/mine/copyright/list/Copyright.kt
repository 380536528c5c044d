package com.talbelix.music.ui.mine.copyright.list

import com.talbelix.music.base.model.YjSong

data class Copyright(
    val id: Int = 0,
    val song: YjSong,
    val time: String = "2022-04-16 11:47:50",
    val status: Int = 0,
    val url1: String = "http://www.gov.cn/zhuanti/2021qglh/2021zfgzbgdzs/img/2021e-book.pdf",
    val url2: String = "http://chyrd.bjchy.gov.cn/ckediter/userfiles/files/ffde9ab6f8704e5ea3f0fa23374917e5.pdf"
)
