/*
 * Finishes the heart-rate warning flow once a zone load returns. It starts another zone load with
 * HeartRateZoneCallback, saves the warning bean and reports success 1.
 */
package app.watchface.dial;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.cache.DeviceSetCache;

import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

/**
 * 获取心率区间后设置心率预警并保存
 */
public class HeartRateWarnCallback implements ResultCallback {

    public final NamedIntCallback resultCallback;
    public final HeartRateWarnBean warnBean;
    public final DeviceCommandHandler owner;

    public HeartRateWarnCallback(DeviceCommandHandler owner, HeartRateWarnBean warnBean,
                                 NamedIntCallback callback) {
        this.owner = owner;
        this.warnBean = warnBean;
        this.resultCallback = callback;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast but never read, so any other result type throws here.
        HeartValueZoneBean dataBean = (HeartValueZoneBean) result;
        ZhBraceletManager.logObject("设置心率预警---> ", warnBean);
        DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(owner, warnBean));
        DeviceSetCache.saveHeartRateWarn(warnBean);
        if (resultCallback != null) resultCallback.onNamedValue(1, "");
    }
}
