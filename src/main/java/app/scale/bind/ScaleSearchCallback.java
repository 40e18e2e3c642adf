/*
 * Turns each BLE search result into an HbBleDevice added to the scanner's shared devices list,
 * skipping results without a MAC address and MACs already in the list, compared
 * case-insensitively.
 */
package app.scale.bind;

import app.log.AppLogger;
import app.device6.StringUtils;
import app.device.enums.DialMode;
import app.ble.scan.DeviceHelper;
import com.google.gson.Gson;
import com.hb.devices.bo.HbBleDevice;
import com.calrovia.ble.SearchCallback;
import com.calrovia.ble.bean.LsDeviceInfo;

import java.util.Iterator;
import java.util.List;

public class ScaleSearchCallback extends SearchCallback {
    public final ScaleScanner manager;

    public ScaleSearchCallback(ScaleScanner manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onSearchResults(LsDeviceInfo info) {
        super.onSearchResults(info);
        DeviceHelper.logObject("ScaleType1扫描---onSearchResults", info, false);
        AppLogger.logTagError("ScaleType1扫描---", "onSearchResults:" + info, false);
        boolean varempty = StringUtils.isEmpty(info.getMacAddress());
        if (!varempty) {
            // 已在列表中的设备不重复添加
            Iterator<HbBleDevice> iterator = manager.devices.iterator();

            while (iterator.hasNext()) {
                HbBleDevice hbBleDevice = iterator.next();
                if (hbBleDevice.getDeviceAddress().equalsIgnoreCase(info.getMacAddress())) {
                    return;
                }
            }
            List<HbBleDevice> list2 = manager.devices;

            // The device ID is the MAC without its colons, so six colon-separated pairs become
            // twelve characters; it is set on info before serialising so the JSON carries it.
            String deviceId = info.getMacAddress().replace(":", "");
            info.setDeviceId(deviceId);

            Gson gson = new Gson();
            String json = gson.toJson(info);

            HbBleDevice device = new HbBleDevice();
            device.setDeviceAddress(info.getMacAddress());
            device.setDeviceName(info.getDeviceName());
            // The advertised name is passed to setDeviceType as well; FilterDevicesTask later
            // checks deviceType for SW01 scales.
            device.setDeviceType(info.getDeviceName());
            device.setDeviceId(info.getDeviceId());
            device.setRssi(info.getRssi());
            DialMode dialModeHand = DialMode.HAND_MODE;
            device.setModeEnum(dialModeHand);
            // extra keeps the whole LsDeviceInfo as JSON alongside the fields copied above.
            device.extra = json;
            list2.add(device);
        }
    }
}
