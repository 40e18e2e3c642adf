/*
 * Describes the features and dial layouts of the bound watch by overriding WatchSettings defaults.
 * The constructor sets fixed flags. getPeaceDials builds four built-in dials whose images and
 * names change when the bound device type is "IW2 P", and getImageParam gives fixed photo-dial
 * geometry. Cloud dials and notification app packages live in two instance lists that callers
 * share by reference. Feature support answers are constants except wrist raise, which follows the
 * bound device type.
 */
package app.watchface;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.ui.R;

import app.device6.StringUtils;
import app.ui.manager.AppActivityTracker;
import device.watch.settings.WatchSettings;
import app.device.enums.DialStyle;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WatchFaceConfig extends WatchSettings {

    /**
     * Public static slot; this class never assigns it itself.
     */
    public static WatchFaceConfig instance;

    /**
     * Returned as-is by getCloudDials, so whoever fills this list controls the cloud dial set.
     */
    public List<ClockFaceItem> clockFaces = new LinkedList<>();

    /**
     * Starts empty and is filled lazily by getCustomItems.
     */
    public List<String> appPackages = new ArrayList<>();

    /**
     * Writes base-class fields only; gpsMatchBean is written through, not created, so it must
     * already exist in WatchSettings.
     */
    public WatchFaceConfig() {
        this.wristRaiseEnabled = false;
        this.musicEnabled = true;
        this.minBrightness = 10;
        this.photoDialEnabled = false;
        this.gpsMatchBean.maxStartTimeSecond = 30;
        this.cameraEnabled = false;
        this.menuEnabled = true;
        this.supportsThemeSwitch = true;
    }

    @Override
    public List<String> getExtraItems() {
        // A new two-entry list is built on every call, so changes by one caller do not reach the
        // next.
        ArrayList<String> extras = new ArrayList<>();
        extras.add("0x01000001");
        extras.add("0x01000501");
        return extras;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        LinkedList<ClockFaceItem> dials = new LinkedList<>();
        // Compared once and reused for all three variant choices; equals is called on the returned
        // type, so the bound device type must be non-null.
        Boolean isNewIWatchPlus = DeviceCache.getBindDeviceType().equals("IW2 P");
        ClockFaceItem photoDial = new ClockFaceItem();
        ClockFaceItem bigDial;
        ClockFaceItem digitalDial;
        ClockFaceItem classicDial;
        photoDial.deviceType = "G50";
        photoDial.index = DialStyle.DialPeace2;
        photoDial.clockType = 4;
        photoDial.width = 130;
        photoDial.photoDateTextSize = 14;
        photoDial.photoTimeTextSize = 28;
        photoDial.height = 145;
        photoDial.bgImgId = R.mipmap.built_in_4_g50;
        photoDial.name = AppActivityTracker.getInstance().getString(com.melteto.iw2.R.string.photo_album);
        // addClockFaceItem receives the list and the finished dial, and its return value becomes
        // the next dial to fill; the last dial is added with dials.add instead.
        bigDial = AppUtils.addClockFaceItem(dials, photoDial);
        bigDial.deviceType = "G50";
        bigDial.index = DialStyle.DialPeace1;
        bigDial.clockType = 5;
        bigDial.width = 130;
        bigDial.height = 145;
        // On "IW2 P" devices this dial gets a different image and a fixed English name instead of
        // the localized string.
        if (isNewIWatchPlus) {
            bigDial.bgImgId = R.mipmap.iw2_p_2;
            bigDial.name = "Astronaut";
        } else {
            bigDial.bgImgId = R.mipmap.built_in_3_g50;
            bigDial.name = AppActivityTracker.getInstance().getString(com.melteto.iw2.R.string.big_number);
        }
        digitalDial = AppUtils.addClockFaceItem(dials, bigDial);
        digitalDial.deviceType = "G50";
        digitalDial.index = DialStyle.DialPeace4;
        digitalDial.clockType = 5;
        digitalDial.width = 130;
        digitalDial.height = 145;
        if (isNewIWatchPlus) {
            digitalDial.bgImgId = R.mipmap.iw2_p_1;
        } else {
            digitalDial.bgImgId = R.mipmap.built_in_1_e18;
        }
        // The digital dial always takes its localized name; only its image depends on the device
        // type.
        digitalDial.name = AppActivityTracker.getInstance().getString(com.melteto.iw2.R.string.digital);
        classicDial = AppUtils.addClockFaceItem(dials, digitalDial);
        classicDial.deviceType = "G50";
        classicDial.index = DialStyle.DialPeace5;
        classicDial.clockType = 3;
        classicDial.width = 130;
        classicDial.height = 145;
        // subStyle is set only on this dial.
        classicDial.subStyle = 16777985;
        if (isNewIWatchPlus) {
            classicDial.bgImgId = R.mipmap.iw2_p_3;
            classicDial.name = "Modern";
        } else {
            classicDial.bgImgId = R.mipmap.built_in_2_g50;
            classicDial.name = AppActivityTracker.getInstance().getString(com.melteto.iw2.R.string.classic);
        }
        dials.add(classicDial);
        return dials;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        return clockFaces;
    }

    @Override
    public DialStyle getDefaultDial() {
        StringUtils.parseVersion(DeviceCache.getBindDeviceVersion());
        // Returns DialPeace3 for every firmware version.
        return DialStyle.DialPeace3;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        // A fresh bean per call. aspectRatio 240:280 matches maxWidth and maxHeight, and 158x180
        // thumbnails keep nearly the same ratio (about 0.88 against 0.86).
        BaseImageParamBean param = new BaseImageParamBean();
        param.textPosition = 0;
        param.maxWidth = 240;
        param.maxHeight = 280;
        param.thumbWidth = 158;
        param.thumbHeight = 180;
        // RGB_565 stores 16 bits per pixel with no alpha channel, so transparency in a chosen
        // photo is lost.
        param.config = Bitmap.Config.RGB_565;
        param.dateTimeTextGravity = 2;
        param.photoDateTextSize = 32;
        param.photoTimeTextSize = 95;
        param.dateTimeTextFormatStyle = 1;
        param.isTimeTopOfDate = true;
        param.aspectRatio = new int[]{240, 280};
        StringUtils.parseVersion(DeviceCache.getBindDeviceVersion());
        param.textVerticalPosition = 2;
        return param;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        // Integer keys 0 to 5 map to enum names, e.g. key 2 gives "ja".
        SparseArray<String> langs = new SparseArray<>();
        langs.put(0, LanguageType.en.name());
        langs.put(1, LanguageType.de.name());
        langs.put(2, LanguageType.ja.name());
        langs.put(3, LanguageType.es.name());
        langs.put(4, LanguageType.fr.name());
        langs.put(5, LanguageType.it.name());
        return langs;
    }

    @Override
    public List<String> getCustomItems() {
        // Defaults are added only when the list is empty, so the first call fills 25 package names
        // into the shared field and later calls return that same list. A caller that clears it
        // gets the defaults back on the next call.
        if (appPackages == null || appPackages.size() == 0) {
            appPackages.add("com.alibaba.android.rimet");
            appPackages.add("com.facebook.katana");
            appPackages.add("com.google.android.gm");
            appPackages.add("com.instagram.android");
            appPackages.add("com.kakao.talk");
            appPackages.add("jp.naver.line.android");
            appPackages.add("com.linkedin.android");
            appPackages.add("com.facebook.orca");
            appPackages.add("com.pinterest");
            appPackages.add("com.tencent.mobileqq");
            appPackages.add("com.skype.raider");
            appPackages.add("com.snapchat.android");
            appPackages.add("com.zhiliaoapp.musically");
            appPackages.add("com.tumblr");
            appPackages.add("com.twitter.android");
            appPackages.add("com.viber.voip");
            appPackages.add("com.tencent.mm");
            appPackages.add("com.whatsapp");
            appPackages.add("com.google.android.youtube");
            appPackages.add("com.tencent.wework");
            appPackages.add("com.google.android.calendar");
            appPackages.add("com.samsung.android.email.provider");
            appPackages.add("com.microsoft.office.outlook");
            appPackages.add("com.android.calendar");
            appPackages.add("com.samsung.android.calendar");
        }
        return appPackages;
    }

    @Override
    public List<PhotoColorItem> getPhotoColors() {
        return super.getPhotoColors();
    }

    @Override
    public boolean supportsWristRaise() {
        // The only support check that varies at runtime; it follows the bound device type.
        return SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType());
    }

    @Override
    public boolean supportsHeartRate() {
        // The remaining support answers are fixed values, independent of the bound device.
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
