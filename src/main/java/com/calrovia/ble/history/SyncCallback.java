/*
 * Forwards device attachments to the manager's handler and, on start, picks at most one device to
 * begin data sync with. onStart first walks the manager's device list and takes the first device
 * that findDevice resolves and that is not already syncing. If none qualifies, it falls back to
 * the device map and takes the first entry ProtocolResolver supports that is not syncing. Each
 * path stops scanning before starting the sync and returns at once, so one call starts at most one
 * sync.
 */
package com.calrovia.ble.history;

import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.scan.ScanResultCache;
import com.calrovia.ble.constants.ProtocolResolver;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncCallback extends ManagerCallback {
    public final FeatureSwitch manager;

    public SyncCallback(FeatureSwitch manager) {
        this.manager = manager;
    }

    @Override
    public synchronized void onDeviceAttached(String mac, LsDeviceInfo device) {
        // Both the device and the MAC must be non-null; the message carries only the device
        // object, with tag 1.
        if (device != null) {
            if (mac != null) {
                Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
                msg.arg1 = 1;
                msg.obj = device;
                FeatureSwitch.getHandler(this.manager).sendMessage(msg);
            }
        }
    }

    @Override
    public synchronized void onStart() {
        // Nothing starts when the device map is null or empty, or when ProtocolResolver reports
        // the map as busy.
        if (FeatureSwitch.getDeviceMap(this.manager) != null && FeatureSwitch.getDeviceMap(this.manager).size() != 0 && !ProtocolResolver.isBusy(FeatureSwitch.getDeviceMap(this.manager))) {
            if (FeatureSwitch.getDeviceList(this.manager) != null && FeatureSwitch.getDeviceList(this.manager).size() > 0) {
                for (LsDeviceInfo device : (List<LsDeviceInfo>) FeatureSwitch.getDeviceList(this.manager)) {
                    if (device != null && FeatureSwitch.findDevice(this.manager, device.getMacAddress()) != null) {
                        if (!this.manager.isSyncing(device.getBroadcastID())) {
                            ScanResultCache.getInstance().stopScan();
                            this.manager.startDataSync(device, FeatureSwitch.getSyncConfig(this.manager));
                            return;
                        }
                    }
                }
            }
            // When several supported devices qualify, the map's iteration order decides which one
            // syncs.
            for (Map.Entry entry : (Set<Map.Entry>) FeatureSwitch.getDeviceMap(this.manager).entrySet()) {
                LsDeviceInfo deviceInfo = (LsDeviceInfo) entry.getValue();
                if (ProtocolResolver.getInstance().isSupported(deviceInfo) && !this.manager.isSyncing(deviceInfo.getBroadcastID())) {
                    ScanResultCache.getInstance().stopScan();
                    this.manager.startDataSync(deviceInfo, FeatureSwitch.getSyncConfig(this.manager));
                    return;
                }
            }
        }
    }
}
