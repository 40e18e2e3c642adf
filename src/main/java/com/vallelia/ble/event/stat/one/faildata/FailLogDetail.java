package com.vallelia.ble.event.stat.one.faildata;

/**
 * Exposes the detail text through the overridden accessor; it starts as an empty string, not null.
 */
public class FailLogDetail extends j.a.a.a.a.c.b {
    private String detail = "";

    @Override
    public String a() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
