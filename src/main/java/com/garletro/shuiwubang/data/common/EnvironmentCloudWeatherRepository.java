/*
 * Repository contract for live weather, forecast and live air-quality data, each looked up by the
 * same city id string and delivered as an Rx Observable.
 */
package com.garletro.shuiwubang.data.common;

import com.garletro.shuiwubang.data.bean.EnvironmentCloudCityAirLive;
import com.garletro.shuiwubang.data.bean.EnvironmentCloudForecast;
import com.garletro.shuiwubang.data.bean.EnvironmentCloudWeatherLive;

import rx.Observable;

public interface EnvironmentCloudWeatherRepository {
    Observable<EnvironmentCloudWeatherLive> getWeatherLive(String environmentCloudCityId);
    Observable<EnvironmentCloudForecast> getWeatherForecast(String environmentCloudCityId);
    Observable<EnvironmentCloudCityAirLive> getAirLive(String environmentCloudCityId);
}
