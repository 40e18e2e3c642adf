/*
 * Handles the device-ID reply, holding the firmware version. A non-empty string ID is saved to the
 * cache and set on the cached bound device. That device's address is aligned with the current
 * connection. The data is then sent on through DeviceInfoManager.updateDeviceInfo with a
 * CloudFacesCallback, which later saves the version and posts a config refresh. A non-zero status,
 * other data types and empty IDs are ignored.
 */
package app.device.iw2;

import android.text.TextUtils;

import com.blesdk.ble.HandlerBleDataResult;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;

import app.ble.callback.BleCallback;
import app.ble.scan.DeviceHelper;
import app.activity.sync.DeviceInfoManager;
import app.device6.StringUtils;

/**
 * 获取设备ID响应
 */
public class DeviceIdCallback implements BleCallback {

    public DeviceIdCallback(IW2BindManager bindManager,String deviceVersion){
        this.owner = bindManager;
        this.deviceVersion = deviceVersion;
    }
    public final String deviceVersion;
    public final IW2BindManager owner;
    @Override
    public void onResult(int status, Object data) {
        if (status == 0) {
            if (data instanceof HandlerBleDataResult) {
                HandlerBleDataResult dataResult = (HandlerBleDataResult) data;
                Object tData = dataResult.data;
                // The instanceof test is also false for null, so null payloads are skipped here.
                if (tData != null && tData instanceof String) {
                    final String deviceId = (String) tData;
                    if (StringUtils.isNotEmpty(deviceId)) {
                        DeviceHelper.logObject(IW2BindManager.logTag + " 命令response 读取设备ID ", deviceId, true);
                        //存储设备ID、版本、绑定设备数据等数据
                        String btVer = deviceVersion;
                        //保存设备ID信息
                        DeviceCache.saveBindDeviceId(deviceId);
                        // The same cached device object gets the new ID and is saved in both
                        // branches below.
                        HbBleDevice hbBleDevice = DeviceCache.getBindDevice();
                        hbBleDevice.deviceId = deviceId;
                        // When the bind address differs from the current connection, the
                        // address is corrected and the device is saved, but the version is not saved here.
                        // The version is still saved later by CloudFacesCallback.
                        if (owner.device != null && !TextUtils.isEmpty(owner.device.deviceAddress) && !owner.device.deviceAddress
                                .equalsIgnoreCase(hbBleDevice.deviceAddress)) {
                            hbBleDevice.deviceAddress = owner.device.deviceAddress;
                            DeviceCache.saveBindDevice(hbBleDevice);
                        } else {
                            DeviceCache.saveBindDevice(hbBleDevice);
                            DeviceCache.saveBindDeviceVersion(btVer);
                        }
                        // The numeric code comes from parseVersionCode on the same string. The
                        // address is the corrected one when the branch above changed it.
                        DeviceInfoManager.getInstance().updateDeviceInfo(hbBleDevice.deviceAddress, StringUtils.parseVersionCode(btVer),
                                btVer,null,deviceId, new CloudFacesCallback(owner,btVer));
                    }
                }
            }
        }
    }
}
