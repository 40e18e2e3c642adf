/*
 * Second step of a whole-day step read. Once the frame-count query reports code 0, it logs the
 * success and issues TODAY_STEP_CMD with BleManager.defaultCount, wrapping the delegate in
 * ForwardCallback for the results. Any other code is logged and passed on as -1 with null data.
 */
package ble.ota;

import app.ble.callback.BleCallback;
import ble.ota.core.callback.ForwardCallback;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;

import java.util.Objects;

/**
 * 查询全天数据
 */
public class TodayStepCallback
        implements BleCallback
{
    private final BleCallback delegate;

    public TodayStepCallback(BleCallback delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(final int code, final Object data)
    {
        if (Objects.equals(code, 0))
        {
            Logger.log("getTodayStep-->查询帧数成功，开始发送同步全天数据", BleConstants.LOG_DIR);
            BleManager.sendCommand(0, ChecksumUtils.buildPacket(BleCommands.TODAY_STEP_CMD), BleManager.defaultCount, new ForwardCallback(delegate));
        } else
        {
            Logger.log("getTodayStep-->查询帧数失败", BleConstants.LOG_DIR);
            // Whatever code the first step returned, the delegate sees only -1.
            delegate.onResult(-1, null);
        }
    }
}
