/*
 * Records one device's bind state for an account in the device DB, inside an action task. Each DAO
 * call goes through manager.getDeviceDb(). The task ends by posting true to the callback on the
 * main thread, including the branch that stores nothing. When there is no DB it does no work and
 * posts nothing.
 */
package app.activity.sync;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.SelroVikType;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.StringUtils;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.Date;
import java.util.List;

/**
 * Stores the bind status of a device in the device DB.
 * Status 7000 inserts or re-binds the entry and unbinds the other jump rope devices;
 * any other status only updates an existing entry.
 * Notifies the callback on the main thread when the DB is available.
 */
public class DeviceBindTask implements ActionTask {

    public final DeviceInfoManager manager;
    /**
     * Stored as the entry's uId; together with the device MAC it is the key for every lookup and
     * update below.
     */
    public final String address;
    public final HbBleDevice device;
    public final int status;
    public final ResultCallback callback;

    public DeviceBindTask(DeviceInfoManager manager, String address,
                   HbBleDevice device, int status, ResultCallback callback) {
        this.manager = manager;
        this.address = address;
        this.device = device;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if (manager.getDeviceDb() != null) {
            // A null result means no row exists for this uId and MAC pair, so only the 7000 branch
            // can create one.
            DeviceInfoEntry deviceInfoEntry = manager.getDeviceDb().deviceInfoDao().findByUidAndMac(address, device.deviceAddress);
            if (null == deviceInfoEntry) {
                if (status == 7000) {
                    DeviceInfoEntry d = new DeviceInfoEntry();
                    d.isCurrentBind = 1;
                    // The bind time is the current epoch milliseconds written as a decimal string;
                    // the re-bind branch writes the same format through updateDate.
                    d.date = String.valueOf(new Date().getTime());
                    d.status = status;
                    d.uId = address;
                    d.d_mac = device.deviceAddress;
                    d.d_name = device.deviceName;
                    d.d_type = device.deviceType;
                    // Id and firmware are kept twice: the StringUtils.H result here and the raw
                    // value in the Comm fields, which are the fields DeviceEntryConverter reads
                    // back.
                    d.deviceId = StringUtils.H(device.deviceId);
                    d.deviceIdComm = device.deviceId;
                    d.firmwareVersion = StringUtils.H(device.version);
                    d.firmwareVersionComm = device.version;
                    d.isUpLoad = 0;
                    manager.getDeviceDb().deviceInfoDao().insert(d);

                    // 绑定只针对一个设备,所以需要把其他跳绳状态设为解绑
                    List<String> jumpDeviceTypeList = SelroVikType.getJumpDeviceTypeList();
                    // Runs after the insert, so the new row already exists when the account's jump
                    // rope type entries are updated; this device's MAC is passed along with the
                    // type list.
                    manager.getDeviceDb().deviceInfoDao().unbindTypesIn(address, device.deviceAddress, jumpDeviceTypeList);
                } else {
                    AppLogger.logInfo("跳绳---未插入或已删除,不用处理---", false);
                }
            } else {
                if (status == 7000) {
                    manager.getDeviceDb().deviceInfoDao().updateDate(address, device.deviceAddress, String.valueOf(new Date().getTime()));
                    manager.getDeviceDb().deviceInfoDao().updateBind(address, device.deviceAddress, 1, status);
                    // 绑定只针对一个设备,所以需要把其他跳绳状态设为解绑
                    List<String> jumpDeviceTypeList = SelroVikType.getJumpDeviceTypeList();
                    manager.getDeviceDb().deviceInfoDao().unbindTypesIn(address, device.deviceAddress, jumpDeviceTypeList);
                } else {
                    // Any other status changes the loaded entity in memory and writes it back
                    // whole, so its bind flag and date keep their stored values.
                    deviceInfoEntry.status = status;
                    manager.getDeviceDb().deviceInfoDao().update(deviceInfoEntry);
                }
            }
            // subscribe hands the result to the main thread. True is reported here even when an
            // unknown device with a non-7000 status was only logged.
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        }
    }
}
