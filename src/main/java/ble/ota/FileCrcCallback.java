/*
 * Handles the device's answer to a group CRC frame sent by sendNextPacket. It cancels the pending
 * CRC timeout and clears the retry count. On result 0 it either sends the whole-file CRC, after
 * the last group, or resets the running CRC and sends the next group. Any other result stops the
 * session and reports code 4.
 */
package ble.ota;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.callback.BleCallback;
import app.ble.log.Logger;

public class FileCrcCallback implements BleCallback {
    public final OtaUpdater updater;
    public final boolean isLastPacket;

    public FileCrcCallback(OtaUpdater updater, boolean lastPacket) {
        this.updater = updater;
        isLastPacket = lastPacket;
    }

    @Override
    public void onResult(int what, Object o) {
        try {
            Logger.e("sendIndex:" + updater.sendIndex + ",sendCrc:" + o, BleConstants.UPDATE_DIR);
            Integer result = (Integer) ((HandlerBleDataResult) o).data;
            // A cast failure on the reply data throws before this line, so in that case
            // crcTimeoutTask stays posted and can still resend.
            OtaUpdater.mainHandler.removeCallbacks(updater.crcTimeoutTask);
            updater.crcRetryCount = 0;
            if (result == 0) {
                ((HandlerBleDataResult) o).data = updater.progressPercent;
                // 已发完全部包，发送结束命令
                if (isLastPacket) {
                    updater.sendFileCrc();
                } else {
                    // The reset makes the next CRC frame cover only the next group's chunks.
                    updater.crc.reset();
                    updater.sendNextPacket(false);
                }
            } else {
                OtaUpdater.otaRunning = false;
                Logger.e("文件CRC失败，result=" + result, BleConstants.UPDATE_DIR);
                updater.callback.onResult(4, o);
            }
        } catch (Exception e) {
            Logger.e("文件CRC异常=" + e, BleConstants.UPDATE_DIR);
        }
    }
}
