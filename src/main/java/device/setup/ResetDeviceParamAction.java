/*
 * Resends the cached device parameters when DeviceSetCache marks them as needing a rewrite and a
 * device is bound. The order is quick mode, a command, language, unit, step target, long-sit,
 * sleep monitor and then alarms. Every step except the alarm push is followed by a one-second
 * sleep, so a full pass blocks the calling thread for at least 7 s.
 */
package device.setup;

import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import device.sync.AlarmSync;

public class ResetDeviceParamAction implements ActionTask {
    @Override
    public void doAction(ActionSource mActionSource) {
        try {
            boolean isNeed = DeviceSetCache.isNeedModifyDeviceParam();
            DialManager.logInfo("是否需要重新设备配置参数--->"  + isNeed);
            // Both conditions must hold; a false flag skips the push and leaves the flag false.
            if (isNeed && DeviceCache.isBinded()) {
                DeviceSettingManager.getInstance().setQuickMode(new QuickModeBean(),null);
                Thread.sleep(1000);
                DeviceSettingManager.getInstance().sendCommand("", true, null);
                Thread.sleep(1000);
                DeviceSettingManager.getInstance().setLanguage2(DeviceSetCache.getDeviceLanguage(), null);
                Thread.sleep(1000);
                DeviceSettingManager.getInstance().setUnit(DeviceSetCache.getUnit(), null);
                Thread.sleep(1000);
                DeviceSettingManager.getInstance().setIntValue(DeviceSetCache.getTargetStepCount(), null);
                Thread.sleep(1000);
                DeviceSettingManager.getInstance().setLongSit(DeviceSetCache.getLongSitNotice(), null);
                Thread.sleep(1000);
                DeviceSettingManager.getInstance().setSleepMonitor(DeviceSetCache.getSleepMonitor(), null);
                Thread.sleep(1000);
                // Alarms are pushed last, from the cached list, with no pause after them.
                AlarmSync.pushAlarms(DeviceSetCache.getAlarm(), null);
                DialManager.logInfo("------重置设备绑定配置项----完毕-----");
            }
            // The flag is cleared when the push completed or was skipped because no device was
            // bound; if the push threw part-way it stays set so the parameters are sent again.
            DeviceSetCache.setIsNeedModifyDeviceParam(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
