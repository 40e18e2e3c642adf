/*
 * Collects nearby devices reported by BleScanner into devices, and stops scanning on request.
 * scanListener keeps a result only if it has an address and a name holding one of four model
 * substrings. It skips addresses already in the list, compared case-insensitively. It stores a new
 * HbBleDevice whose name and type are both the matched model, with its RSSI and hand mode.
 * stopScan turns the scanner off and clears every pending callback and message on handler.
 */
package app.device.iw2;

import android.os.Handler;

import com.hb.devices.bo.HbBleDevice;

import java.util.ArrayList;
import java.util.List;

import app.ble.BleScanner;
import app.device.enums.DialMode;
import app.device.model.BleDevice;
import app.device6.StringUtils;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import ble.ota.BleManager;

/**
 * iw2 设备扫描
 */
public class Iw2DeviceScanner {
    public static String TAG = "IW2扫描---";
    public static Iw2DeviceScanner instance;

    /**
     * 停止扫描
     */
    public void stopScan() {
        AppLogger.logTagError(TAG, "stopScan---------------->", false);
        boolean initialized = BleManager.initialized;
        BleScanner.getInstance().scan(false);
        Handler handler = this.handler;
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so that
     * thread must have one.
     */
    public Handler handler = new Handler();
    /**
     * 扫描到的设备信息
     */
    public List<HbBleDevice> devices = new ArrayList<>();

    /**
     * 扫描结果监听
     */
    public BleScanner.ScanListener scanListener = new BleScanner.ScanListener() {
        @Override
        public void onDeviceFound(BleDevice device) {
            DeviceHelper.logObject(TAG + "onSearchResults", device, false);
            if (device == null || StringUtils.isEmpty(device.mDeviceAddress) || StringUtils.isEmpty(device.mDeviceName)) return;
            if (device.mDeviceName.contains("IW2") || device.mDeviceName.contains("G50")||device.mDeviceName.contains("C01")|| device.mDeviceName.contains("E18")) {
                //新增设备过滤，设备地址唯一
                for (HbBleDevice device1 : devices) {
                    if (device1.getDeviceAddress().equalsIgnoreCase(device.mDeviceAddress)) {
                        return;
                    }
                }
                String deviceType;
                // The substrings are checked in this fixed order, so a name holding two of them
                // takes the earlier one. The final else is reached only by names whose only match
                // is that last substring.
                if(device.mDeviceName.contains("IW2")){
                    deviceType = "IW2";
                }else if(device.mDeviceName.contains("G50")){
                    deviceType = "G50";
                }else if(device.mDeviceName.contains("E18")){
                    deviceType = "E18";
                }else {
                    deviceType = "C01";
                }
                HbBleDevice hbBleDevice = new HbBleDevice();
                hbBleDevice.setDeviceAddress(device.mDeviceAddress);
                hbBleDevice.setDeviceName(deviceType);
                hbBleDevice.setDeviceType(deviceType);
                hbBleDevice.setRssi(device.mRssi);
                hbBleDevice.setModeEnum(DialMode.HAND_MODE);
                devices.add(hbBleDevice);
            }
        }

        @Override
        public void onFinish() {
            AppLogger.logTagInfo(TAG, "onFinish", false);
        }
    };
}
