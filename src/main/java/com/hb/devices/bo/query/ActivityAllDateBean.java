/*
 * Holds five DailyActivityInfoBean instances, one per field name, each created with the object so
 * callers can fill them without null checks.
 */
package com.hb.devices.bo.query;

import com.hb.devices.bo.DailyActivityInfoBean;

public class ActivityAllDateBean {
    public DailyActivityInfoBean execTimeBean = new DailyActivityInfoBean();
    public DailyActivityInfoBean standUpBean = new DailyActivityInfoBean();
    public DailyActivityInfoBean stepBean = new DailyActivityInfoBean();
    public DailyActivityInfoBean caloriesBean = new DailyActivityInfoBean();
    public DailyActivityInfoBean distanceBean = new DailyActivityInfoBean();
}
