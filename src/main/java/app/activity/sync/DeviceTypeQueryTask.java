/*
 * Reads the sport types found in stored training rows, leaving out the repository's excluded
 * device types, and converts each one to its int value. It removes duplicates and hands the list
 * to the callback on the main thread. When the repository has no database, nothing is queried and
 * the callback is not called.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.sport.SportTypeUtils;
import device.callback.ResultCallback;

import java.util.LinkedList;
import java.util.List;

public class DeviceTypeQueryTask implements ActionTask {
    public final TrainingRepository holder;

    public final ResultCallback callback;

    public DeviceTypeQueryTask(TrainingRepository holder, ResultCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {

        if (this.holder.getDeviceDb() != null) {
            final List<Integer> resultList = new LinkedList<>();
            //查询训练记录所产生的数据类型
            List<Integer> typeList = this.holder.getDeviceDb().trainingDao().queryTypeInDay(TrainingRepository.excludedDTypes);
            if (CommonUtil.isNotEmptyList(typeList)) {
                for (Integer type : typeList) {
                    int realType = SportTypeUtils.toIntValue(type);
                    // Keeps first-seen order and drops repeats, including two raw types that
                    // convert to the same value; the contains check scans the whole list each
                    // time.
                    if (!resultList.contains(realType)) {
                        resultList.add(realType);
                    }
                }
            }

            DeviceHelper.logObject("获取到的设备类型有： ", resultList, false);

            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(resultList);
                    }
                }
            });
        }
    }
}
