/*
 * Plain holder of dial report strings for device, language, skin, status, version, firmware and
 * app, plus an int userId.
 */
package com.brirenia.common.net.response;

public class DialReportBean {
    public String deviceType;
    public String language;
    public String skinId;
    public String status;
    public String version;
    public String fwId;
    public String fwVer;
    public String appType;
    public String appVer;
    public int userId;
}
