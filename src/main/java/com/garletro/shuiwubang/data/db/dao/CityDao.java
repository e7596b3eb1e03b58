package com.garletro.shuiwubang.data.db.dao;

import android.content.Context;

import com.garletro.shuiwubang.activity.home.selectcity.RequestCityListTask;
import com.garletro.shuiwubang.data.db.entities.City;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The cities (second level) of the bundled city list that the city picker also shows. The list is
 * read from the app's own file; no database is used.
 */
public class CityDao {
    private final Context context;

    public CityDao(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Every city of every province, in the order of the list.
     */
    public ArrayList<City> queryCityList() {
        ArrayList<City> cities = new ArrayList<>();
        for (com.garletro.shuiwubang.activity.home.selectcity.City province : RequestCityListTask.readCities(context)) {
            List<com.garletro.shuiwubang.activity.home.selectcity.City> children = province.getChildren();
            if (children == null) {
                continue;
            }
            for (com.garletro.shuiwubang.activity.home.selectcity.City city : children) {
                cities.add(new City(city.getCode(), city.getName()));
            }
        }
        return cities;
    }

    /**
     * The city with exactly this name, or null. SQLException is part of the DAO's contract (its
     * callers catch it); reading the bundled list never throws it.
     */
    public City queryCityByName(String name) throws SQLException {
        for (City city : queryCityList()) {
            if (city.getName().equals(name)) {
                return city;
            }
        }
        return null;
    }
}
