package app.db.weighting;

import android.database.Cursor;

import app.model.weight.WeightingItem;
import d.a0.a.f.f_2;
import d.y.h_2;
import d.y.j_2;
import d.y.l_2;
import d.y.n.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the HbHealthWeightingItem table. Every write runs between database.c() and
 * database.h(), and database.m() is reached only when the write returns without throwing.
 */
public final class WeightingItemDaoImpl implements WeightingItemDao {
    public final h_2 database;
    public final d.y.c_2<WeightingItem> insertionAdapter;
    public final d.y.b<WeightingItem> deletionAdapter;
    public final d.y.b<WeightingItem> updateAdapter;
    public final l_2 deleteByWIdStatement;
    public final l_2 deleteByUidStatement;

    public WeightingItemDaoImpl(h_2 database) {
        this.database = database;
        // Binds the 18 columns in the order the INSERT column list names them. If a column is
        // added, moved or renamed, this binder and the SQL string must change together, or values
        // land in the wrong columns.
        this.insertionAdapter = new d.y.c_2<WeightingItem>(database) {

            @Override // d.y.c_2
            public void d(f_2 statement, WeightingItem weightingItem) {
                // A null id is bound as SQL NULL, not 0. This lets the table assign the key,
                // assuming id is the table's integer primary key.
                if (weightingItem.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, weightingItem.id.longValue());
                }
                String dName = weightingItem.d_name;
                if (dName == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, dName);
                }
                String dType = weightingItem.d_type;
                if (dType == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, dType);
                }
                String dMac = weightingItem.d_mac;
                if (dMac == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, dMac);
                }
                // The double fields are primitives and can never be null, so they are bound
                // directly. An unset value is stored as 0.0, not NULL.
                statement.a.bindDouble(5, weightingItem.weight);
                String wId = weightingItem.wId;
                if (wId == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, wId);
                }
                String uid = weightingItem.uid;
                if (uid == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, uid);
                }
                String date = weightingItem.date;
                if (date == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, date);
                }
                String assignDate = weightingItem.assignDate;
                if (assignDate == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, assignDate);
                }
                statement.a.bindDouble(10, weightingItem.bmi);
                statement.a.bindDouble(11, weightingItem.resistivity);
                statement.a.bindDouble(12, weightingItem.pbf);
                statement.a.bindDouble(13, weightingItem.muscle);
                statement.a.bindDouble(14, weightingItem.basal_metabolism);
                statement.a.bindDouble(15, weightingItem.ffm);
                statement.a.bindDouble(16, weightingItem.water);
                statement.a.bindDouble(17, weightingItem.bone);
                statement.a.bindDouble(18, weightingItem.protein);
            }

            @Override // d.y.l_2
            public String b() {
                // OR ABORT means a conflicting row, such as an id already present, fails the
                // statement. Existing rows are neither replaced nor skipped.
                return "INSERT OR ABORT INTO `HbHealthWeightingItem` (`id`,`d_name`,`d_type`,`d_mac`,`weight`,`wId`,`uid`,`date`,`assignDate`,`bmi`,`resistivity`,`pbf`,`muscle`,`basal_metabolism`,`ffm`,`water`,`bone`,`protein`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by id only, so the other fields of the passed item are ignored. With a null id,
        // "id = NULL" matches no row.
        this.deletionAdapter = new d.y.b<WeightingItem>(database) {

            @Override // d.y.b
            public void d(f_2 statement, WeightingItem weightingItem) {
                if (weightingItem.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, weightingItem.id.longValue());
                }
            }

            @Override // d.y.l_2
            public String b() {
                return "DELETE FROM `HbHealthWeightingItem` WHERE `id` = ?";
            }
        };
        // Binds placeholders 1 to 18 for the SET list in the same order as the insert binder.
        // Placeholder 19 is the WHERE id, so the id is bound twice.
        this.updateAdapter = new d.y.b<WeightingItem>(database) {

            @Override // d.y.b
            public void d(f_2 statement, WeightingItem weightingItem) {
                if (weightingItem.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, weightingItem.id.longValue());
                }
                String dName = weightingItem.d_name;
                if (dName == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, dName);
                }
                String dType = weightingItem.d_type;
                if (dType == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, dType);
                }
                String dMac = weightingItem.d_mac;
                if (dMac == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, dMac);
                }
                statement.a.bindDouble(5, weightingItem.weight);
                String wId = weightingItem.wId;
                if (wId == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, wId);
                }
                String uid = weightingItem.uid;
                if (uid == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, uid);
                }
                String date = weightingItem.date;
                if (date == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, date);
                }
                String assignDate = weightingItem.assignDate;
                if (assignDate == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, assignDate);
                }
                statement.a.bindDouble(10, weightingItem.bmi);
                statement.a.bindDouble(11, weightingItem.resistivity);
                statement.a.bindDouble(12, weightingItem.pbf);
                statement.a.bindDouble(13, weightingItem.muscle);
                statement.a.bindDouble(14, weightingItem.basal_metabolism);
                statement.a.bindDouble(15, weightingItem.ffm);
                statement.a.bindDouble(16, weightingItem.water);
                statement.a.bindDouble(17, weightingItem.bone);
                statement.a.bindDouble(18, weightingItem.protein);
                // The WHERE key comes from the same field as the SET id. An update therefore
                // rewrites a row in place and cannot move it to a new id.
                if (weightingItem.id == null) {
                    statement.a.bindNull(19);
                } else {
                    statement.a.bindLong(19, weightingItem.id.longValue());
                }
            }

            @Override // d.y.l_2
            public String b() {
                // OR ABORT makes a constraint conflict raised by the new values fail the statement
                // instead of replacing another row.
                return "UPDATE OR ABORT `HbHealthWeightingItem` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`weight` = ?,`wId` = ?,`uid` = ?,`date` = ?,`assignDate` = ?,`bmi` = ?,`resistivity` = ?,`pbf` = ?,`muscle` = ?,`basal_metabolism` = ?,`ffm` = ?,`water` = ?,`bone` = ?,`protein` = ? WHERE `id` = ?";
            }
        };
        this.deleteByWIdStatement = new l_2(database) {

            @Override // d.y.l_2
            public String b() {
                // Removes every row with the given wId, not just one.
                return "delete from HbHealthWeightingItem where wId = ?";
            }
        };
        this.deleteByUidStatement = new l_2(database) {

            @Override // d.y.l_2
            public String b() {
                // Removes every row for the given uid. No method in this class runs this
                // statement.
                return "delete from HbHealthWeightingItem where uid = ?";
            }
        };
    }

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public void insert(List<WeightingItem> list) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(list);
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public int delete(WeightingItem... weightingItemArr) {
        this.database.b();
        this.database.c();
        try {
            int count = this.deletionAdapter.g(weightingItemArr) + 0;
            this.database.m();
            return count;
        } finally {
            this.database.h();
        }
    }

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public int update(WeightingItem... weightingItemArr) {
        this.database.b();
        this.database.c();
        try {
            int count = this.updateAdapter.g(weightingItemArr) + 0;
            this.database.m();
            return count;
        } finally {
            this.database.h();
        }
    }

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public void deleteByWId(String wId) {
        this.database.b();
        f_2 statement = this.deleteByWIdStatement.a();
        if (wId == null) {
            statement.a.bindNull(1);
        } else {
            statement.a.bindString(1, wId);
        }
        this.database.c();
        try {
            statement.d();
            this.database.m();
        } catch (Throwable error) {
            this.database.h();
            this.deleteByWIdStatement.c(statement);
            throw error;
        }
        this.database.h();
        // On success, the flag a is cleared only when the statement used is the one held in field
        // c. A different statement object leaves the flag as it is.
        l_2 sharedStatement = this.deleteByWIdStatement;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public int countByUids(String uid, String altUid) {
        j_2 roomQuery = j_2.e("select count(*) from HbHealthWeightingItem where (uid = ? or uid = ?)", 2);
        if (uid == null) {
            roomQuery.j(1);
        } else {
            roomQuery.k(1, uid);
        }
        if (altUid == null) {
            roomQuery.j(2);
        } else {
            roomQuery.k(2, altUid);
        }
        this.database.b();
        h_2 db = this.database;
        Cursor query = DBUtil.query(db, roomQuery, false, null);
        try {
            // count(*) always yields one row. The 0 fallback only covers an empty cursor.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public List<WeightingItem> findByUidsInRange(String uid, String altUid, String startDate, String endDate) {
        // "order by date desc" puts the newest row first. A null start or end date matches no
        // rows, because a comparison with NULL is never true.
        j_2 roomQuery = j_2.e("select * from HbHealthWeightingItem where (uid = ? or uid = ?) and date >= ? and date <= ?  order by date desc", 4);
        if (uid == null) {
            roomQuery.j(1);
        } else {
            roomQuery.k(1, uid);
        }
        if (altUid == null) {
            roomQuery.j(2);
        } else {
            roomQuery.k(2, altUid);
        }
        if (startDate == null) {
            roomQuery.j(3);
        } else {
            roomQuery.k(3, startDate);
        }
        if (endDate == null) {
            roomQuery.j(4);
        } else {
            roomQuery.k(4, endDate);
        }
        this.database.b();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Columns are looked up by name rather than by position, so this mapping does not
            // depend on the column order of "select *".
            int columnIndex = d.n.p.a.a.Z(query, "id");
            int columnIndex2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndex3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndex4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndex5 = d.n.p.a.a.Z(query, "weight");
            int columnIndex6 = d.n.p.a.a.Z(query, "wId");
            int columnIndex7 = d.n.p.a.a.Z(query, "uid");
            int columnIndex8 = d.n.p.a.a.Z(query, "date");
            int columnIndex9 = d.n.p.a.a.Z(query, "assignDate");
            int columnIndex10 = d.n.p.a.a.Z(query, "bmi");
            int columnIndex11 = d.n.p.a.a.Z(query, "resistivity");
            int columnIndex12 = d.n.p.a.a.Z(query, "pbf");
            int columnIndex13 = d.n.p.a.a.Z(query, "muscle");
            int columnIndex14 = d.n.p.a.a.Z(query, "basal_metabolism");
            int columnIndex15 = d.n.p.a.a.Z(query, "ffm");
            int columnIndex16 = d.n.p.a.a.Z(query, "water");
            int columnIndex17 = d.n.p.a.a.Z(query, "bone");
            int columnIndex18 = d.n.p.a.a.Z(query, "protein");
            // The cursor count is only a capacity hint for the list. The loop appends exactly the
            // rows it reads.
            ArrayList<WeightingItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WeightingItem weightingItem = new WeightingItem();
                // id is the one nullable numeric field. It is read through isNull so that NULL
                // stays null rather than becoming 0.
                if (query.isNull(columnIndex)) {
                    weightingItem.id = null;
                } else {
                    weightingItem.id = Long.valueOf(query.getLong(columnIndex));
                }
                weightingItem.d_name = query.getString(columnIndex2);
                weightingItem.d_type = query.getString(columnIndex3);
                weightingItem.d_mac = query.getString(columnIndex4);
                // getDouble on a NULL column gives 0.0, so a stored NULL reads back as zero.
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

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public List<WeightingItem> findPageByUids(String uid, String altUid, int offset, int limit) {
        j_2 roomQuery = j_2.e("select * from HbHealthWeightingItem where (uid = ? or uid = ?) order by date DESC limit ? offset ?", 4);
        if (uid == null) {
            roomQuery.j(1);
        } else {
            roomQuery.k(1, uid);
        }
        if (altUid == null) {
            roomQuery.j(2);
        } else {
            roomQuery.k(2, altUid);
        }
        // Keep limit on placeholder 3 and offset on placeholder 4. Swapping them would exchange
        // page size and start position.
        roomQuery.h(3, limit);
        roomQuery.h(4, offset);
        this.database.b();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = d.n.p.a.a.Z(query, "id");
            int columnIndex2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndex3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndex4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndex5 = d.n.p.a.a.Z(query, "weight");
            int columnIndex6 = d.n.p.a.a.Z(query, "wId");
            int columnIndex7 = d.n.p.a.a.Z(query, "uid");
            int columnIndex8 = d.n.p.a.a.Z(query, "date");
            int columnIndex9 = d.n.p.a.a.Z(query, "assignDate");
            int columnIndex10 = d.n.p.a.a.Z(query, "bmi");
            int columnIndex11 = d.n.p.a.a.Z(query, "resistivity");
            int columnIndex12 = d.n.p.a.a.Z(query, "pbf");
            int columnIndex13 = d.n.p.a.a.Z(query, "muscle");
            int columnIndex14 = d.n.p.a.a.Z(query, "basal_metabolism");
            int columnIndex15 = d.n.p.a.a.Z(query, "ffm");
            int columnIndex16 = d.n.p.a.a.Z(query, "water");
            int columnIndex17 = d.n.p.a.a.Z(query, "bone");
            int columnIndex18 = d.n.p.a.a.Z(query, "protein");
            // The cursor count is only a capacity hint for the list. The loop appends exactly the
            // rows it reads.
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

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public WeightingItem findEarliestByWId(String wId) {
        WeightingItem weightingItem;
        j_2 roomQuery = j_2.e("select * from HbHealthWeightingItem where wId = ? order by date asc limit 1", 1);
        if (wId == null) {
            roomQuery.j(1);
        } else {
            roomQuery.k(1, wId);
        }
        this.database.b();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = d.n.p.a.a.Z(query, "id");
            int columnIndex2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndex3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndex4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndex5 = d.n.p.a.a.Z(query, "weight");
            int columnIndex6 = d.n.p.a.a.Z(query, "wId");
            int columnIndex7 = d.n.p.a.a.Z(query, "uid");
            int columnIndex8 = d.n.p.a.a.Z(query, "date");
            int columnIndex9 = d.n.p.a.a.Z(query, "assignDate");
            int columnIndex10 = d.n.p.a.a.Z(query, "bmi");
            int columnIndex11 = d.n.p.a.a.Z(query, "resistivity");
            int columnIndex12 = d.n.p.a.a.Z(query, "pbf");
            int columnIndex13 = d.n.p.a.a.Z(query, "muscle");
            int columnIndex14 = d.n.p.a.a.Z(query, "basal_metabolism");
            int columnIndex15 = d.n.p.a.a.Z(query, "ffm");
            int columnIndex16 = d.n.p.a.a.Z(query, "water");
            int columnIndex17 = d.n.p.a.a.Z(query, "bone");
            int columnIndex18 = d.n.p.a.a.Z(query, "protein");
            // Only the first row is read, and limit 1 ensures there is at most one.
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

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public List<WeightingItem> findRecentBefore(String uid, String altUid, String beforeDate, int limit) {
        j_2 roomQuery = j_2.e("select * from HbHealthWeightingItem where date <?  and (uid = ? or uid = ?) order by date DESC limit ?", 4);
        // The binding order follows the placeholder order in the SQL, so beforeDate is bound first
        // even though it is the third parameter.
        if (beforeDate == null) {
            roomQuery.j(1);
        } else {
            roomQuery.k(1, beforeDate);
        }
        if (uid == null) {
            roomQuery.j(2);
        } else {
            roomQuery.k(2, uid);
        }
        if (altUid == null) {
            roomQuery.j(3);
        } else {
            roomQuery.k(3, altUid);
        }
        // SQLite treats a negative LIMIT as no limit, so a negative value returns every earlier
        // row.
        roomQuery.h(4, limit);
        this.database.b();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = d.n.p.a.a.Z(query, "id");
            int columnIndex2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndex3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndex4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndex5 = d.n.p.a.a.Z(query, "weight");
            int columnIndex6 = d.n.p.a.a.Z(query, "wId");
            int columnIndex7 = d.n.p.a.a.Z(query, "uid");
            int columnIndex8 = d.n.p.a.a.Z(query, "date");
            int columnIndex9 = d.n.p.a.a.Z(query, "assignDate");
            int columnIndex10 = d.n.p.a.a.Z(query, "bmi");
            int columnIndex11 = d.n.p.a.a.Z(query, "resistivity");
            int columnIndex12 = d.n.p.a.a.Z(query, "pbf");
            int columnIndex13 = d.n.p.a.a.Z(query, "muscle");
            int columnIndex14 = d.n.p.a.a.Z(query, "basal_metabolism");
            int columnIndex15 = d.n.p.a.a.Z(query, "ffm");
            int columnIndex16 = d.n.p.a.a.Z(query, "water");
            int columnIndex17 = d.n.p.a.a.Z(query, "bone");
            int columnIndex18 = d.n.p.a.a.Z(query, "protein");
            // The cursor count is only a capacity hint for the list. The loop appends exactly the
            // rows it reads.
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

    @Override // app.health.scale.db.weighting.WeightingItemDao
    public WeightingItem findLatestInRange(String dName, String dMac, String startDate, String endDate) {
        WeightingItem weightingItem;
        j_2 roomQuery = j_2.e("select * from HbHealthWeightingItem where d_name = ? and d_mac=? and date >= ? and date <= ? order by date desc limit 1", 4);
        if (dName == null) {
            roomQuery.j(1);
        } else {
            roomQuery.k(1, dName);
        }
        if (dMac == null) {
            roomQuery.j(2);
        } else {
            roomQuery.k(2, dMac);
        }
        if (startDate == null) {
            roomQuery.j(3);
        } else {
            roomQuery.k(3, startDate);
        }
        if (endDate == null) {
            roomQuery.j(4);
        } else {
            roomQuery.k(4, endDate);
        }
        this.database.b();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndex = d.n.p.a.a.Z(query, "id");
            int columnIndex2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndex3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndex4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndex5 = d.n.p.a.a.Z(query, "weight");
            int columnIndex6 = d.n.p.a.a.Z(query, "wId");
            int columnIndex7 = d.n.p.a.a.Z(query, "uid");
            int columnIndex8 = d.n.p.a.a.Z(query, "date");
            int columnIndex9 = d.n.p.a.a.Z(query, "assignDate");
            int columnIndex10 = d.n.p.a.a.Z(query, "bmi");
            int columnIndex11 = d.n.p.a.a.Z(query, "resistivity");
            int columnIndex12 = d.n.p.a.a.Z(query, "pbf");
            int columnIndex13 = d.n.p.a.a.Z(query, "muscle");
            int columnIndex14 = d.n.p.a.a.Z(query, "basal_metabolism");
            int columnIndex15 = d.n.p.a.a.Z(query, "ffm");
            int columnIndex16 = d.n.p.a.a.Z(query, "water");
            int columnIndex17 = d.n.p.a.a.Z(query, "bone");
            int columnIndex18 = d.n.p.a.a.Z(query, "protein");
            // With limit 1 and descending order, the first row is the latest match. An empty
            // cursor returns null rather than an empty item.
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
