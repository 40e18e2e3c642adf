/*
 * Holds one watch model's fixed settings. The constructor sets inherited timeout and alert
 * defaults, getPeaceDials lists the built-in round dial faces, and getCustomItems fills a list of
 * messaging and social app package names on first use. The remaining overrides each report a fixed
 * yes or no for one feature. Of the 26 feature queries, nine return true: sleep, step count,
 * temperature, alarm, music, find device, GPS, SMS reply and phone call.
 */
package app.clockdial;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.melteto.zh.R;

import app.device.enums.DialStyle;
import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DialFaceCatalog extends WatchSettings {
    public static DialFaceCatalog instance;
    public List<String> appPackages;

    /**
     * appPackages starts empty, and getCustomItems relies on that to fill it. timeoutMillis
     * becomes 45000. Of the alert flags only sleep and calorie start enabled, and contacts is off.
     */
    public DialFaceCatalog() {
        this.appPackages = new ArrayList<>();
        this.timeoutMillis = 45000;
        this.heartAlertEnabled = false;
        this.sleepAlertEnabled = true;
        this.stepAlertEnabled = false;
        this.calorieAlertEnabled = true;
        this.contactsEnabled = false;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // A new list is built on each call, so callers may change it freely. Every entry is a
        // round 134 x 134 face for device type "IW4" with no photo margin. clockType is 5 for the
        // first three entries, then 4 and 3.
        LinkedList<ClockFaceItem> linked = new LinkedList<>();
        ClockFaceItem item_1 = new ClockFaceItem();
        item_1.photoClockMargin = 0;
        item_1.width = 134;
        item_1.height = 134;
        item_1.isRound = true;
        item_1.deviceType = "IW4";
        item_1.index = DialStyle.DialPeace1;
        item_1.clockType = 5;
        item_1.bgImgId = R.mipmap.built_in_one;
        linked.add(item_1);

        ClockFaceItem item_2 = new ClockFaceItem();
        item_2.photoClockMargin = 0;
        item_2.width = 134;
        item_2.height = 134;
        item_2.isRound = true;
        item_2.deviceType = "IW4";
        item_2.index = DialStyle.DialPeace2;
        item_2.clockType = 5;
        item_2.bgImgId = R.mipmap.built_in_two;
        linked.add(item_2);

        ClockFaceItem item_3 = new ClockFaceItem();
        item_3.photoClockMargin = 0;
        item_3.width = 134;
        item_3.height = 134;
        item_3.isRound = true;
        item_3.deviceType = "IW4";
        item_3.index = DialStyle.DialPeace3;
        item_3.clockType = 5;
        item_3.bgImgId = R.mipmap.built_in_three;
        linked.add(item_3);

        ClockFaceItem item_4 = new ClockFaceItem();
        item_4.photoClockMargin = 0;
        item_4.width = 134;
        item_4.height = 134;
        item_4.isRound = true;
        item_4.deviceType = "IW4";
        item_4.index = DialStyle.DialPeace4;
        item_4.bgImgId = R.mipmap.built_in_four;
        item_4.clockType = 4;
        linked.add(item_4);

        ClockFaceItem item_5 = new ClockFaceItem();
        item_5.photoClockMargin = 0;
        item_5.width = 134;
        item_5.height = 134;
        item_5.isRound = true;
        item_5.deviceType = "IW4";
        item_5.index = DialStyle.DialPeace4;

        item_5.clockType = 3;
        linked.add(item_5);

        return linked;
    }

    @Override
    public List<String> getCustomItems() {
        // The list is filled only while it is empty, so the 14 package names are added once. Later
        // calls return the same list object, so anything a caller adds or removes persists across
        // calls.
        if (appPackages == null || appPackages.size() == 0) {
            appPackages.add("com.tencent.mm");
            appPackages.add("com.tencent.mobileqq");
            appPackages.add("com.skype.raider");
            appPackages.add("com.whatsapp");
            appPackages.add("com.facebook.orca");
            appPackages.add("com.linkedin.android");
            appPackages.add("com.twitter.android");
            appPackages.add("org.telegram.messenger");
            appPackages.add("jp.naver.line.android");
            appPackages.add("com.google.android.gm");
            appPackages.add("com.microsoft.office.outlook");
            appPackages.add("com.instagram.android");
            appPackages.add("com.snapchat.android");
            appPackages.add("com.facebook.katana");
        }
        return appPackages;
    }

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
    public boolean supportsAlarm() {
        return true;
    }

    @Override
    public boolean supportsCamera() {
        return false;
    }

    @Override
    public boolean supportsMusic() {
        return true;
    }

    @Override
    public boolean supportsNotification() {
        return false;
    }

    @Override
    public boolean supportsFindDevice() {
        return true;
    }

    @Override
    public boolean supportsSportMode() {
        return false;
    }

    @Override
    public boolean supportsCustomDial() {
        // Custom dials are reported as unsupported for this model, whatever the upload code
        // elsewhere can build.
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
        return true;
    }

    @Override
    public boolean supportsLanguageSwitch() {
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
    public boolean supportsSmsReply() {
        return true;
    }

    @Override
    public boolean supportsContacts() {
        return false;
    }

    @Override
    public boolean supportsPhoneCall() {
        return true;
    }
}
