/*
 * Maps WeightingItem objects to rows of the HbHealthWeightingItem table through Room. It covers
 * bulk insert, delete and update by id, deletion by wId, and reads keyed by uid, wId, or device
 * name and MAC. The constructor builds the insert, delete and update adapters and the shared
 * delete statements once, and the DAO methods reuse them against the one RoomDatabase they all
 * share. Reads acquire a pooled RoomSQLiteQuery, bind parameters in placeholder order, run it with
 * DBUtil.query, and copy each cursor row into a new WeightingItem. They then close the cursor and
 * release the query in a finally block. Dates are stored and bound as strings, so every date range
 * and date ordering follows string comparison of the stored values, and only a format whose text
 * order matches time order gives time-correct results.
 */
package app.db.weighting;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.model.weight.WeightingItem;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the HbHealthWeightingItem table. Every write runs between database.beginTransaction() and
 * database.endTransaction(), and database.setTransactionSuccessful() is reached only when the write returns without throwing.
 */
public final class WeightingItemDaoImpl implements ScaleDaoMarker {
    /**
     * Shared by every method here; each method calls assertNotSuspendingTransaction on it before
     * running any SQL.
     */
    public final RoomDatabase database;
    /**
     * Holds the 18-column INSERT; insert(list) runs it once per element inside one transaction.
     */
    public final EntityInsertionAdapter<WeightingItem> insertionAdapter;
    /**
     * Deletes by primary key only; every other field of the item passed in is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<WeightingItem> deletionAdapter;
    /**
     * Rewrites all 18 columns of the row whose id equals the item's id.
     */
    public final EntityDeletionOrUpdateAdapter<WeightingItem> updateAdapter;
    /**
     * Reused by deleteByWId; each acquire must be matched by a release so the compiled statement
     * can be handed out again.
     */
    public final SharedSQLiteStatement deleteByWIdStatement;
    public final SharedSQLiteStatement deleteByUidStatement;

    /**
     * Only stores the database and builds statement holders; no SQL runs here, because each
     * SharedSQLiteStatement compiles its query on first acquire.
     */
    public WeightingItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WeightingItem>(database) {

            // Binds parameters 1 to 18 in the same order as the column list in createQuery, so
            // adding or moving a column means changing both together, or values land in the wrong
            // columns. The boxed id and every String field bind NULL when null; the double fields
            // are primitives and are always bound as numbers.
            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, WeightingItem weightingItem) {
                if (weightingItem.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, weightingItem.id.longValue());
                }
                String dName = weightingItem.d_name;
                if (dName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dName);
                }
                String dType = weightingItem.d_type;
                if (dType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dType);
                }
                String dMac = weightingItem.d_mac;
                if (dMac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dMac);
                }
                // weight and the body measures bound from 85 on are primitive doubles, so they can
                // never be written as NULL.
                statement.bindDouble(5, weightingItem.weight);
                String wId = weightingItem.wId;
                if (wId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, wId);
                }
                String uid = weightingItem.uid;
                if (uid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, uid);
                }
                String date = weightingItem.date;
                if (date == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, date);
                }
                String assignDate = weightingItem.assignDate;
                if (assignDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, assignDate);
                }
                statement.bindDouble(10, weightingItem.bmi);
                statement.bindDouble(11, weightingItem.resistivity);
                statement.bindDouble(12, weightingItem.pbf);
                statement.bindDouble(13, weightingItem.muscle);
                statement.bindDouble(14, weightingItem.basal_metabolism);
                statement.bindDouble(15, weightingItem.ffm);
                statement.bindDouble(16, weightingItem.water);
                statement.bindDouble(17, weightingItem.bone);
                statement.bindDouble(18, weightingItem.protein);
            }

            // OR ABORT makes a constraint conflict on any item throw. The throw leaves
            // insert(list) before setTransactionSuccessful, so the whole batch is rolled back
            // rather than partly stored.
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `HbHealthWeightingItem` (`id`,`d_name`,`d_type`,`d_mac`,`weight`,`wId`,`uid`,`date`,`assignDate`,`bmi`,`resistivity`,`pbf`,`muscle`,`basal_metabolism`,`ffm`,`water`,`bone`,`protein`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WeightingItem>(database) {

            // Only the id is bound, matching the single placeholder in the DELETE. A null id binds
            // NULL, and since id = NULL is never true in SQL, that item deletes nothing and adds 0
            // to the count.
            @Override
            public void bind(SupportSQLiteStatement statement, WeightingItem weightingItem) {
                if (weightingItem.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, weightingItem.id.longValue());
                }
            }

            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `HbHealthWeightingItem` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WeightingItem>(database) {

            // Binds the 18 SET values in the same order as the SET list, then binds the id again
            // as parameter 19 for the WHERE clause. Both come from the same field, so the row is
            // found by the id the item already carries, and id itself is rewritten to that same
            // value.
            @Override
            public void bind(SupportSQLiteStatement statement, WeightingItem weightingItem) {
                if (weightingItem.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, weightingItem.id.longValue());
                }
                String dName = weightingItem.d_name;
                if (dName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dName);
                }
                String dType = weightingItem.d_type;
                if (dType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dType);
                }
                String dMac = weightingItem.d_mac;
                if (dMac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dMac);
                }
                statement.bindDouble(5, weightingItem.weight);
                String wId = weightingItem.wId;
                if (wId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, wId);
                }
                String uid = weightingItem.uid;
                if (uid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, uid);
                }
                String date = weightingItem.date;
                if (date == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, date);
                }
                String assignDate = weightingItem.assignDate;
                if (assignDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, assignDate);
                }
                statement.bindDouble(10, weightingItem.bmi);
                statement.bindDouble(11, weightingItem.resistivity);
                statement.bindDouble(12, weightingItem.pbf);
                statement.bindDouble(13, weightingItem.muscle);
                statement.bindDouble(14, weightingItem.basal_metabolism);
                statement.bindDouble(15, weightingItem.ffm);
                statement.bindDouble(16, weightingItem.water);
                statement.bindDouble(17, weightingItem.bone);
                statement.bindDouble(18, weightingItem.protein);
                // A null id here makes WHERE id = NULL match no row, so that item changes nothing
                // and counts 0 in update's result.
                if (weightingItem.id == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, weightingItem.id.longValue());
                }
            }

            @Override // SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw; through update's transaction this
                // also undoes rows already changed earlier in the same call.
                return "UPDATE OR ABORT `HbHealthWeightingItem` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`weight` = ?,`wId` = ?,`uid` = ?,`date` = ?,`assignDate` = ?,`bmi` = ?,`resistivity` = ?,`pbf` = ?,`muscle` = ?,`basal_metabolism` = ?,`ffm` = ?,`water` = ?,`bone` = ?,`protein` = ? WHERE `id` = ?";
            }
        };
        // Removes every row carrying the bound wId, not just one.
        this.deleteByWIdStatement = new SharedSQLiteStatement(database) {

            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "delete from HbHealthWeightingItem where wId = ?";
            }
        };
        this.deleteByUidStatement = new SharedSQLiteStatement(database) {

            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "delete from HbHealthWeightingItem where uid = ?";
            }
        };
    }

    /**
     * Writes the whole list in one transaction, so the rows are stored together or not at all. An
     * empty list begins and commits a transaction that writes nothing.
     */
    @Override
    public void insert(List<WeightingItem> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            // Reached only if every insert returned; the finally block then commits. If an insert
            // throws, it rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(WeightingItem... weightingItemArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int count = this.deletionAdapter.handleMultiple(weightingItemArr) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(WeightingItem... weightingItemArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int count = this.updateAdapter.handleMultiple(weightingItemArr) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByWId(String wId) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement when it is free and a fresh one
        // otherwise; both exit paths below give it back with release.
        SupportSQLiteStatement statement = this.deleteByWIdStatement.acquire();
        if (wId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, wId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.deleteByWIdStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        this.deleteByWIdStatement.release(statement);
    }

    @Override
    public int countByUids(String uid, String altUid) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select count(*) from HbHealthWeightingItem where (uid = ? or uid = ?)", 2);
        if (uid == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, uid);
        }
        if (altUid == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, altUid);
        }
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal. The
        // cursor stays open until the finally block closes it.
        Cursor query = DBUtil.query(db, roomQuery, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            // Both steps run even when reading throws. release returns the RoomSQLiteQuery to
            // Room's shared pool, so it must not be touched afterwards.
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public List<WeightingItem> findByUidsInRange(String uid, String altUid, String startDate, String endDate) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where (uid = ? or uid = ?) and date >= ? and date <= ?  order by date desc", 4);
        if (uid == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, uid);
        }
        if (altUid == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, altUid);
        }
        if (startDate == null) {
            roomQuery.bindNull(3);
        } else {
            roomQuery.bindString(3, startDate);
        }
        if (endDate == null) {
            roomQuery.bindNull(4);
        } else {
            roomQuery.bindString(4, endDate);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Column positions are resolved by name once, before the loop, so the copy does not
            // depend on the table's column order. A missing column throws IllegalArgumentException
            // here.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "wId");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "assignDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "bmi");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "resistivity");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pbf");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "muscle");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "basal_metabolism");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "ffm");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "water");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "bone");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "protein");
            // getCount presizes the list. An empty result gives an empty list, never null.
            ArrayList<WeightingItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WeightingItem weightingItem = new WeightingItem();
                // id is a boxed Long, so a NULL column is kept as null rather than read as a
                // number.
                if (query.isNull(columnIndex)) {
                    weightingItem.id = null;
                } else {
                    weightingItem.id = Long.valueOf(query.getLong(columnIndex));
                }
                weightingItem.d_name = query.getString(columnIndex2);
                weightingItem.d_type = query.getString(columnIndex3);
                weightingItem.d_mac = query.getString(columnIndex4);
                // String fields take getString's value as is, null included. The double fields are
                // primitives, so a NULL in those columns cannot come back as null.
                weightingItem.weight = query.getDouble(columnIndex5);
                weightingItem.wId = query.getString(columnIndex6);
                weightingItem.uid = query.getString(columnIndex7);
                weightingItem.date = query.getString(columnIndex8);
                weightingItem.assignDate = query.getString(columnIndex9);
                weightingItem.bmi = query.getDouble(columnIndex10);
                weightingItem.resistivity = query.getDouble(columnIndex11);
                weightingItem.pbf = query.getDouble(columnIndex12);
                weightingItem.muscle = query.getDouble(columnIndex13);
                weightingItem.basal_metabolism = query.getDouble(columnIndex14);
                weightingItem.ffm = query.getDouble(columnIndex15);
                weightingItem.water = query.getDouble(columnIndex16);
                weightingItem.bone = query.getDouble(columnIndex17);
                weightingItem.protein = query.getDouble(columnIndex18);
                arrayList.add(weightingItem);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public List<WeightingItem> findPageByUids(String uid, String altUid, int offset, int limit) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where (uid = ? or uid = ?) order by date DESC limit ? offset ?", 4);
        if (uid == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, uid);
        }
        if (altUid == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, altUid);
        }
        // The SQL takes LIMIT before OFFSET, so limit binds to placeholder 3 and offset to 4, even
        // though the method takes offset first. Example: offset 20, limit 10 returns the 21st to
        // 30th rows of the date-descending order. SQLite treats a negative LIMIT as no cap.
        roomQuery.bindLong(3, limit);
        roomQuery.bindLong(4, offset);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "wId");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "assignDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "bmi");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "resistivity");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pbf");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "muscle");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "basal_metabolism");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "ffm");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "water");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "bone");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "protein");
            // Capacity comes from the page's own row count, at most limit when limit is not
            // negative.
            ArrayList<WeightingItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WeightingItem weightingItem = new WeightingItem();
                if (query.isNull(columnIndex)) {
                    weightingItem.id = null;
                } else {
                    weightingItem.id = Long.valueOf(query.getLong(columnIndex));
                }
                weightingItem.d_name = query.getString(columnIndex2);
                weightingItem.d_type = query.getString(columnIndex3);
                weightingItem.d_mac = query.getString(columnIndex4);
                weightingItem.weight = query.getDouble(columnIndex5);
                weightingItem.wId = query.getString(columnIndex6);
                weightingItem.uid = query.getString(columnIndex7);
                weightingItem.date = query.getString(columnIndex8);
                weightingItem.assignDate = query.getString(columnIndex9);
                weightingItem.bmi = query.getDouble(columnIndex10);
                weightingItem.resistivity = query.getDouble(columnIndex11);
                weightingItem.pbf = query.getDouble(columnIndex12);
                weightingItem.muscle = query.getDouble(columnIndex13);
                weightingItem.basal_metabolism = query.getDouble(columnIndex14);
                weightingItem.ffm = query.getDouble(columnIndex15);
                weightingItem.water = query.getDouble(columnIndex16);
                weightingItem.bone = query.getDouble(columnIndex17);
                weightingItem.protein = query.getDouble(columnIndex18);
                arrayList.add(weightingItem);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public WeightingItem findEarliestByWId(String wId) {
        WeightingItem weightingItem;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where wId = ? order by date asc limit 1", 1);
        if (wId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, wId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "wId");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "assignDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "bmi");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "resistivity");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pbf");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "muscle");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "basal_metabolism");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "ffm");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "water");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "bone");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "protein");
            // moveToFirst is false on an empty result, and that is the only case that leads to the
            // null return.
            if (query.moveToFirst()) {
                weightingItem = new WeightingItem();
                if (query.isNull(columnIndex)) {
                    weightingItem.id = null;
                } else {
                    weightingItem.id = Long.valueOf(query.getLong(columnIndex));
                }
                weightingItem.d_name = query.getString(columnIndex2);
                weightingItem.d_type = query.getString(columnIndex3);
                weightingItem.d_mac = query.getString(columnIndex4);
                weightingItem.weight = query.getDouble(columnIndex5);
                weightingItem.wId = query.getString(columnIndex6);
                weightingItem.uid = query.getString(columnIndex7);
                weightingItem.date = query.getString(columnIndex8);
                weightingItem.assignDate = query.getString(columnIndex9);
                weightingItem.bmi = query.getDouble(columnIndex10);
                weightingItem.resistivity = query.getDouble(columnIndex11);
                weightingItem.pbf = query.getDouble(columnIndex12);
                weightingItem.muscle = query.getDouble(columnIndex13);
                weightingItem.basal_metabolism = query.getDouble(columnIndex14);
                weightingItem.ffm = query.getDouble(columnIndex15);
                weightingItem.water = query.getDouble(columnIndex16);
                weightingItem.bone = query.getDouble(columnIndex17);
                weightingItem.protein = query.getDouble(columnIndex18);
            } else {
                weightingItem = null;
            }
            return weightingItem;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public List<WeightingItem> findRecentBefore(String uid, String altUid, String beforeDate, int limit) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where date <?  and (uid = ? or uid = ?) order by date DESC limit ?", 4);
        // Placeholders run date, uid, altUid, limit in the SQL, so beforeDate binds first even
        // though it is the method's third argument.
        if (beforeDate == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, beforeDate);
        }
        if (uid == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, uid);
        }
        if (altUid == null) {
            roomQuery.bindNull(3);
        } else {
            roomQuery.bindString(3, altUid);
        }
        // limit 0 returns an empty list; a negative limit returns every earlier row.
        roomQuery.bindLong(4, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "wId");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "assignDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "bmi");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "resistivity");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pbf");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "muscle");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "basal_metabolism");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "ffm");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "water");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "bone");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "protein");
            ArrayList<WeightingItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WeightingItem weightingItem = new WeightingItem();
                if (query.isNull(columnIndex)) {
                    weightingItem.id = null;
                } else {
                    weightingItem.id = Long.valueOf(query.getLong(columnIndex));
                }
                weightingItem.d_name = query.getString(columnIndex2);
                weightingItem.d_type = query.getString(columnIndex3);
                weightingItem.d_mac = query.getString(columnIndex4);
                weightingItem.weight = query.getDouble(columnIndex5);
                weightingItem.wId = query.getString(columnIndex6);
                weightingItem.uid = query.getString(columnIndex7);
                weightingItem.date = query.getString(columnIndex8);
                weightingItem.assignDate = query.getString(columnIndex9);
                weightingItem.bmi = query.getDouble(columnIndex10);
                weightingItem.resistivity = query.getDouble(columnIndex11);
                weightingItem.pbf = query.getDouble(columnIndex12);
                weightingItem.muscle = query.getDouble(columnIndex13);
                weightingItem.basal_metabolism = query.getDouble(columnIndex14);
                weightingItem.ffm = query.getDouble(columnIndex15);
                weightingItem.water = query.getDouble(columnIndex16);
                weightingItem.bone = query.getDouble(columnIndex17);
                weightingItem.protein = query.getDouble(columnIndex18);
                arrayList.add(weightingItem);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public WeightingItem findLatestInRange(String dName, String dMac, String startDate, String endDate) {
        WeightingItem weightingItem;
        // d_name and d_mac must both match; a row that matches only one of them is never returned.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where d_name = ? and d_mac=? and date >= ? and date <= ? order by date desc limit 1", 4);
        if (dName == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, dName);
        }
        if (dMac == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, dMac);
        }
        if (startDate == null) {
            roomQuery.bindNull(3);
        } else {
            roomQuery.bindString(3, startDate);
        }
        if (endDate == null) {
            roomQuery.bindNull(4);
        } else {
            roomQuery.bindString(4, endDate);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "wId");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "assignDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "bmi");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "resistivity");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pbf");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "muscle");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "basal_metabolism");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "ffm");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "water");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "bone");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "protein");
            // Only the first row is read. The date desc order together with limit 1 makes it the
            // latest in range.
            if (query.moveToFirst()) {
                weightingItem = new WeightingItem();
                if (query.isNull(columnIndex)) {
                    weightingItem.id = null;
                } else {
                    weightingItem.id = Long.valueOf(query.getLong(columnIndex));
                }
                weightingItem.d_name = query.getString(columnIndex2);
                weightingItem.d_type = query.getString(columnIndex3);
                weightingItem.d_mac = query.getString(columnIndex4);
                weightingItem.weight = query.getDouble(columnIndex5);
                weightingItem.wId = query.getString(columnIndex6);
                weightingItem.uid = query.getString(columnIndex7);
                weightingItem.date = query.getString(columnIndex8);
                weightingItem.assignDate = query.getString(columnIndex9);
                weightingItem.bmi = query.getDouble(columnIndex10);
                weightingItem.resistivity = query.getDouble(columnIndex11);
                weightingItem.pbf = query.getDouble(columnIndex12);
                weightingItem.muscle = query.getDouble(columnIndex13);
                weightingItem.basal_metabolism = query.getDouble(columnIndex14);
                weightingItem.ffm = query.getDouble(columnIndex15);
                weightingItem.water = query.getDouble(columnIndex16);
                weightingItem.bone = query.getDouble(columnIndex17);
                weightingItem.protein = query.getDouble(columnIndex18);
            } else {
                weightingItem = null;
            }
            return weightingItem;
        } finally {
            query.close();
            roomQuery.release();
        }
    }
}
