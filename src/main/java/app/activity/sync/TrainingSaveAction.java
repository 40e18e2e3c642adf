/*
 * Inserts a batch of training records into the device database when one is available; with no
 * database the batch is dropped and nothing is reported.
 */
package app.activity.sync;

import com.hb.devices.po.training.HbHealthTraining;

import app.action.ActionSource;
import app.action.ActionTask;
import app.db.dao.TrainingDao;

/**
 * 保存训练数据的动作块
 */
public class TrainingSaveAction implements ActionTask {

    private final HbHealthTraining[] trainings;
    private final TrainingRepository provider;

    public TrainingSaveAction(TrainingRepository provider, HbHealthTraining[] trainings) {
        this.provider = provider;
        this.trainings = trainings;
    }

    @Override
    public void doAction(ActionSource target) {
        // No callback is involved, so a caller cannot learn whether the insert ran.
        if (provider.getDeviceDb() != null) {
            // 保存训练数据
            provider.getDeviceDb().trainingDao().insertAll(this.trainings);
        }
    }
}
