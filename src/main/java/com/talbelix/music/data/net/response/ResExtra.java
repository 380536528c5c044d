package com.talbelix.music.data.net.response;

/**
 * Reply envelope that carries its payload under extra.
 */
public class ResExtra<T> {
    /**
     * The fields are public and have no accessors, so they are read directly.
     */
    public int code;
    public String msg;
    public T extra;
}
