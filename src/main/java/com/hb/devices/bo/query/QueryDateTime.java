/*
 * Carries a query's start and end times as strings; no format is enforced here.
 */
package com.hb.devices.bo.query;

public class QueryDateTime {
    public String startTime;
    public String endTime;
}
