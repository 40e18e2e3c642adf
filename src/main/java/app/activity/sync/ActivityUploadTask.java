/*
 * Gathers one page of daily health records that are not yet uploaded from the device database and
 * builds, for each day, an upload bean holding that day's activity, activity items, blood oxygen
 * readings, sleep sessions and related sleep items. doAction does all reads while holding
 * ActivityDataManager.syncLock. It then compresses the beans with ActivityDataUtils and passes the
 * pending total and the compressed list to the callback through a MainThreadCallback subscribed on
 * the action source.
 */
package app.activity.sync;

import com.hb.devices.bo.server.UpLoadActivityBean;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.LogUtil;
import app.sport.SportTypeUtils;
import device.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  获取需要上传的活动记录
 */
public class ActivityUploadTask implements ActionTask {
    public final ActivityDataManager manager;
    /**
     * Zero-based page number; the row offset is pageIndex * pageSize, so page 2 with size 10
     * starts at row 20.
     */
    public final int pageIndex;
    public final int pageSize;
    /**
     * Selects the date filter given to the DAO queries: an empty string when true, otherwise the
     * epoch millis of today's start of day.
     */
    public final boolean includeToday;
    public final IndexedCallback callback;

    public ActivityUploadTask(ActivityDataManager manager, int pageIndex, int pageSize, boolean includeToday, IndexedCallback callback) {
        this.manager = manager;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.includeToday = includeToday;
        this.callback = callback;
    }

    @Override
    public void doAction(final ActionSource source) {
        LogUtil.logd("获取需要上传的 ---- 活动记录 ---- 请求---> pageIndex: " + pageIndex + " === pageSize: " + pageSize + " === isIncludeToday : " + includeToday, false);
        // Without a database the method returns before subscribing anything, so the callback is
        // never called for this request.
        if(manager.getDeviceDb() == null){
            return;
        }
        // The lock is held for every read below and until the callback has been subscribed.
        synchronized (ActivityDataManager.syncLock) {
            String targetDate;
            if(includeToday){
                targetDate = "";
            }else {
                Date startOfDay = DateUtils2.startOfDay(new Date());
                targetDate = String.valueOf(startOfDay.getTime());
            }
            List<HbHealthDownLoad> listHbHealthDownLoads = manager.getDeviceDb().healthDownLoadDao().listNotUploaded(targetDate, pageIndex * pageSize, pageSize);
            // The count query takes no offset or limit, so it gives the pending total for this
            // filter, not just this page's size.
            final int count = manager.getDeviceDb().healthDownLoadDao().countNotUploaded(targetDate);
            final ArrayList<UpLoadActivityBean> activityBeans = new ArrayList<>();
            if(!CommonUtil.isEmptyList(listHbHealthDownLoads)){
                ArrayList<HbHealthDownLoad> arrayList = (ArrayList<HbHealthDownLoad>) listHbHealthDownLoads;
                for (int loadIndex = 0; loadIndex < arrayList.size(); loadIndex++) {
                    HbHealthDownLoad down = arrayList.get(loadIndex);
                    String date = down.date;
                    // End of the record's day, used as the upper bound for the oxygen and activity
                    // item queries that start at date.
                    String nextDate = String.valueOf(DateUtils2.endOfDay(DateUtils2.parseDate(date)).getTime());
                    UpLoadActivityBean upLoadActivityBean = new UpLoadActivityBean();
                    upLoadActivityBean.date = date;
                    upLoadActivityBean.activity = manager.getDeviceDb().dailyActivityDao().getByDate(date);
                    upLoadActivityBean.oxygenList = ActivityDataManager.queryBloodOxygenUploads(manager, date, nextDate);
                    upLoadActivityBean.activityItemList = manager.getDeviceDb().dailyActivityItemDao().getItemsBetweenDates(date, nextDate);
                    // The sleep range parses date as epoch millis and rebuilds that day's start
                    // and end from it.
                    String startSleepData = String.valueOf(DateUtils2.startOfDay(new Date(StringUtils.parseLong(date))).getTime());
                    String endSleepData = String.valueOf(DateUtils2.endOfDay(new Date(StringUtils.parseLong(date))).getTime());
                    upLoadActivityBean.sleepList = manager.getDeviceDb().sleepDao().getByDateRange(startSleepData, endSleepData);
                    if(!CommonUtil.isEmptyList(upLoadActivityBean.sleepList)){
                        // Three hours is 10,800,000 ms. Each session's window is widened by this
                        // amount on both sides, so a session from 23:00 to 07:00 looks up items
                        // from 20:00 to 10:00 for that session's MAC.
                        int millionThreeHours = 3 * 60 * 60 * 1000;
                        for (HbHealthSleep healthSleep: upLoadActivityBean.sleepList){
                            // The list is created lazily, so sleepItemList stays null on days with
                            // no sleep sessions.
                            if(upLoadActivityBean.sleepItemList == null){
                                upLoadActivityBean.sleepItemList = new ArrayList<>();
                            }
                            long millionStart = CommonUtil.parseLongSafe(healthSleep.sleep_start_time);
                            long startTime = millionStart - millionThreeHours;
                            long millionEnd = CommonUtil.parseLongSafe(healthSleep.sleep_ended_time);
                            long endTime = millionEnd + millionThreeHours;
                            List<HbHealthSleepItem> sleepItemList = upLoadActivityBean.sleepItemList;
                            List<HbHealthSleepItem> hbHealthSleepItems = manager.getDeviceDb().sleepItemDao().getByDateRangeAndMac(startTime + "", endTime + "", healthSleep.d_mac);
                            // Items from every session of the day are added to one shared list.
                            sleepItemList.addAll(hbHealthSleepItems);
                        }
                    }
                    activityBeans.add(upLoadActivityBean);
                }
            }

            LogUtil.commLog("获取需要上传的 ---- 原始活动记录 ---- 返回---> " + count, activityBeans, false);
            // Runs even when no records were found, so the callback can receive an empty
            // compressed list with a count of zero.
            final List lsActivity = ActivityDataUtils.compressToBinary(activityBeans);
            LogUtil.commLog("获取需要上传的 ---- 活动记录 --- 二进制压缩-- 返回---> ", lsActivity, false);

            // count and lsActivity are final, so the callback can capture them. onIndexed runs
            // from runMainThread, and a null callback is skipped.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onIndexed(count, lsActivity);
                    }
                }
            });
        }
    }
}
