/*
 * Second step of a blood-oxygen read. On code 0 from the first step, it sends BLOOD_OXYGEN_CMD
 * with BleManager's default frame count and forwards the results to the delegate through
 * ForwardCallback. Any other code is logged and reported as -1 with null data.
 */
package ble.ota;

import app.ble.callback.BleCallback;
import ble.ota.core.callback.ForwardCallback;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;

import java.util.Objects;

/**
 * 查询血氧数据
 */
public class BloodOxygenCallback
        implements BleCallback
{
    private final BleCallback delegate;

    public BloodOxygenCallback(BleCallback delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object data)
    {
        if (Objects.equals(0, code))
        {
            BleManager.sendCommand(0, ChecksumUtils.buildPacket(BleCommands.BLOOD_OXYGEN_CMD), BleManager.defaultCount, new ForwardCallback(delegate));
        } else
        {
            Logger.log("getBloodOxgen失败", BleConstants.LOG_DIR);
            delegate.onResult(-1, null);
        }
    }
}
