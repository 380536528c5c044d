package com.talbelix.music.social.comment.model;

/**
 * The row under a comment that loads more of its replies: its text and the comment id.
 */
public class LoadMoreBean {
    private String text;
    /**
     * Id of the comment whose replies this row loads.
     */
    private String pid;

    public LoadMoreBean(String text, String pid) {
        this.text = text;
        this.pid = pid;
    }

    public String getText() {
        return text;
    }

    public String getPid() {
        return pid;
    }
}
