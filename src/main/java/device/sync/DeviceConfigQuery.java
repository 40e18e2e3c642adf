/*
 * Turns device replies into cached settings and starts the watch-face query. Each callback that
 * stores data maps the reply onto a settings bean, saves it in DeviceSetCache and then calls
 * DeviceHelper.notifyRefreshConfig. Watch-face data moves in steps. queryWatchPlates asks either
 * for 0x14b or for the plate list and current plate. onGetCurrentPlate then stores a numbered
 * dial, requests 0x14b, or sends a 0xb5 request for wallpaper dials. Replies with command 0x14b or
 * 0xb5 are parsed in responseCallback. Both responseCallback and onGetCurrentPlate drop their
 * input while DialManager reports dialUpdating.
 */
package device.sync;

import com.google.gson.Gson;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.selrovik.idoo.bean.sdk.IDooPointBean;
import com.selrovik.idoo.bean.sdk.TimeLocationAndShowMode;
import com.selrovik.idoo.bean.sdk.WatchPlateResponse;
import com.brirenia.common.bean.SelroVikType;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.protocol.model.AlarmV3;
import com.vallelia.ble.protocol.model.DeviceUpgradeState;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportSportInfoV3;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;
import com.vallelia.ble.watch.custom.model.WatchPlateScreenInfo;

import app.device.enums.DialStyle;
import app.device.dial.AppHelper;
import app.device6.HeaderParser;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.setting.DialManager;
import app.log.AppLogger;
import device.watch.base.WatchBase;

import java.util.LinkedList;
import java.util.List;

/**
 * 从设备查询配置信息
 */
public class DeviceConfigQuery extends WatchBase {

    /**
     * Only the alarm, do-not-disturb and brightness replies are acted on; the upgrade state,
     * raise-hand gesture and sport list replies are ignored.
     */
    public static final GetDeviceParaCallBack.ICallBack queryCallback = new GetDeviceParaCallBack.ICallBack() {

        @Override
        public void onGetAlarmV3(List<AlarmV3> list) {
            DialManager.logObject("查询到设备闹钟---> ", list);
            // When the list fails CommonUtil.isNotEmptyList, nothing is saved and no refresh is
            // sent, so the cached alarms stay as they were.
            if (CommonUtil.isNotEmptyList(list)) {
                List<AlarmBean> alarms = new LinkedList<>();
                for (AlarmV3 alarmV3 : list) {
                    // Drops slots with alarm_id 0, and slots with status 0xaa, the status
                    // AlarmSync assigns to beans flagged isRemove.
                    if (alarmV3.alarm_id == 0 || alarmV3.status == 0xaa) {
                        continue;
                    }
                    AlarmBean alarmBean = new AlarmBean();
                    alarmBean.id = alarmV3.alarm_id;
                    // The V3 fields map back one to one onto the bean, the reverse of AlarmSync's
                    // V3 branch; snooze is on only when show_ui_tsnooze is exactly 1.
                    alarmBean.onOff = alarmV3.isOn_off();
                    alarmBean.alarmHour = alarmV3.hour;
                    alarmBean.alarmMinute = alarmV3.minute;
                    alarmBean.smallSleepOnOff = alarmV3.show_ui_tsnooze == 1;
                    alarmBean.smallSleepTime = alarmV3.delay_min;
                    alarmBean.title = alarmV3.name;
                    alarmBean.vibrationTime = alarmV3.shock_duration;
                    alarmBean.weekRepeat = alarmV3.getWeekRepeat();
                    alarms.add(alarmBean);
                }
                // Replaces the cached alarms with the device's copy. The type is not read back, so
                // it is not restored here.
                DeviceSetCache.saveAlarm(alarms);
                DeviceHelper.notifyRefreshConfig();
            }
        }

        @Override
        public void onGetDoNotDisturbPara(NotDisturbPara notDisturbPara) {
            DialManager.logObject("查询到设备勿扰模式---> ", notDisturbPara);
            if (notDisturbPara != null) {
                NotDisturbBean disturbBean = new NotDisturbBean();
                // The switch counts as on only when onOFf equals 0xaa; every other value reads as
                // off.
                disturbBean.isOpen = (notDisturbPara.onOFf == 0xaa);
                // isTimeAuto is taken from the device only when nothing is cached yet, as
                // haveTimeRange == 2. Once a bean is cached, its isTimeAuto is kept on every later
                // read.
                NotDisturbBean db = DeviceSetCache.getNotDisturb();
                if (db != null) {
                    disturbBean.isTimeAuto = db.isTimeAuto;
                } else {
                    disturbBean.isTimeAuto = (notDisturbPara.haveTimeRange == 2);
                }
                disturbBean.startHour = notDisturbPara.startHour;
                disturbBean.startMin = notDisturbPara.startMinute;
                disturbBean.endHour = notDisturbPara.endHour;
                disturbBean.endMin = notDisturbPara.endMinute;
                DeviceSetCache.saveNotDisturb(disturbBean);
                DeviceHelper.notifyRefreshConfig();
            }
        }

        @Override
        public void onGetScreenBrightness(ScreenBrightness screenBrightness) {
            DialManager.logObject("查询到设备亮度---> ", screenBrightness);
            if (screenBrightness != null) {
                // A new brightness bean is built, so only the day and night levels come from the
                // device.
                BrightnessBean brightnessBean = new BrightnessBean();
                brightnessBean.dayBright = screenBrightness.level;
                brightnessBean.nightBright = screenBrightness.nightLevel;
                DeviceSetCache.saveBrightness(brightnessBean);
                //日夜模式
                DayNightBean dayNightBean = DeviceSetCache.getDayNight();
                dayNightBean.isOpen = (screenBrightness.autoAdjustNight == 3);
                dayNightBean.showInterval = screenBrightness.showInterval;
                DeviceSetCache.saveDayNight(dayNightBean);
                DeviceHelper.notifyRefreshConfig();
            }
        }

        @Override
        public void onGetDeviceUpgradeState(DeviceUpgradeState deviceUpgradeState) {
            //do nothing
        }

        @Override
        public void onGetUpHandGesture(UpHandGesture upHandGesture) {
            //do nothing
        }

        @Override
        public void onGetSupportSportInfoV3(SupportSportInfoV3 supportSportInfoV3) {
            //do nothing
        }
    };

    /**
     * Handles custom-command replies by command number: 7009 for EW1 devices, 0x14b for the
     * DialPeace1 to 3 settings, and 0xb5 for the DialPeace5 settings.
     */
    public static final DeviceResponseCommonCallBack.ICallBack responseCallback = new DeviceResponseCommonCallBack.ICallBack() {
        @Override
        public void onResponse(int command, String content) {
            DialManager.logInfo("查询自定义配置---返回---> " + command + " --- " + content);
            // Empty content, and any reply received while dialUpdating is set, are dropped without
            // touching the cache.
            if (HeaderParser.isEmpty(content)) {
                return;
            }
            if (DialManager.getInstance().dialUpdating) {
                AppLogger.logInfo("【提示】正在升级等操作，暂不处理...", false);
                return;
            }
            //------------------------------------------------ 埋点列表
            if (SelroVikType.isEW1Device(DeviceCache.getBindDeviceType()) && command == 7009) {
                try {
                    Gson helper = new Gson();
                    IDooPointBean pointBean = helper.fromJson(content, IDooPointBean.class);
                    if (pointBean != null) {
                        DialManager.logObject("设备埋点上报列表---> ", AppHelper.buildBuriedPointList(pointBean));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //------------------------------------------------ 查询到格式表盘信息
            if (command == 0x14b) {
                Gson helper = new Gson();
                WatchPlateResponse watchPlateResponse = helper.fromJson(content, WatchPlateResponse.class);
                if (watchPlateResponse != null) {
                    ClockDialBean dialBean = DeviceSetCache.getClockDial();
                    // clockType 1 is set on the fetched bean before the match; it reaches the
                    // cache only through one of the three save calls below.
                    dialBean.clockType = 1;
                    if (watchPlateResponse.user_id == DialStyle.DialPeace1.getValue()) {
                        dialBean.dialStyle = DialStyle.DialPeace1;
                        dialBean.setBleAndEnergy(watchPlateResponse.watch_dial1_up_flag == 1);
                        dialBean.setDateAndWeek(watchPlateResponse.watch_dial1_mid_flag == 1);
                        dialBean.isStepOpen = (watchPlateResponse.watch_dial1_down_flag == 1);
                        DeviceSetCache.saveClockDial(dialBean);
                        DeviceHelper.notifyRefreshConfig();
                    } else if (watchPlateResponse.user_id == DialStyle.DialPeace2.getValue()) {
                        dialBean.dialStyle = DialStyle.DialPeace2;
                        dialBean.setBleAndEnergy(watchPlateResponse.watch_dial2_up_flag == 1);
                        dialBean.setDateAndWeek(watchPlateResponse.watch_dial2_mid_flag == 1);
                        dialBean.isStepOpen = (watchPlateResponse.watch_dial2_down_flag == 1);
                        DeviceSetCache.saveClockDial(dialBean);
                        DeviceHelper.notifyRefreshConfig();
                    } else if (watchPlateResponse.user_id == DialStyle.DialPeace3.getValue()) {
                        dialBean.dialStyle = DialStyle.DialPeace3;
                        dialBean.setBleAndEnergy(watchPlateResponse.watch_dial3_up_flag == 1);
                        dialBean.setDateAndWeek(watchPlateResponse.watch_dial3_mid_flag == 1);
                        dialBean.isStepOpen = (watchPlateResponse.watch_dial3_down_flag == 1);
                        DeviceSetCache.saveClockDial(dialBean);
                        DeviceHelper.notifyRefreshConfig();
                    }
                }
            }
            //------------------------------------------------ 查询到自定义表盘信息
            else if (command == 0xb5) {
                Gson helper = new Gson();
                TimeLocationAndShowMode timeLocationAndShowMode = helper.fromJson(content, TimeLocationAndShowMode.class);
                // The custom text dial is stored as clockType 4 with DialPeace5, whatever the
                // cache held before.
                ClockDialBean dialBean = DeviceSetCache.getClockDial();
                //自定义文字
                dialBean.clockType = 4;
                dialBean.dialStyle = DialStyle.DialPeace5;
                // The device's location is one-based: location 3 becomes textPosition 2, and 0 or
                // a negative value becomes 0. Negative color types are clamped to 0.
                dialBean.textPosition = timeLocationAndShowMode.location > 0 ? timeLocationAndShowMode.location - 1 : 0;
                dialBean.textColorPosition = Math.max(timeLocationAndShowMode.color_type, 0);
                dialBean.isDateWeekOpen = (timeLocationAndShowMode.show_flag == 1);
                DeviceSetCache.saveClockDial(dialBean);
                DeviceHelper.notifyRefreshConfig();
            }
        }
    };

    /**
     * Only onGetCurrentPlate acts; the file info, delete, set and screen info results are just
     * logged.
     */
    public static final WatchPlateCallBack.IOperateCallBack plateCallback = new WatchPlateCallBack.IOperateCallBack() {

        @Override
        public void onGetPlateFileInfo(WatchPlateFileInfo watchPlateFileInfo) {
            DialManager.logObject("获取设备表盘文件---> ", watchPlateFileInfo);
        }

        @Override
        public void onDeletePlate(boolean b) {
            DialManager.logInfo("删除设备表盘---> " + b);
        }

        @Override
        public void onSetPlate(boolean b) {
            DialManager.logInfo("设置设备表盘---> " + b);
        }

        @Override
        public void onGetCurrentPlate(String s) {
            DialManager.logInfo("获取设备表盘---> " + s);
            // Ignored while dialUpdating, and an empty name leaves the cached dial unchanged.
            if (DialManager.getInstance().dialUpdating) {
                AppLogger.logInfo("【提示】正在升级等操作，暂不处理=====", false);
                return;
            }
            if (HeaderParser.isEmpty(s)) {
                //没有当前设备表盘
                return;
            }
            // Names starting with "local_" are resolved with a 0x14b request; a reply with that
            // command is parsed by responseCallback.
            if (s.startsWith("local_")) {
                BLEManager.getInfoFromDeviceByType(0x14b);
            } else {
                // Other names go through HeaderParser.toInt. A value of 0x4000001 or more is
                // stored directly as clockType 3 with DialPeace4 and the number itself as
                // subStyle, so 0x4000002 gives subStyle 0x4000002.
                int selectIndex = HeaderParser.toInt(s);
                if (selectIndex >= 0x4000001) {
                    ClockDialBean dialBean = DeviceSetCache.getClockDial();
                    dialBean.clockType = 3;
                    dialBean.dialStyle = DialStyle.DialPeace4;
                    dialBean.subStyle = selectIndex;
                    DeviceSetCache.saveClockDial(dialBean);
                    DeviceHelper.notifyRefreshConfig();

                } else {
                    // Below that threshold, only names starting with "wallpaper.z" do anything.
                    // They send a 0xb5 set with operator_flag 1, and a reply with command 0xb5 is
                    // handled in responseCallback as the DialPeace5 dial. Any other name changes
                    // nothing.
                    if (s.startsWith("wallpaper.z")) {
                        //壁纸表盘
                        TimeLocationAndShowMode timeLocationAndShowMode = new TimeLocationAndShowMode();
                        timeLocationAndShowMode.operator_flag = 1;
                        DialManager.logObject("查询壁纸表盘---> ", timeLocationAndShowMode);
                        Gson helper = new Gson();
                        BLEManager.setParaToDeviceByTypeAndJson(0xb5, helper.toJson(timeLocationAndShowMode));
                    }
                }
            }
        }

        @Override
        public void onGetScreenInfo(WatchPlateScreenInfo watchPlateScreenInfo) {
            DialManager.logObject("获取设备信息---> ", watchPlateScreenInfo);
        }
    };

    /**
     * EW1 devices whose version, as converted by HeaderParser.versionToInt, is below 140 get only
     * the 0x14b request. All other devices get the plate list request followed by the current
     * plate request.
     */
    public static void queryWatchPlates() {
        //先检测设备表盘
        if (SelroVikType.isEW1Device(DeviceCache.getBindDeviceType()) && HeaderParser.versionToInt(DeviceCache.getBindDeviceVersion()) < 140) {
            BLEManager.getInfoFromDeviceByType(0x14b);
        } else {
            //获取已设置表盘的信息和显示相关信息
            BLEManager.getWatchPlateList();
            //主动获取设备现表盘
            BLEManager.getCurrentWatchPlate();
        }
    }
}
