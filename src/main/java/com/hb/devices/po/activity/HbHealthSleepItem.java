/*
 * One sleep-status sample with a date and a minute offset, sortable by its date read as a number.
 */
package com.hb.devices.po.activity;

import com.hb.devices.po.BaseDbEntry;

import app.device6.StringUtils;

public class HbHealthSleepItem extends BaseDbEntry implements Comparable<HbHealthSleepItem> {

    public int sleep_status;

    public String date = "";

    public int offsetMinute;

    @Override
    public int compareTo(HbHealthSleepItem hbHealthSleepLocalItem) {
        // Ordered by numeric date.
        return Long.compare(StringUtils.toLong(date), StringUtils.toLong(hbHealthSleepLocalItem.date));
    }
}
