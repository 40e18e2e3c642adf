/*
 * A record of one failure log with an id, a detail text and a time string. FailLogDataManager
 * saves these records and deletes them by their time string.
 */
package com.vallelia.ble.event.stat.one.faildata;

public class FailLogInfo {
    private Long id;
    private String detail;

    private String time;

    public String getDetail() {
        return detail;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Long getId() {
        return id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
    public FailLogInfo(Long id, String detail, String time) {
        this.id = id;
        this.detail = detail;
        this.time = time;
    }
    public FailLogInfo() {
    }

    @Override
    public String toString() {
        // The id is left out. For example, detail "x" and time "t" give FailLogInfo{detail='x',
        // time='t'}.
        final StringBuilder sb = new StringBuilder("FailLogInfo{detail='");
        sb.append(this.detail).append('\'').append(", time='");
        sb.append(this.time).append('\'').append('}');
        return sb.toString();
    }
}
