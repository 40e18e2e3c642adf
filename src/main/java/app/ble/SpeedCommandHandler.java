/*
 * Recognises the two transfer-speed notices by their three-byte heads and passes the mode byte at
 * index 7 to every non-null BleWriteListener in BleManager.connectCallbacks. parse resets
 * speedMode to NONE, sets it from the head and then hands over to the base parse. canParse and
 * parseData both read that field, so it carries the decision for the current packet only. The
 * result is marked as sent by the device.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import ble.ota.BleManager;
import app.log.AppLogger;
import ble.ota.core.callback.BleWriteListener;
import app.util.AppUtils;

import java.util.Arrays;

/**
 * 传输速度控制命令
 */
public class SpeedCommandHandler extends BasePacketParser {
    // 传输速度控制相关命令前缀常量
    public static final byte[] COMPLETE_CODE = new byte[]{(byte) 0x55, (byte) 0x01, (byte) 0x19};
    public static final byte[] UPDATE_CODE = new byte[]{(byte) 0x55, (byte) 0x01, (byte) 0x1A};
    // 当前传输速度模式
    public SpeedMode speedMode = SpeedMode.NONE;

    public SpeedCommandHandler(BasePacketParser next) {
        super(next);
    }

    @Override
    public HandlerBleDataResult parse(byte[] data) {
        // Arrays.copyOf pads packets shorter than three bytes with zeros, so they compare without
        // an index error and match neither head.
        byte[] head = Arrays.copyOf(data, COMPLETE_CODE.length);
        // Reset so that a packet without a known head is not taken as the previous packet's mode.
        speedMode = SpeedMode.NONE;
        if (Arrays.equals(head, COMPLETE_CODE)) {
            // 传输速度设置完成
            speedMode = SpeedMode.CMD_BLE_SPEED_COMPLETE;
        }
        if (Arrays.equals(head, UPDATE_CODE)) {
            // 传输速度模式更新
            speedMode = SpeedMode.CMD_BLE_SPEED_UPDATE;
        }
        return super.parse(data);
    }

    @Override
    public boolean canParse() {
        return speedMode != SpeedMode.NONE;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        // The logged size counts every entry in connectCallbacks, including null entries that the
        // loop skips.
        AppLogger.logTagInfo(BleConstants.TAG, AppUtils
                .newBuilderFromString("设备主动命令..getBluetoothSpeedCallBacks:")
                .append(BleManager.connectCallbacks.size())
                .toString(), false);
        switch (speedMode) {
            case NONE:
                break;
            case CMD_BLE_SPEED_COMPLETE:
            case CMD_BLE_SPEED_UPDATE:
                for (BleWriteListener itemSpeed : BleManager.connectCallbacks) {
                    if (itemSpeed != null) {
                        switch (speedMode) {
                            case NONE:
                                break;
                            case CMD_BLE_SPEED_COMPLETE:
                                // Each listener receives byte 7 as the mode. The log casts it to
                                // int, so a byte of 0xFF would show as -1.
                                itemSpeed.onSpeedComplete(this.rawData[7]);
                                AppLogger
                                        .logTagInfo(BleConstants.TAG, "设备蓝牙速度设置完成，模式：" + (int) this.rawData[7], false);
                                break;
                            case CMD_BLE_SPEED_UPDATE:
                                itemSpeed.onSpeedUpdate(this.rawData[7]);
                                AppLogger
                                        .logTagInfo(BleConstants.TAG, "设备蓝牙速度模式更新，模式：" + (int) this.rawData[7], false);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Unlike DeviceCallbackHandler, this handler marks its result as sent by the device.
        result.isSendByDevice = true;
        return result;
    }


    /**
     * 传输速度模式枚举
     */
    public enum SpeedMode {
        /**
         * CMD_BLE_SPEED_COMPLETE is chosen by COMPLETE_CODE and CMD_BLE_SPEED_UPDATE by
         * UPDATE_CODE. NONE means neither head matched.
         */
        CMD_BLE_SPEED_COMPLETE,
        CMD_BLE_SPEED_UPDATE,
        NONE,
    }
}
