package com.brirenia.common.net.response;

/**
 * A device series the user has bound, with the time it was first recorded; kept in the user's
 * config on the server.
 */
public class HbSeriesBean {
    private int type;
    private long time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
