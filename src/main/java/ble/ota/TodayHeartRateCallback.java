/*
 * Second step of a whole-day heart-rate read. When the frame-count query reports code 0, it logs
 * the success and sends TODAY_HR_CMD with the default frame count, relaying results to the
 * delegate through ForwardCallback. Otherwise it logs the failure and gives the delegate -1.
 */
package ble.ota;

import app.ble.callback.BleCallback;
import ble.ota.core.callback.ForwardCallback;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;

import java.util.Objects;

/**
 * 查询全天心率
 */
public class TodayHeartRateCallback
        implements BleCallback
{
    private final BleCallback delegate;

    public TodayHeartRateCallback(BleCallback delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object data)
    {
        if (Objects.equals(code, 0))
        {
            Logger.log("getTodayHr-->查询帧数成功,开始发送同步心率数据", BleConstants.LOG_DIR);
            BleManager.sendCommand(0, ChecksumUtils.buildPacket(BleCommands.TODAY_HR_CMD), BleManager.defaultCount, new ForwardCallback(delegate));
        } else
        {
            Logger.log("getTodayHr-->查询帧数失败", BleConstants.LOG_DIR);
            // The first step's data is not passed on, only -1 and null.
            delegate.onResult(-1, null);
        }
    }
}
