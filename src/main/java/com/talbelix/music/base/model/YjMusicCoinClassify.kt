package com.talbelix.music.base.model

/**
 * des: 音乐币分类
 */
data class YjMusicCoinClassify(

        val id: String,//分类id
        val name: String?//分类名

)
