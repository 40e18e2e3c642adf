/*
 * An event whose content is the detail text, or empty until setDetail is called.
 */
package com.vallelia.ble.event.stat.one.faildata;

import stat.sdk.core.log.event.model.BaseEvent;

public class FailLogDetail extends BaseEvent {
    private String detail = "";

    @Override
    public String getContent() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
