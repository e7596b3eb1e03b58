package com.garletro.shuiwubang.data.bean;

/**
 * A named cell of the search topic grid.
 */
public class Item {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
