/*
 * Static helpers that connect cached settings and recorded health data to a paired wearable and to
 * the screens that show them. Two background jobs push cached settings to the bound device as a
 * paced series of commands, most of them followed by a 150 ms sleep. The base-config job then
 * decides whether a second Bluetooth link for calls must be paired. Per-record converters fill
 * counter holders whose minValue, maxValue and ratio fields the summing methods add up and compare
 * against thresholds. The remaining methods map numeric sport and weather codes, format values as
 * text or styled spans in metric or imperial units, and load or save the per-account card list as
 * JSON in MMKV.
 */
package app.device.util;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.location.Location;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.hb.devices.bo.medal.MedalLevel;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.bo.statistics.SportStatisticsMainBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.RequestBindCallBTEvent;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.common.bean.CalendarHealthCircleBean;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;
import com.brirenia.melteto.velletec.logic.set.VelleTecMusicManagement;
import com.brirenia.letsfit.rentafen.R;
import com.tencent.mmkv.MMKV;
import com.zaldevel.ble.BleBCManager;
import com.zaldevel.ble.ControlBleTools;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.bean.ChartMarkerBean;
import app.bean.SectionItem;
import app.bootstrap.AppFlavor;
import app.cache.CacheHolder;
import app.cache.PairCache;
import com.haibin.calendarview.Calendar;
import device.callback.ResultCallback;
import app.common.CommonUtil;
import app.device.command.DeviceCommandHandler;
import app.device.command.HeartRateZoneCallback;
import app.device.command.ZhBraceletManager;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ble.scan.DeviceHelper;
import app.list.item.TextItem;
import app.log.AppLogger;
import app.medal.db.MedalDao;
import app.sport.SportTypeUtils;
import app.trend.action.TrendAnalyzer;
import app.trend.model.UnlockType;
import app.trend.model2.ItemLists;
import app.trend.model2.SelectableItem;
import app.util.AppUtils;
import app.model.weight.WeightingItem;
import device.sync2.DeviceSettingsSync;
import device.sync2.SettingsSync;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every method is static; the methods read shared state from DeviceCache, DeviceSetCache,
 * UserProfile, MMKV and the unit setting returned by DeviceFacade.getUnit(), so results can change
 * with the bound device, the account or the unit choice.
 */
public class CalendarSchemeFactory {
    public static BottomPopupView bottomPopup;

    /**
     * Adds every field of the primary and secondary counters across pairList, then turns each
     * summed minValue into a 0/1 flag while maxValue and ratio stay plain totals. An empty list
     * returns a fresh PairCache with whatever defaults that class sets.
     */
    public static PairCache sumWeekSummaryGoals(UnlockType typeFrom, List<PairCache> pairList) {
        PairCache inOutPair = new PairCache();
        if (CommonUtil.isEmptyList(pairList)) {
            return inOutPair;
        }
        for (PairCache p : pairList) {
            inOutPair.primary.minValue += p.primary.minValue;
            inOutPair.primary.maxValue += p.primary.maxValue;
            inOutPair.primary.ratio += p.primary.ratio;

            inOutPair.secondary.minValue += p.secondary.minValue;
            inOutPair.secondary.maxValue += p.secondary.maxValue;
            inOutPair.secondary.ratio += p.secondary.ratio;
        }

        // Threshold for the flag is 1 for WEEK_UNLOCK and 3 for any other type. Example: three
        // entries with primary.minValue 1, 0 and 1 sum to 2, which flags 1 for a week unlock but 0
        // otherwise.
        int checkCountMin = 3;
        if (typeFrom == UnlockType.WEEK_UNLOCK) {
            checkCountMin = 1;
        }

        if (inOutPair.primary.minValue >= checkCountMin) {
            inOutPair.primary.minValue = 1;
        } else {
            inOutPair.primary.minValue = 0;
        }

        if (inOutPair.secondary.minValue >= checkCountMin) {
            inOutPair.secondary.minValue = 1;
        } else {
            inOutPair.secondary.minValue = 0;
        }

        return inOutPair;
    }

    /**
     * Unlike sumWeekSummaryGoals, minValue here becomes a count of entries rather than a sum:
     * maxValue and ratio are added up, while minValue grows by one for each entry whose own
     * minValue is positive.
     */
    public static PairCache sumStatsWithCounts(List<PairCache> pairList) {
        PairCache inOutPair = new PairCache();
        if (CommonUtil.isEmptyList(pairList)) {
            return inOutPair;
        }

        for (PairCache p : pairList) {
            inOutPair.primary.maxValue += p.primary.maxValue;
            inOutPair.primary.ratio += p.primary.ratio;

            inOutPair.secondary.maxValue += p.secondary.maxValue;
            inOutPair.secondary.ratio += p.secondary.ratio;

            // Example: three entries with primary.minValue 2, 0 and 5 give a primary.minValue of
            // 2, not 7.
            if (p.primary.minValue > 0) {
                inOutPair.primary.minValue++;
            }
            if (p.secondary.minValue > 0) {
                inOutPair.secondary.minValue++;
            }
        }

        return inOutPair;
    }

    /**
     * Builds a new mutable list on every call, so a caller may change it without affecting later
     * calls.
     */
    public static List<Integer> getSecondaryDisplayTypes() {
        List<Integer> sportTypes = new LinkedList<Integer>();
        sportTypes.add(1);
        sportTypes.add(102);
        sportTypes.add(101);
        return sportTypes;
    }

    /**
     * Carries over only the address, as macAddr; every other ICDevice field keeps its default. A
     * null argument throws a NullPointerException when deviceAddress is read.
     */
    public static ICDevice toICDevice(HbBleDevice hbBleDevice) {
        ICDevice obj = new ICDevice();
        obj.macAddr = hbBleDevice.deviceAddress;
        return obj;
    }

    /**
     * 设备设置的一些参数
     */
    public static void syncDeviceSettings(HbBleDevice device, boolean hasAccountTarget) {

        // A null device returns at once. Otherwise the work below runs as a background task
        // through CommonUtil.runAsync, so this method returns before any command reaches the
        // device.
        if (device == null) {
            return;
        }

        //如果要绑定的设备与本地的不一致，不用处理
        if (StringUtils.isNotEmpty(DeviceCache.getBindMac()) && StringUtils.isNotEmpty(device.deviceAddress) && !device.deviceAddress.equalsIgnoreCase(DeviceCache.getBindMac())) {
            // Reached only when the cached bound MAC and the device address are both non-empty and
            // differ ignoring case; if either one is empty, the sync goes ahead.
            ZhBraceletManager.logWithModel("【提示】要绑定的设备与本地的不一致，不用处理 ");
            return;
        }

        // The commands run strictly in this order on one background thread, each followed by a 150
        // ms sleep that spaces the writes out on the link.
        CommonUtil.runAsync(new ActionTask() {

            @Override
            public void doAction(ActionSource source) {

                try {
                    // The sequence runs only when the cached need-modify flag is set and a device
                    // is bound. The finally block clears that flag whatever happens, so a failed
                    // run is not repeated until something sets the flag again.
                    boolean isNeedModifyDeviceParam = DeviceSetCache.isNeedModifyDeviceParam();
                    ZhBraceletManager.logInfo("是否需要重新设备配置参数--->" + isNeedModifyDeviceParam);
                    if (isNeedModifyDeviceParam && DeviceCache.isBinded()) {
                        // Marks the device as busy with settings for the whole sequence. The
                        // finally block resets this flag after a further 300 ms.
                        DeviceSetCache.setDeviceIsSetting(true);

                        DeviceCommandHandler commander = DeviceCommandHandler.getInstance();
                        new QuickModeBean();
                        Objects.requireNonNull(commander);
                        // Thread.sleep can throw InterruptedException; the outer catch takes it
                        // like any other exception and ends the sequence.
                        Thread.sleep(150L);

                        ZhBraceletManager.logInfo("同步设备时间222");
                        Thread.sleep(150L);
                        Objects.requireNonNull(DeviceCommandHandler.getInstance());
                        // Sends music info with an empty string and the given flags before the
                        // language and unit settings go out.
                        VelleTecMusicManagement.getInstance().sendMusicInfo("", true, false, null);
                        Thread.sleep(150L);
                        //设置语言
                        DeviceCommandHandler.getInstance().setLanguage2(DeviceSetCache.getDeviceLanguage(), null);
                        Thread.sleep(150L);
                        //设置单位
                        DeviceCommandHandler.getInstance().setUnit(DeviceSetCache.getUnit(), null);
                        Thread.sleep(150L);
                        // Only when hasAccountTarget is true are the step and calorie targets read
                        // and logged here. Reading getActivity() needs UserProfile.accountTarget
                        // to be non-null; otherwise the exception skips every later step.
                        if (hasAccountTarget) {
                            DeviceCommandHandler commandHandler = DeviceCommandHandler.getInstance();
                            int steps = DeviceSetCache.getTargetStepCount();
                            Objects.requireNonNull(commandHandler);
                            ZhBraceletManager.logObject("设置目标步数---> ", steps);
                            Thread.sleep(150L);

                            AccountTargetBean accountTarget = UserProfile.accountTarget;
                            DeviceCommandHandler commandHandler2 = DeviceCommandHandler.getInstance();
                            int calories = accountTarget.getActivity();
                            Objects.requireNonNull(commandHandler2);
                            ZhBraceletManager.logObject("设置目标卡路里---> ", calories);
                            Thread.sleep(150L);
                        }

                        //设置久坐目标
                        DeviceCommandHandler.getInstance().setLongSit(DeviceSetCache.getLongSitNotice(), null);
                        Thread.sleep(150L);

                        DeviceCommandHandler heartHandler = DeviceCommandHandler.getInstance();
                        DeviceSetCache.getSleepMonitor();
                        Objects.requireNonNull(heartHandler);
                        // The heart-rate zone is loaded through DeviceHelper.loadHeartRateZone
                        // with a callback that holds both the handler and the cached warning
                        // settings.
                        HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn();
                        DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(heartHandler, warnBean));
                        Thread.sleep(150L);

                        // Alarms come from the cache and are sent through DeviceSettingsSync with
                        // no result callback.
                        DeviceSettingsSync.syncAlarms(DeviceSetCache.getAlarm(), null);
                        Thread.sleep(150L);

                        //设置日夜模式
                        DayNightBean dayNightBean = DeviceSetCache.getDayNight();
                        final String deviceType = DeviceCache.getBindDeviceType();
                        // For the device type matched here, a cached device version that
                        // parseVersionCode turns into 802 or lower gets isTimeAuto forced to false
                        // before the day/night setting is sent. For example, 802 sends false and
                        // 803 keeps the cached value.
                        if ("IW4".equalsIgnoreCase(deviceType)) {
                            int version = StringUtils.parseVersionCode(DeviceCache.getBindDeviceVersion());
                            if (version <= 802) {
                                dayNightBean.isTimeAuto = false;
                            }

                            ZhBraceletManager.logInfo("设置夜间模式：" + dayNightBean + ",version:" + version);
                        }
                        DeviceCommandHandler.getInstance().setDayNight(dayNightBean, null);
                        Thread.sleep(150L);

                        Objects.requireNonNull(DeviceCommandHandler.getInstance());
                        Thread.sleep(150L);

                        Objects.requireNonNull(DeviceCommandHandler.getInstance());
                        // Quick replies are sent only to device types that
                        // SelroVikType.isE22Device accepts.
                        if (SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                            DeviceSettingsSync.syncQuickReplies(DeviceSetCache.getQuickReplyList(), null);
                        }
                        ZhBraceletManager.logInfo("------重置设备绑定配置项----完毕-----");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The busy flag is cleared only after a further 300 ms. If that sleep is
                    // interrupted, setDeviceIsSetting(false) is skipped and the flag stays true,
                    // while the need-modify flag below is cleared in either case.
                    try {
                        Thread.sleep(300L);
                        DeviceSetCache.setDeviceIsSetting(false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DeviceSetCache.setIsNeedModifyDeviceParam(false);
                }
            }
        });

    }

    public static void syncBaseConfig() {
        // Two phases on one background task. The settings phase inside the try runs only for a
        // bound device. The call-Bluetooth pairing phase after it runs regardless of binding or of
        // an exception in the first phase.
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                try {
                    if (DeviceCache.isBinded()) {
                        // Time format goes first. Device info is then requested only while
                        // ControlBleTools reports a live connection.
                        DeviceCommandHandler.getInstance().syncTimeFormat();
                        Thread.sleep(150L);
                        //读取设备版本信息等
                        Objects.requireNonNull(VelleTecBindManagement.getInstance());
                        if (ControlBleTools.getInstance().isConnect()) {
                            ControlBleTools.getInstance().getDeviceInfo(null);
                            ZhBraceletManager.logInfo("获取---设备信息---");
                        }
                        Thread.sleep(150L);

                        Objects.requireNonNull(DeviceCommandHandler.getInstance());
                        if (SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                            //快捷按钮设置，E22使用
                            DeviceSettingsSync.syncQuickReplies(DeviceSetCache.getQuickReplyList(), null);
                        }
                        Thread.sleep(150L);
                        //心率警告信息等
                        DeviceCommandHandler.getInstance().setHeartRateWarn(DeviceSetCache.getHeartRateWarn(), null);
                        Thread.sleep(150L);

                        DeviceCommandHandler.getInstance().setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);

                        // Ends the settings phase by asking the device for its current
                        // configuration after the user-info write.
                        SettingsSync.queryDeviceConfig();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ZhBraceletManager.logInfo("------基础连接配置项----完毕-----");
                }

                //E22如果没有绑定，弹窗去绑定蓝牙。
                boolean isBonded = false;
                // Pairing state is kept in MMKV per device. The key deviceAddress plus
                // "_bt_paired" holds whether the call link was paired. The key deviceAddress alone
                // holds the saved btAddress, which fills connectedDevice.btAddress when it is
                // empty.
                if (ZhBraceletManager.connectedDevice != null) {
                    isBonded = MMKV.defaultMMKV().getBoolean(ZhBraceletManager.connectedDevice.deviceAddress + "_bt_paired", false);
                    if (TextUtils.isEmpty(ZhBraceletManager.connectedDevice.btAddress)) {
                        ZhBraceletManager.connectedDevice.btAddress = MMKV.defaultMMKV().getString(ZhBraceletManager.connectedDevice.deviceAddress, "");
                    }
                }
                // When the device is not yet marked paired, a known btAddress is saved first so a
                // later run can restore it through the lookup above.
                if (!isBonded && ZhBraceletManager.connectedDevice != null) {
                    if (!TextUtils.isEmpty(ZhBraceletManager.connectedDevice.btAddress)) {
                        MMKV.defaultMMKV().putString(ZhBraceletManager.connectedDevice.deviceAddress, ZhBraceletManager.connectedDevice.btAddress);
                    }
                    //判断E22设备
                    if (SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                        // For device types accepted by isE22Device: with a known btAddress, the
                        // system bond is checked by that MAC; without one, the else branch posts a
                        // bind request carrying whatever btAddress holds.
                        if (!TextUtils.isEmpty(ZhBraceletManager.connectedDevice.btAddress)) {
                            if (!BleBCManager.getInstance().checkBondByMac(ZhBraceletManager.connectedDevice.btAddress)) {
                                //手表的蓝牙没有配对，需要去配对
                                ZhBraceletManager.logInfo("去绑定通话蓝牙：" + ZhBraceletManager.connectedDevice.btAddress);
                                // Posts a RequestBindCallBTEvent on the default EventBus. Its name
                                // is the fixed prefix plus the last four characters of
                                // deviceAddress, and the btAddress goes with it.
                                EventBus.getDefault().post(new RequestBindCallBTEvent(
                                        "E22-CALL " + StringUtils.takeLastChars(ZhBraceletManager.connectedDevice.deviceAddress, 4),
                                        ZhBraceletManager.connectedDevice.btAddress));
                            } else {
                                // Already bonded at system level: the paired flag is stored, so
                                // later runs skip this whole block, and the call link is then
                                // bonded or connected through VelleTecBindManagement.
                                MMKV.defaultMMKV().putBoolean(ZhBraceletManager.connectedDevice.deviceAddress + "_bt_paired", true);
                                ZhBraceletManager.logInfo("去连接通话蓝牙：" + ZhBraceletManager.connectedDevice.btAddress);
                                VelleTecBindManagement.getInstance().bondOrConnect(ZhBraceletManager.connectedDevice.btAddress);
                            }
                        } else {
                            EventBus.getDefault().post(new RequestBindCallBTEvent(
                                    "E22-CALL " + StringUtils.takeLastChars(ZhBraceletManager.connectedDevice.deviceAddress, 4),
                                    ZhBraceletManager.connectedDevice.btAddress));
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断是否为EMUI系统
     */
    public static boolean isEmui() {
        // getSystemProperty returns the given default on any failure, so a read error reports
        // false here just as a missing property does.
        String emuiVersion = getSystemProperty("ro.build.version.emui", "");
        return !TextUtils.isEmpty(emuiVersion);
    }

    public static boolean isEmui3() {
        boolean returnValue = false;
        // Becomes true when the property value contains either of the version substrings checked,
        // or equals the exact string compared below. With no property the value is the empty
        // default and the result is false.
        String version = isEmui() ? getSystemProperty("ro.build.version.emui", "") : "";
        if (version.contains("EmotionUI_3.0")) {
            returnValue = true;
        } else {
            if (isEmui()) {
                version = getSystemProperty("ro.build.version.emui", "");
            }
            if ("EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1")) {
                returnValue = true;
            }
        }
        return returnValue;
    }

    /**
     * 判断是否为MIUI系统
     */
    public static boolean isMiui() {
        // Same pattern as isEmui with a different property key: the result is true only for a
        // non-empty value.
        String miuiVersionName = getSystemProperty("ro.miui.ui.version.name", "");
        return !TextUtils.isEmpty(miuiVersionName);
    }


    public static boolean isDefaultSport() {
        boolean isDefault;
        // Returns true exactly when the series list from AppHelper contains the value 0.
        List<Integer> seriesList = AppHelper.getSeriesList();
        if (seriesList.contains(0)) {
            isDefault = true;
        } else {
            isDefault = false;
        }
        return isDefault;
    }

    public static String getBmiLabel(double bmi, Context context) {
        // Each boundary belongs to the lower label: 18.5 gives weight_light, 25 gives
        // weight_normal, 30 gives weight_partiality, and anything above 30 gives weight_heavy.
        if (bmi <= 18.5) {
            return context.getString(com.brirenia.letsfit.activitydata.R.string.weight_light);
        } else if (bmi <= 25) {
            return context.getString(com.brirenia.letsfit.activitydata.R.string.weight_normal);
        } else if (bmi <= 30) {
            return context.getString(com.brirenia.letsfit.activitydata.R.string.weight_partiality);
        } else {
            return context.getString(com.brirenia.letsfit.activitydata.R.string.weight_heavy);
        }
    }

    public static int convertHeightUnit(int originHeight) {
        // With distance unit 1, the value is multiplied by the feet-per-meter factor and
        // truncated. For example, 180 becomes (int) 590.55, which is 590. Any other unit returns
        // the input unchanged.
        int unit = DeviceFacade.getUnit().distance;
        if (unit == 1) {//英制
            return (int) (originHeight * 3.2808398950131235d);
        } else {
            return originHeight;
        }
    }

    /**
     * 把指定的米单位的距离换成根据设置返回
     */
    public static int convertDistanceUnit(int destDistance) {
        // Same conversion as convertHeightUnit: unit 1 turns meters into whole feet, so 1000 gives
        // 3280. buildSportStatItems divides this result by 5280 to get miles.
        if (DeviceFacade.getUnit().distance == 1) {//英制
            return (int) (destDistance * 3.2808398950131235d);
        } else {
            return destDistance;
        }
    }


    /**
     * 根据给定的角度旋转图片。
     *
     * @param bitmap 需要旋转的图片。
     * @param degree 旋转的角度。
     * @return 旋转后的图片对象。
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Rotates about the origin and lets Bitmap.createBitmap shift the result into the new
        // bitmap's bounds with filtering on. Android may hand back the source itself when no
        // transform is needed, such as degree 0.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存卡片数据
     */
    public static void saveCardData(ItemLists itemLists) {
        // Stores the list as Gson JSON under the per-account key from getCardDataKey; a null list
        // leaves the stored value unchanged. loadCardData reads the same key.
        if (itemLists == null) {
            return;
        }
        DeviceHelper.logObject("CardEditLogicsaveCardData=", itemLists, false);
        String json = new Gson().toJson(itemLists);
        MMKV.defaultMMKV().putString(getCardDataKey(), json);
    }


    public static boolean isCalorieOnlyType(int sportType) {
        // True for the listed codes, for any negative code, and for every code isCalorieType
        // accepts. formatSportSpan uses this test to pick the calorie-only display.
        return sportType == 6
                || sportType == 503
                || sportType == 8
                || sportType == 1000
                || sportType == 1002
                || sportType == 1003
                || sportType == 9
                || sportType == 502
                || sportType == 1001
                || sportType == 7
                || sportType == 702
                || sportType == 1004
                || sportType == 1040
                || sportType < 0
                || isCalorieType(sportType);
    }

    public static boolean isStepOnlyType(int sportType) {
        // Broader than isCalorieOnlyType. Besides the listed codes, it accepts every code of 1000
        // or more, 206 to 214 and 403 to 407 inclusive, any negative code, and the isCalorieType
        // set.
        return sportType == 6
                || sportType == 503
                || sportType == 8
                || sportType == 1000
                || sportType == 1002
                || sportType == 1003
                || sportType == 9
                || sportType == 502
                || sportType == 1001
                || sportType == 204
                || sportType == 205
                || sportType == 7
                || sportType == 702
                || sportType == 1004
                || sportType == 1040
                || sportType == 1011
                || sportType == 504
                || sportType >= 1000
                || (sportType >= 206 && sportType <= 214)
                || (sportType >= 403 && sportType <= 407)
                || sportType < 0
                || isCalorieType(sportType);
    }

    /**
     * 将跳绳模式转换为运动类型
     */
    public static int toSkipModeCode(final ICConstant.ICSkipMode sportType) {
        // Depends on the declaration order of ICSkipMode: ordinal 1 gives 3002, ordinal 2 gives
        // 3001, and every other ordinal gives 3000, which are the three codes isSkipType accepts.
        // A null mode throws when ordinal() is called.
        switch (sportType.ordinal()) {
            case 1:
                return 3002;
            case 2:
                return 3001;
        }
        return 3000;
    }

    /**
     * 运动类型编码转换，未匹配返回-1
     */
    public static int mapSportTypeCode(int sportType) {

        // The bound device type is read up front but used only for input 3, where equalsIgnoreCase
        // is called on it, so that case needs a non-null cached type.
        final String bindDeviceType = DeviceCache.getBindDeviceType();

        // Several inputs share an output: 21 and 200 both give 701, 22 and 201 give 702, and 121
        // and 202 give 205. Input 66 gives 203, as 3 does for the matched device type. Inputs
        // without a case, such as 54 or 67, fall through to -1.
        switch (sportType) {
            case 1:
                return 201;
            case 2:
                return 101;
            case 3:
                if (bindDeviceType.equalsIgnoreCase("IW1 Lite P")) {
                    return 203;
                }
                return 202;
            case 4:
                return 1008;
            case 5:
                return 402;
            case 6:
                return 501;
            case 7:
                return 502;
            case 8:
                return 1314;
            case 9:
                return 1000;
            case 10:
                return 1001;
            case 11:
                return 1002;
            case 12:
                return 1003;
            case 13:
                return 401;
            case 14:
                return 504;
            case 15:
                return 403;
            case 16:
                return 406;
            case 17:
                return 405;
            case 18:
                return 407;
            case 19:
                return 1201;
            case 20:
                return 1311;
            case 21:
                return 701;
            case 22:
                return 702;
            case 23:
                return 214;
            case 24:
                return 206;
            case 25:
                return 9;
            case 26:
                return 207;
            case 27:
                return 208;
            case 28:
                return 219;
            case 29:
                return 210;
            case 30:
                return 209;
            case 31:
                return 211;
            case 32:
                return 212;
            case 33:
                return 213;
            case 34:
                return 204;
            case 35:
                return 6;
            case 36:
                return 404;
            case 37:
                return 1200;
            case 38:
                return 1202;
            case 39:
                return 1004;
            case 40:
                return 1040;
            case 41:
                return 1100;
            case 42:
                return 1101;
            case 43:
                return 1102;
            case 44:
                return 1103;
            case 45:
                return 1104;
            case 46:
                return 1105;
            case 47:
                return 1012;
            case 48:
                return 1015;
            case 49:
                return 1013;
            case 50:
                return 1016;
            case 51:
                return 1017;
            case 52:
                return 1011;
            case 53:
                return 1014;
            case 55:
                return 1303;
            case 56:
                return 1301;
            case 57:
                return 1304;
            case 58:
                return 1305;
            case 59:
                return 1302;
            case 60:
                return 1306;
            case 61:
                return 1307;
            case 62:
                return 1308;
            case 63:
                return 1309;
            case 64:
                return 220;
            case 65:
                return 1310;
            case 66:
                return 203;
            case 71:
                return 1323;
            case 79:
                return 1321;
            case 83:
                return 215;
            case 84:
                return 221;
            case 86:
                return 222;
            case 87:
                return 1106;
            case 88:
                return 216;
            case 89:
                return 218;
            case 90:
                return 223;
            case 91:
                return 228;
            case 92:
                return 224;
            case 93:
                return 225;
            case 94:
                return 226;
            case 99:
                return 1018;
            case 100:
                return 1019;
            case 101:
                return 1020;
            case 102:
                return 1300;
            case 103:
                return 1107;
            case 104:
                return 1108;
            case 105:
                return 1109;
            case 106:
                return 1110;
            case 107:
                return 1328;
            case 111:
                return 1313;
            case 114:
                return 1324;
            case 115:
                return 1327;
            case 116:
                return 227;
            case 117:
                return 1326;
            case 118:
                return 1325;
            case 121:
                return 205;
            case 122:
                return 3003;
            case 124:
                return 505;
            case 125:
                return 1315;
            case 126:
                return 1312;
            case 127:
                return 1319;
            case 128:
                return 1316;
            case 129:
                return 1318;
            case 130:
                return 1317;
            case 131:
                return 217;
            case 132:
                return 1322;
            case 133:
                return 1329;
            case 135:
                return 102;
            case 200:
                return 701;
            case 201:
                return 702;
            case 202:
                return 205;
        }
        return -1;
    }

    /**
     * 生成运动统计项
     */
    public static List<TextItem> buildSportStatItems(Context context, SportStatisticsMainBean trainBean, int sportType) {

        // Returns an empty list when context is null. trainBean must be non-null because its
        // fields are read without a check. The first row is always the total time.
        List<TextItem> listItems = new ArrayList<>();

        if (context == null) {
            return listItems;
        }

        listItems.add(new TextItem(DateUtils2.formatDuration(trainBean.totalDurations), context.getString(R.string.total_time), ""));

        // Codes 30, 2, 1 and 7 take the else branch below. Every other code shows the count and,
        // for a few distance codes, distance plus speed or pace.
        if (30 != sportType && 2 != sportType && 1 != sportType && 7 != sportType) {
            boolean hourBySpeed = false;
            // Distance rows appear only for codes 501, 1008, 8, 402 and 5 with a positive
            // totalDistance.
            boolean hasDistance = (501 == sportType || 1008 == sportType || 8 == sportType || 402 == sportType || 5 == sportType)
                    && trainBean.totalDistance > 0;

            if (hasDistance) {
                int unit = DeviceFacade.getUnit().distance;
                String distanceValue = "";
                String distanceSymbol = "";
                // Imperial path: meters become whole feet and then miles, with a floor of 0.01.
                // For example, 1600 m gives 5249 ft, which is 0.994 mi before formatDecimal.
                if (unit == 1) {
                    float miles = convertDistanceUnit((int) trainBean.totalDistance) / 5280f;
                    float coustomedDistanceValue = miles < 0.01 ? 0.01f : miles;
                    distanceValue = StringUtils.formatDecimal(coustomedDistanceValue);
                    distanceSymbol = context.getString(R.string.devices_info_unit_item_distance_mi);
                } else {
                    // Metric path: meters to kilometers, raised to 0.01 when positive but smaller.
                    // For example, 4 m shows 0.01 instead of 0.004.
                    float originDistance = trainBean.totalDistance / 1000f;
                    float coustomedDistanceValue = trainBean.totalDistance > 0 && originDistance < 0.01 ? 0.01f : originDistance;
                    distanceValue = StringUtils.formatDecimal(coustomedDistanceValue);
                    distanceSymbol = context.getString(R.string.thousand_meter_unit);
                }
                listItems.add(new TextItem(distanceValue, context.getString(R.string.acvt_distance), distanceSymbol));
            }

            listItems.add(new TextItem(String.valueOf(trainBean.sportCount), context.getString(R.string.work_times), ""));

            if (hasDistance) {
                // Only code 501 shows speed per hour; the other distance codes show pace per
                // kilometer or mile.
                if (sportType == 501) {
                    hourBySpeed = true;
                }
                //km
                String unitName = context.getString(hourBySpeed ? R.string.speed_avg_unit : R.string.training_item_per_km2);
                String unitValue = context.getString(hourBySpeed ? R.string.speed_unit_km : R.string.training_item_per_km);
                // avgSpeed is truncated to an int before any conversion. In imperial mode,
                // TimeFormatter.milesToKm converts it and the unit label switches to the mile
                // string.
                int unit = (int) trainBean.avgSpeed;
                //判断单位
                if (DeviceFacade.getUnit().distance == 1) {
                    unit = (int) TimeFormatter.milesToKm(unit);
                    unitValue = context.getString(hourBySpeed ? R.string.speed_unit_mi : R.string.training_item_per_mi);
                }
                // formatPace turns the value into distance per hour or into a minutes'seconds''
                // string, depending on hourBySpeed.
                String formatValue = formatPace(hourBySpeed, unit);
                listItems.add(new TextItem(formatValue, unitName, unitValue));
            }
        } else {
            // Code 30 skips calories and returns right after the jump total, so it never gets step
            // or pace rows.
            if (sportType != 30) {
                listItems.add(new TextItem(StringUtils.formatNumber(trainBean.totalCalories), context.getString(R.string.total_kilocalories), context.getString(R.string.training_item_calorie)));
            }
            listItems.add(new TextItem(String.valueOf(trainBean.sportCount), context.getString(R.string.work_times), ""));

            //跳绳显示总跳数
            if (30 == sportType) {
                listItems.add(new TextItem(StringUtils.formatNumber(trainBean.jumpAmount), context.getString(R.string.jump_total), context.getString(R.string.jump_count)));
                return listItems;
            }

            // Steps are left out for code 7, which gets a pace scaled to per-hundred units below
            // instead.
            if (sportType != 7) {
                listItems.add(new TextItem(StringUtils.formatNumber(trainBean.totalStep), context.getString(R.string.steps_detail_tittle), ""));
            }

            TextItem paceItem;
            if (sportType != 7) {
                int perKmName = R.string.training_item_per_km2;
                String unitName = context.getString(perKmName);
                String unitValue = context.getString(R.string.training_item_per_km);
                int pace = (int) trainBean.avgSpeed;
                if (DeviceFacade.getUnit().distance == 1) {
                    unitName = context.getString(perKmName);
                    pace = (int) TimeFormatter.milesToKm(pace);
                    unitValue = context.getString(R.string.training_item_per_mi);
                }
                paceItem = new TextItem(StringUtils.formatPace(pace), unitName, unitValue);
            } else {
                String unitName = context.getString(R.string.training_item_per_km2);
                String hundredMeters = context.getString(R.string.per_hundred_meters);
                // avgSpeed is multiplied by the float value of 0.1 widened to double, then
                // truncated, so 600 gives 60. The label is yard in imperial mode and
                // per_hundred_meters otherwise.
                int pace = (int) (trainBean.avgSpeed * 0.10000000149011612);
                String unitValue = DeviceFacade.getUnit().distance == 1
                        ? context.getString(R.string.yard) : hundredMeters;
                paceItem = new TextItem(StringUtils.formatPace(pace), unitName, unitValue);
            }
            listItems.add(paceItem);
        }

        return listItems;
    }

    public static List<HbHealthTraining> mergeTrainingByDay(List<HbHealthTraining> sourceList) {
        // Groups records by DateUtils2.formatDayKey of their date. The LinkedHashMap keeps days in
        // first-seen order, and the result holds one summed record per day.
        List<HbHealthTraining> resultList = new LinkedList<>();
        if (CommonUtil.isEmptyList(sourceList)) {
            return resultList;
        }

        LinkedHashMap<String, List<HbHealthTraining>> listMap = new LinkedHashMap<>();
        String dayKey = "";
        List<HbHealthTraining> listTmp = null;
        for (HbHealthTraining train : sourceList) {
            dayKey = DateUtils2.formatDayKey(train.date);
            listTmp = listMap.get(dayKey);
            if (listTmp == null) {
                listTmp = new LinkedList<>();
            }
            listTmp.add(train);
            listMap.put(dayKey, listTmp);
        }

        HbHealthTraining template = null;
        for (Map.Entry<String, List<HbHealthTraining>> keyValue : listMap.entrySet()) {

            dayKey = keyValue.getKey();

            // Each day's record takes its date parsed back from the key. Durations, distance,
            // calories and step are summed, and type ends up as the type of the last record of
            // that day. For example, two same-day records with durations 20 and 30 merge into one
            // with 50.
            template = new HbHealthTraining();
            template.date = DateUtils2.parseDayKey(dayKey);

            for (HbHealthTraining train : keyValue.getValue()) {
                template.type = train.type;
                template.durations += train.durations;
                template.distance += train.distance;
                template.calories += train.calories;
                template.step += train.step;
            }
            resultList.add(template);
        }

        return resultList;
    }

    public static List<SectionItem> buildDateSections(List<WeightingItem> testList) {

        // Turns a list, assumed ordered by day, into list rows. Each new day gets a header item
        // followed by a normal item for the same entry, and the last row of each day is flagged
        // isLast.
        List<SectionItem> sections = new ArrayList<>();
        if (CommonUtil.isEmptyList(testList)) {
            return sections;
        }
        SectionItem itemTmp = null;

        String lastDayKey = null;

        for (int i = 0; i < testList.size(); i++) {
            WeightingItem beanTmp = testList.get(i);

            itemTmp = new SectionItem();
            itemTmp.extra = beanTmp;

            // The day key comes from reading beanTmp.date as a long timestamp through
            // DeviceHelper.parseLongSafe.
            String dayKey = DateUtils2.formatDateKey(new Date(DeviceHelper.parseLongSafe(beanTmp.date)));

            // Example: entries A and B on one day and C on the next give header A, A, B marked
            // isLast, header C, and C marked isLast. Only the previous key is compared, so a day
            // that recurs after a gap gets a second header.
            if (StringUtils.isEmpty(lastDayKey)) {
                itemTmp.isHeader = true;//新的一天
                sections.add(itemTmp);
                itemTmp = new SectionItem();
                itemTmp.extra = beanTmp;
                if (i == testList.size() - 1) {
                    itemTmp.isLast = true;
                }
                sections.add(itemTmp);
            } else {
                if (lastDayKey.equals(dayKey)) {//同一天
                    if (i == testList.size() - 1) {
                        itemTmp.isLast = true;
                    }
                    sections.add(itemTmp);
                } else {
                    //不为空和不是同一天
                    sections.get(sections.size() - 1).isLast = true;

                    // The row before this header closes the previous day, which is why it was
                    // flagged isLast just above.
                    itemTmp.isHeader = true;
                    sections.add(itemTmp);
                    itemTmp = new SectionItem();
                    itemTmp.extra = beanTmp;
                    if (i == testList.size() - 1) {
                        itemTmp.isLast = true;
                    }
                    sections.add(itemTmp);
                }
            }

            //上一次的日期刷新为这个
            lastDayKey = dayKey;
        }

        return sections;
    }

    public static String toGpsExifRational(double value) {

        // Location.convert with FORMAT_SECONDS yields degrees:minutes:seconds text. The fraction
        // of the seconds is dropped, and each part becomes an integer over 1. For example, 40.5
        // gives 40:30:0 and the result 40/1,30/1,0/1.
        String[] split = Location.convert(value, Location.FORMAT_SECONDS).split(":");

        String[] sencond = split[2].split("\\.");
        String seconds = sencond.length == 0 ? split[2] : sencond[0];
        return split[0] + "/1," + split[1] + "/1," + seconds + "/1";

    }


    /**
     * dp转像素点
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adds 0.5 before truncating, so positive results round to the nearest pixel. For example,
        // density 2.0 and 10.3 dp give 21.1, returned as 21.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 加载勋章等级
     */
    public static void loadMedalLevel(final ResultCallback<MedalLevel> callback) {
        // Reads the level from MedalDao on a background flow, then hands it to the callback on the
        // main thread through source.subscribe. A null stored level is replaced by new
        // MedalLevel(1). A null callback skips delivery, but the database read still happens.
        CommonUtil.runAsyncFlow(TrendAnalyzer.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                MedalLevel level = MedalDao.getInstance().getMedalLevel();
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            if (level == null) {
                                MedalLevel medalLevel = new MedalLevel(1);
                                callback.onResult(medalLevel);
                            } else {
                                callback.onResult(level);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 求趋势有效天数的平均值
     */
    public static int averageDailyTrend(List<HbHealthDailyActivity> trendList, TrendTypeEnum trendTypeEnum) {
        // Sums the chosen field across all days but divides only by the days where that field is
        // positive, using integer division. For example, steps 3000, 0 and 5000 give 8000 / 2 =
        // 4000. Any other trend type counts nothing and returns 0.
        int retValue = 0;
        int count = 0;
        if (CommonUtil.isNotEmptyList(trendList)) {
            for (HbHealthDailyActivity table : trendList) {
                boolean isCount = false;
                if (trendTypeEnum == TrendTypeEnum.steps) {
                    retValue += table.total_step_count;
                    if (table.total_step_count > 0) {
                        isCount = true;
                    }
                } else if (trendTypeEnum == TrendTypeEnum.execMin) {
                    retValue += table.total_activity_time;
                    if (table.total_activity_time > 0) {
                        isCount = true;
                    }
                } else if (trendTypeEnum == TrendTypeEnum.activeHours) {
                    retValue += table.stand_up_count;
                    if (table.stand_up_count > 0) {
                        isCount = true;
                    }
                } else if (trendTypeEnum == TrendTypeEnum.calories) {
                    retValue += table.total_calory;
                    if (table.total_calory > 0) {
                        isCount = true;
                    }
                } else if (trendTypeEnum == TrendTypeEnum.silentHeart) {
                    // silentHeartRate is a string parsed with parseIntOrZero, so unparsable values
                    // count as 0 and do not add a day.
                    if (StringUtils.parseIntOrZero(table.silentHeartRate) > 0) {
                        isCount = true;
                    }
                    retValue += StringUtils.parseIntOrZero(table.silentHeartRate);
                } else if (trendTypeEnum == TrendTypeEnum.sleep) {
                    retValue += table.total_sleep_time;
                    if (table.total_sleep_time > 0) {
                        isCount = true;
                    }
                }
                if (isCount) {
                    count++;
                }
            }
        }

        if (count > 0) {
            //平均值
            return retValue / count;
        } else {
            return 0;
        }
    }

    /**
     * 单日转统计成就
     */
    public static CacheHolder toActivityStats(HbHealthDailyActivity dailyActivity) {

        // Builds a per-day holder: for each category with a positive value, minValue and maxValue
        // go up by one and ratio adds that day's value. A null day returns an all-default holder.
        // The health category is never filled here.
        CacheHolder goalCount = new CacheHolder();
        if (dailyActivity == null) {
            return goalCount;
        }

        //步数
        if (dailyActivity.total_step_count > 0) {
            goalCount.devices.minValue++;
            goalCount.devices.maxValue++;
            goalCount.devices.ratio += dailyActivity.total_step_count;
        }

        //总活动时间
        if (dailyActivity.total_activity_time > 0) {
            goalCount.bindings.minValue++;
            goalCount.bindings.maxValue++;
            goalCount.bindings.ratio += dailyActivity.total_activity_time;
        }

        //久坐
        if (dailyActivity.stand_up_count > 0) {
            goalCount.settings.minValue++;
            goalCount.settings.maxValue++;
            goalCount.settings.ratio += dailyActivity.stand_up_count;
        }

        //卡路里
        if (dailyActivity.total_calory > 0) {
            goalCount.sports.minValue++;
            goalCount.sports.maxValue++;
            goalCount.sports.ratio += dailyActivity.total_calory;
        }

        //silent heartRate
        if (StringUtils.parseIntOrZero(dailyActivity.silentHeartRate) > 0) {
            goalCount.heartRate.minValue++;
            goalCount.heartRate.maxValue++;
            goalCount.heartRate.ratio += StringUtils.parseIntOrZero(dailyActivity.silentHeartRate);
        }

        //睡眠时长
        if (dailyActivity.total_sleep_time > 0 && dailyActivity.total_sleep_time < (18 * 60)) {
            // Sleep counts only for values from 1 up to 1079, below 18 * 60. A value of 1080 or
            // more leaves the sleep counters untouched.
            goalCount.sleep.minValue++;
            goalCount.sleep.maxValue++;
            goalCount.sleep.ratio += dailyActivity.total_sleep_time;
        }

        return goalCount;
    }

    /**
     * 周统计信息
     */
    public static CacheHolder sumActivityGoals(UnlockType typeFrom, List<CacheHolder> historyList) {

        // Each category's maxValue becomes the sum of the input minValues, which is how many
        // entries qualified, and ratio sums the raw values. minValue is then incremented once when
        // that count reaches the threshold for the category.
        CacheHolder sumCount = new CacheHolder();
        if (CommonUtil.isEmptyList(historyList)) {
            return sumCount;
        }

        for (CacheHolder tmp : historyList) {
            //步数
            sumCount.devices.maxValue += tmp.devices.minValue;
            sumCount.devices.ratio += tmp.devices.ratio;

            //总活动时间
            sumCount.bindings.maxValue += tmp.bindings.minValue;
            sumCount.bindings.ratio += tmp.bindings.ratio;

            //久坐
            sumCount.settings.maxValue += tmp.settings.minValue;
            sumCount.settings.ratio += tmp.settings.ratio;

            //卡路里
            sumCount.sports.maxValue += tmp.sports.minValue;
            sumCount.sports.ratio += tmp.sports.ratio;

            //silent HeartRate
            sumCount.heartRate.maxValue += tmp.heartRate.minValue;
            sumCount.heartRate.ratio += tmp.heartRate.ratio;

            //睡眠时长
            sumCount.sleep.maxValue += tmp.sleep.minValue;
            sumCount.sleep.ratio += tmp.sleep.ratio;

            //健康记录
            sumCount.health.maxValue += tmp.health.minValue;
            sumCount.health.ratio += tmp.health.ratio;
        }

        //判断勋章等级
        int typeCount = typeFrom == UnlockType.WEEK_UNLOCK ? 5 : 15;
        //步数
        if (sumCount.devices.maxValue >= typeCount) {
            // Thresholds for devices, bindings, settings, sports and heartRate are 5 for
            // WEEK_UNLOCK and 15 otherwise. For example, five qualifying entries in a week unlock
            // the category, and four do not.
            sumCount.devices.minValue++;
        }
        if (sumCount.bindings.maxValue >= typeCount) {
            sumCount.bindings.minValue++;
        }

        if (sumCount.settings.maxValue >= typeCount) {
            sumCount.settings.minValue++;
        }

        if (sumCount.sports.maxValue >= typeCount) {
            sumCount.sports.minValue++;
        }

        if (sumCount.heartRate.maxValue >= typeCount) {
            sumCount.heartRate.minValue++;
        }

        // health needs 1 for WEEK_UNLOCK and 3 otherwise; sleep below needs 3 and 9.
        typeCount = typeFrom == UnlockType.WEEK_UNLOCK ? 1 : 3;
        if (sumCount.health.maxValue >= typeCount) {
            sumCount.health.minValue++;
        }

        typeCount = typeFrom == UnlockType.WEEK_UNLOCK ? 3 : 9;
        if (sumCount.sleep.maxValue >= typeCount) {
            sumCount.sleep.minValue++;
        }

        return sumCount;
    }

    /**
     * 统计信息
     */
    public static CacheHolder sumActivityStats(List<CacheHolder> pairList) {

        // Totals maxValue and ratio for each of the seven categories and turns minValue into a
        // count of entries whose own minValue is positive. This is the same scheme
        // sumStatsWithCounts uses for two counters.
        CacheHolder countTime = new CacheHolder();
        if (CommonUtil.isEmptyList(pairList)) {
            return countTime;
        }

        for (CacheHolder pair : pairList) {
            //步数
            countTime.devices.maxValue += pair.devices.maxValue;
            countTime.devices.ratio += pair.devices.ratio;
            if (pair.devices.minValue > 0) {
                countTime.devices.minValue++;
            }

            //总活动时间
            countTime.bindings.maxValue += pair.bindings.maxValue;
            countTime.bindings.ratio += pair.bindings.ratio;
            if (pair.bindings.minValue > 0) {
                countTime.bindings.minValue++;
            }

            //久坐
            countTime.settings.maxValue += pair.settings.maxValue;
            countTime.settings.ratio += pair.settings.ratio;
            if (pair.settings.minValue > 0) {
                countTime.settings.minValue++;
            }

            //卡路里
            countTime.sports.maxValue += pair.sports.maxValue;
            countTime.sports.ratio += pair.sports.ratio;
            if (pair.sports.minValue > 0) {
                countTime.sports.minValue++;
            }

            //总心率
            countTime.heartRate.maxValue += pair.heartRate.maxValue;
            countTime.heartRate.ratio += pair.heartRate.ratio;
            if (pair.heartRate.minValue > 0) {
                countTime.heartRate.minValue++;
            }

            //睡眠时长
            countTime.sleep.maxValue += pair.sleep.maxValue;
            countTime.sleep.ratio += pair.sleep.ratio;
            if (pair.sleep.minValue > 0) {
                countTime.sleep.minValue++;
            }

            //健康记录
            countTime.health.maxValue += pair.health.maxValue;
            countTime.health.ratio += pair.health.ratio;
            if (pair.health.minValue > 0) {
                countTime.health.minValue++;
            }
        }

        return countTime;
    }

    /**
     * 获取应用logo
     */
    public static int getAppLogoRes() {
        // Chooses between two transparent logo drawables according to the AppFlavor check.
        int appLogoRes;
        if (AppFlavor.isLetsfit()) {
            appLogoRes = com.brirenia.common.R.drawable.app_letsfit_logo_transparent;
        } else {
            appLogoRes = com.brirenia.common.R.drawable.app_fitdock_logo_transparent;
        }
        return appLogoRes;
    }

    public static ItemLists loadCardData() {
        // Reads the saved card list for the current account. Missing data, JSON that fromJson
        // turns into null, or data with null items or selectedItems is replaced by a fresh
        // default, which is returned but not saved here.
        String json = MMKV.defaultMMKV().getString(getCardDataKey(), "");
        ItemLists tempData = TextUtils.isEmpty(json) ? null : (ItemLists) AppUtils.fromJson(json, ItemLists.class);

        if (tempData == null || tempData.items == null || tempData.selectedItems == null) {
            ItemLists data = new ItemLists();
            List<SelectableItem> items = new ArrayList<>();
            List<SelectableItem> selectedItems = new ArrayList<>();

            // Default: six items, all checked, with values 2, 3, 1, 7, 4 and 5 in that order.
            // selectedItems holds the same objects as the third and fifth entries, with values 1
            // and 4.
            SelectableItem item1 = new SelectableItem();
            CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.hearting);
            item1.checked = true;
            item1.value = 2;
            items.add(item1);

            SelectableItem item2 = new SelectableItem();
            CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.sleep_state);
            item2.checked = true;
            item2.value = 3;
            items.add(item2);

            SelectableItem item3 = new SelectableItem();
            CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.tab_2);
            item3.checked = true;
            item3.value = 1;
            items.add(item3);

            SelectableItem item4 = new SelectableItem();
            CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.weight_record);
            item4.checked = true;
            item4.value = 7;
            items.add(item4);

            SelectableItem item5 = new SelectableItem();
            CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.trend);
            item5.checked = true;
            item5.value = 4;
            items.add(item5);

            SelectableItem item6 = new SelectableItem();
            CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.weekly);
            item6.checked = true;
            item6.value = 5;
            items.add(item6);

            data.items = items;
            selectedItems.add(item3);
            selectedItems.add(item5);
            data.selectedItems = selectedItems;
            tempData = data;
        } else {
            //关联是否包含周报
            boolean containsWeek = false;
            boolean containsWeight = false;
            int lastActivePos = 0;
            // Migration of stored lists. The loop records whether values 5 and 7 exist, and the
            // highest index holding 2, 3 or 1, which becomes the insert point for the weight item.
            for (int i = 0; i < tempData.items.size(); i++) {
                if (tempData.items.get(i).value == 5) {
                    containsWeek = true;
                } else if (7 == tempData.items.get(i).value) {
                    containsWeight = true;
                } else if (2 == tempData.items.get(i).value) {
                    if (i > lastActivePos) {
                        lastActivePos = i;
                    }
                } else if (3 == tempData.items.get(i).value) {
                    if (i > lastActivePos) {
                        lastActivePos = i;
                    }
                } else if (1 == tempData.items.get(i).value) {
                    if (i > lastActivePos) {
                        lastActivePos = i;
                    }
                }
            }

            //如果没有周报，把周报加进去
            if (!containsWeek) {
                SelectableItem weekDefault = new SelectableItem();
                CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.weekly);
                weekDefault.checked = true;
                weekDefault.value = 5;
                // The weekly card is inserted at index 3 when there are at least three items, else
                // appended. An insertion at or before lastActivePos shifts that position by one.
                // Example: values 2, 3, 1, 4 give lastActivePos 2 and become 2, 3, 1, 5, 4, while
                // lastActivePos stays 2.
                if (tempData.items.size() >= 3) {
                    tempData.items.add(3, weekDefault);
                    if (lastActivePos >= 3) {
                        lastActivePos++;
                    }
                } else {
                    tempData.items.add(weekDefault);
                }
                // Each migration saves right away, so the next load finds the item and skips this
                // step.
                saveCardData(tempData);
                AppLogger.logInfo("旧版本用户，缓存中添加周报", false);
            }

            //如果没有体重
            int age = UserProfile.getAge();
            // The weight card is added only for users aged 13 or more, placed right after
            // lastActivePos, or appended when that position is 0. Continuing the example, 7 goes
            // to index 3, giving 2, 3, 1, 7, 5, 4.
            if (!containsWeight && age >= 13) {
                SelectableItem weekDefault = new SelectableItem();
                CommonUtil.application.getResources().getString(com.brirenia.honfit.healthcard.R.string.weight_record);
                weekDefault.checked = true;
                weekDefault.value = 7;
                if (lastActivePos > 0) {
                    tempData.items.add((lastActivePos + 1), weekDefault);
                } else {
                    tempData.items.add(weekDefault);
                }
                saveCardData(tempData);

                AppLogger.logInfo("旧版本用户，缓存中添加体重", false);
            }
        }
        return tempData;
    }

    public static List<ChartMarkerBean> buildActivityInfoItems(DailyActivityInfoBean dailyInfo, String sulfix, int numbers) {
        // One marker per infoMap entry in the map's iteration order. The title is the reformatted
        // yyyy-MM-dd key, and the content is the formatted number, a space and sulfix. A null
        // dailyInfo adds nothing here and leaves everything to the padding below.
        ArrayList<ChartMarkerBean> markList = new ArrayList<>();

        if (dailyInfo != null) {
            ChartMarkerBean bean = null;
            List<Map.Entry<String, Integer>> mapList = new ArrayList<>(dailyInfo.infoMap.entrySet());
            for (Map.Entry<String, Integer> entry : mapList) {
                bean = new ChartMarkerBean();
                bean.title = AppUtils.concatTwoStrings(DateUtils2.formatDateOptions(DateUtils2.parseDate(entry.getKey(), "yyyy-MM-dd"), true, false), "");
                bean.content = StringUtils.formatNumber(entry.getValue()) + " " + sulfix;
                markList.add(bean);
            }
        }

        //固定个数
        int diffNumber = numbers - markList.size();
        // Pads the list up to numbers entries through AppUtils.addNewItemSum, whose return value
        // becomes the loop counter, so the loop ends only as that call advances it. A list already
        // at or above numbers is left as it is.
        if (diffNumber > 0) {
            for (int i = 0; i < diffNumber; ) {
                i = AppUtils.addNewItemSum(markList, i, 1);
            }
        }

        return markList;
    }

    /**
     * 格式化活动数值
     * 运动名称，距离，卡路里，是否加粗，字体大小
     * 例如：100 km
     * 例如：100
     * 1000 跳绳次数
     */
    public static SpannableString formatSportValue(Context context, int sportType, final int distance, final int kiloCal, final boolean isBlanket, final float positionParam) {
        // Fixed choices: no unit color (0) and a space between value and unit. isBlanket is passed
        // as the bold flag, and positionParam as the relative unit size.
        return formatSportSpan(context, sportType, distance, kiloCal, isBlanket, positionParam, 0, true);
    }

    public static SpannableString formatSportSpan(Context context, int sportType, final int destDistance, final int kiloCal, final boolean isBlanket, final float degreeRelative, final int markColor, final boolean hasSpace) {
        // Branch order matters: calorie-only types win first when kiloCal is positive or both
        // values are 0, then any positive distance, then a positive kiloCal, and finally a bare
        // distance number. Example: a type outside the calorie-only set with distance 5230 gives
        // 5.23 km in metric mode. In imperial mode it gives (int)(5230 * 3.2808) = 17158 ft, which
        // is 3.2496 mi before formatDecimal.
        UnitBean unit = DeviceFacade.getUnit();
        if (isCalorieOnlyType(sportType) && (kiloCal > 0 || (kiloCal == 0 && destDistance == 0))) {//只有卡路里的
            String kiloCalString = StringUtils.formatNumber(kiloCal);
            String unitString = context.getString(R.string.thousand_cal_unit);
            return buildSpannableValue(kiloCalString, unitString, degreeRelative, isBlanket, markColor, hasSpace);
        } else if (destDistance > 0) {//带距离的
            if (unit.distance == 1) {//英制
                // Types accepted by SportTypeUtils.isCountType show the raw distance number with
                // the yard label, without any conversion; the metric branch does the same with the
                // meter label.
                if (SportTypeUtils.isCountType(sportType)) {
                    String disValue = AppUtils.concatIntString(destDistance, "");
                    String disUnit = context.getString(R.string.yard);
                    return buildSpannableValue(disValue, disUnit, degreeRelative, isBlanket, markColor, hasSpace);
                }
                float mile = (int) (destDistance * 3.2808398950131235d) / 5280f;
                // Distances shorter than 0.01 of the display unit still show 0.01. For example, 5
                // m gives about 0.003 mi and prints 0.01.
                if (mile < 0.01f) {
                    return buildSpannableValue("0.01", context.getString(R.string.devices_info_unit_item_distance_mi), degreeRelative, isBlanket, markColor, hasSpace);
                } else {
                    return buildSpannableValue(StringUtils.formatDecimal(mile), context.getString(R.string.devices_info_unit_item_distance_mi), degreeRelative, isBlanket, markColor, hasSpace);
                }
            } else {//公制
                if (SportTypeUtils.isCountType(sportType)) {
                    String disValue = AppUtils.concatIntString(destDistance, "");
                    String disUnit = context.getString(R.string.meter_unit);
                    return buildSpannableValue(disValue, disUnit, degreeRelative, isBlanket, markColor, hasSpace);
                }
                float thousandMerter = destDistance / 1000f;
                if (thousandMerter < 0.01f) {
                    return buildSpannableValue("0.01", context.getString(R.string.thousand_meter_unit), degreeRelative, isBlanket, markColor, hasSpace);
                } else {
                    return buildSpannableValue(StringUtils.formatDecimal(thousandMerter), context.getString(R.string.thousand_meter_unit), degreeRelative, isBlanket, markColor, hasSpace);
                }
            }
        } else if (kiloCal > 0) {//其他只要卡路里的
            // For skip codes, the kiloCal argument carries a count labelled with jump_times;
            // formatTrainItem passes the step field in that position.
            if (isSkipType(sportType)) {
                return buildSpannableValue(StringUtils.formatNumber(kiloCal), context.getString(R.string.jump_times), degreeRelative, isBlanket, markColor, hasSpace);
            } else {
                String kiloCalString = StringUtils.formatNumber(kiloCal);
                String unitString = context.getString(R.string.thousand_cal_unit);
                return buildSpannableValue(kiloCalString, unitString, degreeRelative, isBlanket, markColor, hasSpace);
            }
        } else {
            //distanceText
            String number = AppUtils.concatIntString(destDistance, "");
            // Reached when distance and kiloCal are both zero or negative outside the calorie-only
            // case. The raw number is shown, unconverted, with a feet label for unit 1 and a meter
            // label otherwise.
            String strDistance = context.getString(unit.distance == 1 ? R.string.devices_info_unit_item_hight_FT : R.string.meter_unit);
            return buildSpannableValue(number, strDistance, degreeRelative, isBlanket, markColor, hasSpace);
        }
    }

    public static SpannableString formatTrainSummary(Context context, HealthTrainBean trainItem, float degreeRelative) {
        // Produces a bold value with the caller's relative unit size. A null context gives an
        // empty span, while a null trainItem throws.
        if (context != null) {
            return formatSportValue(context, trainItem.sportType, trainItem.distance, trainItem.calories, true, degreeRelative);
        } else {
            return new SpannableString("");
        }
    }

    public static SpannableString formatTrainItem(Context context, HealthTrainItemBean trainDetailBean, boolean makeTitleColor, boolean showDistance, int markColor) {
        // Every call uses a unit size of 0.285 relative to the value. Skip types show steps as the
        // count. isCalorieType codes show calories unless showDistance is set and distance is
        // positive. Otherwise showDistance forces distance only, and without it both values go to
        // formatSportSpan to choose.
        if (trainDetailBean == null || context == null) {
            return new SpannableString("");
        } else {
            if (isSkipType(trainDetailBean.sportType)) {
                return formatSportSpan(context, trainDetailBean.sportType, 0, trainDetailBean.step, makeTitleColor, 0.285f, markColor, true);
            } else if (isCalorieType(trainDetailBean.sportType) && !(showDistance && trainDetailBean.distance > 0)) {
                return formatSportSpan(context, trainDetailBean.sportType, 0, trainDetailBean.calories, makeTitleColor, 0.285f, markColor, true);
            } else if (showDistance) {
                return formatSportSpan(context, trainDetailBean.sportType, trainDetailBean.distance, 0, makeTitleColor, 0.285f, markColor, true);
            } else {
                return formatSportSpan(context, trainDetailBean.sportType, trainDetailBean.distance, trainDetailBean.calories, makeTitleColor, 0.285f, markColor, true);
            }
        }
    }

    /**
     * Builds a new mutable list on each call, like getSecondaryDisplayTypes.
     */
    public static List<Integer> getDefaultDisplayTypes() {
        List<Integer> sportTypes = new LinkedList<Integer>();
        sportTypes.add(2);
        sportTypes.add(202);
        sportTypes.add(201);
        sportTypes.add(204);
        sportTypes.add(203);
        return sportTypes;
    }

    public static SpannableString buildSpannableValue(String disValue, String unitString, float size, boolean bold, int color, boolean withSpace) {
        // A size of 0 drops the unit from the text entirely. A positive size scales the unit part,
        // including its leading space, and a non-zero color tints that same range. A negative size
        // keeps the unit text but adds no span. Example: 20, km, 0.285 and a space give "20 km"
        // with both spans over indices 2 to 5.
        String space = withSpace ? " " : "";
        String combinedString = AppUtils.concatThreeStrings(disValue, space, unitString);
        String tempStr = size != 0 ? combinedString : disValue;
        SpannableString spannableString = new SpannableString(tempStr);//20 km
        int spacePos = -1;
        if (size > 0 && StringUtils.isNotEmpty(unitString)) {
            spacePos = tempStr.indexOf(space + unitString);
            spannableString.setSpan(new RelativeSizeSpan(size), spacePos, tempStr.length(), 0);
            if (color != 0) {
                spannableString.setSpan(new ForegroundColorSpan(color), spacePos, tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (bold) {
            try {
                // The TypefaceSpan constructor taking a Typeface exists only on newer Android
                // releases. The NoSuchMethodError is caught there, and the text stays unbolded.
                spannableString.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD), 0, tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }

        return spannableString;
    }

    /**
     * 获取卡片类型SP的key值
     */
    public static String getCardDataKey() {
        // The key is built from the current account uid and card_data through
        // AppUtils.appendTwoStrings, so each account keeps its own card list.
        // UserProfile.accountInfo must be set when this runs.
        StringBuilder keys = new StringBuilder();
        Objects.requireNonNull(AccountManager.getInstance());
        return AppUtils.appendTwoStrings(keys, UserProfile.accountInfo.uid, "card_data");
    }

    //转日历天
    public static Calendar buildCalendarDay(int year, int month, int dayInMonth, CalendarHealthCircleBean calendarBean) {
        // Adds exactly one Scheme whose object is calendarBean; year, month and day are passed
        // through unchanged.
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayInMonth);
        Calendar.Scheme scheme = new Calendar.Scheme();
        scheme.setObj(calendarBean);
        day.addScheme(scheme);
        return day;
    }

    public static String formatPace(boolean hourBySpeed, int pace) {
        // With hourBySpeed, the value is inverted as 3600 divided by it, so 360 gives 10. Zero or
        // negative input gives "--".
        if (hourBySpeed) {//每小时多少公里
            if (pace > 0) {
                float distance = 3600f / pace;
                return AppUtils.newBuilderFromString("").append(StringUtils.formatDecimal(distance)).toString();
            } else {
                return "--";
            }
        } else {
            StringBuilder stepValue = new StringBuilder();
            // Pace values are capped at 11999, which prints as 199'59''.
            if (pace >= 12000) {//200'00''
                pace = 11999;
            }
            // Minutes are left out when zero, and seconds are zero-padded to two digits. For
            // example, 330 gives 5'30'', 65 gives 1'05'' and 45 gives 45''.
            int minute = (pace / 60);
            int second = (int) CommonUtil.safeModulo(pace - (minute * 60), 60L);
            if (minute > 0) {
                stepValue.append(minute);
                stepValue.append("'");
            }
            if (second < 10) {
                stepValue.append("0");
            }
            stepValue.append(second);
            stepValue.append("''");

            if (TextUtils.isEmpty(stepValue.toString())) {
                return AppUtils.concatStringWithInt("", pace);
            }

            return stepValue.toString();
        }
    }

    public static String formatHourRange(Context context, int startTime) {
        // The range always spans one hour from startTime. In 24-hour mode, hours below 10 get a
        // leading 0, so 9 gives 09:00-10:00 and 23 gives 23:00-24:00.
        int endTime = startTime + 1;
        boolean is24Format = DateFormat.is24HourFormat(context);
        DateUtils2.refreshDateFormat();

        if (is24Format) {
            return (startTime < 10 ? AppUtils.concatStringWithInt("0", startTime) : startTime) + ":00"
                    + "-" + (endTime < 10 ? AppUtils.concatStringWithInt("0", endTime) : endTime) + ":00";

        } else {
            // 12-hour mode builds Date values through DateUtils2.createTime for both hours and
            // leaves the AM/PM text to TimeFormatter.formatTimeRangeAmPm.
            long startDate = DateUtils2.createTime(startTime, 0).getTime();
            long endDate = DateUtils2.createTime(endTime, 0).getTime();

            return TimeFormatter.formatTimeRangeAmPm(new Date(startDate), new Date(endDate), context);
        }
    }

    public static String getSystemProperty(String key, String defaultValue) {
        // Reads a system property through reflection on the non-SDK
        // android.os.SystemProperties.get(String, String). The static method is invoked with the
        // class object as receiver, which reflection ignores for static calls. Any failure is
        // printed, and defaultValue is returned.
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 求配速趋势的平均值
     */
    public static int averagePaceTrend(List<HbHealthTraining> trendList, TrendTypeEnum trainTypeEnum) {
        // Only the four pace trend types are handled; for any other type, every record is skipped
        // and the result is 0. Each pace is durations times 1000 / distance for km, or 1609 /
        // distance for miles, through CommonUtil.multiplyRounded. Zero-distance records add 0 and
        // are not counted. For example, durations 1500 and distance 5000 give 300 per km.
        int retValue = 0;
        int count = 0;
        if (CommonUtil.isNotEmptyList(trendList)) {

            double value = 0;
            for (HbHealthTraining table : trendList) {
                if (trainTypeEnum == TrendTypeEnum.runPaceKM || trainTypeEnum == TrendTypeEnum.walkPaceKM) {

                    value = table.distance > 0 ? CommonUtil.multiplyRounded(table.durations, (1000f / table.distance)) : 0;

                    if (value > 0) {
                        count++;
                    }
                } else if (trainTypeEnum == TrendTypeEnum.runPaceMI || trainTypeEnum == TrendTypeEnum.walkPaceMI) {

                    value = table.distance > 0 ? CommonUtil.multiplyRounded(table.durations, (1609f / table.distance)) : 0;

                    if (value > 0) {
                        count++;
                    }
                } else {
                    continue;
                }
                // Each value is added to the running int and truncated at every step, and the
                // average below uses integer division.
                retValue = (int) (retValue + value);
            }
        }

        if (count > 0) {
            //平均值
            return retValue / count;
        } else {
            return 0;
        }
    }

    public static PairCache toPaceStats(HbHealthTraining thisLog) {

        // Fills primary with the per-km pace and secondary with the per-mile pace of one record,
        // each counted once in maxValue. minValue counts only when distance exceeds 1609. For
        // example, distance 1500 and durations 600 add ratio 400 and maxValue 1 to primary but
        // leave minValue at 0. A null record returns defaults.
        PairCache paceCount = new PairCache();

        if (thisLog == null) {
            return paceCount;
        }
        double valueKilo = 0;
        double valueMile = 0;
        if (thisLog.distance > 0) {
            //配速,公里
            valueKilo = CommonUtil.multiplyRounded(thisLog.durations, (1000f / thisLog.distance));
            paceCount.primary.ratio += valueKilo;
            paceCount.primary.maxValue++;

            //配速,英里
            valueMile = CommonUtil.multiplyRounded(thisLog.durations, (1609f / thisLog.distance));
            paceCount.secondary.ratio += valueMile;
            paceCount.secondary.maxValue++;


            //满足千米，英里的最低要求才计算加权
            if (thisLog.distance > 1609f) {
                if (valueKilo > 0) {
                    paceCount.primary.minValue++;
                }

                if (valueMile > 0) {
                    paceCount.secondary.minValue++;
                }
            }
        }

        return paceCount;
    }

    public static boolean isRunOrWalk(int sportType) {
        // True only for codes 1 and 2; buildSportStatItems routes these to its else branch
        // together with 7 and 30.
        return sportType == 2 || sportType == 1;
    }

    /**
     * 判断是否是跳绳运动
     */
    public static boolean isJumpType(int sportType) {
        // Checks only code 30, the code buildSportStatItems shows a jump total for. Codes 3000 to
        // 3002 are tested by isSkipType instead.
        return 30 == sportType;
    }

    /**
     * 判断运动类型是否是只有卡路里
     */
    public static boolean isCalorieType(int sportType) {
        // Twelve codes. isCalorieOnlyType and isStepOnlyType include all of them, and
        // formatTrainItem uses this set to prefer calories over distance.
        return 501 == sportType
                || 5 == sportType
                || 503 == sportType
                || 502 == sportType
                || 504 == sportType
                || 403 == sportType
                || 405 == sportType
                || 407 == sportType
                || 1201 == sportType
                || 1311 == sportType
                || 505 == sportType
                || 406 == sportType;
    }

    /**
     * 判断当前运动类型是不是跳绳的
     */
    public static boolean isSkipType(int sportType) {
        // These three are exactly the values toSkipModeCode can return.
        return 3000 == sportType
                || 3001 == sportType
                || 3002 == sportType;
    }

    /**
     * 存在速度路径点和距离的运动类型
     */
    public static boolean isDistanceType(int sportType) {
        // Close to isCalorieType, except that it adds 204 and 205 and leaves out 503, 502 and 406.
        return 501 == sportType
                || 5 == sportType
                || 204 == sportType
                || 205 == sportType
                || 504 == sportType
                || 403 == sportType
                || 405 == sportType
                || 407 == sportType
                || 1201 == sportType
                || 1311 == sportType
                || 505 == sportType;
    }

    public static boolean isSupportedType(int sportType) {
        // Membership test over nineteen fixed codes, including -1000.
        return 2 == sportType
                || 202 == sportType
                || 101 == sportType
                || 102 == sportType
                || 201 == sportType
                || 203 == sportType
                || -1000 == sportType
                || 4 == sportType
                || 401 == sportType
                || 1 == sportType
                || 1008 == sportType
                || 402 == sportType
                || 504 == sportType
                || 505 == sportType
                || 405 == sportType
                || 407 == sportType
                || 403 == sportType
                || 1311 == sportType
                || 406 == sportType;
    }

    /**
     * The watch's weather icon id of a weather condition code (2xx thunder ... 8xx clouds);
     * 返回-1代表没有
     */
    public static int toWeatherId(final int weatherType) {
        int modeCode = 0;
        // Grouped cases share one icon id. Codes 731 and 781 break without assignment and return
        // 0, which differs from the -1 returned for any code with no case.
        switch (weatherType) {
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                modeCode = 4;
                break;
            case 300:
            case 310:
            case 500:
            case 501:
                modeCode = 12;
                break;
            case 301:
            case 311:
            case 312:
            case 313:
            case 314:
            case 321:
                modeCode = 9;
                break;
            case 302:
            case 502:
            case 503:
            case 504:
                modeCode = 40;
                break;
            case 511:
                modeCode = 10;
                break;
            case 520:
            case 521:
            case 522:
            case 531:
                modeCode = 11;
                break;
            case 600:
                modeCode = 13;
                break;
            case 601:
                modeCode = 16;
                break;
            case 602:
                modeCode = 43;
                break;
            case 611:
            case 612:
            case 613:
            case 615:
                modeCode = 7;
                break;
            case 616:
            case 622:
                modeCode = 18;
                break;
            case 620:
                modeCode = 5;
                break;
            case 621:
                modeCode = 14;
                break;
            case 701:
            case 711:
            case 741:
                modeCode = 20;
                break;
            case 721:
                modeCode = 21;
                break;
            case 731:
            case 781:
                break;
            case 751:
            case 761:
            case 762:
                modeCode = 19;
                break;
            case 771:
                modeCode = 2;
                break;
            case 800:
            case 801:
                modeCode = 32;
                break;
            case 802:
            case 803:
            case 804:
                modeCode = 26;
                break;
            default:
                modeCode = -1;
                break;
        }

        return modeCode;
    }

    /** True while the app shows in night mode: share previews then take the second (dark) dialog style. */
    public static boolean shouldUseSecondStyle() {
        // A null CommonUtil.appContext yields false instead of an exception.
        Context context = CommonUtil.appContext;
        return context != null && (context.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }
}
