/*
 * Collects nearby BLE devices into one shared, deduplicated, sorted list and reports them to a
 * BleScanCallback. startScan resets state, arms a 10-second timer and starts the scan with
 * ScanResultForwarder as its callback. The forwarder posts each scan result as message 1000 to the
 * main-looper handler. The handler converts each result with toDevice, merges it into the list and
 * pushes the list to the listener. When the timer fires, scanning stops, repeated IW4-family
 * entries are removed and onDevicesFound receives the final list.
 */
package app.connect.bind;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.ScanDeviceBean;
import com.zaldevel.ble.callback.ScanDeviceCallBack;

import app.device.command.ZhBraceletManager;
import device.callback.BleScanCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BleScanner {

    public static BleScanner instance;

    public BleScanCallback listener;

    /**
     * Read and changed only on the main thread, through the handler and the timeout runnable;
     * startScan clears it.
     */
    public List<HbBleDevice> devices = new ArrayList<>();

    /**
     * Gate for ScanResultForwarder: results that arrive while this is false are dropped instead of
     * queued.
     */
    public boolean scanning;

    public ScanResultForwarder callback;

    public BleScanner() {
        this.scanning = false;
        this.callback = new ScanResultForwarder();
        this.devices = new ArrayList<>();
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Only message 1000 is handled; ScanResultForwarder is its only sender.
            if (what == 1000) {
                // 有扫描结果
                if (msg.obj != null) {
                    ZhBraceletManager.logInfo("扫描到设备---name:" + ((ScanDeviceBean)msg.obj).name + "," + ((ScanDeviceBean)msg.obj).address+",type:"+((ScanDeviceBean)msg.obj).deviceType);
                    ScanDeviceBean sc_device = (ScanDeviceBean) msg.obj;
                    if (null != sc_device) {
                        // A result counts as a duplicate only when both type and address match, so
                        // the same address under types "IW4" and "iw4" gives two entries.
                        boolean isAdd = true;
                        HbBleDevice hbble_device = BleScanner.this.toDevice(sc_device);
                        for (HbBleDevice device : devices) {
                            if (device.deviceType != null && device.deviceType.equals(hbble_device.deviceType)) {
                                if (device.deviceAddress.equals(hbble_device.deviceAddress)) {
                                    isAdd = false;
                                    break;
                                }
                            }
                        }
                        if (isAdd) {
                            HbBleDevice hbBleDevice = BleScanner.this.toDevice(sc_device);
                            devices.add(hbBleDevice);
                        }
                        // 排序
                        try {
                            // Uses HbBleDevice's natural ordering; a failed sort is logged and
                            // ignored so the listener is still notified.
                            Collections.sort(devices);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (listener != null) {
                            listener.onDevicesUpdated(devices);
                        }
                    }
                }
            }
        }
    };

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static BleScanner getInstance() {
        if (instance == null)
            instance = new BleScanner();
        return instance;
    }

    public void startScan(BleScanCallback listener) {
        ZhBraceletManager.logInfo("开始扫描设备---");
        // With no bound device, or after a failed connection, any existing link is dropped before
        // scanning.
        if (DeviceCache.getBindDevice() == null || ConnectCache.isConnectFail()) {
            ZhBraceletManager.logWithModel("【提示】当前用户没有绑定设备或者连接失败，则主动断开连接...");
            ControlBleTools.getInstance().disconnect();
        }

        // Stops an earlier scan and cancels its timer, so two scans never overlap.
        stopScan();

        this.listener = listener;
        this.devices.clear();
        this.scanning = true;

        // Also discards queued scan results from the earlier scan, so they cannot reach the
        // cleared list.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZhBraceletManager.logInfo("扫描计时-------到时间了-----------" + devices.size());
                stopScan();
                if (BleScanner.this.listener != null) {
                    Iterator<HbBleDevice> iterator = devices.iterator();
                    List<String> hasIW4Addr = new ArrayList<>();

                    while (iterator.hasNext()) {
                        HbBleDevice sm = iterator.next();
                        // Keeps the first entry per address for these types, e.g. "IW4" then "iw4"
                        // at the same address leaves only "IW4".
                        if ("IW4".equalsIgnoreCase(sm.deviceType) ||
                                sm.deviceType.startsWith("IW1 Lite")) {
                            if (hasIW4Addr.contains(sm.deviceAddress)) {
                                iterator.remove();
                            } else {
                                hasIW4Addr.add(sm.deviceAddress);
                            }
                        }
                    }
                    // Receives the same list object that earlier onDevicesUpdated calls got, now
                    // trimmed.
                    BleScanner.this.listener.onDevicesFound(devices);
                }
            }
        }, 10000);
        if (listener != null) {
            listener.onScanFinished();
        }
        ControlBleTools.getInstance().startScanDevice(callback);
    }

    public void stopScan() {
        scanning = false;
        ControlBleTools.getInstance().stopScanDevice();
        if (null != handler)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Type comes from the advertised name: "E22 Pro" gives "E22"; "IW4 X" gives "IW4"; "Band"
     * without a space keeps name "Band" and type "".
     */
    public HbBleDevice toDevice(ScanDeviceBean bean) {
        HbBleDevice device = new HbBleDevice();
        device.deviceType = "";
        device.deviceName = bean.name;
        if (!TextUtils.isEmpty(device.deviceName)) {
            // 如果以E22开头
            if (bean.name.startsWith("E22")) {
                device.deviceType = "E22";
                device.deviceName = device.deviceType;
            } else {
                // 取第一个空格之前的部分作为设备类型和设备名
                int spaceIndex = bean.name.indexOf(" ");
                // Requiring an index above zero means a name starting with a space keeps type ""
                // and its full name.
                if (spaceIndex > 0) {
                    device.deviceType = bean.name.substring(0, spaceIndex);
                    device.deviceName = device.deviceType;
                }
            }
        }

        device.deviceAddress = bean.address;
        device.supportBt = bean.isSupportHeadset;
        device.btAddress = bean.headsetMac;
        device.rssi = bean.rssi;
        return device;
    }

    public class ScanResultForwarder implements ScanDeviceCallBack {
        @Override
        public void onBleScan(ScanDeviceBean scanDeviceBean) {
            // Posting to the handler moves list changes onto the main thread, whatever thread the
            // scan callback runs on.
            if (scanning) {
                Message message = new Message();
                message.what = 1000;
                message.obj = scanDeviceBean;
                handler.sendMessage(message);
            }
        }
    }
}
