/*
 * Carries the status of a device firmware update and writes most of its fields as a JSON object in
 * toString.
 */
package com.brirenia.common.net.request;

public class RequestDeviceUpdateStatusBean {

    public int firmwareId;
    public int appVersionCode;
    public int version;
    public String mac;
    public String deviceName = "";
    public String deviceType = "";
    public String fwMode = "1";
    public int status = 1;
    public int errorCode;
    public int failSche = 0;
    public int preVer = 0;


    @Override
    public String toString() {
        // Numbers are written bare and strings are quoted, so version 3 and a null mac give
        // "version":3 and "mac":"null". errorCode is not written, and strings are not escaped.
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"firmwareId\":").append(firmwareId);
        sb.append(",\"appVersionCode\":").append(appVersionCode);
        sb.append(",\"version\":").append(version);
        sb.append(",\"mac\":\"").append(mac).append('\"');
        sb.append(",\"deviceName\":\"").append(deviceName).append('\"');
        sb.append(",\"deviceType\":\"").append(deviceType).append('\"');
        sb.append(",\"fwMode\":\"").append(fwMode).append('\"');
        sb.append(",\"status\":").append(status);
        sb.append(",\"failSche\":").append(failSche);
        sb.append(",\"preVer\":").append(preVer).append('}');
        return sb.toString();
    }
}
