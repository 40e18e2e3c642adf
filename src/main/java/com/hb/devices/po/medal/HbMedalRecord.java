/*
 * Achievement record holding the first and last dates it was reached, its type, an achieved flag,
 * a count and an upload flag, printable as a JSON-like string.
 */
package com.hb.devices.po.medal;

import com.hb.devices.po.BaseEntry;

public class HbMedalRecord extends BaseEntry {
    /**
     * 第一次达成日期
     */
    public String firstTime = "";
    /**
     * 最后一次达成日期
     */
    public String lastTime = "";
    /**
     * 成就类型
     */
    public int achievementType;
    public boolean isAchieved;//true  达成 false 未达成
    public int count;
    public int isUpload;

    @Override
    public String toString() {
        // firstTime and lastTime are quoted, isAchieved prints as true or false, and an id that
        // was never assigned prints as null.
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"firstTime\":\"");
        builder.append(firstTime).append('"').append(",\"lastTime\":\"");
        builder.append(lastTime).append('"').append(",\"achievementType\":");
        builder.append(achievementType).append(",\"isAchieved\":").append(isAchieved);
        builder.append(",\"count\":").append(count);
        builder.append(",\"isUpload\":").append(isUpload);
        builder.append(",\"id\":").append(id);
        builder.append('}');
        return builder.toString();
    }
}
