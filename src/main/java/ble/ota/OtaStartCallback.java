/*
 * Handles the reply to the start-OTA command. A HandlerBleDataResult reply supplies the OtaInfo,
 * which sets the packet size and group count. The updater's counters and running CRC are then
 * reset, the firmware is read into packets and the first packet is sent. Any other reply, or an
 * exception on that path, clears otaRunning, removes the updater's connection listener and reports
 * code 1.
 */
package ble.ota;

import com.blesdk.ble.HandlerBleDataResult;

import app.sport.SportTypeUtils;
import app.ble.BleGattManager;
import app.ble.callback.BleCallback;
import app.ble.core.callback.BleListener;
import app.ble.log.Logger;
import app.device.model.OtaInfo;

import java.io.File;

/**
 * OTA升级开始回调：开始升级，升级回调
 */
public class OtaStartCallback implements BleCallback {
    public final OtaUpdater updater;
    public final File file;

    public OtaStartCallback(OtaUpdater updater, File file) {
        this.updater = updater;
        this.file = file;
    }

    @Override
    public void onResult(int what, Object result) {
        if (result != null && result instanceof HandlerBleDataResult) {
            Logger.e("开始OTA命令:" + SportTypeUtils.toJson(result), BleConstants.UPDATE_DIR);
            try {
                // OtaInfo must be set before readFirmware, which sizes its read buffer from
                // otaInfo.bytes and numbers packets modulo otaInfo.count.
                updater.otaInfo = (OtaInfo) ((HandlerBleDataResult) result).data;
                updater.crc.reset();
                updater.sendIndex = 0;
                updater.progressPercent = 0;
                updater.completedCount = 0;
                Logger.e("initParam初始化参数", BleConstants.UPDATE_DIR);
                updater.readFirmware();
                updater.sendNextPacket(false);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("update，读取文件出错：文件为:" + file.getAbsolutePath() + "," + e.getMessage(), BleConstants.UPDATE_DIR);
            }
        }
        OtaUpdater.otaRunning = false;
        BleListener listener = updater.bleListener;
        Logger.info("removeBleListener " + (listener == null ? "" : listener.toString()));
        BleGattManager gattManager = BleGattManager.getInstance();
        if (listener != null && !gattManager.bleListeners.isEmpty()) {
            gattManager.bleListeners.remove(listener);
        }
        if (updater.callback != null) {
            updater.callback.onResult(1, HandlerBleDataResult.message(""));
            // Nulling the callback stops later events from reporting to it again.
            updater.callback = null;
        }
    }
}
