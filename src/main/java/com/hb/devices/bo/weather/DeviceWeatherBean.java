/*
 * Groups hourly, multi-day and current weather with a place name and a temperature unit, and lets
 * callers pick the name to show and check whether enough data exists.
 */
package com.hb.devices.bo.weather;

import android.text.TextUtils;

import app.device6.StringUtils;

import java.util.List;

public class DeviceWeatherBean {
    public List<DeviceWeatherItemBean> hourlyList;
    //七天===========
    public List<DeviceWeatherItemBean> weatherList;
    //最新的一天的天气数据
    public DeviceWeatherItemBean todayWeather;

    /**
     * Starts as TempType.NULL, which the item getters treat like Celsius because only FAHRENHEIT
     * is tested.
     */
    public int tempType = TempType.NULL;

    public String addressName = "";

    //定位到的区名
    public String areaName = "";

    public String getShowName() {
        if (!TextUtils.isEmpty(areaName)) {
            return areaName;
        }
        return addressName;
    }

    public boolean isOpen;

    /**
     * True when StringUtils.isBlank reports addressName blank or todayWeather is null, whatever
     * the lists hold.
     */
    public boolean isEmpty() {
        if (StringUtils.isBlank(addressName) || todayWeather == null) {
            return true;
        }
        return false;
    }
}
