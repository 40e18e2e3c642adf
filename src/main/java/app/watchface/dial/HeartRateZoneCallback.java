/*
 * Configures the device's heart-rate monitor once the heart-rate zones arrive. The zone bean is
 * only logged. The values sent come from the HeartRateWarnBean given to the constructor and from
 * the user's age, and they are pushed through ControlBleTools with no result callback.
 */
package app.watchface.dial;

import device.callback.ResultCallback;
import app.account2.UserProfile;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.HeartRateMonitorBean;

public class HeartRateZoneCallback implements ResultCallback {
    public final HeartRateWarnBean warnBean;

    public HeartRateZoneCallback(DeviceCommandHandler deviceCommandHandler, HeartRateWarnBean heartRateWarnBean) {
        this.warnBean = heartRateWarnBean;
    }

    @Override
    public void onResult(Object obj) {
        // The result must be a HeartValueZoneBean, or this cast throws ClassCastException.
        HeartValueZoneBean heartValueZoneBean = (HeartValueZoneBean) obj;
        // Without a user limit the warning value falls back to 220 minus the age
        int age = this.warnBean.isOpen ? this.warnBean.maxValue : 220 - UserProfile.getAge();
        ZhBraceletManager.logObject("设置心率区间---> ", heartValueZoneBean);
        HeartRateMonitorBean heartRateMonitorBean = new HeartRateMonitorBean();
        heartRateMonitorBean.mode = 0;
        heartRateMonitorBean.isWarning = this.warnBean.isOpen;
        // With the warning off and a profile age of 30, warningValue is 190. With the warning on,
        // the user's maxValue is sent unchanged.
        heartRateMonitorBean.warningValue = age;
        heartRateMonitorBean.frequency = 5;
        ZhBraceletManager.logObject("设置心率区间，给设备端的数据---> ", heartRateMonitorBean);
        ControlBleTools.getInstance().setHeartRateMonitor(heartRateMonitorBean, null);
    }
}
