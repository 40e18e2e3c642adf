/*
 * Forwards scan events into ScanResultCache's handler. Each batch of results is posted in obj with
 * tag 3, and the end of a scan is posted as a message with tag 4 and no payload. Both callbacks do
 * nothing when the handler is null, and null results are dropped.
 */
package com.calrovia.ble.scan;

import android.os.Message;

import com.calrovia.plugin.ble.data.other.BleScanResults;
import com.calrovia.ble.bluetooth.BaseScanCallback;

public class ScanCallback2 extends BaseScanCallback {
    public final ScanResultCache manager;

    public ScanCallback2(ScanResultCache manager) {
        this.manager = manager;
    }

    @Override
    public void onScanResult(BleScanResults results) {
        if (results == null || ScanResultCache.getHandler(this.manager) == null) {
            return;
        }
        Message msg = ScanResultCache.getHandler(this.manager).obtainMessage();
        msg.arg1 = 3;
        msg.obj = results;
        ScanResultCache.getHandler(this.manager).sendMessage(msg);
    }

    @Override
    public void onScanEnd() {
        if (ScanResultCache.getHandler(this.manager) != null) {
            Message msg = ScanResultCache.getHandler(this.manager).obtainMessage();
            msg.arg1 = 4;
            ScanResultCache.getHandler(this.manager).sendMessage(msg);
        }
    }
}
