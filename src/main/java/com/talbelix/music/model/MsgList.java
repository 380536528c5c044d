/*
 * Holds one public list of Msg objects and nothing else.
 */
package com.talbelix.music.model;

import com.talbelix.music.data.bean.Msg;

import java.util.List;

public class MsgList {
    public List<Msg> msgList;
}
