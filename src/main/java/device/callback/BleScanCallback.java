package device.callback;

import com.hb.devices.bo.HbBleDevice;

import java.util.List;

/**
 * Found and updated both deliver a whole device list, not single devices; onScanFinished ends a
 * scan.
 */
public interface BleScanCallback {
    /**
     * 搜索到设备回调
     * @param devices 搜索到的设备列表
     */
    void onDevicesFound(List<HbBleDevice> devices);

    /**
     * 设备更新回调
     * @param devices 更新后的设备列表
     */
    void onDevicesUpdated(List<HbBleDevice> devices);

    /**
     * 搜索完成/停止
     */
    void onScanFinished();

    /**
     * 开始搜索 (JumpDeviceManager tells it before a scan starts); does nothing unless overridden.
     */
    default void onScanStart() {
    }
}
