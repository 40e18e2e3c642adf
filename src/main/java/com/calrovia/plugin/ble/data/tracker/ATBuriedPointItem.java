package com.calrovia.plugin.ble.data.tracker;

/**
 * One usage event the device logged: which menu and event, and when (seconds since 1970); in a
 * summary frame, how often it happened.
 */
public class ATBuriedPointItem {
    private int menuCode;
    private int eventCode;
    private long utc;
    private int count;

    public int getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(int menuCode) {
        this.menuCode = menuCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "ATBuriedPointItem{" + "menuCode=" + menuCode + ", eventCode=" + eventCode + ", utc=" + utc + '}';
    }
}
