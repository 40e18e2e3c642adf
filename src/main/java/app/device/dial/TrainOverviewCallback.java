/*
 * Keeps only training records whose dataType is 1, wraps them with the reported total count in a
 * HealthTrainCardBean, and passes that card to the optional wrapped callback.
 */
package app.device.dial;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainCardBean;

import app.log.AppLogger;
import app.common.CommonUtil;
import device.callback.IndexedCallback;
import device.callback.ResultCallback;

import java.util.LinkedList;
import java.util.List;

public class TrainOverviewCallback implements IndexedCallback<List<HealthTrainBean>> {
    public final ResultCallback callback;

    public TrainOverviewCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onIndexed(int totalCount, List<HealthTrainBean> list) {
        // An empty list still yields a card, with no items and the total count as given:
        // totalCount 5 with no items gives a card of 0 items and count 5.
        final List<HealthTrainBean> trainBeans = new LinkedList<>();
        if (CommonUtil.isNotEmptyList(list)) {
            for (HealthTrainBean trainBean : list) {
                if (trainBean.dataType == 1) {
                    trainBeans.add(trainBean);
                }
            }
        }

        final HealthTrainCardBean healthTrainCardBean = new HealthTrainCardBean();
        healthTrainCardBean.list = trainBeans;
        healthTrainCardBean.totalCount = totalCount;
        AppLogger.logJson("3.0新增---获取3条训练概览---> " + totalCount, trainBeans, false);

        if (null != callback) {
            callback.onResult(healthTrainCardBean);
        }
    }
}
