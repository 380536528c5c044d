/*
 * Groups one User with a list of Dynamic posts stored under the field rabbit; both stay null until
 * set.
 */
package com.talbelix.music.data.bean;

import java.util.List;

public class FriendInfo {
    private List<Dynamic> rabbit;
    private User user;

    public List<Dynamic> getRabbit() {
        return rabbit;
    }

    public void setRabbit(List<Dynamic> rabbit) {
        this.rabbit = rabbit;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
