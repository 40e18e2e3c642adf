/*
 * Builds a table from each SEWeather payload case's ordinal to a fixed label from 1 to 4, filled
 * once when the class is initialized.
 */
package com.zh.ble.wear.protobuf;

// Maps each SEWeather payload case to its switch index.
public class WeatherProtosSwitchMap {
    public static final int[] $SwitchMap$com$zh$ble$wear$protobuf$WeatherProtos$SEWeather$PayloadCase;

    static {
        // Four slots, one per constant written below. An ordinal of 4 or more would throw during
        // class initialization.
        $SwitchMap$com$zh$ble$wear$protobuf$WeatherProtos$SEWeather$PayloadCase = new int[4];
        $SwitchMap$com$zh$ble$wear$protobuf$WeatherProtos$SEWeather$PayloadCase[WeatherProtos.SEWeather.PayloadCase.HOURLY_WEATHER.ordinal()] = 1;
        $SwitchMap$com$zh$ble$wear$protobuf$WeatherProtos$SEWeather$PayloadCase[WeatherProtos.SEWeather.PayloadCase.FORECAST_WEATHER.ordinal()] = 2;
        $SwitchMap$com$zh$ble$wear$protobuf$WeatherProtos$SEWeather$PayloadCase[WeatherProtos.SEWeather.PayloadCase.PRESSURE.ordinal()] = 3;
        $SwitchMap$com$zh$ble$wear$protobuf$WeatherProtos$SEWeather$PayloadCase[WeatherProtos.SEWeather.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 4;
    }
}
