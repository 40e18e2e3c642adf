/*
 * Defines the TW2 watch's feature set and dial catalogue as a WatchSettings subclass, reached
 * through the static instance that DeviceFacade and DeviceSessionProxy create on demand. The
 * constructor sets a fixed timeout and alert flags, copies the TW2 dial assets and, when that copy
 * check returns true, asks ZhDeviceManager to load clock faces. Each supports method returns a
 * constant. The remaining methods build the language table, the notification package list, the
 * built-in dial list and the photo image limits; getCloudDials hands out the clockFaces list
 * unchanged.
 */
package app.device.dial2;

import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.melteto.zh.R;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.file.FileUtil;

import device.watch.settings.WatchSettings;
import app.device.enums.DialStyle;
import app.dial.DialFileHelper;
import app.util.AppUtils;
import app.clockdial.ZhDeviceManager;
import app.ui.manager.AppActivityTracker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DialConfig extends WatchSettings {
    /**
     * Shared singleton, created lazily by DeviceFacade.getDelegate or
     * DeviceSessionProxy.getDeviceSession, whichever runs first; nothing in this class resets it.
     */
    public static DialConfig instance;

    /**
     * Starts empty and is filled by getCustomItems on its first call.
     */
    public List<String> notifyPackages = new ArrayList<>();

    /**
     * Returned as is by getCloudDials, so callers share this list and can modify it.
     */
    public List<ClockFaceItem> clockFaces = new LinkedList<>();

    /**
     * Some flags set here disagree with the overrides below (sleep alert false here but
     * supportsSleep returns true); callers get different answers from the field and from the
     * method.
     */
    public DialConfig() {
        // 45000 ms, that is 45 seconds.
        timeoutMillis = 45000;
        heartAlertEnabled = true;
        sleepAlertEnabled = false;
        stepAlertEnabled = true;
        calorieAlertEnabled = true;
        dialSyncEnabled = false;
        photoDialEnabled = true;
        supportsThemeSwitch = true;
        // Clock faces are loaded only when the asset copy check for TW2 into the cloud faces
        // directory returns true, so constructing a DialConfig touches files and may reach the
        // ZhDeviceManager singleton.
        if (FileUtil.checkCopyFilesFromAssets("TW2", DialFileHelper.getCloudFacesDir("TW2"))) {
            ZhDeviceManager.getInstance().loadClockFaces();
        }
        imageParamHolder.enabled = true;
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
    public boolean supportsSportMode() {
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
    public SparseArray<String> getLanguageNames() {
        // A new array is built on each call, mapping indices 0 to 8 to nine LanguageType names;
        // for example, key 2 yields the name of LanguageType.ja.
        SparseArray<String> array = new SparseArray<>();
        array.put(0, LanguageType.en.name());
        array.put(1, LanguageType.de.name());
        array.put(2, LanguageType.ja.name());
        array.put(3, LanguageType.es.name());
        array.put(4, LanguageType.fr.name());
        array.put(5, LanguageType.it.name());
        array.put(6, LanguageType.ko.name());
        array.put(7, LanguageType.pt.name());
        array.put(8, LanguageType.ru.name());
        return array;
    }

    @Override
    public List<String> getCustomItems() {
        // The list is filled only when empty, so repeated calls return the same fourteen package
        // names instead of appending duplicates. The field itself is returned, so caller changes
        // persist.
        if (notifyPackages == null || notifyPackages.size() == 0) {
            notifyPackages.add("com.tencent.mm");// ： 微信
            notifyPackages.add("com.tencent.mobileqq");// ：QQ
            notifyPackages.add("com.skype.raider");// ：Skype
            notifyPackages.add("com.whatsapp");// ：WhatsApp
            notifyPackages.add("com.facebook.orca");// ：Facebook Messenger
            notifyPackages.add("com.linkedin.android");
            notifyPackages.add("com.twitter.android");// ：Twitter
            notifyPackages.add("org.telegram.messenger");// ：Telegram
            notifyPackages.add("jp.naver.line.android");// ：Line
            notifyPackages.add("com.google.android.gm");// ：Gmail
            notifyPackages.add("com.microsoft.office.outlook");// ：Outlook
            notifyPackages.add("com.instagram.android");// ：Instagram
            notifyPackages.add("com.snapchat.android");// ：Snapchat
            notifyPackages.add("com.facebook.katana");//FaceBook
        }
        return notifyPackages;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        return clockFaces;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // A new list is built on every call. Each block fills one face and passes it to
        // AppUtils.addClockFaceItem, and the item it returns is filled for the next face; the last
        // face is appended directly with add.
        LinkedList<ClockFaceItem> clockFaceItems = new LinkedList<>();
        ClockFaceItem clockFaceBean = new ClockFaceItem();
        // The first face is the photo album face: clockType 4, with no subStyle set here. The
        // built-in faces that follow use clockType 5 and subStyle values 0x07000001 to 0x07000005,
        // which DeviceFacade.replyClockFace sends as the id for deletion.
        clockFaceBean.photoClockMargin = 0;
        // Every face here is 150 by 183, is not round and uses deviceType IW4.
        clockFaceBean.width = 150;
        clockFaceBean.height = 183;
        clockFaceBean.isRound = false;
        clockFaceBean.deviceType = "IW4";
        clockFaceBean.index = DialStyle.DialPeace6;
        clockFaceBean.bgImgId = R.mipmap.album_2_tw2;
        clockFaceBean.clockType = 4;
        clockFaceBean.photoDateTextSize = 18;
        clockFaceBean.photoTimeTextSize = 38;
        clockFaceBean.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
        ClockFaceItem item = AppUtils.addClockFaceItem(clockFaceItems, clockFaceBean);

        item.photoClockMargin = 0;
        item.width = 150;
        item.height = 183;
        item.isRound = false;
        item.deviceType = "IW4";
        item.index = DialStyle.DialPeace1;
        item.clockType = 5;
        item.bgImgId = R.mipmap.built_in_1_tw2;
        item.subStyle = 0x07000001;
        item.name = AppActivityTracker.getInstance().getString(R.string.classic);
        item = AppUtils.addClockFaceItem(clockFaceItems, item);

        item.photoClockMargin = 0;
        item.width = 150;
        item.height = 183;
        item.isRound = false;
        item.deviceType = "IW4";
        item.index = DialStyle.DialPeace2;
        item.clockType = 5;
        item.bgImgId = R.mipmap.built_in_2_tw2;
        item.subStyle = 0x07000002;
        item.name = AppActivityTracker.getInstance().getString(R.string.modern);
        item = AppUtils.addClockFaceItem(clockFaceItems, item);

        item.photoClockMargin = 0;
        item.width = 150;
        item.height = 183;
        item.isRound = false;
        item.deviceType = "IW4";
        item.index = DialStyle.DialPeace3;
        item.clockType = 5;
        item.bgImgId = R.mipmap.built_in_3_tw2;
        item.subStyle = 0x07000003;
        item.name = AppActivityTracker.getInstance().getString(R.string.info);
        item = AppUtils.addClockFaceItem(clockFaceItems, item);

        item.photoClockMargin = 0;
        item.width = 150;
        item.height = 183;
        item.isRound = false;
        item.deviceType = "IW4";
        item.index = DialStyle.DialPeace4;
        item.clockType = 5;
        item.bgImgId = R.mipmap.built_in_4_tw2;
        item.subStyle = 0x07000004;
        item.name = AppActivityTracker.getInstance().getString(R.string.dynamic);
        item = AppUtils.addClockFaceItem(clockFaceItems, item);

        item.photoClockMargin = 0;
        item.width = 150;
        item.height = 183;
        item.isRound = false;
        item.deviceType = "IW4";
        item.index = DialStyle.DialPeace5;
        item.clockType = 5;
        item.bgImgId = R.mipmap.built_in_5_tw2;
        item.subStyle = 0x07000005;
        item.name = AppActivityTracker.getInstance().getString(R.string.painting);
        clockFaceItems.add(item);
        return clockFaceItems;
    }

    /**
     * Constant true, like the feature queries.
     */
    public boolean isCloudClockSupported() {
        return true;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        // A new bean is built on each call, limited to at most 368 by 448 pixels. aspectRatio
        // holds the same pair, which reduces to 23:28 because both divide by 16 (368 = 16 × 23,
        // 448 = 16 × 28).
        BaseImageParamBean bean = new BaseImageParamBean();
        bean.isRound = false;
        bean.aspectRatio = new int[]{368, 448};
        bean.config = null;
        bean.maxHeight = 448;
        bean.maxWidth = 368;
        bean.photoDateTextSize = 40;
        bean.photoTimeTextSize = 80;
        bean.textVerticalPosition = 1;
        bean.dateTimeTextGravity = 1;
        return bean;
    }

}
