/*
 * Cleans up local cloud-dial state for the device with the given mac. It reads the first saved
 * dial-order row for that mac. If one exists, it starts a release task for the row's device type,
 * deletes the files in that type's cloud faces folder and deletes the row by mac and type. The
 * callback receives TRUE on the main thread in every case, including when no row or no database
 * exists.
 */
package app.activity.sync;

import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.db.dao.HbCloudDialSortDaoImpl;
import app.dial.DialFileHelper;
import app.log.AppLogger;
import com.hb.devices.po.dial.HbCloudDialSort;
import com.brirenia.common.file.FileUtil;
import device.callback.ResultCallback;

import java.io.File;
import java.util.List;

public class UnbindDialTask implements ActionTask {
    public final String mac;
    public final ResultCallback callback;
    public final DialSortManager manager;

    public UnbindDialTask(DialSortManager manager2, String mac, ResultCallback callback) {
        this.manager = manager2;
        this.mac = mac;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (manager.getDeviceDb() != null) {
            // 按 d_mac 查询本地的表盘排序
            HbCloudDialSortDaoImpl dao = (HbCloudDialSortDaoImpl) manager.getDeviceDb().cloudDialSortDao();
            // The second argument is the number of bind arguments. Room pools these query objects,
            // which is why the query is released in the finally block below.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbCloudDialSort where d_mac= ?", 1);
            // A null mac is bound as NULL, and d_mac = NULL matches no row in SQL, so that case
            // ends in the empty-data log.
            if (mac == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, mac);
            }
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            HbCloudDialSort sort;
            try {
                // getColumnIndexOrThrow throws when a column is absent from the result, before any
                // row is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
                int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                int uploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");
                // Only the first row is read; if several rows share the mac, only the first one's
                // device type drives the cleanup.
                if (cursor.moveToFirst()) {
                    sort = new HbCloudDialSort();
                    // id is read as nullable, so a NULL column stays null instead of becoming 0.
                    if (cursor.isNull(idIndex)) {
                        sort.id = null;
                    } else {
                        sort.id = cursor.getLong(idIndex);
                    }
                    sort.deviceType = cursor.getString(deviceTypeIndex);
                    sort.d_mac = cursor.getString(macIndex);
                    sort.sort = cursor.getString(sortIndex);
                    sort.isUpload = cursor.getInt(uploadIndex);
                } else {
                    sort = null;
                }
            } finally {
                // Closing the cursor and releasing the pooled query in finally happens even if a
                // column lookup throws.
                cursor.close();
                query.release();
            }
            if (sort != null) {
                String deviceType = sort.deviceType;
                CloudDialManager cloudDialManager = CloudDialManager.getInstance();
                if (!TextUtils.isEmpty(deviceType)) {
                    // The release task runs separately with a null callback, so the file and row
                    // deletion below do not wait for it.
                    CommonUtil.runAsync(new ReleaseTryApplyTask(cloudDialManager, deviceType, null));
                }

                // 删除本地文件
                if (!TextUtils.isEmpty(deviceType)) {
                    File file = FileUtil.getFile(DialFileHelper.getCloudFacesDir(deviceType));
                    List<File> listFiles = FileUtil.getListFiles(file);
                    // Each file with a non-empty name in the folder is deleted and logged; a null
                    // or empty list skips this step.
                    if (listFiles != null && listFiles.size() > 0) {
                        for (int i = 0; i < listFiles.size(); i++) {
                            String fileName = listFiles.get(i).getName();
                            if (!TextUtils.isEmpty(fileName)) {
                                FileUtil.deleteFile(listFiles.get(i));
                                AppLogger.logInfo("云表盘删除本地文件" + fileName, false);
                            }
                        }
                    }
                }

                ((HbCloudDialSortDaoImpl) manager.getDeviceDb().cloudDialSortDao()).deleteSort(this.mac, deviceType);
                AppLogger.logInfo("解除绑定删除数据 d_mac=" + this.mac, false);
            } else {
                AppLogger.logInfo("解除绑定 本地数据为空 d_mac=" + this.mac, false);
            }

            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(Boolean.TRUE);
                    }
                }
            });
        } else {
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(Boolean.TRUE);
                    }
                }
            });
        }
    }
}
