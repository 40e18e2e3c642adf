/*
 * Serializable weather report: a current type and temperature, hourly type and temperature arrays,
 * air quality, product and location strings, and a max and min temperature, plus a list of items
 * that each have their own high, low and enabled flag. toString prints both arrays through
 * SportTypeUtils.arrayToString.
 */
package app.device.model;

import app.sport.SportTypeUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Weather implements Serializable {

    /**
     * Entry in items; defaults are high 35, low 20 and enabled 1.
     */
    public static class WeatherItem{
        public int highTemp=35;
        public int lowTemp=20;
        public int enabled=1;
    }

    public int state=1;
    public int weatherType=1;
    /**
     * Both hourly arrays hold 24 entries and are zero-filled until set; weatherType24 stores ints
     * and temp24 stores floats.
     */
    public int[] weatherType24=new int[24];
    public int temp=25;
    public float [] temp24=new float[24];
    public int weatherStartHour;
    public int aqi;
    public String product="demo";
    public String location="广州";
    public int maxTemp=40;
    public int minTemp=15;
    public List<WeatherItem> items=new ArrayList<>();

    @Override
    public String toString() {
        return "Weather{" +
                "state=" + state +
                ", weatherType=" + weatherType +
                ", weatherType24=" + SportTypeUtils.arrayToString(weatherType24) +
                ", temp=" + temp +
                ", temp24=" + SportTypeUtils.arrayToString(temp24) +
                ", weatherStartHour=" + weatherStartHour +
                ", aqi=" + aqi +
                ", product='" + product + '\'' +
                ", location='" + location + '\'' +
                ", maxTemp=" + maxTemp +
                ", minTemp=" + minTemp +
                ", items=" + items +
                '}';
    }
}
