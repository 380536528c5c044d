package com.ralrovel.netcapture;

public class Constant {
    public static String SAVE_PATH = "";

    /**
     * Count limit applied to saved capture records.
     */
    public static final int SAVE_RECORD_LENGTH = 50;

    public static final String LOG_TAG = "HTTP_CAPTURE_LOG";

    public static final String FILE_NAME = "HttpCapture.txt";
}
