/*
 * Feeds hand-written weather answers to WeatherDataCallback for a given place, then reads the
 * result back from WeatherFacade and from a registered listener. The first answer has current,
 * daily and hourly parts, with temperatures in kelvin and times in epoch seconds. The second is a
 * forecast list, first turned into a WeatherResult by AccountHttp.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import android.location.Address;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.response.Weather2Result;
import com.brirenia.common.net.response.WeatherResult;
import com.google.gson.Gson;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The weather server's answer for the phone's place becomes the watch's weather: today from the
 * current hour (with the day's high and low), a forecast of the following days, kept for the bound
 * watch and handed to the weather listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataCallbackTest {

    private final List<DeviceWeatherBean> updates = new ArrayList<>();

    private final WeatherListener listener = new WeatherListener() {
        @Override public void onCityChanged(String cityName) { }
        @Override public void onWeatherUpdated(DeviceWeatherBean weatherBean) { updates.add(weatherBean); }
    };

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DeviceCache.saveBindMac("C0:11:22:33:44:55");
        // JUnit makes a new test instance per method, so each test's updates list starts empty.
        WeatherFacade.getInstance().addListener(listener);
    }

    @Test
    public void theServersAnswerBecomesTodayAndTheForecast() {
        // Times are in epoch seconds, the unit of every dt field. The daily entries sit 86400 s,
        // one day, apart.
        long now = System.currentTimeMillis() / 1000;
        String json = "{\"current\":{\"wind_speed\":3.5},"
                + "\"daily\":[{\"dt\":" + now + ",\"temp\":{\"max\":298.16,\"min\":288.16},\"weather\":[{\"id\":800}]},"
                + "{\"dt\":" + (now + 86400) + ",\"temp\":{\"max\":293.16,\"min\":283.16},\"weather\":[{\"id\":500}]},"
                + "{\"dt\":" + (now + 2 * 86400) + ",\"temp\":{\"max\":295.16,\"min\":285.16},\"weather\":[{\"id\":801}]}],"
                + "\"hourly\":[{\"dt\":" + now + ",\"temp\":291.16,\"weather\":[{\"id\":802,\"description\":\"clouds\"}]}]}";
        Address place = new Address(Locale.GERMANY);
        place.setLocality("Berlin");
        place.setSubLocality("Mitte");

        new WeatherDataCallback(WeatherManager.getInstance(), place).onSuccess(new Gson().fromJson(json, WeatherResult.class));

        DeviceWeatherBean weather = WeatherFacade.getInstance().getWeatherBean();
        // The sub-locality, not the locality, becomes the shown name.
        assertEquals("Mitte", weather.getShowName());
        // Today's type is the hourly entry's 802, not the first daily entry's 800.
        assertEquals(802, weather.todayWeather.weatherType);
        // Kelvin converts to Celsius by subtracting 273.16: 291.16 gives 18, and the first daily
        // max of 298.16 gives 25.
        assertEquals(18.0, weather.todayWeather.getTemp(0), 0.01);
        assertEquals(25.0, weather.todayWeather.getMaxTemp(0), 0.01);
        assertEquals(3.5, weather.todayWeather.wind_speed, 0.01);
        // the forecast starts with tomorrow
        assertEquals(2, weather.weatherList.size());
        // Daily entry 0 is today, so the forecast starts at entry 1 (type 500). Its second item
        // has a min of 285.16, which is 12.
        assertEquals(500, weather.weatherList.get(0).weatherType);
        assertEquals(12.0, weather.weatherList.get(1).getMinTemp(0), 0.01);
        // The listener is told once, with the same today weather.
        assertEquals(1, updates.size());
        assertEquals(802, updates.get(0).todayWeather.weatherType);
    }

    @Test
    public void aForecastListsWindBecomesTodaysWind() {
        long now = System.currentTimeMillis() / 1000;
        // dt_txt shows the same instant in the default time zone, with Locale.US digits.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now * 1000));
        String json = "{\"list\":[{\"dt\":" + now + ",\"dt_txt\":\"" + when + "\","
                + "\"main\":{\"temp\":291.16,\"temp_min\":288.16,\"temp_max\":298.16,\"humidity\":60,\"pressure\":1013},"
                + "\"weather\":[{\"id\":800}],\"wind\":{\"speed\":3.5,\"deg\":120,\"gust\":5.0}}]}";
        // This converts the forecast into the WeatherResult form the callback takes.
        WeatherResult result = AccountHttp.getInstance().buildWeatherBean(new Gson().fromJson(json, Weather2Result.class));
        Address place = new Address(Locale.GERMANY);
        place.setLocality("Berlin");

        new WeatherDataCallback(WeatherManager.getInstance(), place).onSuccess(result);

        DeviceWeatherBean weather = WeatherFacade.getInstance().getWeatherBean();
        // The speed, direction and gust of the list entry's wind all reach today's weather.
        assertEquals(3.5, weather.todayWeather.wind_speed, 0.01);
        assertEquals(120.0, weather.todayWeather.wind_deg, 0.01);
        assertEquals(5.0, weather.todayWeather.wind_gust, 0.01);
    }
}
