/*
 * Heart-rate summary and samples tied to an activity record, whose own isNormal check must also
 * pass.
 */
package com.selrovik.idoo.bean;

import app.log.AppLogger;
import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率数据
 *
 */
public class SourceRateBean {

    public IDooRateMainBean heartRate;
    public List<IDooRateItemBean> itemList;

    public SourceActivityBean activityBean;

    /**
     * 判断当前的数据是否正常，不能存在null的情况
     */
    public boolean isNormal() {
        if (CommonUtil.isEmptyList(itemList)) {
            AppLogger.logError("【注意】活动心率详情为空!",true);
            // An empty sample list does not fail the check. It is logged and replaced with a new
            // empty list, so isNormal also changes itemList.
            itemList = new ArrayList<>();
        }
        boolean a = heartRate != null && heartRate.date != 0;
        return a && activityBean != null && activityBean.isNormal();
    }
}
