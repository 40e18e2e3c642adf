/*
 * Second step of a day's sport-data read. A code of 0 from the frame-count query triggers
 * TODAY_SPORT_CMD, sent with the shared default frame count, whose results flow to the delegate
 * via ForwardCallback. Every other code is logged and reported to the delegate as -1 without data.
 */
package ble.ota;

import app.ble.callback.BleCallback;
import ble.ota.core.callback.ForwardCallback;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;

import java.util.Objects;

public class TodaySportCallback
        implements BleCallback
{
    private final BleCallback delegate;

    public TodaySportCallback(BleCallback delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(final int code, final Object data)
    {
        if (Objects.equals(code, 0))
        {
            Logger.log("getTodaySport-->查询帧数成功,开始发送同步运动数据", BleConstants.LOG_DIR);
            BleManager.sendCommand(
                    0, ChecksumUtils.buildPacket(BleCommands.TODAY_SPORT_CMD), BleManager.defaultCount, new ForwardCallback(delegate));
        } else
        {
            Logger.log("getTodaySport-->查询帧数失败", BleConstants.LOG_DIR);
            // The original failure code and data are dropped, so the delegate cannot tell a
            // disconnect from another failure.
            delegate.onResult(-1, null);
        }
    }
}
