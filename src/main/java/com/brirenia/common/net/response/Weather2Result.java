/*
 * Holds a list of Weather2Item entries, each grouping a long dt, a text dt_txt, a list of
 * WeatherResult.WeatherBean and the main, clouds and wind objects below.
 */
package com.brirenia.common.net.response;

import java.util.List;

public class Weather2Result {

    public List<Weather2Item> list;

    /**
     * These classes are inner, not static, so code outside Weather2Result needs an enclosing
     * instance to create one, as in outer.new Weather2Item().
     */
    public class Weather2Item {
        public long dt;
        public String dt_txt;
        public List<WeatherResult.WeatherBean> weather;

        public Weather2ItemMain main;

        public Weath2Cloud clouds;

        public Weath2Wind wind;
    }

    public class Weather2ItemMain {
        public float temp_min;
        public float temp_max;
        public int pressure;
        public int humidity;
        public float feels_like;

        public float temp;
        public float temp_kf;
        public int sea_level;
        public int grnd_level;
    }

    public class Weath2Cloud {
        public int all;
    }

    public class Weath2Wind {
        public float speed;
        public int deg;
        public float gust;
    }
}
