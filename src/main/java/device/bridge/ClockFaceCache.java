/*
 * Describes one watch model to the rest of the app: the constructor sets the stored alert and
 * timeout defaults inherited from WatchSettings, and the supports* overrides answer capability
 * questions with constants. It also supplies the built-in dial list, the photo-dial image limits,
 * the language table and the list of notification sources. The clockFaces list is the one piece of
 * shared, changing state. DeviceManager's cloud-face loader clears and refills it, and
 * getCloudDials hands out that same list, so readers see the newest load without asking again.
 */
package device.bridge;

import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.selrovik.idoo.R;
import com.brirenia.common.bean.LanguageType;

import device.watch.settings.WatchSettings;
import app.device.enums.DialStyle;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The shared instance lives in the static instance field and is created lazily by
 * DeviceManager.getDeviceSession. An object made directly with new has its own clockFaces list,
 * and the cloud loader does not fill that list, because the loader writes only to the instance
 * that getDeviceSession returns.
 */
public class ClockFaceCache extends WatchSettings {
    /**
     * The list is filled in place rather than replaced, so any reference returned earlier by
     * getCloudDials reflects the latest cloud load.
     */
    public List<ClockFaceItem> clockFaces = new LinkedList<>();

    public static ClockFaceCache instance = null;

    /**
     * Sets the initial values of the inherited WatchSettings fields, and does so on every
     * construction. A fresh instance therefore starts from these values again. Read as
     * milliseconds, 45000 is 45 seconds.
     */
    public ClockFaceCache() {
        this.timeoutMillis = 45000;
        this.heartAlertEnabled = true;
        this.sleepAlertEnabled = false;
        this.stepAlertEnabled = true;
        this.calorieAlertEnabled = true;
        this.wristRaiseEnabled = true;
        this.contactsEnabled = false;
    }

    /**
     * Each supports* override returns a fixed constant, so this model's capability answers do not
     * depend on connection state or stored settings. Changing one of them changes what the app
     * offers for this watch.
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
        return false;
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
        return true;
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
    public boolean supportsSmsReply() {
        return false;
    }

    @Override
    public boolean supportsContacts() {
        return true;
    }

    @Override
    public boolean supportsPhoneCall() {
        return false;
    }

    @Override
    public boolean isMenuEnabled() {
        return true;
    }

    /**
     * Builds a new list on every call, so a caller can modify the result without affecting later
     * calls. Every dial has the same 125 x 144 size, the EW3 device type and a zero photo margin.
     * The dials differ in index and clockType, and only the fifth and sixth carry a background
     * image.
     */
    @Override
    public List<ClockFaceItem> getPeaceDials() {
        LinkedList<ClockFaceItem> dialList = new LinkedList<>();

        ClockFaceItem item1 = new ClockFaceItem();
        item1.photoClockMargin = 0;
        item1.width = 125;
        item1.height = 144;
        item1.deviceType = "EW3";
        item1.index = DialStyle.DialPeace1;
        item1.clockType = 1;
        // appends the item and hands back the next one to fill in
        ClockFaceItem item2 = AppUtils.addClockFaceItem(dialList, item1);
        item2.photoClockMargin = 0;
        item2.width = 125;
        item2.height = 144;
        item2.deviceType = "EW3";
        item2.index = DialStyle.DialPeace2;
        item2.clockType = 1;
        ClockFaceItem item3 = AppUtils.addClockFaceItem(dialList, item2);
        item3.photoClockMargin = 0;
        item3.width = 125;
        item3.height = 144;
        item3.deviceType = "EW3";
        item3.index = DialStyle.DialPeace3;
        item3.clockType = 1;
        ClockFaceItem item4 = AppUtils.addClockFaceItem(dialList, item3);
        item4.photoClockMargin = 0;
        item4.width = 125;
        item4.height = 144;
        item4.deviceType = "EW3";
        item4.index = DialStyle.DialPeace4;
        item4.clockType = 5;
        ClockFaceItem item5 = AppUtils.addClockFaceItem(dialList, item4);
        item5.photoClockMargin = 0;
        item5.width = 125;
        item5.height = 144;
        item5.deviceType = "EW3";
        item5.index = DialStyle.DialPeace5;
        item5.clockType = 4;
        item5.bgImgId = R.mipmap.background_five_ew3;
        ClockFaceItem item6 = AppUtils.addClockFaceItem(dialList, item5);
        item6.photoClockMargin = 0;
        item6.width = 125;
        item6.height = 144;
        item6.deviceType = "EW3";
        item6.index = DialStyle.DialPeace6;
        item6.clockType = 3;
        // Only the sixth dial gets a subStyle (3001) as well as its background image.
        item6.subStyle = 3001;
        item6.bgImgId = R.mipmap.background_six_ew3;
        // The last item is appended with a plain add because no following item needs to be
        // returned.
        dialList.add(item6);
        return dialList;
    }

    /**
     * Returns the field itself, not a copy. The cloud-face callback later runs clear() and
     * addAll() on this same object, so a caller that keeps the reference sees the list change. The
     * list stays empty until a cloud load adds at least one face.
     */
    @Override
    public List<ClockFaceItem> getCloudDials() {
        return this.clockFaces;
    }

    /**
     * Photo-dial limits. The aspect ratio 240:280 equals maxWidth:maxHeight, and the two text
     * sizes apply to the date and time drawn on the photo. A new bean is built on every call.
     */
    @Override
    public BaseImageParamBean getImageParam() {
        BaseImageParamBean bean = new BaseImageParamBean();
        bean.aspectRatio = new int[]{240, 280};
        bean.config = null;
        bean.maxHeight = 280;
        bean.maxWidth = 240;
        bean.photoDateTextSize = 24;
        bean.photoTimeTextSize = 35;
        return bean;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        SparseArray<String> array = new SparseArray<String>();
        array.put(0, LanguageType.en.name());
        array.put(1, LanguageType.de.name());
        array.put(2, LanguageType.ja.name());
        array.put(3, LanguageType.es.name());
        array.put(4, LanguageType.fr.name());
        array.put(5, LanguageType.it.name());
        return array;
    }

    @Override
    public List<String> getCustomItems() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("com.tencent.mm");
        list.add("sms");
        list.add("com.tencent.mobileqq");
        list.add("com.google.android.youtube");
        list.add("com.facebook.katana");
        AppUtils.addFourStrings(list, "com.whatsapp", "com.twitter.android", "com.tumblr", "com.instagram.android");
        AppUtils.addFourStrings(list, "com.linkedin.android", "com.facebook.orca", "com.snapchat.android", "com.google.android.gm");
        AppUtils.addFourStrings(list, "com.google.android.calendar", "jp.naver.line.android", "com.vkontakte.android", "com.viber.voip");
        AppUtils.addFourStrings(list, "com.skype.raider", "com.kakao.talk", "com.pinterest", "org.telegram.messenger");
        list.add("com.zhiliaoapp.musically");
        return list;
    }
}
