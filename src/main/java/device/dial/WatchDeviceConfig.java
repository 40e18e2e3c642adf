/*
 * Describes the IW4 round watch to the app as a WatchSettings subclass, covering fixed capability
 * answers, built-in and cloud dial lists, photo-dial image limits, language codes and a default
 * notification app list. The constructor sets the timeout and alert flags and copies the IW4 dial
 * assets into the cloud-faces directory. Only when that copy reports true does it ask
 * ZhDeviceManager to load clock faces. Every supports* override returns a constant, except
 * supportsHeartRate, which depends on the bound firmware version. getCloudDials and getCustomItems
 * return the object's own public lists, so callers share them.
 */
package device.dial;

import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.melteto.zh.R;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.file.FileUtil;

import app.device.enums.DialStyle;
import app.device6.StringUtils;
import app.dial.DialFileHelper;
import app.clockdial.ZhDeviceManager;
import app.util.AppUtils;
import app.ui.manager.AppActivityTracker;
import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 表盘设备配置 - IW4 表盘设备的默认配置
 */
public class WatchDeviceConfig extends WatchSettings {
    /**
     * Notification package names, filled with defaults by getCustomItems when empty.
     */
    public List<String> messagingApps = new ArrayList<>();
    /**
     * Cloud dial list returned as is by getCloudDials; nothing in this class adds to it.
     */
    public List<ClockFaceItem> clockFaces = new LinkedList<>();

    /**
     * Static slot for a shared config; this class never assigns it.
     */
    public static WatchDeviceConfig instance;

    public WatchDeviceConfig() {
        // The fields set here are inherited from WatchSettings; 45000 ms is a 45-second timeout.
        timeoutMillis = 45000;
        heartAlertEnabled = true;
        sleepAlertEnabled = false;
        stepAlertEnabled = true;
        calorieAlertEnabled = true;
        dialSyncEnabled = false;
        photoDialEnabled = true;
        imageParamHolder.enabled = true;

        // IW4 表盘资源从 assets 复制
        boolean copied = FileUtil.checkCopyFilesFromAssets("IW4", DialFileHelper.getCloudFacesDir("IW4"));
        // A false result skips the load, so no clock faces are loaded from this constructor.
        if (copied) {
            ZhDeviceManager.getInstance().loadClockFaces();
        }
    }

    @Override
    public boolean supportsHeartRate() {
        // True only when the bound firmware's version code, as computed by
        // StringUtils.toVersionCode, exceeds 802: 803 gives true, 802 gives false.
        return StringUtils.toVersionCode(DeviceCache.getBindDeviceVersion()) > 802;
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

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // Each item is passed to AppUtils.addClockFaceItem together with the list, and the item it
        // returns is configured as the next dial; the last dial is added with dials.add directly.
        LinkedList<ClockFaceItem> dials = new LinkedList<>();

        ClockFaceItem photoAlbum = new ClockFaceItem();
        // The photo-album dial uses clockType 4 and sets photo text sizes but no subStyle; the
        // styled dials below use clockType 5 and each gets its own subStyle. All of them are 134
        // by 134 and round.
        photoAlbum.photoClockMargin = 0;
        photoAlbum.width = 134;
        photoAlbum.height = 134;
        photoAlbum.isRound = true;
        photoAlbum.deviceType = "IW4";
        photoAlbum.index = DialStyle.DialPeace6;
        photoAlbum.bgImgId = R.mipmap.album_2_iw4;
        photoAlbum.clockType = 4;
        photoAlbum.photoDateTextSize = 8;
        photoAlbum.photoTimeTextSize = 16;
        // Display names are read from string resources through AppActivityTracker each time the
        // list is built.
        photoAlbum.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
        ClockFaceItem dial1 = AppUtils.addClockFaceItem(dials, photoAlbum);

        dial1.photoClockMargin = 0;
        dial1.width = 134;
        dial1.height = 134;
        dial1.isRound = true;
        dial1.deviceType = "IW4";
        dial1.index = DialStyle.DialPeace1;
        dial1.clockType = 5;
        dial1.bgImgId = R.mipmap.img_watchface_01_iw4;
        // subStyle is the value DeviceFacade.replyClockFace sends as text when deleting a dial,
        // and each style has its own value.
        dial1.subStyle = 83886081;
        dial1.name = AppActivityTracker.getInstance().getString(R.string.classical);
        ClockFaceItem dial2 = AppUtils.addClockFaceItem(dials, dial1);

        dial2.photoClockMargin = 0;
        dial2.width = 134;
        dial2.height = 134;
        dial2.isRound = true;
        dial2.deviceType = "IW4";
        dial2.index = DialStyle.DialPeace2;
        dial2.clockType = 5;
        dial2.bgImgId = R.mipmap.img_watchface_02_iw4;
        dial2.subStyle = 83886082;
        dial2.name = AppActivityTracker.getInstance().getString(R.string.vogue);
        ClockFaceItem dial3 = AppUtils.addClockFaceItem(dials, dial2);

        dial3.photoClockMargin = 0;
        dial3.width = 134;
        dial3.height = 134;
        dial3.isRound = true;
        dial3.deviceType = "IW4";
        dial3.index = DialStyle.DialPeace3;
        dial3.clockType = 5;
        // Background images do not follow the index numbering here: DialPeace3 takes image 04 and
        // DialPeace4 takes image 03.
        dial3.bgImgId = R.mipmap.img_watchface_04_iw4;
        dial3.subStyle = 83886083;
        dial3.name = AppActivityTracker.getInstance().getString(R.string.bubble);
        ClockFaceItem dial4 = AppUtils.addClockFaceItem(dials, dial3);

        dial4.photoClockMargin = 0;
        dial4.width = 134;
        dial4.height = 134;
        dial4.isRound = true;
        dial4.deviceType = "IW4";
        dial4.index = DialStyle.DialPeace4;
        dial4.clockType = 5;
        dial4.bgImgId = R.mipmap.img_watchface_03_iw4;
        dial4.subStyle = 83886084;
        dial4.name = AppActivityTracker.getInstance().getString(R.string.info);
        ClockFaceItem dial5 = AppUtils.addClockFaceItem(dials, dial4);

        dial5.photoClockMargin = 0;
        dial5.width = 134;
        dial5.height = 134;
        dial5.isRound = true;
        dial5.deviceType = "IW4";
        dial5.index = DialStyle.DialPeace5;
        dial5.clockType = 5;
        dial5.bgImgId = R.mipmap.img_watchface_05_iw4;
        dial5.subStyle = 83886085;
        dial5.name = AppActivityTracker.getInstance().getString(R.string.moon_elk);
        dials.add(dial5);

        return dials;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        // Returns the live field, so changes made by callers show up on later calls.
        return clockFaces;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        // Builds a new object on each call, so callers may change it. Photos are limited to 360 by
        // 360, a 1:1 ratio, with larger text sizes than the 134-pixel preview dials.
        BaseImageParamBean param = new BaseImageParamBean();
        param.isRound = true;
        param.aspectRatio = new int[]{360, 360};
        param.config = null;
        param.maxHeight = 360;
        param.maxWidth = 360;
        param.photoDateTextSize = 25;
        param.photoTimeTextSize = 60;
        return param;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        // Keys 0 to 6 map to the enum names of the language constants; a code with no entry gives
        // null from SparseArray.get.
        SparseArray<String> languages = new SparseArray<>();
        languages.put(0, LanguageType.en.name());
        languages.put(1, LanguageType.de.name());
        languages.put(2, LanguageType.ja.name());
        languages.put(3, LanguageType.es.name());
        languages.put(4, LanguageType.fr.name());
        languages.put(5, LanguageType.it.name());
        languages.put(6, LanguageType.ko.name());
        return languages;
    }

    @Override
    public List<String> getCustomItems() {
        // Defaults are added only when the list is empty, so a caller that clears it gets the full
        // default set back on the next call; a non-empty list is returned untouched.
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
}
