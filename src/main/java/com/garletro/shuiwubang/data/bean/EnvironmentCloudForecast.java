package com.garletro.shuiwubang.data.bean;

/**
 * Payload of EnvironmentCloudWeatherService. Nothing in the app reads it, so it has no fields.
 */
public class EnvironmentCloudForecast {
}
