/*
 * Logs a WeatherId's publish time, city name and location name under the WeatherTools tag, then
 * returns the same three values as name = value text lines.
 */
package app.weather.format;

import app.ble.log.Logger;
import com.zh.wear.protobuf.WeatherProtos;

import app.util.AppUtils;

/**
 * 将 WeatherId Protobuf 对象格式化为可读文本，并记录日志
 */
public class WeatherIdFormatter {

    public static String formatWeatherId(WeatherProtos.WeatherId weatherId) {
        Logger.log("WeatherTools", AppUtils.newBuilderFromString("数据封装 = weather/WeatherId/PubTime = ").append(weatherId.getPubTime()).toString());
        Logger.log("WeatherTools", "数据封装 = weather/WeatherId/CityName = " + weatherId.getCityName());
        Logger.log("WeatherTools", "数据封装 = weather/WeatherId/LocationName = " + weatherId.getLocationName());
        // The returned text lists PubTime, CityName and LocationName in that order, each ending in
        // a newline, without the prefix the logged lines carry.
        return AppUtils.concatToBuilder(AppUtils.concatToBuilder("weather/WeatherId/PubTime = " + weatherId.getPubTime() + "\n", "weather/WeatherId/CityName = ").append(weatherId.getCityName()).append("\n").toString(), "weather/WeatherId/LocationName = ").append(weatherId.getLocationName()).append("\n").toString();
    }
}
