/*
 * Holds the reply to an OTA firmware check: the firmware fields, per-language descriptions and
 * device details. toString renders them as JSON-like text, and getDesByLan picks the description
 * text for the device's current language.
 */
package com.brirenia.common.net.response;

import android.text.TextUtils;

import app.common.CommonUtil;

/**
 * 功能//OTA测试新版本结果
 */

public class OTAUpdateResult {
    /**
     * Every String field is written inside quotes as it stands, and a null one prints as "null"
     * between the quotes; deviceId and skin_count are written as bare numbers.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{").append("\"fwMode\":\"");
        builder.append(this.fwMode).append('"').append(",\"fwVer\":\"");
        builder.append(this.fwVer).append('"').append(",\"fileSize\":\"");
        builder.append(this.fileSize).append('"').append(",\"fileUrl\":\"");
        builder.append(this.fileUrl).append('"').append(",\"desc_zh\":\"");
        builder.append(this.desc_zh).append('"').append(",\"desc_us\":\"");
        builder.append(this.desc_us).append('"').append(",\"desc_de\":\"");
        builder.append(this.desc_de).append('"').append(",\"desc_ja\":\"");
        builder.append(this.desc_ja).append('"').append(",\"md5\":\"");
        builder.append(this.md5).append('"').append(",\"desc\":\"");
        builder.append(this.desc).append('"').append(",\"language\":\"");
        builder.append(this.language).append('"').append(",\"flag\":\"");
        builder.append(this.flag).append('"').append(",\"deviceType\":\"");
        builder.append(this.deviceType).append('"').append(",\"deviceId\":");
        builder = builder.append(this.deviceId);
        builder.append(",\"skin_count\":");
        return builder.append(this.skin_count).append('}').toString();
    }

    public int deviceId;
    public int skin_count;
    public String deviceType;
    public String fwMode;
    public String fwVer;
    public String fileSize;
    /**
     * These fields start as "" rather than null; getDesByLan tests them with TextUtils.isEmpty,
     * which treats null and "" alike.
     */
    public String fileUrl = "";
    public String desc;
    public String desc_zh = "";
    public String desc_us = "";
    public String desc_de = "";
    public String desc_ja = "";
    public String language = "";
    public String flag = "";
    public String md5;
    
    /**
     * Tries the localized field matching the device language code first; zh, de and ja have their
     * own fields, while desc_us is not read here. If that gives nothing, it falls back to desc,
     * but only when the language field equals the device code. Example: the device code is "de",
     * desc_de is "", language is "de" and desc is "Fix\nBug"; the method returns "Fix<br/>Bug".
     * With language "en" instead, it returns "".
     */
    public String getDesByLan() {
        String language = CommonUtil.getLanguageCode();
        String outStr = "";
        if ("zh".equals(language)) {
            if (!TextUtils.isEmpty(OTAUpdateResult.this.desc_zh)) {
                outStr = OTAUpdateResult.this.desc_zh;
            }
        } else if ("de".equals(language)) {
            if (!TextUtils.isEmpty(OTAUpdateResult.this.desc_de)) {
                outStr = OTAUpdateResult.this.desc_de;
            }
        } else if ("ja".equals(language)) {
            if (!TextUtils.isEmpty(OTAUpdateResult.this.desc_ja)) {
                outStr = OTAUpdateResult.this.desc_ja;
            }
        }
        if(TextUtils.isEmpty(outStr)){
            // Checking isEmpty first keeps an empty language field from matching, so desc is used
            // only when the reply names this exact language.
            if(!TextUtils.isEmpty(OTAUpdateResult.this.language) && OTAUpdateResult.this.language.equals(language)){
                outStr = OTAUpdateResult.this.desc;
            }
        }
        if (!TextUtils.isEmpty(outStr)) {
            // "\r\n" is replaced before "\n"; in the other order, each Windows line break would
            // leave a stray '\r' in front of the "<br/>".
            return outStr.replace("\r\n", "<br/>").replace("\n", "<br/>");
        }
        return "";
    }
}
