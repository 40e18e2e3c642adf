package com.calrovia.plugin.ble.device.proto;

import android.bluetooth.BluetoothDevice;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.tracker.setting.ATFileSetting;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Upgrade files of the devices and the device lists the sync service picks its connections from.
 */
public final class OtaFileManager {

    private static OtaFileManager instance;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private OtaFileManager() {
    }

    public static synchronized OtaFileManager getInstance() {
        if (instance == null) {
            instance = new OtaFileManager();
        }
        return instance;
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase();
    }

    /**
     * Reads an upgrade file for a device; false when it is missing, empty or unreadable.
     */
    public boolean loadUpgradeFile(String mac, File file, Object options) {
        ATFileSetting reader = new ATFileSetting();
        reader.setFile(file);
        byte[] data = reader.readFileData();
        if (data == null || data.length == 0) {
            files.remove(key(mac));
            return false;
        }
        files.put(key(mac), data);
        return true;
    }

    public byte[] getFileData(String mac) {
        return files.get(key(mac));
    }

    public void removeFile(String mac) {
        files.remove(key(mac));
    }

    /**
     * True while some listed device has an upgrade file loaded, i.e. is being upgraded.
     */
    public static boolean hasBusyDevice(ConcurrentSkipListMap devices) {
        if (devices == null) {
            return false;
        }
        for (Object value : devices.values()) {
            LSDeviceInfo device = (LSDeviceInfo) value;
            if (getInstance().files.containsKey(key(device.getMacAddress()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The activity trackers among the devices.
     */
    public static List getPedometerDevices(ConcurrentSkipListMap devices) {
        List result = new ArrayList();
        if (devices == null) {
            return result;
        }
        for (Object value : devices.values()) {
            LSDeviceInfo device = (LSDeviceInfo) value;
            if (LSDeviceType.ActivityTracker.toString().equalsIgnoreCase(device.getDeviceType())
                    || LSProtocolType.A5.toString().equalsIgnoreCase(device.getProtocolType())) {
                result.add(device);
            }
        }
        return result;
    }

    /**
     * A device may be connected without a scan when its address is known.
     */
    public boolean canConnectDirectly(LSDeviceInfo device) {
        return device != null && device.getMacAddress() != null && device.getProtocolType() != null;
    }

    public List getConnectableDevices(ConcurrentSkipListMap devices) {
        List result = new ArrayList();
        if (devices == null) {
            return result;
        }
        for (Object value : devices.values()) {
            if (canConnectDirectly((LSDeviceInfo) value)) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * The devices of the list the phone already holds a connection to.
     */
    public List getSystemConnectedDevices(List devices) {
        List result = new ArrayList();
        List<BluetoothDevice> connected = BluetoothAdapterHelper.getInstance().getConnectedDevices();
        for (Object value : devices) {
            LSDeviceInfo device = (LSDeviceInfo) value;
            for (BluetoothDevice item : connected) {
                if (item.getAddress().equalsIgnoreCase(device.getMacAddress())) {
                    result.add(device);
                }
            }
        }
        return result;
    }

    /**
     * The device type a scan looks for, from the type name a device info carries.
     */
    public LSDeviceType getScanDeviceType(String deviceType) {
        if (deviceType == null) {
            return LSDeviceType.Unknown;
        }
        for (LSDeviceType type : LSDeviceType.values()) {
            if (type.toString().equalsIgnoreCase(deviceType) || type.getValue().equalsIgnoreCase(deviceType)) {
                return type;
            }
        }
        return LSDeviceType.Unknown;
    }
}
