/*
 * Overrides only the function-table event of DeviceInfoCallBackAdapter, passing the received
 * SupportFunctionInfo to EncryptHelper.handleFunctionTable for the helper it was built with; other
 * device-info events keep the adapter's behaviour.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.callback.DeviceInfoCallBackAdapter;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

public class FunctionTableCallback extends DeviceInfoCallBackAdapter {

    public final EncryptHelper task;

    public FunctionTableCallback(EncryptHelper task) {
        this.task = task;
    }

    @Override
    public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
        EncryptHelper.handleFunctionTable(task, supportFunctionInfo);
    }

}
