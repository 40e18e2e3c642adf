/*
 * Reads and writes per-device health records during sync: synced activity batches are written into
 * the local store, blood oxygen rows are regrouped into per-device upload entities, and download
 * history is read back by date. Database work runs inside ActionTask bodies submitted through
 * CommonUtil.runAsyncFlow, and results reach the caller's ResultCallback on the main thread
 * through actionSource.subscribe. insertActivities holds the shared syncLock for its whole write
 * pass and calls saveBloodOxygenUploads, which turns upload entities back into stored rows. The
 * manager is reached through a lazily created singleton.
 */
package app.activity.sync;

import device.callback.IndexedCallback;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.train.sync.ActivityScope;
import com.hb.devices.bo.server.SyncActivityBean;
import com.hb.devices.bo.server.UpLoadActivityBean;
import com.hb.devices.bo.server.UpLoadBloodOxygen;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 活动数据处理的封装
 *
 */
public class ActivityDataManager extends MedalBase {
    /**
     * Class-wide monitor; insertActivities holds it across its whole delete-and-insert pass, so
     * two of those passes never interleave their writes.
     */
    public static final Object syncLock = new Object();
    /**
     * Holds the single manager once getInstance has created it.
     */
    public static ActivityDataManager instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ActivityDataManager getInstance() {
        if (instance == null) {
            instance = new ActivityDataManager();
        }
        return instance;
    }

    /**
     * 查询时间范围内的血氧数据，并按设备名称、类型和mac分组为上传实体
     *
     * @param manager   实例
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return 上传实体的集合
     */
    public static List<UpLoadBloodOxygen> queryBloodOxygenUploads(ActivityDataManager manager, String startDate, String endDate) {
        List<UpLoadBloodOxygen> uploadList = new ArrayList<>();
        // Everything below is driven by this query; when it returns nothing, the result is an
        // empty upload list.
        List<HbBloodOxygen> oxygenList = manager.getDeviceDb().bloodOxygenDao().getValidByDate(startDate, endDate);
        Map<String, List<HbBloodOxygen>> groupMap = new LinkedHashMap<>();
        if (CommonUtil.isNotEmptyList(oxygenList)) {
            for (HbBloodOxygen one : oxygenList) {
                // Rows share a group only when name, type and mac all match, so rows from two macs
                // of the same model form two groups; the LinkedHashMap keeps groups in first-seen
                // order.
                String key = one.d_name + "," + one.d_type + "," + one.d_mac;
                List<HbBloodOxygen> group = groupMap.get(key);
                // A new key has no list yet, so one is created; putting the same list back on
                // later hits changes nothing.
                if (CommonUtil.isEmptyList(group)) {
                    group = new LinkedList<>();
                }
                group.add(one);
                groupMap.put(key, group);
            }
        }
        for (Map.Entry<String, List<HbBloodOxygen>> entry : groupMap.entrySet()) {
            // The key is split back into its three fields; String.split drops trailing empty
            // strings, so a row with an empty mac gives a key like "band,1," that splits into two
            // parts and produces no upload entity.
            String[] parts = entry.getKey().split(",");
            if (parts.length == 3) {
                UpLoadBloodOxygen upLoad = new UpLoadBloodOxygen();
                upLoad.d_name = parts[0];
                upLoad.d_type = parts[1];
                upLoad.d_mac = parts[2];
                List<HbBloodOxygen> value = entry.getValue();
                if (CommonUtil.isNotEmptyList(value)) {
                    // Device fields are kept once on the group entity, while each stored row
                    // becomes one item carrying only its value fields.
                    ArrayList<UpLoadBloodOxygen.BloodOxygen> items = new ArrayList<>();
                    for (HbBloodOxygen bd : value) {
                        UpLoadBloodOxygen.BloodOxygen item = new UpLoadBloodOxygen.BloodOxygen();
                        item.bloodOxygen = bd.bloodOxygen;
                        item.date = bd.date;
                        item.heartRate = bd.heartRate;
                        item.type = bd.type;
                        items.add(item);
                    }
                    upLoad.oxygenList = items;
                }
                uploadList.add(upLoad);
            }
        }
        return uploadList;
    }

    /**
     * 查询下载历史记录
     *
     * @param tag       说明标签
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param callback  回调
     */
    public void queryDownloadRecords(String tag, String startDate, String endDate, ResultCallback<List<HbHealthDownLoad>> callback) {
        AppLogger.logInfo("根据起始时间查询本地是否存在活动记录：" + startDate + " : " + endDate, false);
        ActionTask actionTask = new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                // Without a device database the task ends without calling back, so the caller
                // receives nothing.
                if (getDeviceDb() != null) {
                    List<HbHealthDownLoad> loadList = getDeviceDb().healthDownLoadDao().getByDate(startDate, endDate);
                    // 对相同日期的数据进行去重
                    Map<String, HbHealthDownLoad> loadMap = new LinkedHashMap<>();
                    if (!CommonUtil.isEmptyList(loadList)) {
                        for (HbHealthDownLoad one : loadList) {
                            // Keyed by formatted day: a later row for the same day replaces the
                            // earlier one's value but keeps the earlier position, so two rows on
                            // one day leave one record, the one the query returned last.
                            loadMap.put(DateUtils2.formatDate(one.date), one);
                        }
                    }
                    List<HbHealthDownLoad> recordList = new LinkedList<>();
                    for (Map.Entry<String, HbHealthDownLoad> entry : loadMap.entrySet()) {
                        recordList.add(entry.getValue());
                    }
                    DeviceHelper.logObject(tag + "根据起始时间查询本地是否存在活动记录----返回---> ", recordList, false);
                    // The deduplicated list is handed back on the main thread; a null callback
                    // simply drops it.
                    actionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(recordList);
                            }
                        }
                    });
                }
            }
        };
        // 提交异步动作
        CommonUtil.runAsyncFlow(ActivityDataManager.class, actionTask);
    }

    /**
     * 根据解析结果进行数据的插入
     * 1、先删除存在的数据
     * 2、再插入数据
     *
     * @param uid        用户标识
     * @param tag        说明标签
     * @param scope      活动的范围
     * @param activities 解析的原始数据
     * @param callback   回调是否插入完毕
     */
    public void insertActivities(String uid, String tag, ActivityScope scope, List<SyncActivityBean> activities, ResultCallback<Boolean> callback) {
        ActionTask actionTask = new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                // The presence check uses the default database, while every write below goes to
                // the database for uid.
                if (getDeviceDb() != null) {
                    synchronized (syncLock) {
                        // 数据的插入操作处理
                        DeviceHelper.logObject(tag + "---活动下载----原始数据----> ", activities, false);
                        // Decodes the compressed sync beans into upload entities, each carrying a
                        // date plus activity, detail item, blood oxygen and sleep lists.
                        List<UpLoadActivityBean> upLoadList = ActivityDataUtils.toActivities(activities);
                        DeviceHelper.logObject(tag + "---活动下载----将二进制压缩转换为实体----> ", upLoadList, false);
                        long s = new Date().getTime();
                        AppLogger.logInfo(tag + "---插入活动开始---", false);
                        for (UpLoadActivityBean one : upLoadList) {
                            String date = one.date;
                            Date oneDate = DateUtils2.parseDate(date);
                            // An entity with an empty or unparsable date is skipped whole,
                            // including its oxygen and sleep data.
                            if (StringUtils.isEmpty(date) || oneDate == null) {
                                continue;
                            }
                            // 活动数据的插入操作
                            if (!CommonUtil.isEmptyList(one.activity)) {
                                for (HbHealthDailyActivity oneActivity : one.activity) {
                                    if (StringUtils.isEmpty(oneActivity.date)) {
                                        continue;
                                    }
                                    // 先删除掉当前的记录，再进行插入操作
                                    getDeviceDbForUser(uid).dailyActivityDao().deleteByDateAndMac(oneActivity.date, oneActivity.d_mac);
                                    getDeviceDbForUser(uid).dailyActivityDao().insert(oneActivity);
                                }
                            }
                            // 如果是主页面，那么步数就不参与下载
                            if (scope == ActivityScope.ACTIVITY_MAIN) {
                                // For the main-page scope only the daily activity rows above are
                                // written; this entity's detail items, blood oxygen and sleep are
                                // all skipped.
                                continue;
                            }
                            if (!CommonUtil.isEmptyList(one.activityItemList)) {
                                for (HbHealthDailyActivityItem oneItem : one.activityItemList) {
                                    // 先删除掉当前的记录，再进行插入操作
                                    getDeviceDbForUser(uid).dailyActivityItemDao().deleteByDateAndMac(oneItem.date, oneItem.d_mac);
                                    getDeviceDbForUser(uid).dailyActivityItemDao().insert(oneItem);
                                }
                            }
                            if (!CommonUtil.isEmptyList(one.oxygenList)) {
                                // Blood oxygen is replaced by time range per mac in
                                // saveBloodOxygenUploads rather than row by row.
                                saveBloodOxygenUploads(ActivityDataManager.this, uid, one.oxygenList);
                            }
                            // 记录出现过的手环mac
                            List<String> refreshMacSleepList = new ArrayList<>();
                            if (!CommonUtil.isEmptyList(one.sleepList)) {
                                for (HbHealthSleep oneSleep : one.sleepList) {
                                    // 按日期删除睡眠，再按睡眠的时间段删除睡眠详情
                                    getDeviceDbForUser(uid).sleepDao().deleteByDateAndMac(oneSleep.date, oneSleep.d_mac);
                                    // Sleep items are cleared over the whole start-to-end span of
                                    // each sleep for that mac, so stale detail rows inside the
                                    // span are removed even when no new item replaces them.
                                    getDeviceDbForUser(uid).sleepItemDao().deleteByDateRangeAndMac(oneSleep.sleep_start_time, oneSleep.sleep_ended_time, oneSleep.d_mac);
                                    // 进行去重
                                    if (!refreshMacSleepList.contains(oneSleep.d_mac)) {
                                        refreshMacSleepList.add(oneSleep.d_mac);
                                    }
                                }
                                // Summaries are inserted in one call after every delete in the
                                // loop has run, so no delete can remove a summary just inserted.
                                getDeviceDbForUser(uid).sleepDao().insertAll(one.sleepList);
                                // Sleep items are written only when the entity also has sleep
                                // summaries; items arriving without summaries are dropped.
                                if (!CommonUtil.isEmptyList(one.sleepItemList)) {
                                    for (HbHealthSleepItem oneItem : one.sleepItemList) {
                                        getDeviceDbForUser(uid).sleepItemDao().deleteByDateAndMac(oneItem.date, oneItem.d_mac);
                                        getDeviceDbForUser(uid).sleepItemDao().insert(oneItem);
                                    }
                                }
                            }
                        }
                        // Elapsed milliseconds of the write pass, measured from s.
                        AppLogger.logInfo(tag + "---插入活动数据---结束---> 耗时：" + (new Date().getTime() - s), false);
                        DeviceHelper.getAvgSilentRate();
                        // Reports true only after every entity is processed; an exception thrown
                        // earlier leaves the task before this callback.
                        actionSource.subscribe(new MainThreadCallback() {
                            @Override
                            public void runMainThread() {
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            }
                        });

                    }
                }
            }
        };
        // 提交异步动作
        CommonUtil.runAsyncFlow(ActivityDataManager.class, actionTask);
    }

    /**
     * 血氧的插入操作
     *
     * @param manager         实例
     * @param uid             用户标识
     * @param bloodOxygenList 血氧的上传实体集合
     */
    public static void saveBloodOxygenUploads(ActivityDataManager manager, String uid, List<UpLoadBloodOxygen> bloodOxygenList) {
        // Null or empty input writes nothing.
        if (!CommonUtil.isEmptyList(bloodOxygenList)) {
            List<HbBloodOxygen> oxygenList = new LinkedList<>();
            for (UpLoadBloodOxygen oxygen : bloodOxygenList) {
                // Each upload group sorts and takes its range over its own records only.
                List<HbBloodOxygen> groupList = new LinkedList<>();
                // Each stored row is rebuilt from the group's device fields plus one item's value
                // fields.
                for (UpLoadBloodOxygen.BloodOxygen upLoad : oxygen.oxygenList) {
                    HbBloodOxygen bd = new HbBloodOxygen();
                    bd.d_name = oxygen.d_name;
                    bd.d_type = oxygen.d_type;
                    bd.d_mac = oxygen.d_mac;
                    bd.bloodOxygen = upLoad.bloodOxygen;
                    bd.heartRate = upLoad.heartRate;
                    bd.date = upLoad.date;
                    bd.type = upLoad.type;
                    groupList.add(bd);
                }
                try {
                    // Sorting uses the rows' own ordering; if it throws, the group carries on
                    // unsorted and its first and last dates may not bound its range.
                    Collections.sort(groupList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (CommonUtil.isNotEmptyList(groupList)) {
                    // With dates sorted as d1 < d2 < d3, the mac's stored rows between d1 and d3
                    // are deleted before the new rows go in.
                    String start = groupList.get(0).date;
                    String end = groupList.get(groupList.size() - 1).date;
                    AppLogger.logInfo("【数据下载】删除心率的起始时间---> " + start + " : " + end, false);
                    manager.getDeviceDbForUser(uid).bloodOxygenDao().deleteByDateAndMac(start, end, oxygen.d_mac);
                }
                oxygenList.addAll(groupList);
            }
            // All groups are inserted at once after every group's delete, so a later group's
            // delete for the same mac cannot remove rows collected for an earlier group.
            manager.getDeviceDbForUser(uid).bloodOxygenDao().insertAll(oxygenList);
        }
    }

    /**
     * Loads one page of the days whose activity is not yet uploaded, packed for the upload.
     */
    public void uploadActivityData(int pageIndex, int pageSize, boolean includeToday, IndexedCallback callback) {
        // Only submits an ActivityUploadTask built from this manager and the arguments; the work
        // happens in that task after this method returns.
        CommonUtil.runAsyncFlow(ActivityDataManager.class, new ActivityUploadTask(this, pageIndex, pageSize, includeToday, callback));
    }
}
