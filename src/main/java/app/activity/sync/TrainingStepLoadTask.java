/*
 * Loads the per-minute step counts of one training identified by its uuid and delivers them on the
 * main thread. An unknown uuid delivers an empty list. Otherwise a minute map spanning the
 * training's start to end is built and overlaid with the stored items' step counts keyed by their
 * date. That map is then turned into a list sized by the training's whole minutes.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.StringUtils;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainingStepLoadTask implements ActionTask {
    public final TrainingPaceCalculator calculator;
    public final String trainingId;
    public final ResultCallback callback;

    public TrainingStepLoadTask(TrainingPaceCalculator calculator, String trainingId, ResultCallback callback) {
        this.calculator = calculator;
        this.trainingId = trainingId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no device database, the callback is never invoked.
        if (calculator.getDeviceDb() != null) {
            HbHealthTraining training = calculator.getDeviceDb().trainingDao().getByUuid(trainingId);
            if (null == training) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }
                });
            } else {
                // Item dates are parsed to the same long keys, so a matching key has its value
                // replaced. An item at any other time adds a new key.
                Map<Long, Integer> data = TrainingPaceCalculator.createEmptyMinuteMap(calculator, training.d_type, StringUtils.toLong(training.date), training.getEndTime());
                List<HbHealthTrainingItem> items = calculator.getDeviceDb().trainingItemDao().findByTid(trainingId);
                if (CommonUtil.isNotEmptyList(items)) {
                    for (HbHealthTrainingItem step : items) {
                        data.put(StringUtils.toLong(step.date), step.step_count);
                    }
                }
                // Integer division drops partial minutes. Example: 150 seconds of duration gives
                // 2.
                int count = training.durations / 60;
                List steps = TrainingPaceCalculator.buildValueList(calculator, data, count);
                DeviceHelper.logObject("获取步频---结果---> " + steps.size(), steps, false);

                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(steps);
                        }
                    }
                });
            }
        }
    }
}
