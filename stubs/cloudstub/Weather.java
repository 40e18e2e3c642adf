/*
 * Part of the cloud server stand-in (see CloudServer): the weather service behind user/weather-data and
 * user/forecast-weather-data can't be had, so the forecast is worked out from the place (latitude) and the date:
 * a seasonal mean temperature, a daily swing, and sky, humidity and pressure that follow from the place and the
 * day. Answered in the WeatherResult form (current, 48 hours, 8 days; temperatures in kelvin, which
 * DeviceWeatherItemBean converts) as a JSON string, which is how AccountHttp reads it.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Calendar;

import cloudstub.CloudServer.Call;

final class Weather {
    /** 0 °C in kelvin. */
    private static final double KELVIN = 273.15;
    private static final int[] SKIES = {800, 801, 802, 803, 804, 500};
    private static final String[] SKY_NAMES = {"Clear", "Clouds", "Clouds", "Clouds", "Clouds", "Rain"};
    private static final String[] SKY_TEXTS = {"clear sky", "few clouds", "scattered clouds", "broken clouds", "overcast clouds", "light rain"};

    private Weather() {
    }

    static Object forecast(Call call) {
        double lat = call.num("lat", 0);
        double lon = call.num("lon", 0);
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        Calendar day = (Calendar) hour.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);

        JsonObject result = new JsonObject();
        result.add("current", point(lat, lon, hour, true));
        JsonArray hourly = new JsonArray();
        for (int i = 0; i < 48; i++) {
            hourly.add(point(lat, lon, hour, false));
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }
        result.add("hourly", hourly);
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 8; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("dt", day.getTimeInMillis() / 1000);
            JsonObject temp = new JsonObject();
            double mean = mean(lat, day);
            temp.addProperty("min", round(mean - swing(lat) + KELVIN));
            temp.addProperty("max", round(mean + swing(lat) + KELVIN));
            entry.add("temp", temp);
            int sky = sky(lat, lon, day);
            entry.addProperty("humidity", humidity(sky));
            entry.addProperty("pressure", pressure(sky));
            entry.add("weather", weather(sky));
            daily.add(entry);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        result.add("daily", daily);
        return new JsonPrimitive(result.toString());
    }

    private static JsonObject point(double lat, double lon, Calendar time, boolean current) {
        JsonObject entry = new JsonObject();
        int sky = sky(lat, lon, time);
        // coolest at 5 o'clock, warmest at 17
        double temp = mean(lat, time) - swing(lat) * Math.cos((time.get(Calendar.HOUR_OF_DAY) - 5) * Math.PI / 12);
        entry.addProperty("temp", round(temp + KELVIN));
        entry.addProperty("humidity", humidity(sky));
        entry.addProperty("pressure", pressure(sky));
        entry.add("weather", weather(sky));
        if (current) {
            entry.addProperty("clouds", Math.min(100, sky * 20));
            entry.addProperty("wind_speed", 1.5 + sky);
            entry.addProperty("wind_deg", Math.floorMod((int) Math.round(lon * 7), 360));
            entry.addProperty("wind_gust", 3.0 + 2 * sky);
        } else {
            entry.addProperty("dt", time.getTimeInMillis() / 1000);
        }
        return entry;
    }

    /** Mean temperature of the day: colder away from the equator, warmest a month after midsummer. */
    private static double mean(double lat, Calendar time) {
        double season = Math.cos(2 * Math.PI * (time.get(Calendar.DAY_OF_YEAR) - (lat >= 0 ? 200 : 17)) / 365.0);
        return 28 - 0.35 * Math.abs(lat) + 0.18 * Math.abs(lat) * season;
    }

    private static double swing(double lat) {
        return 2 + Math.abs(lat) / 20;
    }

    /** The sky of a day at a place: index into SKIES. */
    private static int sky(double lat, double lon, Calendar time) {
        long seed = Math.round(lat * 10) * 31 + Math.round(lon * 10) * 17 + time.get(Calendar.YEAR) * 400L + time.get(Calendar.DAY_OF_YEAR);
        return (int) Math.floorMod(seed * 2654435761L >>> 7, (long) SKIES.length);
    }

    private static int humidity(int sky) {
        return 40 + sky * 10;
    }

    private static int pressure(int sky) {
        return 1022 - sky * 4;
    }

    private static JsonArray weather(int sky) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", SKIES[sky]);
        entry.addProperty("main", SKY_NAMES[sky]);
        entry.addProperty("description", SKY_TEXTS[sky]);
        entry.addProperty("icon", "");
        JsonArray list = new JsonArray();
        list.add(entry);
        return list;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
