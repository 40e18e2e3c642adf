/*
 * Listens for Bluetooth adapter state broadcasts and keeps the scale link in step with them: when
 * the adapter turns off it disconnects the scale and notifies state 0, and when it turns on it
 * starts auto-connect and notifies state 1.
 */
package com.bridaren.com.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ble.log.Logger;
import app.device6.StringUtils;
import app.connect.ConnectStateNotifier;
import app.scale.connect.ScaleConnectHelper;

public class ScaleBleStateReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Broadcasts without an action are dropped here, so the case-insensitive compare below
        // never runs on a null action.
        if(StringUtils.isEmpty(action)){
            return;
        }
        if(action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)){
            // A missing extra reads as 0, which matches neither STATE_OFF nor STATE_ON, so it
            // falls to default.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState){
                // Only the adapter off and on states are handled; the turning on and turning off
                // states hit default.
                case BluetoothAdapter.STATE_OFF:
                    Logger.logTagInfo("【Scale】", "蓝牙已关闭",false);
                    ScaleConnectHelper.disconnectDevice();
                    ConnectStateNotifier.getInstance().notifyState(0);
                    break;
                case BluetoothAdapter.STATE_ON:
                    Logger.logTagInfo("【Scale】", "蓝牙已开启",false);
                    // Auto-connect is started with a null argument before listeners hear state 1.
                    ScaleConnectHelper.autoConnect(null);
                    ConnectStateNotifier.getInstance().notifyState(1);
                    break;
                default:
                    break;

            }
        }
    }
}
