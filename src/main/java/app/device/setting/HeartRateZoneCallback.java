/*
 * Turns a computed heart-rate zone result into the SDK's HeartRateInterval and sends it with
 * BLEManager.setHeartRateInterval. The five zone thresholds are copied from the result, and
 * reminders cover the whole day. The max-rate reminder switch and limit come from the stored
 * HeartRateWarnBean.
 */
package app.device.setting;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.HeartRateInterval;

import app.account2.UserProfile;
import device.callback.ResultCallback;

public class HeartRateZoneCallback implements ResultCallback<HeartValueZoneBean> {
    public final HeartRateWarnBean warnBean;

    public HeartRateZoneCallback(HeartRateWarnBean warnBean) {
        this.warnBean = warnBean;
    }

    @Override
    public void onResult(HeartValueZoneBean bean) {
        if (!warnBean.isOpen) {
            UserProfile.getAge();
        }
        var heartRate = new HeartRateInterval();
        heartRate.setWarmUpThreshold(bean.warn);
        heartRate.setBurnFatThreshold(bean.burn);

        heartRate.setAerobicThreshold(bean.aer);
        heartRate.setAnaerobicThreshold(bean.unAer);
        heartRate.setLimintThreshold(bean.limit);
        // The window 00:00 to 23:59 covers the whole day.
        int startHour = 0;
        int startMinute = 0;
        int endHour = 23;
        int endMinutes = 59;
        heartRate.setRemindStartHour(startHour);
        heartRate.setRemindStartMinute(startMinute);
        heartRate.setRemindStopHour(endHour);
        heartRate.setRemindStopMinute(endMinutes);

        heartRate.setMaxHrRemind(warnBean.isOpen ? 1 : 0);//0：关闭，1：打开
        // Example: when following age with bean.limit 185, 185 is sent; otherwise the user's own
        // maxValue, such as 170, is sent.
        heartRate.setUserMaxHR(warnBean.isFollowAge ? bean.limit : warnBean.maxValue);
        BLEManager.setHeartRateInterval(heartRate);
        DialManager.logObject("设置心率区间---> ", heartRate);
    }
}
