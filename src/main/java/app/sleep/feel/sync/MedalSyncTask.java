/*
 * Synchronises medal and fitness-score data with the server as one SyncTask. The MMKV flag
 * medal_should_request is set before each server fetch and cleared only in the success callback,
 * so a failed fetch blocks local uploads and makes the next download retry. Uploads run only while
 * medal_updated is true, through UploadPreparer and then MedalUploadListener on the TrendAnalyzer
 * async flow. Downloaded items are decoded, merged into one MedalRecordsUpload and passed to
 * MedalUploadSaver.
 */
package app.sleep.feel.sync;

import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.bo.medal.MedalRecordsUpload;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestMedalViewBean;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;
import app.log.AppLogger;
import app.callback2.ResultCallback;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.medal.db.MedalUploadSaver;
import app.medal.db.UploadPreparer;
import app.trend.action.TrendAnalyzer;
import app.ble.scan.DeviceHelper;

public class MedalSyncTask extends SyncTask {
    @Override
    public String getPrefKey() {
        // Prefix of the per-user MMKV key written by saveSyncFlag, which appends the account uid.
        return "should_get_medal_data";
    }

    @Override
    public void onLoginSuccess(boolean isStartUp) {
        // A startup login leaves the stored per-user flag as it is; any other login sets it true.
        if (!isStartUp) {
            saveSyncFlag(true);
        }
    }

    @Override
    public void uploadLocalData() {
        boolean requestNetMedalData = MMKV.defaultMMKV().getBoolean("medal_should_request", false);
        AppLogger.logInfo("是否先请求服务端勋章数据：" + requestNetMedalData, false);
        // While a server fetch is still pending (set in requestMedalData, cleared on success),
        // nothing is uploaded.
        if (requestNetMedalData) {
            return;
        }
        // When the key has never been written, the default true lets the upload run.
        boolean updatedMedalData = MMKV.defaultMMKV().getBoolean("medal_updated", true);
        AppLogger.logInfo("本地勋章数据是否有更新：" + updatedMedalData, false);
        if (updatedMedalData) {
            CommonUtil.runAsyncFlow(TrendAnalyzer.class, new UploadPreparer(new MedalUploadListener(MedalSyncTask.this)));
        }
    }

    @Override
    public void downloadServerData() {
        // isSyncable wins first; otherwise a fetch left pending by an earlier failure is retried
        // here.
        if (isSyncable()) {
            AppLogger.logTagInfo("MedalRecordSyncHttp ", "download getServerData", false);
            requestMedalData();
        } else if (MMKV.defaultMMKV().getBoolean("medal_should_request", false)) {
            AppLogger.logTagInfo("MedalRecordSyncHttp ", "download getServerData retry", false);
            requestMedalData();
        } else {
            AppLogger.logTagInfo("MedalRecordSyncHttp ", "no need getServerData", false);
        }
    }

    @Override
    public void clearSyncCache() {

    }

    public final void requestMedalData() {
        AppLogger.logInfo("----勋章成就 ---", false);
        // Set before the request, so a failure (onFail leaves it set) makes uploadLocalData skip
        // and downloadServerData retry.
        MMKV.defaultMMKV().putBoolean("medal_should_request", true);
        HealthDataHttp.getInstance().getMedalView(new ResultCallback() {//获取服务端勋章数据
            @Override
            public void onFail(int code) {
                AppUtils.setFlagWithInt("获取网络勋章成就失败", code, false);
            }

            @Override
            public void onSuccess(Object object) {
                RequestMedalViewBean medalViewBean = (RequestMedalViewBean) object;
                // Cleared even when the body is null, so an empty success also ends the retry.
                MMKV.defaultMMKV().putBoolean("medal_should_request", false);
                if (medalViewBean != null) {
                    MedalRecordsUpload mergedRecords = new MedalRecordsUpload();
                    mergedRecords.lastDate = medalViewBean.lastDate;
                    mergedRecords.lastFitnessScore = medalViewBean.lastFitnessScore;
                    mergedRecords.totalFitnessScore = medalViewBean.totalFitnessScore;
                    // An absent medalRecords array in a non-null response is treated as empty.
                    int length = medalViewBean.medalRecords == null ? 0 : medalViewBean.medalRecords.length;
                    for (int i = 0; i < length; i++) {
                        // Each item's data string has its literal backslash-n sequences doubled,
                        // goes through escapeNewlines and base64DecodeShuffled, then is inflated
                        // and parsed from JSON as a MedalRecord.
                        String medalRecord = medalViewBean.medalRecords[i].data;
                        Object mobj = DeviceHelper.fromJsonBytes(CommonUtil.inflateBytes(AppUtils.base64DecodeShuffled(StringUtils.escapeNewlines(medalRecord.replace("\\n", "\\\\n")), false)), MedalRecord.class);
                        // instanceof is false for a null parse result or another type, so such
                        // items are skipped without failing the rest of the list.
                        if (mobj instanceof MedalRecord) {
                            MedalRecord aMedalData = (MedalRecord) mobj;
                            mergedRecords.medalRecords.add(aMedalData);
                        }
                    }
                    AppLogger.logInfo("获取到的勋章数据：" + mergedRecords, false);
                    CommonUtil.runAsyncFlow(TrendAnalyzer.class, new MedalUploadSaver(mergedRecords));
                }
            }
        });
    }
}
