/*
 * Loads every device row stored for one user id, newest date first, and delivers the list as
 * DeviceRecord objects on the main thread. The Room query is built and bound by hand, run through
 * DBUtil, and each cursor row is copied field by field into a new DeviceRecord. The cursor and the
 * pooled query are always released before the callback is posted. A missing db helper means no
 * query and no callback.
 */
package app.health.weight.task;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.DeviceInfoDaoImpl;
import app.db.weighting.ScaleDeviceDaoBase;
import app.model.DeviceRecord;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class QueryDeviceInfoAction implements ActionTask {
    public final DeviceDao provider;
    public final String userId;
    public final ResultCallback callback;

    public QueryDeviceInfoAction(DeviceDao provider, String userId, ResultCallback callback) {
        this.provider = provider;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            ScaleDeviceDaoBase deviceDao = this.provider.getDbHelper().getDeviceDao();
            String userId = this.userId;
            DeviceInfoDaoImpl daoImpl = (DeviceInfoDaoImpl) deviceDao;
            // Rows are ordered by the date column descending, so index 0 of the result holds the
            // row with the greatest stored date.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DeviceInfoEntity where uId = ? order by date DESC", 1);
            // A null user id binds SQL NULL, and "uId = NULL" matches nothing, so the callback
            // then gets an empty list.
            if (userId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, userId);
            }
            // The assertion throws if this runs inside a suspending Room transaction on the
            // calling thread; the query itself runs without a cancellation signal.
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List list;
            try {
                // Column indexes are resolved once before the loop; a missing column throws here,
                // and the finally block still closes the cursor and releases the query.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                int macColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                int uIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uId");
                int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                int firmwareVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersion");
                int isCurrentBindColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentBind");
                int isUpLoadColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isUpLoad");
                int deviceIdCommColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIdComm");
                int firmwareVersionCommColumn = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersionComm");
                int hardwareVersionCommColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareVersionComm");
                // The list is sized from the cursor count; no matching rows yield an empty list,
                // never null.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    DeviceRecord record = new DeviceRecord();
                    // id is the only field that keeps NULL; the status, deviceId, firmwareVersion,
                    // isCurrentBind and isUpLoad columns are read with getInt.
                    if (cursor.isNull(idColumn)) {
                        record.id = null;
                    } else {
                        record.id = cursor.getLong(idColumn);
                    }
                    record.d_name = cursor.getString(nameColumn);
                    record.d_type = cursor.getString(typeColumn);
                    record.d_mac = cursor.getString(macColumn);
                    record.uId = cursor.getString(uIdColumn);
                    record.date = cursor.getString(dateColumn);
                    record.status = cursor.getInt(statusColumn);
                    // Device id and firmware version are copied twice: as the integer columns here
                    // and as the string "Comm" columns below.
                    record.deviceId = cursor.getInt(deviceIdColumn);
                    record.firmwareVersion = cursor.getInt(firmwareVersionColumn);
                    record.isCurrentBind = cursor.getInt(isCurrentBindColumn);
                    record.isUpLoad = cursor.getInt(isUpLoadColumn);
                    record.deviceIdComm = cursor.getString(deviceIdCommColumn);
                    record.firmwareVersionComm = cursor.getString(firmwareVersionCommColumn);
                    record.hardwareVersionComm = cursor.getString(hardwareVersionCommColumn);
                    list.add(record);
                }
            } finally {
                cursor.close();
                query.release();
            }
            // The list is copied into a final local so that the anonymous main-thread callback can
            // capture it.
            final List result = list;
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ResultCallback callback = QueryDeviceInfoAction.this.callback;
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            });
        }
    }
}
