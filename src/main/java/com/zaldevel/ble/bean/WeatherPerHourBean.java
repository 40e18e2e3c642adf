/*
 * Holds a per-hour weather report for a watch face with the same header as the daily report: the
 * time split into year through second, a city and a location name, and a list of Data entries. Its
 * Data type is separate from the daily one and lacks the air quality, sunrise, sunset and second
 * ultraviolet fields, so entries of the two cannot be swapped.
 */
package com.zaldevel.ble.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘天气
 */
public class WeatherPerHourBean {


    public int year;  //公历年
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public String cityName; // 城市名称
    public String locationName; // 地理位置
    /**
     * Starts empty and non-null; toString calls list.toString() directly.
     */
    public List<Data> list = new ArrayList<>();

    @Override
    public String toString() {
        return "WeatherPerHourBean{" +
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
     * Fields are plain ints and one string with no units fixed here; the producer decides the
     * scale of temperature, wind and rain values.
     */
    public static class Data {
        public int now_temperature;
        public int low_temperature;
        public int high_temperature;
        public int humidity;
        public int weather_id;
        public String weather_name;
        public int Wind_speed;
        public int wind_info;
        public int Probability_of_rainfall;
        public int ultraviolet_rays;

        @Override
        public String toString() {
            return "Data{" +
                    "now_temperature=" + now_temperature +
                    ", low_temperature=" + low_temperature +
                    ", high_temperature=" + high_temperature +
                    ", humidity=" + humidity +
                    ", weather_id=" + weather_id +
                    ", weather_name='" + weather_name + '\'' +
                    ", Wind_speed=" + Wind_speed +
                    ", wind_info=" + wind_info +
                    ", Probability_of_rainfall=" + Probability_of_rainfall +
                    ", ultraviolet_rays=" + ultraviolet_rays +
                    '}';
        }
    }

}
