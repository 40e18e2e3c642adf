package com.hb.devices.po.trend;

import com.hb.devices.po.BaseEntry;

public class HbTrendMain extends BaseEntry implements Comparable<HbTrendMain> {

    public int trendType;
    public String avgValue;
    public String startTime;
    public String currentValue;
    public String updateTime;
    public String weekUnlockTime;
    public String monthUnlockTime;
    public int useDays;
    public int unLockStatus;
    public String userId;
    public int hasRead;
    public int isUpload;

    @Override
    public int compareTo(HbTrendMain o) {
        // Orders by display rank from TrendTypeEnum.getTrendSort, not by type code, so execMin
        // (rank 1) sorts before steps (rank 3). Equal ranks yield 0, so two entries
        // of the same type compare as equal.
        return Integer.compare(TrendTypeEnum.getTrendSort(trendType), TrendTypeEnum.getTrendSort(o.trendType));
    }
}
