/*
 * Checked exception that carries an integer code and a message text, builds its superclass message
 * once as "code:message", and keeps the cause both as the standard cause and in its own field,
 * with constants naming codes for connection, timeout, HTTP, parsing and empty-result failures.
 */
package com.talbelix.music.action.exception;

public class ErrorHintException extends Exception{

    private int mCode;
    private String mErrorText;

    //connect
    public static final int UNKNOW_EXCEPTION  = 20000_0010; //未知错误
    public static final int CONNECT_EXCEPTION  = 20000_0001; //连接异常
    public static final int SOCKET_TIME_OUT_EXCEPTION  = 20000_0002; //连接超时异常
    public static final int HTTP_EXCEPTION  = 20000_0003; //http异常
    public static final int DATA_PARSE_EXCEPTION  = 20000_0004; //json解析异常
    public static final int RESULT_NULL_EXCEPTION  = 20000_0005; //Result为空
    public static final int RESULT_DATA_NULL_EXCEPTION  = 20000_0006; //Result里HasData方法结果false
    public static final int RESULT_DATA_FIELD_NULL_EXCEPTION  = 20000_0007; //Result的data为空

    /**
     * Set from the constructor's throwable; setException replaces only this field, so getException
     * and getCause can differ after it is called.
     */
    private Throwable exception;

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public ErrorHintException(int code,String message,Throwable throwable) {
        super(code+":"+message,throwable);
        this.mCode = code;
        this.mErrorText = message;
        this.exception = throwable;
    }

    public int getCode() {
        return mCode;
    }

    public String getErrorText() {
        return mErrorText;
    }

    /**
     * Changes only what getErrorText returns; getMessage keeps the text built in the constructor.
     */
    public void setErrorText(String errorText) {
        mErrorText = errorText;
    }
}
