/*
 * Runs a singleton legacy LE scan and reports named devices to registered listeners. scan(true)
 * clears the device map, starts the adapter scan and schedules stopScan after 8 seconds. The scan
 * callback records each new named address once and posts onDeviceFound to every listener through
 * the shared handler. stopScan stops the adapter and posts onFinish. The adapter field must be
 * assigned before scanning; while it is null, scan only logs and returns.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.device.model.BleDevice;
import app.ble.log.Logger;
import app.util.AppUtils;
import ble.ota.BleConstants;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleScanner {
    public static final UUID SERVICE_UUID=UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    public static BleScanner instance;
    public BluetoothAdapter adapter;
    public BluetoothManager bluetoothManager;
    public Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton, so
     * listener calls run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Keyed by MAC address so a device is reported once per scan; it is cleared at each scan
     * start.
     */
    public ConcurrentHashMap<String,BleDevice> devices = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lets a listener add or remove listeners while a notification loop is
     * iterating.
     */
    public CopyOnWriteArrayList<ScanListener> listeners = new CopyOnWriteArrayList<>();
    public boolean scanning = false;

    public BleScanner() {
        new CopyOnWriteArrayList<>();
    }

    public static synchronized BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    public boolean isBluetoothEnabled() {
        return (adapter != null && adapter.isEnabled());
    }

    public interface ScanListener {
        void onDeviceFound(BleDevice device);
        void onFinish();
    }

    /**
     * A null listener or one already registered is ignored, so no listener is notified twice.
     */
    public void addListener(ScanListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {
        if (listener != null) {
            if (!listeners.isEmpty()) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Devices with a null or empty name are skipped. A repeated address keeps the RSSI from its
     * first report, and any exception is logged and dropped.
     */
    public BluetoothAdapter.LeScanCallback scanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int mRssi, byte[] scanRecord) {
                    try {
                        BleDevice scanDevice = new BleDevice();
                        String name = device.getName();
                        String address = device.getAddress();
                        if ((!devices.containsKey(address) && !TextUtils.isEmpty(name))) {
                            scanDevice.mDeviceName=name;
                            scanDevice.mDeviceAddress=address;
                            scanDevice.mRssi=mRssi;
                            Logger.logTo(address,BleConstants.LOG_DIR);
                            devices.put(address,scanDevice);
                            // Posted rather than called directly, so listeners run on the
                            // handler's thread and not on the scan callback thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for(ScanListener listener:listeners){
                                        Logger.logTo(listener==null?"null":listener.toString(),BleConstants.LOG_DIR);
                                        if(listener!=null)
                                            listener.onDeviceFound(scanDevice);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
    public void scan(boolean enable) {
        if(!isBluetoothEnabled()) {
            Logger.logTo(AppUtils.newBuilderFromString("isBluetoothOpen:").append(isBluetoothEnabled()).toString(), BleConstants.LOG_DIR);
            return;
        }
        if (adapter == null || !adapter.isEnabled())
            return;
        if (enable) {
            Logger.logTo(AppUtils.newBuilderFromString("isScaning:").append(scanning).toString(),BleConstants.LOG_DIR);
            if (scanning)
                return;
            // This clears every pending message on the handler: the stop timer of an earlier scan
            // and any device or finish notifications not yet delivered.
            handler.removeCallbacksAndMessages(null);
            scanning = true;
            this.devices.clear();
            boolean ret=adapter.startLeScan(scanCallback);
            // The scan stops itself after 8 * 1000 = 8000 ms unless scan(false) cancels the timer
            // first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScan();
                }
            }, 8*1000);
            Logger.logTo("startScan:"+ret,BleConstants.LOG_DIR);
        } else {
            // Cancels the auto-stop timer, then stops the scan at once. This also drops any
            // notifications still queued.
            handler.removeCallbacksAndMessages(null);
            stopScan();
        }
    }

    /**
     * This does nothing when no scan is running, so a late or repeated call sends no second
     * onFinish.
     */
    public final void stopScan() {
        if(scanning) {
            Logger.logTo("stopScan", BleConstants.LOG_DIR);
            adapter.stopLeScan(scanCallback);
            scanning = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ScanListener listener:listeners){
                        Logger.logTo(listener==null?"null":listener.toString(),BleConstants.LOG_DIR);
                        if(listener!=null)
                            listener.onFinish();
                    }
                }
            });
        }
    }
}
