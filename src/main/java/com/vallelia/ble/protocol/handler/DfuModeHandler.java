/*
 * Maps the result of a request to enter DFU mode onto EnterDfuModeCallback: 0 reports success, and
 * any other value reports a failure with a DfuError.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.callback.EnterDfuModeCallback.DfuError;

public final class DfuModeHandler {

    @SuppressWarnings("unused")
    public static void ignoreDfuData(int type, byte[] data, int offset) {
    }

    public static boolean isDfuCommand(int type) {
        return type == 400
                || type == 401;
    }

    /**
     * type and first_para are not read. For example, result 2 yields DEVICE_NOT_SUPPORT, while 7
     * or any negative value falls through to PARA_OTHER.
     */
    public static void handleDfuResult(int type, int result, int first_para) {
        if (result == 0) {
            // 进入DFU模式成功
            EnterDfuModeCallback.onEnterSuccess();
        } else {
            // 进入DFU模式失败
            DfuError error;
            if (result == 1) {
                // 因电量不足进入DFU失败
                error = DfuError.LOW_BATTERY;
            } else if (result == 2) {
                // 当前设备不支持进入DFU模式
                error = DfuError.DEVICE_NOT_SUPPORT;
            } else if (result == 3) {
                // 请求参数异常
                error = DfuError.PARA_ERROR;
            } else {
                // 未知原因进入DFU模式失败
                error = DfuError.PARA_OTHER;
            }
            EnterDfuModeCallback.onEnterFailed(error);
        }
    }
}
