/*
 * Holds the EW4 watch's settings and capabilities as a WatchSettings subclass. The constructor
 * sets the inherited defaults. Each builder method makes a new list or object on every call,
 * covering percent choices, built-in dials, image parameters, language indices and notification
 * app identifiers. Cloud dials are the exception: they live in a shared field that
 * Ew4DeviceFacade's dial loader clears and refills. The supports* and support* methods return
 * fixed booleans, so the capability set does not change at runtime.
 */
package app.device3;

import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.CustomChooseBean;
import com.selrovik.idoo.R;
import com.brirenia.common.bean.LanguageType;

import app.ui.manager.AppActivityTracker;
import device.watch.settings.WatchSettings;
import app.device.enums.DialStyle;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Ew4DeviceConfig extends WatchSettings {
    /**
     * Not assigned in this class; Ew4DeviceFacade.getDeviceSession creates it on first request and
     * returns the same object afterwards.
     */
    public static Ew4DeviceConfig instance;
    /**
     * getCloudDials returns this list itself, so callers see the entries the facade's loader puts
     * here; it is empty until a load completes with at least one face.
     */
    public List<ClockFaceItem> clockFaces = new LinkedList<>();

    public Ew4DeviceConfig() {
        // Timeout of 45000 milliseconds, that is 45 seconds.
        this.timeoutMillis = 45000;
        this.heartAlertEnabled = true;
        this.sleepAlertEnabled = false;
        this.stepAlertEnabled = true;
        this.calorieAlertEnabled = true;
        this.wristRaiseEnabled = true;
        this.contactsEnabled = false;
        this.minBrightness = 10;
        this.musicEnabled = true;
    }

    @Override
    public List<CustomChooseBean> getPercentChoices() {
        // Each AppUtils.addChooseBean call takes the bean just filled and hands back the next one
        // to fill; the last bean is added directly with hasNext cleared to mark the end, giving
        // three unselected options with values 20, 60 and 100.
        ArrayList<CustomChooseBean> list = new ArrayList<>();
        CustomChooseBean nameChooseBean1 = new CustomChooseBean();
        nameChooseBean1.title = "20%";
        nameChooseBean1.value = 20;
        nameChooseBean1.selected = false;
        CustomChooseBean nameChooseBean2 = AppUtils.addChooseBean(list, nameChooseBean1);
        nameChooseBean2.title = "60%";
        nameChooseBean2.value = 60;
        nameChooseBean2.selected = false;
        CustomChooseBean nameChooseBean3 = AppUtils.addChooseBean(list, nameChooseBean2);
        nameChooseBean3.title = "100%";
        nameChooseBean3.value = 100;
        nameChooseBean3.selected = false;
        nameChooseBean3.hasNext = false;
        list.add(nameChooseBean3);
        return list;
    }

    @Override
    public List<ClockFaceItem> getPeaceDials() {
        // Builds four round 134 by 134 built-in dials tagged "EW4" through the same chaining
        // helper; the first, the photo album dial, has clockType 4 and the other three have
        // clockType 5.
        LinkedList<ClockFaceItem> linkedList = new LinkedList<>();
        ClockFaceItem clockFaceItem1 = new ClockFaceItem();
        clockFaceItem1.photoClockMargin = 0;
        clockFaceItem1.width = 134;
        clockFaceItem1.height = 134;
        clockFaceItem1.isRound = true;
        clockFaceItem1.deviceType = "EW4";
        clockFaceItem1.index = DialStyle.DialPeace5;
        clockFaceItem1.bgImgId = R.mipmap.built_in_four;
        clockFaceItem1.clockType = 4;
        // Dial names are read from string resources through AppActivityTracker on every call
        // rather than being stored.
        clockFaceItem1.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
        ClockFaceItem clockFaceItem2 = AppUtils.addClockFaceItem(linkedList, clockFaceItem1);
        clockFaceItem2.photoClockMargin = 0;
        clockFaceItem2.width = 134;
        clockFaceItem2.height = 134;
        clockFaceItem2.isRound = true;
        clockFaceItem2.deviceType = "EW4";
        clockFaceItem2.index = DialStyle.DialPeace1;
        clockFaceItem2.clockType = 5;
        clockFaceItem2.bgImgId = R.mipmap.built_in_one;
        clockFaceItem2.name = AppActivityTracker.getInstance().getString(R.string.digital);
        ClockFaceItem clockFaceItem3 = AppUtils.addClockFaceItem(linkedList, clockFaceItem2);
        clockFaceItem3.photoClockMargin = 0;
        clockFaceItem3.width = 134;
        clockFaceItem3.height = 134;
        clockFaceItem3.isRound = true;
        clockFaceItem3.deviceType = "EW4";
        clockFaceItem3.index = DialStyle.DialPeace2;
        clockFaceItem3.clockType = 5;
        clockFaceItem3.bgImgId = R.mipmap.built_in_two;
        clockFaceItem3.name = AppActivityTracker.getInstance().getString(R.string.classic);
        ClockFaceItem clockFaceItem4 = AppUtils.addClockFaceItem(linkedList, clockFaceItem3);
        clockFaceItem4.photoClockMargin = 0;
        clockFaceItem4.width = 134;
        clockFaceItem4.height = 134;
        clockFaceItem4.isRound = true;
        clockFaceItem4.deviceType = "EW4";
        clockFaceItem4.index = DialStyle.DialPeace3;
        clockFaceItem4.clockType = 5;
        clockFaceItem4.bgImgId = R.mipmap.built_in_three;
        clockFaceItem4.name = AppActivityTracker.getInstance().getString(R.string.splicing);
        linkedList.add(clockFaceItem4);
        return linkedList;
    }

    @Override
    public List<ClockFaceItem> getCloudDials() {
        return this.clockFaces;
    }

    @Override
    public BaseImageParamBean getImageParam() {
        // Photo dial images are limited to 240 by 240 with a 240:240 aspect ratio, which matches
        // the round screen flag.
        BaseImageParamBean imageParamBean = new BaseImageParamBean();
        imageParamBean.isRound = true;
        imageParamBean.aspectRatio = new int[]{240, 240};
        imageParamBean.config = null;
        imageParamBean.maxHeight = 240;
        imageParamBean.maxWidth = 240;
        imageParamBean.photoDateTextSize = 18;
        imageParamBean.photoTimeTextSize = 28;
        return imageParamBean;
    }

    @Override
    public SparseArray<String> getLanguageNames() {
        // Keys 0 to 5 are positional indices; each maps to a LanguageType constant's enum name, so
        // changing the order changes which index means which language.
        SparseArray<String> sparseArray = new SparseArray<>();
        sparseArray.put(0, LanguageType.en.name());
        sparseArray.put(1, LanguageType.de.name());
        sparseArray.put(2, LanguageType.ja.name());
        sparseArray.put(3, LanguageType.es.name());
        sparseArray.put(4, LanguageType.fr.name());
        sparseArray.put(5, LanguageType.it.name());
        return sparseArray;
    }

    @Override
    public List<String> getCustomItems() {
        // Builds the list of notification sources: app package identifiers plus an "sms" entry;
        // five single adds, four AppUtils.addFourStrings calls of four names each and one final
        // add give 22 entries.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("com.tencent.mm");
        arrayList.add("sms");
        arrayList.add("com.tencent.mobileqq");
        arrayList.add("com.google.android.youtube");
        arrayList.add("com.facebook.katana");
        AppUtils.addFourStrings(arrayList, "com.whatsapp", "com.twitter.android", "com.tumblr", "com.instagram.android");
        AppUtils.addFourStrings(arrayList, "com.linkedin.android", "com.facebook.orca", "com.snapchat.android", "com.google.android.gm");
        AppUtils.addFourStrings(arrayList, "com.google.android.calendar", "jp.naver.line.android", "com.vkontakte.android", "com.viber.voip");
        AppUtils.addFourStrings(arrayList, "com.skype.raider", "com.kakao.talk", "com.pinterest", "org.telegram.messenger");
        arrayList.add("com.zhiliaoapp.musically");
        return arrayList;
    }

    /**
     * The flags from here on are constants; weather, music, sedentary, do-not-disturb, wrist
     * raise, GPS, quick reply, icons, default dial and sending all notifications report false, and
     * the rest report true.
     */
    @Override
    public boolean supportsAlarm() {
        return true;
    }

    @Override
    public boolean supportsWeather() {
        return false;
    }

    @Override
    public boolean supportsCamera() {
        return true;
    }

    @Override
    public boolean supportsSmsReply() {
        return true;
    }

    @Override
    public boolean supportsMusic() {
        return false;
    }

    @Override
    public boolean supportsFindDevice() {
        return true;
    }

    @Override
    public boolean supportsBloodPressure() {
        return true;
    }

    public boolean supportIcon() {
        return false;
    }

    public boolean supportAutoMeasure() {
        return true;
    }

    @Override
    public boolean supportsLanguageSwitch() {
        return true;
    }

    @Override
    public boolean supportsSedentary() {
        return false;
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
    public boolean supportsDoNotDisturb() {
        return false;
    }

    @Override
    public boolean supportsPhoneCall() {
        return true;
    }

    @Override
    public boolean supportsWristRaise() {
        return false;
    }

    @Override
    public boolean supportsGps() {
        return false;
    }

    @Override
    public boolean supportsSportMode() {
        return true;
    }

    public boolean supportDefaultDial() {
        return false;
    }

    @Override
    public boolean supportsHeartRate() {
        return true;
    }

    @Override
    public boolean supportsStepCount() {
        return true;
    }

    public boolean sendAllNotification() {
        return false;
    }

    @Override
    public boolean supportsQuickReply() {
        return false;
    }

    @Override
    public boolean supportsCalorie() {
        return true;
    }

    @Override
    public boolean supportsNotification() {
        return true;
    }

    public boolean supportUnitSetting() {
        return true;
    }
}
