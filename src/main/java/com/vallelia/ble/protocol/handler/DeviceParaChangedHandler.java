/*
 * Decodes a UTF-8 JSON payload reported under code 577 into a DeviceChangedPara and forwards it to
 * DeviceParaChangedCallBack. When its data type is 1, the configuration is also refreshed. The
 * listener is notified before applyChangedPara runs, so it sees the change before any refresh.
 */
package com.vallelia.ble.protocol.handler;

import android.text.TextUtils;

import app.lib.json.GsonHelper;

import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.common.ByteUtil;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.model.DeviceChangedPara;

public final class DeviceParaChangedHandler {
    private static final String TAG = "DeviceParaChangedHandler";

    @SuppressWarnings("unused")
    public static void ignoreParaEvent(int type, int result, int first_para) {
    }

    public static boolean isParaChangedCommand(int type) {
        return type == 577;
    }

    /**
     * The offset argument is not read; the whole array is decoded.
     */
    @SuppressWarnings({"RedundantSuppression", "SwitchIntDef"})
    public static void handleParaChanged(int type, byte[] data, int offset) {
        switch (type) {
            case 577: // 手环参数改变事件上报
                parseParaChanged(data);
                break;
        }
    }

    private static void parseParaChanged(byte[] data) {
        String jsonString = ByteUtil.bytesToUtf8String(data);
        // An empty decoded string stops here, so neither the callback nor the refresh runs.
        if (TextUtils.isEmpty(jsonString)) {
            LogTool.e(TAG, "jsonString is null");
            return;
        }
        LogTool.d(TAG, "jsonString is " + jsonString);
        // Gson returns null for the JSON text null, and the callback receives that null unchanged;
        // applyChangedPara then returns early.
        DeviceChangedPara paraData = new GsonHelper().fromJson(jsonString, DeviceChangedPara.class);
        DeviceParaChangedCallBack.onChanged(paraData);
        applyChangedPara(paraData);
    }

    private static void applyChangedPara(DeviceChangedPara para) {
        if (para == null) {
            return;
        }
        // only data type 1 needs the configuration to be refreshed
        if (para.dataType == 1) {
            ConfigRefresher.refresh();
        }
    }
}
