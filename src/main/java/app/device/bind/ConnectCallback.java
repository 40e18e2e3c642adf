/*
 * Turns connection events from the BLE SDK into steps of the owning connector's connect, bind,
 * retry and unbind flow. It keeps no state of its own and reads the connector's static fields
 * (currentDevice, needBind, dfuMode), so it acts on whichever device the connector last targeted.
 * Breaks and failures lead to retryConnect unless dfuMode is set. A successful connect hands over
 * to bindAfterConnect. A device that reports no binding, or whose encryption fails, is
 * force-unbound and retried during a bind; otherwise it is unbound with notification.
 */
package app.device.bind;

import org.greenrobot.eventbus.EventBus;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.event.DfuModeEvent;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

import app.ble.scan.AutoReconnect;
import app.device.connect.BleConnectManager;
import app.device.dial.AppHelper;
import app.device.setting.DialManager;
import app.device.sdk.bind.DeviceSyncManager;
import app.device6.StringUtils;
import app.util.AppUtils;

public class ConnectCallback implements ConnectCallBack.ICallBack {
    // The connector that registered this callback
    public final DeviceConnector owner;

    public ConnectCallback(DeviceConnector deviceConnector) {
        owner = deviceConnector;
    }

    @Override
    public void onConnectBreak() {
        boolean isCurrentlyBound = BLEManager.isBind();
        DialManager dialManager = DialManager.getInstance();
        // Link breaks are ignored completely until the dial SDK is initialized.
        if (dialManager.sdkInitialized) {
            BLEDevice lastDevice = LocalDataManager.getLastConnectedDeviceInfo();
            DialManager.logObject(AppUtils.buildBoolString("连接----> onConnectBreak-----> ", isCurrentlyBound, ", isDfuMode---> ").append(DeviceConnector.dfuMode).toString(), lastDevice);

            // A break reported for a different address than the current device is only logged. If
            // no last-connected device is recorded, the break is handled as the current device's.
            if (lastDevice != null && !lastDevice.mDeviceAddress.equalsIgnoreCase(DeviceConnector.currentDevice.deviceAddress)) {
                DialManager.logInfo("连接----> onConnectBreak---非当前设备断开，不用处理...");
            } else if (!DeviceConnector.dfuMode) {
                if (DeviceSyncManager.syncing) {
                    DeviceSyncManager.getInstance().handleSyncFailed();
                }
                // Resetting the counter makes the next attempt a direct connect, because
                // startConnectAttempt only scans first when retryCount is above 1.
                BleConnectManager.retryCount = 0;
                this.owner.retryConnect();
            }
        }
    }

    @Override
    public void onConnectFailed() {
        DialManager.logDebug("连接----> onConnectFailed");
        // Failures retry through the owner unless dfuMode is set; the SDK's own retry notice in
        // onRetry is deliberately left unhandled.
        if (!DeviceConnector.dfuMode) {
            this.owner.retryConnect();
        }
    }

    @Override
    public void onConnectStart() {
        DialManager.logInfo("连接----> onConnectStart");
    }

    @Override
    public void onConnectSuccess() {
        DialManager.logInfo(AppUtils.newBuilderFromString("连接成功 ---- onConnectSuccess ---> isNeedBind : ").append(DeviceConnector.needBind).toString());
        this.owner.bindAfterConnect();
    }

    @Override
    public void onConnecting() {
        DialManager.logInfo("正在连接中....");
        this.owner.onConnectingState();
    }

    @Override
    public void onDeviceInNotBindStatus() {
        DialManager.logObjectWithFlag(AppUtils.newBuilderFromString("连接----> onDeviceInNotBindStatus，设备无绑定，主动去解绑--->").append(DeviceConnector.needBind).append(" ---- ").append(BLEManager.isBind()).append(" --- ").append(BLEManager.isConnected()).toString(), DeviceConnector.currentDevice, true);

        // Without a current address there is nothing to unbind, so the event is only logged.
        if (DeviceConnector.currentDevice != null && StringUtils.isNotEmpty(DeviceConnector.currentDevice.deviceAddress)) {
            // During a bind, the stale pairing is cleared and the connect retried. For an already
            // bound device, queued connect work is cancelled and the device is unbound with
            // notification instead.
            if (DeviceConnector.needBind) {
                DeviceBindManager.getInstance().forceUnbind(DeviceConnector.currentDevice.deviceAddress);
                this.owner.retryConnect();
            } else {
                BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
                DeviceBindManager.getInstance().unbindAndNotify(DeviceConnector.currentDevice.deviceAddress, true, null);
            }
        }
    }

    @Override
    public void onEncryptedFailed() {
        DialManager.logObjectWithFlag(AppUtils.newBuilderFromString("连接----> onEncryptedFailed---> ").append(DeviceConnector.needBind).append(" ---- ").append(BLEManager.isBind()).append(" --- ").append(BLEManager.isConnected()).toString(), DeviceConnector.currentDevice, true);

        if (DeviceConnector.currentDevice != null && StringUtils.isNotEmpty(DeviceConnector.currentDevice.deviceAddress)) {
            if (DeviceConnector.needBind) {
                DeviceBindManager.getInstance().forceUnbind(DeviceConnector.currentDevice.deviceAddress);
                this.owner.retryConnect();
            } else {
                BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
                DeviceBindManager.getInstance().unbindAndNotify(DeviceConnector.currentDevice.deviceAddress, true, null);
            }
        }
    }

    @Override
    public void onInDfuMode(BLEDevice bleDevice) {
        DialManager.logObjectWithFlag("连接----> onInDfuMode，此设备已处于升级模式--->", bleDevice, true);
        // Setting dfuMode makes later break and failure callbacks skip their retries until
        // connectDevice clears the flag.
        DeviceConnector.dfuMode = true;
        HbBleDevice dfuDevice = AppHelper.toHbBleDevice(bleDevice);
        // Dropping queued handler work and cancelling auto-reconnect stops any reconnect during
        // the DFU session; listeners learn of it from the posted DfuModeEvent.
        BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new DfuModeEvent(dfuDevice));
        AutoReconnect.cancelReconnect();
    }

    @Override
    public void onInitCompleted() {
        DialManager.logInfo("连接----> onInitCompleted");
    }

    @Override
    public void onRetry(int param) {
        DialManager.logDebug("连接----> onRetry, SDK重连回调了，但app不处理 ---");
    }
}
