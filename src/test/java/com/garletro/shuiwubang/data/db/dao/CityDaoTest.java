package com.garletro.shuiwubang.data.db.dao;

import com.garletro.shuiwubang.data.db.entities.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * CityDao reads the cities of the same bundled list the city picker shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CityDaoTest {

    @Test
    public void findsACityOfTheBundledListByName() throws Exception {
        CityDao dao = new CityDao(RuntimeEnvironment.getApplication());
        City city = dao.queryCityByName("西安市");
        assertEquals("610100", city.getId());
        assertEquals("西安市", city.getName());
        // Provinces and districts are not cities, and unknown names are not found.
        assertNull(dao.queryCityByName("陕西省"));
        assertNull(dao.queryCityByName("雁塔区"));
        assertNull(dao.queryCityByName("东京"));
    }
}
