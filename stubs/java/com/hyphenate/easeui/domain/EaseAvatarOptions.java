// Stand-in for EaseIMKit's EaseAvatarOptions: avatar shape (1 = round, otherwise square).
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    private int avatarShape;

    public int getAvatarShape() {
        return avatarShape;
    }

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
