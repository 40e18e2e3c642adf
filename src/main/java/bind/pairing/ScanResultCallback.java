/*
 * Turns a raw scan result into the presenter's device list. Each device gets an icon and a
 * signal-strength background, the list is sorted by the devices' natural order, and the
 * presenter's list and flags are replaced. An empty result shows the not-found dialog at once when
 * the scan screen is on top, and otherwise marks it pending.
 */
package bind.pairing;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;

import java.util.Collections;
import java.util.List;

import app.common.CommonUtil;
import device.callback.ResultCallback;

public class ScanResultCallback implements ResultCallback {
    public final ScanPresenter presenter;
    public final String keyword;

    public ScanResultCallback(ScanPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onResult(Object t) {
        List<HbBleDevice> deviceList = (List<HbBleDevice>)t;

        for (HbBleDevice device : deviceList) {
            boolean isWoLai = presenter.isWoLaiMode;
            device.iconId = isWoLai ? CommonUtil.getDeviceImageRes(device.deviceType) : CommonUtil.getDeviceImageRes(device.deviceType);
            device.rSSILevelBgId = device.getRSSILevelBgId();
        }

        try {
            // 排序
            Collections.sort(deviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.isLoading.set(false);
        presenter.devices.clear();
        presenter.devices.addAll(deviceList);
        if (presenter.devices.size() == 0) {
            if (CommonUtil.isAppActivityTop(DeviceScanActivity.class)) {
                presenter.isPendingEmpty = false;
                presenter.showNotFoundDialog(keyword);
            } else {
                presenter.isPendingEmpty = true;
            }
        } else {
            presenter.hasDevices.set(true);
        }
    }
}
