/*
 * Carries a single public video URL string and has no behaviour of its own.
 */
package com.talbelix.music.social;

public class Video {

    public String videoUrl;

}
