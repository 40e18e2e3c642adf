/*
 * A single shared manager drives classic Bluetooth pairing and profile connections for devices
 * named by MAC address, and reports progress through per-MAC listeners. init must run first: it
 * stores the adapter and context and registers one receiver for bond, input-device and headset
 * connection broadcasts. createBond and the two connect methods store the caller's listener under
 * the uppercased MAC, then start the platform operation through reflection. Later broadcasts are
 * matched back to those listeners, and an entry is dropped once an outcome is final. Only one
 * pairing runs at a time: requests made while a pairing is in progress are queued and replayed one
 * by one, 5 seconds after a bond broadcast shows pairing has ended.
 */
package com.zaldevel.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listener maps, the pairing queue and isBonding live in this one instance. Calls for
 * different MACs therefore affect each other: a pairing started for one device makes later
 * createBond calls for other devices wait.
 */
public class BleBCManager {

    private static final String TAG = BleBCManager.class.getSimpleName();

    /**
     * Set by init. getDefaultAdapter returns null on hardware without Bluetooth, and isBleOpen
     * then reports Bluetooth as off.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Used for permission checks, receiver registration and profile proxy requests. The Android
     * 12+ permission check in every public method reads it, so init has to be called before any of
     * them.
     */
    private Context mContext;

    /**
     * Non-null once registered. It keeps repeated init calls from registering a second receiver.
     */
    private BCReceiver mReceiver;

    /**
     * Volatile so the unlocked first check in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile BleBCManager mInstance;

    private BleBCManager() {

    }

    public static BleBCManager getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (BleBCManager.class) {
                if (mInstance == null)
                    mInstance = new BleBCManager();
            }
        }
        return mInstance;
    }

    /**
     * Safe to call more than once, but each call clears all pending listeners, so callbacks for
     * operations already in flight are lost.
     */
    public void init(Context context) {
        try {
            this.mContext = context;
            this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            mBondListenerMap.clear();
            mConnectListenerMap.clear();
            // The receiver stays registered with the context passed to the first init. Later calls
            // only replace mContext for the other operations.
            if (mReceiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                filter.addAction(ACTION_HID_DEVICE_CONNECTION_STATE_CHANGED);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                mReceiver = new BCReceiver();
                mContext.registerReceiver(mReceiver, filter);
            }
        } catch (Exception e) {
            // Any failure is only printed. Fields assigned before the failure keep their new
            // values.
            e.printStackTrace();
        }
    }

    /**
     * The bluetooth is on.
     *
     * @return true, if Bluetooth is enabled
     */
    private boolean isBleOpen() {
        // A missing adapter counts as Bluetooth being off, so every public guard fails closed
        // before the adapter is used.
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Keys are uppercased MACs, and there is at most one listener per MAC. A second createBond for
     * the same MAC replaces the first listener. Entries are removed when pairing is found already
     * done, fails to start, or a broadcast reports BOND_NONE or BOND_BONDED.
     */
    private ConcurrentHashMap<String, BondListener> mBondListenerMap = new ConcurrentHashMap<>();

    /**
     * onBondError covers failures before pairing starts (guards, refused or thrown calls).
     * onBondFailed comes from a later BOND_NONE broadcast, and onWaiting means the request was
     * queued behind another pairing.
     */
    public interface BondListener {
        /***
         *  Pairing in progress
         */
        void onBonding();

        /***
         *  Waiting to be matched,Other devices are in pairing
         */
        void onWaiting();

        /***
         * bond succeeded
         */
        void onBondSucceeded();

        /***
         * bond failed
         */
        void onBondFailed();

        /***
         * Bound exception
         */
        void onBondError(Exception error);
    }

    /**
     * Check whether the device with the given mac is bonded
     */
    public boolean checkBondByMac(String mac) {
        // Returns false on any failed guard (permission, Bluetooth off, empty MAC) and on any
        // exception, so false does not prove the device is unpaired.
        boolean ret = false;
        String realReMac = null;
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) &&
                (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            BleLog.w(TAG, "Failed! missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT);
        } else if (!isBleOpen()) {
            BleLog.w(TAG, "Bluetooth is not turned on");
        } else if (TextUtils.isEmpty(mac)) {
            BleLog.w(TAG, "Failed! mac is empty");
        } else {
            // Both sides are uppercased, so the match ignores case. For example,
            // "aa:bb:cc:dd:ee:ff" matches a bonded device reported as "AA:BB:CC:DD:EE:FF".
            realReMac = mac.toUpperCase();
            BleLog.w(TAG, "mac:" + realReMac);
            try {
                if (mBluetoothAdapter != null && !TextUtils.isEmpty(realReMac)) {
                    // Linear scan of the bonded set. It stops at the first address that matches
                    // and skips devices whose address is null or empty.
                    Set<BluetoothDevice> bonddDevices = mBluetoothAdapter.getBondedDevices();
                    for (BluetoothDevice pairedDevice : bonddDevices) {
                        if (pairedDevice != null && pairedDevice.getAddress() != null && !pairedDevice.getAddress().equals("")) {
                            String pairedMac = pairedDevice.getAddress().toUpperCase();
                            if (pairedMac.equals(realReMac)) {
                                ret = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BleLog.w(TAG, "checkBondByMac :" + ret);
            return ret;
        }
        return ret;
    }


    /**
     * Broadcast action for input-device (HID host) connection changes. It is registered in init
     * and matched in the receiver, which reports it to the connect listeners.
     */
    private static final String ACTION_HID_DEVICE_CONNECTION_STATE_CHANGED = "android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED";
    /**
     * Main-looper handler created on first need in setBondState. Each new post cancels the
     * previous one, so at most one replay of the queue is pending at a time.
     */
    private Handler againBondHandler;
    /**
     * FIFO queue of uppercased MACs waiting for the current pairing to end. It is synchronized
     * because callers add to it from their own threads while the main-thread replay removes from
     * it. A MAC requested twice while pairing is queued twice.
     */
    private final List<String> bondMacCacheList = Collections.synchronizedList(new ArrayList<>());

    /**
     * True while the last observed bond state was BOND_BONDING. It is set when a pairing is
     * initiated and updated from bond broadcasts.
     */
    private boolean isBonding = false;

    /***
     * Unpair a Bluetooth device
     */
    public boolean removeBond(final String mac) {
        // Unpairs through the platform's hidden removeBond method and returns its result. It
        // returns false on any failed guard or exception. Bond listeners and the pairing queue are
        // not touched, but any resulting bond broadcast still updates isBonding.
        boolean ret = false;
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) &&
                (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            BleLog.w(TAG, "missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT);
        } else if (!isBleOpen()) {
            BleLog.w(TAG, "Bluetooth is not turned on");
        } else if (TextUtils.isEmpty(mac)) {
            BleLog.w(TAG, "Failed! mac is empty");
        } else if (mBluetoothAdapter == null || mContext == null) {
            BleLog.w(TAG, "not initialized " + TAG);
        } else {
            // getRemoteDevice accepts only uppercase hex addresses and throws
            // IllegalArgumentException otherwise. That exception is caught below and the method
            // returns false.
            String realReMac = mac.toUpperCase();
            BleLog.w(TAG, "mac:" + realReMac);
            if (!TextUtils.isEmpty(realReMac)) {
                try {
                    BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(realReMac);
                    BleLog.w(TAG, "Get paired device = Name:" + bluetoothDevice.getName() + ", Address:" + bluetoothDevice.getAddress() + ", BondState:" + bluetoothDevice.getBondState() + ", Type:" + bluetoothDevice.getType());
                    // removeBond is not part of the public BluetoothDevice API, so it is looked up
                    // by name at runtime. A missing method throws and leads to false.
                    Method unpairMethod = bluetoothDevice.getClass().getMethod("removeBond");
                    unpairMethod.setAccessible(true);
                    Boolean returnValue = (Boolean) unpairMethod.invoke(bluetoothDevice);
                    if (returnValue != null) {
                        BleLog.w(TAG, "Unpair a Bluetooth device returnValue = " + returnValue);
                        ret = returnValue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }


    /**
     * Matching equipment
     *
     * @return Whether the result was initiated successfully
     */
    public boolean createBond(String mac, BondListener listener) {
        // Returns true only when the platform accepted a new pairing request. It returns false
        // when the request was queued, when the device is already bonded (onBondSucceeded is still
        // called), or when starting failed (onBondError). Callers should rely on the listener, not
        // the return value, to learn the outcome.
        boolean ret = false;
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) &&
                (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            BleLog.w(TAG, "Failed! missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT);
            if (listener != null) {
                listener.onBondError(new Exception("missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT));
            }
        } else if (!isBleOpen()) {
            BleLog.w(TAG, "Bluetooth is not turned on");
            if (listener != null) {
                listener.onBondError(new Exception("Bluetooth is not turned on"));
            }
        } else if (TextUtils.isEmpty(mac)) {
            BleLog.w(TAG, "Failed! mac is empty");
            if (listener != null) {
                listener.onBondError(new Exception("createBond on immediate error,mac is empty"));
            }
        } else if (mBluetoothAdapter == null || mContext == null) {
            if (listener != null) {
                listener.onBondError(new Exception("not initialized"));
            }
        } else {
            String realReMac = mac.toUpperCase();
            if (listener != null) {
                // The listener is stored before branching so a queued request, a replay and the
                // bond broadcasts can all find it by MAC. A null listener leaves any earlier
                // listener for that MAC in place.
                mBondListenerMap.put(realReMac, listener);
            }
            // While a pairing is in progress, the request is only queued. setBondState replays it
            // after the in-progress pairing ends.
            if (isBonding) {
                // Add to the matched list
                BleLog.w(TAG, "Other devices are pairing, queued for pairing...");
                bondMacCacheList.add(realReMac);
                BondListener bondListener = mBondListenerMap.get(realReMac);
                if (bondListener != null) {
                    bondListener.onWaiting();
                }
            } else {
                // A device that is already bonded needs no pairing. Returning false here lets the
                // replay loop in setBondState move straight on to the next queued MAC.
                if (checkBondByMac(realReMac)) {
                    BondListener bondListener = mBondListenerMap.get(realReMac);
                    if (bondListener != null) {
                        bondListener.onBondSucceeded();
                        mBondListenerMap.remove(realReMac);
                    }
                    return false;
                }
                try {
                    BleLog.w(TAG, "mac:" + realReMac);
                    BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(realReMac);
                    if (bluetoothDevice != null) {
                        BleLog.w(TAG, "Get paired device = Name:" + bluetoothDevice.getName() + ", Address:" + bluetoothDevice.getAddress() + ", BondState:" + bluetoothDevice.getBondState() + ", Type:" + bluetoothDevice.getType());
                        Method createBondMethod = bluetoothDevice.getClass().getMethod("createBond");
                        createBondMethod.setAccessible(true);
                        Boolean returnValue = (Boolean) createBondMethod.invoke(bluetoothDevice);
                        if (returnValue != null) {
                            BleLog.w(TAG, "Initiate pairing returnValue = " + returnValue);
                            // Setting isBonding right away makes requests that arrive before the
                            // first BOND_BONDING broadcast queue as well, instead of starting a
                            // second pairing.
                            if (returnValue) {
                                isBonding = true;
                            }
                            BondListener bondListener = mBondListenerMap.get(realReMac);
                            // On a refused start, the listener gets an error and is dropped. On an
                            // accepted start, the listener stays registered for the bond
                            // broadcasts.
                            if (bondListener != null && !returnValue) {
                                bondListener.onBondError(new Exception("Failed to initiate pairing, createBond on immediate error"));
                                mBondListenerMap.remove(realReMac);
                            }
                            return returnValue;
                        }
                    }
                } catch (Exception e) {
                    // Covers a rejected address from getRemoteDevice and reflection failures. The
                    // listener is notified and removed, and isBonding is left as it was.
                    e.printStackTrace();
                    BondListener bondListener = mBondListenerMap.get(realReMac);
                    if (bondListener != null) {
                        bondListener.onBondError(e);
                    }
                    mBondListenerMap.remove(realReMac);
                }
            }
        }
        return ret;
    }

    /**
     * The equipment is matching
     */
    public boolean isIsBonding() {
        // Reports the last state seen, either set by createBond or by a bond broadcast. If no
        // broadcast arrives after a started pairing, it stays true.
        return isBonding;
    }

    // Whether the current pairing
    private void setBondState(int bondState) {
        // Any state other than BOND_BONDING ends the in-progress pairing and, if MACs are queued,
        // schedules a replay of the head of the queue. For example, with queue [A, B] and a
        // BOND_BONDED broadcast, A is retried 5 s later. If A is already bonded, createBond
        // returns false with isBonding false, so B is scheduled 5 s after that.
        isBonding = bondState == BluetoothDevice.BOND_BONDING;
        if (!isBonding) {
            if (!bondMacCacheList.isEmpty()) {
                if (againBondHandler == null) {
                    againBondHandler = new Handler(Looper.getMainLooper());
                }
                // Drops any replay still pending, so repeated broadcasts within 5 s do not pop
                // several queued MACs at once.
                againBondHandler.removeCallbacksAndMessages(null);
                againBondHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Takes the oldest queued MAC. The list was non-empty when the replay was
                        // posted, and only this runnable removes entries.
                        String remove = bondMacCacheList.remove(0);
                        // If the replay neither started a pairing nor left one in progress,
                        // calling setBondState with BOND_NONE schedules the next queued MAC, so a
                        // failed entry does not stall the queue. If it queued again because a new
                        // pairing began in the meantime, the broadcasts from that pairing restart
                        // the loop.
                        if (!createBond(remove, mBondListenerMap.get(remove)) && !isBonding) {
                            setBondState(BluetoothDevice.BOND_NONE);
                        }
                    }
                }, 5000);
            }
        }
    }

    /**
     * Created only by init. It turns system broadcasts into listener callbacks and into the
     * isBonding state used by the pairing queue.
     */
    public class BCReceiver extends BroadcastReceiver {

        private BCReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Without the connect permission on Android 12+, every broadcast is ignored, including
            // the bond updates that drive the queue.
            if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) &&
                    (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                BleLog.w(TAG, "Failed! missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT);
                return;
            }
            if (TextUtils.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED, intent.getAction())) {
                // If the extra is missing, the state is treated as BOND_NONE, which makes it a
                // failure outcome for a listener.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                BluetoothDevice bondDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bondDevice == null) {
                    return;
                }
                // Runs for every device's broadcast before the listener lookup, so pairings
                // started outside this class also gate and release the queue. It reads the
                // device's current bond state rather than the broadcast extra.
                setBondState(bondDevice.getBondState());
                // The lookup uses the address reported by the framework. Keys were uppercased when
                // stored, so they match the framework's uppercase address format.
                BondListener bondListener = mBondListenerMap.get(bondDevice.getAddress());
                if (bondListener == null) {
                    return;
                }
                BleLog.i(TAG, "android.bluetooth.device.action.BOND_STATE_CHANGED");
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        BleLog.i(TAG, "Pairing failed device = Name:" + bondDevice.getName() + ", Address:" + bondDevice.getAddress() + ", BondState:" + bondDevice.getBondState() + ", Type:" + bondDevice.getType());
                        bondListener.onBondFailed();
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        BleLog.i(TAG, "pairing device = Name:" + bondDevice.getName() + ", Address:" + bondDevice.getAddress() + ", BondState:" + bondDevice.getBondState() + ", Type:" + bondDevice.getType());
                        bondListener.onBonding();
                        // BONDING is an intermediate state, so this returns without removing the
                        // listener, leaving it in place for the final state.
                        return;
                    case BluetoothDevice.BOND_BONDED:
                        BleLog.i(TAG, "paired successfully device = Name:" + bondDevice.getName() + ", Address:" + bondDevice.getAddress() + ", BondState:" + bondDevice.getBondState() + ", Type:" + bondDevice.getType());
                        bondListener.onBondSucceeded();
                        break;
                    default:
                        return;
                }
                // Reached only for BOND_NONE or BOND_BONDED, which end pairing. The listener is
                // removed so it receives no more callbacks.
                mBondListenerMap.remove(bondDevice.getAddress());
            } else if (TextUtils.equals(ACTION_HID_DEVICE_CONNECTION_STATE_CHANGED, intent.getAction())) {
                // The default 0 equals STATE_DISCONNECTED, so a broadcast without a state extra is
                // reported as a disconnect.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                ConnectListener connectListener = mConnectListenerMap.get(device.getAddress());
                if (connectListener == null) {
                    return;
                }
                BleLog.i(TAG, ACTION_HID_DEVICE_CONNECTION_STATE_CHANGED);
                if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    BleLog.i(TAG, "Disconnect device: " + device.getName());
                    connectListener.onDisconnected();
                } else if (state == BluetoothProfile.STATE_CONNECTING) {
                    BleLog.i(TAG, "connecting: " + device.getName() + " connecting");
                    connectListener.onConnecting();
                } else if (state == BluetoothProfile.STATE_CONNECTED) {
                    BleLog.i(TAG, "connection succeeded device: " + device.getAddress() + " connected");
                    connectListener.onConnected();
                    // Only a successful connection removes the listener. Disconnect states keep
                    // it, so later state changes for that MAC are still reported.
                    mConnectListenerMap.remove(device.getAddress());
                } else if (state == BluetoothProfile.STATE_DISCONNECTING) {
                    BleLog.i(TAG, "disconnecting device: " + device.getName());
                    connectListener.onDisconnecting();
                }
            } else if (TextUtils.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, intent.getAction())) {
                // Headset connection state changes
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                ConnectListener connectListener = mConnectListenerMap.get(device.getAddress());
                if (connectListener == null) {
                    return;
                }
                BleLog.i(TAG, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                // Same default and same removal rule as the input-device branch: only
                // STATE_CONNECTED drops the listener.
                int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                if (connectionState == BluetoothProfile.STATE_CONNECTING) {
                    BleLog.i(TAG, "connecting: " + device.getName() + " connecting");
                    connectListener.onConnecting();
                } else if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                    BleLog.i(TAG, "connection succeeded device: " + device.getAddress() + " connected");
                    connectListener.onConnected();
                    mConnectListenerMap.remove(device.getAddress());
                } else if (connectionState == BluetoothProfile.STATE_DISCONNECTING) {
                    BleLog.i(TAG, "disconnecting device: " + device.getName());
                    connectListener.onDisconnecting();
                } else if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                    BleLog.i(TAG, "Disconnect device: " + device.getName());
                    connectListener.onDisconnected();
                }
            }
        }
    }

    /**
     * onStartConnect and onConnectError come only from the connect methods. The remaining
     * callbacks come from connection-state broadcasts while a listener is registered for the MAC.
     */
    public interface ConnectListener {
        /***
         * Started connecting
         */
        void onStartConnect();

        /***
         * Connection failed
         */
        void onConnectError(Exception error);

        /***
         * Connecting
         */
        void onConnecting();

        /***
         * Connected
         */
        void onConnected();

        /***
         * Disconnected
         */
        void onDisconnected();

        /***
         * Disconnecting
         */
        void onDisconnecting();
    }

    // Is it connected
    public boolean isConnected(String mac) {
        // Queries the hidden BluetoothDevice.isConnected method through reflection. Any failed
        // guard, missing method or exception gives false.
        boolean ret = false;
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) &&
                (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            BleLog.w(TAG, "missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT);
        } else if (!isBleOpen()) {
            BleLog.w(TAG, "Bluetooth is not turned on");
        } else if (TextUtils.isEmpty(mac)) {
            BleLog.w(TAG, "Failed! mac is empty");
        } else {
            String realReMac = mac.toUpperCase();
            BleLog.w(TAG, "mac:" + realReMac);
            try {
                BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(realReMac);
                Method createBondMethod = bluetoothDevice.getClass().getMethod("isConnected");
                createBondMethod.setAccessible(true);
                Boolean returnValue = (Boolean) createBondMethod.invoke(bluetoothDevice);
                if (returnValue != null) {
                    BleLog.d(TAG, "Get isConnected " + returnValue);
                    ret = returnValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Shared by the input-device and headset paths and keyed by uppercased MAC. A connect request
     * for either profile replaces any listener already stored for that MAC.
     */
    private ConcurrentHashMap<String, ConnectListener> mConnectListenerMap = new ConcurrentHashMap<>();

    /***
     * Connect to a Hid device
     */
    public boolean connectHidBluetoothDevice(String mac, ConnectListener listener) {
        // A true return means only that the profile proxy was requested. The outcome arrives later
        // through the listener, first from the proxy callback and then from broadcasts.
        boolean ret = false;
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) &&
                (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            BleLog.w(TAG, "missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT);
            if (listener != null) {
                listener.onConnectError(new Exception("missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT));
            }
        } else if (!isBleOpen()) {
            BleLog.w(TAG, "Bluetooth is not turned on");
            if (listener != null) {
                listener.onConnectError(new Exception("Bluetooth is not turned on"));
            }
        } else if (TextUtils.isEmpty(mac)) {
            BleLog.w(TAG, "Failed! mac is empty");
            if (listener != null) {
                listener.onConnectError(new Exception("connect error, mac is empty"));
            }
        } else if (mBluetoothAdapter == null || mContext == null) {
            if (listener != null) {
                listener.onConnectError(new Exception("not initialized"));
            }
        } else {
            // From API 28 on, BluetoothHidHost is a system API that ordinary apps cannot call
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                if (listener != null) {
                    listener.onConnectError(new Exception("API >= 28, BluetoothHidHost is a System api and has no permissions"));
                }
                // This rejection happens before the listener is stored and before any proxy is
                // requested, so nothing is left registered.
                return false;
            }
            String finalRealReMac = mac.toUpperCase();
            if (listener != null) {
                mConnectListenerMap.put(finalRealReMac, listener);
            }
            // getProfileProxy answers asynchronously. The MAC is captured in finalRealReMac, and
            // the listener is read back from the map when the callback runs, so a later request
            // for the same MAC changes which listener is notified.
            mBluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    BleLog.d(TAG, "onServiceConnected " + profile);
                    if (profile == BluetoothProfile.HID_HOST) {
                        BleLog.d(TAG, "Hid BluetoothProfile " + proxy.toString());
                        try {
                            List<BluetoothDevice> deviceArrayList = proxy.getConnectedDevices();
                            // A device already connected on this profile is reported as connected
                            // at once, and no new connect call is made.
                            if (deviceArrayList != null && deviceArrayList.size() > 0) {
                                for (BluetoothDevice bluetoothDevice : deviceArrayList) {
                                    if (bluetoothDevice != null && TextUtils.equals(bluetoothDevice.getAddress(), finalRealReMac)) {
                                        BleLog.d(TAG, "Hid BluetoothProfile is already connected");
                                        ConnectListener connectListener = mConnectListenerMap.get(finalRealReMac);
                                        if (connectListener != null) {
                                            connectListener.onConnected();
                                            mConnectListenerMap.remove(finalRealReMac);
                                        }
                                        // Returning from inside the try still runs the finally
                                        // block, so the proxy is closed on this path too.
                                        return;
                                    }
                                }
                            }
                            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(finalRealReMac);
                            Method method = proxy.getClass().getMethod("connect", BluetoothDevice.class);
                            method.setAccessible(true);
                            // The boolean result of connect is not checked. onStartConnect is
                            // reported whenever the call does not throw.
                            method.invoke(proxy, bluetoothDevice);
                            BleLog.i(TAG, "start connecting");
                            ConnectListener connectListener = mConnectListenerMap.get(finalRealReMac);
                            if (connectListener != null) {
                                connectListener.onStartConnect();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ConnectListener connectListener = mConnectListenerMap.get(finalRealReMac);
                            if (connectListener != null) {
                                connectListener.onConnectError(e);
                                mConnectListenerMap.remove(finalRealReMac);
                            }
                        } finally {
                            // Each proxy serves one attempt and is released whatever the outcome.
                            // Later state changes reach the listener only through the registered
                            // broadcasts.
                            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HID_HOST, proxy);
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    BleLog.d(TAG, "onServiceDisconnected");
                }
            }, BluetoothProfile.HID_HOST);
            ret = true;
        }
        return ret;
    }

    /***
     * Connecting a Bluetooth headset
     */
    public boolean connectHeadsetBluetoothDevice(String mac, ConnectListener listener) {
        // Follows the same flow as the input-device path without the API-level cutoff. A true
        // return means only that the headset proxy was requested.
        boolean ret = false;
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) &&
                (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            BleLog.w(TAG, "missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT);
            if (listener != null) {
                listener.onConnectError(new Exception("missing permissions:" + android.Manifest.permission.BLUETOOTH_CONNECT));
            }
        } else if (!isBleOpen()) {
            BleLog.w(TAG, "Bluetooth is not turned on");
            if (listener != null) {
                listener.onConnectError(new Exception("Bluetooth is not turned on"));
            }
        } else if (TextUtils.isEmpty(mac)) {
            BleLog.w(TAG, "Failed! mac is empty");
            if (listener != null) {
                listener.onConnectError(new Exception("connect error, mac is empty"));
            }
        } else if (mBluetoothAdapter == null || mContext == null) {
            if (listener != null) {
                listener.onConnectError(new Exception("not initialized"));
            }
        } else {
            String finalRealReMac = mac.toUpperCase();
            if (listener != null) {
                mConnectListenerMap.put(finalRealReMac, listener);
            }
            mBluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    BleLog.d(TAG, "onServiceConnected " + profile);
                    if (profile == BluetoothProfile.HEADSET) {
                        BleLog.d(TAG, "HEADSET BluetoothProfile");
                        try {
                            List<BluetoothDevice> deviceArrayList = proxy.getConnectedDevices();
                            if (deviceArrayList != null && deviceArrayList.size() > 0) {
                                for (BluetoothDevice bluetoothDevice : deviceArrayList) {
                                    if (bluetoothDevice != null && TextUtils.equals(bluetoothDevice.getAddress(), finalRealReMac)) {
                                        BleLog.d(TAG, "HEADSET BluetoothProfile is already connected");
                                        ConnectListener connectListener = mConnectListenerMap.get(finalRealReMac);
                                        if (connectListener != null) {
                                            connectListener.onConnected();
                                            mConnectListenerMap.remove(finalRealReMac);
                                        }
                                        return;
                                    }
                                }
                            }
                            // The cast relies on the HEADSET profile check above, under which the
                            // proxy is a BluetoothHeadset.
                            BluetoothHeadset mBluetoothHeadset = (BluetoothHeadset) proxy;
                            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(finalRealReMac);
                            Method method = mBluetoothHeadset.getClass().getMethod("connect", BluetoothDevice.class);
                            method.setAccessible(true);
                            method.invoke(mBluetoothHeadset, bluetoothDevice);
                            BleLog.i(TAG, "start connecting");
                            ConnectListener connectListener = mConnectListenerMap.get(finalRealReMac);
                            if (connectListener != null) {
                                connectListener.onStartConnect();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ConnectListener connectListener = mConnectListenerMap.get(finalRealReMac);
                            if (connectListener != null) {
                                connectListener.onConnectError(e);
                                mConnectListenerMap.remove(finalRealReMac);
                            }
                        } finally {
                            // Closes the headset proxy on every path, including the early return
                            // for an already connected device.
                            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    BleLog.d(TAG, "onServiceDisconnected");
                }
            }, BluetoothProfile.HEADSET);
            // The proxy request was submitted. Success or failure is reported later through the
            // listener.
            ret = true;
        }
        return ret;
    }
}
