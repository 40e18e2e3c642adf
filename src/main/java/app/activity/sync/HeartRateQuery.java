/*
 * Builds heart-rate summaries and sample lists from the device database by merging two sources:
 * stored HbBloodOxygen rows and per-training rate series loaded through HeartRateManager.
 * queryDayRangeHeartRate walks a date range day by day and keeps each day's stored min/max. It
 * pools those values with the extremes of that day's training samples, then hands the result to
 * the ActionSource through a HeartRateResultCallback. queryBloodOxygenRecords returns one
 * time-ordered list for a single window, combining per-timestamp stored rows with samples
 * synthesized from trainings. Both paths read the database through getDeviceDb or
 * getDeviceDbForUser, inherited from MedalBase.
 */
package app.activity.sync;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.hb.devices.bo.KeyValueBean;
import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.training.HbHealthTraining;
import com.brirenia.common.bean.SelroVikType;

import app.action.ActionSource;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.BloodOxygenDaoImpl;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HeartRateQuery extends MedalBase {

    /**
     * Shared instance, created on first getInstance call; being public, it can also be replaced
     * directly.
     */
    public static HeartRateQuery instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized HeartRateQuery getInstance() {
        if (instance == null) {
            instance = new HeartRateQuery();
        }
        return instance;
    }


    /**
     * The result is never returned; it goes to target.subscribe, even when the database is missing
     * and the result is empty. The caller passes startTime and endTime as bare dates, without a
     * time part.
     */
    public static void queryDayRangeHeartRate(
            HeartRateQuery heartRateQuery,
            String startTime,
            String endTime,
            ActionSource target,
            ResultCallback callback
    ) {
        DayListHeartRateBean data = new DayListHeartRateBean();

        // The bare dates become the first and last second of the range before the range is split
        // into days.
        startTime += " 00:00:00";
        endTime = (endTime + " 23:59:59");
        // With no device database, data keeps its defaults but is still logged and delivered
        // below.
        if (heartRateQuery.getDeviceDb() != null) {
            List<String> dateList = DateUtils2.getDateListBetween(startTime, endTime);
            List<Integer> minList = new LinkedList<>();
            Map<String, HeartRateListBean> map = new LinkedHashMap<>();
            for (String date : dateList) {
                String startTimeItem = (date + " 00:00:00");
                String endTimeItem = (date + " 23:59:59");
                // Each day's end is converted to a timestamp, passed through adjustEndTime and
                // converted back, so the per-day query and the training lookup share the same
                // adjusted bound.
                endTimeItem = DateUtils2.timestampToDateTime("" + DateUtils2.adjustEndTime(StringUtils.toLong(DateUtils2.dateTimeToTimestamp(endTimeItem))));
                BloodOxygenDaoImpl bloodOxygenDao = (BloodOxygenDaoImpl) heartRateQuery.getDeviceDb().bloodOxygenDao();
                String startTimestamp = DateUtils2.dateTimeToTimestamp(startTimeItem);
                String endTimestamp = DateUtils2.dateTimeToTimestamp(endTimeItem);
                // Only readings from 40 to 220 inclusive count. updateTime is selected as a
                // constant empty string, so the bean's updateTime is always empty.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select max(heartRate) as maxRate, min(heartRate) as minRate, '' as updateTime from HbBloodOxygen where date >= ? and date <= ? and heartRate >= 40 and heartRate <= 220",
                        2);
                if (startTimestamp == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, startTimestamp);
                }
                if (endTimestamp == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, endTimestamp);
                }
                // Room's own check before running a blocking query on the database it belongs to.
                bloodOxygenDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(bloodOxygenDao.database, query, false, null);
                HeartRateListBean heartRateMax;
                try {
                    int maxRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxRate");
                    int minRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minRate");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    // An aggregate with no GROUP BY yields a single row even when no readings
                    // match, so this branch normally builds the bean from that row.
                    if (cursor.moveToFirst()) {
                        heartRateMax = new HeartRateListBean();
                        heartRateMax.maxRate = cursor.getInt(maxRateIndex);
                        heartRateMax.minRate = cursor.getInt(minRateIndex);
                        heartRateMax.updateTime = cursor.getString(updateTimeIndex);
                    } else {
                        heartRateMax = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // Every day in the range gets a map entry, in range order, so callers can show
                // days that have no data.
                map.put(date, heartRateMax == null ? new HeartRateListBean() : heartRateMax);

                KeyValueBean max = new KeyValueBean();
                KeyValueBean min = new KeyValueBean();
                long start = StringUtils.toLong(DateUtils2.dateTimeToTimestamp(startTimeItem));
                long end = StringUtils.toLong(DateUtils2.dateTimeToTimestamp(endTimeItem));
                List<HbBloodOxygen> heartRateUnitList = new LinkedList<>();
                // Trainings whose time falls within the day, minus the device types listed in
                // TrainingRepository.excludedDTypes. Their samples feed only the day's max/min
                // here; heartRateUnitList is filled but not used after the loop.
                List<HbHealthTraining> healthTrainings = heartRateQuery.getDeviceDb().trainingDao().getByDateRangeExcludingDeviceTypes(
                        TrainingRepository.excludedDTypes, String.valueOf(start), String.valueOf(end));
                if (CommonUtil.isNotEmptyList(healthTrainings)) {
                    for (HbHealthTraining healthTraining : healthTrainings) {
                        //去掉记录里面的最小值
                        List<Integer> rateItems = HeartRateManager.getInstance()
                                .loadRateItems(healthTraining.uuid);
                        if (CommonUtil.isNotEmptyList(rateItems)) {
                            // Every copy of the lowest value is removed, not just one; for example
                            // [60, 72, 60, 80] becomes [72, 80].
                            int heartRateMin = Collections.min(rateItems);
                            for (Iterator iterator = rateItems.iterator(); iterator.hasNext(); ) {
                                Integer next = (Integer) iterator.next();
                                if (next == heartRateMin) {
                                    iterator.remove();
                                }
                            }
                        }
                        long date2 = StringUtils.toLong(healthTraining.date);

                        if (rateItems.size() > 0) {
                            for (Integer rate : rateItems) {
                                int rate2 = rate;
                                // The clock advances before each sample, so the first sample sits
                                // one interval after the training start; for example a start of
                                // 1000000 ms with a 5 s interval gives 1005000, then 1010000.
                                date2 += healthTraining.heartRatedInterval * 1000;
                                HbBloodOxygen heartRateUnit = new HbBloodOxygen();
                                heartRateUnit.date = String.valueOf(date2);
                                heartRateUnit.heartRate = rate2;
                                heartRateUnit.type = 2;
                                heartRateUnitList.add(heartRateUnit);

                                //***遍历最大最小值
                                if (rate2 > 0) {
                                    // The first positive rate seeds min.value without a date; only
                                    // strictly lower rates after it also record min.date.
                                    if (min.value == 0)
                                        min.value = rate2;
                                    else if (rate2 < min.value) {
                                        min.date = date2;
                                        min.value = rate2;
                                    }
                                }

                                if (rate2 > 0) {
                                    if (rate2 > max.value) {
                                        max.date = date2;
                                        max.value = rate2;
                                    }
                                }
                            }
                        }
                    }
                }

                // 收集最大最小值做对比
                if (heartRateMax != null) {
                    // minList pools candidate extremes of both kinds for the whole range. Each day
                    // adds its stored min and max when positive, plus the stored max combined with
                    // the training max and the stored min combined with the training min. Training
                    // extremes count only on days whose stored value is positive.
                    if (heartRateMax.minRate > 0) {
                        minList.add(heartRateMax.minRate);
                    }
                    if (heartRateMax.maxRate > 0) {
                        minList.add(heartRateMax.maxRate);
                    }

                    if (heartRateMax.maxRate > 0 && max.value > 0)
                        minList.add(Math.max(heartRateMax.maxRate, (int) max.value));
                    if (heartRateMax.minRate > 0 && min.value > 0)
                        minList.add(Math.min(heartRateMax.minRate, (int) min.value));
                }
            }
            data.map = map;

            // If no day contributed a positive value, data.maxRate and data.minRate keep their
            // defaults.
            if (CommonUtil.isNotEmptyList(minList)) {
                data.maxRate = Collections.max(minList);
                data.minRate = Collections.min(minList);
            }
        }

        DeviceHelper.logObject("查询多天的全天心率--->", data, false);

        //后续操作任务
        target.subscribe(new HeartRateResultCallback(heartRateQuery, callback, data));
    }

    /**
     * Returns the merged samples between start and end, sorted. It also appends each positive
     * heart rate to rateList when rateList is given. isBloodOxygen selects whether rows of type 3
     * are kept, and excludeTrainingRecords drops stored rows that fall inside a training's time
     * span.
     */
    public List<HbBloodOxygen> queryBloodOxygenRecords(String currentUserName, boolean isBloodOxygen, boolean excludeTrainingRecords, long start, long end, List<Integer> rateList) {
        List<HbBloodOxygen> heartRateList;
        // The adjusted end is used for the database query, the training lookup and the sample
        // range check alike.
        end = DateUtils2.adjustEndTime(end);
        if (isBloodOxygen) {
            BloodOxygenDaoImpl bloodOxygenDao = (BloodOxygenDaoImpl) getDeviceDbForUser(currentUserName).bloodOxygenDao();
            String startText = String.valueOf(start);
            String endText = String.valueOf(end);
            // One row per distinct timestamp, taking the highest heart rate and the highest blood
            // oxygen at that time; the other columns come from one row of the group.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select id, d_name,d_type,d_mac,date, type, max(heartRate) as heartRate, max(bloodOxygen) as bloodOxygen  from HbBloodOxygen where date >= ? and date <= ? and heartRate >= 40 and heartRate <= 220 group by date order by date",
                    2);
            if (startText == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, startText);
            }
            if (endText == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, endText);
            }
            bloodOxygenDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(bloodOxygenDao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int heartRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRate");
                int bloodOxygenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bloodOxygen");
                // Sized from the row count, and filled in ascending date order.
                heartRateList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    HbBloodOxygen oxygen = new HbBloodOxygen();
                    if (cursor.isNull(idIndex)) {
                        oxygen.id = null;
                    } else {
                        oxygen.id = cursor.getLong(idIndex);
                    }
                    oxygen.d_name = cursor.getString(nameIndex);
                    oxygen.d_type = cursor.getString(typeNameIndex);
                    oxygen.d_mac = cursor.getString(macIndex);
                    oxygen.date = cursor.getString(dateIndex);
                    oxygen.type = cursor.getInt(typeIndex);
                    oxygen.heartRate = cursor.getInt(heartRateIndex);
                    oxygen.bloodOxygen = cursor.getInt(bloodOxygenIndex);
                    heartRateList.add(oxygen);
                }
            } finally {
                cursor.close();
                query.release();
            }
        } else {
            BloodOxygenDaoImpl bloodOxygenDao = (BloodOxygenDaoImpl) getDeviceDbForUser(currentUserName).bloodOxygenDao();
            String startText = String.valueOf(start);
            String endText = String.valueOf(end);
            // Same query as above, except that rows whose type equals the third parameter, bound
            // to 3 below, are left out.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select id, d_name,d_type,d_mac,date, type, max(heartRate) as heartRate, max(bloodOxygen) as bloodOxygen  from HbBloodOxygen where date >= ? and date <= ? and heartRate >= 40 and heartRate <= 220 and type != ? group by date order by date",
                    3);
            if (startText == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, startText);
            }
            if (endText == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, endText);
            }
            query.bindLong(3, 3);
            bloodOxygenDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(bloodOxygenDao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int heartRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRate");
                int bloodOxygenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bloodOxygen");
                heartRateList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    HbBloodOxygen oxygen = new HbBloodOxygen();
                    if (cursor.isNull(idIndex)) {
                        oxygen.id = null;
                    } else {
                        oxygen.id = cursor.getLong(idIndex);
                    }
                    oxygen.d_name = cursor.getString(nameIndex);
                    oxygen.d_type = cursor.getString(typeNameIndex);
                    oxygen.d_mac = cursor.getString(macIndex);
                    oxygen.date = cursor.getString(dateIndex);
                    oxygen.type = cursor.getInt(typeIndex);
                    oxygen.heartRate = cursor.getInt(heartRateIndex);
                    oxygen.bloodOxygen = cursor.getInt(bloodOxygenIndex);
                    heartRateList.add(oxygen);
                }
            } finally {
                cursor.close();
                query.release();
            }
        }

        List<HbHealthTraining> healthTrainings = getDeviceDbForUser(currentUserName).trainingDao().getByDateRangeExcludingDeviceTypes(
                TrainingRepository.excludedDTypes, String.valueOf(start), String.valueOf(end));
        if (CommonUtil.isNotEmptyList(healthTrainings)) {
            List<HbBloodOxygen> heartRateUnitList = new LinkedList<>();
            for (HbHealthTraining healthTraining : healthTrainings) {
                //*** 遍历的时候需要过滤掉部分设备类型的测量 ***
                if (SelroVikType.isWoLaiJump(healthTraining.d_type)) {
                    continue;
                }
                List<Integer> rateItems = HeartRateManager.getInstance().loadRateItems(healthTraining.uuid);
                if (CommonUtil.isNotEmptyList(rateItems)) {
                    // Stored rows whose timestamp lies from the training start to getEndTime
                    // inclusive are dropped, so the training's own series stands in for them. This
                    // happens only when the training has rate samples.
                    if (excludeTrainingRecords) {
                        Iterator<HbBloodOxygen> iterator = heartRateList.iterator();
                        while (iterator.hasNext()) {
                            HbBloodOxygen next = iterator.next();
                            long date = StringUtils.toLong(next.date);
                            if (date >= StringUtils.toLong(healthTraining.date) && date <= healthTraining.getEndTime()) {
                                iterator.remove();
                            }
                        }
                    }
                    long date2 = StringUtils.toLong(healthTraining.date);
                    for (Integer rate : rateItems) {
                        int rate2 = rate;
                        // Unlike the per-day path, the minimum is not removed here, and samples
                        // pushed past end by the interval are discarded.
                        date2 += healthTraining.heartRatedInterval * 1000;
                        if (date2 >= start && date2 <= end) {
                            HbBloodOxygen heartRateUnit = new HbBloodOxygen();
                            heartRateUnit.date = String.valueOf(date2);
                            heartRateUnit.heartRate = rate2;
                            heartRateUnit.type = 2;
                            heartRateUnitList.add(heartRateUnit);
                        }
                    }
                }
            }
            // Training samples are appended after the stored rows, so the list needs re-sorting
            // below.
            heartRateList.addAll(heartRateUnitList);
        }

        // *** 合并后重新排序 ***
        try {
            // Ordering relies on HbBloodOxygen's natural ordering. If sorting throws, the error is
            // only printed and the list is returned in merge order.
            Collections.sort(heartRateList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // rateList is caller-owned and only appended to, never cleared, so repeated calls
        // accumulate values.
        if (rateList != null) {
            for (HbBloodOxygen next2 : heartRateList) {
                if (next2.heartRate > 0) {
                    rateList.add(next2.heartRate);
                }
            }
        }

        return heartRateList;
    }

    /**
     * Keeps every row type and does not exclude stored rows inside trainings.
     */
    public List<HbBloodOxygen> queryBloodOxygenRecordsSimple(String currentUserName, long start, long end, List<Integer> rateList) {
        return queryBloodOxygenRecords(currentUserName, true, false, start, end, rateList);
    }
}
