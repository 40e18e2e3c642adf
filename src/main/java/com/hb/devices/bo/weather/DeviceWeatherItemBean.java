/*
 * Holds one weather entry whose temperatures are set raw in Kelvin and read back converted to the
 * unit the caller passes.
 */
package com.hb.devices.bo.weather;

import app.common.CommonUtil;

public class DeviceWeatherItemBean {

    public String description = "";
    public String sunrise = "";
    public String sunset = "";
    public String moonrise = "";
    public String moonset = "";

    public String date; // 时间字符串
    public int weatherType;// 天气类型

    // 温度以开尔文存储
    private double temp;
    private double maxTemp;
    private double minTemp;

    /**
     * FAHRENHEIT is handed to CommonUtil; every other tempType, including CENTIGRADE and NULL,
     * subtracts 273.16, so 300.0 gives 26.84.
     */
    public double getTemp(int tempType) {
        if (tempType == TempType.FAHRENHEIT) {
            return CommonUtil.kelvinToFahrenheit(temp);
        } else {
            return temp - 273.16;
        }
    }

    /**
     * Applies the same two-way conversion as getTemp to maxTemp.
     */
    public double getMaxTemp(int tempType) {
        if (tempType == TempType.FAHRENHEIT) {
            return CommonUtil.kelvinToFahrenheit(maxTemp);
        } else {
            return maxTemp - 273.16;
        }
    }

    public double getMinTemp(int tempType) {
        if (tempType == TempType.FAHRENHEIT) {
            return CommonUtil.kelvinToFahrenheit(minTemp);
        } else {
            return minTemp - 273.16;
        }
    }

    public double pressure;
    public double humidity;// 湿度

    public double wind_speed;// 风速
    public double wind_deg;// 风向
    public double wind_gust;// 阵风

    /**
     * Expects Kelvin; nothing is converted on write, only on read.
     */
    public void setTemp(double temp) {
        this.temp = temp;
    }

    public void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

}
