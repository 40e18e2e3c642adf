/*
 * Reassigns every stored scale device to one user and renames the database file. It reads all
 * DeviceInfoEntity rows through the device DAO's database, sets each row's uId to userId and
 * writes it back by id. It then renames letsfit_scale_0.db to a name built from letsfit_scale_,
 * the userId and .db. The boolean rename result goes to a MainThreadCallback passed to
 * source.subscribe, which logs it and forwards it to resultCallback when one was given.
 */
package app.scale.db;

import androidx.room.util.CursorUtil;

import android.content.Context;
import android.database.Cursor;

import com.hb.scale.db.ScaleDeviceDbHelp;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.db.weighting.DeviceInfoDaoImpl;
import app.model.DeviceRecord;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改 scale 数据库存在的用户数据
 *
 */
public class RenameScaleDbAction implements ActionTask {
  public final Context context;
  public final ScaleDeviceDbHelp dbHelp;
  public final String userId;
  public final ResultCallback resultCallback;

  public RenameScaleDbAction(ScaleDeviceDbHelp db, String userId, Context context,
      ResultCallback resultCallback) {
    this.dbHelp = db;
    this.userId = userId;
    this.context = context;
    this.resultCallback = resultCallback;
  }

  @Override public void doAction(ActionSource source) {
    // The cast needs the concrete DAO both for its public database field, used by the raw select,
    // and for updateAll; any other ScaleDeviceDaoBase implementation throws ClassCastException
    // here.
    DeviceInfoDaoImpl deviceDao = (DeviceInfoDaoImpl) dbHelp.getDeviceDao();
    // No placeholders, so the query is acquired with 0 arguments and returns every row of every
    // user.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DeviceInfoEntity", 0);
    deviceDao.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(deviceDao.database, query, false, null);
    List<DeviceRecord> records;
    try {
      // Column mapping matches DeviceInfoDaoImpl.findByUidAndMac, but every row is collected
      // instead of only the first.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
      int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
      int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uId");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
      int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersion");
      int isCurrentBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentBind");
      int isUpLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpLoad");
      int deviceIdCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIdComm");
      int firmwareVersionCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersionComm");
      int hardwareVersionCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareVersionComm");
      records = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        DeviceRecord record = new DeviceRecord();
        // isNull keeps a NULL id as null; such a record later matches no row in updateAll.
        if (cursor.isNull(idIndex)) {
          record.id = null;
        } else {
          record.id = cursor.getLong(idIndex);
        }
        record.d_name = cursor.getString(nameIndex);
        record.d_type = cursor.getString(typeIndex);
        record.d_mac = cursor.getString(macIndex);
        record.uId = cursor.getString(uidIndex);
        record.date = cursor.getString(dateIndex);
        record.status = cursor.getInt(statusIndex);
        record.deviceId = cursor.getInt(deviceIdIndex);
        record.firmwareVersion = cursor.getInt(firmwareVersionIndex);
        record.isCurrentBind = cursor.getInt(isCurrentBindIndex);
        record.isUpLoad = cursor.getInt(isUpLoadIndex);
        record.deviceIdComm = cursor.getString(deviceIdCommIndex);
        record.firmwareVersionComm = cursor.getString(firmwareVersionCommIndex);
        record.hardwareVersionComm = cursor.getString(hardwareVersionCommIndex);
        records.add(record);
      }
    } finally {
      cursor.close();
      query.release();
    }
    // Each record is updated in its own transaction, keyed by id, so a failure partway leaves
    // earlier rows already reassigned; every row gets the same userId whatever its previous uId
    // was.
    for (int i = 0; i < records.size(); i++) {
      DeviceRecord record = records.get(i);
      record.uId = userId;
      ((DeviceInfoDaoImpl) dbHelp.getDeviceDao()).updateAll(record);
    }

    // The rename takes the fixed source name, the built target name and the context; result is
    // final so the anonymous callback below can capture it.
    final boolean result =
        CommonUtil.renameDatabase("letsfit_scale_0.db", AppUtils.appendTwoStrings(
    AppUtils.newBuilderFromString("letsfit_scale_"), userId, ".db"), context);

    source.subscribe(new MainThreadCallback() {
      @Override public void runMainThread() {
        AppUtils.setFlagFromBuilderBool(AppUtils.newBuilderFromString(
        "scale 数据库名称修改结果 result"),
        result, false);

        // resultCallback may be null, in which case the result is only logged.
        if (resultCallback != null) {
          resultCallback.onResult(result);
        }
      }
    });
  }
}
