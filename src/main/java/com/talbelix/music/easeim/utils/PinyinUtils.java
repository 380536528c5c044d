package com.talbelix.music.easeim.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Initials of names for the contact list.
 */
public class PinyinUtils {

    /**
     * The first letter of the pinyin of the text, upper case: "张" gives "Z", "a" gives "A".
     */
    public static String getFirstSpell(String text) {
        // Null or empty text falls under "#", the last entry of SideBar.
        if (text == null || text.isEmpty()) {
            return "#";
        }
        return Pinyin.toPinyin(text.charAt(0)).substring(0, 1).toUpperCase();
    }
}
