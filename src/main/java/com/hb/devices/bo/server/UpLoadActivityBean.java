/*
 * Bundles one upload of device-synced data under a date: daily activity totals and items, sleep
 * records and items, and blood-oxygen groups. The instance initializer sets date to an empty
 * string and every list to an empty ArrayList, so callers can add to them straight away.
 * removeAllId then blanks the entity ids held in the four activity and sleep lists.
 */
package com.hb.devices.bo.server;

import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;

import app.common.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动数据上传bean
 */
public class UpLoadActivityBean implements Serializable {

    public String date;
    public List<HbHealthDailyActivity> activity;//从设备同步的总的运动项
    public List<HbHealthDailyActivityItem> activityItemList;//从设备同步的总的运动子项
    public List<HbHealthSleep> sleepList;//从设备同步的睡眠项
    public List<HbHealthSleepItem> sleepItemList;//从设备同步的睡眠子项
    public List<UpLoadBloodOxygen> oxygenList;//血氧数据

    {
        date = "";
        activity = new ArrayList<>();
        activityItemList = new ArrayList<>();
        sleepList = new ArrayList<>();
        oxygenList = new ArrayList<>();
        sleepItemList = new ArrayList<>();
    }

    /**
     * 删除所有同步到的数据的id，
     */
    public void removeAllId() {
        // Each element's id is set to null in place, so any other holder of these objects also
        // sees the cleared id. oxygenList is left untouched, and lists that CommonUtil.isEmptyList
        // reports empty are skipped.
        if (!CommonUtil.isEmptyList(activity)) {
            for (HbHealthDailyActivity ac : activity) {
                ac.id = null;
            }
        }
        if (!CommonUtil.isEmptyList(activityItemList)) {
            for (HbHealthDailyActivityItem ac : activityItemList) {
                ac.id = null;
            }
        }

        if (!CommonUtil.isEmptyList(sleepList)) {
            for (HbHealthSleep ac : sleepList) {
                ac.id = null;
            }
        }

        if (!CommonUtil.isEmptyList(sleepItemList)) {
            for (HbHealthSleepItem ac : sleepItemList) {
                ac.id = null;
            }
        }
    }

}
