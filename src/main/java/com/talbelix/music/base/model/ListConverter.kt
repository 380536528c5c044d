package com.talbelix.music.base.model

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray

/**
 * Room的转换器，从String转成List，从List转成String
 */
class ListConverter {
    /**
     * A null list is stored as an empty string, so the column always gets a value.
     */
    @TypeConverter
    fun listToString(list: List<YjMv.YjMvSingerInfo>?): String {
        if (list == null) {
            return ""
        }
        return JSON.toJSONString(list)
    }

    /**
     * Reads the JSON array that listToString writes back into singer info objects; the empty
     * string of a null list reads back as an empty list.
     */
    @TypeConverter
    fun stringToList(string: String): List<YjMv.YjMvSingerInfo> {
        return JSONArray.parseArray(string, YjMv.YjMvSingerInfo::class.java) ?: emptyList()
    }
}
