package com.garletro.shuiwubang.data.db.entities;

/**
 * A city of the bundled city list: its administrative code (the city id) and its name.
 */
public class City {
    private final String id;
    private final String name;

    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
