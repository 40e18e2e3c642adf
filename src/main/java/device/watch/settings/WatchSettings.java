/*
 * Describes one watch model's capabilities and default options for the app through boolean query
 * methods, public mutable fields and methods that build option lists. In this class the capability
 * queries answer false, except the clock dial query, which reads the dial sync field. A concrete
 * device subclass enables features by overriding queries and changing field values. Each
 * list-building method creates and fills a new collection on every call, so callers may modify the
 * result without touching later results. Nothing here depends on call order, and the fields are
 * plain public state that is read and written directly.
 */
package device.watch.settings;

import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.BuildColorBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.ClockFunctionType;
import com.hb.devices.bo.clockdial.ClockFunctionTypeBean;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.bo.gps.GpsMatchBean;
import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.common.bean.LanguageType;

import app.device.enums.DialStyle;
import device.config.FeatureOptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class WatchSettings {
    /**
     * Every supports* query from here down answers false except supportsClockDial, and overriding
     * one in a subclass is how a model declares that feature.
     */
    public boolean supportsHeartRate() { return false; }

    public boolean supportsBloodOxygen() { return false; }

    public boolean supportsSleep() { return false; }

    public boolean supportsStepCount() { return false; }

    public boolean supportsCalorie() { return false; }

    public boolean supportsBloodPressure() { return false; }

    public boolean supportsTemperature() { return false; }

    public boolean supportsWeather() { return false; }

    public boolean supportsAlarm() { return false; }

    public boolean supportsCamera() { return false; }

    public boolean supportsMusic() { return false; }

    public boolean supportsNotification() { return false; }

    public boolean supportsFindDevice() { return false; }

    public boolean supportsCustomDial() { return false; }

    /** Whether the app pushes a default dial to the watch: the dial sync switch below. */
    public boolean supportsClockDial() { return dialSyncEnabled; }

    public boolean supportsSedentary() { return false; }

    public boolean supportsDoNotDisturb() { return false; }

    public boolean supportsWristRaise() { return false; }

    public boolean supportsAutoSleep() { return false; }

    public boolean supportsGps() { return false; }

    public boolean supportsLanguageSwitch() { return false; }

    public boolean supportsPhotoDial() { return false; }

    public boolean supportsTheme() { return false; }

    public boolean supportsSmsReply() { return false; }

    public boolean supportsContacts() { return false; }

    public boolean supportsPhoneCall() { return false; }

    public boolean supportsSportMode() { return false; }

    public boolean supportsEcg() { return false; }

    public boolean supportsStepCounting() { return false; }

    public boolean supportsMenstrualPeriod() { return false; }

    public boolean supportsDrinkReminder() { return false; }

    public boolean supportsQuickReply() { return false; }

    public boolean supportsWearDetect() { return false; }

    public boolean supportsNfc() { return false; }

    public boolean supportsVoiceAssistant() { return false; }

    /**
     * Reports false at this level; a subclass overrides it to report a menu.
     */
    public boolean isMenuEnabled() {
        return false;
    }

    // 无操作超时时间(毫秒)
    public int timeoutMillis = 15000;

    // 心率报警开关
    public boolean heartAlertEnabled = false;

    // 睡眠报警开关
    public boolean sleepAlertEnabled = false;

    // 步数报警开关
    public boolean stepAlertEnabled = false;

    // 卡路里报警开关
    public boolean calorieAlertEnabled = false;

    // 表盘同步开关
    public boolean dialSyncEnabled = true;

    // 自动亮度调节的最小值
    public int minBrightness = 10;

    // 自动亮度调节的最大值
    public int maxBrightness = 10;

    // 消息提醒是否伴随震动
    public boolean vibrationEnabled = true;

    // 来电提醒开关
    public boolean callAlertEnabled = false;

    // 短信提醒开关
    public boolean smsAlertEnabled = false;

    // APP消息提醒开关
    public boolean appAlertEnabled = false;

    // 闹钟提醒开关
    public boolean alarmEnabled = false;

    // 久坐提醒 - 时
    public int sedentaryHours = 5;

    // 久坐提醒 - 分钟
    public int sedentaryMinutes = 10;

    // 运动模式开关
    public boolean sportModeEnabled = false;

    // 自动睡眠监测开关
    public boolean autoSleepEnabled = false;

    // GPS定位开关
    public boolean gpsEnabled = false;

    // GPS定位参数
    public GpsMatchBean gpsMatchBean = new GpsMatchBean();

    // 语言切换开关
    public boolean languageSwitchEnabled = false;

    // 查找设备开关
    public boolean findDeviceEnabled = false;

    // 语言列表
    // * key: 序号 0 到 5
    // * value: LanguageType 名称
    public SparseArray getLanguageNames() {
        // Keys 0 to 5 are contiguous and inserted in ascending order, so keyAt(i) equals i; for
        // example, get(2) returns the name of LanguageType.ja, which is "ja".
        SparseArray<String> dialogs = new SparseArray<>();
        dialogs.put(0, LanguageType.en.name());
        dialogs.put(1, LanguageType.de.name());
        dialogs.put(2, LanguageType.ja.name());
        dialogs.put(3, LanguageType.es.name());
        dialogs.put(4, LanguageType.fr.name());
        dialogs.put(5, LanguageType.it.name());
        return dialogs;
    }

    // 百分比选项, 最后一项没有下一项
    public List<CustomChooseBean> getPercentChoices() {
        // Builds five beans in 20-point steps from 20 to 100, each titled with its value followed
        // by a percent sign, with none preselected, so the caller sets the selection.
        List<CustomChooseBean> dialogs = new ArrayList<>();
        CustomChooseBean bean = new CustomChooseBean();
        bean.title = "20%";
        bean.value = 20;
        bean.selected = false;
        dialogs.add(bean);
        CustomChooseBean bean1 = new CustomChooseBean();
        bean1.title = "40%";
        bean1.value = 40;
        bean1.selected = false;
        dialogs.add(bean1);
        CustomChooseBean bean2 = new CustomChooseBean();
        bean2.title = "60%";
        bean2.value = 60;
        bean2.selected = false;
        dialogs.add(bean2);
        CustomChooseBean bean3 = new CustomChooseBean();
        bean3.title = "80%";
        bean3.value = 80;
        bean3.selected = false;
        dialogs.add(bean3);
        // Only this last bean sets hasNext to false; the first four keep whatever default
        // CustomChooseBean gives that field.
        CustomChooseBean bean4 = new CustomChooseBean();
        bean4.title = "100%";
        bean4.value = 100;
        bean4.selected = false;
        bean4.hasNext = false;
        dialogs.add(bean4);
        return dialogs;
    }

    public List<BuildColorBean> getBuildColors() {
        // Nine color pairs whose ids 0 to 8 match their list position: ids 0 to 5 start with white
        // (id 0 is white on white), and ids 6 to 8 pair two non-white colors taken from the second
        // colors of ids 1 to 4.
        List<BuildColorBean> dialogs = new LinkedList<>();
        dialogs.add(new BuildColorBean(0, "#FFFFFF", "#FFFFFF"));
        dialogs.add(new BuildColorBean(1, "#FFFFFF", "#EEB95A"));
        dialogs.add(new BuildColorBean(2, "#FFFFFF", "#F37736"));
        dialogs.add(new BuildColorBean(3, "#FFFFFF", "#66C7C5"));
        dialogs.add(new BuildColorBean(4, "#FFFFFF", "#5090CC"));
        dialogs.add(new BuildColorBean(5, "#FFFFFF", "#5BD03C"));
        dialogs.add(new BuildColorBean(6, "#EEB95A", "#F37736"));
        dialogs.add(new BuildColorBean(7, "#F37736", "#66C7C5"));
        dialogs.add(new BuildColorBean(8, "#66C7C5", "#5090CC"));
        return dialogs;
    }

    /**
     * Both item hooks return a new empty raw list on each call; a subclass overrides them to
     * supply entries, and callers can add to the result without affecting later calls.
     */
    public List getCustomItems() {
        return new ArrayList();
    }

    public List getExtraItems() {
        return new ArrayList();
    }

    public List<ClockFaceItem> getPeaceDials() {
        // Five built-in dials, each with its DialStyle constant and two numeric values passed
        // through unchanged; the fifth entry repeats the 3 and 3001 pair that also opens the cloud
        // dial list.
        List<ClockFaceItem> dialogs = new LinkedList<>();
        dialogs.add(new ClockFaceItem(DialStyle.DialPeace1, 1, 1001));
        dialogs.add(new ClockFaceItem(DialStyle.DialPeace2, 1, 5000));
        dialogs.add(new ClockFaceItem(DialStyle.DialPeace3, 1, 1002));
        dialogs.add(new ClockFaceItem(DialStyle.DialPeace4, 4, 7000));
        dialogs.add(new ClockFaceItem(DialStyle.DialPeace5, 3, 3001));
        return dialogs;
    };

    /**
     * Plain field with no initializer, so it starts false; unlike the supports* methods, it is set
     * directly rather than overridden.
     */
    public boolean supportsThemeSwitch;

    public List<ClockFaceItem> getCloudDials() {
        // Eight cloud dials built with the two-argument constructor, all sharing the first value 3
        // and differing only in the second.
        List<ClockFaceItem> dialogs = new LinkedList<>();
        dialogs.add(new ClockFaceItem(3, 3001));
        dialogs.add(new ClockFaceItem(3, 3002));
        dialogs.add(new ClockFaceItem(3, 4001));
        dialogs.add(new ClockFaceItem(3, 4002));
        dialogs.add(new ClockFaceItem(3, 2001));
        dialogs.add(new ClockFaceItem(3, 2002));
        dialogs.add(new ClockFaceItem(3, 6001));
        dialogs.add(new ClockFaceItem(3, 6002));
        return dialogs;
    }

    /**
     * Names the cloud dial style rather than any of the five fixed peace styles listed above.
     */
    public DialStyle getDefaultDial(){
        return DialStyle.DialPeaceCloud;
    }

    public List<ClockFunctionTypeBean> getFunctionTypes(boolean isAllFuns) {
        // Builds seven function types in this fixed order on every call, so callers that rely on
        // position get a stable index; for example, index 0 is dayAndWeek and index 6 is step.
        List<ClockFunctionTypeBean> items = new LinkedList<>();
        items.add(new ClockFunctionTypeBean(ClockFunctionType.dayAndWeek));
        items.add(new ClockFunctionTypeBean(ClockFunctionType.mouth));
        items.add(new ClockFunctionTypeBean(ClockFunctionType.energy));
        items.add(new ClockFunctionTypeBean(ClockFunctionType.heartValue));
        items.add(new ClockFunctionTypeBean(ClockFunctionType.execMin));
        items.add(new ClockFunctionTypeBean(ClockFunctionType.activeHour));
        items.add(new ClockFunctionTypeBean(ClockFunctionType.step));
        return items;
    }

    /**
     * Returns a freshly constructed BaseImageParamBean with that class's own defaults on each
     * call; a subclass overrides this to give device-specific image parameters.
     */
    public BaseImageParamBean getImageParam(){
        return new BaseImageParamBean();
    }

    public List<PhotoColorItem> getPhotoColors() {
        // Eleven colors whose ids 0 to 10 equal their list position, starting with white at 0 and
        // black at 1, so a stored id can be matched back by index.
        List<PhotoColorItem> colorBeans = new LinkedList<>();
        colorBeans.add(new PhotoColorItem(0, "#FFFFFF"));
        colorBeans.add(new PhotoColorItem(1, "#000000"));
        colorBeans.add(new PhotoColorItem(2, "#FF453A"));
        colorBeans.add(new PhotoColorItem(3, "#FF9F0A"));
        colorBeans.add(new PhotoColorItem(4, "#FFD60A"));
        colorBeans.add(new PhotoColorItem(5, "#32D74B"));
        colorBeans.add(new PhotoColorItem(6, "#64D2FF"));
        colorBeans.add(new PhotoColorItem(7, "#0A84FF"));
        colorBeans.add(new PhotoColorItem(8, "#5E5CE6"));
        colorBeans.add(new PhotoColorItem(9, "#BF5AF2"));
        colorBeans.add(new PhotoColorItem(10, "#FF375F"));
        return colorBeans;
    }

    /**
     * Starts false, as does photoDialEnabled below, because neither has an initializer.
     */
    public boolean wristRaiseEnabled;

    public boolean photoDialEnabled;

    // 支持联系人联系
    public boolean contactsEnabled = true;

    public boolean menuEnabled = false;

    /**
     * One FeatureOptions instance is created with each settings object and held in this public
     * field, so every reader of the same settings object sees the same instance.
     */
    public FeatureOptions imageParamHolder = new FeatureOptions();

    // 支持相机
    public boolean cameraEnabled = true;

    // 是否支持音乐
    public boolean musicEnabled = true;

    // 是否支持天气
    public boolean weatherEnabled = false;

    // 是否支持温度测量
    public boolean temperatureEnabled = false;

    // 是否支持血氧测量
    public boolean bloodOxygenEnabled = false;

    // 是否支持血压测量
    public boolean bloodPressureEnabled = false;

    // The most reminders / quick replies the device keeps (the screens grey out Add at this count)
    public int maxReminderCount = 10;
    /**
     * Kept separate from maxReminderCount, so a model can change one limit without the other; both
     * default to 10.
     */
    public int maxQuickReplyCount = 10;

    // Whether installed dials can be deleted from the dial list
    public boolean supportDialDelete = true;

    // Whether the device keeps only the current inserted dial's settings (ClockDialBean.saveInsertClockList isOnlyCurrent)
    public boolean deviceBaseInfo = false;

}
