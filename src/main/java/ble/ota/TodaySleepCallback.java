/*
 * Second step of a whole-day sleep read. When the frame-count query returns code 0, it sends
 * TODAY_SLEEP_CMD with BleManager.defaultCount and lets ForwardCallback deliver the results to the
 * delegate. Any other code is logged and turned into -1 with null data.
 */
package ble.ota;

import app.ble.callback.BleCallback;
import ble.ota.core.callback.ForwardCallback;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;

import java.util.Objects;

/**
 * 查询全天睡眠
 */
public class TodaySleepCallback
        implements BleCallback
{
    private final BleCallback delegate;

    public TodaySleepCallback(BleCallback delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object data)
    {
        if (Objects.equals(0, code))
        {
            Logger.log("getTodaySleep-->查询帧数成功,开始发送同步睡眠数据", BleConstants.LOG_DIR);
            BleManager.sendCommand(0, ChecksumUtils.buildPacket(BleCommands.TODAY_SLEEP_CMD), BleManager.defaultCount, new ForwardCallback(delegate));
        } else
        {
            Logger.log("getTodaySleep-->查询帧数失败", BleConstants.LOG_DIR);
            // A not-connected code of 1 from the first step also arrives here as -1.
            delegate.onResult(-1, null);
        }
    }
}
