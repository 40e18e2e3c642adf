/*
 * Handles downloaded weight measurements. Failures go straight to the delegate. On success, each
 * WeightInfoResult is copied field by field into a local WeightInfo entity. A non-empty list is
 * saved by an asynchronous SaveDownloadedWeightsAction on DeviceTaskSingleton, with
 * WeightInfosCallback passed as its completion callback. An empty list skips the save and calls
 * WeightInfosCallback at once with TRUE. WeightInfosCallback receives this instance and the raw
 * result.
 */
package app.account;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.health.weight.entity.WeightInfo;
import app.health.weight.task.DeviceTaskSingleton;
import app.health.weight.task.SaveDownloadedWeightsAction;
import com.brirenia.common.net.response.WeightInfoResult;
import com.brirenia.common.net.response.WeightInfosResult;

import java.util.ArrayList;
import java.util.List;

public class WeightInfosDownloadCallback implements ResultCallback {
    public final HealthDataUploader helper;
    public final ResultCallback delegate;

    public WeightInfosDownloadCallback(HealthDataUploader helper, ResultCallback delegate) {
        this.helper = helper;
        this.delegate = delegate;
    }

    @Override
    public void onFail(int errorCode) {
        if (delegate != null) {
            delegate.onFail(errorCode);
        }
    }

    @Override
    public void onSuccess(Object result) {
        WeightInfosResult weightInfosResult = (WeightInfosResult) result;
        List<WeightInfo> list = new ArrayList<>();
        // A null result, null data array or null entry adds nothing, so the list may end empty.
        if (weightInfosResult != null) {
            WeightInfoResult[] data = weightInfosResult.data;
            if (data != null) {
                for (WeightInfoResult item : data) {
                    if (item != null) {
                        WeightInfo info = new WeightInfo();
                        info.date = item.date;
                        info.uid = item.uid;
                        info.weight = item.weight;
                        info.wid = item.wid;
                        info.bmi = item.bmi;
                        info.resistivity = item.resistivity;
                        info.pbf = item.pbf;
                        info.muscle = item.muscle;
                        info.basalMetabolism = item.basal_metabolism;
                        // The server field basal_metabolism maps to basalMetabolism; every other
                        // field keeps its name.
                        info.ffm = item.ffm;
                        info.water = item.water;
                        info.bone = item.bone;
                        info.protein = item.protein;
                        list.add(info);
                    }
                }
            }
        }
        WeightInfosCallback weightReporter = new WeightInfosCallback(this,  weightInfosResult);
        // Reporting TRUE directly sends an empty download down the same completion path without
        // starting a storage task.
        if (CommonUtil.isEmptyList(list)) {
            weightReporter.onResult(Boolean.TRUE);
        } else {
            DeviceTaskSingleton syncManager = DeviceTaskSingleton.getInstance();
            synchronized (syncManager) {
                CommonUtil.runAsyncFlow(DeviceTaskSingleton.class, new SaveDownloadedWeightsAction(syncManager, list, weightReporter));
            }
        }
    }
}
