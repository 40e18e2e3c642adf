/*
 * Lazily created data access for weighing records, built on the database helper of BaseDbAccess.
 * The static mergeByDate groups records that share a date string into one averaged record.
 * getWeightListByDays checks a day range, caps it at today and computes daily weight and body-fat
 * averages in a background task. saveWeightItem hands the work to SaveWeightItem. getWeightItems
 * and getAverageWeight run raw Room queries synchronously on the calling thread. Background
 * results reach callers through ActionSource.subscribe on the main thread.
 */
package app.health.weight.task;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.db.weighting.WeightingItemDaoImpl;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import app.util.AppUtils;
import com.hb.scale.bo.DailyWeightInfoBean;
import com.tencent.mmkv.MMKV;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WeightRepository extends BaseDbAccess {

    /**
     * The method is synchronized, so two threads that call it at the same time cannot both create
     * an instance through it.
     */
    public static synchronized WeightRepository getInstance() {
        if (instance == null) {
            instance = new WeightRepository();
        }
        return instance;
    }

    /**
     * 合并同一天的体重详情记录
     *
     * @param weightItems 体重记录
     * @return 同一天的合并后的体重详情记录
     */
    public static List<WeightingItem> mergeByDate(List<WeightingItem> weightItems) {
        // The result is always a new list; an input that CommonUtil treats as empty gives an empty
        // list.
        List<WeightingItem> itemList = new LinkedList<>();
        if (CommonUtil.isNotEmptyList(weightItems)) {
            // Records are grouped by their exact date string, so only records with identical date
            // values are merged. LinkedHashMap keeps the groups in the order their date first
            // appears in the input, and that order carries into the output.
            Map<String, List<WeightingItem>> itemMap = new LinkedHashMap<>();
            for (WeightingItem entry : weightItems) {
                List<WeightingItem> items = itemMap.get(entry.date);
                // A new group list is created only the first time a date appears; for later
                // records the put stores the same list again.
                if (CommonUtil.isEmptyList(items)) items = new LinkedList<>();
                items.add(entry);
                itemMap.put(entry.date, items);
            }

            for (Map.Entry<String, List<WeightingItem>> entries : itemMap.entrySet()) {
                List<WeightingItem> entryValue = entries.getValue();
                WeightingItem item = null;
                if (CommonUtil.isNotEmptyList(entryValue)) {
                    item = new WeightingItem();
                    StringBuilder builder = new StringBuilder();
                    double totalWeight = 0;
                    // 总条数
                    int totalSize = 0;
                    WeightingItem weightingItem = entryValue.get(0);
                    for (WeightingItem entity : entryValue) {
                        // Each d_type is added once, checked by substring containment, so types
                        // "A", "B", "A" become "AB"; a type that already occurs inside the built
                        // string is not added again.
                        if (!builder.toString().contains(entity.d_type))
                            builder.append(entity.d_type);
                        totalWeight += entity.weight;
                        totalSize += 1;
                    }
                    // 总条数大于0，取平均重量
                    if (totalSize > 0)
                        item.weight = totalWeight / totalSize;
                    // 日期
                    item.date = weightingItem.date;
                    // 测量类型
                    item.d_type = builder.toString();// d_type
                    item.d_name = weightingItem.d_name;// 设备名称
                    item.d_mac = weightingItem.d_mac;// 设备mac
                }
                // Every group holds at least one record, so item has been built by the time it is
                // added.
                itemList.add(item);
            }
        }
        return itemList;
    }

    public static WeightRepository instance;

    public WeightRepository() {
        super();
    }

    /**
     * 获取“日子”的体重详情列表
     *
     * @param uid       用户ID 当前用户ID
     * @param startDay  开始日期
     * @param endDayStr 结束日期
     */
    public void getWeightListByDays(
            String uid,
            String unbindUid, // 待分配
            String startDay,
            String endDayStr,
            final ResultCallback<DailyWeightInfoBean> callback) {

        AppLogger.logTagInfo("【Scale】 getWeightListByDays", new StringBuilder().append(" uid ").append(uid).append(" startTime ").append(startDay).append(" endTimeTemp ").append(endDayStr).toString(), false);
        // An empty start or end day only logs and returns: no task is scheduled and the callback
        // is never invoked.
        if (StringUtils.isEmptyString(startDay) || StringUtils.isEmptyString(endDayStr)) {
            AppLogger.logTagInfo("【Scale】", " 起始时间不能为空", false);
            return;
        }

        // 转换时分秒
        String startTime = (startDay + " 00:00:00");
        // Both day strings get a time appended, so the range covers the first day from midnight
        // and the last day up to 23:59:59.
        String endTime = (endDayStr + " 23:59:59");

        // These dates are taken from the range before the end is capped at today; they are used
        // only to seed zero entries in the result maps.
        final List<String> timeRanges = DateUtils2.getDatesBetween(startTime, endTime);
        // 查询的结束时间
        long queryEndTime = StringUtils.toLongValue(DateUtils2.normalizeDate(endDayStr));
        // 当前时间的开始（取到当天的点）
        long todayStartPoint = AppUtils.startOfDayMillis();
        // 查询的结束时间，不能超过当前的时间
        if (queryEndTime > todayStartPoint) {
            AppLogger.logTagWarn("【Scale】", "【注意】根据起始时间查询详情列表----查询的结束时间超过当天时间，将结束时将改为当天时间!", false);
            endTime = DateUtils2.toDayString(String.valueOf(todayStartPoint)) + " 23:59:59"; // 今天 23:59:59
        }

        // 取最终的结束的日子
        final String endDay = DateUtils2.toDayString(DateUtils2.normalizeDate(endTime));
        AppLogger.logTagInfo("【Scale】", " 查询体重详情的最终起始时间---> " + startTime + " ： " + endTime, false);

        // A range that fails this check after capping only logs and returns, so the callback is
        // never invoked.
        if (!DateUtils2.isValidRange(startTime, endTime)) {
            AppLogger.logTagInfo("【Scale】", " 传参有误：开始时间必须小于结束时间", false);
            return;
        }

        ActionTask task = new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (getDbHelper() != null) {
                    final DailyWeightInfoBean infoBean = new DailyWeightInfoBean();
                    double totalBmi = 0.0;
                    double totalFat = 0.0;
                    List<String> dates = DateUtils2.getDateStrings(startDay, endDay);
                    // Every date of the requested range starts at 0 in both maps; the loop below
                    // overwrites the keys of the days it visits.
                    for (String key : timeRanges) {
                        infoBean.weightsByDay.put(key, 0f);
                        infoBean.fatByDay.put(key, 0f);
                    }
                    int fatCount = 0;
                    int bmiCount = 0;
                    for (String date : dates) {
                        // Each string returned by getDateStrings is read as epoch milliseconds,
                        // and the day's query window runs from its start of day to its end of day.
                        Date day = new Date(StringUtils.toLongValue(date));
                        String start = String.valueOf(DateUtils2.startOfDay(day).getTime());
                        String end = String.valueOf(DateUtils2.endOfDay(day).getTime());
                        List<WeightingItem> weightingItems = ((WeightingItemDaoImpl) getDbHelper().getScaleDataDao()).findByUidsInRange(uid, unbindUid, start, end);
                        if (weightingItems.size() > 0) {
                            int fatTagCount = 0;
                            double daySumWeight = 0.0;
                            double daySumFat = 0.0;
                            for (WeightingItem entity : weightingItems) {
                                // 日平均
                                daySumWeight += entity.weight;
                                // A pbf of 0 counts as no fat reading, as in the monthly
                                // statistics: the record adds to the weight sums but not to the
                                // fat sums.
                                if (entity.pbf != 0) {
                                    fatTagCount++;
                                    daySumFat += entity.pbf;
                                }
                            }
                            // totalBmi adds raw weights and bmiCount counts records over all days.
                            // Example: day one with 60 and 62 and day two with 70 give daily
                            // averages 61 and 70, infoBean.weight 131, and boneMass 192/3 = 64.
                            totalBmi += daySumWeight;
                            bmiCount += weightingItems.size();
                            daySumWeight /= weightingItems.size();
                            totalFat += daySumFat;
                            fatCount += fatTagCount;
                            // If every record of the day has pbf 0, this guard keeps the day's fat
                            // value at 0 instead of NaN.
                            if (fatTagCount != 0)
                                daySumFat /= fatTagCount;
                            // 合计取平均
                            infoBean.weight += daySumWeight;
                            // 合计取平均
                            infoBean.bodyFatRate += daySumFat;
                            infoBean.weightsByDay.put(DateUtils2.formatDayKey(day), (float) daySumWeight);
                            infoBean.fatByDay.put(DateUtils2.formatDayKey(day), (float) daySumFat);

                        } else {
                            infoBean.weightsByDay.put(DateUtils2.formatDayKey(day), 0f);
                            infoBean.fatByDay.put(DateUtils2.formatDayKey(day), 0f);
                        }
                    }
                    // Both guards leave muscleMass and boneMass at their defaults when no record,
                    // or no nonzero pbf, was found anywhere in the range.
                    if (fatCount != 0)
                        infoBean.muscleMass = totalFat / fatCount;
                    if (bmiCount != 0)
                        infoBean.boneMass = totalBmi / bmiCount;

                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(infoBean);
                            }
                        }
                    });
                }
            }
        };
        // The task runs through CommonUtil.runAsyncFlow under this class, and its result reaches
        // the callback only through source.subscribe inside the task.
        CommonUtil.runAsyncFlow(WeightRepository.class, task);
    }

    /**
     * Saves a weight reading (replacing the same device's record of that day) and marks it for
     * upload; the callback gets the outcome on the main thread.
     */
    public void saveWeightItem(WeightingItem item, ResultCallback callback) {
        CommonUtil.runAsyncFlow(WeightRepository.class, new SaveWeightItem(this, item, callback));
    }

    /**
     * 获取体重数据的详情列表
     *
     * @param name      设备名称 【设备名称】
     * @param mac       设备MAC 【设备MAC】
     * @param uid       用户ID 当前用户ID
     * @param date 开始时间
     * @param endDate 结束时间
     */
    public List<WeightingItem> getWeightItems(String name, String mac, String uid, String unBindUid, String date,String endDate) {
        // This runs synchronously on the calling thread and returns the rows directly, with no
        // callback or thread switch.
        WeightingItemDaoImpl dao = (WeightingItemDaoImpl) getDbHelper().getScaleDataDao();
        // Rows must match device name and MAC, either of two uids, and a date window that includes
        // both ends; they come back sorted by date.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where d_name = ? and d_mac=? and (uid =? or uid =?) and date >= ? and date <= ? order by date",
                6);
        query.bindString(1, name);
        query.bindString(2, mac);
        query.bindString(3, uid);
        // A null argument binds SQL NULL, and a comparison with NULL is never true: a null
        // unBindUid leaves only uid to match, and a null date bound makes the query return no
        // rows.
        if (unBindUid == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, unBindUid);
        }
        if (date == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, date);
        }
        if (endDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, endDate);
        }
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        List<WeightingItem> list;
        try {
            // Column positions are looked up once before the loop; if a named column is missing,
            // the lookup throws instead of reading the wrong column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
            int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int wIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wId");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int assignDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assignDate");
            int bmiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bmi");
            int resistivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resistivity");
            int pbfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pbf");
            int muscleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muscle");
            int basalMetabolismIndex = CursorUtil.getColumnIndexOrThrow(cursor, "basal_metabolism");
            int ffmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ffm");
            int waterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "water");
            int boneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bone");
            int proteinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "protein");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WeightingItem item = new WeightingItem();
                // A NULL id column is kept as null rather than read as a number.
                if (cursor.isNull(idIndex)) {
                    item.id = null;
                } else {
                    item.id = cursor.getLong(idIndex);
                }
                item.d_name = cursor.getString(nameIndex);
                item.d_type = cursor.getString(typeIndex);
                item.d_mac = cursor.getString(macIndex);
                item.weight = cursor.getDouble(weightIndex);
                item.wId = cursor.getString(wIdIndex);
                item.uid = cursor.getString(uidIndex);
                item.date = cursor.getString(dateIndex);
                item.assignDate = cursor.getString(assignDateIndex);
                item.bmi = cursor.getDouble(bmiIndex);
                item.resistivity = cursor.getDouble(resistivityIndex);
                item.pbf = cursor.getDouble(pbfIndex);
                item.muscle = cursor.getDouble(muscleIndex);
                item.basal_metabolism = cursor.getDouble(basalMetabolismIndex);
                item.ffm = cursor.getDouble(ffmIndex);
                item.water = cursor.getDouble(waterIndex);
                item.bone = cursor.getDouble(boneIndex);
                item.protein = cursor.getDouble(proteinIndex);
                list.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * 计算日期段内的平均值
     *
     * @param startDataTime 开始时间
     * @param endDataTime   结束时间
     * @return double
     */
    public double getAverageWeight(String deviceName,String deviceMac,String unBindInside, String startDataTime, String endDataTime) {
        // The account id comes from the default MMKV store under "account_id", with -1 when it is
        // absent, and is turned into a string to match it against the uid column.
        int uid = MMKV.defaultMMKV().getInt("account_id", -1);
        WeightingItemDaoImpl dao = (WeightingItemDaoImpl) getDbHelper().getScaleDataDao();
        String accountUid = ("" + uid);
        // The average covers rows of this device name and MAC whose date lies within both bounds
        // and whose uid equals either unBindInside or the account id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select avg(weight) from HbHealthWeightingItem where d_name = ? and d_mac=? and date >= ? and date <= ? and (uid = ? or uid = ?)",
                6);
        query.bindString(1, deviceName);
        query.bindString(2, deviceMac);
        if (startDataTime == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, startDataTime);
        }
        if (endDataTime == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, endDataTime);
        }
        query.bindString(5, unBindInside);
        if (accountUid == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, accountUid);
        }
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // avg() returns a single row, so the 0.0 fallback applies only when the cursor has no
            // first row.
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0.0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
