package com.garletro.shuiwubang.activity.home.selectcity;

import java.util.List;

/**
 * One place of the bundled city list (res/raw/cities.json): a province, a city or a district,
 * with its administrative code and the places below it (none for a district).
 */
public class City {
    private String name;
    private String code;
    private List<City> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<City> getChildren() {
        return children;
    }
}
