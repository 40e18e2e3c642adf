/*
 * Holds the fields of a device firmware-update request and renders part of them as a JSON-shaped
 * string in toString.
 */
package com.brirenia.common.net.request;

public class RequestDeviceUpdateBean {

    public int firmwareId;
    public int appVersionCode;
    public String version;
    public int os = 1;
    public int age = 1;
    public int gender = 1;
    public String mac;
    public String mobileBrand = "Android";
    public String phoneModel = "Android";

    public String deviceName = "";
    public String deviceType = "";
    public String fwMode = "1";

    @Override
    public String toString() {
        // Every value is written inside quotes, ints included, so firmwareId 12 gives
        // "firmwareId":"12". A null mac or version becomes "null". Strings are not escaped, and
        // deviceName, deviceType and fwMode are not written.
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"firmwareId\":\"").append(firmwareId).append('\"');
        sb.append(",\"appVersionCode\":\"").append(appVersionCode).append('\"');
        sb.append(",\"version\":\"").append(version).append('\"');
        sb.append(",\"os\":\"").append(os).append('\"');
        sb.append(",\"age\":\"").append(age).append('\"');
        sb.append(",\"gender\":\"").append(gender).append('\"');
        sb.append(",\"mac\":\"").append(mac).append('\"');
        sb.append(",\"mobileBrand\":\"").append(mobileBrand).append('\"');
        sb.append(",\"phoneModel\":\"").append(phoneModel).append('\"').append('}');
        return sb.toString();
    }
}
