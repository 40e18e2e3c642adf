package app.training.adapter;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.query.TrainTotalInfo;

import device.callback.ResultCallback;

/**
 * Stores a fetched monthly total into the row at resultIndex and redraws that row.
 */
public class TrainTotalCallback implements ResultCallback {
    public final TrainingDeleteCallback owner;
    public final int resultIndex;

    public TrainTotalCallback(TrainingDeleteCallback owner, int resultIndex) {
        this.owner = owner;
        this.resultIndex = resultIndex;
    }

    @Override
    public void onResult(Object o) {
        TrainTotalInfo trainTotalInfo = (TrainTotalInfo) o;
        // resultIndex was found before the fetch started, so it is only right if the list has not
        // changed by the time the result arrives.
        HealthTrainBean healthTrainBean = this.owner.adapter.trainings.get(this.resultIndex);
        healthTrainBean.totalInfo = trainTotalInfo;
        this.owner.adapter.notifyItemChanged(this.resultIndex);
    }
}
