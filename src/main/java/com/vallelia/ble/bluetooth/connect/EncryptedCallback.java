/*
 * Bridges the received-data processor to an EncryptHelper during binding: an encryption result
 * becomes success or failure on the helper's callback, and a received code array is logged and
 * passed to EncryptHelper.handleCode.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.handler.ReceivedDataProcessor;

import app.util.AppUtils;

import java.util.Arrays;

public class EncryptedCallback implements ReceivedDataProcessor.EncryptedListener {

    public final EncryptHelper task;

    public EncryptedCallback(EncryptHelper task) {
        this.task = task;
    }

    @Override
    public void onEncrypted(boolean isEncrypted) {
        LogTool.d("IDO_CMD", "[BIND_UNBIND] [EncryptedTask]onEncrypted " + isEncrypted);
        // Exactly one of onSuccess or onFailed is called per notification, chosen only by this
        // flag.
        if (isEncrypted) {
            EncryptHelper.getCallback(task).onSuccess();
        } else {
            EncryptHelper.getCallback(task).onFailed();
        }
    }

    @Override
    public void onGetCode(int[] code) {
        // Arrays.toString prints a null code as the text null, so logging itself does not throw.
        LogTool.d("IDO_CMD", AppUtils.newBuilderFromString("[BIND_UNBIND] [EncryptedTask]onGetCode ")
                .append(Arrays.toString(code)).toString());
        EncryptHelper.handleCode(task, code);
    }


}
