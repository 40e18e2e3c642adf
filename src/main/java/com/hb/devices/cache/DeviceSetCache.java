/*
 * Caches the band's settings in the default MMKV store, either as Gson JSON strings or as plain
 * booleans and ints. Every key is a fixed suffix joined to a prefix. The prefix is the user id
 * (getCommStr here), DeviceCache.getCommByDeviceType(), DeviceCache.getCommStrByDevice() or
 * DeviceCache.getCommStr(), so each setting's scope depends on which prefix its getter and setter
 * share. Getters return a fallback when nothing is stored: a fresh bean, a fixed value or a
 * default chosen by the bound device type. Some getters also write that fallback or migrated data
 * back. getUnit adds stride lengths worked out from stored measurements or from the account's
 * height. unBindAction removes most of the per-device keys.
 */
package com.hb.devices.cache;

import android.text.TextUtils;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.tencent.mmkv.MMKV;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import app.device.enums.AlarmReminderType;
import app.device.enums.DialStyle;
import app.device.enums.QuickMode;
import app.device.enums.IntensityLevel;
import app.ble.scan.DeviceHelper;
import app.feedback.model.ReplyState;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.LanguageManager;
import app.device6.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备配置缓存
 */

public class DeviceSetCache {
    //手环的单位
    private static final String KEY_UNIT = "key_unit";
    //不扰模式
    private static final String HB_DEVICE_NOT_DISTURB = "hb_device_not_disturb";
    //白天黑夜模式
    private static final String HB_DEVICE_DAY_NIGHT = "hb_device_day_night";
    //亮度设置
    private static final String HB_DEVICE_BRIGHTNESS = "hb_device_brightness";
    //快捷模式
    private static final String HB_DEVICE_QUICK_MODE = "hb_device_quick_mode";
    //时钟表盘
    private static final String HB_DEVICE_CLOCK_DIAL = "hb_device_clock_dial";
    //手环震动强度
    private static final String HB_DEVICE_VIBRATION_LEVEL = "hb_device_vibration_level";
    //闹钟
    private static final String KEY_ALARM = "key_alarm";
    //备忘录
    private static final String KEY_REMARK = "key_remark";
    //快捷回复
    private static final String KEY_QUICK_REPLY = "key_quick_reply";
    //紧急联系人
    private static final String KEY_CONTRACT = "key_contract";
    //喝水配置
    private static final String KEY_DRINK_WATER = "key_drink_water";
    //手势抬腕
    private static final String KEY_HAND_UP = "key_hand_up";
    //久坐提醒
    private static final String KEY_LONG_SIT_NOTICE = "key_long_sit_notice";
    //心率预警
    private static final String HB_DEVICE_HEART_RATE_WARN = "hb_device_heart_rate_warn";
    //获取手环血氧监测
    private static final String HB_DEVICE_BLOOD_OXYGEN_MONITOR = "hb_device_blood_oxygen_monitor";
    //查手机的设置
    private static final String FIND_PHONE_STATUS = "find_phone_status";
    /**
     * Stored under the user-id prefix from getCommStr, so it does not follow the bound device
     * type.
     */
    private static final String KEY_SLEEP_MONITOR = "key_sleep_monitor";
    /**
     * Despite its name, this key holds only the boolean flag used by setIsNeedModifyDeviceParam
     * and isNeedModifyDeviceParam, not any user data.
     */
    private static final String KEY_TARGET_USER_INFO = "key_target_user_info";
    //抬腕开关
    private static final String HB_DEVICE_HAND_UP = "hb_device_hand_up";
    //屏幕的语言
    private static final String HB_DEVICE_LANGUAGE = "hb_device_language";
    //蓝牙通话地址
    private static final String HB_BT_CALL_ADDRESS = "hb_bt_call_address";
    //是否正在设置数据
    private static final String HB_DEVICE_IS_SETTING = "hb_device_is_setting";
    /**
     * Holds a long timestamp that sits beside the HB_DEVICE_IS_SETTING flag, under the same
     * user-id prefix.
     */
    private static final String HB_DEVICE_IS_SETTING_TIME = "hb_device_is_setting_time";
    //是否已经同步了数据
    private static final String HB_DEVICE_IS_GET_CONFIG = "hb_device_is_get_config";
    //是否开启拍照功能
    private static final String HB_DEVICE_TAKE_PHOTO = "hb_device_take_photo";
    //目标步数
    private static final String KEY_TARGET_STEP_COUNT = "key_target_step_count";
    //月经期设置

    private static final String KEY_MENSTRUAL_PERIOD = "key_menstrual_period";
    //运动监测开关
    private static final String HB_DEVICE_IS_SPORT_MONITOR = "hb_device_is_sport_monitor";

    //是否支持REM数据展示开关
    private static final String HB_DEVICE_IS_REM = "hb_device_is_rem";


    // 通用
    private static String getCommStr() {
        // Builds the prefix from the user id plus an underscore, with no device part, so any key
        // built with it is shared by whatever device the same user has bound.
        return DeviceCache.getUserId() + "_";
    }

    //获取设置过的缓存
    private static MMKV getMkvCom() {
        // Every read and write in this class goes to the process-wide default MMKV instance;
        // saveUnit also calls MMKV.defaultMMKV() directly for the first-day-of-week key.
        return MMKV.defaultMMKV();
    }

    /**
     * 获取手环的单位
     *
     * @return 单位返回值
     */
    public static UnitBean getUnit() {
        // An empty string marks the unit as never saved or cleared (clearUnit writes ""). In that
        // case the unit comes from the current app language rather than from JSON.
        String unitStr = getMkvCom().getString(getCommStr() + KEY_UNIT, "");
        UnitBean unitBean = null;
        if (!TextUtils.isEmpty(unitStr)) {
            // Gson throws JsonSyntaxException on malformed JSON, and the exception is not caught
            // here, so it would propagate out of getUnit.
            unitBean = new Gson().fromJson(unitStr, new TypeToken<UnitBean>() {
            }.getType());
        } else {
            //获取当前语言的默认单位
            unitBean = CommonUtil.getUnitsForLanguage(LanguageManager.getSavedLanguage());
        }
        // Both measured strides are read per user id. The branches below treat exactly 0 as "not
        // measured" and fill the gap by derivation.
        float stride_run = StepTools.getStepLengthByRunMeaSure(DeviceCache.getUserId());
        float stride_walk = StepTools.getStepLengthByWalkMeaSure(DeviceCache.getUserId());

        // Derivation only runs when the account exists and has positive height and weight.
        // Otherwise the measured values are copied unchanged, which yields 0 when nothing was
        // measured.
        AccountBean accountBean = UserProfile.accountInfo;
        if (accountBean != null && accountBean.height > 0 && accountBean.weight > 0) {
            float height = accountBean.height;
            int gender = accountBean.gender;
            //固定系数
            double walkStrideRatio = 0;
            // Gender 2 selects the 0.413 ratio and any other gender value selects 0.415. For
            // example, height 170 with gender 1 gives 170 × 0.415 = 70.55, which rounds to 71.
            if (gender == 2) {
                walkStrideRatio = 0.413;
            } else {
                walkStrideRatio = 0.415;
            }
            // The float × double product is a double, so Math.round returns a long. This
            // height-based stride is used only when neither the run nor the walk stride has been
            // measured.
            long walkStride = Math.round(height * walkStrideRatio);

            // A missing run stride is 1.25 times a base stride. The base is the measured walk
            // stride if there is one, otherwise the height estimate. Example: walk 71 gives 71 ×
            // 1.25 = 88.75, which rounds to 89.
            if (stride_run == 0) {
                float baseStride = 0;
                //如果步行的测量结果不为0采用
                if (stride_walk > 0) {
                    baseStride = stride_walk;
                } else {
                    //使用身高来计算
                    baseStride = walkStride;
                }
                long runStrideTemp = Math.round(baseStride * 1.25);
                //最大步长限制
                runStrideTemp = Math.min(runStrideTemp, 200);
                unitBean.strideRun = runStrideTemp;

            } else {
                // A measured run stride is truncated to long, not rounded, so 88.9 is stored as
                // 88.
                unitBean.strideRun = (long)stride_run;
            }
            //走路步长算法
            if (stride_walk == 0) {
                long walkStrideTemp = 0;
                //如果跑步的步长结果不为0采用
                if (stride_run > 0) {
                    // The cast to long truncates the quotient. For example, a run stride of 90
                    // gives 90 / 1.25 = 72, and 91 gives 72.8, which becomes 72.
                    walkStrideTemp = (long)CommonUtil.safeDivide(stride_run, 1.25);
                } else {
                    walkStrideTemp = walkStride;
                }
                //最小步长限制
                walkStrideTemp = Math.max(walkStrideTemp, 25);

                unitBean.strideWalk = walkStrideTemp;
            } else {
                unitBean.strideWalk = (long)stride_walk;
            }
        } else {
            // With no usable account, each stride is the measured value truncated to long, or 0
            // when it was never measured.
            unitBean.strideRun = (long)stride_run;
            unitBean.strideWalk = (long)stride_walk;
        }
        // Logs the final bean, strides included, before returning it.
        DeviceHelper.logObject("获取单位---结果为---> ", unitBean, false);
        return unitBean;
    }

    /**
     * 用户信息
     */
    public static DeviceUseInfo getUserInfo() {
        // Always returns a new object. All five fields keep their defaults unless the account
        // exists with positive height and weight, which is the same condition getUnit uses.
        DeviceUseInfo deviceUseInfo = new DeviceUseInfo();
        AccountBean accountBean = UserProfile.accountInfo;
        if (accountBean != null
                && accountBean.height > 0
                && accountBean.weight > 0) {
            deviceUseInfo.gender = accountBean.gender;
            deviceUseInfo.birthDayYear = accountBean.getYear();
            deviceUseInfo.birthDayMonth = accountBean.getMonth();
            deviceUseInfo.height = accountBean.height;
            deviceUseInfo.weight = accountBean.weight;
        }
        // Logs the account object itself, which may be null, rather than the DeviceUseInfo being
        // returned.
        DeviceHelper.logObject("查询本地的用户信息为--->", accountBean, false);
        return deviceUseInfo;
    }

    /**
     * 保存手环的单位
     *
     * @param unitBean
     */
    public static void saveUnit(UnitBean unitBean) {
        // Only the unit JSON is keyed per user. The first-day-of-week value written below uses a
        // fixed key with no prefix.
        String unitStr = new Gson().toJson(unitBean);

        getMkvCom().putString(getCommStr() + KEY_UNIT, unitStr);

        // 修改一周开始日并发送通知
        final int ROLL_WEEK = unitBean.weekStart;
        // weekStart is passed to Calendar.setFirstDayOfWeek, so it is expected to be a Calendar
        // day constant such as Calendar.SUNDAY (1) or Calendar.MONDAY (2).
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(ROLL_WEEK);
        // Stored globally under "hb_first_day_of_week", so the most recent saveUnit call decides
        // this value for every user.
        MMKV.defaultMMKV().putInt("hb_first_day_of_week", ROLL_WEEK);
        // After saving, posts a ReplyState with replying set to true on the default EventBus.
        // Subscribers for ReplyState receive it on every saveUnit call.
        ReplyState replyState = new ReplyState();
        replyState.replying = true;
        EventBus.getDefault().post(replyState);
    }

    /**
     * 清除手环的单位
     */
    public static void clearUnit() {
        // Writes an empty string instead of removing the key, so getUnit takes its
        // language-default branch on the next read.
        getMkvCom().putString(getCommStr() + KEY_UNIT, "");
    }

    /**
     * 存储不扰模式
     *
     * @param notDisturbBean
     */
    public static void saveNotDisturb(final NotDisturbBean notDisturbBean) {
        String unitStr = new Gson().toJson(notDisturbBean);
        // Keyed by the device-type prefix, so each device type keeps its own do-not-disturb
        // window.
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_NOT_DISTURB, unitStr);
    }

    /**
     * 获取不扰模式配置
     */
    public static NotDisturbBean getNotDisturb() {
        // When nothing is stored, the default depends on the bound device type. E22 gets
        // 00:00–23:59 (all day), IW1LiteP gets 23:00–07:00 (crossing midnight), and other types
        // get an unsaved fresh bean.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_NOT_DISTURB, "");
        NotDisturbBean dayNightBean = null;
        if (!TextUtils.isEmpty(uStr)) {
            dayNightBean = new Gson().fromJson(uStr, new TypeToken<NotDisturbBean>() {
            }.getType());
        } else {
            dayNightBean = new NotDisturbBean();
            //对于E22类型设备，默认是全天不扰
            if (SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                dayNightBean.startHour = 0;
                dayNightBean.startMin = 0;
                dayNightBean.endHour = 23;
                dayNightBean.endMin = 59;

                // Persisting the default means later reads parse the stored JSON and no longer
                // re-derive it, even if the bound type changes under the same prefix.
                saveNotDisturb(dayNightBean);
            } else if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType())) {
                dayNightBean.startHour = 23;
                dayNightBean.startMin = 0;
                dayNightBean.endHour = 7;
                dayNightBean.endMin = 0;
                saveNotDisturb(dayNightBean);
            }
        }
        return dayNightBean;
    }

    /**
     * 删除不扰模式
     */
    public static void deleteNotDisturb() {
        // Writing "" makes getNotDisturb treat the setting as absent, so the next read rebuilds,
        // and for E22 or IW1LiteP re-saves, the device default.
        final String uStr = "";
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_NOT_DISTURB, uStr);
    }

    /**
     * 获取白天黑夜模式配置
     */
    public static DayNightBean getDayNight() {
        // Unlike do-not-disturb, there is no device-specific default here; an empty value yields a
        // fresh DayNightBean that is not saved.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_DAY_NIGHT, "");
        DayNightBean dayNightBean = null;
        if (!TextUtils.isEmpty(uStr)) {
            dayNightBean = new Gson().fromJson(uStr, new TypeToken<DayNightBean>() {
            }.getType());
        } else {
            dayNightBean = new DayNightBean();
        }
        return dayNightBean;
    }


    /**
     * 保存白天黑夜模式配置
     */
    public static void saveDayNight(DayNightBean dayNightBean) {
        // Overwrites the whole stored bean with its JSON under the device-type prefix.
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_DAY_NIGHT, new Gson().toJson(dayNightBean));
    }

    /**
     * 设备的语言
     */
    public static LanguageType getDeviceLanguage() {
        // Compares the stored enum name, ignoring case, against twelve listed LanguageType
        // constants and returns the first match. Any other stored text, including "" when nothing
        // is saved, falls through to the app's saved language.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_LANGUAGE, "");
        if (uStr.equalsIgnoreCase(LanguageType.de.name())) {
            return LanguageType.de;

        }
        if (uStr.equalsIgnoreCase(LanguageType.en.name())) {
            return LanguageType.en;
        }
        if (uStr.equalsIgnoreCase(LanguageType.zh.name())) {
            return LanguageType.zh;

        }
        if (uStr.equalsIgnoreCase(LanguageType.ja.name())) {
            return LanguageType.ja;

        }
        if (uStr.equalsIgnoreCase(LanguageType.fr.name())) {
            return LanguageType.fr;

        }
        if (uStr.equalsIgnoreCase(LanguageType.it.name())) {
            return LanguageType.it;

        }
        if (uStr.equalsIgnoreCase(LanguageType.es.name())) {
            return LanguageType.es;

        }
        if (uStr.equalsIgnoreCase(LanguageType.ko.name())) {
            return LanguageType.ko;

        }
        if (uStr.equalsIgnoreCase(LanguageType.pt.name())) {
            return LanguageType.pt;

        }
        if (uStr.equalsIgnoreCase(LanguageType.ru.name())) {
            return LanguageType.ru;

        }
        if (uStr.equalsIgnoreCase(LanguageType.ar.name())) {
            return LanguageType.ar;

        }
        if (uStr.equalsIgnoreCase(LanguageType.hi.name())) {
            return LanguageType.hi;

        }

        // Reached when the stored name is empty or matches none of the twelve checks, so the
        // device language follows the app language.
        return LanguageManager.getSavedLanguage();
    }


    /**
     * Stores the enum's name() so that getDeviceLanguage can match it. A null argument throws
     * NullPointerException before anything is written.
     */
    public static void setDeviceLanguage(final LanguageType languageType) {
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_LANGUAGE, languageType.name());
    }

    /**
     * 获取抬腕配置
     */
    public static SleepMonitorSection getHandUp() {
        // Starts from a fresh bean, which is returned unsaved for device types other than IW1LiteP
        // and E22 when nothing is stored. This window is keyed by user id, while the on/off switch
        // in setDeviceHandUp is keyed by device type.
        SleepMonitorSection dayNightBean = new SleepMonitorSection();
        String uStr = getMkvCom().getString(getCommStr() + KEY_HAND_UP, "");
        if (!TextUtils.isEmpty(uStr)) {
            dayNightBean = new Gson().fromJson(uStr, new TypeToken<SleepMonitorSection>() {
            }.getType());
        }
        // IW1LiteP 和 E22 设备的默认值
        else if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
            dayNightBean.startHour = 0;
            dayNightBean.startMin = 0;
            dayNightBean.endHour = 23;
            dayNightBean.endMin = 59;
            dayNightBean.getUpAlarmStatus = true;
            dayNightBean.sleepAlarmStatus = false;
            saveHandUp(dayNightBean);
        }


        return dayNightBean;
    }

    /**
     * 保存抬腕
     *
     * @param dayNightBean
     */
    public static void saveHandUp(final SleepMonitorSection dayNightBean) {
        String dnStr = new Gson().toJson(dayNightBean);
        // Stored under the user-id prefix, matching the read in getHandUp.
        getMkvCom().putString(getCommStr() + KEY_HAND_UP, dnStr);
    }

    /**
     * 存储亮度
     *
     * @param brightnessBean
     */
    public static void saveBrightness(BrightnessBean brightnessBean) {
        String unitStr = new Gson().toJson(brightnessBean);
        // Replaces any stored brightness for this device-type prefix.
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_BRIGHTNESS, unitStr);
    }

    public static BrightnessBean getBrightness() {
        // When nothing is stored, both day and night brightness default to 60. This default is
        // returned but not saved.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_BRIGHTNESS, "");
        BrightnessBean bean = null;
        if (!TextUtils.isEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<BrightnessBean>() {
            }.getType());
        } else {
            bean = new BrightnessBean();
            //默认值为60
            bean.dayBright = 60;
            bean.nightBright = 60;
        }
        return bean;
    }

    /**
     * 快捷模式配置
     *
     * @param quickModeBean
     */
    public static void saveQuickMode(QuickModeBean quickModeBean) {
        String unitStr = new Gson().toJson(quickModeBean);
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_QUICK_MODE, unitStr);
    }

    public static QuickModeBean getQuickMode() {
        // When nothing is stored, the mode defaults to QuickMode.TodayOverview without being
        // persisted.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_QUICK_MODE, "");
        QuickModeBean bean = null;
        if (!TextUtils.isEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<QuickModeBean>() {
            }.getType());
        } else {
            bean = new QuickModeBean();
            bean.modeType = QuickMode.TodayOverview;
        }
        return bean;

    }

    /**
     * 时钟表盘
     *
     * @param clockDialBean
     */
    public static void saveClockDial(ClockDialBean clockDialBean) {
        String unitStr = new Gson().toJson(clockDialBean);
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_CLOCK_DIAL, unitStr);
    }

    public static ClockDialBean getClockDial() {
        // When nothing is stored, the dial defaults to DialPeace1 with all six display toggles on.
        // IW2P devices instead get DialPeace4 with clockType 1. None of this is saved.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_CLOCK_DIAL, "");
        ClockDialBean bean = null;
        if (!TextUtils.isEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<ClockDialBean>() {
            }.getType());
        } else {
            bean = new ClockDialBean();
            bean.dialStyle = DialStyle.DialPeace1;
            if (SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
                bean.dialStyle = DialStyle.DialPeace4;
                bean.clockType = 1;
            }
            bean.isBleStatusOpen = true;
            bean.isEnergyOpen = true;
            bean.isTimeOpen = true;
            bean.isWeekOpen = true;
            bean.isStepOpen = true;
            bean.isDateOpen = true;
        }

        // Runs on every read, for stored and default beans alike, and is never persisted. For E18
        // or EW1P, a bean with subStyle 0 and DialPeace4 has its clockType forced to 5, overriding
        // any stored clockType.
        if (SelroVikType.isE18Device(DeviceCache.getBindDeviceType()) || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())) {
            if (bean.subStyle == 0) {
                if (bean.dialStyle == DialStyle.DialPeace4) {
                    bean.clockType = 5; // E18/EW1P 的 DialPeace4 表盘使用时钟类型 5
                }
            }

        }

        return bean;
    }

    /**
     * 存储震动
     *
     * @param vibrationLevel
     */
    public static void saveVibrationLevel(IntensityLevel vibrationLevel) {
        // Persists the level's command int, not the enum, so getVibrationLevel has to map the
        // number back.
        getMkvCom().putInt(DeviceCache.getCommByDeviceType() + HB_DEVICE_VIBRATION_LEVEL, vibrationLevel.getCommand());
    }

    public static IntensityLevel getVibrationLevel() {
        // Defaults to MIDDLE's command when nothing is stored. HIGH and MIDDLE commands map back
        // to their levels, and every other number, including unknown ones, becomes LOW.
        int levelCommand = getMkvCom().getInt(DeviceCache.getCommByDeviceType() + HB_DEVICE_VIBRATION_LEVEL, IntensityLevel.MIDDLE.getCommand());
        IntensityLevel level = IntensityLevel.LOW;
        if (levelCommand == IntensityLevel.HIGH.getCommand()) {
            level = IntensityLevel.HIGH;
        } else if (levelCommand == IntensityLevel.MIDDLE.getCommand()) {
            level = IntensityLevel.MIDDLE;
        } else {
            level = IntensityLevel.LOW;
        }
        return level;
    }

    /**
     * 从缓存里获取闹钟数据
     */
    public static List<AlarmBean> getAlarm() {
        // Never returns null for a missing key: an empty or absent value gives a new empty
        // ArrayList. saveAlarm always writes at least "[]".
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + KEY_ALARM, "");
        List<AlarmBean> valueList = null;
        if (!TextUtils.isEmpty(uStr)) {
            valueList = new Gson().fromJson(uStr, new TypeToken<List<AlarmBean>>() {
            }.getType());
        } else {
            valueList = new ArrayList<>();
        }
        return valueList;
    }

    /**
     * IW1 设备展示全部闹钟，其他设备只展示自定义闹钟
     */
    public static List<AlarmBean> getAlarmShowList() {
        // Builds a new list in stored order. IW1 devices get every alarm, and all other types keep
        // only entries whose type is TYPE_CUSTOMIZE.
        List<AlarmBean> addList = new ArrayList<>();
        List<AlarmBean> list = DeviceSetCache.getAlarm();
        // Guards the loop in case the stored list comes back empty or null.
        if (CommonUtil.isEmptyList(list)) {
            list = new ArrayList<>();
        }
        boolean isIW1Device = SelroVikType.isIW1Device(DeviceCache.getBindDeviceType());
        for (AlarmBean bean : list) {
            if (isIW1Device) {
                addList.add(bean);
            } else {
                if (bean.type == AlarmReminderType.TYPE_CUSTOMIZE) {
                    addList.add(bean);
                }
            }
        }
        return addList;
    }

    /**
     * 存放设置的闹钟，按 id 和类型去重
     *
     * @param valueList
     */
    public static void saveAlarm(final List<AlarmBean> valueList) {
        // Deduplicates by the key id + type name. A later duplicate replaces the earlier value but
        // keeps the earlier position, because LinkedHashMap does not reorder on re-put. Example:
        // [1/CUSTOM a, 2/CUSTOM, 1/CUSTOM b] becomes [b, 2/CUSTOM].
        LinkedHashMap<String, AlarmBean> nameAlarmBeans = new LinkedHashMap<>();

        List<AlarmBean> addList = new LinkedList<>();
        if (CommonUtil.isNotEmptyList(valueList)) {
            //将数据加入到map中
            for (AlarmBean bean : valueList) {
                // A null type is set to TYPE_CUSTOMIZE on the caller's own bean before keying.
                // This changes the passed objects, and it also makes these alarms visible in
                // getAlarmShowList on non-IW1 devices.
                if (bean.type == null) {
                    bean.type = AlarmReminderType.TYPE_CUSTOMIZE;
                }
                // The key is the id concatenated directly with the type name, with no separator.
                nameAlarmBeans.put(bean.id + bean.type.name(), bean);
            }
            Set<Map.Entry<String, AlarmBean>> entrySet
                    = nameAlarmBeans.entrySet();
            //遍历map,放入list
            for (Map.Entry<String, ?> entry : entrySet) {
                AlarmBean bean = (AlarmBean)entry.getValue();
                addList.add(bean);
            }
        }

        // A null or empty input still serialises the empty LinkedList as "[]". Because "[]" is
        // non-empty, getAlarm parses it rather than taking its empty-string branch.
        String hString = new Gson().toJson(addList);
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + KEY_ALARM, hString);
    }

    /**
     * 删除所有的闹钟
     */
    public static void deleteAllAlarm() {
        // Writes "" rather than removing the key, so getAlarm returns a new empty list.
        String hString = "";
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + KEY_ALARM, hString);
    }


    public static void initWeatherData() {
        // The weather key is the bound MAC followed directly by "device_weather_data". Writing ""
        // resets it for that MAC only.
        String bindDeviceMac = DeviceCache.getBindMac();
        String weatherDataBeanStr = "";
        getMkvCom().putString(bindDeviceMac + "device_weather_data", weatherDataBeanStr);
    }

    //获取备忘录
    public static List<AlarmBean> getRemark() {
        // Reminders are stored in the same AlarmBean list format as alarms but under their own
        // key.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + KEY_REMARK, "");
        List<AlarmBean> valueList = null;
        if (!TextUtils.isEmpty(uStr)) {
            valueList = new Gson().fromJson(uStr, new TypeToken<List<AlarmBean>>() {
            }.getType());
        } else {
            valueList = new ArrayList<>();
        }
        return valueList;
    }

    //存储备忘录
    public static void saveRemark(List<AlarmBean> valueList) {
        // Uses the same id + type deduplication and null-type defaulting as saveAlarm, including
        // changing the caller's beans.
        LinkedHashMap<String, AlarmBean> nameAlarmBeans = new LinkedHashMap<>();
        List<AlarmBean> addList = new LinkedList<>();
        if (CommonUtil.isNotEmptyList(valueList)) {
            //将数据加入到map中
            for (AlarmBean bean : valueList) {
                if (bean.type == null) {
                    bean.type = AlarmReminderType.TYPE_CUSTOMIZE;
                }
                nameAlarmBeans.put(bean.id + bean.type.name(), bean);
            }
            Set<Map.Entry<String, AlarmBean>> entrySet
                    = nameAlarmBeans.entrySet();
            //遍历map,放入list
            for (Map.Entry<String, ?> entry : entrySet) {
                AlarmBean bean = (AlarmBean)entry.getValue();
                addList.add(bean);
            }
        }

        String hString = new Gson().toJson(addList);
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + KEY_REMARK, hString);
    }

    //获取快捷回复
    public static List<QuickReplyBean> getQuickReplyList() {
        // When nothing is stored, E22 devices get three fixed English replies with ids 1–3 and
        // other types get an empty list. The defaults are not saved, so they are rebuilt on each
        // read until saveQuickReply is called.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + KEY_QUICK_REPLY, "");
        List<QuickReplyBean> valueList = null;
        if (!TextUtils.isEmpty(uStr)) {
            valueList = new Gson().fromJson(uStr, new TypeToken<List<QuickReplyBean>>() {
            }.getType());
        } else {
            if (SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                valueList = new ArrayList<>();
                QuickReplyBean fistData = new QuickReplyBean();
                fistData.id = 1;
                fistData.content = "Sorry, I can't talk right now.";
                valueList.add(fistData);

                QuickReplyBean secondData = new QuickReplyBean();
                secondData.id = 2;
                secondData.content = "I'm on my way.";
                valueList.add(secondData);

                QuickReplyBean thirdbData = new QuickReplyBean();
                thirdbData.id = 3;
                thirdbData.content = "Can I call you later?";
                valueList.add(thirdbData);
            } else {
                valueList = new ArrayList<>();
            }

        }
        return valueList;
    }

    //存放快捷回复
    public static void saveQuickReply(List<QuickReplyBean> valueList) {
        // Unlike alarms, replies are saved exactly as given, with no deduplication or defaulting.
        String hString = new Gson().toJson(valueList);
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + KEY_QUICK_REPLY, hString);
    }


    //获取设备的紧急联系电话
    public static List<ContractBean> getContractList() {
        // Emergency contacts default to a new empty list when nothing is stored.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + KEY_CONTRACT, "");
        List<ContractBean> valueList = null;
        if (!TextUtils.isEmpty(uStr)) {
            valueList = new Gson().fromJson(uStr, new TypeToken<List<ContractBean>>() {
            }.getType());
        } else {
            valueList = new ArrayList<>();
        }
        return valueList;
    }

    //存储紧急联系电话
    public static void saveContracts(List<ContractBean> valueList) {
        // Saves the list as given. A null list serialises as Gson's "null" text.
        String hString = new Gson().toJson(valueList);
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + KEY_CONTRACT, hString);
    }

    public static DrinkWaterBean getDrinkWater() {
        // Drink-water reminders use the getCommStrByDevice prefix, unlike most device settings
        // here, which use getCommByDeviceType.
        String uStr = getMkvCom().getString(DeviceCache.getCommStrByDevice() + KEY_DRINK_WATER, "");
        DrinkWaterBean bean = null;
        if (StringUtils.isNotEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<DrinkWaterBean>() {
            }.getType());
        } else {
            bean = new DrinkWaterBean();
        }
        return bean;
    }

    public static void saveDrinkWater(DrinkWaterBean dBean) {
        String hString = new Gson().toJson(dBean);
        getMkvCom().putString(DeviceCache.getCommStrByDevice() + KEY_DRINK_WATER, hString);
    }

    /**
     * Writing "" makes getDrinkWater return a fresh DrinkWaterBean next time.
     */
    public static void deleteDrinkWater() {
        getMkvCom().putString(DeviceCache.getCommStrByDevice() + KEY_DRINK_WATER, "");
    }

    public static LongSitBean getLongSitNotice() {
        // Reads the key under the getCommStrByDevice prefix first. If it is empty, it falls back
        // to the DeviceCache.getCommStr() prefix and copies any value found there to the new key.
        // The fallback key is left in place.
        String uStr = getMkvCom().getString(DeviceCache.getCommStrByDevice() + KEY_LONG_SIT_NOTICE, "");
        LongSitBean bean = null;
        if (StringUtils.isNotEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<LongSitBean>() {
            }.getType());
        } else {
            //读取旧key的数据
            uStr = getMkvCom().getString(DeviceCache.getCommStr() + KEY_LONG_SIT_NOTICE, "");
            if (StringUtils.isNotEmpty(uStr)) {
                bean = new Gson().fromJson(uStr, new TypeToken<LongSitBean>() {
                }.getType());
                //再次保存到新key中
                saveLongSitNotice(bean);
            } else {
                bean = new LongSitBean();
            }

        }
        return bean;
    }

    /**
     * Writes only the getCommStrByDevice-prefixed key. This is also the target of the migration in
     * getLongSitNotice.
     */
    public static void saveLongSitNotice(LongSitBean dBean) {
        String hString = new Gson().toJson(dBean);
        getMkvCom().putString(DeviceCache.getCommStrByDevice() + KEY_LONG_SIT_NOTICE, hString);
    }

    /**
     * Clears only the new key. If the fallback-prefixed value still exists, the next
     * getLongSitNotice reads and re-saves it.
     */
    public static void deleteLongSitNotice() {
        getMkvCom().putString(DeviceCache.getCommStrByDevice() + KEY_LONG_SIT_NOTICE, "");
    }

    /**
     * 获取手环血氧监测
     */

    public static boolean getBloodOxygenMonitor() {
        // Blood-oxygen monitoring defaults to off when never saved.
        return getMkvCom().getBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_BLOOD_OXYGEN_MONITOR, false);
    }

    public static void saveBloodOxygenMonitor(boolean isOpen) {
        getMkvCom().putBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_BLOOD_OXYGEN_MONITOR, isOpen);
    }


    /**
     * 获取心率预警
     */

    public static HeartRateWarnBean getHeartRateWarn() {
        // With nothing stored, the warning is on and the maximum rate is 220 minus the user's age,
        // for example 220 − 30 = 190. This default is not saved.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_HEART_RATE_WARN, "");
        HeartRateWarnBean bean = null;
        if (!TextUtils.isEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<HeartRateWarnBean>() {
            }.getType());
        } else {
            bean = new HeartRateWarnBean();
            //默认打开
            bean.isOpen = true;
            int age = UserProfile.getAge();
            bean.maxValue = 220 - age;
        }
        return bean;
    }

    /**
     * 获取心率预警，无缓存时使用传入的开关状态
     *
     * @param isOpen 默认开关状态
     */
    public static HeartRateWarnBean getHeartRateWarn(boolean isOpen) {
        // Same as the no-argument overload, except the caller decides the default on/off state. A
        // stored value still wins.
        String uStr = getMkvCom().getString(DeviceCache.getCommByDeviceType() + HB_DEVICE_HEART_RATE_WARN, "");
        HeartRateWarnBean bean = null;
        if (!TextUtils.isEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<HeartRateWarnBean>() {
            }.getType());
        } else {
            bean = new HeartRateWarnBean();
            bean.isOpen = isOpen;
            int age = UserProfile.getAge();
            bean.maxValue = 220 - age;
        }
        return bean;
    }

    public static void saveHeartRateWarn(HeartRateWarnBean bean) {
        String unitStr = new Gson().toJson(bean);
        getMkvCom().putString(DeviceCache.getCommByDeviceType() + HB_DEVICE_HEART_RATE_WARN, unitStr);
    }

    /**
     * 设置抬腕开关
     */
    public static void setDeviceHandUp(boolean isOpen) {
        // This switch is per device type and separate from the user-keyed hand-up time window in
        // saveHandUp.
        getMkvCom().putBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_HAND_UP, isOpen);
    }

    public static boolean getDeviceHandUp() {
        // Defaults to on when never saved.
        return getMkvCom().getBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_HAND_UP, true);
    }

    //====睡眠监测====

    /**
     * 获取睡眠监测
     */
    public static SleepMonitorSection getSleepMonitor() {
        // Returns a fresh unsaved bean when nothing is stored, with no device-specific default,
        // unlike getHandUp.
        SleepMonitorSection dayNightBean = new SleepMonitorSection();
        String uStr = getMkvCom().getString(getCommStr() + KEY_SLEEP_MONITOR, "");
        if (!TextUtils.isEmpty(uStr)) {
            dayNightBean = new Gson().fromJson(uStr, new TypeToken<SleepMonitorSection>() {
            }.getType());
        }
        return dayNightBean;
    }

    /**
     * 保存睡眠监测
     *
     * @param dayNightBean
     */
    public static void saveSleepMonitor(final SleepMonitorSection dayNightBean) {
        String dnStr = new Gson().toJson(dayNightBean);
        getMkvCom().putString(getCommStr() + KEY_SLEEP_MONITOR, dnStr);
    }


    /**
     * 获取查手机的数据
     */
    public static boolean getFindPhoneStatus() {
        // Find-phone defaults to off when never saved.
        return getMkvCom().getBoolean(DeviceCache.getCommByDeviceType() + FIND_PHONE_STATUS, false);
    }

    /**
     * 保存查手机
     *
     * @param isOpen
     */
    public static void saveFinePhoneStatus(boolean isOpen) {
        // Stored per device type, the same key that getFindPhoneStatus reads.
        getMkvCom().putBoolean(DeviceCache.getCommByDeviceType() + FIND_PHONE_STATUS, isOpen);
    }


    /**
     * 是否需要传输设备信息
     *
     * @param isSync
     */
    public static void setIsNeedModifyDeviceParam(boolean isSync) {
        // The flag is per user, so it persists across device changes until it is reset.
        getMkvCom().putBoolean(getCommStr() + KEY_TARGET_USER_INFO, isSync);
    }

    public static boolean isNeedModifyDeviceParam() {
        return getMkvCom().getBoolean(getCommStr() + KEY_TARGET_USER_INFO, false);
    }


    /**
     * Logs every change and stores the flag under the user-id prefix.
     */
    public static void setDeviceIsSetting(boolean isSetting) {
        AppLogger.logInfo("iw setDeviceIsSetting:" + isSetting, false);
        getMkvCom().putBoolean(getCommStr() + HB_DEVICE_IS_SETTING, isSetting);
    }

    public static boolean isDeviceIsSetting() {
        return getMkvCom().getBoolean(getCommStr() + HB_DEVICE_IS_SETTING, false);
    }

    /**
     * The timestamp is stored separately from the flag, and the class does not tie the two
     * together.
     */
    public static void setDeviceIsSettingTime(long time) {
        AppLogger.logInfo("iw isDeviceIsSettingTime:" + time, false);
        getMkvCom().putLong(getCommStr() + HB_DEVICE_IS_SETTING_TIME, time);
    }

    public static long isDeviceIsSettingTime() {
        // Returns the stored long, or 0 if it was never set, and logs it on every read.
        long time = getMkvCom().getLong(getCommStr() + HB_DEVICE_IS_SETTING_TIME, 0L);
        AppLogger.logInfo("iw isDeviceIsSettingTime:" + time, false);
        return time;
    }

    public static void setDeviceIsGetConfig(boolean isGetConfig) {
        AppLogger.logInfo("iw setDeviceIsGetConfig:" + isGetConfig, false);
        // Stored per user and defaults to false in isDeviceIsGetConfig.
        getMkvCom().putBoolean(getCommStr() + HB_DEVICE_IS_GET_CONFIG, isGetConfig);
    }

    public static boolean isDeviceIsGetConfig() {
        return getMkvCom().getBoolean(getCommStr() + HB_DEVICE_IS_GET_CONFIG, false);
    }
    /**
     * 获取拍照状态
     *
     * @return true 打开，false 关闭
     */
    public static boolean getTakePhotoStatus() {
        // The take-photo switch defaults to off when never saved.
        return getMkvCom().getBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_TAKE_PHOTO, false);
    }

    /**
     * 保存拍照状态
     *
     * @param isOpen true 打开，false 关闭
     */
    public static void saveTakePhotoStatus(boolean isOpen) {
        getMkvCom().putBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_TAKE_PHOTO, isOpen);
    }

    /**
     * 保存目标步数
     *
     * @param step
     */
    public static void saveTargetStepCount(int step) {
        // The target step count uses the DeviceCache.getCommStr() prefix.
        getMkvCom().putInt(DeviceCache.getCommStr() + KEY_TARGET_STEP_COUNT, step);
    }

    /**
     * 获取目标步数
     */
    public static int getTargetStepCount() {
        // Defaults to 10000 steps when never saved.
        return getMkvCom().getInt(DeviceCache.getCommStr() + KEY_TARGET_STEP_COUNT, 10000);
    }

    /**
     * 保存经期
     *
     * @param menstrualPeriodBean
     */
    public static void saveMenstrualPeriod(final MenstrualPeriodBean menstrualPeriodBean) {
        String mpeStr = new Gson().toJson(menstrualPeriodBean);
        // Written under the getCommStrByDevice prefix, which is also the target of the migration
        // in getMenstrualPeriod.
        getMkvCom().putString(DeviceCache.getCommStrByDevice() + KEY_MENSTRUAL_PERIOD, mpeStr);
    }

    /**
     * 获取经期
     */
    public static MenstrualPeriodBean getMenstrualPeriod() {
        // Uses the same two-prefix fallback and migration as getLongSitNotice: read the new key,
        // else read the old DeviceCache.getCommStr() key and copy it forward, else return a fresh
        // bean.
        String uStr = getMkvCom().getString(DeviceCache.getCommStrByDevice() + KEY_MENSTRUAL_PERIOD, "");
        MenstrualPeriodBean bean = null;
        if (StringUtils.isNotEmpty(uStr)) {
            bean = new Gson().fromJson(uStr, new TypeToken<MenstrualPeriodBean>() {
            }.getType());
        } else {
            //读取旧key的数据
            uStr = getMkvCom().getString(DeviceCache.getCommStr() + KEY_MENSTRUAL_PERIOD, "");
            if (StringUtils.isNotEmpty(uStr)) {
                bean = new Gson().fromJson(uStr, new TypeToken<MenstrualPeriodBean>() {
                }.getType());
                //再次保存到新key中
                saveMenstrualPeriod(bean);
            } else {
                bean = new MenstrualPeriodBean();
            }

        }
        return bean;
    }


    /**
     * 删除经期
     */
    public static void deleteMenstrualPeriod() {
        // Only the new-prefix key is cleared. Any old-prefix value would be migrated again on the
        // next getMenstrualPeriod.
        getMkvCom().putString(DeviceCache.getCommStrByDevice() + KEY_MENSTRUAL_PERIOD, "");
    }

    /**
     * 运动监测开关
     */
    public static boolean getIsSportMonitor() {
        // Sport monitoring defaults to off. The overload below lets the caller supply the default.
        return getMkvCom().getBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_IS_SPORT_MONITOR, false);
    }
    /**
     * 运动监测开关
     *
     * @param isSportMonitor default value
     */
    public static boolean getIsSportMonitor(boolean isSportMonitor) {
        // The argument is only the fallback. A stored value always takes precedence.
        return getMkvCom().getBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_IS_SPORT_MONITOR, isSportMonitor);
    }

    /**
     * 运动监测开关
     *
     * @param sportMonitorSwitch
     */
    public static void saveIsSportMonitor(boolean sportMonitorSwitch) {
        getMkvCom().putBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_IS_SPORT_MONITOR, sportMonitorSwitch);
    }

    /**
     * 是否支持REM数据展示开关
     */
    public static boolean getIsREM() {
        // Display of REM data defaults to off when never saved.
        return getMkvCom().getBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_IS_REM, false);
    }

    /**
     * 是否支持REM数据展示开关
     *
     * @param isSupportSwitch
     */
    public static void saveIsREM(boolean isSupportSwitch) {
        getMkvCom().putBoolean(DeviceCache.getCommByDeviceType() + HB_DEVICE_IS_REM, isSupportSwitch);
    }
    /**
     *清除设备的配置
     */
    public static void unBindAction(){
        // Each key is removed under the prefix that DeviceCache returns at the moment of this
        // call. This must therefore run while DeviceCache still reflects the device being unbound,
        // or other keys are removed instead.
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_NOT_DISTURB);

        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_DAY_NIGHT);

        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_BRIGHTNESS);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_QUICK_MODE);

        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_CLOCK_DIAL);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_VIBRATION_LEVEL);

        getMkvCom().remove(DeviceCache.getCommByDeviceType()+KEY_ALARM);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+KEY_REMARK);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+KEY_QUICK_REPLY);

        getMkvCom().remove(DeviceCache.getCommByDeviceType()+KEY_CONTRACT);
        getMkvCom().remove(DeviceCache.getCommStrByDevice()+KEY_DRINK_WATER);
        // Removes only the new-prefix keys for menstrual and, below, long-sit data. Values under
        // the old DeviceCache.getCommStr() prefix remain and can be migrated back by the getters.
        getMkvCom().remove(DeviceCache.getCommStrByDevice()+KEY_MENSTRUAL_PERIOD);

        getMkvCom().remove(DeviceCache.getCommStr()+KEY_HAND_UP);
        getMkvCom().remove(DeviceCache.getCommStrByDevice()+KEY_LONG_SIT_NOTICE);

        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_HEART_RATE_WARN);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_BLOOD_OXYGEN_MONITOR);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+FIND_PHONE_STATUS);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_IS_SPORT_MONITOR);
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+HB_DEVICE_IS_REM);
        // Also removes the literal "call_bt" key under the device-type prefix. The unit, language,
        // take-photo, hand-up switch, sleep monitor, target steps and setting flags are left in
        // place.
        getMkvCom().remove(DeviceCache.getCommByDeviceType()+"call_bt");
        AppLogger.logInfo("清除了设备配置信息---", false);
    }



}
