package com.talbelix.music.base.model

/**
 * 动态类型
 *
 */
enum class CircleListType(val value: Int) {
    /**
     * The value is the number exchanged for each type. The enum name is not what gets exchanged.
     */
    SQUARE(1),//广场的动态
    FOLLOW(2),//我关注的人的动态
    MINE(3)//自己和朋友的动态
}
