package com.ralrovel.netcapture;

/**
 * Turns a captured response body into the text that is recorded (e.g. decodes it).
 */
public interface HCNetDataConvert {
    /**
     * The result replaces body in the record; a null result is written as "null".
     */
    String convert(String body);
}
