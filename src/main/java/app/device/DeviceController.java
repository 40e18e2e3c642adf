/*
 * Contract for reacting to a device's lifecycle: start, weight data with a NamedIntCallback,
 * connect failure, disconnect, timeout, info lookup and release.
 */
package app.device;

import com.hb.devices.bo.DeviceBaseInfo;
import com.brirenia.common.bean.UnitBean;

import device.callback.NamedIntCallback;

/**
 * 设备控制器统一接口。
 */
public interface DeviceController {

    void onStart();

    void onWeightData(UnitBean weightValue, NamedIntCallback callback);

    void onConnectFailed();

    void onDisconnect();

    void onTimeout();

    DeviceBaseInfo getDeviceInfo();

    void onRelease();
}
