/*
 * Turns the server's sleep diary list into SleepRecord objects and passes them to
 * SleepRecordHelper for storage. Each item's data string is decoded, inflated and parsed as a
 * SleepFeelBean; items that don't parse are skipped. After any successful reply the per-user
 * download flag is saved as false; a failure leaves it unchanged.
 */
package app.sleep.feel.sync;

import com.brirenia.common.net.response.SleepFeelListResult;

import app.util.AppUtils;
import app.account2.UserProfile;
import app.callback2.ResultCallback;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.account.sleep.SleepRecordHelper;
import app.health.module.entity.SleepRecord;
import app.health.module.sync.bean.SleepFeelBean;
import app.ble.scan.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class SleepRecordListCallback implements ResultCallback {
    public final SleepSyncTask syncTask;

    public SleepRecordListCallback(SleepSyncTask sleepSyncTask) {
        this.syncTask = sleepSyncTask;
    }

    @Override
    public void onFail(int code) {
        AppUtils.setFlagWithInt("获取网络睡眠日记失败", code, false);
    }

    @Override
    public void onSuccess(Object object) {
        SleepFeelListResult sleepFeelListResult = (SleepFeelListResult) object;
        DeviceHelper.logObject("获取网络睡眠日记成功", sleepFeelListResult, false);
        if (sleepFeelListResult != null && sleepFeelListResult.data != null && sleepFeelListResult.data.length > 0) {
            List<SleepRecord> mergedRecords = new ArrayList<>();
            for (int i = 0; i < sleepFeelListResult.data.length; i++) {
                String sleepDiary = sleepFeelListResult.data[i].data;
                Object sl = DeviceHelper.fromJsonBytes(CommonUtil.inflateBytes(AppUtils.base64DecodeShuffled(StringUtils.escapeNewlines(sleepDiary.replace("\\n", "\\\\n")), false)), SleepFeelBean.class);
                if (sl instanceof SleepFeelBean) {
                    SleepFeelBean aSleepData = (SleepFeelBean) sl;
                    SleepRecord sleepRecord = new SleepRecord();
                    // 1 marks the entry as already on the server, the same value
                    // SleepUploadCallback sets after an upload.
                    sleepRecord.syncStatus = 1;
                    sleepRecord.feeling = aSleepData.feeling;
                    sleepRecord.elements = aSleepData.elements;
                    // A positive toDateInt result is used; otherwise the date string is read as a
                    // plain int with parseIntSafe.
                    if (DateUtils2.toDateInt(aSleepData.date) > 0) {
                        sleepRecord.date = DateUtils2.toDateInt(aSleepData.date);
                    } else {
                        sleepRecord.date = DeviceHelper.parseIntSafe(aSleepData.date);
                    }
                    // Every parsed record gets the currently logged-in account's uid, not a value
                    // from the server.
                    String userId = UserProfile.accountInfo.uid;
                    sleepRecord.userId = userId;
                    mergedRecords.add(sleepRecord);
                }
            }
            SleepRecordHelper.getInstance().syncSleepRecords(new SleepRecordSyncResultIgnorer(SleepRecordListCallback.this), false, true, mergedRecords);
            DeviceHelper.logObject("获取网络睡眠日记解析成功", mergedRecords, false);
        }
        // Runs even when the reply is null or its list empty, so such a reply still counts as
        // downloaded.
        syncTask.saveSyncFlag(false);
    }
}
