package com.talbelix.music.utils;

/**
 * Checks of phone numbers.
 */
public class PhoneFormatCheckUtils {

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // matches needs the whole text to fit, so spaces or a country prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isNumeric(String text) {
        // Empty text is not numeric.
        return text != null && text.matches("\\d+");
    }
}
