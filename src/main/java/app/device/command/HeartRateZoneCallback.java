/*
 * Turns a loaded heart-rate zone into a device heart-rate monitor setting. The zone itself is only
 * logged. The warning switch and threshold come from the HeartRateWarnBean captured at
 * construction, and the resulting HeartRateMonitorBean is sent through ControlBleTools with no
 * result callback.
 */
package app.device.command;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.HeartRateMonitorBean;

import app.account2.UserProfile;
import device.callback.ResultCallback;

public class HeartRateZoneCallback implements ResultCallback<HeartValueZoneBean> {

    public final HeartRateWarnBean heartRateWarnBean;

    public HeartRateZoneCallback(DeviceCommandHandler deviceCommandHandler, HeartRateWarnBean heartRateWarnBean) {
        this.heartRateWarnBean = heartRateWarnBean;
    }

    @Override
    public void onResult(HeartValueZoneBean heartValueZoneBean) {
        int age;
        HeartValueZoneBean heartValueZoneBean2 = heartValueZoneBean;
        // With warnings on, the bean's maxValue is used as the threshold as is. With warnings off
        // it falls back to 220 minus the user's age, so an age of 30 gives 190.
        if (this.heartRateWarnBean.isOpen) {
            age = this.heartRateWarnBean.maxValue;
        } else {
            age = 220 - UserProfile.getAge();
        }
        ZhBraceletManager.logObject("设置心率区间---> ", heartValueZoneBean2);
        HeartRateMonitorBean heartRateMonitorBean = new HeartRateMonitorBean();
        heartRateMonitorBean.mode = 0;
        heartRateMonitorBean.isWarning = this.heartRateWarnBean.isOpen;
        heartRateMonitorBean.warningValue = age;
        heartRateMonitorBean.frequency = 5;
        ZhBraceletManager.logObject("设置心率区间，给设备端的数据---> ", heartRateMonitorBean);
        ControlBleTools.getInstance().setHeartRateMonitor(heartRateMonitorBean, null);
    }
}
