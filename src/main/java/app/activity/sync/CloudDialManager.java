/*
 * Merges an incoming HbCloudDialUser record into the current user's database, keyed to the device
 * bound in DeviceCache. mergeDialUser looks up an existing row for the bound device type, the
 * record's skin_id and the bound device id. It updates that row field by field, or inserts the
 * incoming record when no row matches.
 */
package app.activity.sync;

import app.ble.scan.DeviceHelper;
import app.db.dao.HbCloudDialUserDao;
import app.db.dao.HbCloudDialUserDaoImpl;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDialUser;

/**
 * Extends MedalBase for the inherited getDeviceDb, so every read and write in mergeDialUser goes
 * to the database of the user id held in DeviceCache.
 */
public class CloudDialManager extends MedalBase {

    /**
     * Set by getInstance on its first call and reused afterwards.
     */
    public static CloudDialManager instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized CloudDialManager getInstance() {
        if (instance == null) {
            instance = new CloudDialManager();
        }
        return instance;
    }

    /**
     * 合并用户数据
     *
     * @param updateStatus 是否需要更新isUpload和status
     */
    public static void mergeDialUser(CloudDialManager dialManager, HbCloudDialUser user, boolean updateStatus) {
        HbCloudDialUser oldData;
        HbCloudDialUserDao deviceDao = dialManager.getDeviceDb().cloudDialUserDao();
        // The lookup uses the bound device type and id from DeviceCache, not the record's own
        // deviceType field, and turns skin_id into text to match the DAO's string key.
        oldData = ((HbCloudDialUserDaoImpl) deviceDao).findUser(DeviceCache.getBindDeviceType(), new StringBuilder().append(user.skin_id).append("").toString(), DeviceCache.getBindDeviceId());
        if (oldData != null) {
            // Versions only move up: a stored installVer of 3 with an incoming 2 stays 3, while an
            // incoming 5 replaces it.
            if (user.installVer > oldData.installVer) {
                oldData.installVer = user.installVer;
            }
            if (user.localVer > oldData.localVer) {
                oldData.localVer = user.localVer;
            }
            // Upload flag and status are copied only on request; otherwise the stored values stay.
            if (updateStatus) {
                oldData.isUpLoad = user.isUpLoad;
                oldData.status = user.status;
            }
            // These fields are overwritten unconditionally from the incoming record.
            oldData.fwId = user.fwId;
            oldData.deviceType = user.deviceType;
            oldData.skin_id = user.skin_id;
            // A clockType of 0 or less never clears a stored type.
            if (user.clockType > 0){
                oldData.clockType = user.clockType;
            }
            oldData.dial_skin_id = user.dial_skin_id;
            // The incoming record is logged, not the merged row that is written.
            DeviceHelper.logObject("云表盘用户数据更新", user, false);
            deviceDao = dialManager.getDeviceDb().cloudDialUserDao();
            ((HbCloudDialUserDaoImpl) deviceDao).updateUsers(oldData);
        } else {
            // With no matching row, the incoming object is inserted as given, with none of the
            // merge rules applied.
            DeviceHelper.logObject("云表盘用户数据新增", user, false);
            deviceDao = dialManager.getDeviceDb().cloudDialUserDao();
            ((HbCloudDialUserDaoImpl) deviceDao).insertUsers(user);
        }
    }
}
