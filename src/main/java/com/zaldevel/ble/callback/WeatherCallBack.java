/*
 * Listener with no arguments, called when the device requests weather.
 */
package com.zaldevel.ble.callback;

/**
 * 设备请求天气
 */
public interface WeatherCallBack {

    void onRequestWeather();
}
