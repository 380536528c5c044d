package com.talbelix.music.utils;

/**
 * Check of an 18-digit resident identity card number.
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for 17 digits and the check character that they give.
     */
    public static boolean isIDCard(String id) {
        // A lower-case x is accepted as the check character and compared upper-cased.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, modulo 11, picks the expected check character.
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }
}
