/*
 * Tells the rest of the app which watch features this device family offers, as a WatchSettings
 * subclass. The constructor sets the inherited timeout and alert switches, and the supports
 * methods answer feature queries. Most answers are fixed constants. Music, notification and SMS
 * reply instead read IDooCache and DeviceCache for the currently bound watch, so those answers can
 * change after another watch is bound.
 */
package app.device.setting;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.selrovik.idoo.cache.IDooCache;
import com.brirenia.common.bean.SelroVikType;

import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DeviceFeatureConfig extends WatchSettings {
    public DeviceFeatureConfig(){
        // 45000 ms, from 3 × 15 × 1000. These fields come from WatchSettings, and among the alerts
        // only the sleep alert starts switched on.
        timeoutMillis = 3 * 15 * 1000;
        heartAlertEnabled = false;
        sleepAlertEnabled = true;
        stepAlertEnabled = false;
        calorieAlertEnabled = false;
        contactsEnabled = false;
        dialSyncEnabled = false;
        callAlertEnabled = false;
    }

    @Override
    public boolean supportsAlarm() {
        // ensureFeatureFlags returns true in every case and its result is not read here, so alarm
        // support is always reported.
        ensureFeatureFlags();
        return true;
    }

    @Override
    public boolean supportsMusic() {
        // Music support follows the isGps flag of the bound device's function table, read fresh on
        // each call.
        return IDooCache.getBindFunctionTable().isGps;
    }

    @Override
    public boolean supportsNotification() {
        // Notification support follows the isSupportV3 flag of the same table.
        return IDooCache.getBindFunctionTable().isSupportV3;
    }

    public final boolean ensureFeatureFlags() {
        boolean ver50 = SelroVikType.isBind205S(DeviceCache.getBindDeviceType()) && IDooCache.getBindFunctionTable().isSupportV3;
        return true;
    }


    @Override
    public boolean supportsSmsReply() {
        // True only when SelroVikType.isBind205L accepts the bound type from DeviceCache; every
        // other type gets false.
        if (SelroVikType.isBind205L(DeviceCache.getBindDeviceType())) {
            return true;
        }
        return false;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // A new empty list on each call, so a caller that adds to it does not change what later
        // calls return.
        return new LinkedList<ClockFaceItem>();
    }

    @Override
    public boolean supportsLanguageSwitch() {
        // Same as supportsAlarm: language switching is always reported as supported.
        ensureFeatureFlags();
        return true;
    }

    /**
     * Filled by getCustomItems on first use. Because the field is public, a non-null list assigned
     * from outside is returned in place of the defaults.
     */
    public List<String> notifyApps;
    @Override
    public List<String> getCustomItems() {
        // The 22 defaults are added only once. Later calls return the same list object, so edits a
        // caller makes to it persist.
        if (notifyApps == null) {
            notifyApps = new ArrayList<>();
            notifyApps.add("com.tencent.mm");
            notifyApps.add("sms");
            notifyApps.add("com.tencent.mobileqq");
            notifyApps.add("com.google.android.youtube");
            notifyApps.add("com.facebook.katana");
            notifyApps.add("com.whatsapp");
            notifyApps.add("com.twitter.android");
            notifyApps.add("com.tumblr");
            notifyApps.add("com.instagram.android");
            notifyApps.add("com.linkedin.android");
            notifyApps.add("com.facebook.orca");
            notifyApps.add("com.snapchat.android");
            notifyApps.add("com.google.android.gm");
            notifyApps.add("com.google.android.calendar");
            notifyApps.add("jp.naver.line.android");
            notifyApps.add("com.vkontakte.android");
            notifyApps.add("com.viber.voip");
            notifyApps.add("com.skype.raider");
            notifyApps.add("com.kakao.talk");
            notifyApps.add("com.pinterest");
            notifyApps.add("org.telegram.messenger");
            notifyApps.add("com.zhiliaoapp.musically");
        }
        return notifyApps;
    }

    /**
     * From here on each answer is a constant that ignores the bound device: sleep, steps,
     * temperature, find device, contacts and sport mode are true, and all the others are false.
     */
    @Override
    public boolean supportsHeartRate() {
        return false;
    }

    @Override
    public boolean supportsBloodOxygen() {
        return false;
    }

    @Override
    public boolean supportsSleep() {
        return true;
    }

    @Override
    public boolean supportsStepCount() {
        return true;
    }

    @Override
    public boolean supportsCalorie() {
        return false;
    }

    @Override
    public boolean supportsBloodPressure() {
        return false;
    }

    @Override
    public boolean supportsTemperature() {
        return true;
    }

    @Override
    public boolean supportsWeather() {
        return false;
    }

    @Override
    public boolean supportsCamera() {
        return false;
    }

    @Override
    public boolean supportsFindDevice() {
        return true;
    }

    @Override
    public boolean supportsCustomDial() {
        return false;
    }

    @Override
    public boolean supportsSedentary() {
        return false;
    }

    @Override
    public boolean supportsDoNotDisturb() {
        return false;
    }

    @Override
    public boolean supportsWristRaise() {
        return false;
    }

    @Override
    public boolean supportsAutoSleep() {
        return false;
    }

    @Override
    public boolean supportsGps() {
        return false;
    }

    @Override
    public boolean supportsPhotoDial() {
        return false;
    }

    @Override
    public boolean supportsTheme() {
        return false;
    }

    @Override
    public boolean supportsContacts() {
        return true;
    }

    @Override
    public boolean supportsPhoneCall() {
        return false;
    }
    @Override
    public boolean supportsSportMode() {
        return true;
    }

    public static DeviceFeatureConfig instance;

}
