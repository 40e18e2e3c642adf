/*
 * Describes one watch model's capabilities and dial catalogue for the shared WatchSettings base:
 * the constructor sets feature flags and prepares bundled dial files, and the getters supply
 * built-in dials, cloud dials, photo dial image limits, language names and a list of app package
 * names. getPeaceDials, getImageParam and getLanguageNames build a new result on every call, while
 * dialItems and messagingApps are held fields. The supports* methods return fixed answers that
 * tell callers which features to offer for this model.
 */
package app.dial2;

import android.util.SparseArray;

import app.ui.manager.AppActivityTracker;
import app.clockdial.ZhDeviceManager;
import app.dial.DialFileHelper;
import app.device.enums.DialStyle;
import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.melteto.zh.R;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.file.FileUtil;

import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class N07DialConfig extends WatchSettings {

    /**
     * Static slot for a shared instance; nothing in this class assigns it.
     */
    public static N07DialConfig instance;
    /**
     * Package names returned by getCustomItems, which fills it when it finds it empty.
     */
    public List<String> messagingApps = new ArrayList<>();

    /**
     * Cloud dial list returned by getCloudDials; it starts empty and nothing in this class adds to
     * it.
     */
    public List<ClockFaceItem> dialItems = new LinkedList<>();

    /**
     * Constructing this has side effects: it may copy bundled dial files and reload clock faces,
     * then sets imageParamHolder.enabled.
     */
    public N07DialConfig() {
        timeoutMillis = 45000;
        heartAlertEnabled = true;
        sleepAlertEnabled = false;
        stepAlertEnabled = true;
        calorieAlertEnabled = true;
        photoDialEnabled = true;
        supportsThemeSwitch = true;
        dialSyncEnabled = false;
        // Bundled N07 dial files are copied from assets into the cloud faces dir; clock faces are
        // reloaded only when that call returns true, so constructing this object can do file work
        // and a reload.
        if (FileUtil.checkCopyFilesFromAssets(
                "N07",
                DialFileHelper.getCloudFacesDir("N07")
        )) {
            ZhDeviceManager.getInstance().loadClockFaces();
        }

        // Set after the copy step, so it is true whether or not copying and reloading happened.
        imageParamHolder.enabled = true;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // Builds six new items on every call, all 150 by 183, not round, for device type N07:
        // first the photo album dial with clockType 4 and no subStyle, then five built-in dials
        // with clockType 5.
        List<ClockFaceItem> dialInfos = new LinkedList<>();
        ClockFaceItem item = new ClockFaceItem();
        item.photoClockMargin = 0;
        item.width = 150;
        item.height = 183;
        item.isRound = false;
        item.deviceType = "N07";
        item.index = DialStyle.DialPeace6;
        item.bgImgId = R.mipmap.album_2_tw2;
        item.clockType = 4;
        item.photoDateTextSize = 18;
        item.photoTimeTextSize = 38;
        // Names are resolved from string resources through AppActivityTracker on each call.
        item.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
        dialInfos.add(item);

        ClockFaceItem item2 = new ClockFaceItem();
        item2.photoClockMargin = 0;
        item2.width = 150;
        item2.height = 183;
        item2.isRound = false;
        item2.deviceType = "N07";
        item2.index = DialStyle.DialPeace1;
        item2.clockType = 5;
        item2.bgImgId = R.mipmap.built_in_5_tw2;
        // Built-in items carry subStyle values 0x7000001 to 0x7000005, listed out of numeric
        // order; each DialPeace index is paired with its subStyle exactly as set here, not by
        // number.
        item2.subStyle = 0x7000005;
        item2.name = AppActivityTracker.getInstance().getString(R.string.painting);
        dialInfos.add(item2);

        ClockFaceItem item3 = new ClockFaceItem();
        item3.photoClockMargin = 0;
        item3.width = 150;
        item3.height = 183;
        item3.isRound = false;
        item3.deviceType = "N07";
        item3.index = DialStyle.DialPeace2;
        item3.clockType = 5;
        item3.bgImgId = R.mipmap.built_in_2_tw2;
        item3.subStyle = 0x7000002;
        item3.name = AppActivityTracker.getInstance().getString(R.string.modern);
        dialInfos.add(item3);

        ClockFaceItem item4 = new ClockFaceItem();
        item4.photoClockMargin = 0;
        item4.width = 150;
        item4.height = 183;
        item4.isRound = false;
        item4.deviceType = "N07";
        item4.index = DialStyle.DialPeace3;
        item4.clockType = 5;
        item4.bgImgId = R.mipmap.built_in_3_tw2;
        item4.subStyle = 0x7000003;
        item4.name = AppActivityTracker.getInstance().getString(R.string.info);
        dialInfos.add(item4);

        ClockFaceItem item5 = new ClockFaceItem();
        item5.photoClockMargin = 0;
        item5.width = 150;
        item5.height = 183;
        item5.isRound = false;
        item5.deviceType = "N07";
        item5.index = DialStyle.DialPeace4;
        item5.clockType = 5;
        item5.bgImgId = R.mipmap.built_in_4_tw2;
        item5.subStyle = 0x7000004;
        item5.name = AppActivityTracker.getInstance().getString(R.string.dynamic);
        dialInfos.add(item5);

        ClockFaceItem item6 = new ClockFaceItem();
        item6.photoClockMargin = 0;
        item6.width = 150;
        item6.height = 183;
        item6.isRound = false;
        item6.deviceType = "N07";
        item6.index = DialStyle.DialPeace5;
        item6.clockType = 5;
        item6.bgImgId = R.mipmap.built_in_1_tw2;
        item6.subStyle = 0x7000001;
        item6.name = AppActivityTracker.getInstance().getString(R.string.classic);
        dialInfos.add(item6);
        return dialInfos;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        // Returns the field itself, so changes made through the returned list show up in later
        // calls.
        return dialItems;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        // Limits for photo dial images: 368 by 448, the same as the aspect ratio, rectangular,
        // with time text size 80 and date text size 40.
        BaseImageParamBean baseImageBeanParam = new BaseImageParamBean();
        baseImageBeanParam.isRound = false;
        baseImageBeanParam.aspectRatio = new int[]{368, 448};
        baseImageBeanParam.config = null;
        baseImageBeanParam.maxHeight = 448;
        baseImageBeanParam.maxWidth = 368;
        baseImageBeanParam.photoTimeTextSize = 80;
        baseImageBeanParam.photoDateTextSize = 40;
        baseImageBeanParam.textVerticalPosition = 1;
        baseImageBeanParam.dateTimeTextGravity = 1;
        return baseImageBeanParam;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        // Keys 0 to 8 map to LanguageType names, for example key 2 maps to the name of
        // LanguageType.ja.
        SparseArray<String> languages = new SparseArray<>();
        languages.put(0, LanguageType.en.name());
        languages.put(1, LanguageType.de.name());
        languages.put(2, LanguageType.ja.name());
        languages.put(3, LanguageType.es.name());
        languages.put(4, LanguageType.fr.name());
        languages.put(5, LanguageType.it.name());
        languages.put(6, LanguageType.ko.name());
        languages.put(7, LanguageType.pt.name());
        languages.put(8, LanguageType.ru.name());
        return languages;
    }

    @Override
    public List<String> getCustomItems() {
        // Filled only when the list is empty, so the fourteen default package names are added once
        // and later calls return the same list object.
        if (messagingApps == null || messagingApps.size() == 0) {
            messagingApps.add("com.tencent.mm");
            messagingApps.add("com.tencent.mobileqq");
            messagingApps.add("com.skype.raider");
            messagingApps.add("com.whatsapp");
            messagingApps.add("com.facebook.orca");
            messagingApps.add("com.linkedin.android");
            messagingApps.add("com.twitter.android");
            messagingApps.add("org.telegram.messenger");
            messagingApps.add("jp.naver.line.android");
            messagingApps.add("com.google.android.gm");
            messagingApps.add("com.microsoft.office.outlook");
            messagingApps.add("com.instagram.android");
            messagingApps.add("com.snapchat.android");
            messagingApps.add("com.facebook.katana");
        }
        return messagingApps;
    }


    /**
     * Fixed feature answers for this model: heart rate, sleep, steps, blood pressure and
     * temperature are reported as supported, while blood oxygen, calorie, weather and music are
     * not.
     */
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

    /**
     * Custom dials are reported as unsupported, while the photo dial getters and supportsPhotoDial
     * still offer the album dial.
     */
    @Override
    public boolean supportsCustomDial() {
        return false;
    }

    @Override
    public boolean supportsSedentary() {
        return true;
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

    @Override
    public boolean supportsPhotoDial() {
        return true;
    }

    @Override
    public boolean supportsTheme() {
        return false;
    }

    /**
     * The remaining answers cover messaging and calls: SMS reply, contacts and phone calls are all
     * reported as supported, as is sport mode.
     */
    @Override
    public boolean supportsSmsReply() {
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
    public boolean supportsSportMode() {
        return true;
    }
}
