/*
 * Holds fixed capabilities and dial set-up for the device type C01. The constructor overrides
 * inherited WatchSettings defaults, and each supports method returns a constant. The remaining
 * overrides build dial items, image parameters, language slots and the notification package list.
 * One instance is shared through the static instance field, which DeviceGateway.getDeviceSession
 * fills on first use. The cloud dial list and the package list are fields returned by reference,
 * so callers see and change the same lists. getPeaceDials, getExtraItems, getLanguageNames and
 * getImageParam build new objects on every call.
 */
package device.clockface;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.cache.DeviceCache;
import com.melteto.iw2.R;
import com.brirenia.common.bean.LanguageType;

import app.device6.StringUtils;
import app.ui.manager.AppActivityTracker;
import device.watch.settings.WatchSettings;
import app.device.enums.DialStyle;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Feature switches, dials and notification apps of the C01 watch.
 */
public class ClockFaceConfig extends WatchSettings {

    /**
     * Shared slot that DeviceGateway fills lazily; nothing in this class resets it.
     */
    public static ClockFaceConfig instance;

    public ClockFaceConfig() {
        // The field initialisers for clockFaceItems and notifyPackages run before this body even
        // though they appear below it. gpsMatchBean comes from WatchSettings and is dereferenced
        // here, so the superclass must already have created it, or construction throws
        // NullPointerException.
        this.wristRaiseEnabled = false;
        this.musicEnabled = true;
        this.minBrightness = 10;
        this.photoDialEnabled = false;
        this.gpsMatchBean.maxStartTimeSecond = 30;
        this.cameraEnabled = false;
        this.menuEnabled = true;
        this.supportsThemeSwitch = true;
    }

    /**
     * Starts empty and is not filled anywhere in this class. getCloudDials returns this exact
     * list, so dials that callers add stay on the shared instance.
     */
    public List<ClockFaceItem> clockFaceItems = new LinkedList<>();

    /**
     * Filled lazily by getCustomItems, and because the field itself is returned, changes made by
     * callers persist.
     */
    public List<String> notifyPackages = new ArrayList<>();

    @Override
    public List<String> getExtraItems() {
        // A new two-entry list is built on every call, so callers may change it without affecting
        // later calls.
        ArrayList<String> arr = new ArrayList<>();
        arr.add("0x01000001");
        arr.add("0x01000501");
        return arr;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // This local list shadows the clockFaceItems field, so these dials go into a fresh list
        // and never into the cloud dial list.
        LinkedList<ClockFaceItem> clockFaceItems = new LinkedList<>();
        ClockFaceItem clockFaceItem1 = new ClockFaceItem();
        clockFaceItem1.deviceType = "C01";
        clockFaceItem1.index = DialStyle.DialPeace2;
        clockFaceItem1.clockType = 4;
        clockFaceItem1.width = 130;
        clockFaceItem1.height = 130;
        clockFaceItem1.photoDateTextSize = 14;
        clockFaceItem1.photoTimeTextSize = 28;
        clockFaceItem1.bgImgId = R.mipmap.img_in_3_c01;
        // Each name is looked up through AppActivityTracker, so its string lookup must be
        // available whenever this method runs.
        clockFaceItem1.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
        // Adds the item to the list and returns the next item to fill in
        ClockFaceItem clockFaceItem2 = AppUtils.addClockFaceItem(clockFaceItems, clockFaceItem1);

        clockFaceItem2.deviceType = "C01";
        clockFaceItem2.index = DialStyle.DialPeace1;
        clockFaceItem2.clockType = 5;
        clockFaceItem1.width = 130;
        clockFaceItem1.height = 130;
        clockFaceItem2.bgImgId = R.mipmap.img_in_2_c01;
        clockFaceItem2.name = AppActivityTracker.getInstance().getString(R.string.big_number);
        ClockFaceItem clockFaceItem3 = AppUtils.addClockFaceItem(clockFaceItems, clockFaceItem2);

        clockFaceItem3.deviceType = "C01";
        clockFaceItem3.index = DialStyle.DialPeace4;
        clockFaceItem3.clockType = 3;
        clockFaceItem1.width = 130;
        clockFaceItem1.height = 130;
        clockFaceItem3.bgImgId = R.mipmap.img_in_1_c01;
        clockFaceItem3.name = AppActivityTracker.getInstance().getString(R.string.digital);
        // The third dial is added with a plain add rather than through AppUtils.addClockFaceItem,
        // which completes the list.
        clockFaceItems.add(clockFaceItem3);

        return clockFaceItems;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        return clockFaceItems;
    }

    @Override
    public DialStyle getDefaultDial() {
        StringUtils.check(DeviceCache.getBindDeviceVersion());
        return DialStyle.DialPeace3;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        SparseArray<String> languageArray = new SparseArray<>();
        // Language order
        languageArray.put(0, LanguageType.en.name());
        // Keys run consecutively from 0, each mapped to an enum constant's name; for example, key
        // 2 gives LanguageType.ja.name(). A new array is built on each call.
        languageArray.put(1, LanguageType.de.name());
        languageArray.put(2, LanguageType.ja.name());
        languageArray.put(3, LanguageType.es.name());
        languageArray.put(4, LanguageType.fr.name());
        languageArray.put(5, LanguageType.it.name());
        return languageArray;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        BaseImageParamBean imageParamBean = new BaseImageParamBean();
        imageParamBean.textPosition = 1;
        // Photos are capped at 240 by 240 with 158 by 158 thumbnails, and aspectRatio {240, 240}
        // keeps them square.
        imageParamBean.maxWidth = 240;
        imageParamBean.maxHeight = 240;
        imageParamBean.thumbWidth = 158;
        imageParamBean.thumbHeight = 158;
        imageParamBean.aspectRatio = new int[]{240, 240};
        imageParamBean.dateTimeTextFormatStyle = 2;
        imageParamBean.textVerticalPosition = 1;
        imageParamBean.dateTimeTextGravity = 1;
        imageParamBean.photoDateTextSize = 32;
        imageParamBean.photoTimeTextSize = 95;
        // RGB_565 stores each pixel in 2 bytes with no alpha channel, so a full 240 by 240 image
        // takes 240 × 240 × 2 = 115200 bytes.
        imageParamBean.config = Bitmap.Config.RGB_565;
        imageParamBean.isTimeTopOfDate = true;
        return imageParamBean;
    }

    @Override
    public List<String> getCustomItems() {
        // The list is filled only when it has no entries. The first call adds the 25 package
        // names, and later calls return the same list untouched. If a caller empties it, the next
        // call refills all 25.
        if (notifyPackages == null || notifyPackages.size() == 0) {
            notifyPackages.add("com.alibaba.android.rimet"); // DingTalk
            notifyPackages.add("com.facebook.katana"); // Facebook
            notifyPackages.add("com.google.android.gm"); // Gmail
            notifyPackages.add("com.instagram.android"); // Instagram
            notifyPackages.add("com.kakao.talk"); // KakaoTalk
            notifyPackages.add("jp.naver.line.android"); // LINE
            notifyPackages.add("com.linkedin.android"); //LinkedIn
            notifyPackages.add("com.facebook.orca"); //Messenger
            notifyPackages.add("com.pinterest"); //Pinterest
            notifyPackages.add("com.tencent.mobileqq"); //QQ
            notifyPackages.add("com.skype.raider"); //Skype
            notifyPackages.add("com.snapchat.android"); //Snapchat
            notifyPackages.add("com.zhiliaoapp.musically"); //Tiktok
            notifyPackages.add("com.tumblr"); //Tumblr
            notifyPackages.add("com.twitter.android"); //Twitter
            notifyPackages.add("com.viber.voip"); //Viber
            notifyPackages.add("com.tencent.mm"); //WeChat
            notifyPackages.add("com.whatsapp"); //WhatsApp
            notifyPackages.add("com.google.android.youtube"); //YouTube
            notifyPackages.add("com.tencent.wework"); // WeCom
            notifyPackages.add("com.google.android.calendar"); // Google Calendar
            notifyPackages.add("com.samsung.android.email.provider"); // Samsung Email
            notifyPackages.add("com.microsoft.office.outlook"); // Outlook
            notifyPackages.add("com.android.calendar"); // System Calendar
            notifyPackages.add("com.samsung.android.calendar"); // Samsung Calendar
        }
        return notifyPackages;
    }

    @Override
    public boolean supportsSportMode() {
        // Every supports method here returns a literal, so these answers never change with
        // firmware, connection state or the fields set in the constructor.
        return true;
    }

    @Override
    public List<PhotoColorItem> getPhotoColors() {
        return super.getPhotoColors();
    }

    @Override
    public boolean supportsHeartRate() {
        return true;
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
        return false;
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
        return false;
    }

    @Override
    public boolean supportsNotification() {
        return true;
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
     * Returns true while the constructor sets photoDialEnabled to false; code that asks through
     * this method sees true.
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
}
