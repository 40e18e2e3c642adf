/*
 * Describes what the bound watch offers: display limits, built-in and cloud dial faces, image
 * limits for custom dials, language slots, default notification apps and a set of fixed capability
 * answers. One lazily created instance is shared through getInstance. Firmware-dependent behaviour
 * uses the number StringUtils.parseVersionNumber derives from DeviceCache.getBindDeviceVersion(),
 * with 200 as the threshold. The constructor applies it once to the inherited fields, while the
 * dial and language lists read it again on every call.
 */
package app.device5;

import android.util.SparseArray;

import app.ui.manager.AppActivityTracker;
import app.device.enums.DialStyle;
import device.watch.settings.WatchSettings;
import app.device6.StringUtils;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.melteto.sw.R;
import com.brirenia.common.bean.LanguageType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * iW1 设备表盘配置类
 */
public class DialFaceConfig extends WatchSettings {

    /**
     * Public and assignable; getInstance builds a new object only while this is null.
     */
    public static DialFaceConfig instance;

    /**
     * Handed out as-is by getCloudDials, so whatever fills this list decides the cloud dials
     * shown.
     */
    public List<ClockFaceItem> clockFaces = new LinkedList<>();
    public BaseImageParamBean imageParam;
    public List<String> packageNames = new ArrayList<>();

    public DialFaceConfig() {
        musicEnabled = true;
        vibrationEnabled = false;
        // Runs after the music and vibration defaults and uses the device version cached at
        // construction time.
        configureByVersion();
    }

    public static DialFaceConfig getInstance() {
        // Later calls return the same object, so the version-based settings are not refreshed
        // here.
        if (instance == null) instance = new DialFaceConfig();
        return instance;
    }

    public void configureByVersion() {
        int bindDeviceVersion = StringUtils.parseVersionNumber(DeviceCache.getBindDeviceVersion());
        // At version 200 and above: brightness 2 to 8, call alert on, sport mode off. Below 200:
        // minimum brightness 10, call alert off, sport mode on, and maxBrightness keeps its
        // inherited value.
        if (bindDeviceVersion >= 200) {
            minBrightness = 2;
            maxBrightness = 8;
            callAlertEnabled = true;
            sportModeEnabled = false;
        } else {
            minBrightness = 10;
            callAlertEnabled = false;
            sportModeEnabled = true;
        }
    }
    @Override
    public List<ClockFaceItem> getPeaceDials() {
        LinkedList<ClockFaceItem> peaceFaces = new LinkedList<>();

        // The photo-album face is added only at version 200 and above and comes first, giving 4
        // entries then and 3 otherwise; a new list is built on each call.
        if (StringUtils.parseVersionNumber(DeviceCache.getBindDeviceVersion()) >= 200) {
            final ClockFaceItem clockFaceItem4 = new ClockFaceItem(DialStyle.DialPeace4, 4, 7000);
            clockFaceItem4.bgImgId = R.mipmap.image_wf_two;
            clockFaceItem4.photoDateTextSize = 10;
            clockFaceItem4.photoTimeTextSize = 20;
            clockFaceItem4.isFirstUpper = true;
            clockFaceItem4.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
            peaceFaces.add(clockFaceItem4);
        }

        // Faces 1 and 3 share the R.string.classic name and differ in style and in the third
        // constructor argument.
        final ClockFaceItem clockFaceItem1 = new ClockFaceItem(DialStyle.DialPeace1, 1, 1001);
        clockFaceItem1.topImgId = R.drawable.ic_top2;
        clockFaceItem1.name = AppActivityTracker.getInstance().getString(R.string.classic);
        peaceFaces.add(clockFaceItem1);

        final ClockFaceItem clockFaceItem2 = new ClockFaceItem(DialStyle.DialPeace2, 1, 5000);
        clockFaceItem2.topImgId = R.drawable.ic_top2;
        clockFaceItem2.name = AppActivityTracker.getInstance().getString(R.string.big_number);
        peaceFaces.add(clockFaceItem2);

        final ClockFaceItem clockFaceItem3 = new ClockFaceItem(DialStyle.DialPeace3, 1, 1002);
        clockFaceItem3.topImgId = R.drawable.ic_top2;
        clockFaceItem3.name = AppActivityTracker.getInstance().getString(R.string.classic);
        peaceFaces.add(clockFaceItem3);

        return peaceFaces;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        // Returns the field itself rather than a copy, so a caller's changes show up in later
        // calls.
        return this.clockFaces;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        // Built once, on first request, as a 240 by 240 limit with a 240:240 aspect array; later
        // calls return that same object, so edits persist.
        if (imageParam == null) {
            imageParam = new BaseImageParamBean();
            imageParam.maxWidth = 240;
            imageParam.maxHeight = 240;
            imageParam.aspectRatio = new int[]{240, 240};
        }
        return this.imageParam;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        // Keys are slot numbers: 0 and 1 always map to en and de. Slots 2 to 5 (ja, es, fr, it)
        // are added only at version 200 and above, giving 6 entries instead of 2.
        SparseArray<String> languageCodeMap = new SparseArray<>();
        languageCodeMap.put(0, LanguageType.en.name());
        languageCodeMap.put(1, LanguageType.de.name());

        if (StringUtils.parseVersionNumber(DeviceCache.getBindDeviceVersion()) >= 200) {
            languageCodeMap.put(2, LanguageType.ja.name());
            languageCodeMap.put(3, LanguageType.es.name());
            languageCodeMap.put(4, LanguageType.fr.name());
            languageCodeMap.put(5, LanguageType.it.name());
        }

        return languageCodeMap;
    }

    @Override
    public List<String> getCustomItems() {
        // Defaults are added only while the list is empty, 18 names on first use. After that the
        // same list is returned unchanged, so entries a caller adds or removes persist.
        if (packageNames == null || packageNames.size() == 0) {
            packageNames.add("com.tencent.mm");
            packageNames.add("com.facebook.katana");
            packageNames.add("com.tencent.mobileqq");
            packageNames.add("com.twitter.android");
            packageNames.add("com.linkedin.android");
            packageNames.add("jp.naver.line.android");
            packageNames.add("com.google.android.gm");
            packageNames.add("com.whatsapp");
            packageNames.add("com.instagram.android");
            packageNames.add("com.apple.android.music");
            packageNames.add("video.like");
            packageNames.add("com.facebook.orca");
            packageNames.add("com.google.android.youtube");
            packageNames.add("com.google.android.apps.youtube.music");
            packageNames.add("com.skype.raider");
            packageNames.add("org.telegram.messenger");
            packageNames.add("com.zhiliaoapp.musically");
            packageNames.add("com.viber.voip"); // Viber
        }
        return this.packageNames;
    }

    /**
     * The capability methods from here on return constants and do not read the bound version or
     * the fields set in configureByVersion.
     */
    @Override
    public boolean supportsHeartRate() {
        return true;
    }

    @Override
    public boolean supportsBloodOxygen() {
        return true;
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
    public boolean supportsPhoneCall() {
        return true;
    }

    @Override
    public boolean supportsCalorie() {
        return true;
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

    /**
     * Camera, sedentary reminder, auto sleep and theme are the only capabilities answered false.
     */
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
        return true;
    }

    @Override
    public boolean supportsFindDevice() {
        return true;
    }

    @Override
    public boolean supportsCustomDial() {
        return true;
    }

    @Override
    public boolean supportsSedentary() {
        return false;
    }

    @Override
    public boolean supportsDoNotDisturb() {
        return true;
    }

    @Override
    public boolean supportsWristRaise() {
        return true;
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
    public boolean isMenuEnabled() {
        return true;
    }

    @Override
    public boolean supportsSportMode() {
        return true;
    }

    @Override
    public boolean supportsSmsReply() {
        return true;
    }
    @Override
    public boolean supportsContacts(){
        return true;
    }
}
