package app.db.weighting;

import app.model.DeviceRecord;

import java.util.List;

/**
 * Access to the DeviceInfoEntity table of the scale database: the scales each user has bound.
 */
public interface ScaleDeviceDaoBase {
    void deleteByUidAndMac(String uid, String mac);

    DeviceRecord findByUidAndMac(String uid, String mac);

    void updateAll(DeviceRecord... records);

    void insertAll(DeviceRecord... items);

    void updateDate(String uId, String mac, String date);

    void updateStatus(int status, String uId, String mac);
}
