/*
 * Reads two flags from the device function table held by SdkConfigHolder and logs the table on
 * each call.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.storage.local.config.SdkConfigHolder;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

public class SyncFunctionUtil {

    public static boolean isNeedSyncV2Data() {
        SupportFunctionInfo functionInfo = SdkConfigHolder.getInstance().getSupportFunctionInfo();
        LogTool.d(SyncLogConstants.TAG, "[isNeedSyncV2Data] " + SdkConfigHolder.getInstance().describeFunctionTable());
        if (functionInfo != null) {
            return functionInfo.is_need_sync_v2;
        }
        LogTool.w(SyncLogConstants.TAG, "[isNeedSyncV2Data] function null");
        // With no function table, V2 data sync is assumed to be needed.
        return true;
    }

    public static boolean isSupportTimeLine() {
        SupportFunctionInfo functionInfo = SdkConfigHolder.getInstance().getSupportFunctionInfo();
        LogTool.d(SyncLogConstants.TAG, "[isSupportTimeLine] " + SdkConfigHolder.getInstance().describeFunctionTable());
        if (functionInfo != null) {
            return functionInfo.timeLine;
        }
        LogTool.w(SyncLogConstants.TAG, "[isSupportTimeLine] function null");
        // With no function table, timeline is treated as unsupported, the opposite of the V2
        // default above.
        return false;
    }
}
