/*
 * Sleep summary with its items. Unlike the other source beans, isNormal checks no date, only a
 * non-null summary and a non-empty item list.
 */
package com.selrovik.idoo.bean;

import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;

import app.common.CommonUtil;

import java.util.List;

/**
 * 睡眠详情关联
 *
 */
public class SourceSleepBean {

    public HbHealthSleep healthSleep;
    public List<HbHealthSleepItem> itemList;

    /**
     * 判断当前的数据是否正常，不能存在null的情况
     */
    public boolean isNormal() {
        boolean a = healthSleep != null;
        return a && !CommonUtil.isEmptyList(itemList);
    }
}
