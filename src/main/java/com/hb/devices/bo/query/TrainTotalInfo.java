/*
 * Aggregates training totals and averages, and sums the comma-separated values held in heartZone.
 */
package com.hb.devices.bo.query;

import android.text.TextUtils;

import app.ble.scan.DeviceHelper;

public class TrainTotalInfo {
    public int hasDistanceCount;

    public int totalDurations;
    public int totalAvgDurations;

    public int distance;
    public int avgSpeed;
    public int avgHrValue;

    public int totalCount;
    public int jumpCount;
    public String heartZone;
    public int totalCalories;
    public int totalAvgCalories;

    public int totalAvgJumps;

    public int stepCount;

    public boolean isFold =true;

    /**
     * A null or empty heartZone yields 0; otherwise each comma-separated part is parsed with
     * DeviceHelper.parseDoubleSafe and added, so "10,20.5,5" gives 35.5.
     */
    public double heartZoneTotal() {

        if (TextUtils.isEmpty(heartZone)) return 0;
        String[] sp = heartZone.split(",");
        double sum = 0;
        for (int i = 0; i < sp.length; i++) {
            sum += DeviceHelper.parseDoubleSafe(sp[i]);
        }

        return sum;
    }
}
