/*
 * Supplies the settings profile of another watch model to the WatchSettings layer. It covers
 * feature flags set in the constructor, constant capability answers and a default app package
 * list. It also provides built-in dial descriptions, two extra item ids, language names and
 * photo-dial image parameters. Cloud dials come from the faceItems list, which this class only
 * returns. The dial, language and image queries build new objects on each call.
 */
package app.device4;

import app.device6.StringUtils;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.cache.DeviceCache;
import com.melteto.iw2.R;
import com.brirenia.common.bean.LanguageType;

import app.ui.manager.AppActivityTracker;
import device.watch.settings.WatchSettings;
import app.device.enums.DialStyle;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class G50DeviceConfig extends WatchSettings {


    /**
     * Static slot for a shared instance; nothing in this class assigns it.
     */
    public static G50DeviceConfig instance;

    /**
     * Returned directly by getCloudDials, so callers share and can change this list. It starts
     * empty.
     */
    public List<ClockFaceItem> faceItems = new LinkedList();
    public List<String> appPackages = new ArrayList<>();

    @Override
    public List<String> getCustomItems() {
        // The 25 defaults are added only when the list is empty, and the same list object is
        // returned every time. Caller edits persist, and an emptied list is refilled on the next
        // call.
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

    public G50DeviceConfig() {
        // Inherited flags: wrist raise, photo dial and camera off; music, menu and theme switching
        // on; minimum brightness 10. The GPS match bean's maxStartTimeSecond is set to 30.
        wristRaiseEnabled = false;
        musicEnabled = true;
        minBrightness = 10;
        photoDialEnabled = false;

        gpsMatchBean.maxStartTimeSecond = 30;
        cameraEnabled = false;
        menuEnabled = true;
        supportsThemeSwitch = true;
    }


    @Override
    public List<PhotoColorItem> getPhotoColors() {
        return super.getPhotoColors();
    }

    @Override
    public List<String> getExtraItems() {
        // A new list holding the same two fixed id strings is built on every call.
        List<String> manualMeasureEntities = new ArrayList<String>();
        manualMeasureEntities.add("0x01000001");
        manualMeasureEntities.add("0x01000501");
        return manualMeasureEntities;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // Describes four built-in dials in this order: photo album, big number, digital and
        // classic. Each AppUtils.addClockFaceItem call receives the item just filled, and the item
        // it returns is then filled with the next dial's fields.
        LinkedList<ClockFaceItem> list = new LinkedList<>();
        ClockFaceItem clockFaceItem = new ClockFaceItem();
        ClockFaceItem tempFaceItem = null;
        clockFaceItem.deviceType = "G50";
        clockFaceItem.index = DialStyle.DialPeace2;
        clockFaceItem.clockType = 4;
        clockFaceItem.width = 130;
        clockFaceItem.height = 145;
        clockFaceItem.photoDateTextSize = 14;
        clockFaceItem.photoTimeTextSize = 28;
        clockFaceItem.height = 145;
        clockFaceItem.bgImgId = com.brirenia.common.ui.R.mipmap.built_in_4_g50;
        clockFaceItem.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
        tempFaceItem = AppUtils.addClockFaceItem(list, clockFaceItem);
        tempFaceItem.deviceType = "G50";
        tempFaceItem.index = DialStyle.DialPeace1;
        tempFaceItem.clockType = 5;
        tempFaceItem.width = 130;
        tempFaceItem.height = 145;
        tempFaceItem.bgImgId = com.brirenia.common.ui.R.mipmap.built_in_3_g50;
        tempFaceItem.name = AppActivityTracker.getInstance().getString(R.string.big_number);
        tempFaceItem = AppUtils.addClockFaceItem(list, tempFaceItem);

        tempFaceItem.deviceType = "G50";
        tempFaceItem.index = DialStyle.DialPeace4;
        tempFaceItem.clockType = 5;
        tempFaceItem.width = 130;
        tempFaceItem.height = 145;
        tempFaceItem.bgImgId = com.brirenia.common.ui.R.mipmap.built_in_1_g50;
        tempFaceItem.name = AppActivityTracker.getInstance().getString(R.string.digital);
        tempFaceItem = AppUtils.addClockFaceItem(list, tempFaceItem);

        tempFaceItem.deviceType = "G50";
        tempFaceItem.index = DialStyle.DialPeace5;
        tempFaceItem.clockType = 3;
        tempFaceItem.width = 130;
        tempFaceItem.height = 145;
        // Only the classic dial sets subStyle. The other three keep whatever default ClockFaceItem
        // provides.
        tempFaceItem.subStyle = 16777985;
        tempFaceItem.bgImgId = com.brirenia.common.ui.R.mipmap.built_in_2_g50;
        tempFaceItem.name = AppActivityTracker.getInstance().getString(R.string.classic);
        // The last dial is appended with list.add directly, because no further item needs to be
        // filled after it.
        list.add(tempFaceItem);

        return list;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        return faceItems;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        // Six languages, indices 0 to 5, a subset of the nine used by the other model.
        SparseArray<String> langNames = new SparseArray<>();
        langNames.put(0, LanguageType.en.name());
        langNames.put(1, LanguageType.de.name());
        langNames.put(2, LanguageType.ja.name());
        langNames.put(3, LanguageType.es.name());
        langNames.put(4, LanguageType.fr.name());
        langNames.put(5, LanguageType.it.name());
        return langNames;
    }

    /**
     * The capability answers in this class are all constants. None of them looks at the bound
     * device, unlike the sports-mode check of the other model.
     */
    @Override
    public boolean supportsHeartRate() {
        return true;
    }

    @Override
    public boolean supportsSleep() {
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
    public boolean supportsCamera() {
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
    public boolean supportsAutoSleep() {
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
    public boolean supportsContacts() {
        return true;
    }

    @Override
    public boolean supportsPhoneCall() {
        return true;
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
    public boolean supportsCustomDial() {
        return false;
    }

    @Override
    public boolean supportsWeather() {
        return false;
    }

    @Override
    public boolean supportsBloodOxygen() {
        return false;
    }

    @Override
    public boolean supportsEcg() {
        return false;
    }

    @Override
    public boolean supportsStepCounting() {
        return true;
    }

    @Override
    public boolean supportsMenstrualPeriod() {
        return false;
    }

    @Override
    public boolean supportsDrinkReminder() {
        return false;
    }

    @Override
    public boolean supportsQuickReply() {
        return false;
    }

    @Override
    public boolean supportsWearDetect() {
        return false;
    }

    @Override
    public boolean supportsGps() {
        return false;
    }

    @Override
    public boolean supportsNfc() {
        return false;
    }

    @Override
    public boolean supportsVoiceAssistant() {
        return false;
    }


    @Override
    public DialStyle getDefaultDial() {
        String version = DeviceCache.getBindDeviceVersion();
        int standardVersion = StringUtils.parseVersion(version);

        // Returns DialPeace3.
        return DialStyle.DialPeace3;
    }


    @Override
    public BaseImageParamBean getImageParam() {
        // The full image is 240 by 280, matching aspectRatio, with a 158 by 180 thumbnail. RGB_565
        // stores 2 bytes per pixel, so a full image takes 240 * 280 * 2 = 134,400 bytes, half of
        // ARGB_8888. Time text (95) is drawn above date text (32).
        BaseImageParamBean bigNumberParamBean = new BaseImageParamBean();
        bigNumberParamBean.textPosition = 0;
        bigNumberParamBean.maxWidth = 240;
        bigNumberParamBean.maxHeight = 280;
        bigNumberParamBean.thumbWidth = 158;
        bigNumberParamBean.thumbHeight = 180;
        bigNumberParamBean.config = Bitmap.Config.RGB_565;
        bigNumberParamBean.dateTimeTextGravity = 2;
        bigNumberParamBean.photoDateTextSize = 32;
        bigNumberParamBean.photoTimeTextSize = 95;
        bigNumberParamBean.dateTimeTextFormatStyle = 1;
        bigNumberParamBean.isTimeTopOfDate = true;
        bigNumberParamBean.aspectRatio = new int[]{240, 280};
        String version = DeviceCache.getBindDeviceVersion();
        int standardVersion = StringUtils.parseVersion(version);
        bigNumberParamBean.textVerticalPosition = 2;
        return bigNumberParamBean;

    }
}
