/*
 * Holds a weather report for a watch face: the time it refers to, split into year through second,
 * a city and a location name, and a list of daily Data entries. The list starts empty, so a report
 * can be built by adding entries after construction. Each entry carries current, low and high
 * temperature, humidity, air quality, weather id and name, wind, rain chance, sunrise, sunset and
 * two ultraviolet values.
 */
package com.zaldevel.ble.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘天气
 */
public class WeatherDayBean {


    /**
     * Calendar fields are separate ints with no validation; month is stored as given, so whoever
     * fills it fixes whether it counts from 0 or 1.
     */
    public int year;  //公历年
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public String cityName; // 城市名称
    public String locationName; // 地理位置
    /**
     * Stays non-null unless reassigned; toString calls list.toString() directly, which would throw
     * if it were set to null.
     */
    public List<Data> list = new ArrayList<>();

    @Override
    public String toString() {
        return "WeatherDayBean{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", cityName='" + cityName + '\'' +
                ", locationName='" + locationName + '\'' +
                ", list=" + list.toString() +
                '}';
    }

    /**
     * One entry per item in the report's list; the fields keep their mixed snake_case and
     * capitalised names as they stand.
     */
    public static class Data {
        public int now_temperature;
        public int low_temperature;
        public int high_temperature;
        public int humidity;
        public int aqi;
        public int weather_id;
        public String weather_name;
        public int Wind_speed;
        public int wind_info;
        public int Probability_of_rainfall;
        /**
         * Sunrise and sunset are kept as strings, unlike the numeric fields, so their format is
         * whatever the producer writes.
         */
        public String sun_rise;
        public String sun_set;
        public int ultraviolet_rays;
        public int pm_ultraviolet_rays;

        @Override
        public String toString() {
            return "Data{" +
                    "now_temperature=" + now_temperature +
                    ", low_temperature=" + low_temperature +
                    ", high_temperature=" + high_temperature +
                    ", humidity=" + humidity +
                    ", aqi=" + aqi +
                    ", weather_id=" + weather_id +
                    ", weather_name='" + weather_name + '\'' +
                    ", Wind_speed=" + Wind_speed +
                    ", wind_info=" + wind_info +
                    ", Probability_of_rainfall=" + Probability_of_rainfall +
                    ", sun_rise='" + sun_rise + '\'' +
                    ", sun_set='" + sun_set + '\'' +
                    ", ultraviolet_rays=" + ultraviolet_rays +
                    ", pm_ultraviolet_rays=" + pm_ultraviolet_rays +
                    '}';
        }
    }

}
