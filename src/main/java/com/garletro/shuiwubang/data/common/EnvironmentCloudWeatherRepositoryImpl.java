/*
 * Forwards each weather and air query to the injected EnvironmentCloudWeatherService with the city
 * id unchanged. It adds no caching or error handling, so callers get the service's Observable
 * directly.
 */
package com.garletro.shuiwubang.data.common;

import com.garletro.shuiwubang.data.bean.EnvironmentCloudCityAirLive;
import com.garletro.shuiwubang.data.bean.EnvironmentCloudForecast;
import com.garletro.shuiwubang.data.bean.EnvironmentCloudWeatherLive;

import rx.Observable;

public class EnvironmentCloudWeatherRepositoryImpl implements EnvironmentCloudWeatherRepository{
    EnvironmentCloudWeatherService service;

    /**
     * Stored as given; a null service fails only at the first query.
     */
    public EnvironmentCloudWeatherRepositoryImpl(EnvironmentCloudWeatherService environmentCloudWeatherService) {
        this.service = environmentCloudWeatherService;
    }

    @Override
    public Observable<EnvironmentCloudWeatherLive> getWeatherLive(String cityId) {
        return service.getWeatherLive(cityId);
    }

    @Override
    public Observable<EnvironmentCloudForecast> getWeatherForecast(String cityId) {
        return service.getWeatherForecast(cityId);
    }

    @Override
    public Observable<EnvironmentCloudCityAirLive> getAirLive(String cityId) {
        return service.getAirLive(cityId);
    }
}
