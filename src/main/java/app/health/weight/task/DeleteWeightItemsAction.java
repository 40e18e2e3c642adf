package app.health.weight.task;

import android.database.Cursor;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.WeightDownloadDaoBase;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Removes all weight items for one user id, together with the download flags of those items.
 */
public class DeleteWeightItemsAction implements ActionTask {
    public final WeightTaskSingleton provider;
    public final String uid;
    public final ResultCallback callback;

    public DeleteWeightItemsAction(WeightTaskSingleton provider, String slaveUid, ResultCallback callback) {
        this.provider = provider;
        this.uid = slaveUid;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            ScaleDaoMarker itemDao = this.provider.getDbHelper().weightingItemDao();
            String uid = this.uid;
            WeightingItemDaoImpl itemDaoImpl = (WeightingItemDaoImpl) itemDao;
            // Items of this user and items without a user
            d.y.j_2 query = d.y.j_2.e("select * from HbHealthWeightingItem where (uid = ? or uid = ?) ", 2);
            // A null uid binds SQL NULL, which matches nothing in "uid = ?", so only the empty-uid
            // rows are found.
            if (uid == null) {
                query.j(1);
            } else {
                query.k(1, uid);
            }
            query.k(2, "");
            itemDaoImpl.database.b();
            Cursor cursor = d.y.n.b.b(itemDaoImpl.database, query, false, null);
            ArrayList list;
            try {
                int idColumn = d.n.p.a.a.Z(cursor, "id");
                int nameColumn = d.n.p.a.a.Z(cursor, "d_name");
                int typeColumn = d.n.p.a.a.Z(cursor, "d_type");
                int macColumn = d.n.p.a.a.Z(cursor, "d_mac");
                int weightColumn = d.n.p.a.a.Z(cursor, "weight");
                int wIdColumn = d.n.p.a.a.Z(cursor, "wId");
                int uidColumn = d.n.p.a.a.Z(cursor, "uid");
                int dateColumn = d.n.p.a.a.Z(cursor, "date");
                int assignDateColumn = d.n.p.a.a.Z(cursor, "assignDate");
                int bmiColumn = d.n.p.a.a.Z(cursor, "bmi");
                int resistivityColumn = d.n.p.a.a.Z(cursor, "resistivity");
                int pbfColumn = d.n.p.a.a.Z(cursor, "pbf");
                int muscleColumn = d.n.p.a.a.Z(cursor, "muscle");
                int basalMetabolismColumn = d.n.p.a.a.Z(cursor, "basal_metabolism");
                int ffmColumn = d.n.p.a.a.Z(cursor, "ffm");
                int waterColumn = d.n.p.a.a.Z(cursor, "water");
                int boneColumn = d.n.p.a.a.Z(cursor, "bone");
                int proteinColumn = d.n.p.a.a.Z(cursor, "protein");
                // The full row is mapped only to read wId, but every column is still read.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    WeightingItem item = new WeightingItem();
                    if (cursor.isNull(idColumn)) {
                        item.id = null;
                    } else {
                        item.id = cursor.getLong(idColumn);
                    }
                    item.d_name = cursor.getString(nameColumn);
                    item.d_type = cursor.getString(typeColumn);
                    item.d_mac = cursor.getString(macColumn);
                    item.weight = cursor.getDouble(weightColumn);
                    item.wId = cursor.getString(wIdColumn);
                    item.uid = cursor.getString(uidColumn);
                    item.date = cursor.getString(dateColumn);
                    item.assignDate = cursor.getString(assignDateColumn);
                    item.bmi = cursor.getDouble(bmiColumn);
                    item.resistivity = cursor.getDouble(resistivityColumn);
                    item.pbf = cursor.getDouble(pbfColumn);
                    item.muscle = cursor.getDouble(muscleColumn);
                    item.basal_metabolism = cursor.getDouble(basalMetabolismColumn);
                    item.ffm = cursor.getDouble(ffmColumn);
                    item.water = cursor.getDouble(waterColumn);
                    item.bone = cursor.getDouble(boneColumn);
                    item.protein = cursor.getDouble(proteinColumn);
                    list.add(item);
                }
            } finally {
                cursor.close();
                query.release();
            }
            // Flags are removed before the items, because the wIds are only found through the item
            // rows.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    WeightDownloadDaoBase downloadDao = this.provider.getDbHelper().weightDownloadDao();
                    String wId = ((WeightingItem) list.get(i)).wId;
                    ((WeightDownloadDaoImpl) downloadDao).deleteByWeightId(wId);
                }
            }
            // The item delete uses only the given uid, so rows with an empty uid keep their items
            // while losing their flags.
            WeightingItemDaoImpl deleteDao = (WeightingItemDaoImpl) this.provider.getDbHelper().weightingItemDao();
            String deleteUid = this.uid;
            deleteDao.database.b();
            // a() takes the shared delete statement; it must go back through c() on failure or be
            // released below.
            d.a0.a.f.f_2 statement = deleteDao.deleteByUidStatement.a();
            if (deleteUid == null) {
                statement.a.bindNull(1);
            } else {
                statement.a.bindString(1, deleteUid);
            }
            // The delete runs inside the block opened by c(); m() follows only a successful run,
            // and h() closes the block on both paths.
            deleteDao.database.c();
            try {
                statement.d();
                deleteDao.database.m();
            } catch (Throwable e) {
                deleteDao.database.h();
                deleteDao.deleteByUidStatement.c(statement);
                throw e;
            }
            deleteDao.database.h();
            // Hand the shared statement back for reuse
            d.y.l_2 sharedStatement = deleteDao.deleteByUidStatement;
            // The statement is released only if it is the shared one; any other instance is left
            // as it is.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            DeviceHelper.logObject("删除数据库体重记录---完成---> ", this.uid, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (DeleteWeightItemsAction.this.callback != null) {
                        // Reports true once both deletes finish, even when nothing matched.
                        DeleteWeightItemsAction.this.callback.onResult(true);
                    }
                }
            });
        }
    }
}
