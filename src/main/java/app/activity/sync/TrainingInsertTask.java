/*
 * Inserts a list of training items into the device database in one DAO call and reports true. It
 * reports false if there is no database.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

import java.util.List;

public class TrainingInsertTask implements ActionTask {
    public final TrainingPaceCalculator calculator;
    public final List trainings;
    public final ResultCallback callback;

    public TrainingInsertTask(TrainingPaceCalculator calculator, List trainings, ResultCallback callback) {
        this.calculator = calculator;
        this.trainings = trainings;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (calculator.getDeviceDb() != null) {
            calculator.getDeviceDb().trainingItemDao().insert(trainings);
            DeviceHelper.logObject("同步(训练)数据，插入数据库 ---  详细---> ", trainings, false);
            // Unlike the tasks that subscribe a MainThreadCallback, this callback runs directly on
            // whatever thread runs doAction.
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
