package com.calrovia.plugin.ble.data.tracker;


/**
 * One entry of a work state notification, filled by ATWorkStateData.parse from six bytes:
 * action, utc (four bytes), flag.
 */
public class ATWorkingItem {
    private int action;
    private long utc;
    private int flag;

    public int getAction() {
        return action;
    }

    public int getFlag() {
        return flag;
    }

    public long getUtc() {
        return utc;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("ATWorkingItem{action=").append(action)
                .append(", utc=").append(utc).append(", flag=")).append(flag).append('}').toString();
    }
}
