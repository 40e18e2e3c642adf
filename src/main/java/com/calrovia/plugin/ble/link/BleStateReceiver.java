/*
 * Registers for Bluetooth adapter state changes and screen on/off broadcasts through createFilter,
 * and hands each broadcast that has an action to a ReceiverTask posted on the main looper. Adapter
 * state changes are stored in LSBluetoothManager.currentBluetoothState, logged, and passed to the
 * Bluetooth manager as a simple on/off flag. Screen and other broadcasts are only logged.
 */
package com.calrovia.plugin.ble.link;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.plugin.ble.link.logging.LogManager;

/**
 * Follows the Bluetooth adapter and screen state for the plugin: the sync service stops when
 * Bluetooth goes off and starts again when it comes back.
 */
public class BleStateReceiver extends BroadcastReceiver {

    /**
     * Bound to the main looper, so broadcast handling runs as a later main-thread message instead
     * of inside onReceive itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The receiver must be registered with this filter; only these three actions are delivered to
     * it.
     */
    public static IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action is ignored, since the posted task needs the action string.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        handler.post(new ReceiverTask(this, intent.getAction(), context, intent));
    }

    public void onBluetoothStateChanged(Context context, Intent intent) {
        // A missing extra gives BluetoothAdapter.ERROR, which is stored and logged like any other
        // state.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        LSBluetoothManager.currentBluetoothState = state;
        LogManager.getInstance().enqueue(null, LogCategory.Bluetooth_Status, true, "bluetooth state=" + state, null);
        // Only STATE_ON counts as on; for example, STATE_TURNING_ON, STATE_TURNING_OFF and ERROR
        // all pass false.
        LSBluetoothManager.getInstance().onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
    }

    public void handleAction(Context context, Intent intent) {
        LogManager.getInstance().enqueue(null, LogCategory.Broadcast_Message, true, "broadcast=" + intent.getAction(), null);
    }

    /**
     * The screen action is only logged, under the Broadcast_Message category.
     */
    public static void onScreenStateChanged(BleStateReceiver receiver, Context context, String action) {
        LogManager.getInstance().enqueue(null, LogCategory.Broadcast_Message, true, "screen=" + action, null);
    }
}
