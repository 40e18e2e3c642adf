/*
 * Describes one watch model to the settings layer by extending WatchSettings, setting its starting
 * flags in the constructor and answering each capability query with a fixed value. The dial lists,
 * the default dial and the photo text placement all branch on the bound device's firmware version.
 * That version is read from DeviceCache, parsed and tested by isLegacyVersion, so for a given
 * version these three answers stay consistent with each other. getInstance hands out one shared
 * object, and its public dialList and notifyPackages lists are returned to callers directly.
 */
package app.device.data;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.cache.DeviceCache;
import com.melteto.iw2.R;
import com.brirenia.common.bean.LanguageType;

import app.device.enums.DialStyle;
import app.device6.StringUtils;
import app.util.AppUtils;
import app.ui.manager.AppActivityTracker;
import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ClockFaceHelper extends WatchSettings {

    /**
     * Set lazily by getInstance; because it is public, other code can replace it, and if it is set
     * to null the next getInstance call builds a fresh object.
     */
    public static ClockFaceHelper instance;

    /**
     * Overrides starting values of fields inherited from WatchSettings, including the GPS match
     * object's maxStartTimeSecond, which is set to 30.
     */
    public ClockFaceHelper() {
        wristRaiseEnabled = true;
        musicEnabled = true;
        minBrightness = 10;
        photoDialEnabled = false;
        smsAlertEnabled = true;
        gpsMatchBean.maxStartTimeSecond = 30;
    }

    /**
     * Creates the object on the first call and returns that same object on every later call while
     * the field is non-null.
     */
    public static ClockFaceHelper getInstance() {
        if (null == instance) {
            instance = new ClockFaceHelper();
        }
        return instance;
    }

    @Override
    public List<String> getExtraItems() {
        // A new list is built on each call, so a caller may change the returned list without
        // affecting later results.
        List<String> extraItems = new ArrayList<>();
        extraItems.add("0x01000001");
        extraItems.add("0x01000501");
        return extraItems;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // Legacy firmware has a parsed version below 0x90; for example, 143 is legacy and 144 is
        // not. It gets five dials in one order, while newer firmware gets a different five. Both
        // lists end with the clockType 3 entry that getDefaultDial returns.
        if (isLegacyVersion(StringUtils.parseVersion(DeviceCache.getBindDeviceVersion()))) {
            LinkedList<ClockFaceItem> peaceDials = new LinkedList<>();
            ClockFaceItem dialItem = new ClockFaceItem();
            dialItem.deviceType = "IW2";
            dialItem.index = DialStyle.DialPeace3;
            dialItem.clockType = 4;
            dialItem.width = 130;
            dialItem.height = 145;
            dialItem.photoDateTextSize = 14;
            dialItem.photoTimeTextSize = 28;
            // Only this photo entry sets the photo text sizes and the album background here; the
            // entries that follow do not reset them.
            dialItem.bgImgId = com.brirenia.common.ui.R.mipmap.image_wf;
            dialItem.name = AppActivityTracker.getInstance().getString(R.string.album);
            // Each next entry is filled in on whatever object addClockFaceItem returns. Fields not
            // assigned below, such as bgImgId on the step loop entry, keep whatever value that
            // object already holds.
            dialItem = AppUtils.addClockFaceItem(peaceDials, dialItem);

            dialItem.deviceType = "IW2";
            dialItem.index = DialStyle.DialPeace1;
            dialItem.clockType = 1;
            dialItem.width = 130;
            dialItem.height = 145;
            dialItem.name = AppActivityTracker.getInstance().getString(R.string.step_loop);
            dialItem = AppUtils.addClockFaceItem(peaceDials, dialItem);

            dialItem.deviceType = "IW2";
            dialItem.index = DialStyle.DialPeace2;
            dialItem.clockType = 2;
            dialItem.width = 130;
            dialItem.height = 145;
            dialItem.name = AppActivityTracker.getInstance().getString(R.string.classic);
            dialItem = AppUtils.addClockFaceItem(peaceDials, dialItem);

            dialItem.deviceType = "IW2";
            dialItem.index = DialStyle.DialPeace4;
            dialItem.clockType = 1;
            dialItem.width = 130;
            dialItem.height = 145;
            dialItem.name = AppActivityTracker.getInstance().getString(R.string.classic);
            dialItem = AppUtils.addClockFaceItem(peaceDials, dialItem);

            dialItem.deviceType = "IW2";
            dialItem.index = DialStyle.DialPeace5;
            dialItem.clockType = 3;
            dialItem.width = 130;
            dialItem.height = 145;
            // subStyle is set only on this last entry. The entry is added with peaceDials.add
            // directly, so no further object is requested from addClockFaceItem after it.
            dialItem.subStyle = 16777217;
            dialItem.bgImgId = R.mipmap.dynamic_wf;
            dialItem.name = AppActivityTracker.getInstance().getString(R.string.Dynamic);
            peaceDials.add(dialItem);
            return peaceDials;
        } else {
            // The newer firmware list gives every non-photo entry its own background image, and it
            // uses clockType 5 for three of them.
            LinkedList<ClockFaceItem> peaceDials = new LinkedList<>();
            ClockFaceItem dialItem1 = new ClockFaceItem();
            dialItem1.deviceType = "IW2";
            dialItem1.index = DialStyle.DialPeace2;
            dialItem1.clockType = 4;
            dialItem1.width = 130;
            dialItem1.height = 145;
            dialItem1.photoDateTextSize = 14;
            dialItem1.photoTimeTextSize = 28;
            dialItem1.bgImgId = com.brirenia.common.ui.R.mipmap.image_watchface_one;
            dialItem1.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
            dialItem1 = AppUtils.addClockFaceItem(peaceDials, dialItem1);

            dialItem1.deviceType = "IW2";
            dialItem1.index = DialStyle.DialPeace1;
            dialItem1.clockType = 5;
            dialItem1.width = 130;
            dialItem1.height = 145;
            dialItem1.bgImgId = com.brirenia.common.ui.R.mipmap.dial_iw2;
            dialItem1.name = AppActivityTracker.getInstance().getString(R.string.step_loop);
            dialItem1 = AppUtils.addClockFaceItem(peaceDials, dialItem1);

            dialItem1.deviceType = "IW2";
            dialItem1.index = DialStyle.DialPeace4;
            dialItem1.clockType = 5;
            dialItem1.width = 130;
            dialItem1.height = 145;
            dialItem1.bgImgId = com.brirenia.common.ui.R.mipmap.dia4_iw2;
            dialItem1.name = AppActivityTracker.getInstance().getString(R.string.multifunction);
            dialItem1 = AppUtils.addClockFaceItem(peaceDials, dialItem1);


            dialItem1.deviceType = "IW2";
            dialItem1.index = DialStyle.DialPeace5;
            dialItem1.clockType = 5;
            dialItem1.width = 130;
            dialItem1.height = 145;
            dialItem1.bgImgId = com.brirenia.common.ui.R.mipmap.dia3_iw2;
            dialItem1.name = AppActivityTracker.getInstance().getString(R.string.compass);
            dialItem1 = AppUtils.addClockFaceItem(peaceDials, dialItem1);

            dialItem1.deviceType = "IW2";
            dialItem1.index = DialStyle.DialPeace3;
            dialItem1.clockType = 3;
            dialItem1.width = 130;
            dialItem1.height = 145;
            dialItem1.subStyle = 16777217;
            dialItem1.bgImgId = R.mipmap.dia2_iw2;
            dialItem1.name = AppActivityTracker.getInstance().getString(R.string.pure_classical);
            peaceDials.add(dialItem1);
            return peaceDials;
        }
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        // Returns the live dialList field rather than a copy, so changes made by a caller are seen
        // by every later caller.
        return dialList;
    }

    @Override
    public DialStyle getDefaultDial() {
        // The dial chosen matches the last entry of the same branch in getPeaceDials: DialPeace5
        // for legacy firmware and DialPeace3 otherwise.
        if (isLegacyVersion(StringUtils.parseVersion(DeviceCache.getBindDeviceVersion()))) {
            return DialStyle.DialPeace5;
        } else {
            return DialStyle.DialPeace3;
        }
    }

    @Override
    public BaseImageParamBean getImageParam() {
        BaseImageParamBean bean = new BaseImageParamBean();
        // The full image is limited to 320 by 360 with a matching 320:360 aspect ratio. The 170 by
        // 191 thumbnail keeps nearly the same ratio, about 0.89 in both cases.
        bean.maxWidth = 320;
        bean.maxHeight = 360;
        bean.thumbWidth = 170;
        bean.thumbHeight = 191;
        bean.config = Bitmap.Config.RGB_565;
        bean.aspectRatio = new int[]{320, 360};
        bean.padding = 40;
        bean.photoDateTextSize = 30;
        bean.photoTimeTextSize = 60;
        // Only the text placement depends on the firmware version: both fields are 0 for legacy
        // firmware and 1 for newer firmware.
        if (isLegacyVersion(StringUtils.parseVersion(DeviceCache.getBindDeviceVersion()))) {
            bean.textVerticalPosition = 0;
            bean.dateTimeTextGravity = 0;
        } else {
            bean.textVerticalPosition = 1;
            bean.dateTimeTextGravity = 1;
        }
        return bean;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        SparseArray<String> languageNames = new SparseArray<>();
        // Keys run from 0 to 5 in the order added. The last put uses index without incrementing
        // it, so a new language must go before it with a post-increment, or it would overwrite key
        // 5.
        int index = 0;
        languageNames.put(index++, LanguageType.en.name());
        languageNames.put(index++, LanguageType.de.name());
        languageNames.put(index++, LanguageType.ja.name());
        languageNames.put(index++, LanguageType.es.name());
        languageNames.put(index++, LanguageType.fr.name());
        languageNames.put(index, LanguageType.it.name());
        return languageNames;
    }

    @Override
    public List<String> getCustomItems() {
        // The defaults are added only when the list is empty, so repeated calls do not duplicate
        // entries. Because the live field is returned, anything a caller adds stays in the list
        // and stops the refill.
        if (null == notifyPackages || 0 == notifyPackages.size()) {
            notifyPackages.add("com.alibaba.android.rimet");
            notifyPackages.add("com.facebook.katana");
            notifyPackages.add("com.google.android.gm");
            notifyPackages.add("com.instagram.android");
            notifyPackages.add("com.kakao.talk");
            notifyPackages.add("jp.naver.line.android");
            notifyPackages.add("com.linkedin.android");
            notifyPackages.add("com.facebook.orca");
            notifyPackages.add("com.pinterest");
            notifyPackages.add("com.tencent.mobileqq");
            notifyPackages.add("com.skype.raider");
            notifyPackages.add("com.snapchat.android");
            notifyPackages.add("com.zhiliaoapp.musically");
            notifyPackages.add("com.tumblr");
            notifyPackages.add("com.twitter.android");
            notifyPackages.add("com.viber.voip");
            notifyPackages.add("com.tencent.mm");
            notifyPackages.add("com.whatsapp");
            notifyPackages.add("com.google.android.youtube");
            notifyPackages.add("com.tencent.wework");

            // After the messaging apps, three calendar apps and one mail app are added, in that
            // order.
            notifyPackages.add("com.google.android.calendar");
            notifyPackages.add("com.samsung.android.calendar");
            notifyPackages.add("com.android.calendar");

            notifyPackages.add("com.samsung.android.email.provider");
        }
        return notifyPackages;
    }

    @Override
    public List<PhotoColorItem> getPhotoColors() {
        // Delegates unchanged to WatchSettings.
        return super.getPhotoColors();
    }

    /**
     * True when the parsed version is below 0x90, which is 144. For example, 143 is legacy, while
     * 144 and anything above it are not.
     */
    public static boolean isLegacyVersion(int version) {
        return version < 0x90;
    }

    /**
     * This class never adds to dialList; getCloudDials hands it out as it is.
     */
    public List<ClockFaceItem> dialList = new LinkedList<>();
    public List<String> notifyPackages = new ArrayList<>();

    /**
     * Every supports method below returns a fixed answer that does not depend on the firmware
     * version, unlike the dial and image settings above.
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
