/*
 * Reads and writes the medal and day-record tables of the device database that TrendBuilder's
 * getDeviceDb() provides. Each medal reader takes the Room DAO implementation only for its
 * database handle, runs raw SQL through a pooled RoomSQLiteQuery, maps the cursor by column name
 * into HbMedalRecord objects, and closes the cursor and releases the query in a finally block.
 * Day-level reads go through the DAO's own methods instead. No state is kept beyond the lazily
 * created shared instance.
 */
package app.medal.db;

import com.hb.devices.po.medal.HbDayRecord;

import android.database.Cursor;

import com.hb.devices.bo.medal.MedalLevel;
import com.hb.devices.po.medal.HbMedalRecord;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.dao2.DayRecordDaoImpl;
import app.db.dao2.MedalRecordDaoImpl;
import app.trend.action.TrendBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MedalDao extends TrendBuilder {

    /**
     * Set on the first getInstance call; being public and non-final, code elsewhere can also
     * replace it.
     */
    public static MedalDao instance;

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized MedalDao getInstance() {
        if (null == instance) {
            instance = new MedalDao();
        }
        return instance;
    }

    /**
     * 获取当前勋章等级
     */
    public MedalLevel getMedalLevel() {
        // The cast to the implementation class is only to reach its database field for the raw
        // query below.
        DayRecordDaoImpl dao = (DayRecordDaoImpl) this.getDeviceDb().dayRecordDao();
        // An aggregate sum yields exactly one row even on an empty table, where the value is SQL
        // NULL; the argument 0 is the number of bind parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(totalFitnessScore) from HbDayRecord", 0);
        // Room's guard, run before a blocking query on this database.
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        double totalScore;
        try {
            // The 0.0 fallback covers a cursor with no first row. The total over every stored day,
            // not just recent ones, is what MedalLevel.getMedalLevel uses to choose the level.
            totalScore = cursor.moveToFirst() ? cursor.getDouble(0) : 0.0;
        } finally {
            cursor.close();
            // Closing the cursor before releasing the query, and doing both in finally, returns
            // the pooled query even when reading throws.
            query.release();
        }
        return MedalLevel.getMedalLevel(totalScore);
    }

    /**
     * 获取已经获得的勋章列表
     */
    public List<HbMedalRecord> getAchievedMedals() {
        MedalRecordDaoImpl dao = (MedalRecordDaoImpl) this.getDeviceDb().medalRecordDao();
        // Keeps achieved medals whose type code is below 1000, newest lastTime first; two medals
        // with the same lastTime come out with the higher type first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbMedalRecord where isAchieved = 1 and achievementType < 1000 order by lastTime desc,achievementType desc",
                0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<HbMedalRecord> list;
        try {
            // Column positions are resolved once by name; a renamed or missing column throws here
            // instead of reading the wrong field.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int firstTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstTime");
            int lastTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastTime");
            int achievementTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "achievementType");
            int isAchievedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAchieved");
            int countIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int isUploadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");
            // getCount only presizes the list; rows are then read with moveToNext, starting from
            // the position before the first row.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HbMedalRecord record = new HbMedalRecord();
                // id is a nullable Long, so a NULL column maps to null instead of 0.
                if (cursor.isNull(idIndex)) {
                    record.id = null;
                } else {
                    record.id = cursor.getLong(idIndex);
                }
                record.firstTime = cursor.getString(firstTimeIndex);
                record.lastTime = cursor.getString(lastTimeIndex);
                record.achievementType = cursor.getInt(achievementTypeIndex);
                // isAchieved is stored as an integer; any nonzero value reads as true.
                record.isAchieved = cursor.getInt(isAchievedIndex) != 0;
                record.count = cursor.getInt(countIndex);
                record.isUpload = cursor.getInt(isUploadIndex);
                list.add(record);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * 获取时间范围内获得的勋章
     */
    public List<HbMedalRecord> getAchievedMedalsBetween(String start, String end) {
        MedalRecordDaoImpl dao = (MedalRecordDaoImpl) this.getDeviceDb().medalRecordDao();
        // lastTime is compared as text, so both bounds are inclusive and must use the same
        // sortable format as the stored values; with bounds "a" and "c", a row whose lastTime is
        // "c" is kept.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbMedalRecord where isAchieved = 1 and achievementType < 1000 and lastTime >= ? and lastTime <= ? order by lastTime desc,achievementType desc",
                2);
        // A null bound is bound as SQL NULL, and a comparison with NULL is never true, so a null
        // start or end gives an empty list.
        if (start == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, start);
        }
        if (end == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, end);
        }
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<HbMedalRecord> list;
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int firstTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstTime");
            int lastTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastTime");
            int achievementTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "achievementType");
            int isAchievedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAchieved");
            int countIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int isUploadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HbMedalRecord record = new HbMedalRecord();
                if (cursor.isNull(idIndex)) {
                    record.id = null;
                } else {
                    record.id = cursor.getLong(idIndex);
                }
                record.firstTime = cursor.getString(firstTimeIndex);
                record.lastTime = cursor.getString(lastTimeIndex);
                record.achievementType = cursor.getInt(achievementTypeIndex);
                record.isAchieved = cursor.getInt(isAchievedIndex) != 0;
                record.count = cursor.getInt(countIndex);
                record.isUpload = cursor.getInt(isUploadIndex);
                list.add(record);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }


    /**
     * 获取待同步的勋章记录
     */
    public List<HbMedalRecord> getRecordToSync() {
        MedalRecordDaoImpl dao = (MedalRecordDaoImpl) this.getDeviceDb().medalRecordDao();
        // Unlike the two readers above, this takes every row not yet uploaded, achieved or not and
        // of any type, in no defined order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbMedalRecord where isUpload = 0", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<HbMedalRecord> list;
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int firstTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstTime");
            int lastTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastTime");
            int achievementTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "achievementType");
            int isAchievedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAchieved");
            int countIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int isUploadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HbMedalRecord record = new HbMedalRecord();
                // Same nullable-id mapping as above, written as one expression.
                record.id = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                record.firstTime = cursor.getString(firstTimeIndex);
                record.lastTime = cursor.getString(lastTimeIndex);
                record.achievementType = cursor.getInt(achievementTypeIndex);
                record.isAchieved = cursor.getInt(isAchievedIndex) != 0;
                record.count = cursor.getInt(countIndex);
                record.isUpload = cursor.getInt(isUploadIndex);
                list.add(record);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * 最近一天的记录, or null when there is none.
     */
    public HbDayRecord getLastRecord() {
        // Takes the final element of the list returned for these bounds; a null or empty list
        // gives null instead of an index error.
        List<HbDayRecord> records = this.getDeviceDb().dayRecordDao().getRecordsBetween("", "9999-12-31");
        return records == null || records.isEmpty() ? null : records.get(records.size() - 1);
    }

    /**
     * The fitness score of the given day, 0 when the day has no record.
     */
    public double sumFitnessScore(String date) {
        // Reads the single record stored for the date and returns its own score; nothing is added
        // across days.
        HbDayRecord record = this.getDeviceDb().dayRecordDao().getByDate(date);
        return record == null ? 0 : record.totalFitnessScore;
    }

    /**
     * 删除本地全部勋章记录
     */
    public void deleteAllRecords() {
        MedalRecordDaoImpl dao = (MedalRecordDaoImpl) this.getDeviceDb().medalRecordDao();
        dao.database.assertNotSuspendingTransaction();
        // A delete with no WHERE clause removes every medal row in one statement.
        SupportSQLiteStatement statement = dao.database.compileStatement("delete from HbMedalRecord");
        try {
            statement.executeUpdateDelete();
        } finally {
            // An IOException from close is caught and dropped, so the method returns normally once
            // the delete has run.
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void batchSave(List<HbMedalRecord> records) {
        // The list is copied into an array for the DAO's insert; an empty list passes an empty
        // array, and a null list throws before the database is touched.
        this.getDeviceDb().medalRecordDao().insert(records.toArray(new HbMedalRecord[0]));
    }
}
