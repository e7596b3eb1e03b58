package com.garletro.shuiwubang.data.common;

import com.garletro.shuiwubang.data.bean.EnvironmentCloudCityAirLive;
import com.garletro.shuiwubang.data.bean.EnvironmentCloudForecast;
import com.garletro.shuiwubang.data.bean.EnvironmentCloudWeatherLive;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Weather lookups by city id, relative to the weather service's base URL. Nothing in the app
 * calls them yet.
 */
public interface EnvironmentCloudWeatherService {
    @GET("weather/live")
    Observable<EnvironmentCloudWeatherLive> getWeatherLive(@Query("cityId") String cityId);

    @GET("weather/forecast")
    Observable<EnvironmentCloudForecast> getWeatherForecast(@Query("cityId") String cityId);

    @GET("air/live")
    Observable<EnvironmentCloudCityAirLive> getAirLive(@Query("cityId") String cityId);
}
