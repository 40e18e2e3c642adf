package app.task;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the ZH bracelet: the MAC of the bound device (empty when unbound) and the device
 * settings the service keeps (unit, clock type, dial format flags).
 */
public class DeviceStorage {
    private static final String KEY_MAC = "device_mac";
    private final SharedPreferences preferences;

    public DeviceStorage(Context context) {
        preferences = context.getSharedPreferences("zh_bracelet", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setDeviceAddress(String mac) {
        preferences.edit().putString(KEY_MAC, mac).apply();
    }

    public String getDeviceMac() {
        return preferences.getString(KEY_MAC, "");
    }
}
