package com.talbelix.music.util;

import java.math.BigDecimal;

/**
 * Old number texts.
 */
public class NumberUtil {

    /**
     * A count as text, from 10000 on in 万 with the given number of decimals: 12345 with 1 is "1.2万".
     */
    public static String getNumber(int number, int scale) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // ROUND_DOWN truncates: 19999 with scale 1 gives "1.9万", not "2.0万".
        return new BigDecimal(number).divide(new BigDecimal(10000), scale, BigDecimal.ROUND_DOWN).toPlainString() + "万";
    }

    /**
     * A phone number with its middle four digits hidden: 13812345678 becomes 138****5678.
     */
    public static String privacyPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // The first three characters are kept, and everything from index 7 on, so a text longer
        // than 11 keeps its extra tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
