/*
 * Bluetooth scan listener that passes each batch of found devices through
 * BleConnectHelper.removeBoundDevice and then forwards the list to the ScanPresenter's
 * resultCallback. Updates and scan completion are ignored, and found devices are dropped when no
 * result callback is set.
 */
package bind.pairing;

import com.hb.devices.bo.HbBleDevice;

import java.util.List;

import app.device.dial.BleConnectHelper;
import device.callback.BleScanCallback;

public class ScanListener implements BleScanCallback {
    public final ScanPresenter presenter;

    public ScanListener(ScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDevicesFound(List<HbBleDevice> hbBleDeviceList) {
        BleConnectHelper.removeBoundDevice(hbBleDeviceList);
        if (presenter.resultCallback != null) {
            presenter.resultCallback.onResult(hbBleDeviceList);
        }
    }

    @Override
    public void onDevicesUpdated(List<HbBleDevice> hbBleDeviceList) {
    }

    @Override
    public void onScanFinished() {
    }
}
