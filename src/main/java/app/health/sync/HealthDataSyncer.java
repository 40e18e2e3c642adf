/*
 * Writes health data synced from the bound wearable into the Room database and keeps derived
 * records in step: hourly activity items and the daily activity summary, sleep summaries and their
 * stage items, heart-rate and blood-oxygen samples, exercise minutes inferred from heart rate, and
 * weekly medal progress. Device identity comes from DeviceCache, and many rules branch on the
 * bound device type. insertExerciseHeartRate sends its heart rates through saveBloodOxygen and
 * then raises hourly activity_time, which saveActivityItems preserves and saveActivitySummary
 * totals. The static removedSleepMinutes is shared by trimTrailingAwake and saveSleepItems, which
 * must zero it before trimming. Every hand-built query closes its cursor and releases itself in a
 * finally block.
 */
package app.health.sync;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.text.TextUtils;

import com.hb.devices.bo.ActivityItemBean;
import com.hb.devices.bo.HeartRateBean;
import com.hb.devices.bo.HeartRateItem;
import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.bo.medal.AchievementType;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.hb.devices.po.medal.HbDayRecord;
import com.hb.devices.po.medal.HbMedalRecord;
import com.hb.devices.po.training.HbHealthTraining;
import com.brirenia.common.bean.SelroVikType;
import com.tencent.mmkv.MMKV;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import device.callback.HealthDataCallback;
import device.callback.ResultCallback;

import app.db.dao.BloodOxygenDaoImpl;
import app.db.dao.DailyActivityDaoImpl;
import app.db.dao.DailyActivityItemDaoImpl;
import app.db.dao.HealthDownLoadDaoImpl;
import app.db.dao.SleepDaoImpl;
import app.db.dao.SleepItemDaoImpl;
import app.db.dao.TrainingDaoImpl;
import app.db.dao2.DayRecordDaoImpl;
import app.db.dao2.MedalRecordDaoImpl;
import app.activity.sync.MedalBase;
import app.activity.sync.ActivityRangeQuery;
import app.activity.sync.DailyActivityRepository;
import app.account.HealthDataUploader;
import app.activity.sync.HeartRateManager;
import app.activity.sync.SleepDataManager;
import app.activity.sync.TrainingRepository;
import app.device.dial.AppHelper;
import app.device.enums.HeartRateLevel;
import app.device.observer.HealthDataObserver;
import app.ble.scan.DeviceHelper;
import app.heartrate.HeartRateCalculator;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.sync.medal.MedalRecordCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Abstract base extending MedalBase. Every database access goes through the inherited
 * getDeviceDb(), and updateDailyMedals also comes from the parent.
 */
public abstract class HealthDataSyncer extends MedalBase {
    /**
     * Minutes of trailing awake sleep items removed by trimTrailingAwake. Because the field is
     * static, one counter is shared by all instances and threads. saveSleepItems sets it to 0,
     * trims, and then subtracts it from the stored summary's total, awake and end time, so the
     * value only means something right after that sequence.
     */
    public static int removedSleepMinutes;

    /**
     * Divides a count by 60. For IDoo devices the result is floored. For other devices a positive
     * count is rounded up, so 1 to 60 give 1, 61 gives 2, 120 gives 2, and zero or negative gives
     * 0. The caller in this class passes an hour's summed exerciseSecond and stores the result as
     * that hour's activity_time. So 90 gives 2 on most devices but 1 on IDoo, and 30 gives 1
     * versus 0, which the caller skips.
     */
    public static int minutesToHours(int minutes) {
        // The device type is read from DeviceCache on every call, so the rounding follows
        // whichever device is bound at that moment.
        boolean _IDooDevice = SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType());
        int hours = 0;
        if (_IDooDevice) {
            hours = minutes / 60;
        } else if (minutes <= 0 || minutes > 60) {
            if (minutes > 60) {
                // The remainder decides the rounding: 125 gives 125 / 60 = 2 with remainder 5, so
                // the result becomes 3.
                int subSecond = minutes % 60;
                hours = minutes / 60;
                if (subSecond != 0) {
                    hours++;
                }
            }
        } else {
            hours = 1;
        }
        return hours;
    }

    /**
     * Removes trailing items from the end, one at a time, while the last item has sleep_status 1
     * and an offsetMinute above 30, adding each removed offsetMinute to removedSleepMinutes.
     * Trimming stops at the first tail item that fails the test, so an awake item of 30 minutes or
     * less protects everything before it. Example: a list ending in status 3 for 40, status 1 for
     * 45 and status 1 for 35 loses the last two, adding 80. A null or empty list is left alone.
     * The list is changed in place, and the counter is not reset here.
     */
    public static void trimTrailingAwake(List<HbHealthSleepItem> items) {
        if (items != null && items.size() > 0) {
            // The element returned by getFromEnd(items, 1) is the one tested and, if it matches,
            // removed.
            HbHealthSleepItem last = (HbHealthSleepItem) AppUtils.getFromEnd(items, 1);
            if (last.sleep_status == 1 && last.offsetMinute > 30) {
                AppLogger.logInfo("【注意】睡眠详细最后一项状态为清醒，且超过30分钟，丢弃！", true);
                removedSleepMinutes += last.offsetMinute;
                items.remove(last);
                // The recursion re-checks the new tail; its depth equals the number of items
                // removed.
                trimTrailingAwake(items);
            }
        }
    }

    /**
     * Grants weekly medals for the days listed in dateList. Each date is reduced by getWeekStart,
     * and the distinct weeks are processed in ascending order. Per week, seven or more HbDayRecord
     * rows with isPerfect = 1 advance the consecutive-week tracker (types 1100 to 1102), and a
     * weekly totalTrainMinutes sum of at least 150 advances the training tracker (types 1300 to
     * 1307). A tracker reaching its level's getNeedUpgradeCount writes a completed record whose
     * type is its own minus 1000. An empty list does nothing; a null list throws at size().
     */
    public void updatePerfectWeekMedals(List<String> dateList) {
        if (dateList.size() != 0) {
            ArrayList<Long> periodList = new ArrayList<>();
            long minDate = 0L;
            long maxDate = 0L;
            for (String str : dateList) {
                // Dates for which getWeekStart returns the same instant collapse into one entry,
                // so each week is processed once however many of its days are listed.
                Date _firstDate = DateUtils2.getWeekStart(DateUtils2.parseDate(str));
                if (!periodList.contains(_firstDate.getTime())) {
                    periodList.add(Long.valueOf(_firstDate.getTime()));
                    maxDate = Math.max(maxDate, _firstDate.getTime());
                    // minDate uses 0 to mean not set yet: the first week start is copied in, and
                    // later ones can only lower it. minDate and maxDate only feed the log line
                    // below.
                    if (minDate == 0L) {
                        minDate = _firstDate.getTime();
                    }
                    minDate = Math.min(minDate, _firstDate.getTime());
                }
            }
            AppLogger.logInfo(new StringBuilder().append("计算完美锻炼周，minDate:").append(minDate).append(",maxDate:").append(maxDate)
                    .toString(), false);
            // Chronological order matters because both trackers compare each week against the
            // lastTime written while handling an earlier week. An earlier week handled after a
            // later one is not counted.
            Collections.sort(periodList);
            for (Long firstDate : periodList) {
                // 604800000 ms is one week
                DayRecordDaoImpl weekDao = (DayRecordDaoImpl) getDeviceDb().dayRecordDao();
                String weekStart = ("" + firstDate);
                // This is the inclusive end of the seven-day window: a week starting at 0 covers 0
                // to 604799999.
                String weekEnd = new StringBuilder("").append(firstDate.longValue() + 604800000L - 1L).toString();
                // Counts the perfect days in the window; the week qualifies when the count reaches
                // 7.
                RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("select count(*) from HbDayRecord where date >= ? and date <= ? and isPerfect = 1", 2);
                if (weekStart == null) {
                    countQuery.bindNull(1);
                } else {
                    countQuery.bindString(1, weekStart);
                }
                if (weekEnd == null) {
                    countQuery.bindNull(2);
                } else {
                    countQuery.bindString(2, weekEnd);
                }
                // Room's guard against running this blocking query inside a suspending
                // transaction. The same call precedes every hand-built query and transaction in
                // this class.
                weekDao.database.assertNotSuspendingTransaction();
                Cursor countCursor = DBUtil.query(weekDao.database, countQuery, false, null);
                int weekCount;
                try {
                    // An empty cursor counts as zero perfect days.
                    if (countCursor.moveToFirst()) {
                        weekCount = countCursor.getInt(0);
                    } else {
                        weekCount = 0;
                    }
                } finally {
                    countCursor.close();
                    countQuery.release();
                }
                AppLogger.logInfo("完美周次数：" + weekCount, false);
                if (weekCount >= 7) {
                    AppLogger.logInfo("恭喜你，这周是完美周：" + firstDate, false);
                    // The record getLatestByTypes returns for types 1100, 1101 and 1102 is the
                    // in-progress perfect-week tracker; its achievementType is the level being
                    // worked on.
                    HbMedalRecord unCompleteMedalData = ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).getLatestByTypes(1100, 1101, 1102);
                    boolean existTemp;
                    // With no tracker yet, a new one starts at level 1100 with count 0. Its
                    // firstTime is the week start and its lastTime is six days (518400000 ms)
                    // later.
                    if (unCompleteMedalData == null) {
                        unCompleteMedalData = new HbMedalRecord();
                        unCompleteMedalData.achievementType = 1100;
                        unCompleteMedalData.firstTime = ("" + firstDate);
                        unCompleteMedalData.lastTime = new StringBuilder("").append(firstDate + 518400000L).toString();
                        unCompleteMedalData.isUpload = 0;
                        unCompleteMedalData.count = 0;
                        existTemp = false;
                    } else {
                        ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).deleteByTypeBefore(unCompleteMedalData.lastTime, unCompleteMedalData.achievementType);
                        // An existing tracker has had deleteByTypeBefore called with its lastTime
                        // and type; it is written back by update rather than insert.
                        existTemp = true;
                    }
                    AppLogger.logInfo("完美周，缓存数据:" + unCompleteMedalData, false);
                    // After a week is counted, the tracker expects the following week: firstTime
                    // becomes week + 7 days and lastTime week + 13 days, so lastTime minus six
                    // days is exactly that next week's start. A week earlier than the expected one
                    // fails this test and changes nothing. Example: after week W is counted, week
                    // W + 7 days passes, while W seen again does not.
                    if (!existTemp || firstDate >= CommonUtil.parseLongSafe(unCompleteMedalData.lastTime) - 518400000L) {
                        // A week starting after lastTime means at least one week was skipped. The
                        // streak restarts at level 1100 with count 0, and this week counts as its
                        // first. Example: a tracker expecting W + 7 days (lastTime W + 13 days)
                        // resets when the next perfect week is W + 14 days.
                        if (firstDate > CommonUtil.parseLongSafe(unCompleteMedalData.lastTime)) {
                            unCompleteMedalData.achievementType = 1100;
                            unCompleteMedalData.firstTime = ("" + firstDate);
                            unCompleteMedalData.lastTime = new StringBuilder("").append(firstDate + 518400000L).toString();
                            unCompleteMedalData.isUpload = 0;
                            unCompleteMedalData.count = 0;
                        }
                        if (firstDate <= CommonUtil.parseLongSafe(unCompleteMedalData.lastTime)) {
                            // The week completes the current level once count + 1 reaches
                            // getNeedUpgradeCount for that level.
                            if (unCompleteMedalData.count + 1 >= AchievementType.getNeedUpgradeCount(unCompleteMedalData.achievementType)) {
                                // A completed medal's type is the progress type minus 1000, so
                                // level 1101 completes type 101.
                                HbMedalRecord completeData = ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).getLatestByTypes(unCompleteMedalData.achievementType - 1000);
                                boolean addTemp;
                                // On the first completion of this type, one achievement is
                                // created, dated from the tracker's firstTime. On a repeat
                                // completion, its count rises by one and its firstTime moves to
                                // this week.
                                if (completeData == null) {
                                    completeData = new HbMedalRecord();
                                    completeData.firstTime = unCompleteMedalData.firstTime;
                                    completeData.count = 1;
                                    addTemp = false;
                                } else {
                                    completeData.firstTime = ("" + firstDate);
                                    completeData.count++;
                                    addTemp = true;
                                }
                                // Completion records always end six days after this week's start.
                                completeData.lastTime = new StringBuilder("").append(firstDate + 518400000L).toString();
                                completeData.achievementType = unCompleteMedalData.achievementType - 1000;
                                completeData.isUpload = 0;
                                completeData.isAchieved = true;
                                if (addTemp) {
                                    ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).update(new HbMedalRecord[]{completeData});
                                } else {
                                    ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).insert(new HbMedalRecord[]{completeData});
                                }
                                MedalRecordCache.updateLatest(completeData);
                                AppLogger.logInfo("恭喜您达成一个勋章:" + completeData, false);
                                // Levels cycle 1100, 1101, 1102, then back to 1100. The wrap
                                // resets count to 0, whereas moving up a level keeps incrementing
                                // it, so the next level starts from the accumulated count.
                                if (unCompleteMedalData.achievementType == 1102) {
                                    unCompleteMedalData.achievementType = 1100;
                                    unCompleteMedalData.count = 0;
                                } else {
                                    unCompleteMedalData.achievementType = unCompleteMedalData.achievementType + 1;
                                    unCompleteMedalData.count++;
                                }
                            } else {
                                // If the level is not complete yet, the streak just grows by one
                                // week.
                                unCompleteMedalData.count++;
                            }
                            // Points the tracker at the following week, the window the test above
                            // accepts next time; 1123200000 ms is thirteen days.
                            unCompleteMedalData.firstTime = new StringBuilder("").append(firstDate + 604800000L).toString();
                            unCompleteMedalData.lastTime = new StringBuilder("").append(firstDate + 1123200000L).toString();
                        }
                        // Inserts a new tracker; otherwise the one loaded above is updated.
                        if (!existTemp) {
                            ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).insert(new HbMedalRecord[]{unCompleteMedalData});
                        } else {
                            ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).update(new HbMedalRecord[]{unCompleteMedalData});
                        }
                        AppLogger.logInfo("更新未完成勋章的状态:" + unCompleteMedalData + ",existTemp:"
                                + existTemp, false);
                    }
                }
                // Training medals are checked independently of the perfect-week result, by summing
                // the week's totalTrainMinutes over the same inclusive window.
                DayRecordDaoImpl sumDao = (DayRecordDaoImpl) getDeviceDb().dayRecordDao();
                String sumStart = ("" + firstDate);
                String sumEnd = new StringBuilder("").append(firstDate.longValue() + 604800000L - 1L).toString();
                RoomSQLiteQuery sumQuery = RoomSQLiteQuery.acquire("select sum(totalTrainMinutes) from HbDayRecord where date >= ? and date <= ?", 2);
                if (sumStart == null) {
                    sumQuery.bindNull(1);
                } else {
                    sumQuery.bindString(1, sumStart);
                }
                if (sumEnd == null) {
                    sumQuery.bindNull(2);
                } else {
                    sumQuery.bindString(2, sumEnd);
                }
                sumDao.database.assertNotSuspendingTransaction();
                Cursor sumCursor = DBUtil.query(sumDao.database, sumQuery, false, null);
                int sumMinutes;
                try {
                    // An empty cursor counts as zero minutes.
                    sumMinutes = sumCursor.moveToFirst() ? sumCursor.getInt(0) : 0;
                } finally {
                    sumCursor.close();
                    sumQuery.release();
                }
                // The week qualifies for the training-time series at 150 minutes.
                if (sumMinutes >= 150) {
                    MedalRecordDaoImpl medalDao = (MedalRecordDaoImpl) getDeviceDb().medalRecordDao();
                    // Reads the training tracker directly: the row with a type from 1300 to 1307
                    // and the greatest lastTime, mapped column by column.
                    RoomSQLiteQuery medalQuery = RoomSQLiteQuery.acquire("select * from HbMedalRecord where achievementType >= ? and achievementType <= ? order by lastTime desc limit 1",
                            2);
                    medalQuery.bindLong(1, 1300);
                    medalQuery.bindLong(2, 1307);
                    medalDao.database.assertNotSuspendingTransaction();
                    Cursor medalCursor = DBUtil.query(medalDao.database, medalQuery, false, null);
                    HbMedalRecord unCompleteMedalData;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(medalCursor, "id");
                        int firstTimeColumn = CursorUtil.getColumnIndexOrThrow(medalCursor, "firstTime");
                        int lastTimeColumn = CursorUtil.getColumnIndexOrThrow(medalCursor, "lastTime");
                        int achievementTypeColumn = CursorUtil.getColumnIndexOrThrow(medalCursor, "achievementType");
                        int isAchievedColumn = CursorUtil.getColumnIndexOrThrow(medalCursor, "isAchieved");
                        int countColumn = CursorUtil.getColumnIndexOrThrow(medalCursor, "count");
                        int isUploadColumn = CursorUtil.getColumnIndexOrThrow(medalCursor, "isUpload");
                        // No matching row leaves unCompleteMedalData null, which starts a new
                        // tracker below.
                        if (medalCursor.moveToFirst()) {
                            unCompleteMedalData = new HbMedalRecord();
                            if (medalCursor.isNull(idColumn)) {
                                unCompleteMedalData.id = null;
                            } else {
                                unCompleteMedalData.id = medalCursor.getLong(idColumn);
                            }
                            unCompleteMedalData.firstTime = medalCursor.getString(firstTimeColumn);
                            unCompleteMedalData.lastTime = medalCursor.getString(lastTimeColumn);
                            unCompleteMedalData.achievementType = medalCursor.getInt(achievementTypeColumn);
                            unCompleteMedalData.isAchieved = medalCursor.getInt(isAchievedColumn) != 0;
                            unCompleteMedalData.count = medalCursor.getInt(countColumn);
                            unCompleteMedalData.isUpload = medalCursor.getInt(isUploadColumn);
                        } else {
                            unCompleteMedalData = null;
                        }
                    } finally {
                        medalCursor.close();
                        medalQuery.release();
                    }
                    boolean existTemp;
                    // A new tracker gets level 1300, count 0, and both bounds on this week's
                    // start.
                    if (unCompleteMedalData == null) {
                        unCompleteMedalData = new HbMedalRecord();
                        unCompleteMedalData.achievementType = 1300;
                        unCompleteMedalData.firstTime = ("" + firstDate);
                        unCompleteMedalData.lastTime = ("" + firstDate);
                        existTemp = false;
                        unCompleteMedalData.isUpload = 0;
                        unCompleteMedalData.count = 0;
                    } else {
                        // The series is finished once level 1307 has its required count; continue
                        // moves to the next week without writing anything.
                        if (unCompleteMedalData.achievementType == 1307
                                && unCompleteMedalData.count >= AchievementType.getNeedUpgradeCount(unCompleteMedalData.achievementType)) {
                            continue;
                        }
                        ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).deleteByTypeBefore(unCompleteMedalData.lastTime, unCompleteMedalData.achievementType);
                        existTemp = true;
                    }
                    // This is the week start of the tracker's lastTime. Only a later week advances
                    // the tracker, so a week already counted is not counted again if dateList
                    // repeats it.
                    Date lastDate = DateUtils2.getWeekStart(DateUtils2.parseDate(unCompleteMedalData.lastTime));
                    // Unlike perfect weeks, qualifying weeks need not be consecutive, and count is
                    // never reset: any week after the tracker's week adds one. An existing tracker
                    // that fails this test is still written back below by update.
                    if (!existTemp || firstDate > lastDate.getTime()) {
                        // When the level is complete, the completed record of type minus 1000 is
                        // written or updated, and its count is always set to 1 here.
                        if (unCompleteMedalData.count + 1 >= AchievementType.getNeedUpgradeCount(unCompleteMedalData.achievementType)) {
                            HbMedalRecord completeData = ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).getLatestByTypes(unCompleteMedalData.achievementType - 1000);
                            boolean addTemp;
                            // firstTime comes from the tracker for a new completed record and from
                            // this week for an existing one.
                            if (completeData == null) {
                                completeData = new HbMedalRecord();
                                completeData.firstTime = unCompleteMedalData.firstTime;
                                addTemp = false;
                            } else {
                                completeData.firstTime = ("" + firstDate);
                                addTemp = true;
                            }
                            DayRecordDaoImpl recordsDao = (DayRecordDaoImpl) getDeviceDb().dayRecordDao();
                            String recordsStart = ("" + firstDate);
                            String recordsEnd = new StringBuilder("").append(firstDate.longValue() + 604800000L - 1L).toString();
                            int sum = 0;
                            String possibleLastDate = "";
                            // the day on which the weekly training minutes reach 150
                            for (HbDayRecord day : recordsDao.getRecordsBetween(recordsStart, recordsEnd)) {
                                // getRecordsBetween's order decides which day is picked: the first
                                // day whose running total reaches 150 becomes the completion
                                // lastTime. Example: days of 60, 50 and 40 minutes reach 150 on
                                // the third day, so its date is used.
                                sum += day.totalTrainMinutes;
                                if (sum >= 150) {
                                    possibleLastDate = day.date;
                                    break;
                                }
                            }
                            // If no day reaches 150 in the loop, lastTime falls back to six days
                            // after the week start.
                            if (!TextUtils.isEmpty(possibleLastDate)) {
                                completeData.lastTime = possibleLastDate;
                            } else {
                                completeData.lastTime = new StringBuilder("").append(firstDate + 518400000L).toString();
                            }
                            completeData.achievementType = unCompleteMedalData.achievementType - 1000;
                            completeData.isUpload = 0;
                            completeData.count = 1;
                            completeData.isAchieved = true;
                            if (addTemp) {
                                ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).update(new HbMedalRecord[]{completeData});
                            } else {
                                ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).insert(new HbMedalRecord[]{completeData});
                            }
                            MedalRecordCache.updateLatest(completeData);
                            AppLogger.logInfo("恭喜您达成一个勋章:" + completeData, false);
                            // Levels advance one step at a time and stop at 1307, where the check
                            // above ends the series.
                            if (unCompleteMedalData.achievementType < 1307) {
                                unCompleteMedalData.achievementType = unCompleteMedalData.achievementType + 1;
                            }
                        }
                        // Every qualifying later week increments count and moves the tracker
                        // window to this week's start and the six days after it.
                        unCompleteMedalData.count++;
                        unCompleteMedalData.firstTime = ("" + firstDate);
                        unCompleteMedalData.lastTime = new StringBuilder("").append(firstDate + 518400000L).toString();
                    }
                    if (!existTemp) {
                        ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).insert(new HbMedalRecord[]{unCompleteMedalData});
                    } else {
                        ((MedalRecordDaoImpl) getDeviceDb().medalRecordDao()).update(new HbMedalRecord[]{unCompleteMedalData});
                    }
                    AppLogger.logInfo("更新未完成勋章的状态:" + unCompleteMedalData + ",date:" + firstDate
                            + ",lastTime:" + lastDate, false);
                }
            }
        }
    }

    /**
     * Adds one sleep session's stage minutes into a running map keyed by stage: 1 awake, 2 light,
     * 3 deep, 4 eyes. The values come from SleepDataManager.buildSleepInfoDay for the session and
     * its items. A missing key starts at the session's value and a present key is increased, so
     * calling this once per session totals several sessions. Example: a map holding {1: 10} and a
     * session with 5 awake and 60 deep minutes gives 1 → 15 and 3 → 60. An empty item list leaves
     * the map untouched.
     */
    public void accumulateSleepTimes(Map<Integer, Integer> sleepTypeTimesTemp, HbHealthSleep sleep, List<HbHealthSleepItem> sleepItemList) {
        if (!CommonUtil.isEmptyList(sleepItemList)) {
            SleepInfoDayBean sleepInfo = SleepDataManager.buildSleepInfoDay(getDeviceDb(), sleep, sleepItemList, false);
            Integer wakeTime = sleepTypeTimesTemp.get(Integer.valueOf(1));
            Integer deepTime = sleepTypeTimesTemp.get(Integer.valueOf(3));
            Integer lightTime = sleepTypeTimesTemp.get(Integer.valueOf(2));
            Integer eyesTime = sleepTypeTimesTemp.get(Integer.valueOf(4));
            if (wakeTime != null) {
                wakeTime = Integer.valueOf(wakeTime.intValue() + sleepInfo.aWakeTime);
                sleepTypeTimesTemp.put(Integer.valueOf(1), wakeTime);
            } else {
                sleepTypeTimesTemp.put(Integer.valueOf(1), Integer.valueOf(sleepInfo.aWakeTime));
            }
            if (deepTime != null) {
                deepTime = Integer.valueOf(deepTime.intValue() + sleepInfo.deepTime);
                sleepTypeTimesTemp.put(Integer.valueOf(3), deepTime);
            } else {
                sleepTypeTimesTemp.put(Integer.valueOf(3), Integer.valueOf(sleepInfo.deepTime));
            }
            if (lightTime != null) {
                lightTime = Integer.valueOf(lightTime.intValue() + sleepInfo.lightTime);
                sleepTypeTimesTemp.put(Integer.valueOf(2), lightTime);
            } else {
                sleepTypeTimesTemp.put(Integer.valueOf(2), Integer.valueOf(sleepInfo.lightTime));
            }
            if (eyesTime != null) {
                eyesTime = Integer.valueOf(eyesTime.intValue() + sleepInfo.eyesTime);
                sleepTypeTimesTemp.put(Integer.valueOf(4), eyesTime);
                // The return only skips the put below, which handles a missing key 4.
                return;
            }
            sleepTypeTimesTemp.put(Integer.valueOf(4), Integer.valueOf(sleepInfo.eyesTime));
        }
    }

    /**
     * Stores a resting heart rate on the daily summary for date and the bound MAC. Nothing is
     * written when isInsertHeart is false, when date is not a positive parsable timestamp, when
     * the rate is not strictly between 40 and 100, or when no summary row exists. A stored value
     * that toInt reads as 0 or less is replaced. Otherwise most device types keep the lower value,
     * while G50, C01, E18, EW1P, IW2L and IW2P always take the new one. Example: with 60 stored
     * and 65 new, 60 is kept generally but 65 is written on those types.
     */
    public void insertSilentHeartRate(boolean isInsertHeart, String date, int silentHeartRate) {
        if (isInsertHeart) {
            // The row is looked up before validation so it can be logged alongside the incoming
            // value.
            HbHealthDailyActivity dailyActivity = ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).getByDateAndMac(date, DeviceCache.getBindMac());
            DeviceHelper.logObject("插入静息心率数据---> date: " + date + "， rateValue: " + silentHeartRate, dailyActivity, false);
            if (StringUtils.toLong(date) <= 0L || DateUtils2.parseDate(date) == null) {
                AppLogger.logError("【提示】静息心率时间错误，不用插入!", true);
            } else if (silentHeartRate >= 100 || silentHeartRate <= 40) {
                AppLogger.logError("【提示】静息心率不在40到100的范围内，不用插入!", true);
            } else {
                if (dailyActivity != null) {
                    int oldSilentHeartRate = StringUtils.toInt(dailyActivity.silentHeartRate);
                    if (oldSilentHeartRate <= 0) {
                        dailyActivity.silentHeartRate = String.valueOf(silentHeartRate);
                        ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).update(dailyActivity);
                        DeviceHelper.logObject("111更新静息心率---> ", dailyActivity, false);
                    } else if (silentHeartRate >= oldSilentHeartRate && !SelroVikType.isG50Device(DeviceCache.getBindDeviceType())
                            && !SelroVikType.isC01Device(DeviceCache.getBindDeviceType())
                            && !SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
                            && !SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
                            && !SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType())
                            && !SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
                        // Reached only when the new rate is not lower and the device is none of
                        // the listed types.
                        AppUtils.setFlagConcat(date, ": 已存在更小的静息心率，无需更新", false);
                    } else {
                        dailyActivity.silentHeartRate = String.valueOf(silentHeartRate);
                        ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).update(dailyActivity);
                        DeviceHelper.logObject("222更新静息心率---> ", dailyActivity, false);
                    }
                }
            }
        } else {
            AppLogger.logError(new StringBuilder("【提示】当前绑定的设备类型不支持插入静息心率---> ").append(DeviceCache.getBindDeviceType()).toString(), true);
        }
    }

    /**
     * Replaces hourly activity items with merged versions. Items flagged by isNullItem or lacking
     * a date are removed from the caller's list in place, and each remaining item is merged with
     * the stored row for its date and MAC. All items are then inserted in one transaction. An
     * ActivityRangeQuery over the first and last items' dates then runs through runAsyncFlow, and
     * a non-empty result goes to every listener's onActivityLoaded. That range covers every item
     * only if the list is in ascending date order. A missing database logs 8303 and writes
     * nothing.
     */
    public void saveActivityItems(List<HbHealthDailyActivityItem> items) {
        if (!CommonUtil.isEmptyList(items)) {
            if (getDeviceDb() == null) {
                AppHelper.logDeviceError(8303);
                return;
            } else {
                // An Iterator is used so items can be removed during the scan without a
                // ConcurrentModificationException.
                Iterator<HbHealthDailyActivityItem> it = items.iterator();
                while (it.hasNext()) {
                    HbHealthDailyActivityItem item = it.next();
                    if (item.isNullItem()) {
                        DeviceHelper.logObject("【注意】此条活动详细的数据都为0，抛弃掉: ", item, true);
                        it.remove();
                    } else if (StringUtils.isEmpty(item.date)) {
                        DeviceHelper.logObject("【注意】此条活动详细的时间为空，抛弃掉: ", item, true);
                        it.remove();
                    }
                }
                for (HbHealthDailyActivityItem item2 : items) {
                    // This is the stored row for the same date and MAC. Whether or not one exists,
                    // that row is deleted at the end of this iteration, outside the transaction,
                    // and the merged item replaces it in the batch insert.
                    HbHealthDailyActivityItem itemLocal = ((DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao()).getByDateAndMac(item2.date, item2.d_mac);
                    if (itemLocal != null) {
                        DeviceHelper.logObject(item2.date + "：当前时间段---数据库中已存在的活动详细：", itemLocal, false);
                        // insertExerciseHeartRate also raises activity_time on these rows, so a
                        // positive stored value always wins over the incoming one, even a larger
                        // one.
                        if (itemLocal.activity_time > 0) {
                            AppUtils.setFlagFromBuilder(new StringBuilder().append(item2.date).append("： 当前时间段---已存在锻炼时长---> "), itemLocal.activity_time, false);
                            item2.activity_time = itemLocal.activity_time;
                        }
                        // Steps, distance and calories take the larger of the stored and incoming
                        // values, so a resync never lowers them. Example: 500 stored steps against
                        // 320 incoming keeps 500.
                        if (itemLocal.step_count > item2.step_count) {
                            AppUtils.setFlagFromBuilder(new StringBuilder().append(item2.date).append("： 当前时间段---已存在step_count大于新的step_count，使用较大的---> "), itemLocal.step_count, true);
                            item2.step_count = itemLocal.step_count;
                        }
                        if (itemLocal.distance > item2.distance) {
                            AppUtils.setFlagFromBuilder(new StringBuilder().append(item2.date).append("： 当前时间段---已存在distance大于新的distance，使用较大的---> "), itemLocal.distance, true);
                            item2.distance = itemLocal.distance;
                        }
                        if (itemLocal.calory > item2.calory) {
                            AppUtils.setFlagFromBuilder(new StringBuilder().append(item2.date).append("： 当前时间段---已存在calory大于新的calory，使用较大的---> "), itemLocal.calory, true);
                            item2.calory = itemLocal.calory;
                        }
                        // expandInfo is always taken from the stored row, even when that value is
                        // null.
                        item2.expandInfo = itemLocal.expandInfo;
                    }
                    ((DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao()).deleteByDateAndMac(item2.date, item2.d_mac);
                }
                DailyActivityItemDaoImpl itemDao = (DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao();
                itemDao.database.assertNotSuspendingTransaction();
                // The batch uses one transaction. If any insert throws, setTransactionSuccessful
                // is skipped and endTransaction rolls the whole batch back.
                itemDao.database.beginTransaction();
                try {
                    itemDao.insertionAdapter.insert(items);
                    itemDao.database.setTransactionSuccessful();
                } finally {
                    itemDao.database.endTransaction();
                }
                // Every item may have been filtered out above, in which case no range query or
                // notification happens.
                if (!CommonUtil.isEmptyList(items)) {
                    String minTime = items.get(0).date;
                    String maxTime = ((HbHealthDailyActivityItem) AppUtils.getFromEnd(items, 1)).date;
                    DailyActivityRepository repository = DailyActivityRepository.getInstance();
                    // Receives the result of the range query; listeners are notified only for a
                    // non-empty list.
                    ResultCallback callback = new ResultCallback() {
                        @Override
                        public void onResult(Object o) {
                            List list = (List) o;
                            HealthDataObserver observer = HealthDataObserver.getInstance();
                            if (!CommonUtil.isEmptyList(list)) {
                                DeviceHelper.logObject("活动数据--插入数据库--完成，发送通知---> ", list, false);
                                List<HealthDataCallback> listeners = observer.listeners;
                                if (listeners != null) {
                                    for (HealthDataCallback listener : listeners) {
                                        listener.onActivityLoaded(list);
                                    }
                                }
                            }
                        }
                    };
                    CommonUtil.runAsyncFlow(DailyActivityRepository.class, new ActivityRangeQuery(repository, minTime, maxTime, callback));
                }
                DeviceHelper.logObject("同步(活动)数据，插入数据库----详细--->", items, false);
            }
        }
    }

    /**
     * Rebuilds the daily summary for dailyActivity.date and its MAC from the hourly items already
     * stored for that day, so that day's items should be saved first. total_activity_time and
     * stand_up_count always come from those items. Steps, calories and distance use the item sums
     * only when they exceed the device's figures by more than 1000, 50 and 500. It then marks the
     * date downloaded and not uploaded, starts HealthDataUploader, and calls updateDailyMedals
     * with the date as a number. A missing database logs 8302 and stops.
     */
    public void saveActivitySummary(HbHealthDailyActivity dailyActivity) {
        DeviceHelper.logObject("要插入的活动概览为---> ", dailyActivity, false);
        if (getDeviceDb() == null) {
            AppHelper.logDeviceError(8302);
        } else {
            HbHealthDailyActivity dailyActivityEntity = ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).getByDateAndMac(dailyActivity.date, dailyActivity.d_mac);
            DeviceHelper.logObject("当前天已存在的活动概览---> ", dailyActivityEntity, false);
            String startTime = String.valueOf(dailyActivity.date);
            // Loads the items from the summary date up to getDayEnd of that date, for the same
            // MAC.
            List<HbHealthDailyActivityItem> itemList = ((DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao()).getItemsBetweenDatesForMac(startTime, String.valueOf(DateUtils2.getDayEnd(DateUtils2.parseDate(startTime)).getTime()), dailyActivity.d_mac);
            DeviceHelper.logObject("当前天已存在的活动详细有---> ", itemList, false);
            boolean addTemp = true;
            int totalMinutes = 0;
            int standUpCount = 0;
            int total_step_count = 0;
            int total_calory = 0;
            int total_distance = 0;
            // With no stored summary, a new entity is built; it is inserted at the end instead of
            // updated.
            if (dailyActivityEntity == null) {
                addTemp = false;
                dailyActivityEntity = new HbHealthDailyActivity();
            }
            dailyActivityEntity.configType = dailyActivity.configType;
            if (!CommonUtil.isEmptyList(itemList)) {
                for (HbHealthDailyActivityItem item : itemList) {
                    // An hour counts as a stand-up when its item has at least 60 steps.
                    if (item.step_count >= 60) {
                        standUpCount++;
                    }
                    totalMinutes += item.activity_time;
                    total_step_count += item.step_count;
                    total_calory += item.calory;
                    total_distance += item.distance;
                }
                // Example: a device total of 8000 and an item sum of 9500 differ by 1500, which is
                // above 1000, so 9500 is stored; an item sum of 8800 keeps 8000.
                if (total_step_count - dailyActivity.total_step_count > 1000) {
                    dailyActivityEntity.total_step_count = total_step_count;
                } else {
                    dailyActivityEntity.total_step_count = dailyActivity.total_step_count;
                }
                if (total_calory - dailyActivity.total_calory > 50) {
                    dailyActivityEntity.total_calory = total_calory;
                } else {
                    dailyActivityEntity.total_calory = dailyActivity.total_calory;
                }
                if (total_distance - dailyActivity.total_distance > 500) {
                    dailyActivityEntity.total_distance = total_distance;
                } else {
                    dailyActivityEntity.total_distance = dailyActivity.total_distance;
                }
            } else {
                // With no items, the device totals are stored as sent, and activity time and
                // stand-ups are 0.
                dailyActivityEntity.total_step_count = dailyActivity.total_step_count;
                dailyActivityEntity.total_calory = dailyActivity.total_calory;
                dailyActivityEntity.total_distance = dailyActivity.total_distance;
            }
            dailyActivityEntity.total_activity_time = totalMinutes;
            dailyActivityEntity.stand_up_count = standUpCount;
            dailyActivityEntity.d_mac = dailyActivity.d_mac;
            dailyActivityEntity.d_name = dailyActivity.d_name;
            dailyActivityEntity.d_type = dailyActivity.d_type;
            dailyActivityEntity.date = dailyActivity.date;
            if (addTemp) {
                ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).update(dailyActivityEntity);
                DeviceHelper.logObject("活动数据概览---更新数据库--->", dailyActivityEntity, false);
            } else {
                // id is cleared so Room assigns a new one, and any row for the same date and MAC
                // is removed before the insert.
                dailyActivityEntity.id = null;
                ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).deleteByDateAndMac(dailyActivityEntity.date, dailyActivityEntity.d_mac);
                ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).insert(dailyActivityEntity);
                DeviceHelper.logObject("活动数据概览---插入数据库--->", dailyActivityEntity, false);
            }
            String downLoadDate = dailyActivity.date;
            // The download table is keyed by date only: the old row for the date is deleted and a
            // fresh one inserted with isDownLoad 1 and isUpLoad 0 before startUpload runs.
            if (getDeviceDb() != null) {
                ((HealthDownLoadDaoImpl) getDeviceDb().healthDownLoadDao()).deleteByDate(downLoadDate);
                HbHealthDownLoad downLoad = new HbHealthDownLoad();
                downLoad.date = downLoadDate;
                downLoad.isDownLoad = 1;
                downLoad.isUpLoad = 0;
                ((HealthDownLoadDaoImpl) getDeviceDb().healthDownLoadDao()).insert(new HbHealthDownLoad[]{downLoad});
                HealthDataUploader.getInstance().startUpload();
                AppLogger.logInfo("活动--上传下载表--- 插入成功---", false);
            }
            // parseLongSafe turns the date string into the number updateDailyMedals takes.
            updateDailyMedals(DeviceHelper.parseLongSafe(dailyActivity.date));
        }
    }

    /**
     * Turns one sync's heart rates into stored samples and hourly exercise minutes for startTime's
     * day. Validated device rates are saved through saveBloodOxygen when isInsertHeart is true.
     * Rates inside each stored training of that day are replaced by the training's own rates, and
     * every sample is graded by HeartRateCalculator.applyLevel. Low-level samples are dropped, and
     * on IDoo devices so are unsupported ones. The survivors' exerciseSecond, summed per hour,
     * raises activity_time on the hourly items, and the day's total is copied to the daily
     * summary.
     */
    public void insertExerciseHeartRate(boolean isInsertHeart, long startTime, List<HeartRateBean> exerciseHeartRateArray, List<ActivityItemBean> activityItems) {
        DeviceHelper.logObject("-----开始去插入锻炼时长-------> isInsertHeart : " + isInsertHeart
                + ", isUserAppExec : true", exerciseHeartRateArray, false);
        // Beans are copied into new HeartRateItem objects, so the neighbour and level fields set
        // later leave the caller's list alone.
        LinkedList<HeartRateItem> heartRateItems = new LinkedList<>();
        if (CommonUtil.isNotEmptyList(exerciseHeartRateArray)) {
            for (HeartRateBean bean : exerciseHeartRateArray) {
                HeartRateItem item = new HeartRateItem();
                item.date = bean.date;
                item.offsetSecond = bean.offsetSecond;
                item.rateValue = bean.rateValue;
                item.rateSource = bean.rateSource;
                heartRateItems.add(item);
            }
        }
        // Validation failures are only logged; an exception leaves the list filtered only up to
        // the failing item.
        try {
            if (CommonUtil.isNotEmptyList(heartRateItems)) {
                long nowTime = System.currentTimeMillis();
                long startDayTime = DateUtils2.getDayStart(new Date(startTime)).getTime();
                long endDayTime = DateUtils2.getDayEnd(new Date(startTime)).getTime();
                HbBloodOxygen lastMaxOxygen;
                // Only EW1 and IDoo devices look up the record getLatestValid returns for this day
                // and MAC; other devices skip the one-hour cutoff below.
                if (!SelroVikType.isBindEW1(DeviceCache.getBindDeviceType())
                        && !SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())) {
                    lastMaxOxygen = null;
                } else {
                    lastMaxOxygen = ((BloodOxygenDaoImpl) getDeviceDb().bloodOxygenDao()).getLatestValid(String.valueOf(startDayTime), String.valueOf(endDayTime), DeviceCache.getBindMac());
                    DeviceHelper.logObject("此设备最后一次同步的心率为---> ", lastMaxOxygen, false);
                }
                Iterator<HeartRateItem> iter = heartRateItems.iterator();
                while (iter.hasNext()) {
                    HeartRateItem item2 = iter.next();
                    // Drops non-positive timestamps, samples later than now, and rates outside 40
                    // to 220 inclusive.
                    if (StringUtils.toLong(item2.date) <= 0L) {
                        DeviceHelper.logObject("【注意】此心率时间戳为异常---> ", item2, true);
                        iter.remove();
                    } else if (StringUtils.toLong(item2.date) > nowTime) {
                        AppLogger.logError("【注意】此活动心率时间大于当前时间，直接抛弃---> date: " + item2.date + " , nowTime---> " + nowTime, true);
                        iter.remove();
                    } else if (item2.rateValue > 220 || item2.rateValue < 40) {
                        AppLogger.logError("【注意】此活动心率值不在40到220之间，直接抛弃---> " + item2.rateValue, true);
                        iter.remove();
                    } else if (lastMaxOxygen != null) {
                        // drop rates older than one hour before the last synced rate
                        if (StringUtils.toLong(item2.date) < StringUtils.toLong(lastMaxOxygen.date) - 3600000L) {
                            // Example: a stored record at 14:00:00 drops a sample at 12:59:59 and
                            // keeps one at 13:00:00.
                            iter.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError("【警告】活动心率校验报错了---", true);
            e.printStackTrace();
        }
        // Tracks placeholder positions for the training query: 1 and 2 are the day bounds, the
        // excluded d_types take 3 onward, and the MAC takes the last slot. It is declared here but
        // only used there.
        int bindIndex = 3;
        if (isInsertHeart) {
            LinkedList<HbBloodOxygen> oxygenList = new LinkedList<>();
            if (!CommonUtil.isEmptyList(heartRateItems)) {
                for (HeartRateItem heartRateItem2 : heartRateItems) {
                    // Samples with a zero rate are not stored.
                    if (heartRateItem2.rateValue != 0) {
                        HbBloodOxygen oxygen = new HbBloodOxygen();
                        oxygen.d_mac = DeviceCache.getBindMac();
                        oxygen.d_name = DeviceCache.getBindName();
                        oxygen.d_type = DeviceCache.getBindDeviceType();
                        oxygen.date = heartRateItem2.date;
                        // bloodOxygen 0 makes these rows heart-rate only; saveBloodOxygen is
                        // called with true so it does not drop them.
                        oxygen.bloodOxygen = 0;
                        oxygen.heartRate = heartRateItem2.rateValue;
                        oxygen.type = heartRateItem2.rateSource;
                        oxygenList.add(oxygen);
                    }
                }
                try {
                    // Sorting uses HbBloodOxygen's natural order; a failure is printed and the
                    // list is saved as it stands.
                    Collections.sort(oxygenList);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (CommonUtil.isNotEmptyList(oxygenList)) {
                HbBloodOxygen bloodOxygen = oxygenList.get(0);
                // The first element's type decides for the whole batch. For G50, E18, EW1P, IW2L
                // and IW2P with type 3, deleteByDateAndMac first clears stored rows from the start
                // of the last element's hour up to that element's date, before the new samples are
                // saved.
                if ((SelroVikType.isG50Device(bloodOxygen.d_type) || SelroVikType.isE18Device(bloodOxygen.d_type)
                        || SelroVikType.isEW1PDevice(bloodOxygen.d_type) || SelroVikType.isIW2LDevice(bloodOxygen.d_type)
                        || SelroVikType.isIW2PDevice(bloodOxygen.d_type)) && bloodOxygen.type == 3) {
                    String endTime2 = oxygenList.get(oxygenList.size() - 1).date;
                    Date endDate = new Date(StringUtils.toLong(endTime2));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    // Calendar fields 12, 13 and 14 are MINUTE, SECOND and MILLISECOND, so this
                    // truncates to the hour: a last sample at 10:37:12.500 gives a start of
                    // 10:00:00.000.
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    String startTime2 = "" + calendar.getTime().getTime();
                    ((BloodOxygenDaoImpl) getDeviceDb().bloodOxygenDao()).deleteByDateAndMac(startTime2, endTime2, bloodOxygen.d_mac);
                    AppLogger.logError("【提示】删除NO_OFFSET类型当前小时的心率值---> startTime : " + startTime2 + ", endTime : " + endTime2, true);
                }
            }
            saveBloodOxygen(true, oxygenList);
        } else {
            AppLogger.logError(new StringBuilder("【提示】当前绑定的设备类型不支持插入活动心率---> ").append(DeviceCache.getBindDeviceType()).toString(), true);
        }
        // These are startTime's day bounds for the training query; the filtering above does not
        // change them.
        String startTime3 = String.valueOf(DateUtils2.getDayStart(DateUtils2.parseDate(String.valueOf(startTime))).getTime());
        String endTime3 = String.valueOf(DateUtils2.getDayEnd(DateUtils2.parseDate(String.valueOf(startTime))).getTime());
        // TrainingRepository's database is used for trainings; if it is null, trains stays empty
        // and no rates are replaced.
        MedalBase trainingRepository = TrainingRepository.getInstance();
        String bindMac = DeviceCache.getBindMac();
        //获取该时间段的所有训练记录
        AppLogger.logInfo("查询同步所在当天的所有训练记录 ---> startTime: " + startTime3 + " , endTime: " + endTime3, false);
        List<HbHealthTraining> trains = new ArrayList<>();
        if (trainingRepository.getDeviceDb() != null) {
            TrainingDaoImpl trainingDao = (TrainingDaoImpl) trainingRepository.getDeviceDb().trainingDao();
            List<String> excludedDTypes = TrainingRepository.excludedDTypes;
            StringBuilder builder = new StringBuilder();
            builder.append("select ");
            builder.append("*");
            builder.append(" from HbHealthTraining where date >= ");
            builder.append("?");
            builder.append(" and date <= ");
            builder.append("?");
            // Ignores trainings of type -1000 or -2000 and those whose d_type is in
            // TrainingRepository.excludedDTypes; rows come back in ascending date order.
            builder.append(" and type not in (-1000, -2000)  and d_type not in (");
            int size = excludedDTypes.size();
            // appendPlaceholders writes one comma-separated placeholder per excluded type.
            StringUtil.appendPlaceholders(builder, size);
            String sql = builder.append(") and d_mac=").append("?").append(" order by date asc").toString();
            // Adds two day bounds plus the MAC: with two excluded types, argCount is 5 and the MAC
            // binds at position 5.
            int argCount = size + 3;
            RoomSQLiteQuery trainingQuery = RoomSQLiteQuery.acquire(sql, argCount);
            if (startTime3 == null) {
                trainingQuery.bindNull(1);
            } else {
                trainingQuery.bindString(1, startTime3);
            }
            if (endTime3 == null) {
                trainingQuery.bindNull(2);
            } else {
                trainingQuery.bindString(2, endTime3);
            }
            for (String dType : excludedDTypes) {
                if (dType == null) {
                    trainingQuery.bindNull(bindIndex);
                } else {
                    trainingQuery.bindString(bindIndex, dType);
                }
                bindIndex++;
            }
            if (bindMac == null) {
                trainingQuery.bindNull(argCount);
            } else {
                trainingQuery.bindString(argCount, bindMac);
            }
            trainingDao.database.assertNotSuspendingTransaction();
            Cursor trainingCursor = DBUtil.query(trainingDao.database, trainingQuery, false, null);
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "id");
                int dNameColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "d_name");
                int dTypeColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "d_type");
                int dMacColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "d_mac");
                int uuidColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "uuid");
                int avgHrColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "avg_hr_value");
                int maxHrColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "max_hr_value");
                int caloriesColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "calories");
                int distanceColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "distance");
                int durationsColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "durations");
                int stepColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "step");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "type");
                int dateColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "date");
                int endDateColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "endDate");
                int heartRatedIntervalColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "heartRatedInterval");
                int gpsIntervalColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "gpsInterval");
                int configTypeColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "configType");
                int speedKmColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "speedKm");
                int speedMiColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "speedMi");
                int heartRateZoneColumn = CursorUtil.getColumnIndexOrThrow(trainingCursor, "heartRateZone");
                int expandField1Column = CursorUtil.getColumnIndexOrThrow(trainingCursor, "expandField1");
                // Each row is mapped to an HbHealthTraining field by field.
                ArrayList<HbHealthTraining> loadedTrains = new ArrayList<>(trainingCursor.getCount());
                while (trainingCursor.moveToNext()) {
                    HbHealthTraining training = new HbHealthTraining();
                    if (trainingCursor.isNull(idColumn)) {
                        training.id = null;
                    } else {
                        training.id = trainingCursor.getLong(idColumn);
                    }
                    training.d_name = trainingCursor.getString(dNameColumn);
                    training.d_type = trainingCursor.getString(dTypeColumn);
                    training.d_mac = trainingCursor.getString(dMacColumn);
                    training.uuid = trainingCursor.getString(uuidColumn);
                    training.avg_hr_value = trainingCursor.getInt(avgHrColumn);
                    training.max_hr_value = trainingCursor.getInt(maxHrColumn);
                    training.calories = trainingCursor.getInt(caloriesColumn);
                    training.distance = trainingCursor.getInt(distanceColumn);
                    training.durations = trainingCursor.getInt(durationsColumn);
                    training.step = trainingCursor.getInt(stepColumn);
                    training.type = trainingCursor.getInt(typeColumn);
                    training.date = trainingCursor.getString(dateColumn);
                    training.endDate = trainingCursor.getString(endDateColumn);
                    training.heartRatedInterval = trainingCursor.getInt(heartRatedIntervalColumn);
                    training.gpsInterval = trainingCursor.getInt(gpsIntervalColumn);
                    training.configType = trainingCursor.getInt(configTypeColumn);
                    training.speedKm = trainingCursor.getString(speedKmColumn);
                    training.speedMi = trainingCursor.getString(speedMiColumn);
                    training.heartRateZone = trainingCursor.getString(heartRateZoneColumn);
                    training.expandField1 = trainingCursor.getString(expandField1Column);
                    loadedTrains.add(training);
                }
                trains = loadedTrains;
            } finally {
                trainingCursor.close();
                trainingQuery.release();
            }
            DeviceHelper.logObject("查询此时间段的全部训练记录为： ", trains, false);
        }
        LinkedList<HeartRateItem> trainHeartList = new LinkedList<>();
        for (HbHealthTraining train2 : trains) {
            // Loads the training's stored rate list by uuid; the code below treats it as one value
            // per heartRatedInterval seconds.
            List<Integer> rateItems = HeartRateManager.getInstance().loadRateItems(train2.uuid);
            DeviceHelper.logObject(new StringBuilder("此训练的心率详细为---").append(train2.uuid).append("---> ").toString(), rateItems, false);
            long startInterval = StringUtils.toLong(train2.date);
            long endInterval = train2.getEndTime();
            // A training with no stored rates keeps the device samples in its time span.
            if (rateItems.size() > 0) {
                Iterator<Integer> rateIterator = rateItems.iterator();
                // Timestamps start one interval after the training start: a start of 1000000 with
                // a 5-second interval gives 1005000, 1010000, and so on.
                long timePeriod = startInterval;
                while (rateIterator.hasNext()) {
                    int rate = rateIterator.next().intValue();
                    timePeriod += (long) (train2.heartRatedInterval * 1000);
                    HeartRateItem newItem = new HeartRateItem();
                    newItem.date = String.valueOf(timePeriod);
                    newItem.offsetSecond = train2.heartRatedInterval;
                    newItem.rateValue = rate;
                    // Training-derived samples are marked with rateSource 2.
                    newItem.rateSource = 2;
                    trainHeartList.add(newItem);
                }
                // rates recorded during the training are replaced by the training's own rates
                Iterator<HeartRateItem> it = heartRateItems.iterator();
                while (it.hasNext()) {
                    long rateTime = StringUtils.toLong(it.next().date);
                    // Both bounds are inclusive, and samples are removed only after the training's
                    // own samples were built.
                    if (rateTime >= startInterval && rateTime <= endInterval) {
                        it.remove();
                    }
                }
            }
        }
        // Training samples join the device samples, and the merged list is sorted by
        // HeartRateItem's natural order; a sort failure is only logged.
        heartRateItems.addAll(trainHeartList);
        try {
            Collections.sort(heartRateItems);
        } catch (Exception e3) {
            AppLogger.logError("心率排序报错----", true);
            e3.printStackTrace();
        }
        if (CommonUtil.isEmptyList(heartRateItems)) {
            AppLogger.logError("活动心率详情为空，不用分析", true);
        } else {
            // The average resting rate is passed to every applyLevel call.
            int avgSilentHeartRate = DeviceHelper.getAvgSilentRate();
            if (heartRateItems.size() == 1) {
                HeartRateCalculator.applyLevel(heartRateItems.get(0), avgSilentHeartRate);
            } else if (heartRateItems.size() > 1) {
                // Each item gets its neighbours' rates and offsets before grading. The first item
                // has no previous neighbour and the last has no next, so those fields are not set
                // for them.
                for (int i = 0; i < heartRateItems.size(); i++) {
                    HeartRateItem currentItem = heartRateItems.get(i);
                    HeartRateItem nextItem;
                    HeartRateItem preItem;
                    if (i == 0) {
                        nextItem = heartRateItems.get(1);
                        preItem = null;
                    } else if (i == heartRateItems.size() - 1) {
                        preItem = heartRateItems.get(heartRateItems.size() - 2);
                        nextItem = null;
                    } else {
                        preItem = heartRateItems.get(i - 1);
                        nextItem = heartRateItems.get(i + 1);
                    }
                    if (preItem != null) {
                        currentItem.preRate = preItem.rateValue;
                        currentItem.preOffsetSecond = preItem.offsetSecond;
                    }
                    if (nextItem != null) {
                        currentItem.nextRate = nextItem.rateValue;
                        currentItem.nextOffsetSecond = nextItem.offsetSecond;
                    }
                    // applyLevel grades the item; the filter and the hourly totals below read its
                    // level and exerciseSecond.
                    HeartRateCalculator.applyLevel(currentItem, avgSilentHeartRate);
                }
            }
            DeviceHelper.logObject("心率---计算后的心率强度值为---> ", heartRateItems, false);
            DeviceHelper.logObject("已计算起始时间对应天的活动详细为---> ", activityItems, false);
            Iterator<HeartRateItem> it3 = heartRateItems.iterator();
            while (it3.hasNext()) {
                HeartRateItem item3 = it3.next();
                // Low-level samples are dropped for every device.
                if (item3.level == HeartRateLevel.HEART_RATE_LEVEL_LOW) {
                    it3.remove();
                } else if (SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())) {
                    // IDoo samples survive only next to a rate above 100 that is at most two whole
                    // minutes away: an offset of 179 seconds gives 2 and passes, while 180 gives 3
                    // and fails.
                    boolean isIDooValid = item3.level != HeartRateLevel.HEART_RATE_LEVEL_LOW
                            && ((item3.preRate > 100 && item3.preOffsetSecond / 60 <= 2) || (item3.nextRate > 100 && item3.nextOffsetSecond / 60 <= 2));
                    if (!isIDooValid) {
                        DeviceHelper.logObject("IDoo【活动心率异常】此活动心率数据的前后心率小于100或者偏移量大于2，此心率无效---> ", item3, true);
                        it3.remove();
                    } else if (CommonUtil.isNotEmptyList(activityItems) && item3.rateValue < 120) {
                        long timeInterval = StringUtils.toLong(item3.date);
                        for (ActivityItemBean activityItem : activityItems) {
                            if (timeInterval >= activityItem.startTime && timeInterval <= activityItem.endTime && activityItem.stepCount < 5) {
                                DeviceHelper.logObject("IDoo【活动心率异常】此心率对应的活动详细的步数小于 5 步， 抛弃---> ", item3, true);
                                it3.remove();
                                break;
                            }
                        }
                    }
                }
            }
            DeviceHelper.logObject("心率---过滤后的活动心率数据---> ", heartRateItems, false);
        }
        // This is the day start for the exercise totals; the sum query below spans from it to the
        // day's end.
        long dayStartTime = DateUtils2.getDayStart(DateUtils2.parseDate(String.valueOf(startTime))).getTime();
        DeviceHelper.logObject("更新锻炼时长的 日期为---> " + dayStartTime + ", 详细---> ", heartRateItems, false);
        if (!CommonUtil.isEmptyList(heartRateItems) && getDeviceDb() != null) {
            // exercise seconds grouped by hour
            LinkedHashMap<String, Integer> exerciseMap = new LinkedHashMap<>();
            for (HeartRateItem item4 : heartRateItems) {
                // Samples sharing a toHourKey value add their exerciseSecond together;
                // LinkedHashMap keeps the hours in the sorted samples' order.
                String date = DateUtils2.toHourKey(item4.date);
                Integer exerciseSecond = exerciseMap.get(date);
                if (exerciseSecond != null) {
                    exerciseMap.put(date, Integer.valueOf(exerciseSecond.intValue() + item4.exerciseSecond));
                } else {
                    exerciseMap.put(date, Integer.valueOf(item4.exerciseSecond));
                }
            }
            DeviceHelper.logObject(dayStartTime + " : 转换后的锻炼时长---> ", exerciseMap, false);
            for (Map.Entry<String, Integer> entry : exerciseMap.entrySet()) {
                // minutesToHours turns the hour's exerciseSecond sum into the stored value, and a
                // result of 0 is skipped.
                int exerciseMinutes = minutesToHours(entry.getValue());
                if (exerciseMinutes == 0) {
                    continue;
                }
                String hourTime = DateUtils2.fromHourKey(entry.getKey());
                long nowTime2 = System.currentTimeMillis();
                // An hour later than the current time is skipped.
                if (StringUtils.toLong(hourTime) > nowTime2) {
                    AppLogger.logError("【注意】心率时间异常 ： " + hourTime + " , 当前时间为：" + nowTime2 + ", 抛弃!", true);
                    continue;
                }
                HbHealthDailyActivityItem localItem = ((DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao()).getByDateAndMac(hourTime, DeviceCache.getBindMac());
                if (localItem != null) {
                    // The stored activity_time is only ever raised; a smaller or equal new value
                    // leaves it as is.
                    if (exerciseMinutes > localItem.activity_time) {
                        localItem.activity_time = exerciseMinutes;
                        ((DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao()).update(new HbHealthDailyActivityItem[]{localItem});
                        DeviceHelper.logObject(new StringBuilder("活动详细---插入锻炼时长---更新为---> ").append(entry.getKey()).append(" --- ").append(exerciseMinutes).toString(), localItem, false);
                        continue;
                    }
                    DeviceHelper.logObject(new StringBuilder().append("活动详细---插入锻炼时长： 此区间内，新锻炼时长: ").append(exerciseMinutes).append("小于已存在的锻炼时长: ")
                            .append(localItem.activity_time).append(" ，不用更新！").toString(),
                            localItem, false);
                    continue;
                }
                // A new hourly item carries only activity_time and the bound device's identity;
                // its other counters are not set.
                HbHealthDailyActivityItem insertItem = new HbHealthDailyActivityItem();
                insertItem.date = hourTime;
                insertItem.activity_time = exerciseMinutes;
                insertItem.d_mac = DeviceCache.getBindMac();
                insertItem.d_name = DeviceCache.getBindName();
                insertItem.d_type = DeviceCache.getBindDeviceType();
                ((DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao()).insert(insertItem);
                DeviceHelper.logObject(new StringBuilder()
                        .append("活动详细---插入锻炼时长---插入为---> ").append(entry.getKey()).append(" --- ").append(exerciseMinutes).toString(), insertItem, false);
            }
            String dayStart = String.valueOf(dayStartTime);
            String dayEnd = String.valueOf(DateUtils2.getDayEnd(new Date(dayStartTime)).getTime());
            DailyActivityItemDaoImpl dailyItemDao = (DailyActivityItemDaoImpl) getDeviceDb().dailyActivityItemDao();
            String itemMac = DeviceCache.getBindMac();
            // Sums the day's activity_time over all hourly items of the bound MAC;
            // updateActivityTime copies the result to the daily summary.
            RoomSQLiteQuery sumQuery = RoomSQLiteQuery.acquire("select sum(activity_time) from HbHealthDailyActivityItem where date >= ? and date <= ? and d_mac = ?",
                    3);
            if (dayStart == null) {
                sumQuery.bindNull(1);
            } else {
                sumQuery.bindString(1, dayStart);
            }
            if (dayEnd == null) {
                sumQuery.bindNull(2);
            } else {
                sumQuery.bindString(2, dayEnd);
            }
            if (itemMac == null) {
                sumQuery.bindNull(3);
            } else {
                sumQuery.bindString(3, itemMac);
            }
            dailyItemDao.database.assertNotSuspendingTransaction();
            Cursor sumCursor = DBUtil.query(dailyItemDao.database, sumQuery, false, null);
            int sumTime;
            try {
                if (sumCursor.moveToFirst()) {
                    sumTime = sumCursor.getInt(0);
                } else {
                    sumTime = 0;
                }
            } finally {
                sumCursor.close();
                sumQuery.release();
            }
            DailyActivityDaoImpl dailyDao = (DailyActivityDaoImpl) getDeviceDb().dailyActivityDao();
            String dailyMac = DeviceCache.getBindMac();
            dailyDao.updateActivityTime(sumTime, dailyMac, dayStart);
            AppUtils.setFlagWithInt("活动 ---更新锻炼时长---完毕----", sumTime, false);
        }
    }

    /**
     * Stores a sleep session's stage items and returns the same list, trimmed in place. Long
     * trailing awake items are cut first. If any were cut and the resulting totals stay
     * non-negative, the stored summary row is shortened by the removed minutes. Stored items in
     * the summary's start-to-end range for its MAC are then replaced by the given ones, and
     * observers are notified. The sleep object passed in keeps its original values. A missing
     * database logs 8501 and returns the list untouched.
     */
    public List<HbHealthSleepItem> saveSleepItems(HbHealthSleep sleep, List<HbHealthSleepItem> items) {
        if (getDeviceDb() != null) {
            // The counter is reset before trimming because trimTrailingAwake only adds to it.
            removedSleepMinutes = 0;
            trimTrailingAwake(items);
            DeviceHelper.logObject("睡眠详情---过滤后---> ", items, false);
            long endedTemp = StringUtils.toLong(sleep.sleep_ended_time);
            // Converts minutes to milliseconds: 45 removed minutes move the end back by 2700000
            // ms.
            endedTemp -= removedSleepMinutes * 60 * 1000;
            int totalTemp = sleep.total_sleep_minutes - removedSleepMinutes;
            int awakeTemp = sleep.awake_sleep_minutes - removedSleepMinutes;
            // Only an actual trim updates the summary, and a trim larger than the recorded total
            // or awake minutes leaves it unchanged. When it applies, the day's sleep time is also
            // set to this session's new total.
            if (removedSleepMinutes > 0 && totalTemp >= 0 && awakeTemp >= 0) {
                SleepDaoImpl sleepDao = (SleepDaoImpl) getDeviceDb().sleepDao();
                String endedTime = String.valueOf(endedTemp);
                sleepDao.database.assertNotSuspendingTransaction();
                // The shared statement's five arguments bind as total, end time, awake, start time
                // and MAC; it is released in finally so Room can reuse it.
                SupportSQLiteStatement acquire = sleepDao.updateMinutesStatement.acquire();
                acquire.bindLong(1, totalTemp);
                if (endedTime == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, endedTime);
                }
                acquire.bindLong(3, (long) awakeTemp);
                if (sleep.sleep_start_time == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, sleep.sleep_start_time);
                }
                if (sleep.d_mac == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, sleep.d_mac);
                }
                sleepDao.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    sleepDao.database.setTransactionSuccessful();
                } finally {
                    sleepDao.database.endTransaction();
                    SharedSQLiteStatement statement = sleepDao.updateMinutesStatement;
                    statement.release(acquire);
                }
                ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).updateSleepTime(sleep.d_mac, sleep.date, totalTemp);
                AppLogger.logInfo("提示：由于睡眠详情有抛弃，重新更新睡眠概览时长： endTimeTemp： " + endedTemp + ", totalTime : " + totalTemp, true);
            }
            ((SleepItemDaoImpl) getDeviceDb().sleepItemDao()).deleteByDateRangeAndMac(sleep.sleep_start_time, sleep.sleep_ended_time, sleep.d_mac);
            // The range delete just before uses the unadjusted end time, so stored items for the
            // trimmed tail go too. An empty list leaves the session with no stored items.
            if (!CommonUtil.isEmptyList(items)) {
                // Deleting by each item's date first keeps one row per date and MAC, even for an
                // item outside the range.
                for (HbHealthSleepItem item : items) {
                    ((SleepItemDaoImpl) getDeviceDb().sleepItemDao()).deleteByDateAndMac(item.date, item.d_mac);
                    ((SleepItemDaoImpl) getDeviceDb().sleepItemDao()).insert(item);
                }
            }
            DeviceHelper.logObject("插入睡眠详情---> ", items, false);
            if (!CommonUtil.isEmptyList(items)) {
                HealthDataObserver.getInstance().notifySleepData(items);
            }
        } else {
            AppHelper.logDeviceError(8501);
        }
        return items;
    }

    /**
     * Inserts a sleep summary unless a stored summary for the same day blocks it, then sets the
     * day's sleep time to the sum over all summaries with that date and MAC. False means the
     * summary was rejected. True is returned after an insert, and also when the database is
     * missing or total_sleep_minutes exceeds 1080; in that case 8500 is logged and nothing is
     * written. Stored summaries from sleep.date to that day's end are checked in turn.
     */
    public boolean insertSleepSummary(HbHealthSleep sleep) {
        AppLogger.logJson("活动插入配置为---> ", null, false);
        if (getDeviceDb() == null || sleep.total_sleep_minutes > 1080) {
            AppHelper.logDeviceError(8500);
        } else {
            String endTime = String.valueOf(DateUtils2.getDayEnd(new Date(StringUtils.toLong(sleep.date))).getTime());
            List<HbHealthSleep> tempList = ((SleepDaoImpl) getDeviceDb().sleepDao()).getByDateRange(sleep.date, endTime);
            if (!CommonUtil.isEmptyList(tempList)) {
                for (HbHealthSleep localSleep : tempList) {
                    DeviceHelper.logObject("插入睡眠总览，数据库已有睡眠数据---> ", localSleep, false);
                    // The MMKV entry under d_type, an underscore and d_mac holds a date. When it
                    // equals this sleep's date and the stored session ends at or after the new
                    // start, the new summary is rejected and the stored one kept.
                    String isChanged = MMKV.defaultMMKV().getString(sleep.d_type + "_" + sleep.d_mac, "");
                    if (!TextUtils.isEmpty(isChanged) && isChanged.equals(sleep.date)
                            && StringUtils.toLong(localSleep.sleep_ended_time) >= StringUtils.toLong(sleep.sleep_start_time)) {
                        AppLogger.logError("【提示】当天睡眠已经编辑过，不处理，直接删除---> ", true);
                        return false;
                    }
                    // MACs are compared case-insensitively.
                    if (localSleep.d_mac.equalsIgnoreCase(sleep.d_mac)) {
                        // For the same device and the same start, a later end replaces the stored
                        // session, and anything else rejects the new one. Example: over a stored
                        // 23:00 to 06:00, a new 23:00 to 07:00 replaces it, while 23:00 to 06:00
                        // is rejected.
                        if (localSleep.sleep_start_time.equalsIgnoreCase(sleep.sleep_start_time)) {
                            if (StringUtils.toLong(sleep.sleep_ended_time) > StringUtils.toLong(localSleep.sleep_ended_time)) {
                                AppLogger.logError(new StringBuilder("【提示】同设备，数据库已存在此设备的睡眠数据，但新的睡眠时长要大，需要覆盖旧睡眠，先删除旧睡眠 ---> ").append(sleep.date).toString(), true);
                                ((SleepDaoImpl) getDeviceDb().sleepDao()).deleteByStartTimeAndMac(localSleep.sleep_start_time, localSleep.d_mac);
                                // break stops checking the remaining stored sessions, so the new
                                // one is inserted after only this deletion.
                                break;
                            }
                            AppLogger.logError(new StringBuilder("【提示】同设备，数据库已存在此设备的睡眠数据，且开始时间一致，但新的结束时间小于或等于已存在的结束时间，直接抛弃---> ").append(sleep.date).toString(), true);
                            return false;
                        }
                        // A new session strictly enclosing the stored one replaces it, such as
                        // 22:00 to 07:30 over 23:00 to 06:00.
                        if (StringUtils.toLong(sleep.sleep_start_time) < StringUtils.toLong(localSleep.sleep_start_time)
                                && StringUtils.toLong(sleep.sleep_ended_time) > StringUtils.toLong(localSleep.sleep_ended_time)) {
                            AppLogger.logError(new StringBuilder("【提示】同设备，新的睡眠时间区域范围包含了数据库已存在的睡眠区域，需要覆盖旧睡眠，先删除旧睡眠---> ").append(sleep.date).toString(), true);
                            ((SleepDaoImpl) getDeviceDb().sleepDao()).deleteByStartTimeAndMac(localSleep.sleep_start_time, localSleep.d_mac);
                            break;
                        }
                        // Otherwise the only test compares the new start with the stored end: a
                        // start at or before it is rejected, and a start after it moves on to the
                        // next stored session. Example: against 23:00 to 06:00, 05:00 to 08:00 is
                        // rejected and 13:00 to 14:00 passes.
                        if (StringUtils.toLong(sleep.sleep_start_time) <= StringUtils.toLong(localSleep.sleep_ended_time)) {
                            AppLogger.logError(new StringBuilder("【提示】同设备，睡眠时间段和已有的时间段重复了，抛弃---> 新的开始时间：").append(sleep.sleep_start_time).append(", 已存在的结束时间：").append(localSleep.sleep_ended_time).toString(), true);
                            return false;
                        }
                    } else if (StringUtils.toLong(sleep.sleep_start_time) <= StringUtils.toLong(localSleep.sleep_ended_time)) {
                        AppLogger.logError(new StringBuilder("【提示】新设备，的睡眠时间段和已有的时间段重复了，抛弃---> 新的开始时间：").append(sleep.sleep_start_time).append(", 已存在的结束时间：").append(localSleep.sleep_ended_time).toString(), true);
                        return false;
                    }
                }
            }
            ((SleepDaoImpl) getDeviceDb().sleepDao()).insert(new HbHealthSleep[]{sleep});
            SleepDaoImpl sleepDao = (SleepDaoImpl) getDeviceDb().sleepDao();
            String sleepDate = sleep.date;
            String sleepMac = sleep.d_mac;
            // Sums every summary with this date and MAC, so several sessions on one day all count
            // toward it.
            RoomSQLiteQuery sumQuery = RoomSQLiteQuery.acquire("select sum(total_sleep_minutes) from HbHealthSleep where date = ? and d_mac = ? ", 2);
            if (sleepDate == null) {
                sumQuery.bindNull(1);
            } else {
                sumQuery.bindString(1, sleepDate);
            }
            if (sleepMac == null) {
                sumQuery.bindNull(2);
            } else {
                sumQuery.bindString(2, sleepMac);
            }
            sleepDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(sleepDao.database, sumQuery, false, null);
            int totalTime;
            try {
                totalTime = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                sumQuery.release();
            }
            ((DailyActivityDaoImpl) getDeviceDb().dailyActivityDao()).updateSleepTime(sleep.d_mac, sleep.date, totalTime);
            DeviceHelper.logObject("插入睡眠总览---> ", sleep, false);
        }
        return true;
    }

    /**
     * Upserts heart-rate and blood-oxygen samples keyed by date and MAC, then passes the whole
     * input list to every HealthDataCallback's onBloodOxygenLoaded. With isInsertHeart false,
     * samples whose bloodOxygen is 0 or less are skipped. A stored sample with the same date takes
     * the new type, and either the new values (TW2 and N7 devices) or the larger of old and new
     * for each value. New dates are inserted one per transaction. An empty input returns at once
     * without notifying anyone.
     */
    public void saveBloodOxygen(boolean isInsertHeart, List<HbBloodOxygen> oxygens) {
        DeviceHelper.logObject("插入的血氧数据为---> isInsertHeart : " + isInsertHeart, oxygens, false);
        DeviceHelper.logObject("时间一致的情况下，TW2使用最新的心率，其他设备使用最大的心率", "", false);
        if (CommonUtil.isEmptyList(oxygens)) {
            return;
        }
        // The first sample's d_type decides the merge rule for the entire batch.
        boolean _insertTWLatest = SelroVikType.isTW2Device(oxygens.get(0).d_type) || SelroVikType.isN7Device(oxygens.get(0).d_type);
        for (HbBloodOxygen oxygen : oxygens) {
            if (!isInsertHeart && oxygen.bloodOxygen <= 0) {
                DeviceHelper.logObject("【提示】插入血氧值为 0 ，丢弃---> ", oxygen, true);
                continue;
            }
            BloodOxygenDaoImpl oxygenDao = (BloodOxygenDaoImpl) getDeviceDb().bloodOxygenDao();
            String oxygenDate = oxygen.date;
            String oxygenMac = oxygen.d_mac;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbBloodOxygen where date = ? and d_mac = ?", 2);
            if (oxygenDate == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, oxygenDate);
            }
            if (oxygenMac == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, oxygenMac);
            }
            oxygenDao.database.assertNotSuspendingTransaction();
            // Only the first row matching the date and MAC is read.
            HbBloodOxygen oxygenLocal = null;
            Cursor cursor = DBUtil.query(oxygenDao.database, query, false, null);
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int dNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                int dTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                int dMacColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int bloodOxygenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bloodOxygen");
                int heartRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "heartRate");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                if (cursor.moveToFirst()) {
                    oxygenLocal = new HbBloodOxygen();
                    if (cursor.isNull(idColumn)) {
                        oxygenLocal.id = null;
                    } else {
                        oxygenLocal.id = cursor.getLong(idColumn);
                    }
                    oxygenLocal.d_name = cursor.getString(dNameColumn);
                    oxygenLocal.d_type = cursor.getString(dTypeColumn);
                    oxygenLocal.d_mac = cursor.getString(dMacColumn);
                    oxygenLocal.date = cursor.getString(dateColumn);
                    oxygenLocal.bloodOxygen = cursor.getInt(bloodOxygenColumn);
                    oxygenLocal.heartRate = cursor.getInt(heartRateColumn);
                    oxygenLocal.type = cursor.getInt(typeColumn);
                }
            } finally {
                cursor.close();
                query.release();
            }
            if (oxygenLocal != null) {
                // The stored row's type is always replaced by the new sample's type.
                oxygenLocal.type = oxygen.type;
                if (!_insertTWLatest) {
                    // Example: a stored heart rate of 80 and oxygen of 97, with a new 75 and 0,
                    // stays 80 and 97 on most devices but becomes 75 and 0 on TW2 or N7.
                    oxygenLocal.heartRate = Math.max(oxygenLocal.heartRate, oxygen.heartRate);
                    oxygenLocal.bloodOxygen = Math.max(oxygenLocal.bloodOxygen, oxygen.bloodOxygen);
                } else {
                    oxygenLocal.heartRate = oxygen.heartRate;
                    oxygenLocal.bloodOxygen = oxygen.bloodOxygen;
                }
                ((BloodOxygenDaoImpl) getDeviceDb().bloodOxygenDao()).update(new HbBloodOxygen[]{oxygenLocal});
                if (oxygen.bloodOxygen > 0) {
                    DeviceHelper.logObject("【提示】更新血氧数据", oxygenLocal, true);
                }
                continue;
            }
            BloodOxygenDaoImpl insertDao = (BloodOxygenDaoImpl) getDeviceDb().bloodOxygenDao();
            insertDao.database.assertNotSuspendingTransaction();
            // A single-row insert in its own transaction, rolled back if it throws.
            insertDao.database.beginTransaction();
            try {
                insertDao.insertionAdapter.insert(oxygen);
                insertDao.database.setTransactionSuccessful();
            } finally {
                insertDao.database.endTransaction();
            }
            if (oxygen.bloodOxygen > 0) {
                DeviceHelper.logObject("【提示】插入血氧数据", oxygen, true);
            }
        }
        // Listeners get the list as passed in, including samples skipped above.
        if (!CommonUtil.isEmptyList(oxygens)) {
            HealthDataObserver observer = HealthDataObserver.getInstance();
            if (!CommonUtil.isEmptyList(oxygens)) {
                DeviceHelper.logObject("心率数据--插入数据库--完成，发送通知---> ", oxygens, false);
                List<HealthDataCallback> listeners = observer.listeners;
                if (listeners != null) {
                    for (HealthDataCallback listener : listeners) {
                        listener.onBloodOxygenLoaded(oxygens);
                    }
                }
            }
        }
    }
}
