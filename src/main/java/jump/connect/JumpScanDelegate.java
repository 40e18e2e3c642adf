/*
 * Collects JR02 jump ropes from SDK scan results into a list kept unique by MAC address, compared
 * ignoring case. Each new rope becomes an HbBleDevice with fixed series, id, type and name values.
 * After every matching result the whole list goes to the listener. ScanStopTask reads the same
 * list and handler at the end of a scan and clears both.
 */
package jump.connect;

import android.os.Handler;

import cn.galvilio.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;

import com.hb.devices.bo.HbBleDevice;

import app.device6.StringUtils;
import app.log.AppLogger;
import device.callback.BleScanCallback;

import java.util.LinkedList;
import java.util.List;

public class JumpScanDelegate implements ICScanDeviceDelegate {
    public List<HbBleDevice> devices = new LinkedList<>();
    public BleScanCallback listener;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this delegate, so that
     * thread needs a Looper.
     */
    public Handler handler = new Handler();

    public JumpScanDelegate() {
    }

    @Override
    public void onScanResult(ICScanDeviceInfo icScanDeviceInfo) {
        AppLogger.logJson("跳绳-JR02---" + "扫描到设备---", icScanDeviceInfo, false);
        // Results with no MAC, no name, or a name without "JR02" are dropped without notifying the
        // listener.
        if (icScanDeviceInfo != null && StringUtils.isNotEmpty(icScanDeviceInfo.getMacAddr()) && StringUtils.isNotEmpty(icScanDeviceInfo.getName()) && icScanDeviceInfo.getName().contains("JR02")) {
            boolean isExist = false;
            for (HbBleDevice device : devices) {
                if (device.deviceAddress.equalsIgnoreCase(icScanDeviceInfo.getMacAddr())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                HbBleDevice device = new HbBleDevice();
                device.deviceAddress = icScanDeviceInfo.getMacAddr();
                device.rssi = icScanDeviceInfo.getRssi();
                device.seriesType = 2;
                device.deviceId = "1";
                device.deviceType = "JR02";
                device.deviceName = "JR02";
                devices.add(device);
            }
            // The listener is told even when the rope was already listed, and the listed entry
            // keeps its first RSSI.
            if (listener != null) {
                listener.onDevicesUpdated(devices);
            }
        }
    }
}
