/*
 * Turns BLE scan callbacks into Messages on the sync controller's mSyncHandler, so
 * LSSyncController handles them in the order they were posted. Raw scan results and found devices
 * are both posted as an LSDeviceInfo with arg1 1, and scan completion is posted as arg1 3 with no
 * payload.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Message;
import android.text.TextUtils;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.other.BleScanResults;
import com.calrovia.plugin.ble.link.BleScanCallback;

/**
 * 扫描设备回调处理类：处理原始扫描结果 {@link BleScanResults}，以及查找到的蓝牙设备 {@link LSDeviceInfo}
 */

public class DeviceDiscoveryListener extends BleScanCallback {
    public final LSSyncController syncController;

    public DeviceDiscoveryListener(LSSyncController syncController) {
        this.syncController = syncController;
    }

    @Override
    public void onComplete() {// 扫描完成
        // Completion carries no data; the handler tells it apart only by arg1.
        Message message = this.syncController.mSyncHandler.obtainMessage();
        message.arg1 = 3;
        syncController.mSyncHandler.sendMessage(message);
    }

    @Override
    public void onScanResult(final BleScanResults results) {// 扫描原始数据
        // The address becomes both the MAC and the broadcast ID, so a result without one is
        // dropped before anything is posted.
        if (results == null || TextUtils.isEmpty(results.getAddress())) return;
        LSDeviceInfo deviceInfo = new LSDeviceInfo();
        // A raw result brings no protocol or type information here, so every such device is tagged
        // as an A5 ActivityTracker.
        deviceInfo.setProtocolType(LSProtocolType.A5.toString());
        deviceInfo.setDeviceType(LSDeviceType.ActivityTracker.toString());
        deviceInfo.setMacAddress(results.getAddress());
        // The broadcast ID is the address with colons removed and upper-cased, e.g.
        // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        deviceInfo.setBroadcastID(results.getAddress().replace(":", "").toUpperCase());
        Message message = syncController.mSyncHandler.obtainMessage();
        message.arg1 = 1;
        message.obj = deviceInfo;
        syncController.mSyncHandler.sendMessage(message);
    }

    @Override
    public void onDeviceFound(String deviceMac, LSDeviceInfo deviceInfo) {// 查找到指定设备
        // This uses the same arg1 as raw results, so the handler treats both sources alike; a null
        // MAC or info is ignored.
        if (deviceInfo == null || deviceMac == null) return;
        Message message = syncController.mSyncHandler.obtainMessage();
        message.arg1 = 1;
        message.obj = deviceInfo;
        syncController.mSyncHandler.sendMessage(message);
    }
}
