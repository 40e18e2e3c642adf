/*
 * Pairs a training record with its item list. It counts as empty if the record is null or
 * CommonUtil.isEmptyList reports the list empty.
 */
package com.hb.devices.bo.activity;

import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;

import app.common.CommonUtil;

import java.util.List;

public class TrainInfoItem {

    public HbHealthTraining training;
    public List<HbHealthTrainingItem> itemList;

    public boolean isEmpty() {
        return training == null || CommonUtil.isEmptyList(itemList);
    }
}
