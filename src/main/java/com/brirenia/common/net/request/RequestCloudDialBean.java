package com.brirenia.common.net.request;

/**
 * There is no toString here; RequestCloudList writes a list of these with Gson.
 */
public class RequestCloudDialBean {
    public String d_mac;
    public String deviceType;
    public int dial_skin_id;
    public int fwId;
    public String fwVer;
    public String skinId;
    public String sort;
    public String status;
    public String typeId;
    public String version;
}
