package app.db.dao;

import com.hb.devices.po.DeviceInfoEntry;

import java.util.List;

/**
 * Access to the DeviceInfoEntry table: the devices (bands, watches, jump ropes) each user has bound.
 */
public interface DeviceInfoDao {
    void insert(DeviceInfoEntry... items);

    void update(DeviceInfoEntry... items);

    void updateAll(List<DeviceInfoEntry> items);

    /**
     * The device with this MAC address of this user, or null.
     */
    DeviceInfoEntry findByUidAndMac(String uId, String mac);

    /**
     * The devices the user has bound now.
     */
    List<DeviceInfoEntry> getCurrentBindDevices(String uId);

    /**
     * All devices of the user, the bound one and the earlier ones.
     */
    List<DeviceInfoEntry> getDevices(String uId);

    /**
     * The user's devices of the given (jump rope) types.
     */
    List<DeviceInfoEntry> getJumpDeviceList(String uId, List<String> types);

    /**
     * How many devices are not of the given (non-watch) types, that is watches and bands.
     */
    int queryWatchDeviceCountSync(List<String> types);

    void deleteDevice(String uId, String mac);

    /**
     * Marks the user's other devices unbound, except those of the given types (jump ropes stay bound beside a band).
     */
    void unbindOtherDevices(String uId, String mac, List<String> types);

    /**
     * Marks the user's other devices of the given types unbound.
     */
    void unbindTypesIn(String uId, String mac, List<String> types);

    void updateDate(String uId, String mac, String date);

    void updateStatus(String uId, String mac, int status);

    void updateBind(String uId, String mac, int isCurrentBind, int status);

    void updateJumpDeviceStatus(String uId, int status, List<String> types);

    /**
     * Stores the versions a device reported.
     */
    void updateDeviceInfo(String uId, String mac, int firmwareVersion, String firmwareVersionComm, String hardwareVersionComm, int deviceId);
}
