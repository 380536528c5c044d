package com.talbelix.music.data.bean;

/**
 * A row of the bottom menu: its type (1 delete, 2 report) and its text.
 */
public class MenuItem {
    /**
     * Both fields are set once in the constructor and never change.
     */
    private int type;
    private String name;

    public MenuItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
