/*
 * Turns a heart-rate warning setting into an alert setting and pushes it to the bound watch when
 * the heart-rate zone result arrives.
 */
package app.device5;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.cache.DeviceCache;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.data.tracker.setting.ATHeartRateAlertSetting;

import app.ble.scan.DeviceHelper;
import app.device.sync.Iw1DeviceManager;
import device.callback.ResultCallback;

public class HeartRateAlertCallback implements ResultCallback<HeartValueZoneBean> {
    public final HeartRateWarnBean warnBean;

    /**
     * The manager argument is not kept; only the warning bean is stored.
     */
    public HeartRateAlertCallback(BleSettingManager bleSettingManager, HeartRateWarnBean bean) {
        this.warnBean = bean;
    }

    @Override
    public void onResult(HeartValueZoneBean heartValueZoneBean) {
        // The low limit is always warnBean.minValue; the high limit is the zone's limit when
        // isFollowAge is set and a zone arrived, otherwise warnBean.maxValue, so a null zone falls
        // back to the fixed value.
        ATHeartRateAlertSetting heartRateAlertSetting = new ATHeartRateAlertSetting(
                warnBean.minValue,
                warnBean.isFollowAge && heartValueZoneBean != null
                        ? heartValueZoneBean.limit : warnBean.maxValue
        );
        // isOpen drives the master switch and both the high and low alerts together.
        heartRateAlertSetting.setEnableAll(warnBean.isOpen);
        if (warnBean.isOpen) {
            heartRateAlertSetting.setEnableMaxAlert(true);
            heartRateAlertSetting.setEnableMinAlert(true);
        } else {
            heartRateAlertSetting.setEnableMaxAlert(false);
            heartRateAlertSetting.setEnableMinAlert(false);
        }
        LSBluetoothManager.getInstance().pushSyncSetting(
                DeviceCache.getBindMac(),
                heartRateAlertSetting,
                Iw1DeviceManager.getInstance().getSettingListener()
        );
        DeviceHelper.logObject("IW1---设置心率预警---> ", heartRateAlertSetting, false);
    }
}
