/*
 * Pairs a times count with a public list of Gift entries.
 */
package com.talbelix.music.data.bean;

import java.util.List;

public class ChouJiang {

    public int times;
    public List<Gift> gifts;

}
