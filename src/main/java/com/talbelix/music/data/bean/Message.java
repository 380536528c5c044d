package com.talbelix.music.data.bean;

/**
 * A message of the message list.
 */
public class Message {
    /**
     * Only the id is kept. getMsgList returns a list of these.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
