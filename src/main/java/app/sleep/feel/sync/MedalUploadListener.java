/*
 * Receives the prepared MedalRecordsUpload and, when it holds data, encodes and sends it to the
 * server. Each record is serialised to JSON, deflated and base64-encoded into a
 * RequestMedalViewBeanItem, and the reply goes to MedalUploadCallback. Every path ends by setting
 * the owning task's syncing to false.
 */
package app.sleep.feel.sync;

import com.hb.devices.bo.medal.MedalRecordsUpload;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestMedalViewBean;
import com.brirenia.common.net.request.RequestMedalViewBeanItem;
import com.tencent.mmkv.MMKV;

import app.log.AppLogger;
import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import app.util.AppUtils;

public class MedalUploadListener implements ResultCallback {
    public final MedalSyncTask syncTask;

    public MedalUploadListener(MedalSyncTask medalSyncTask) {
        this.syncTask = medalSyncTask;
    }

    @Override
    public void onResult(Object object) {
        MedalRecordsUpload medalRecordsUploader = (MedalRecordsUpload) object;
        if (medalRecordsUploader != null) {
            // Sends only when the total score is positive or at least one record exists; a null
            // upload, or a zero score with no records, sends nothing.
            if (medalRecordsUploader.totalFitnessScore > 0 ||
                    (medalRecordsUploader.medalRecords != null && medalRecordsUploader.medalRecords.size() > 0)) {
                //有勋章数据才上传
                AppLogger.logTagInfo("需要上传的勋章数据", medalRecordsUploader.toString(), false);
                float lastFitnessScore = MMKV.defaultMMKV().getFloat("medal_last_fitness_score", (float) 0);
                // Exact float equality with the last score the server accepted: stored 120.0 and a
                // total of 120 skip the upload even if the record list differs.
                if (lastFitnessScore == (float) medalRecordsUploader.totalFitnessScore) {
                    AppLogger.logInfo("健身值一样，不需要再次上传", false);
                    syncTask.syncing = false;
                    return;
                }
                RequestMedalViewBean medalViewBean = new RequestMedalViewBean();
                medalViewBean.lastDate = medalRecordsUploader.lastDate;
                medalViewBean.lastFitnessScore = medalRecordsUploader.lastFitnessScore;
                medalViewBean.totalFitnessScore = medalRecordsUploader.totalFitnessScore;
                int size = medalRecordsUploader.medalRecords.size();
                medalViewBean.medalRecords = new RequestMedalViewBeanItem[size];
                for (int i = 0; i < size; i++) {
                    medalViewBean.medalRecords[i] = new RequestMedalViewBeanItem();
                    // Same encoding per record: JSON bytes, deflated, then base64 text.
                    medalViewBean.medalRecords[i].data = AppUtils.base64EncodeBytesToString(CommonUtil.deflateBytes(DeviceHelper.toJsonBytes(medalRecordsUploader.medalRecords.get(i))), false);
                }
                // The request is asynchronous; syncing is set false below before the reply
                // arrives.
                HealthDataHttp.getInstance().addMedalView(medalViewBean, new MedalUploadCallback(MedalUploadListener.this,medalRecordsUploader));
            }
        }
        // Reached whether or not an upload was sent; the unchanged-score return above resets it too.
        syncTask.syncing = false;
    }
}
