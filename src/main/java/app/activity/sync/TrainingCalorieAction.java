/*
 * Produces a per-minute calorie series for one training session and delivers it on the main
 * thread. The session is looked up by id. Unless its sport type is excluded,
 * TrainingPaceCalculator prepares a map keyed by minute from the session's start to its end. The
 * stored item calories are then written into that map by timestamp, and buildValueList turns the
 * map into a list sized from the duration in minutes.
 */
package app.activity.sync;

import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.sport.SportTypeUtils;
import app.device6.StringUtils;
import device.callback.ResultCallback;

/**
 * 训练模块获取分钟的卡路里
 *
 */
public class TrainingCalorieAction implements ActionTask {

    public final TrainingPaceCalculator trainingSource;
    public final String trainingId;
    public final ResultCallback<List<Integer>> callback;

    public TrainingCalorieAction(TrainingPaceCalculator trainingSource, String trainingId, ResultCallback<List<Integer>> callback) {
        this.trainingSource = trainingSource;
        this.trainingId = trainingId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a database the callback is never called.
        if (trainingSource.getDeviceDb() != null) {
            HbHealthTraining train = trainingSource.getDeviceDb().trainingDao().getByUuid(trainingId);
            // An unknown id is answered with an empty list on the main thread.
            if (train == null) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }
                });
                return;
            }
            Map<Long, Integer> timeMap = new LinkedHashMap<>();
            // For excluded sport types the map starts empty, so only minutes that have items
            // appear.
            if (!SportTypeUtils.isExcludedSportType(train.type)) {
                timeMap = TrainingPaceCalculator.createEmptyMinuteMap(trainingSource, train.d_type, StringUtils.toLong(train.date), train.getEndTime());
            }
            List<HbHealthTrainingItem> trainItemList = trainingSource.getDeviceDb().trainingItemDao().findByTid(trainingId);
            if (CommonUtil.isNotEmptyList(trainItemList)) {
                for (HbHealthTrainingItem trainingItem : trainItemList) {
                    // An item whose timestamp is already a key replaces that placeholder; other
                    // timestamps are appended after the prepared minutes.
                    timeMap.put(StringUtils.toLong(trainingItem.date), trainingItem.calory);
                }
            }
            // durations is divided by 60 and truncated, so 150 gives 2.
            int size = train.durations / 60;
            List<Integer> values = TrainingPaceCalculator.buildValueList(trainingSource, timeMap, size);
            DeviceHelper.logObject("获取消耗---结果---> " + values.size(), values, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(values);
                    }
                }
            });
        }
    }
}
