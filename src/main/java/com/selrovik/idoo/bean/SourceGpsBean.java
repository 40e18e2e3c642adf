/*
 * Pairs one GPS summary with its points. isNormal needs a non-null summary, a non-zero date, and a
 * list that CommonUtil.isEmptyList does not report as empty.
 */
package com.selrovik.idoo.bean;

import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;

import app.common.CommonUtil;

import java.util.List;

/**
 * app同步的数据格式
 *
 */
public class SourceGpsBean {

    public HealthGps healthGps;
    public List<HealthGpsItem> itemList;

    /**
     * 判断当前的数据是否正常，不能存在null的情况
     */
    public boolean isNormal() {
        boolean a = healthGps != null && healthGps.getDate() != 0;
        return a && !CommonUtil.isEmptyList(itemList);
    }
}
