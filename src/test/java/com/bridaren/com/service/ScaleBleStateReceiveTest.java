package com.bridaren.com.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.connect.ConnectStateNotifier;
import device.callback.IntCallback;

/** The scale's link follows the phone's Bluetooth: the system broadcast reaches the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class ScaleBleStateReceiveTest {
    private final List<Integer> states = new ArrayList<>();
    private final IntCallback listener = states::add;

    @After
    public void tearDown() {
        ConnectStateNotifier.getInstance().listeners.remove(listener);
    }

    @Test
    public void bluetoothOffAndOnAreToldToTheScaleListenersTurningStatesAreNot() {
        ConnectStateNotifier.getInstance().listeners.add(listener);

        for (int state : new int[]{BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON}) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 0: disconnected (the scale's link paused), 1: Bluetooth back (auto-connect asked for).
        assertEquals(List.of(0, 1), states);
    }
}
