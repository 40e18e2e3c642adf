/*
 * A lazily created singleton around the phone's Bluetooth adapter, used for adapter state, device
 * lookup by MAC and LE scanning. init must run first to store a context; until then getAdapter
 * falls back to the default adapter, the LE feature check is skipped and the connected-device list
 * is empty. Lookups by MAC normalise the address through AddressUtils and match it
 * case-insensitively. The callback of the last successful startScan is kept so that stopScan and
 * restartScan can reuse it.
 */
package com.calrovia.plugin.ble.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calrovia.ble.util.AddressUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The phone's Bluetooth adapter as the plugin uses it: state, known devices and the LE scanner.
 */
public final class BluetoothAdapterHelper {

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls still share one instance.
     */
    private static BluetoothAdapterHelper instance;

    private Context context;
    /**
     * Set by each successful startScan. stopScan does not clear it, so restartScan can still start
     * the scan again after a stop.
     */
    private ScanCallback scanCallback;

    private BluetoothAdapterHelper() {
    }

    public static synchronized BluetoothAdapterHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothAdapterHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold a shorter-lived context;
        // the given context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public BluetoothAdapter getAdapter() {
        // The BluetoothManager's adapter is preferred; the static default adapter is the fallback
        // when there is no context or the manager yields no adapter.
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null && manager.getAdapter() != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothEnabled() {
        return isEnabled();
    }

    /**
     * Bluetooth is on and the phone supports Bluetooth LE.
     */
    public boolean isBluetoothAvailable() {
        // Without a context the LE feature check is skipped, and only the enabled state decides.
        if (context != null && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        return isEnabled();
    }

    public BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = getAdapter();
        // An address that normalises to null gives a null device instead of reaching
        // getRemoteDevice.
        String address = AddressUtils.normalizeAddress(mac);
        return adapter == null || address == null ? null : adapter.getRemoteDevice(address);
    }

    public List<BluetoothDevice> getConnectedDevices() {
        if (context == null) {
            return Collections.emptyList();
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return Collections.emptyList();
        }
        // Only GATT-profile connections are listed, copied into a new list.
        return new ArrayList<>(manager.getConnectedDevices(BluetoothProfile.GATT));
    }

    public Set<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = getAdapter();
        // An absent or disabled adapter gives an empty set rather than asking it for bonded
        // devices.
        return adapter == null || !adapter.isEnabled() ? Collections.<BluetoothDevice>emptySet() : adapter.getBondedDevices();
    }

    public BluetoothDevice getConnectedDevice(String mac) {
        return find(getConnectedDevices(), mac);
    }

    public BluetoothDevice getBondedDevice(String mac) {
        return find(getBondedDevices(), mac);
    }

    private static BluetoothDevice find(Iterable<BluetoothDevice> devices, String mac) {
        // The first device whose address equals the normalised address, ignoring case, is
        // returned; an address that does not normalise matches nothing.
        String address = AddressUtils.normalizeAddress(mac);
        if (address == null) {
            return null;
        }
        for (BluetoothDevice device : devices) {
            if (address.equalsIgnoreCase(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Starts an LE scan reporting to callback; false when the scanner is unavailable.
     */
    public boolean startScan(ScanCallback callback) {
        BluetoothAdapter adapter = getAdapter();
        // The scanner is only fetched while the adapter is enabled; when it is missing, or the
        // callback is null, false is returned and the stored callback is left as it was.
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || callback == null) {
            return false;
        }
        // Stored before the scan starts, so a later stopScan can name it.
        this.scanCallback = callback;
        scanner.startScan(callback);
        return true;
    }

    public void stopScan() {
        BluetoothAdapter adapter = getAdapter();
        // Nothing is stopped while the adapter is off, since the scanner is only fetched when it
        // is enabled.
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
    }

    /**
     * Stops and starts again the last scan, so the stack reports devices it already saw.
     */
    public void restartScan() {
        // When startScan fails here (for example because Bluetooth went off), the old callback
        // stays stored for a later restart.
        ScanCallback callback = scanCallback;
        if (callback == null) {
            return;
        }
        stopScan();
        startScan(callback);
    }
}
