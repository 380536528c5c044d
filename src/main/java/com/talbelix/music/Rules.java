package com.talbelix.music;

/**
 * @名称: Rules
 * @描述: 规则类
 **/
public class Rules {

    /**
     * 判断密码是否符合规则
     */
    public static boolean isPassword(String pwd) {
        // 6 to 20 characters, only ASCII letters, digits and underscore; a null pwd throws
        // NullPointerException.
        return pwd.matches("^[0-9A-Za-z_]{6,20}$");
    }

}
