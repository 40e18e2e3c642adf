/*
 * Describes the capabilities and dial assets of one watch model for the shared WatchSettings
 * layer. The constructor sets behaviour flags on inherited fields. When bundled cloud dial files
 * are copied from assets, it also makes the shared device manager reload its clock faces. Feature
 * queries return constants, except the sports-mode check, which depends on the bound device id.
 * Built-in dials, language names and image parameters are built fresh on each call. Cloud dials
 * are served from the faceItems list, which this class only returns.
 */
package app.bracelet.binding;

import android.util.SparseArray;
import android.view.Gravity;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.melteto.zh.R;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.file.FileUtil;

import app.clockdial.ZhDeviceManager;
import app.ui.manager.AppActivityTracker;
import device.watch.settings.WatchSettings;
import app.dial.DialFileHelper;
import app.device.enums.DialStyle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Iw1LiteDialConfig extends WatchSettings {
    /**
     * Set by DeviceFacade.getManager or Iw1LiteManager.getDeviceSession, whichever runs first. The
     * constructor does not assign it.
     */
    public static Iw1LiteDialConfig instance;
    /**
     * Handed out as is by getCloudDials, so callers see and can change this live list. It starts
     * empty.
     */
    public List<ClockFaceItem> faceItems = new LinkedList<>();

    public List<String> appPackages = new ArrayList<>();

    @Override
    public List<String> getCustomItems() {
        // The defaults are added only when the list is empty, and the same list object is returned
        // each time. Caller edits therefore persist, and a list emptied by a caller is refilled
        // with these twelve entries on the next call.
        if (appPackages == null || appPackages.size() == 0) {
            appPackages.add("com.tencent.mm");
            appPackages.add("com.skype.raider");
            appPackages.add("com.whatsapp");
            appPackages.add("com.facebook.orca");
            appPackages.add("com.linkedin.android");
            appPackages.add("com.twitter.android");
            appPackages.add("org.telegram.messenger");
            appPackages.add("com.google.android.gm");
            appPackages.add("com.microsoft.office.outlook");
            appPackages.add("com.instagram.android");
            appPackages.add("com.snapchat.android");
            appPackages.add("com.facebook.katana");
        }

        return appPackages;
    }

    @Override
    public boolean supportsCustomDial() {
        return false;
    }

    public Iw1LiteDialConfig() {
        // 60 * 1000 gives a one-minute timeout expressed in milliseconds.
        timeoutMillis = 60 * 1000;
        this.heartAlertEnabled = true;
        this.sleepAlertEnabled = false;
        this.stepAlertEnabled = true;
        this.calorieAlertEnabled = true;
        dialSyncEnabled = false;
        this.photoDialEnabled = true;
        this.contactsEnabled = false;
        this.minBrightness = 5;
        cameraEnabled = false;

        // Copies this model's bundled dial files into its cloud dial directory. Because this runs
        // in the constructor, creating the configuration can touch storage and the shared device
        // manager.
        boolean isReplaced = FileUtil.checkCopyFilesFromAssets("IW1 Lite", DialFileHelper.getCloudFacesDir("IW1 Lite"));

        // Clock faces are reloaded only when the helper reports that files were replaced. If
        // nothing was copied, the loaded faces stay as they are.
        if (isReplaced) {
            ZhDeviceManager.getInstance().loadClockFaces();
        }


    }


    @Override
    public List<ClockFaceItem> getPeaceDials() {
        List<ClockFaceItem> list = new LinkedList<>();
        new ClockFaceItem();
        // Builds a new single-item list on each call: one photo-album dial, 134 by 134 with zero
        // photo margin and clock type 4. Its name is resolved from string resources through the
        // tracked activity, so a current activity must be available.
        ClockFaceItem clockFaceItem = new ClockFaceItem();
        clockFaceItem.photoClockMargin = 0;
        clockFaceItem.width = 134;
        clockFaceItem.height = 134;

        clockFaceItem.deviceType = "IW1 Lite";
        clockFaceItem.index = DialStyle.DialPeace6;
        clockFaceItem.bgImgId = R.mipmap.img_4_iw1_lite;
        clockFaceItem.clockType = 4;
        clockFaceItem.photoDateTextSize = 16;
        clockFaceItem.photoTimeTextSize = 28;
        clockFaceItem.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
        list.add(clockFaceItem);

        return list;
    }


    @Override
    public List<ClockFaceItem> getCloudDials() {
        return faceItems;
    }


    @Override
    public SparseArray<String> getLanguageNames() {
        // Maps the device's language indices 0 to 8 to LanguageType names. The array is rebuilt on
        // every call, so callers may change their copy freely.
        SparseArray<String> langNames = new SparseArray<String>();
        langNames.put(0, LanguageType.en.name());
        langNames.put(1, LanguageType.de.name());
        langNames.put(2, LanguageType.ja.name());
        langNames.put(3, LanguageType.es.name());
        langNames.put(4, LanguageType.fr.name());
        langNames.put(5, LanguageType.it.name());

        langNames.put(6, LanguageType.ko.name());
        langNames.put(7, LanguageType.pt.name());
        langNames.put(8, LanguageType.ru.name());

        return langNames;
    }

    @Override
    public boolean supportsHeartRate() {
        return false;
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
        return false;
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
        return false;
    }

    @Override
    public boolean supportsLanguageSwitch() {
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
    public boolean supportsPhotoDial() {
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
    public boolean supportsAlarm() {
        return true;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        // Photo dial images for this model are square, 240 by 240, not round, with date and time
        // text centred horizontally. The config field is set to null rather than a bitmap format.
        BaseImageParamBean bigNumberParamBean = new BaseImageParamBean();

        bigNumberParamBean.isRound = false;
        bigNumberParamBean.aspectRatio = new int[]{240, 240};
        bigNumberParamBean.config = null;
        bigNumberParamBean.maxHeight = 240;
        bigNumberParamBean.maxWidth = 240;
        bigNumberParamBean.dateTimeTextGravity = Gravity.CENTER_HORIZONTAL;
        bigNumberParamBean.textVerticalPosition = 1;

        return bigNumberParamBean;

    }

    @Override
    public boolean supportsSportMode() {
        // Sports mode is the only capability here that varies. It is true only when the bound
        // device id matches the fixed id, compared ignoring case. Any other id gives false, and so
        // does a null one, since equalsIgnoreCase returns false for null.
        if ("10207".equalsIgnoreCase(DeviceCache.getBindDeviceId())) {
            return true;
        }

        return false;
    }
}
