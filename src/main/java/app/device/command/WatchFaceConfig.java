/*
 * Describes one watch model: its feature switches, the dial choices and image limits, the
 * languages it can show, and a default list of messaging app packages. It extends WatchSettings,
 * sets inherited fields in the constructor and overrides its getters, so callers read everything
 * through the base type. The list builders return new collections on each call, except
 * getCustomItems, which fills socialAppPackages once and then returns that same list. Each
 * supports method returns a fixed value and reads none of the fields set in the constructor.
 */
package app.device.command;

import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.melteto.velletec.R;

import app.ui.manager.AppActivityTracker;
import app.device.enums.DialStyle;
import app.util.AppUtils;
import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WatchFaceConfig extends WatchSettings {

    /**
     * Static slot for a shared instance; no code in this class assigns it.
     */
    public static WatchFaceConfig instance;

    /**
     * Starts empty and is filled lazily by getCustomItems, which then keeps returning this same
     * list object.
     */
    public List<String> socialAppPackages = new ArrayList<>();


    public WatchFaceConfig() {
        // All values below overwrite inherited WatchSettings fields; the timeout is 45000.
        this.timeoutMillis = 45000;
        this.heartAlertEnabled = false;
        this.sleepAlertEnabled = true;
        this.stepAlertEnabled = false;
        this.calorieAlertEnabled = true;
        this.contactsEnabled = true;
        this.dialSyncEnabled = false;
        this.callAlertEnabled = false;
        this.maxBrightness = 5;
        this.weatherEnabled = false;
        this.temperatureEnabled = true;
        this.appAlertEnabled = true;
        this.bloodOxygenEnabled = true;
        this.supportsThemeSwitch = true;
        this.alarmEnabled = true;
        this.bloodPressureEnabled = false;
        this.autoSleepEnabled = true;
        this.gpsEnabled = true;
    }

    @Override
    public List<CustomChooseBean> getPercentChoices() {

        // Builds five brightness-style choices from 20 to 100 in steps of 20, none preselected.
        ArrayList<CustomChooseBean> percentages = new ArrayList<>();
        CustomChooseBean per20 = new CustomChooseBean();
        per20.title = "20%";
        per20.value = 20;
        per20.selected = false;

        // Each helper call takes the bean just filled and returns the next bean to fill, so values
        // are set on the returned object, not on the one passed in.
        CustomChooseBean per40 = AppUtils.addChooseBean(percentages, per20);
        per40.title = "40%";
        per40.value = 40;
        per40.selected = false;

        CustomChooseBean per60 = AppUtils.addChooseBean(percentages, per40);
        per60.title = "60%";
        per60.value = 60;
        per60.selected = false;

        CustomChooseBean per80 = AppUtils.addChooseBean(percentages, per60);
        per80.title = "80%";
        per80.value = 80;
        per80.selected = false;

        CustomChooseBean per100 = AppUtils.addChooseBean(percentages, per80);
        per100.title = "100%";
        per100.value = 100;
        per100.selected = false;
        // Only the last choice sets hasNext to false, which marks the end of the chain.
        per100.hasNext = false;

        // The final bean is appended with add directly, because no later helper call receives it.
        percentages.add(per100);

        return percentages;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // Returns six dials in a fixed order: the photo album dial first, then five preset dials.
        LinkedList<ClockFaceItem> dials = new LinkedList<>();
        ClockFaceItem face06 = new ClockFaceItem();
        face06.isRound = false;
        face06.photoClockMargin = 0;
        // The album dial is declared at 120x140, exactly half of the 240x280 used by the preset
        // dials and by getImageParam.
        face06.width = 120;
        face06.height = 140;
        face06.deviceType = "IW1 Lite P";
        face06.index = DialStyle.DialPeace6;
        face06.bgImgId = R.mipmap.album_2_tw2;

        face06.clockType = 4; //相册表盘
        face06.photoDateTextSize = 58;
        face06.photoTimeTextSize = 38;
        face06.timeTextDeclining = true;
        face06.isDateTimeVisible = false;
        // The title comes from a string resource through the tracked activity, so this method
        // needs that tracker to have a current context.
        face06.name = AppActivityTracker.getInstance().getString(R.string.photo_album);

        // Same chaining as the percent list: the returned item is the next dial to fill.
        ClockFaceItem face1 = AppUtils.addClockFaceItem(dials, face06);
        face1.isRound = false;
        face1.photoClockMargin = 0;
        face1.width = 240;
        face1.height = 280;
        face1.deviceType = "IW1 Lite P";
        face1.index = DialStyle.DialPeace1;
        // The five preset dials use clockType 5 and are told apart by subStyle, whose hex form
        // each trailing comment gives.
        face1.clockType = 5;
        face1.bgImgId = R.mipmap.iw1_lite_p_1;
        face1.subStyle = 117440513;
        //0x07000001 => 117440513
        face1.name = "Info";

        ClockFaceItem face2 = AppUtils.addClockFaceItem(dials, face1);
        face2.isRound = false;
        face2.photoClockMargin = 0;
        face2.width = 240;
        face2.height = 280;
        face2.deviceType = "IW1 Lite P";
        face2.index = DialStyle.DialPeace2;
        face2.clockType = 5;
        face2.bgImgId = R.mipmap.iw1_lite_p_3;
        face2.subStyle = 117440515;
        //0x07000003 => 117440515
        face2.name = "Digital";

        ClockFaceItem face3 = AppUtils.addClockFaceItem(dials, face2);
        face3.isRound = false;
        face3.photoClockMargin = 0;
        face3.width = 240;
        face3.height = 280;
        face3.deviceType = "IW1 Lite P";
        face3.index = DialStyle.DialPeace3;
        face3.clockType = 5;
        face3.bgImgId = R.mipmap.iw1_lite_p_2;
        face3.subStyle = 117440514;
        //0x07000002 => 117440514
        face3.name = "Analog";

        ClockFaceItem face4 = AppUtils.addClockFaceItem(dials, face3);
        face4.isRound = false;
        face4.photoClockMargin = 0;
        face4.width = 240;
        face4.height = 280;
        face4.deviceType = "IW1 Lite P";
        face4.index = DialStyle.DialPeace4;
        face4.clockType = 5;
        face4.bgImgId = R.mipmap.iw1_lite_p_4;
        face4.subStyle = 117440516;
        //0x07000004 => 117440516
        face4.name = "Modern";

        ClockFaceItem face5 = AppUtils.addClockFaceItem(dials, face4);
        face5.isRound = false;
        face5.photoClockMargin = 0;
        face5.width = 240;
        face5.height = 280;
        face5.deviceType = "IW1 Lite P";
        face5.index = DialStyle.DialPeace5;
        face5.clockType = 5;
        face5.bgImgId = R.mipmap.iw1_lite_p_5;
        face5.subStyle = 117440517;
        //0x07000005 => 117440517
        face5.name = "Health";

        // The last dial is appended directly, since no later helper call receives it.
        dials.add(face5);

        return dials;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        // No cloud dials for this model; a fresh empty list is returned, never null.
        return new LinkedList<>();
    }

    @Override
    public BaseImageParamBean getImageParam() {
        BaseImageParamBean imageParamBean = new BaseImageParamBean();
        imageParamBean.isRound = false;
        // The 240:280 aspect ratio matches maxWidth and maxHeight, so a cropped photo fills the
        // screen exactly.
        imageParamBean.aspectRatio = new int[]{240, 280};
        // config is left null here, so any code that reads it must handle null.
        imageParamBean.config = null;
        imageParamBean.maxHeight = 280;
        imageParamBean.maxWidth = 240;
        imageParamBean.photoDateTextSize = 30;
        imageParamBean.photoTimeTextSize = 60;
        imageParamBean.textVerticalPosition = 1;
        imageParamBean.dateTimeTextGravity = 1;
        return imageParamBean;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        // Maps keys 0 through 7 to eight language enum names; the keys are contiguous and in this
        // fixed order.
        SparseArray<String> availableLanguages = new SparseArray<>();
        availableLanguages.put(0, LanguageType.en.name());
        availableLanguages.put(1, LanguageType.de.name());
        availableLanguages.put(2, LanguageType.es.name());
        availableLanguages.put(3, LanguageType.fr.name());
        availableLanguages.put(4, LanguageType.it.name());
        availableLanguages.put(5, LanguageType.pt.name());
        availableLanguages.put(6, LanguageType.ar.name());
        availableLanguages.put(7, LanguageType.hi.name());
        return availableLanguages;
    }

    @Override
    public List<String> getCustomItems() {
        // The list is filled only when it is empty, so repeated calls do not add duplicates.
        if (socialAppPackages == null || socialAppPackages.size() == 0) {
            // Fourteen package names are added in this order, and the order is kept in the
            // returned list.
            socialAppPackages.add("com.tencent.mm"); //微信
            socialAppPackages.add("com.tencent.mobileqq"); //QQ
            socialAppPackages.add("com.skype.raider"); //skype
            socialAppPackages.add("com.whatsapp"); //WhatsApp
            socialAppPackages.add("com.facebook.orca"); //messenger
            socialAppPackages.add("com.linkedin.android"); //LinkedIn
            socialAppPackages.add("com.twitter.android"); //twitter
            socialAppPackages.add("org.telegram.messenger"); //telegram
            socialAppPackages.add("jp.naver.line.android"); //line
            socialAppPackages.add("com.google.android.gm"); //gmail
            socialAppPackages.add("com.microsoft.office.outlook"); //outlook
            socialAppPackages.add("com.instagram.android"); //instagram
            socialAppPackages.add("com.snapchat.android"); //snapchat
            socialAppPackages.add("com.facebook.katana"); //facebook
        }
        // Returns the field itself, not a copy, so a caller that edits it changes what later calls
        // return.
        return socialAppPackages;
    }

    /**
     * --- 心率支持
     */
    @Override
    public boolean supportsHeartRate() {
        // Fixed answer, separate from heartAlertEnabled set in the constructor.
        return false;
    }

    /**
     * --- 血氧支持
     */
    @Override
    public boolean supportsBloodOxygen() {
        // Fixed answer; bloodOxygenEnabled set in the constructor is a separate field and is not
        // consulted.
        return false;
    }

    /**
     * --- 睡眠支持
     */
    @Override
    public boolean supportsSleep() {
        return true;
    }

    /**
     * --- 计步支持
     */
    @Override
    public boolean supportsStepCount() {
        return true;
    }

    /**
     * 卡路里支持
     */
    @Override
    public boolean supportsCalorie() {
        return false;
    }

    /**
     * --- 血压支持
     */
    @Override
    public boolean supportsBloodPressure() {
        // Fixed answer; bloodPressureEnabled is a separate field and is not read here.
        return true;
    }

    /**
     * --- 体温支持
     */
    @Override
    public boolean supportsTemperature() {
        return true;
    }

    /**
     * --- 天气功能支持
     */
    @Override
    public boolean supportsWeather() {
        return true;
    }

    /**
     * --- 闹钟功能支持
     */
    @Override
    public boolean supportsAlarm() {
        return true;
    }

    /**
     * --- 手机拍照功能支持
     */
    @Override
    public boolean supportsCamera() {
        return true;
    }

    /**
     * --- 音乐播放控制支持
     */
    @Override
    public boolean supportsMusic() {
        return true;
    }

    /**
     * --- 消息推送开关支持
     */
    @Override
    public boolean supportsNotification() {
        // Fixed answer; appAlertEnabled set in the constructor is a separate field and is not
        // consulted.
        return false;
    }

    /**
     * --- 查找手机支持
     */
    @Override
    public boolean supportsFindDevice() {
        return true;
    }

    /**
     * --- 自定义表盘支持
     */
    @Override
    public boolean supportsCustomDial() {
        // Custom dial support is reported as false here, while supportsPhotoDial below returns
        // true; the two are separate switches.
        return false;
    }

    /**
     * --- 久坐提醒支持
     */
    @Override
    public boolean supportsSedentary() {
        return false;
    }

    /**
     * --- 勿扰模式支持
     */
    @Override
    public boolean supportsDoNotDisturb() {
        return false;
    }

    /**
     * --- 抬腕亮屏支持
     */
    @Override
    public boolean supportsWristRaise() {
        return false;
    }

    @Override
    public boolean supportsAutoSleep() {
        // Fixed answer, matching autoSleepEnabled set to true in the constructor.
        return true;
    }

    @Override
    public boolean supportsGps() {
        // Fixed answer; gpsEnabled set to true in the constructor is a separate field and is not
        // read here.
        return false;
    }

    @Override
    public boolean supportsLanguageSwitch() {
        return true;
    }

    @Override
    public boolean supportsPhotoDial() {
        // Pairs with the album entry in getPeaceDials and with the limits in getImageParam.
        return true;
    }

    @Override
    public boolean supportsTheme() {
        return true;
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
        // Like every supports method in this class, it returns a constant and ignores instance
        // state.
        return true;
    }
}
