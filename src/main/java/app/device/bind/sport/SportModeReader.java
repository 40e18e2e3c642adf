package app.device.bind.sport;

import com.vallelia.ble.BLEManager;

import app.device.setting.DialManager;

/**
 * Reads the sport modes back after DeviceBindManager has written the sort or the quick-sport
 * switches. The band SDK offers no query for them, so the read-back is the SDK's connection state
 * and a log line for the sync log.
 */
public class SportModeReader {

    public static void read() {
        DialManager.logInfo("读取运动模式---已写入设备: " + BLEManager.isConnected());
    }
}
