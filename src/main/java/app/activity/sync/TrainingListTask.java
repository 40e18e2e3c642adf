/*
 * Builds one newest-first page of training records and groups it by month for the callback.
 * queryType picks the read: 0 reads all trainings, -1 merges negative-type records with a
 * category's sub-types, and any other value reads only the sub-types from
 * SportTypeUtils.getDTypes. The inline queries drop types -1000 and -2000 and the d_type values in
 * TrainingRepository.excludedDTypes; the DAO methods receive the same excluded list. The rows are
 * then sorted and split into months. Each month gets a header bean with totals from
 * repo.queryTotals, followed by its records converted through repo.toHealthTrainBean.
 */
package app.activity.sync;

import app.sport.SportTypeUtils;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.query.QueryDateTime;
import com.hb.devices.po.training.HbHealthTraining;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.IndexedCallback;
import app.db.dao.TrainingDaoImpl;
import app.ble.scan.DeviceHelper;

public class TrainingListTask implements ActionTask {

    public final TrainingRepository repo;
    /**
     * 0 means all trainings, -1 means negative-type plus sub-type records, and any other value
     * means the sub-types from SportTypeUtils.getDTypes(queryType).
     */
    public final int queryType;
    /**
     * 0 requests the first page. Any other value is a date bound, and only rows dated strictly
     * below it are read, so a row dated exactly at the bound is left out.
     */
    public final long cutoffTime;
    /**
     * Bound as the SQL limit of each read. In the -1 case it limits each of the two streams
     * separately and also decides when a stream counts as full.
     */
    public final int pageSize;
    /**
     * Receives the total count and the month-grouped list. When it is null the reads still run but
     * nothing is posted.
     */
    public final IndexedCallback callback;

    public TrainingListTask(TrainingRepository repo, int queryType, long cutoffTime,
                            int pageSize, IndexedCallback callback) {
        this.repo = repo;
        this.queryType = queryType;
        this.cutoffTime = cutoffTime;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a device database the task returns before any read, and the callback is never
        // invoked.
        if (repo.getDeviceDb() == null) return;

        // Sub-types are fetched for every queryType. Besides the -1 and default branches, they
        // also feed the month totals at the end.
        List<Integer> subTypes = SportTypeUtils.getDTypes(queryType);
        AppLogger.logJson("查询体能训练概览列表---子类---> ", subTypes, false);

        int totalCount;
        List<HbHealthTraining> trainings;

        if (queryType == 0) {
            if (cutoffTime == 0L) {
                TrainingDaoImpl dao = (TrainingDaoImpl) repo.getDeviceDb().trainingDao();
                List<String> dTypes = TrainingRepository.excludedDTypes;
                StringBuilder builder = new StringBuilder();
                builder.append("select ");
                builder.append("*");
                builder.append(" from HbHealthTraining where type not in (-1000, -2000)  and d_type not in (");
                int size = dTypes.size();
                // Room's appendPlaceholders writes one ? per excluded d_type, comma-separated, so
                // the IN list grows with excludedDTypes; three entries give ?,?,?.
                StringUtil.appendPlaceholders(builder, size);
                String sql = builder.append(") order by date DESC limit ").append("?").append(" offset ").append("?")
                        .toString();
                // Parameters are numbered from 1: the excluded d_types take 1..size, the limit
                // takes size+1 and the offset size+2. With three excluded types that is 1-3, 4 and
                // 5.
                int argCount = size + 2;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
                int argIndex = 1;
                for (String dType : dTypes) {
                    // A null entry is bound as SQL NULL, so the number of bound values still
                    // equals the placeholder count.
                    if (dType == null) {
                        query.bindNull(argIndex);
                    } else {
                        query.bindString(argIndex, dType);
                    }
                    argIndex++;
                }
                query.bindLong(size + 1, pageSize);
                // The offset is always 0 here. Later pages go through the cutoffTime branch
                // instead of a growing offset.
                query.bindLong(argCount, 0);
                // Room's guard against this blocking read running inside a suspending transaction.
                // The query itself runs synchronously on the calling thread.
                dao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    // Columns are looked up by name once, before the loop. A missing column throws
                    // IllegalArgumentException before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                    int dTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                    int dMacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int avgHrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avg_hr_value");
                    int maxHrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_hr_value");
                    int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int durationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durations");
                    int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
                    int hrIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRatedInterval");
                    int gpsIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsInterval");
                    int configTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configType");
                    int speedKmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedKm");
                    int speedMiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedMi");
                    int hrZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRateZone");
                    int expandField1Index = CursorUtil.getColumnIndexOrThrow(cursor, "expandField1");
                    // Presized to the cursor's row count, which the limit caps at pageSize.
                    List<HbHealthTraining> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HbHealthTraining training = new HbHealthTraining();
                        // id is a boxed Long, so a NULL column stays null instead of turning into
                        // 0. The getInt columns below read NULL as 0.
                        if (cursor.isNull(idIndex)) {
                            training.id = null;
                        } else {
                            training.id = cursor.getLong(idIndex);
                        }
                        training.d_name = cursor.getString(dNameIndex);
                        training.d_type = cursor.getString(dTypeIndex);
                        training.d_mac = cursor.getString(dMacIndex);
                        training.uuid = cursor.getString(uuidIndex);
                        training.avg_hr_value = cursor.getInt(avgHrIndex);
                        training.max_hr_value = cursor.getInt(maxHrIndex);
                        training.calories = cursor.getInt(caloriesIndex);
                        training.distance = cursor.getInt(distanceIndex);
                        training.durations = cursor.getInt(durationsIndex);
                        training.step = cursor.getInt(stepIndex);
                        training.type = cursor.getInt(typeIndex);
                        training.date = cursor.getString(dateIndex);
                        training.endDate = cursor.getString(endDateIndex);
                        training.heartRatedInterval = cursor.getInt(hrIntervalIndex);
                        training.gpsInterval = cursor.getInt(gpsIntervalIndex);
                        training.configType = cursor.getInt(configTypeIndex);
                        training.speedKm = cursor.getString(speedKmIndex);
                        training.speedMi = cursor.getString(speedMiIndex);
                        training.heartRateZone = cursor.getString(hrZoneIndex);
                        training.expandField1 = cursor.getString(expandField1Index);
                        list.add(training);
                    }
                    trainings = list;
                } finally {
                    cursor.close();
                    query.release();
                }
            } else {
                // Later pages read the same columns, but only rows dated before cutoffTime. There
                // is no offset, because the date bound does the paging.
                TrainingDaoImpl dao = (TrainingDaoImpl) repo.getDeviceDb().trainingDao();
                List<String> dTypes = TrainingRepository.excludedDTypes;
                StringBuilder builder = new StringBuilder();
                builder.append("select ");
                builder.append("*");
                builder.append(" from HbHealthTraining where date < ");
                builder.append("?");
                builder.append("  and type not in (-1000, -2000)  and d_type not in (");
                int size = dTypes.size();
                StringUtil.appendPlaceholders(builder, size);
                String sql = builder.append(") order by date DESC limit ").append("?").toString();
                int argCount = size + 2;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
                // cutoffTime takes parameter 1 here, so the excluded d_types shift to 2..size+1
                // and the limit moves to size+2, the last slot.
                query.bindLong(1, cutoffTime);
                int argIndex = 2;
                for (String dType : dTypes) {
                    if (dType == null) {
                        query.bindNull(argIndex);
                    } else {
                        query.bindString(argIndex, dType);
                    }
                    argIndex++;
                }
                query.bindLong(argCount, pageSize);
                dao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                    int dTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                    int dMacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int avgHrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avg_hr_value");
                    int maxHrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_hr_value");
                    int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int durationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durations");
                    int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
                    int hrIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRatedInterval");
                    int gpsIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsInterval");
                    int configTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configType");
                    int speedKmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedKm");
                    int speedMiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedMi");
                    int hrZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRateZone");
                    int expandField1Index = CursorUtil.getColumnIndexOrThrow(cursor, "expandField1");
                    List<HbHealthTraining> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HbHealthTraining training = new HbHealthTraining();
                        if (cursor.isNull(idIndex)) {
                            training.id = null;
                        } else {
                            training.id = cursor.getLong(idIndex);
                        }
                        training.d_name = cursor.getString(dNameIndex);
                        training.d_type = cursor.getString(dTypeIndex);
                        training.d_mac = cursor.getString(dMacIndex);
                        training.uuid = cursor.getString(uuidIndex);
                        training.avg_hr_value = cursor.getInt(avgHrIndex);
                        training.max_hr_value = cursor.getInt(maxHrIndex);
                        training.calories = cursor.getInt(caloriesIndex);
                        training.distance = cursor.getInt(distanceIndex);
                        training.durations = cursor.getInt(durationsIndex);
                        training.step = cursor.getInt(stepIndex);
                        training.type = cursor.getInt(typeIndex);
                        training.date = cursor.getString(dateIndex);
                        training.endDate = cursor.getString(endDateIndex);
                        training.heartRatedInterval = cursor.getInt(hrIntervalIndex);
                        training.gpsInterval = cursor.getInt(gpsIntervalIndex);
                        training.configType = cursor.getInt(configTypeIndex);
                        training.speedKm = cursor.getString(speedKmIndex);
                        training.speedMi = cursor.getString(speedMiIndex);
                        training.heartRateZone = cursor.getString(hrZoneIndex);
                        training.expandField1 = cursor.getString(expandField1Index);
                        list.add(training);
                    }
                    trainings = list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // The total ignores cutoffTime and counts every non-excluded training, so it stays the
            // same from page to page.
            TrainingDaoImpl dao = (TrainingDaoImpl) repo.getDeviceDb().trainingDao();
            List<String> dTypes = TrainingRepository.excludedDTypes;
            StringBuilder builder = new StringBuilder();
            builder.append("select count(1) from HbHealthTraining where type not in (-1000, -2000) and d_type not in (");
            int size = dTypes.size();
            StringUtil.appendPlaceholders(builder, size);
            // Only the excluded d_types are parameters, size in all, since the count has neither
            // limit nor offset.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") ").toString(), size + 0);
            int argIndex = 1;
            for (String dType : dTypes) {
                if (dType == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, dType);
                }
                argIndex++;
            }
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                // count(1) returns a single row. The else branch only covers a cursor with no row.
                if (cursor.moveToFirst()) {
                    totalCount = cursor.getInt(0);
                } else {
                    totalCount = 0;
                }
            } finally {
                cursor.close();
                query.release();
            }

        } else if (queryType == -1) {
            // -1：负数类型记录再加上子类记录
            if (cutoffTime == 0L) {
                // The first page of negative-type records comes from the DAO with offset 0 and
                // limit pageSize.
                trainings = ((TrainingDaoImpl) repo.getDeviceDb().trainingDao()).getNegativeTypePage(
                        TrainingRepository.excludedDTypes, 0, pageSize);
            } else {
                TrainingDaoImpl dao = (TrainingDaoImpl) repo.getDeviceDb().trainingDao();
                List<String> dTypes = TrainingRepository.excludedDTypes;
                StringBuilder builder = new StringBuilder();
                builder.append("select ");
                builder.append("*");
                // Same shape as the type-0 later-page query plus type < 0. The cutoff is parameter
                // 1, the excluded d_types are 2..size+1 and the limit is size+2.
                builder.append(" from HbHealthTraining where type < 0 and date < ");
                builder.append("?");
                builder.append("  and type not in (-1000, -2000)  and d_type not in (");
                int size = dTypes.size();
                StringUtil.appendPlaceholders(builder, size);
                String sql = builder.append(") order by date DESC limit ").append("?").toString();
                int argIndex = 2;
                int argCount = size + 2;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
                query.bindLong(1, cutoffTime);
                for (String dType : dTypes) {
                    if (dType == null) {
                        query.bindNull(argIndex);
                    } else {
                        query.bindString(argIndex, dType);
                    }
                    argIndex++;
                }
                query.bindLong(argCount, pageSize);
                dao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                    int dTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                    int dMacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int avgHrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avg_hr_value");
                    int maxHrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_hr_value");
                    int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int durationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durations");
                    int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
                    int hrIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRatedInterval");
                    int gpsIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gpsInterval");
                    int configTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configType");
                    int speedKmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedKm");
                    int speedMiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedMi");
                    int hrZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRateZone");
                    int expandField1Index = CursorUtil.getColumnIndexOrThrow(cursor, "expandField1");
                    List<HbHealthTraining> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HbHealthTraining training = new HbHealthTraining();
                        if (cursor.isNull(idIndex)) {
                            training.id = null;
                        } else {
                            training.id = cursor.getLong(idIndex);
                        }
                        training.d_name = cursor.getString(dNameIndex);
                        training.d_type = cursor.getString(dTypeIndex);
                        training.d_mac = cursor.getString(dMacIndex);
                        training.uuid = cursor.getString(uuidIndex);
                        training.avg_hr_value = cursor.getInt(avgHrIndex);
                        training.max_hr_value = cursor.getInt(maxHrIndex);
                        training.calories = cursor.getInt(caloriesIndex);
                        training.distance = cursor.getInt(distanceIndex);
                        training.durations = cursor.getInt(durationsIndex);
                        training.step = cursor.getInt(stepIndex);
                        training.type = cursor.getInt(typeIndex);
                        training.date = cursor.getString(dateIndex);
                        training.endDate = cursor.getString(endDateIndex);
                        training.heartRatedInterval = cursor.getInt(hrIntervalIndex);
                        training.gpsInterval = cursor.getInt(gpsIntervalIndex);
                        training.configType = cursor.getInt(configTypeIndex);
                        training.speedKm = cursor.getString(speedKmIndex);
                        training.speedMi = cursor.getString(speedMiIndex);
                        training.heartRateZone = cursor.getString(hrZoneIndex);
                        training.expandField1 = cursor.getString(expandField1Index);
                        list.add(training);
                    }
                    trainings = list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Counts negative-type records across the whole table, ignoring cutoffTime. It is
            // later added to the sub-type count to form the total.
            TrainingDaoImpl dao = (TrainingDaoImpl) repo.getDeviceDb().trainingDao();
            List<String> dTypes = TrainingRepository.excludedDTypes;
            StringBuilder builder = new StringBuilder();
            builder.append("select count(1) from HbHealthTraining where type < 0 and type not in (-1000, -2000) and d_type not in (");
            int size = dTypes.size();
            StringUtil.appendPlaceholders(builder, size);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") ").toString(), size + 0);
            int argIndex = 1;
            for (String dType : dTypes) {
                if (dType == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, dType);
                }
                argIndex++;
            }
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            int exactNegCount;
            try {
                exactNegCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }

            // The second stream holds sub-type records, read from the same starting point through
            // the DAO methods the default branch also uses.
            List<HbHealthTraining> positives;
            if (cutoffTime == 0L) {
                positives = ((TrainingDaoImpl) repo.getDeviceDb().trainingDao()).getTrainingsPageBeforeDate(
                        TrainingRepository.excludedDTypes, subTypes, 0, pageSize);
            } else {
                positives = ((TrainingDaoImpl) repo.getDeviceDb().trainingDao()).getTrainingsBeforeDate(
                        TrainingRepository.excludedDTypes, subTypes, cutoffTime, pageSize);
            }
            // The page joins up to pageSize negative-type records and up to pageSize sub-type
            // records. With pageSize 20 it can hold 40 rows.
            // A full stream may hold more records older than its last one, so the merged page
            // keeps only records no older than the newest of the full streams' last dates.
            long boundary = 0L;
            // Only a stream that filled its limit can have older rows still waiting, so only full
            // streams set the boundary. With pageSize 2: negatives dated 900 and 500 (full, oldest
            // 500) and sub-types dated 800 and 700 (full, oldest 700) give boundary max(500, 700)
            // = 700. The merged rows 900, 800, 700 and 500 then lose 500.
            if (trainings.size() >= pageSize) {
                boundary = Math.max(boundary, oldestDate(trainings));
            }
            if (positives.size() >= pageSize) {
                boundary = Math.max(boundary, oldestDate(positives));
            }
            // Merging comes before trimming, so the boundary applies to both streams. The full
            // stream that set it keeps all its rows, since none of them is older than its own
            // oldest date.
            trainings.addAll(positives);
            // boundary stays 0 when neither stream is full, or when no date in a full stream
            // parses above 0; in that case nothing is removed.
            if (boundary > 0L) {
                Iterator<HbHealthTraining> it = trainings.iterator();
                while (it.hasNext()) {
                    HbHealthTraining t = it.next();
                    // Null entries and rows whose date parses to 0 or less are never removed here.
                    long d = t == null ? 0L : StringUtils.parseLong(t.date);
                    if (d > 0L && d < boundary) {
                        it.remove();
                    }
                }
            }
            // The total is the DAO's sub-type count plus the negative count. It does not depend on
            // cutoffTime or on the rows trimmed above.
            totalCount = ((TrainingDaoImpl) repo.getDeviceDb().trainingDao()).countByTypes(subTypes) + exactNegCount;

        } else {
            // Any other queryType reads only the sub-type records, either the first page or the
            // rows before cutoffTime, and counts them with countByTypes.
            if (cutoffTime == 0L) {
                trainings = ((TrainingDaoImpl) repo.getDeviceDb().trainingDao()).getTrainingsPageBeforeDate(
                        TrainingRepository.excludedDTypes, subTypes, 0, pageSize);
            } else {
                trainings = ((TrainingDaoImpl) repo.getDeviceDb().trainingDao()).getTrainingsBeforeDate(
                        TrainingRepository.excludedDTypes, subTypes, cutoffTime, pageSize);
            }
            totalCount = ((TrainingDaoImpl) repo.getDeviceDb().trainingDao()).countByTypes(subTypes);
        }

        // The order comes from HbHealthTraining's own compareTo. It fixes the order in which
        // months enter the map below and the order of records under each month.
        Collections.sort(trainings);

        // Keyed by the year-month text of each record. A repeated month replaces its QueryDateTime
        // but keeps its first position, so each month appears once, in first-seen order.
        LinkedHashMap<String, QueryDateTime> queryDateMap = new LinkedHashMap<>();
        for (HbHealthTraining training : trainings) {
            String yearMonth = DateUtils2.getYearMonth(training.date);
            // When the year-month text does not split into exactly two parts, the QueryDateTime is
            // stored as freshly constructed, without start or end being set here.
            String[] parts = yearMonth.split("-");
            QueryDateTime time = new QueryDateTime();
            if (parts.length == 2) {
                // The bounds are the month start and end from DateUtils2, kept as the text of
                // their getTime() values, which is the form queryTotals receives.
                time.startTime = String.valueOf(DateUtils2.getMonthStartDate(StringUtils.parseInt(parts[0]),
                        StringUtils.parseInt(parts[1])).getTime());
                time.endTime = String.valueOf(DateUtils2.getMonthEndDate(DateUtils2.getMonthStartDate(
                        StringUtils.parseInt(parts[0]), StringUtils.parseInt(parts[1]))).getTime());
            }
            queryDateMap.put(yearMonth, time);
        }
        DeviceHelper.logObject("查询训练记录列表---年月数---> ", queryDateMap, false);

        List<HealthTrainBean> resultList = new ArrayList<>();
        // An empty trainings list produces no month keys. The result is then an empty list, while
        // totalCount keeps its counted value.
        if (queryDateMap != null && !queryDateMap.isEmpty() && trainings != null && !trainings.isEmpty()) {
            for (Map.Entry<String, QueryDateTime> entry : queryDateMap.entrySet()) {
                String key = entry.getKey();
                QueryDateTime value = entry.getValue();
                // Each month adds one header bean with dataType 0 and the year-month as its date,
                // followed by that month's records. Two records in month A and one in month B give
                // five entries.
                HealthTrainBean bean = new HealthTrainBean();
                bean.dataType = 0;
                bean.date = key;
                // Totals are fetched only when both bounds are non-empty; otherwise totalInfo is
                // left unset on the header.
                if (StringUtils.isNotEmpty(value.startTime) && StringUtils.isNotEmpty(value.endTime)) {
                    bean.totalInfo = repo.queryTotals(subTypes, value.startTime, value.endTime);
                }
                resultList.add(bean);
                // Every record is scanned once per month, so the work grows with months times
                // records.
                for (HbHealthTraining training : trainings) {
                    // Records that are null, have an empty date, or have a date parsing to 0 or
                    // less are left out of the result lists.
                    if (training != null && !StringUtils.isEmpty(training.date) && StringUtils.parseLong(training.date) > 0L
                            && DateUtils2.getYearMonth(training.date).equalsIgnoreCase(key)) {
                        resultList.add(repo.toHealthTrainBean(training));
                    }
                }
            }
        }

        DeviceHelper.logObject(resultList.size() + "---查询训练记录列表---返回---total: " + totalCount, resultList, false);

        // The result is posted through the ActionSource's main-thread callback, so it reaches the
        // callback only after all the reads above have finished.
        if (callback != null) {
            final int finalTotal = totalCount;
            final List<HealthTrainBean> finalResultList = resultList;
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onIndexed(finalTotal, finalResultList);
                }
            });
        }
    }

    /**
     * Returns the smallest date above 0 in the list, or 0 when the list is empty or no date parses
     * above 0. For dates 900, 0 and 500 it returns 500.
     */
    private static long oldestDate(List<HbHealthTraining> list) {
        long oldest = Long.MAX_VALUE;
        for (HbHealthTraining t : list) {
            long d = t == null ? 0L : StringUtils.parseLong(t.date);
            if (d > 0L && d < oldest) {
                oldest = d;
            }
        }
        return oldest == Long.MAX_VALUE ? 0L : oldest;
    }
}
