/*
 * Bundles one training record: an id, a date, the main training entity, and a nested group holding
 * detail items, GPS points and heart-rate items. The initializers create the main entity and every
 * nested object, so none of them starts null, while date is left unset.
 * UpLoadTrainBeanTrainItem.removeAllId blanks the ids of its nested entities in place.
 */
package com.hb.devices.bo.server;

import com.hb.devices.po.training.HbGpsItem;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;

import app.common.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpLoadTrainBean implements Serializable {
    public String tId; //数据的唯一id，与其他几个数据的id没有关系
    public String date;// 响应的数据对应的时间
    public HbHealthTraining mainItem;//运动主要数据
    public UpLoadTrainBeanTrainItem trainItem;

     {
        tId = "";
        mainItem = new HbHealthTraining();
        trainItem = new UpLoadTrainBeanTrainItem();
    }

    public static final class UpLoadTrainBeanTrainItem implements Serializable {
        public List<HbHealthTrainingItem> trainingItemList;//运动细项对数据，不包括心跳值和gps点
        public HbGpsItem gpsItem;//gps点数据
        public HbHealthHeartRateItem rateItem;//心率细项数据

        {
            trainingItemList = new ArrayList<>();
            gpsItem = new HbGpsItem();
            rateItem = new HbHealthHeartRateItem();
        }

        /**
         * 删除所有同步到的数据的id，
         */
        public void  removeAllId() {
            // Clears the ids on gpsItem, on each training item and on rateItem, skipping any that
            // are null. mainItem in the outer class keeps its id.
            if (gpsItem != null) {
                gpsItem.id = null;
            }

            if (!CommonUtil.isEmptyList(trainingItemList)) {
                for (HbHealthTrainingItem item : trainingItemList) {
                    item.id = null;
                }
            }

            if (rateItem != null) {
                rateItem.id = null;
            }
        }
    }

}
