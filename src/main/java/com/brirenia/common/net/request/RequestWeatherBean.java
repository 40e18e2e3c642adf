/*
 * Carries a location for a weather request: longitude and latitude as strings, the city, the
 * country and state codes, and an area name.
 */
package com.brirenia.common.net.request;

public class RequestWeatherBean {

    public String lon;//经度
    public String lat;//纬度
    public String city;
    public String country_code;//国家的编号
    public String state_code;
    public String area;//国家的名称
    // {"lon":"10.03","lat":"10.01","city":"Beijing","country_code":"cn","state_code":"ZH","area":"中国"}
}
