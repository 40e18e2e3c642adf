/*
 * Handles the server reply to a sleep diary upload. On success it sets each uploaded record's
 * syncStatus to 1 and writes the list back through SleepRecordHelper; a failure only logs, leaving
 * the records' status unchanged.
 */
package app.sleep.feel.sync;

import java.util.List;

import app.log.AppLogger;
import app.callback2.ResultCallback;
import app.account.sleep.SleepRecordHelper;
import app.health.module.entity.SleepRecord;
import app.device.dial.AppHelper;

public class SleepUploadCallback implements ResultCallback {
    public final List records;

    public SleepUploadCallback(SleepUploadListener sleepUploadListener, List records) {
        this.records = records;
    }

    @Override
    public void onFail(int code) {
        AppLogger.logTagInfo("睡眠日记上传服务失败", code + "", false);
    }

    @Override
    public void onSuccess(Object object) {
        String jsonResult = (String) object;
        AppLogger.logTagInfo("睡眠日记上传服务成功", jsonResult, false);
        AppHelper.logAnalyticsEvent("APP睡眠日记");
        // The elements are the SleepRecord objects SleepUploadListener encoded; the raw List needs
        // the cast.
        for (int i = 0; i < records.size(); i++) {
            ((SleepRecord) records.get(i)).syncStatus = 1;
        }
        SleepRecordHelper.getInstance().syncSleepRecords(new SleepUploadedListener(SleepUploadCallback.this), true, false, records);
    }
}
