/*
 * Pairs one activity summary with its item list. isNormal is true only when the summary and its
 * date are non-null and CommonUtil.isEmptyList does not report the list as empty.
 */
package com.selrovik.idoo.bean;

import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import app.common.CommonUtil;

import java.util.List;

/**
 * app同步的数据格式
 *
 */
public class SourceActivityBean {

    public HealthSport healthSport;
    public List<HealthSportItem> itemList;
    /**
     * 判断当前的数据是否正常，不能存在null的情况
     */
    public boolean isNormal() {
        boolean a = healthSport != null && healthSport.getDate() != null;
        return a && !CommonUtil.isEmptyList(itemList);
    }

}
