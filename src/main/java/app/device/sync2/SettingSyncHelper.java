package app.device.sync2;

import com.hb.devices.cache.DeviceSetCache;

/** Records that a device setting changed, so the settings are pushed to the band on the next chance. */
public class SettingSyncHelper {
    public static void onSettingChanged() {
        DeviceSetCache.setIsNeedModifyDeviceParam(true);
    }
}
