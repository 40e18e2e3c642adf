/*
 * First stage of the weight upload: posts a non-empty batch through healthDataHttp with a
 * WeightUploadSuccess callback, after recording the count in trainingPendingCount. For an empty
 * batch it asks DeviceTaskSingleton for stored upload records, with arguments 2, 0 and 10, and
 * passes them to WeightListSyncCallback. The loop therefore falls through to that second stage
 * instead of ending here. An interrupted uploader returns at once.
 */
package app.account;

import com.brirenia.common.net.request.RequestWeightListBean;

import app.common.CommonUtil;
import app.util.AppUtils;
import device.callback.IndexedCallback;

import java.util.List;

public class WeightSyncListener implements IndexedCallback {

    public final HealthDataUploader syncer;

    public WeightSyncListener(HealthDataUploader syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onIndexed(int i, Object o) {
        List list = (List) o;
        if (syncer.interruptUpload){
            return;
        }
        if (i > 0 && !CommonUtil.isEmptyList(list)){
            syncer.trainingPendingCount = i;
            RequestWeightListBean bean = syncer.buildWeightListBean(list);
            WeightUploadSuccess callback = new WeightUploadSuccess(this, list);
            if (AccountManager.getInstance().getAccountInfo() != null && syncer.healthDataHttp != null){
                syncer.healthDataHttp.updateWeightInfos(bean, callback);
            }
        } else {
            //继续解析已有数据库的数据
            app.health.weight.task.DeviceTaskSingleton.getInstance().getUploadRecords(2, 0, 10, new WeightListSyncCallback(this));
        }
    }
}
