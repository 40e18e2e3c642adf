/*
 * On a code 0 result, turns on auto-reconnect and stores the manager's current device as the bound
 * device. It then passes every result, whatever its code, to the delegate with its data untouched.
 */
package ble.ota;

import app.ble.BleGattManager;
import app.ble.callback.BleCallback;

import java.util.Objects;

/**
 * 成功后开启自动重连并保存绑定设备
 */
public class ReconnectBindCallback
        implements BleCallback
{
    private final BleCallback delegate;

    public ReconnectBindCallback(BleCallback delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object data)
    {
        if (Objects.equals(0, code))
        {
            BleGattManager.getInstance().setAutoReconnect(true);
            BleManager.saveBindDevice(BleGattManager.getInstance().currentDevice);
        }
        delegate.onResult(code, data);
    }
}
