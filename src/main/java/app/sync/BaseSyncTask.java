/*
 * Runs the work that follows once a device sync has written its data to the database.
 * onDataInserted records the end time and hands a SyncInsertAction to a background thread; that
 * action posts the sync-finish and medal events, fires the one-shot static listener, waits
 * briefly, then loads today's sleep records and sends each record's sleep items, with filler items
 * added at either edge, to the health data observer. Last, it posts SyncCompleteRunnable to the
 * main-thread handler, which passes progressMap and statusMap to the two callbacks and calls the
 * subclass's onSyncEnd.
 */
package app.sync;

import android.os.Handler;
import android.os.Looper;

import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.event.SyncFinishEvent;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;

import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.db.dao.SleepDao;
import app.db.dao.SleepItemDao;
import app.db.dao.SleepDaoImpl;
import app.db.dao.SleepItemDaoImpl;
import app.device.observer.HealthDataObserver;
import app.device6.DateUtils2;
import app.healthcard.HealthCardFragment;
import app.log.AppLogger;
import app.sync.medal.MedalRecordCache;
import app.util.AppUtils;

import device.callback.SyncCallback;
import device.callback.SyncConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSyncTask {
    public Lock lock;
    /** 主线程 handler */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Handed unchanged to callback.onMapReady when the sync completes.
     */
    public Map<Integer, Integer> progressMap = new HashMap<>();
    /**
     * Handed unchanged to the training-finished call on the config when the sync completes.
     */
    public Map<Integer, Integer> statusMap = new HashMap<>();

    /**
     * Static, so it is shared by every task; it is cleared after its first onInsertReady call, so
     * each registration fires at most once.
     */
    public static SyncListener listener;

    /**
     * Subtracted from endTime in onDataInserted to log how long the database insert took, so it
     * has to be set before that call.
     */
    public long startTime;

    public long endTime;

    public BaseSyncTask() {
        lock = new ReentrantLock();
    }


    /**
     * Called on the main thread as the last sync step, after both callbacks have been told.
     */
    public abstract void onSyncEnd();



    /**
     * Returns at once; the sleep processing and completion callbacks run later, off this thread.
     */
    public void onDataInserted(SyncCallback callback, SyncConfig config) {
        endTime = System.currentTimeMillis();
        AppLogger.logInfo("===============插入数据完成，同步结束==================, 结束时间：" + endTime + ", 插入数据库耗时：" + (endTime - startTime), false);
        // 同步完成
        CommonUtil.runAsync(new SyncInsertAction(this, callback, config));
    }

    /**
     * 插入原始数据的主逻辑：处理勋章、调度补充数据、处理睡眠数据并通知回调。
     */
    public class SyncInsertAction implements ActionTask {
        private final SyncCallback callback;
        private final SyncConfig config;

        // 在主线程执行完成回调
        public class SyncCompleteRunnable implements Runnable {

            SyncCompleteRunnable(SyncInsertAction syncInsertAction) {
            }

            @Override
            public void run() {
                // Result code 1 reports a finished sync; the config is cast to HealthCardFragment
                // below, so any other SyncConfig implementation there throws ClassCastException.
                if (callback != null) {
                    callback.onMapReady(1, progressMap);
                }
                // 插入数据完成，同步结束
                if (config != null) {
                    ((HealthCardFragment) config).onTrainingFinished(1, statusMap);
                }
                // 状态复原
                onSyncEnd();
                // 清空步长测试缓存
                CalveNexCache.clearNullData();
            }
        }

        public SyncInsertAction(BaseSyncTask baseSyncTask, SyncCallback callback, SyncConfig config) {
            super();
            this.callback = callback;
            this.config = config;
        }

        @Override
        public void doAction(ActionSource actionSource) {
            // DeviceSyncManager subscribes to this event and moves the progress to 100 when it
            // arrives.
            EventBus.getDefault().post(new SyncFinishEvent());
            // 发送勋章数据
            EventBus.getDefault().post(MedalRecordCache.medalEvent);
            if (listener != null) {
                listener.onInsertReady();
                listener = null;
            }
            // 等待插入数据库完成
            try {
                // An interruption is only printed, and processing goes on without the full wait.
                Thread.sleep(600);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 当天的所有数据
            long startTime = AppUtils.startOfDayMillis();
            // Last millisecond of the day, e.g. a midnight start of 0 gives 86,399,999; this local
            // hides the outer endTime field.
            long endTime = startTime + 86400000 - 1;

            AppLogger.logInfo("查询多天的睡眠详情 最终起始时间---> " + startTime + " ： " + endTime, false);
            SleepDao activityReader = DeviceDbHelp.getInstance(CommonUtil.application).sleepDao();

            // The lower bound comes from DateUtils2.startOfDay, not the local startTime, and both
            // bounds are passed as strings.
            List<HbHealthSleep> hbHealthSleepList = (ArrayList<HbHealthSleep>) ((SleepDaoImpl) activityReader).getByDateRangeSorted((new StringBuilder("").append(DateUtils2.startOfDay(new Date()).getTime()).toString()),
                    ("" + endTime));
            for (HbHealthSleep mSleep : hbHealthSleepList) {
                SleepItemDao activityWriter = DeviceDbHelp.getInstance(CommonUtil.application).sleepItemDao();
                // Loads the items inside this record's start–end window for the record's own
                // device MAC.
                List<HbHealthSleepItem> hbHealthSleepItemList = ((SleepItemDaoImpl) activityWriter).getByDateRangeAndMac(mSleep.sleep_start_time,
                        mSleep.sleep_ended_time, mSleep.d_mac);
                if (!CommonUtil.isEmptyList(hbHealthSleepItemList)) {
                    List<HbHealthSleepItem> sleepItems = new ArrayList<>();
                    HbHealthSleepItem firstItem = hbHealthSleepItemList.get(0);
                    long start = CommonUtil.parseLongSafe(mSleep.sleep_start_time);
                    long end = CommonUtil.parseLongSafe(mSleep.sleep_ended_time);
                    // End of the last item, i.e. its date plus its length in ms, e.g. date
                    // 1,000,000 with 30 minutes gives 1,000,000 + 1,800,000 = 2,800,000.
                    long endOfItems = CommonUtil.parseLongSafe(hbHealthSleepItemList.get(hbHealthSleepItemList.size() - 1).date) + hbHealthSleepItemList.get(hbHealthSleepItemList.size() - 1).offsetMinute * 60 * 1000;
                    if (firstItem != null) {
                        // 如果第一条数据不是开始时间，插入未知数据
                        long firstItemDate = CommonUtil.parseLongSafe(firstItem.date);
                        SleepItemDao writer = DeviceDbHelp.getInstance(CommonUtil.application).sleepItemDao();
                        // Latest stored item before the first one for the same MAC; a leading
                        // filler copies its device fields and status only if it ends exactly where
                        // the first item starts.
                        HbHealthSleepItem hbHealthSleepItemToday = ((SleepItemDaoImpl) writer).getLatestBefore(firstItem.date, firstItem.d_mac);
                        Map<String, Integer> resultMap = new LinkedHashMap<>();

                        if (start < firstItemDate) {
                            // 差值
                            int countDiff = (int) ((firstItemDate - CommonUtil.parseLongSafe(mSleep.sleep_start_time)) / (1000 * 60));
                            if (countDiff > 0) {
                                HbHealthSleepItem hbHealthSleepItem = new HbHealthSleepItem();
                                hbHealthSleepItem.date = ("" + start);
                                hbHealthSleepItem.offsetMinute = countDiff;
                                // Exact millisecond match is needed; anything else falls back to
                                // the unknown status.
                                if (hbHealthSleepItemToday != null && (CommonUtil.parseLongSafe(hbHealthSleepItemToday.date) + hbHealthSleepItemToday.offsetMinute * 60 * 1000 == firstItemDate)) {
                                    hbHealthSleepItem.d_name = hbHealthSleepItemToday.d_name;
                                    hbHealthSleepItem.d_mac = hbHealthSleepItemToday.d_mac;
                                    hbHealthSleepItem.d_type = hbHealthSleepItemToday.d_type;
                                    hbHealthSleepItem.sleep_status = hbHealthSleepItemToday.sleep_status;
                                    hbHealthSleepItem.d_name = hbHealthSleepItemToday.d_name;
                                } else {
                                    // 未知睡眠状态
                                    hbHealthSleepItem.sleep_status = -1;
                                }
                                sleepItems.add(hbHealthSleepItem);
                            }

                        }
                    }
                    // Order is leading filler, stored items, trailing filler, so the list stays in
                    // time order.
                    sleepItems.addAll(hbHealthSleepItemList);
                    // The trailing filler marks the time after the last item as unknown, so
                    // observers see the record up to its end.
                    if (end > endOfItems) {
                        HbHealthSleepItem hbHealthSleepItem = new HbHealthSleepItem();
                        hbHealthSleepItem.date = ("" + endOfItems);
                        // Truncated to whole minutes, so a gap under one minute still adds a
                        // filler with an offset of 0.
                        hbHealthSleepItem.offsetMinute = (int) ((end - endOfItems) / (1000 * 60));
                        hbHealthSleepItem.sleep_status = -1;
                        sleepItems.add(hbHealthSleepItem);
                    }
                    // Sent once per sleep record; records with no items are skipped and the
                    // observer is not told about them.
                    HealthDataObserver.getInstance().notifySleepData(sleepItems);
                }
            }

            // 同步完成
            handler.post(new SyncCompleteRunnable(SyncInsertAction.this));
            }
    }


    public interface SyncListener {
        /**
         * 设备同步插入数据完成，开始插入补缺数据
         */
        void onInsertReady();
    }
}
