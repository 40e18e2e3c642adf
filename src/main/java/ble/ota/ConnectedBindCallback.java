/*
 * Wraps a callback so that a result with code 0 first turns on auto-reconnect and saves the
 * manager's current device as the binding. Every result then reaches the delegate unchanged.
 */
package ble.ota;

import app.ble.BleGattManager;
import app.ble.callback.BleCallback;

import java.util.Objects;

/**
 * 成功后开启自动重连并保存绑定设备
 */
public class ConnectedBindCallback
        implements BleCallback
{
    private final BleCallback delegate;

    public ConnectedBindCallback(BleCallback delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object data)
    {
        if (Objects.equals(0, code))
        {
            BleGattManager.getInstance().setAutoReconnect(true);
            // If the current device is null, saveBindDevice removes the stored binding instead.
            BleManager.saveBindDevice(BleGattManager.getInstance().currentDevice);
        }
        delegate.onResult(code, data);
    }
}
