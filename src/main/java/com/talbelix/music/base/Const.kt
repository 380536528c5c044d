/*
 * Holds app-wide constants plus a few settings backed by SpUtil. themeColor, themeType and the
 * debug-net value cache their stored value in memory after the first read, while pushStatus reads
 * storage on every access and only writes through its field.
 */
package com.talbelix.music.base

import com.talbelix.base.util.SpUtil

object Const {

    @JvmField
    val KEFU_QQ = "123456789"

    const val MAX_CIRCLE_CAMERA_VIDEO = 360

    const val THEME_TYPE_DEFAULT = 0
    const val THEME_TYPE_GRAY = 1
    const val THEME_TYPE_RED = 2

    const val SPLASH_COUNT_SECONDS = 3

    /**
     * Kept only in memory, so it starts as false again in each new process.
     */
    var isSplashed = false

    var themeColor: String? = null
        get() {
            // A null field triggers a reload, so after setting null the next read fetches the
            // default "" instead of returning null.
            if (field == null) {
                field = SpUtil.get("key_theme", "")
            }
            return field
        }
        set(value) {
            field = value

            if (value == null) {
                SpUtil.remove("key_theme")
            } else {
                SpUtil.put("key_theme", value)
            }
        }

    var themeType = -1
        get() {
            // -1 means not loaded yet; setting any negative value clears the key, and the next
            // read reloads THEME_TYPE_DEFAULT, which is 0.
            if (field < 0) {
                field = SpUtil.get("key_black_white", THEME_TYPE_DEFAULT)!!
            }
            return field
        }
        set(value) {
            field = value

            if (value < 0) {
                SpUtil.remove("key_black_white")
            } else {
                SpUtil.put("key_black_white", value)
            }
        }

    // -1需要初始化
    private var debugNet = -1

    fun isDebugNet(): Int {
        // Same sentinel scheme as themeType: below zero means reload from storage, where a missing
        // key gives 0.
        if (debugNet < 0) {
            debugNet = SpUtil.get("isDebugNet", 0)!!
        }
        return debugNet
    }

    fun setDebugNet(value: Int) {
        debugNet = value
        if (value < 0) {
            SpUtil.remove("isDebugNet")
        } else {
            SpUtil.put("isDebugNet", value)
        }
    }

    // 消息推送开关
    var pushStatus = true
        get() = SpUtil.get("push_status", true)!!
        set(value) {
            field = value
            SpUtil.put("push_status", value)
        }

    // 资金服务费率，48%
    const val WITH_DRAW_SERVICE_RATE = 0.48
}
