/*
 * Holds the server's weather answer as nested beans: current conditions, hourly entries and daily
 * entries, each with a list of WeatherBean conditions. Nothing is computed or checked, so lists
 * and nested beans stay null until set and numbers default to zero. WeatherBean and TempBean have
 * getters only, so no code here sets their fields.
 */
package com.brirenia.common.net.response;

import java.util.List;

/**
 * Weather answer of the server: current conditions, hourly and daily forecasts. Times (dt) are in
 * seconds.
 */
public class WeatherResult {
    /**
     * Null until set, so callers must check it before reading the current conditions.
     */
    private CurrentBean current;
    /**
     * May be null rather than empty when it was never set.
     */
    private List<HourlyBean> hourly;
    private List<DailyBean> daily;

    public CurrentBean getCurrent() {
        return current;
    }

    public void setCurrent(CurrentBean current) {
        this.current = current;
    }

    public List<HourlyBean> getHourly() {
        return hourly;
    }

    public void setHourly(List<HourlyBean> hourly) {
        this.hourly = hourly;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public void setDaily(List<DailyBean> daily) {
        this.daily = daily;
    }

    /**
     * One weather condition: its code and its description.
     */
    public static class WeatherBean {
        /**
         * Numeric condition code, paired with the main and description texts.
         */
        private int id;
        private String main;
        private String description;
        private String icon;

        public int getId() {
            return id;
        }

        public String getMain() {
            return main;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class CurrentBean {
        /**
         * Temperature, pressure and humidity are stored as doubles and passed through unchanged.
         */
        private double temp;
        private double pressure;
        private double humidity;
        /**
         * clouds is an int, while the other readings are doubles.
         */
        private int clouds;
        /**
         * The underscore names carry into the accessors, as in getWind_speed.
         */
        private double wind_speed;
        private double wind_deg;
        private double wind_gust;
        /**
         * The list may hold more than one condition, and it is null until set.
         */
        private List<WeatherBean> weather;

        public double getTemp() {
            return temp;
        }

        public void setTemp(double temp) {
            this.temp = temp;
        }

        public double getPressure() {
            return pressure;
        }

        public void setPressure(double pressure) {
            this.pressure = pressure;
        }

        public double getHumidity() {
            return humidity;
        }

        public void setHumidity(double humidity) {
            this.humidity = humidity;
        }

        public int getClouds() {
            return clouds;
        }

        public void setClouds(int clouds) {
            this.clouds = clouds;
        }

        public double getWind_speed() {
            return wind_speed;
        }

        public void setWind_speed(double wind_speed) {
            this.wind_speed = wind_speed;
        }

        public double getWind_deg() {
            return wind_deg;
        }

        public void setWind_deg(double wind_deg) {
            this.wind_deg = wind_deg;
        }

        public double getWind_gust() {
            return wind_gust;
        }

        public void setWind_gust(double wind_gust) {
            this.wind_gust = wind_gust;
        }

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public void setWeather(List<WeatherBean> weather) {
            this.weather = weather;
        }
    }

    public static class HourlyBean {
        /**
         * Seconds held in an int: convert with dt * 1000L, because dt * 1000 in int arithmetic
         * wraps for any dt above 2147483.
         */
        private int dt;
        /**
         * A single temperature here, whereas DailyBean holds a TempBean with the lowest and
         * highest.
         */
        private double temp;
        private double pressure;
        private double humidity;
        private List<WeatherBean> weather;

        public int getDt() {
            return dt;
        }

        public void setDt(int dt) {
            this.dt = dt;
        }

        public double getTemp() {
            return temp;
        }

        public void setTemp(double temp) {
            this.temp = temp;
        }

        public double getPressure() {
            return pressure;
        }

        public void setPressure(double pressure) {
            this.pressure = pressure;
        }

        public double getHumidity() {
            return humidity;
        }

        public void setHumidity(double humidity) {
            this.humidity = humidity;
        }

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public void setWeather(List<WeatherBean> weather) {
            this.weather = weather;
        }
    }

    public static class DailyBean {
        /**
         * The same seconds rule as HourlyBean.dt applies here.
         */
        private int dt;
        /**
         * Null until set, and getMax and getMin need it to be present.
         */
        private TempBean temp;
        private double pressure;
        private double humidity;
        private List<WeatherBean> weather;

        public int getDt() {
            return dt;
        }

        public void setDt(int dt) {
            this.dt = dt;
        }

        public TempBean getTemp() {
            return temp;
        }

        public void setTemp(TempBean temp) {
            this.temp = temp;
        }

        public double getPressure() {
            return pressure;
        }

        public void setPressure(double pressure) {
            this.pressure = pressure;
        }

        public double getHumidity() {
            return humidity;
        }

        public void setHumidity(double humidity) {
            this.humidity = humidity;
        }

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public void setWeather(List<WeatherBean> weather) {
            // Stores the given list itself, so later changes to that list show through getWeather.
            this.weather = weather;
        }

        /**
         * The day's lowest and highest temperature with its sun and moon times.
         */
        public static class TempBean {
            /**
             * Defaults to 0.0, so a TempBean whose limits were never set reads 0.0 for both rather
             * than a missing value.
             */
            private double max;
            private double min;
            /**
             * The four sun and moon times start as empty text, so their getters give "" rather
             * than null unless something writes null.
             */
            private String sunrise = "";
            private String sunset = "";
            private String moonrise = "";
            private String moonset = "";

            public double getMax() {
                return max;
            }

            public void setMax(double max) {
                this.max = max;
            }

            public double getMin() {
                return min;
            }

            public void setMin(double min) {
                this.min = min;
            }

            public String getSunrise() {
                return sunrise;
            }

            public String getSunset() {
                return sunset;
            }

            public String getMoonrise() {
                return moonrise;
            }

            public String getMoonset() {
                return moonset;
            }
        }
    }
}
