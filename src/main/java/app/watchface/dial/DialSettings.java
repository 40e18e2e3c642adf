/*
 * Fixed capability and display profile for one watch model, supplied through WatchSettings
 * overrides. The constructor sets feature flags and limits. The getters build new lists on each
 * call: brightness-percent choices, a photo dial plus five preset dials, an empty cloud dial list,
 * the photo image bounds and a single language. getCustomItems fills and returns one shared list
 * of app package names. The supports methods return constants and read none of the fields set in
 * the constructor.
 */
package app.watchface.dial;

import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.melteto.velletec.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ui.manager.AppActivityTracker;
import app.device.enums.DialStyle;
import device.watch.settings.WatchSettings;
import app.util.AppUtils;

public class DialSettings extends WatchSettings {

    public static DialSettings instance;

    /**
     * Starts empty and is filled on the first getCustomItems call. The same list object is
     * returned every time, so changes a caller makes to it persist.
     */
    public List<String> appWhiteList = new ArrayList<>();

    public DialSettings() {
        // The value is in milliseconds: 45000 is 45 seconds.
        this.timeoutMillis = 45000;
        this.heartAlertEnabled = false;
        this.sleepAlertEnabled = true;
        this.stepAlertEnabled = false;
        this.calorieAlertEnabled = true;
        this.contactsEnabled = true;
        this.dialSyncEnabled = false;
        this.callAlertEnabled = true;
        this.maxBrightness = 5;
        this.weatherEnabled = true;
        this.temperatureEnabled = true;
        this.appAlertEnabled = true;
        this.bloodOxygenEnabled = true;
        this.supportsThemeSwitch = true;
        this.alarmEnabled = true;
        this.bloodPressureEnabled = true;
        this.autoSleepEnabled = true;
        this.gpsEnabled = true;
        this.languageSwitchEnabled = true;
        this.sedentaryMinutes = 10;
        this.minBrightness = 5;
        this.cameraEnabled = false;
        this.findDeviceEnabled = true;
    }

    /**
     * Builds five choices, 20% to 100% in steps of 20, with none selected. Each bean is filled,
     * then passed with the list to AppUtils.addChooseBean, and the bean that call returns is
     * filled next. The last bean is added with list.add.
     */
    @Override
    public List<CustomChooseBean> getPercentChoices() {
        ArrayList<CustomChooseBean> list = new ArrayList<>();
        CustomChooseBean item20 = new CustomChooseBean();
        item20.title = "20%";
        item20.value = 20;
        item20.selected = false;

        CustomChooseBean item40 = AppUtils.addChooseBean(list, item20);
        item40.title = "40%";
        item40.value = 40;
        item40.selected = false;

        CustomChooseBean item60 = AppUtils.addChooseBean(list, item40);
        item60.title = "60%";
        item60.value = 60;
        item60.selected = false;

        CustomChooseBean item80 = AppUtils.addChooseBean(list, item60);
        item80.title = "80%";
        item80.value = 80;
        item80.selected = false;

        CustomChooseBean item100 = AppUtils.addChooseBean(list, item80);
        item100.title = "100%";
        item100.value = 100;
        item100.selected = false;
        // Only the final choice has hasNext set to false here.
        item100.hasNext = false;
        list.add(item100);
        return list;
    }

    /**
     * Returns six dials: the photo-album dial first, then five presets. The list is built with the
     * same chaining as getPercentChoices, using AppUtils.addClockFaceItem and a final
     * linkedList.add.
     */
    @Override
    public List<ClockFaceItem> getPeaceDials() {
        LinkedList<ClockFaceItem> linkedList = new LinkedList<>();
        // The photo dial is the only one at 120 by 140 with clockType 4. It sets text sizes and
        // hides the date and time. Its name is the localized photo_album string, read through
        // AppActivityTracker each time this method runs.
        ClockFaceItem item = new ClockFaceItem();
        item.photoClockMargin = 0;
        item.width = 120;
        item.height = 140;
        item.isRound = false;
        item.deviceType = "IW1 Lite P";
        item.index = DialStyle.DialPeace6;
        item.bgImgId = R.mipmap.album_2_tw2;
        item.clockType = 4;
        item.photoDateTextSize = 58;
        item.photoTimeTextSize = 38;
        item.timeTextDeclining = true;
        item.isDateTimeVisible = false;
        item.name = AppActivityTracker.getInstance().getString(R.string.photo_album);

        // The five presets share a 240 by 280 rectangular size, clockType 5 and the device type.
        // They differ in DialStyle index, background, subStyle and English name.
        ClockFaceItem item2 = AppUtils.addClockFaceItem(linkedList, item);
        item2.photoClockMargin = 0;
        item2.width = 240;
        item2.height = 280;
        item2.isRound = false;
        item2.deviceType = "IW1 Lite P";
        item2.index = DialStyle.DialPeace1;
        item2.clockType = 5;
        item2.bgImgId = R.mipmap.iw1_lite_p_1;
        item2.subStyle = 117440513;
        item2.name = "Info";

        ClockFaceItem item3 = AppUtils.addClockFaceItem(linkedList, item2);
        item3.photoClockMargin = 0;
        item3.width = 240;
        item3.height = 280;
        item3.isRound = false;
        item3.deviceType = "IW1 Lite P";
        item3.index = DialStyle.DialPeace2;
        item3.clockType = 5;
        item3.bgImgId = R.mipmap.e22b;
        item3.subStyle = 117440514;
        item3.name = "Analog";

        ClockFaceItem item4 = AppUtils.addClockFaceItem(linkedList, item3);
        item4.photoClockMargin = 0;
        item4.width = 240;
        item4.height = 280;
        item4.isRound = false;
        item4.deviceType = "IW1 Lite P";
        item4.index = DialStyle.DialPeace3;
        item4.clockType = 5;
        item4.bgImgId = R.mipmap.e22c;
        item4.subStyle = 117440515;
        item4.name = "Health";

        ClockFaceItem item5 = AppUtils.addClockFaceItem(linkedList, item4);
        item5.photoClockMargin = 0;
        item5.width = 240;
        item5.height = 280;
        item5.isRound = false;
        item5.deviceType = "IW1 Lite P";
        item5.index = DialStyle.DialPeace4;
        item5.clockType = 5;
        item5.bgImgId = R.mipmap.e22d;
        item5.subStyle = 117440516;
        item5.name = "Machinery";

        ClockFaceItem item6 = AppUtils.addClockFaceItem(linkedList, item5);
        item6.photoClockMargin = 0;
        item6.width = 240;
        item6.height = 280;
        item6.isRound = false;
        item6.deviceType = "IW1 Lite P";
        item6.index = DialStyle.DialPeace5;
        item6.clockType = 5;
        item6.bgImgId = R.mipmap.e22f;
        item6.subStyle = 117440517;
        item6.name = "Digital";

        linkedList.add(item6);
        return linkedList;
    }

    /**
     * No cloud dials are offered; each call returns a new empty list.
     */
    @Override
    public List<ClockFaceItem> getCloudDials() {
        return new LinkedList<>();
    }

    /**
     * Photo images are bounded to 240 by 280, the size of the preset dials, with a 240:280 aspect
     * ratio and no config.
     */
    @Override
    public BaseImageParamBean getImageParam() {
        BaseImageParamBean imageParam = new BaseImageParamBean();
        imageParam.isRound = false;
        imageParam.aspectRatio = new int[]{240, 280};
        imageParam.config = null;
        imageParam.maxHeight = 280;
        imageParam.maxWidth = 240;
        imageParam.photoDateTextSize = 30;
        imageParam.photoTimeTextSize = 60;
        imageParam.textVerticalPosition = 1;
        imageParam.dateTimeTextGravity = 1;
        return imageParam;
    }

    /**
     * Only index 0, mapped to the English enum name, is offered.
     */
    @Override
    public SparseArray<String> getLanguageNames() {
        SparseArray<String> array = new SparseArray<>();
        array.put(0, LanguageType.en.name());
        return array;
    }

    /**
     * The fourteen default package names are added only while the list is empty, so repeated calls
     * return the same fourteen entries without duplicates. A caller that empties the list gets it
     * refilled on the next call.
     */
    @Override
    public List<String> getCustomItems() {
        if (this.appWhiteList == null || this.appWhiteList.size() == 0) {
            this.appWhiteList.add("com.tencent.mm");
            this.appWhiteList.add("com.tencent.mobileqq");
            this.appWhiteList.add("com.skype.raider");
            this.appWhiteList.add("com.whatsapp");
            this.appWhiteList.add("com.facebook.orca");
            this.appWhiteList.add("com.linkedin.android");
            this.appWhiteList.add("com.twitter.android");
            this.appWhiteList.add("org.telegram.messenger");
            this.appWhiteList.add("jp.naver.line.android");
            this.appWhiteList.add("com.google.android.gm");
            this.appWhiteList.add("com.microsoft.office.outlook");
            this.appWhiteList.add("com.instagram.android");
            this.appWhiteList.add("com.snapchat.android");
            this.appWhiteList.add("com.facebook.katana");
        }

        return this.appWhiteList;
    }

    /**
     * From here on each capability answer is a constant for this model. None of them reads the
     * flags set in the constructor, so editing one does not change the other.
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
        return true;
    }

    @Override
    public boolean supportsTemperature() {
        return true;
    }

    @Override
    public boolean supportsWeather() {
        return true;
    }

    @Override
    public boolean supportsAlarm() {
        return true;
    }

    @Override
    public boolean supportsCamera() {
        return true;
    }

    @Override
    public boolean supportsMusic() {
        return true;
    }

    /**
     * Notifications are reported unsupported, independent of appAlertEnabled and the package list
     * above.
     */
    @Override
    public boolean supportsNotification() {
        return false;
    }

    @Override
    public boolean supportsFindDevice() {
        return true;
    }

    /**
     * Custom dials are reported unsupported, while supportsPhotoDial below reports true.
     */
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
        return true;
    }

    @Override
    public boolean supportsGps() {
        return false;
    }

    @Override
    public boolean supportsLanguageSwitch() {
        return true;
    }

    /**
     * Photo dials are supported, in line with the album dial listed first by getPeaceDials and the
     * bounds in getImageParam.
     */
    @Override
    public boolean supportsPhotoDial() {
        return true;
    }

    @Override
    public boolean supportsTheme() {
        return false;
    }

    @Override
    public boolean supportsSmsReply() {
        return false;
    }

    @Override
    public boolean supportsContacts() {
        return true;
    }

    @Override
    public boolean supportsPhoneCall() {
        return true;
    }

    @Override
    public boolean supportsSportMode() {
        return true;
    }
}
