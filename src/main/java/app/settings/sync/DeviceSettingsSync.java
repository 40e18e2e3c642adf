/*
 * Pushes the app's cached settings to a connected bracelet as one ordered batch and reports the
 * outcome once through an optional ResultCallback. doAction reads values from DeviceSetCache,
 * DeviceCache and the current device session, writes them through the bound ZhBraceletService or
 * BraceletSettings, and pauses 150 ms between most writes. skipReset decides whether the
 * bracelet's time is synced first and whether the cached long-sit reminder is stored as off. Some
 * steps depend on the bound device type: dial defaults are cached only when the session supports a
 * dial, and IW1 Lite devices get a time-format write instead of the do-not-disturb, long-sit and
 * hand-flip writes.
 */
package app.settings.sync;

import android.text.format.DateFormat;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.UnitBean;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.device.enums.DialStyle;
import app.action.ActionTask;
import app.action.ActionSource;
import device.callback.ResultCallback;
import app.model3.UserCalibration;
import app.model3.SwitchInfo;
import app.account2.UserProfile;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.common.CommonUtil;

public class DeviceSettingsSync implements ActionTask {
    /**
     * When true, the time sync is skipped and the cached long-sit reminder is stored as off; when
     * false, time is synced and the reminder is stored as on.
     */
    public final boolean skipReset;
    /**
     * May be null; then the outcome is not reported and only the completion line is logged.
     */
    public final ResultCallback callback;

    public DeviceSettingsSync(ResultCallback callback, boolean skipReset) {
        this.callback = callback;
        this.skipReset = skipReset;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // The finally block reports true only when every step ran, so callers can tell a
        // partial sync from a full one.
        boolean success = false;
        boolean reported = false;
        try {
            ZhBraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
            // With no service bound there is nothing to write; the callback gets false here
            // and the finally block does not report again.
            if (braceletService == null) {
                ResultCallback callback2 = this.callback;
                if (callback2 != null) {
                    callback2.onResult(false);
                }
                // the finally block only logs completion afterwards
                reported = true;
                return;
            }
            if (!skipReset) {
                ZhDeviceManager.getInstance().braceletService.syncTime();
                // Each 150 ms pause separates consecutive writes; an interrupt during any sleep
                // ends the batch through the catch, which reports false.
                Thread.sleep(150L);
            }

            UnitBean unitBean = DeviceSetCache.getUnit();
            boolean is24Hour = DateFormat.is24HourFormat(CommonUtil.application);
            // The second flag is true only when the cached weight unit is 0, the value
            // ScaleType1ConnBind maps to kilograms. A null unit would throw here and be reported
            // as false through the catch.
            SwitchInfo switchInfo = new SwitchInfo(is24Hour, unitBean.weight == 0, true, ZhDeviceManager.getInstance().getDeviceSession().wristRaiseEnabled, true);
            braceletService.setSwitchState(switchInfo);
            Thread.sleep(150L);

            // Fixed calibration values are sent whatever the user's profile holds.
            UserCalibration userCalibration = new UserCalibration(60, 150, 70);
            braceletService.setUserCalibration(userCalibration);
            Thread.sleep(150L);

            BraceletSettings.getInstance().setLanguage2(DeviceSetCache.getDeviceLanguage(), null);
            Thread.sleep(150L);

            braceletService.setUserTargetStep(DeviceSetCache.getTargetStepCount());
            Thread.sleep(150L);

            LongSitBean longSit = DeviceSetCache.getLongSitNotice();
            // Only the cached copy changes here; the bracelet receives it later through
            // setLongSit, and only on non-IW1 Lite devices. Example: skipReset true stores onOff
            // false.
            longSit.onOff = !skipReset;
            DeviceSetCache.saveLongSitNotice(longSit);
            // Dial defaults are written to the cache only, not sent in this method. EW1 devices
            // get DialPeace3 and every other type gets DialPeace1, with date/week, BLE/energy and
            // steps all enabled.
            if (ZhDeviceManager.getInstance().getDeviceSession().supportsClockDial()) {
                if (SelroVikType.isEW1Device(DeviceCache.getBindDeviceType())) {
                    ClockDialBean clockDialBean = new ClockDialBean();
                    clockDialBean.setDateAndWeek(true);
                    clockDialBean.setBleAndEnergy(true);
                    clockDialBean.isStepOpen = true;
                    clockDialBean.dialStyle = DialStyle.DialPeace3;
                    DeviceSetCache.saveClockDial(clockDialBean);
                } else {
                    ClockDialBean clockDialBean = new ClockDialBean();
                    clockDialBean.setDateAndWeek(true);
                    clockDialBean.setBleAndEnergy(true);
                    clockDialBean.isStepOpen = true;
                    clockDialBean.dialStyle = DialStyle.DialPeace1;
                    DeviceSetCache.saveClockDial(clockDialBean);
                }
            }


            BraceletSettings.getInstance().setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);

            // IW1 Lite devices skip do-not-disturb, long-sit and hand-flip and instead get the
            // 24-hour flag read earlier through setTimeFormat. Other types get the three
            // BraceletSettings writes, with hand flip always on.
            if (!SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                Thread.sleep(150L);
                BraceletSettings.getInstance().setNotDisturb(DeviceSetCache.getNotDisturb(), null);
                BraceletSettings.getInstance().setLongSit(DeviceSetCache.getLongSitNotice(), null);
                Thread.sleep(150L);
                BraceletSettings.getInstance().setHandFlip(true, null);
            } else {
                Thread.sleep(150L);
                braceletService.setTimeFormat(is24Hour);
            }

            Thread.sleep(150L);
            BraceletSettings.getInstance().setActivityGoal(UserProfile.accountTarget.getActivity(), null);
            // Reached only if every step above ran without throwing; the activity goal is the last
            // write.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ResultCallback callback2 = this.callback;
            if (callback2 != null && !reported) {
                callback2.onResult(success);
            }
            ZhDeviceManager.logInfo("------优先获取设置的参数----完毕-----");
        }
    }
}
