/*
 * Holds do-not-disturb settings as public fields and renders them as JSON-style text through
 * toString.
 */
package com.hb.devices.bo.set;

public class NotDisturbBean {

    public boolean isOpen;
    public boolean isTimeAuto;
    /**
     * Defaults describe a window from 23:00 to 07:00, so the start time falls later in the day
     * than the end time.
     */
    public int startHour = 23;
    public int startMin=0;
    public int endHour= 7;
    public int endMin = 0;

    /**
     * Appends fields in declaration order, with booleans and ints unquoted, e.g.
     * {"isOpen":false,"isTimeAuto":false,"startHour":23,...,"endMin":0}.
     */
    @Override
    public String toString() {
        StringBuilder val = new StringBuilder();
        val.append("{")
                .append("\"isOpen\":").append(isOpen).append(",")
                .append("\"isTimeAuto\":").append(isTimeAuto).append(",")
                .append("\"startHour\":").append(startHour).append(",")
                .append("\"startMin\":").append(startMin).append(",")
                .append("\"endHour\":").append(endHour).append(",")
                .append("\"endMin\":").append(endMin)
                .append("}");
        return val.toString();
    }
}
