package app.training.adapter;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.query.TrainTotalInfo;

import device.callback.ResultCallback;

/**
 * Stores a fetched monthly total into the row that was at resultIndex when the fetch started and redraws that row.
 */
public class TrainTotalCallback implements ResultCallback {
    public final TrainingDeleteCallback owner;
    public final int resultIndex;
    private final HealthTrainBean targetTraining;

    public TrainTotalCallback(TrainingDeleteCallback owner, int resultIndex) {
        this.owner = owner;
        this.resultIndex = resultIndex;
        this.targetTraining = owner.adapter.trainings.get(resultIndex);
    }

    @Override
    public void onResult(Object o) {
        TrainTotalInfo trainTotalInfo = (TrainTotalInfo) o;
        // The list may have changed since the fetch started, so look up the row's current position.
        int currentIndex = this.owner.adapter.trainings.indexOf(this.targetTraining);
        if (currentIndex < 0) {
            return;
        }
        HealthTrainBean healthTrainBean = this.targetTraining;
        healthTrainBean.totalInfo = trainTotalInfo;
        this.owner.adapter.notifyItemChanged(currentIndex);
    }
}
