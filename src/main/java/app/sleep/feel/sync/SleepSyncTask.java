/*
 * SyncTask for the sleep diary. At login it schedules today's local initial entry, upload sends
 * whatever records SleepFeelUploadAction reports, and download fetches server records when
 * isSyncable is true. The category request runs after that check regardless of its outcome, at
 * most once per 12 hours. clearSyncCache resets the stored category version and request time, so
 * the next download fetches categories again.
 */
package app.sleep.feel.sync;

import com.brirenia.common.net.request.AccountHttp;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.common.CommonUtil;
import app.account.sleep.SleepDiaryAction;
import app.account.sleep.SleepFeelUploadAction;
import app.account.sleep.SleepRecordHelper;

public class SleepSyncTask extends SyncTask {
    public static SleepSyncTask instance;

    public SleepSyncTask() {
        super();
    }

    @Override
    public String getPrefKey() {
        return "should_get_sleep_feel_data";
    }

    @Override
    public void onLoginSuccess(boolean isStartUp) {
        // A startup login leaves the stored flag alone; any other login sets it true.
        if (!isStartUp) {
            saveSyncFlag(true);
        }
        // Any exception while scheduling the initial entry is caught here, so SyncDataObserver's
        // loop still reaches the remaining tasks.
        try {
            //数据初始化
            SleepRecordHelper sleepRecordHelper = SleepRecordHelper.getInstance();
            // Today's date int is derived from the current time in milliseconds, passed as a
            // string.
            int today = DateUtils2.toDateInt(System.currentTimeMillis() + "");
            LocalInitListener syncCallback = new LocalInitListener(SleepSyncTask.this);
            CommonUtil.runAsyncFlow(SleepRecordHelper.class, new SleepDiaryAction(sleepRecordHelper, today, syncCallback));
        } catch (Exception e) {
        }
    }


    @Override
    public void uploadLocalData() {
        SleepRecordHelper sleepRecordHelper = SleepRecordHelper.getInstance();
        SleepUploadListener uploadListener = new SleepUploadListener(SleepSyncTask.this);
        CommonUtil.runAsyncFlow(SleepRecordHelper.class, new SleepFeelUploadAction(sleepRecordHelper, uploadListener));
    }

    @Override
    public void downloadServerData() {
        if (isSyncable()) {
            AppLogger.logTagInfo("SleepBaseSyncHttp ", "download getServerData", false);
            //从服务端获取数据
            long currDateLong = DateUtils2.now().getTime();
            long lastDateLong = AppUtils.startOfDayMillis();
            // The range is the date of the current time and the date of startOfDayMillis, each
            // formatted and then converted back to a date int for the request.
            String startDay = DateUtils2.formatMillis(currDateLong + "");
            String endDay = DateUtils2.formatMillis(lastDateLong + "");
            //从服务获取睡眠日记列表
            AppLogger.logInfo("----睡眠日记 --- 补充起始日期为：" + startDay + " : " + endDay, false);
            AccountHttp.getInstance().getSleepFeelData(DateUtils2.toDateInt(startDay),
                    DateUtils2.toDateInt(endDay), new SleepRecordListCallback(SleepSyncTask.this));
        } else {
            AppLogger.logTagInfo("SleepBaseSyncHttp ", "no need getServerData", false);
        }
        //从服务获取睡眠日记分类
        long lastRequestTime = MMKV.defaultMMKV().getLong("sleep_elements_las_req_time", 0);
        //12小时内不重复请求
        if (System.currentTimeMillis() - lastRequestTime < 43200000L) {
            // 43200000 ms is 12 hours: a request stored at 08:00 blocks new ones until 20:00,
            // while a stored 0 (never requested, or after clearSyncCache) always lets the request
            // through.
            AppLogger.logInfo("从服务获取睡眠日记分类 已经请求过，不在请求", false);
            return;
        }
        String versionNo;
        // "0" is sent when no version has been stored yet or after clearSyncCache.
        String sleepElementsVersion = MMKV.defaultMMKV().getString("sleep_elements_req_version", "0");
        versionNo = sleepElementsVersion;
        AccountHttp.getInstance().sleepFeelElements(versionNo, new SleepElementsCallback(SleepSyncTask.this));
    }

    @Override
    public void clearSyncCache() {
        MMKV.defaultMMKV().putString("sleep_elements_req_version", "0");
        MMKV.defaultMMKV().putLong("sleep_elements_las_req_time", 0);
    }
}
