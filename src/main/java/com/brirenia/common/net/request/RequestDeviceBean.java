/*
 * Holds device registration values and renders them by hand as JSON object text with three quoted
 * strings and two bare numbers.
 */
package com.brirenia.common.net.request;

public class RequestDeviceBean {
    public String deviceInfo;
    public String deviceType;
    public String mac;
    /**
     * The defaults status 1 and seriesType 0 are printed when unset, while a null string field
     * prints as "null" inside quotes.
     */
    public int status = 1;
    public int seriesType = 0;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"deviceType\":\"").append(this.deviceType).append('\"');
        sb.append(",\"mac\":\"").append(this.mac).append('\"');
        sb.append(",\"deviceInfo\":\"").append(this.deviceInfo).append('\"');
        sb.append(",\"status\":");
        sb.append(this.status);
        sb.append(",\"seriesType\":");
        sb.append(this.seriesType);
        sb.append('}');
        return sb.toString();
    }
}
