/*
 * Moves the device database from the file with suffix 0 to a file named for userId. Every
 * DeviceInfoEntry row is read with a hand-built Room query, its uId is set to userId, and the row
 * is written back; then the file is renamed. All of this runs synchronously inside doAction, and
 * the rename's boolean outcome is handed to callback on the main thread through source.subscribe.
 * Because the rows are rewritten before the rename, they are written into the file that still has
 * the old name.
 */
package device.db;

import androidx.room.util.CursorUtil;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.DeviceInfoEntry;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.log.AppLogger;

import device.callback.ResultCallback;
import app.db.dao.DeviceInfoDaoImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库文件重命名 👉 把 device_0.db 重命名为 device_用户id.db
 */
public class RenameDeviceAction implements ActionTask {
    public final DeviceDbHelp dbHelper;
    public final String userId;
    public final Context context;
    /**
     * Raw type, so onResult receives the boolean rename result as an Object. It may be null, which
     * the main-thread step checks.
     */
    public final ResultCallback callback;

    public RenameDeviceAction(DeviceDbHelp dbHelper, String userId, Context context, ResultCallback callback) {
        this.dbHelper = dbHelper;
        this.userId = userId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // 1. 数据库数据的修改 把所有设备记录的uId修改为userId
        DeviceInfoDaoImpl dao = (DeviceInfoDaoImpl) dbHelper.deviceInfoDao();
        // Selects every column of every row with zero bind arguments; the query object comes from
        // Room's pool and is released in the finally block below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DeviceInfoEntry", 0);
        // Room's guard against running this blocking read inside a suspending transaction; it
        // throws instead of reading.
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        List<DeviceInfoEntry> infoEntries;
        try {
            // Each lookup throws if its column is absent from the table, so a renamed or dropped
            // column fails here; the finally block still closes the cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
            int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
            int uIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uId");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersion");
            int isCurrentBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentBind");
            int isUpLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpLoad");
            int deviceIdCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIdComm");
            int firmwareVersionCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersionComm");
            int hardwareVersionCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareVersionComm");
            // Sized to the row count so the list does not grow while it fills.
            infoEntries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DeviceInfoEntry entry = new DeviceInfoEntry();
                // id is a nullable Long, so a SQL NULL is kept as null instead of being read as a
                // number.
                if (cursor.isNull(idIndex)) {
                    entry.id = null;
                } else {
                    entry.id = cursor.getLong(idIndex);
                }
                entry.d_name = cursor.getString(nameIndex);
                entry.d_type = cursor.getString(typeIndex);
                entry.d_mac = cursor.getString(macIndex);
                entry.uId = cursor.getString(uIdIndex);
                entry.date = cursor.getString(dateIndex);
                entry.status = cursor.getInt(statusIndex);
                entry.deviceId = cursor.getInt(deviceIdIndex);
                entry.firmwareVersion = cursor.getInt(firmwareVersionIndex);
                entry.isCurrentBind = cursor.getInt(isCurrentBindIndex);
                entry.isUpLoad = cursor.getInt(isUpLoadIndex);
                entry.deviceIdComm = cursor.getString(deviceIdCommIndex);
                entry.firmwareVersionComm = cursor.getString(firmwareVersionCommIndex);
                entry.hardwareVersionComm = cursor.getString(hardwareVersionCommIndex);
                infoEntries.add(entry);
            }
        } finally {
            // Closing and releasing here runs on both success and exception, so neither the cursor
            // nor the pooled query leaks.
            cursor.close();
            query.release();
        }
        // Every row gets uId = userId whatever it held before, and each is written back with its
        // own update call on a freshly fetched DAO.
        for (int i = 0; i < infoEntries.size(); i++) {
            DeviceInfoEntry item = infoEntries.get(i);
            item.uId = userId;
            ((DeviceInfoDaoImpl) dbHelper.deviceInfoDao()).update(new DeviceInfoEntry[]{item});
        }

        // 2. 修改数据库名称
        String oldDbName = "letsfit_device_0.db";
        // For userId 42 the new name ends in device_42.db; the old name always ends in
        // device_0.db.
        String newDbName = "letsfit_device_" + userId + ".db";
        // Runs only after all row updates. This boolean is the only outcome passed to the caller;
        // the row updates report nothing.
        boolean result = CommonUtil.renameDatabase(oldDbName, newDbName, context);

        // 3. source.subscribe 回主线程回调
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                AppLogger.logError("device 数据库名称修改结果 result" +  result, true);
                // A null callback still gets the log line but no result.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
