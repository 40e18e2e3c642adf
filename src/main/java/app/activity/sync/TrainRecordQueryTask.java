/*
 * Loads the trainings in a time range, leaving out the repository's excluded device types. It
 * hands them to the callback on the main thread after converting each through the repository's
 * toHealthTrainBean. A missing database still produces a callback, with an empty list.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import com.hb.devices.po.training.HbHealthTraining;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询当天的所有训练记录
 */
public class TrainRecordQueryTask implements ActionTask {
    public final TrainingRepository holder;
    public final String startTime;
    public final String endTime;
    public final ResultCallback callback;

    public TrainRecordQueryTask(TrainingRepository holder, String startTime, String endTime, ResultCallback callback) {
        this.holder = holder;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        AppLogger.logInfo("查询同步所在当天的所有训练记录 ---> startTime: " + startTime + " , endTime: " + endTime, false);
        List<HbHealthTraining> trainings = new ArrayList<>();

        if (this.holder.getDeviceDb() != null) {
            //1.查询当天所有数据
            trainings = this.holder.getDeviceDb().trainingDao().getByDateRangeExcludingDeviceTypes(TrainingRepository.excludedDTypes, startTime, endTime);
            DeviceHelper.logObject("查询此时间段的全部训练记录为： ", trainings, false);
        }

        // A final copy is needed because trainings is reassigned, and the anonymous callback can
        // only capture effectively final locals.
        final List<HbHealthTraining> queried = trainings;

        // 返回主线程
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {

                    //----将实体转换为Bean----
                    List<Object> beans = new ArrayList<>();
                    // Conversion runs on the main thread, and only when a callback exists.
                    for (HbHealthTraining training : queried) {
                        beans.add(holder.toHealthTrainBean(training));
                    }

                    callback.onResult(beans);
                }
            }
        });

    }
}
