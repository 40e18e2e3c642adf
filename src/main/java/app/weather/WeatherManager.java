/*
 * Holds the weather listener list and the per-device weather cache, and sends weather requests.
 * requestWeather builds the request from an Address and hands the reply to WeatherDataCallback,
 * which calls saveWeatherBean. saveWeatherBean writes JSON under a key built from the bound MAC
 * and notifies each listener. getWeatherBean reads and parses that JSON afresh on every call, so
 * changes to a returned bean persist only through saveWeatherBean.
 */
package app.weather;

import android.location.Address;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.RequestWeatherBean;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WeatherManager {
    public static WeatherManager instance;
    /**
     * WeatherFacade adds and removes entries; LocationAddressListener and saveWeatherBean go
     * through it in insertion order.
     */
    public List<WeatherListener> listeners = new ArrayList();

    public static void requestWeather(WeatherManager weatherManager, Address address) {
        Objects.requireNonNull(weatherManager);
        RequestWeatherBean requestWeatherBean = new RequestWeatherBean();
        requestWeatherBean.country_code = "";
        // The address must not be null; its admin area, locality and sub-locality fill the place
        // fields.
        requestWeatherBean.state_code = address.getAdminArea();
        requestWeatherBean.city = address.getLocality();
        requestWeatherBean.area = address.getSubLocality();
        StringBuilder sb = new StringBuilder();
        // Latitude and longitude are sent as decimal strings.
        sb.append(address.getLatitude());
        sb.append("");
        requestWeatherBean.lat = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(address.getLongitude());
        sb2.append("");
        requestWeatherBean.lon = sb2.toString();
        AppHelper.logAnalyticsEvent("APP设备获取天气");
        AccountHttp.getInstance().getWeatherData(requestWeatherBean, new WeatherDataCallback(weatherManager, address));
    }

    public static WeatherManager getInstance() {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                instance = new WeatherManager();
            }
        }
        return instance;
    }

    /**
     * Returns the sub-locality if set, else the sub-admin area, else an empty string; a null
     * address also gives an empty string.
     */
    public final String getAreaName(Address address) {
        if (address == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            sb.append(address.getSubLocality());
        } else if (!TextUtils.isEmpty(address.getSubAdminArea())) {
            sb.append(address.getSubAdminArea());
        }
        return sb.toString();
    }

    /**
     * Locality followed directly by the area part chosen as in getAreaName, with no separator.
     * Example: locality Springfield and sub-locality Downtown give SpringfieldDowntown. The
     * address must not be null here.
     */
    public final String getCityName(Address address) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(address.getLocality())) {
            sb.append(address.getLocality());
        }
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            sb.append(address.getSubLocality());
        } else if (!TextUtils.isEmpty(address.getSubAdminArea())) {
            sb.append(address.getSubAdminArea());
        }
        return sb.toString();
    }

    public DeviceWeatherBean getWeatherBean() {
        DeviceWeatherBean deviceWeatherBean;
        String string = MMKV.defaultMMKV().getString(getCacheKey(), "");
        String languageCode = CommonUtil.getLanguageCode();
        if (TextUtils.isEmpty(string)) {
            deviceWeatherBean = new DeviceWeatherBean();
        } else {
            deviceWeatherBean = (DeviceWeatherBean) AppUtils.fromJson(string, DeviceWeatherBean.class);
        }
        // A missing cache or a tempType of -1 gets a default from the app language: 0 for zh, ja
        // or ko, 1 for any other language.
        if (TextUtils.isEmpty(string) || deviceWeatherBean.tempType == -1) {
            if (LanguageType.zh.name().equals(languageCode) || LanguageType.ja.name().equals(languageCode) || LanguageType.ko.name().equals(languageCode)) {
                deviceWeatherBean.tempType = 0;
            } else {
                deviceWeatherBean.tempType = 1;
            }
        }
        return deviceWeatherBean;
    }

    public final String getCacheKey() {
        // Keyed by the bound device MAC, so each bound device has its own cached weather.
        return DeviceCache.getBindMac() + "device_weather_data";
    }

    public void saveWeatherBean(DeviceWeatherBean deviceWeatherBean) {
        // A null bean is ignored: nothing is written and no listener is called.
        if (deviceWeatherBean == null) {
            return;
        }
        MMKV.defaultMMKV().putString(getCacheKey(), new Gson().toJson(deviceWeatherBean));
        List<WeatherListener> list = this.listeners;
        if (list != null && list.size() > 0) {
            for (int i2 = 0; i2 < this.listeners.size(); i2++) {
                this.listeners.get(i2).onWeatherUpdated(deviceWeatherBean);
            }
        }
    }
}
