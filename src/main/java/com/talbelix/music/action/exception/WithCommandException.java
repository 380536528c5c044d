/*
 * Checked exception pairing an int code with a user-facing text, whose message is built once as
 * "code:text", with constants naming codes and texts for cases that need network, login, a
 * password or a new login.
 */
package com.talbelix.music.action.exception;

public class WithCommandException extends Exception{

    public static final int NEED_NETWORK = 10000_0001;
    public static final String NEED_NETWORK_TEXT ="您需要打开手机网络";

    public static final int NEED_LOGIN = 10000_0002;
    public static final String NEED_LOGIN_TEXT ="您需要先登录";

    public static final int NEED_SET_PASSWORD = 404;
    public static final String NEED_SET_PASSWORD_TEXT ="";

    public static final int NEED_RESET_LOGIN = 421; //重新登陆
    public static final int BITMAP_NULL_EXCEPTION = 20000_0080; //bitmap空


    private int code;
    private String errorText;

    public String getErrorText() {
        return errorText;
    }

    public WithCommandException(int code, String errorText) {
        super(code+":"+errorText);
        this.code = code;
        this.errorText = errorText;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changes only the code field; getMessage still shows the code given to the constructor.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
