/*
 * Handles scan results on the looper given to the constructor. A message with what 1000 that
 * carries an HbBleDevice may be added to BleScanner's shared scannedDevices list. The device is
 * added only if no listed device has the same type and address and its type starts with one of
 * BleScanner.targetNames. The list is then re-sorted and the whole list is handed to scanListener.
 * Messages with other codes or a null payload are ignored.
 */
package app.ble.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hb.devices.bo.HbBleDevice;

import app.log.AppLogger;
import app.util.AppUtils;

import java.util.Collections;

// 用于处理扫描设备的消息
public class DeviceScanHandler extends Handler {

    /**
     * handleMessage runs on this looper's thread, so that thread is the one that changes
     * BleScanner.scannedDevices.
     */
    public DeviceScanHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1000) {
            if (msg.obj != null) {
                AppLogger.logInfo(AppUtils.newBuilderFromString("扫描到设备---")
                    .append(((HbBleDevice) msg.obj).deviceAddress).append(",")
                    .append(((HbBleDevice) msg.obj).deviceType)
                    .toString()
                    , false);
                // load to list
                HbBleDevice hbBleDevice = (HbBleDevice) msg.obj;
                boolean shouldAdd;
                if (hbBleDevice == null) {
                    shouldAdd = false;
                } else {
                    shouldAdd = true;

                    // A duplicate needs both type and address to match. The same address reported
                    // under a different type is added as a new entry.
                    for (HbBleDevice scannedDevice : BleScanner.scannedDevices) {
                        boolean sameType = scannedDevice.deviceType.equals(hbBleDevice.deviceType);
                        if (sameType) {
                            boolean sameAddress = scannedDevice.deviceAddress.equals(hbBleDevice.deviceAddress);
                            if (sameAddress) {
                                shouldAdd = false;
                                break;
                            }
                        }
                    }

                    if (shouldAdd) {
                        // The match is a case-sensitive prefix: with names ["B1"], a type "B12" is
                        // accepted and "b1" is not. When targetNames is empty, the loop never runs
                        // and the device stays accepted.
                        for (String name : BleScanner.targetNames) {
                            boolean matchName = hbBleDevice.deviceType.startsWith(name);
                            if (matchName) {
                                shouldAdd = true;
                                break;
                            } else {
                                shouldAdd = false;
                            }
                        }
                    }
                }

                if (shouldAdd) {
                    BleScanner.scannedDevices.add(hbBleDevice);
                }

                try {
                    // This uses HbBleDevice's natural ordering. A failed sort is only printed, and
                    // the listener is still called.
                    Collections.sort(BleScanner.scannedDevices);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The listener gets the full list on every what-1000 message with a device, even
                // when that device was rejected.
                if (BleScanner.scanListener != null) {
                    BleScanner.scanListener.onDevicesUpdated(BleScanner.scannedDevices);
                }
            }
        }
    }

}
