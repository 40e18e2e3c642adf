/*
 * Turns app-side settings, queries and notifications into the byte arrays sent to a wearable over
 * BLE. Most public methods fill one protobuf sub-message builder from plain bean fields or ints,
 * map numeric codes to enum values, and pass the builder with a command id to wrapInWear, which
 * puts it into the matching field of an SEWear envelope and serializes it. A second group builds
 * fixed six-byte control frames that start 00 00 (start header, zero command, MTU,
 * receive-complete, lost packet, packet-count header) and a two-byte length prefix; none of these
 * go through protobuf. Static state links some calls: setBleMtuConfig has to run before
 * buildBleConnectConfig for the MTU and OTA intervals to be sent, and buildPacketHeader leaves its
 * packet count in the public packetCount field. A null bean or list usually gives an envelope with
 * an empty sub-message, but a non-null bean with a null nested time or date object throws
 * NullPointerException.
 */
package com.zaldevel.ble;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.zh.ble.wear.protobuf.AleaxProtos;
import com.zh.ble.wear.protobuf.BindAccountProtos;
import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.FactoryProtos;
import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zh.ble.wear.protobuf.LargeFileProtos;
import com.zh.ble.wear.protobuf.MicroFunctionProtos;
import com.zh.ble.wear.protobuf.MusicProtos;
import com.zh.ble.wear.protobuf.NotificationProtos;
import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zh.ble.wear.protobuf.SportingProtos;
import com.zh.ble.wear.protobuf.SystemTimeProtos;
import com.zh.ble.wear.protobuf.UserProfilesProtos;
import com.zh.ble.wear.protobuf.WatchFaceProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zh.ble.wear.protobuf.WeatherProtos;
import com.zaldevel.ble.bean.AleaxBean;
import com.zaldevel.ble.bean.BluetoothNameSettingBean;
import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.ContactBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.MusicInfoBean;
import com.zaldevel.ble.bean.PhoneSportDataBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SettingTimeBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.SportResponseBean;
import com.zaldevel.ble.bean.StockInfoBean;
import com.zaldevel.ble.bean.StockSymbolBean;
import com.zaldevel.ble.bean.UserInfo;
import com.zaldevel.ble.bean.WeatherDayBean;
import com.zaldevel.ble.bean.WeatherPerHourBean;
import com.zaldevel.ble.bean.WidgetBean;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so the class holds no per-instance data. The only shared state is the
 * four static fields below, and they are read and written by whichever caller runs last.
 */
public class BleCommandEncoder {
    /**
     * Tag handed to BleLog by setBleMtuConfig, buildBleConnectConfig and buildRequestBreakpoint.
     */
    private static final String logTag = "a";
    /**
     * Public and mutable. Each successful buildPacketHeader call overwrites it with the packet
     * count for the command it was given. A failed call (one that returns null) leaves the
     * previous value in place, so a reader always sees the count from the last header that was
     * built.
     */
    public static int packetCount = 0;

    //蓝牙MTU配置
    private static int bleMtu = 0;
    /**
     * These two fields and bleMtu are written only by setBleMtuConfig and read only by
     * buildBleConnectConfig. bleMtu left at 0 means nothing was configured, and in that case
     * neither interval is sent.
     */
    private static int otaIntervalMax = 0;
    private static int otaIntervalMin = 0;


    /**
     * Every query and request below that takes only a command id produces an SEWear that carries
     * the id and no sub-message.
     */
    public static byte[] buildMotionRecognitionQuery(int commandId) {
        // The Object cast only selects the wrapInWear parameter type for a null literal. With a
        // null builder, wrapInWear skips every sub-message branch and sets just the id.
        return wrapInWear(commandId, (Object) null);
    }


    /**
     * The local is typed Object and is null, so wrapInWear sets only the id. The command id is the
     * one thing that tells the receiver which query this is.
     */
    public static byte[] buildRapidEyeMovementQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }


    /**
     * Same id-only envelope as the other queries. The continuous body temperature settings
     * themselves are written by buildBodyTemperatureSetting.
     */
    public static byte[] buildContinuousTemperatureQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    /**
     * Id-only request. The fitness messages that carry data are built by buildSportIds,
     * buildSportIdsAlt and buildFitnessType.
     */
    public static byte[] buildFitnessSportIdsRequest(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildDailyHistoryDataRequest(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildWorldClockListQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Id-only query. The bind exchange itself uses buildDeviceVerifyBind, buildBindRandomKey,
     * buildBindResult and buildVerifyUserNumber, all of which fill an SEBindAccount.
     */
    public static byte[] buildBindStateQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildSportStatusQuery(int id) {
        return wrapInWear(id, null);
    }


    /**
     * Unbinding sends no payload at all. Only the id given by the caller separates it from the
     * other id-only requests.
     */
    public static byte[] buildUnbindRequest(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildFindWearRequest(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Reboot request with no parameters. Nothing is checked here: any id the caller passes is
     * serialized as given.
     */
    public static byte[] buildRebootRequest(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildAgpsStateQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildShortReplyQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * 单位
     * 0：公制系统.              1:英制系统
     * <p>
     * 温度单位
     * 0：摄氏度     1: 华氏度
     */

    private static UserProfilesProtos.SETemperatureType temperatureTypeOf(int settingMenuType) {
        // Maps 0 to CENTIGRADE and 1 to FAHRENHEIT_DEGREE. Any other value, such as -1 or 2, keeps
        // the initial CENTIGRADE. No input is rejected, so a caller cannot tell an unknown code
        // from 0.
        UserProfilesProtos.SETemperatureType temperatureType = UserProfilesProtos.SETemperatureType.CENTIGRADE;
        switch (settingMenuType) {
            case 0:
                temperatureType = UserProfilesProtos.SETemperatureType.CENTIGRADE;
                break;
            case 1:
                temperatureType = UserProfilesProtos.SETemperatureType.FAHRENHEIT_DEGREE;
                break;
        }
        return temperatureType;
    }

    private static UserProfilesProtos.SEUnitType unitTypeOf(int settingMenuType) {
        // Maps 0 to METRIC_SYSTEM and 1 to BRITISH_SYSTEM. Any other value falls back to the
        // initial METRIC_SYSTEM, so an unknown code such as 5 is sent as metric.
        UserProfilesProtos.SEUnitType unitType = UserProfilesProtos.SEUnitType.METRIC_SYSTEM;
        switch (settingMenuType) {
            case 0:
                unitType = UserProfilesProtos.SEUnitType.METRIC_SYSTEM;
                break;
            case 1:
                unitType = UserProfilesProtos.SEUnitType.BRITISH_SYSTEM;
                break;
        }
        return unitType;
    }

    /**
     * Id-only query. The matching write is buildWidgetList, which fills the widget list field of
     * an SEMicroFunction.
     */
    public static byte[] buildWidgetListQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    /**
     * Reads the raise-to-wake settings that buildWristScreen writes. Only the id is sent.
     */
    public static byte[] buildWristScreenQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    public static byte[] buildDisconnectReasonQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    /**
     * Battery query with no payload.
     */
    public static byte[] buildBatteryQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    /**
     * Device info query with no payload; the envelope holds only the caller's id.
     */
    public static byte[] buildDeviceInfoQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    public static byte[] buildMtuPacket(int mtu) {
        // Frame layout is 00 00 01 05, then the MTU in little-endian order. Only the low 16 bits
        // are kept: mtu 247 gives F7 00 and mtu 512 gives 00 02. Bits above 16 are masked away, so
        // 65537 is sent as 01 00.
        byte[] packet = new byte[6];
        packet[0] = (byte) 0;
        packet[1] = (byte) 0;
        packet[2] = (byte) 1;
        packet[3] = (byte) 5;
        packet[4] = (byte) (mtu & 0xFF);
        packet[5] = (byte) ((mtu & 0xFF00) >> 8);
        return packet;
    }

    /**
     * Id-only query. Its write counterpart is buildClassicBluetoothState, which sets the classic
     * Bluetooth switch in SESettingMenu.
     */
    public static byte[] buildClassicConnectStatusQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    /**
     * Id-only query. The language is set with buildLanguageId, which maps a number to
     * SELanguageId.
     */
    public static byte[] buildLanguageListQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    /**
     * Id-only query. Icon lists are written with buildSportIconList.
     */
    public static byte[] buildSportTypeIconListQuery(int id) {
        Object builder = null;
        return wrapInWear(id, builder);
    }

    public static byte[] buildEcgStartMeasurement(int id) {
        // Only the ECG command field is set. The SEEcgData is nested in SESporting, which
        // wrapInWear routes to the sporting field. buildEcgEndMeasurement builds the same shape
        // with the end command.
        SportingProtos.SESporting.Builder sportBuilder = SportingProtos.SESporting.newBuilder();
        SportingProtos.SEEcgData.Builder eegDataBuilder = SportingProtos.SEEcgData.newBuilder();
        eegDataBuilder.setEcgCommand(SportingProtos.SEEcgData.SEECGCommand.ECG_REQUEST_MEASUREMENT);
        sportBuilder.setEcgData(eegDataBuilder);
        return wrapInWear(id, sportBuilder);
    }

    public static byte[] buildFindPhoneStop(int id) {
        // Sets only the find-phone mode, and it is always FIND_STOP. No method here builds a start
        // value for this field.
        MicroFunctionProtos.SEMicroFunction.Builder microFdunctionBuilder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        microFdunctionBuilder.setFindPhoneMode(MicroFunctionProtos.SEFindPhoneMode.FIND_STOP);
        return wrapInWear(id, microFdunctionBuilder);
    }

    private static UserProfilesProtos.SEUserProfile.Builder buildUserProfile(UserInfo userInfo) {
        // A null userInfo gives an empty SEUserProfile, not an exception. Callers such as
        // buildUserSettings still send the envelope with that empty profile.
        UserProfilesProtos.SEUserProfile.Builder userSettigBuilder = UserProfilesProtos.SEUserProfile.newBuilder();
        if (userInfo != null) {
            // -1 marks an int field as not provided: the field is copied only when it differs from
            // -1, so 0 is sent as a real value. Strings are copied only when TextUtils.isEmpty is
            // false, and the Boolean switches only when they are not null. Anything left out stays
            // at its protobuf default.
            if (!TextUtils.isEmpty(userInfo.userName)) {
                userSettigBuilder.setUserName(userInfo.userName);
            }
            if (userInfo.age != -1) {
                userSettigBuilder.setAge(userInfo.age);
            }
            if (userInfo.birthday != -1) {
                userSettigBuilder.setBirth(userInfo.birthday);
            }
            if (userInfo.calGoal != -1) {

                userSettigBuilder.setGoalCalorie(userInfo.calGoal);
            }
            if (userInfo.distanceGoal != -1) {

                userSettigBuilder.setGoalDistance(userInfo.distanceGoal);
            }
            if (userInfo.standingTimesGoal != -1) {

                userSettigBuilder.setGoalStandingTimes(userInfo.standingTimesGoal);
            }
            if (userInfo.stepGoal != -1) {

                userSettigBuilder.setGoalStep(userInfo.stepGoal);
            }
            if (userInfo.activityDurationGoal != -1) {

                userSettigBuilder.setGoalActivityDuration(userInfo.activityDurationGoal);
            }
            if (userInfo.height != -1) {

                userSettigBuilder.setHeight(userInfo.height);
            }
            if (userInfo.maxHr != -1) {

                userSettigBuilder.setMaxHr(userInfo.maxHr);
            }
            if (userInfo.goalSleepMinute != -1) {

                // The minute-named value goes into the GoalSleepHour field unchanged, with no
                // division or scaling here.
                userSettigBuilder.setGoalSleepHour(userInfo.goalSleepMinute);
            }

            if (userInfo.weight != -1) {

                userSettigBuilder.setWeight(userInfo.weight);
            }
            if (userInfo.sex != -1) {
                // Only non-(-1) sex values reach this point. 1 maps to MALE and 2 to FEMALE. Any
                // other value, for example 0 or 3, keeps the initial MALE, so the profile always
                // gets a sex once the field is not -1.
                UserProfilesProtos.SESex sexType = UserProfilesProtos.SESex.MALE;
                switch (userInfo.sex) {
                    case 1:
                        sexType = UserProfilesProtos.SESex.MALE;
                        break;
                    case 2:
                        sexType = UserProfilesProtos.SESex.FEMALE;
                        break;
                }

                userSettigBuilder.setSex(sexType);
            }

            // These Boolean checks are for null rather than -1, so a switch that was never set
            // leaves the protobuf field unset, while an explicit false is sent.
            if (userInfo.stepGoalOnOff != null) {
                userSettigBuilder.setGoalStepSwitch(userInfo.stepGoalOnOff);
            }
            if (userInfo.calGoalOnOff != null) {
                userSettigBuilder.setGoalCalorieSwitch(userInfo.calGoalOnOff);
            }
            if (userInfo.activityDurationOnOff != null) {
                userSettigBuilder.setGoalActivityDurationSwitch(userInfo.activityDurationOnOff);
            }
            if (userInfo.appWeatherSwitch != null) {
                userSettigBuilder.setAPPWeatherSwitch(userInfo.appWeatherSwitch);
            }
        }
        return userSettigBuilder;
    }

    /**
     * 设置蓝牙MTU配置
     */
    public static void setBleMtuConfig(int mtu, int max, int min) {
        // Stores the three values for a later buildBleConnectConfig. Calling this with mtu 0 puts
        // that method back on its default branch, which sends only the phone type. Each call
        // replaces all three values.
        bleMtu = mtu;
        otaIntervalMax = max;
        otaIntervalMin = min;
        BleLog.log(logTag, "setBleMtu mtu = " + bleMtu + " max = " + otaIntervalMax + " min = " + otaIntervalMin);
    }

    public static byte[] buildZeroCommand() {
        // The frame is 00 00 01 00 00 00. Every raw frame in this class shares the 00 00 01 prefix
        // except the packet-count header. The fourth byte sets them apart: 00 here, 01 start, 02
        // receive complete, 03 lost packet, 05 MTU.
        byte[] zeroCommands = {(byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0};
        return zeroCommands;
    }

    public static byte[] buildDeviceVerifyBind(int id) {
        // deviceVerify true with no random key. buildBindRandomKey sends the false case together
        // with a key, so the two calls differ only in the bind-check fields.
        BindAccountProtos.SEBindAccount.Builder bindAccountBuilder = BindAccountProtos.SEBindAccount.newBuilder();
        BindAccountProtos.SEBindCheck.Builder bindCheckBuilder = BindAccountProtos.SEBindCheck.newBuilder();
        bindCheckBuilder.setDeviceVerify(true);
        bindAccountBuilder.setBindCheck(bindCheckBuilder);
        return wrapInWear(id, bindAccountBuilder);
    }

    public static byte[] buildPressureWeather(int id, float pressure) {
        // Only pressure is set on SEWeather. Forecast and hourly data go in separate messages
        // built by buildForecastWeather and buildHourlyWeather.
        WeatherProtos.SEWeather.Builder weatherBuilder = WeatherProtos.SEWeather.newBuilder();
        weatherBuilder.setPressure(pressure);
        return wrapInWear(id, weatherBuilder);
    }

    public static byte[] buildCallState(int id, int callStateType) {
        NotificationProtos.SENotification.Builder notificationBuilder = NotificationProtos.SENotification.newBuilder();
        // 0 answers, 1 hangs up and 2 mutes. Any other code, including negatives, keeps the
        // initial HANG_PHONE, so an unexpected value ends the call instead of being rejected.
        NotificationProtos.SECallState callTypeState = NotificationProtos.SECallState.HANG_PHONE;
        switch (callStateType) {
            case 0:
                callTypeState = NotificationProtos.SECallState.ANSWER_PHONE;
                break;
            case 1:
                callTypeState = NotificationProtos.SECallState.HANG_PHONE;
                break;
            case 2:
                callTypeState = NotificationProtos.SECallState.MUTE;
                break;
        }
        notificationBuilder.setCallState(callTypeState);
        return wrapInWear(id, notificationBuilder);
    }

    public static byte[] buildUserSettings(int id, int unitInt, int temperatureInt, UserInfo userInfo) {
        // Unit, temperature type and profile are nested in SEUserInformation, which then goes into
        // SEUserSettings. buildUnitType, buildTemperatureType and buildUserProfileOnly instead set
        // their single field directly on SEUserSettings, so the receiver sees a different field
        // path for the same data.
        UserProfilesProtos.SEUserSettings.Builder userSettings = UserProfilesProtos.SEUserSettings.newBuilder();
        UserProfilesProtos.SEUserInformation.Builder userInfoBuilder = UserProfilesProtos.SEUserInformation.newBuilder();
        // Unknown unit or temperature codes fall back to metric and centigrade in the helpers.
        // Whatever is passed, both fields are therefore always present in this message.
        UserProfilesProtos.SEUnitType unitType = unitTypeOf(unitInt);
        userInfoBuilder.setUnitType(unitType);
        UserProfilesProtos.SETemperatureType temperatureType = temperatureTypeOf(temperatureInt);
        userInfoBuilder.setTemperatureType(temperatureType);

        UserProfilesProtos.SEUserProfile.Builder userProfile = buildUserProfile(userInfo);
        userInfoBuilder.setUserProfile(userProfile);
        userSettings.setUserInformation(userInfoBuilder);
        return wrapInWear(id, userSettings);
    }


    /**
     * All three strings go straight to protobuf setters. name and number are used as given, and
     * content is used only for the message case.
     */
    public static byte[] buildSystemNotification(int id, int callTypeInt, String number, String name, String content) {

        // 0 gives CALL and 1 gives MISS_CALL, both with the content cleared. 2 keeps the initial
        // MESSAGE type and the caller's content. Any other code also keeps MESSAGE but clears
        // content, so the notification arrives with sender and number and an empty text.
        NotificationProtos.SESystemNotification.SEType callType = NotificationProtos.SESystemNotification.SEType.MESSAGE;
        switch (callTypeInt) {
            case 0:
                callType = NotificationProtos.SESystemNotification.SEType.CALL;
                content = "";
                break;
            case 1:
                callType = NotificationProtos.SESystemNotification.SEType.MISS_CALL;
                content = "";
                break;
            case 2:
                break;
            default:
                content = "";
                break;
        }
        // Building starts only after the switch because content may have been replaced with ""
        // above. Moving the setters before the switch would send call text the switch means to
        // blank.
        NotificationProtos.SENotification.Builder notificationBuilder = NotificationProtos.SENotification.newBuilder();
        NotificationProtos.SESystemNotification.Builder builder = NotificationProtos.SESystemNotification.newBuilder();
        builder.setContactsInfo(name);
        builder.setMessageText(content);
        builder.setPhoneNumber(number);
        builder.setType(callType);
        notificationBuilder.setSystemNotification(builder);

        return wrapInWear(id, notificationBuilder);
    }


    public static byte[] buildTimeSet(int id, long timeMillis, Boolean isTwentyFourTime) {
        // Offset in 15-minute units. It stays 0 if parsing the zone string fails, and then the
        // exception is only printed.
        int time_zone = 0;
        try {
            String utc_str = "";
            SimpleDateFormat format = new SimpleDateFormat("Z", Locale.ENGLISH);
            // The zone comes from the device's current default zone at this moment, not from the
            // instant in timeMillis. A timestamp on the other side of a daylight-saving change
            // still gets today's offset.
            utc_str = format.format(new Date());

            // With "Z" the formatter gives a sign, two hour digits and two minute digits. For
            // "+0530", substring(3) is "30", the sign is "+" and the hours are "05", so resultUTC
            // = 4*5 + (4*30)/60 = 20 + 2 = 22. For "-0800" the result is -32. The integer division
            // truncates, so only whole quarter hours are counted.
            int minUTC = Integer.parseInt(utc_str.substring(3));
            String type = utc_str.substring(0, 1);

            int hourUTC = Integer.parseInt(utc_str.substring(1, 3));
            // 时区偏移以15分钟为单位
            int resultUTC = (4 * hourUTC) + (4 * minUTC) / 60;
            time_zone = (type.equalsIgnoreCase("+")) ? resultUTC : -resultUTC;
        } catch (Exception e) {
            e.printStackTrace();
        }

        SystemTimeProtos.SETimeSet.Builder timeBuilder = SystemTimeProtos.SETimeSet.newBuilder();
        // A null Boolean leaves the time-format field unset. True or false is sent as given.
        if (isTwentyFourTime != null) {
            timeBuilder.setTimeFormat(isTwentyFourTime);
        }
        // Milliseconds become whole seconds, with the remainder dropped. The int cast wraps any
        // second count above Integer.MAX_VALUE to a negative number.
        timeBuilder.setTimestamp((int) (timeMillis / 1000L));

        timeBuilder.setOffset(time_zone);

        SystemTimeProtos.SESystemTime.Builder builder = SystemTimeProtos.SESystemTime.newBuilder();
        builder.setTimeSet(timeBuilder);
        return wrapInWear(id, builder);
    }

    public static byte[] buildFitnessType(int id, FitnessProtos.SEFitnessTypeId fitnessTypeId) {

        // Only the fitness type id is set. buildFitnessTypeCommand builds exactly the same
        // message.
        FitnessProtos.SEFitness.Builder fitnessBuilder = FitnessProtos.SEFitness.newBuilder();
        fitnessBuilder.setFitnessTypeId(fitnessTypeId);

        return wrapInWear(id, fitnessBuilder);
    }


    public static byte[] buildAlexaInstruction(int id, AleaxBean aleaxBean) {
        AleaxProtos.SEAlexaInstruction.Builder alexaBuilder = AleaxProtos.SEAlexaInstruction.newBuilder();
        // The bean is dereferenced without a null check. A resultType not listed below, including
        // 0 and 2, keeps the initial ALEXA_START_LISTENING. The listed codes fall in two ranges:
        // 1, 3 and 80 to 84, and 0x0101 to 0x0109.
        AleaxProtos.SEAlexaResultType resultType = AleaxProtos.SEAlexaResultType.ALEXA_START_LISTENING;
        switch (aleaxBean.resultType) {
            case 1:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_END_LISTENING;
                break;
            case 3:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_AUTH_STATUS;
                break;
            case 80:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_ERROR_NETWORK;
                break;
            case 81:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_ERROR_AUTH;
                break;
            case 82:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_ERROR_CONTENT_TOO_LONG;
                break;
            case 83:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_ERROR_UNRECOGNIZABLE_SPEECH;
                break;
            case 84:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_ERROR_UNSUPPORTED_AREA;
                break;
            case 0x0101:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_TEMPLATE_GENERAL;
                break;
            case 0x0102:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_TEMPLATE_WEATHER;
                break;
            case 0x0103:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_TEMPLATE_LISTS;
                break;
            case 0x0104:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_ALERTS_SETALERT;

                break;
            case 0x0105:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_ALERTS_DELETEALERTS;
                break;
            case 0x0106:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_SPEECHSYNTHESIZER_SPEAK;
                break;
            case 0x0107:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_SPEECHRECOGNIZER_EXPECTSPEECH;
                break;
            case 0x0108:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_NOTIFICATIONS_SETINDICATOR;
                break;
            case 0x0109:
                resultType = AleaxProtos.SEAlexaResultType.ALEXA_NOTIFICATIONS_CLEARINDICATOR;
                break;
        }
        alexaBuilder.setResultType(resultType);
        // The general template is attached only when both general and its title are non-null. A
        // general with no title sends no template, and its text is dropped.
        if (aleaxBean.general != null && aleaxBean.general.title != null) {
            AleaxProtos.SEAlexaTemplateGeneral.Builder generalBuilder = AleaxProtos.SEAlexaTemplateGeneral.newBuilder();
            // Null or empty strings are replaced with "" here. The result is that text, main title
            // and subtitle are always set once the template is built.
            String text = TextUtils.isEmpty(aleaxBean.general.text) ? "" : aleaxBean.general.text;
            generalBuilder.setText(text);
            AleaxProtos.SEAlexaTitle.Builder titleBuilder = AleaxProtos.SEAlexaTitle.newBuilder();
            String mainTitle = TextUtils.isEmpty(aleaxBean.general.title.mainTitle) ? "" : aleaxBean.general.title.mainTitle;
            titleBuilder.setMainTitle(mainTitle);
            String subTitile = TextUtils.isEmpty(aleaxBean.general.title.subTitile) ? "" : aleaxBean.general.title.subTitile;

            titleBuilder.setSubTitle(subTitile);
            generalBuilder.setTitle(titleBuilder);
            alexaBuilder.setTemplateGeneral(generalBuilder);
        }
        // The instruction is put into SEAleax before wrapping because wrapInWear recognises only
        // the outer SEAleax builder. An SEAlexaInstruction passed on its own would match no branch
        // and be dropped.
        AleaxProtos.SEAleax.Builder aleaxBuilder = AleaxProtos.SEAleax.newBuilder();
        aleaxBuilder.setInstruction(alexaBuilder);
        return wrapInWear(id, aleaxBuilder);
    }

    public static byte[] buildBluetoothNameSetting(int id, BluetoothNameSettingBean be) {
        // A null bean sends an SEFactory with no name setting. Otherwise the name and the
        // caller-supplied CRC are copied as they are, with no CRC worked out here.
        FactoryProtos.SEFactory.Builder factoryBuilder = FactoryProtos.SEFactory.newBuilder();
        if (be != null) {
            FactoryProtos.SEBluetoothNameSetting.Builder settingBuilder = FactoryProtos.SEBluetoothNameSetting.newBuilder();
            settingBuilder.setBluetoothName(be.bluetoothName);
            settingBuilder.setBluetoothNameCrc(be.bluetoothNameCrc);
            factoryBuilder.setBluetoothNameSetting(settingBuilder);
        }
        return wrapInWear(id, factoryBuilder);
    }

    public static byte[] buildBodyTemperatureSetting(int id, BodyTemperatureSettingBean be) {
        // This and the other SESettingMenu setters below share one pattern. A null bean yields an
        // empty settings menu with only the id, while a non-null bean needs non-null startTime and
        // endTime or field access throws.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (be != null) {
            SettingMenuProtos.SEContinuousBodyTemperature.Builder bodyTemperature = SettingMenuProtos.SEContinuousBodyTemperature.newBuilder();
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            // mode 0 means AUTO and every other value means OFF. For example, mode 1 and mode 2
            // both turn continuous measuring off.
            bodyTemperature.setMode(be.mode == 0 ? SettingMenuProtos.SEContinuousBodyTemperature.SEMode.AUTO : SettingMenuProtos.SEContinuousBodyTemperature.SEMode.OFF);
            bodyTemperature.setFrequency(be.frequency);

            startTimeBuidler.setHour(be.startTime.hour);
            startTimeBuidler.setMinuter(be.startTime.minuter);
            startTimeBuidler.setSecond(be.startTime.second);
            startTimeBuidler.setMillisecond(be.startTime.millisecond);
            endTimeBuidler.setHour(be.endTime.hour);
            endTimeBuidler.setMinuter(be.endTime.minuter);
            endTimeBuidler.setSecond(be.endTime.second);
            endTimeBuidler.setMillisecond(be.endTime.millisecond);

            bodyTemperature.setStartTime(startTimeBuidler);
            bodyTemperature.setEndTime(endTimeBuidler);

            settingBuidler.setContinuousBodyTemperature(bodyTemperature);

        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildClassicBluetoothState(int id, ClassicBluetoothStateBean be) {
        // Carries only the classic Bluetooth switch. The matching read is
        // buildClassicBluetoothStateQuery.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (be != null) {
            SettingMenuProtos.SEClassicBluetoothState.Builder classicBluetoothState = SettingMenuProtos.SEClassicBluetoothState.newBuilder();
            classicBluetoothState.setClassicBluetoothSwitch(be.isSwitch);
            settingBuidler.setClassicBluetoothState(classicBluetoothState);

        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildDrinkWaterReminder(int id, CommonReminderBean bean) {
        // Same start/end window shape as the meal, medication, wash-hand and sedentary reminders.
        // This one also carries a midday no-disturb flag and an optional break window.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEDrinkWaterReminder.Builder drinkWaterReminder = SettingMenuProtos.SEDrinkWaterReminder.newBuilder();
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);

            drinkWaterReminder.setOn(bean.isOn);
            drinkWaterReminder.setStartTime(startTimeBuidler);
            drinkWaterReminder.setEndTime(endTimeBuidler);
            drinkWaterReminder.setFrequency(bean.frequency);
            drinkWaterReminder.setNoDisturbInLaunchBreak(bean.noDisturbInLaunch);
            // The break start and end are each sent only when present. The flag above is sent
            // either way, so the watch can get the switch on with no window.
            if (bean.startNoonTime != null) {
                SettingMenuProtos.SESettingTime.Builder startNoonTime = SettingMenuProtos.SESettingTime.newBuilder();
                startNoonTime.setHour(bean.startNoonTime.hour);
                startNoonTime.setMinuter(bean.startNoonTime.minuter);
                startNoonTime.setSecond(bean.startNoonTime.second);
                startNoonTime.setMillisecond(bean.startNoonTime.millisecond);
                drinkWaterReminder.setNoDisturbInLaunchBreakStartTime(startNoonTime);
            }
            if (bean.endNoonTime != null) {
                SettingMenuProtos.SESettingTime.Builder endNoonTime = SettingMenuProtos.SESettingTime.newBuilder();
                endNoonTime.setHour(bean.endNoonTime.hour);
                endNoonTime.setMinuter(bean.endNoonTime.minuter);
                endNoonTime.setSecond(bean.endNoonTime.second);
                endNoonTime.setMillisecond(bean.endNoonTime.millisecond);
                drinkWaterReminder.setNoDisturbInLaunchBreakEndTime(endNoonTime);
            }

            settingBuidler.setDrinkWaterReminder(drinkWaterReminder);

        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildDoNotDisturbMode(int id, DoNotDisturbModeBean bean) {
        // The smart switch is set after the window. Field order in the builder does not change the
        // serialized result, because protobuf encodes by field number.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEDoNotDisturbMode.Builder doNotDisturbMode = SettingMenuProtos.SEDoNotDisturbMode.newBuilder();
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);

            doNotDisturbMode.setDoNotDisturbSwitch(bean.isSwitch);
            doNotDisturbMode.setStartTime(startTimeBuidler);
            doNotDisturbMode.setEndTime(endTimeBuidler);
            doNotDisturbMode.setDoNotDisturbSmartSwitch(bean.isSmartSwitch);
            settingBuidler.setDoNotDisturbMode(doNotDisturbMode);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildHeartRateMonitor(int id, HeartRateMonitorBean bean) {
        // mode 0 means AUTO and anything else means OFF. Frequency, warning flag and warning value
        // are copied without any range check.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEHeartRateMonitor.Builder heartRateMonitor = SettingMenuProtos.SEHeartRateMonitor.newBuilder();
            heartRateMonitor.setMode(bean.mode == 0 ? SettingMenuProtos.SEHeartRateMonitor.SEMode.AUTO : SettingMenuProtos.SEHeartRateMonitor.SEMode.OFF);
            heartRateMonitor.setFrequency(bean.frequency);
            heartRateMonitor.setWarning(bean.isWarning);
            heartRateMonitor.setWarningValue(bean.warningValue);
            settingBuidler.setHeartRateMonitor(heartRateMonitor);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildMusicInfo(int id, MusicInfoBean bean) {
        // A null bean sends an SEMusic with no player info.
        MusicProtos.SEMusic.Builder settingBuidler = MusicProtos.SEMusic.newBuilder();
        if (bean != null) {
            MusicProtos.SEPlayerInfo.Builder playerInfo = MusicProtos.SEPlayerInfo.newBuilder();
            // State codes 1 to 4 map to NO_PERMISSION, PLAYING, PAUSE and STOP. 0 and any other
            // value keep NONE.
            MusicProtos.SEPlayerInfo.SEState state = MusicProtos.SEPlayerInfo.SEState.NONE;
            switch (bean.state) {
                case 1:
                    state = MusicProtos.SEPlayerInfo.SEState.NO_PERMISSION;
                    break;
                case 2:
                    state = MusicProtos.SEPlayerInfo.SEState.PLAYING;
                    break;
                case 3:
                    state = MusicProtos.SEPlayerInfo.SEState.PAUSE;
                    break;
                case 4:
                    state = MusicProtos.SEPlayerInfo.SEState.STOP;
                    break;
            }
            playerInfo.setState(state);
            playerInfo.setSongTitle(bean.songTitle);
            playerInfo.setCurrentVolume(bean.currentVolume);
            playerInfo.setTotalVolume(bean.totalVolume);
            // The boolean is sent as an int field: true becomes 1 and false becomes 0.
            playerInfo.setNosicFitPermissionType(bean.isNewPermissionType ? 1 : 0);
            settingBuidler.setPlayerInfo(playerInfo);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildPhoneSportData(int id, PhoneSportDataBean bean) {
        SportingProtos.SESporting.Builder sportingBuilder = SportingProtos.SESporting.newBuilder();
        if (bean != null) {
            SportingProtos.SEPhoneSportData.Builder phoneSportData = SportingProtos.SEPhoneSportData.newBuilder();
            // 0, 1 and 2 map to low, medium and high accuracy. Everything else, for example -1, is
            // sent as GPS_UNKNOWN. buildSportResponse uses the same mapping.
            SportingProtos.SEGpsAccuracy accuracy = SportingProtos.SEGpsAccuracy.GPS_UNKNOWN;
            switch (bean.gpsAccuracy) {
                case 0:
                    accuracy = SportingProtos.SEGpsAccuracy.GPS_LOW;
                    break;
                case 1:
                    accuracy = SportingProtos.SEGpsAccuracy.GPS_MEDIUM;
                    break;
                case 2:
                    accuracy = SportingProtos.SEGpsAccuracy.GPS_HIGH;
                    break;
                default:
                    break;
            }
            phoneSportData.setGpsAccuracy(accuracy);
            // Location values are copied one to one from the bean with no unit conversion. The
            // coordinate system type is passed through as the caller's number.
            phoneSportData.setTimestamp(bean.timestamp);
            phoneSportData.setLongitude(bean.longitude);
            phoneSportData.setLatitude(bean.latitude);
            phoneSportData.setAltitude(bean.altitude);
            phoneSportData.setSpeed(bean.speed);
            phoneSportData.setBearing(bean.bearing);
            phoneSportData.setHorizontalAccuracy(bean.horizontalAccuracy);
            phoneSportData.setVerticalAccuracy(bean.verticalAccuracy);
            phoneSportData.setGpsCoordinateSystemType(bean.gpsCoordinateSystemType);
            sportingBuilder.setPhoneSportData(phoneSportData);
        }
        return wrapInWear(id, sportingBuilder);
    }

    public static byte[] buildPhysiologicalCycle(int id, PhysiologicalCycleBean bean) {
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEPhysiologicalCycle.Builder physiologicalCycle = SettingMenuProtos.SEPhysiologicalCycle.newBuilder();
            // The start date is taken from physiologicalStartDate, which must be non-null when the
            // bean is not. Only year, month and day are used; there is no time of day.
            CommonProtos.SETimeDate.Builder dateBuidler = CommonProtos.SETimeDate.newBuilder();
            dateBuidler.setYear(bean.physiologicalStartDate.year);
            dateBuidler.setMonth(bean.physiologicalStartDate.month);
            dateBuidler.setDay(bean.physiologicalStartDate.day);
            physiologicalCycle.setRemindSwitch(bean.remindSwitch);
            physiologicalCycle.setAdvanceDay(bean.advanceDay);
            physiologicalCycle.setPhysiologicalCycleDay(bean.physiologicalCycleDay);
            physiologicalCycle.setTotalCycleDay(bean.totalCycleDay);

            physiologicalCycle.setPhysiologicalStartDate(dateBuidler);
            physiologicalCycle.setPreset(bean.preset);
            settingBuidler.setPhysiologicalCycle(physiologicalCycle);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildSchedulerReminders(int id, SchedulerBean bean) {
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            // A non-null bean always sets a schedule list, even if all three sub-lists are null or
            // empty, so the watch receives an empty list rather than no list.
            SettingMenuProtos.SESchedulerReminder.List.Builder reminderListBuilder = SettingMenuProtos.SESchedulerReminder.List.newBuilder();
            if (bean.alertList != null && bean.alertList.size() > 0) {
                // Alerts are added first, then habits, then reminders, so the combined list is
                // grouped by kind in that order and not interleaved by time. Each entry carries
                // its own type tag.
                for (SchedulerBean.AlertBean alert : bean.alertList) {
                    SettingMenuProtos.SESchedulerReminder.Builder scheduleReminderTypeBuilder = SettingMenuProtos.SESchedulerReminder.newBuilder();
                    SettingMenuProtos.SEAlert.Builder builder = SettingMenuProtos.SEAlert.newBuilder();
                    scheduleReminderTypeBuilder.setScheduleReminderType(SettingMenuProtos.SESchedulerReminder.SESchedulerType.ALERT);
                    builder.setAlertName(alert.alertName);
                    // calculateWeekDays runs before weekDays is read and may change the bean.
                    // Reading weekDays before this call could send a stale value. The same order
                    // is kept for habits, reminders, school mode and clocks.
                    alert.calculateWeekDays();
                    builder.setAlertRepeat(alert.weekDays);
                    builder.setNotifyText(alert.notifyText);
                    SettingMenuProtos.SESettingTime.Builder timeBuilder = SettingMenuProtos.SESettingTime.newBuilder();
                    timeBuilder.setHour(alert.alertTime.hour);
                    timeBuilder.setMinuter(alert.alertTime.minuter);
                    timeBuilder.setSecond(alert.alertTime.second);
                    timeBuilder.setMillisecond(alert.alertTime.millisecond);
                    builder.setAlertTime(timeBuilder);
                    scheduleReminderTypeBuilder.setAlert(builder);
                    reminderListBuilder.addList(scheduleReminderTypeBuilder);
                }
            }

            if (bean.habitBeanList != null && bean.habitBeanList.size() > 0) {
                for (SchedulerBean.HabitBean habit : bean.habitBeanList) {
                    SettingMenuProtos.SESchedulerReminder.Builder scheduleReminderTypeBuilder = SettingMenuProtos.SESchedulerReminder.newBuilder();
                    SettingMenuProtos.SEHabit.Builder builder = SettingMenuProtos.SEHabit.newBuilder();
                    scheduleReminderTypeBuilder.setScheduleReminderType(SettingMenuProtos.SESchedulerReminder.SESchedulerType.HABIT);
                    builder.setHabitName(habit.habitName);
                    habit.calculateWeekDays();
                    builder.setAlertRepeat(habit.weekDays);
                    builder.setHabitType(habit.habitType);
                    SettingMenuProtos.SEHabitTimeSet.List.Builder habitTimeSetListBuilder = SettingMenuProtos.SEHabitTimeSet.List.newBuilder();
                    ArrayList<SettingTimeBean> habitTimeList = habit.habitTimeList;
                    // The habit time list is attached only when it has at least one entry. A habit
                    // with no times is still sent, just without that field.
                    if (habitTimeList != null && habitTimeList.size() > 0) {
                        for (int i = 0; i < habit.habitTimeList.size(); i++) {

                            SettingMenuProtos.SEHabitTimeSet.Builder habitTimeSetBuilder = SettingMenuProtos.SEHabitTimeSet.newBuilder();
                            SettingMenuProtos.SESettingTime.Builder timeBuilder = SettingMenuProtos.SESettingTime.newBuilder();
                            timeBuilder.setHour(habit.habitTimeList.get(i).hour);
                            timeBuilder.setMinuter(habit.habitTimeList.get(i).minuter);
                            timeBuilder.setSecond(habit.habitTimeList.get(i).second);
                            timeBuilder.setMillisecond(habit.habitTimeList.get(i).millisecond);
                            habitTimeSetBuilder.setTime(timeBuilder);
                            habitTimeSetListBuilder.addList(habitTimeSetBuilder);
                        }
                        builder.setHabitTimeSetList(habitTimeSetListBuilder);
                    }

                    scheduleReminderTypeBuilder.setHabit(builder);

                    reminderListBuilder.addList(scheduleReminderTypeBuilder);
                }
            }

            if (bean.reminderBeanList != null && bean.reminderBeanList.size() > 0) {
                for (SchedulerBean.ReminderBean reminder : bean.reminderBeanList) {
                    SettingMenuProtos.SESchedulerReminder.Builder scheduleReminderTypeBuilder = SettingMenuProtos.SESchedulerReminder.newBuilder();
                    SettingMenuProtos.SEReminder.Builder builder = SettingMenuProtos.SEReminder.newBuilder();
                    scheduleReminderTypeBuilder.setScheduleReminderType(SettingMenuProtos.SESchedulerReminder.SESchedulerType.REMINDER);
                    builder.setReminderName(reminder.reminderName);
                    SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
                    SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

                    startTimeBuidler.setHour(reminder.startTime.hour);
                    startTimeBuidler.setMinuter(reminder.startTime.minuter);
                    startTimeBuidler.setSecond(reminder.startTime.second);
                    startTimeBuidler.setMillisecond(reminder.startTime.millisecond);
                    endTimeBuidler.setHour(reminder.endTime.hour);
                    endTimeBuidler.setMinuter(reminder.endTime.minuter);
                    endTimeBuidler.setSecond(reminder.endTime.second);
                    endTimeBuidler.setMillisecond(reminder.endTime.millisecond);
                    builder.setStartTime(startTimeBuidler);
                    builder.setEndTime(endTimeBuidler);
                    builder.setReminderType(reminder.reminderType);
                    // The week-day calculation is done after the start and end times are built.
                    // What matters is only that it runs before setReminderRepeat reads weekDays.
                    reminder.calculateWeekDays();
                    builder.setReminderRepeat(reminder.weekDays);
                    builder.setReminderNotifyMeInAdvance(reminder.reminderNotifyMeInAdvance);
                    scheduleReminderTypeBuilder.setReminder(builder);

                    reminderListBuilder.addList(scheduleReminderTypeBuilder);
                }
            }
            settingBuidler.setScheduleReminderList(reminderListBuilder);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildSchoolMode(int id, SchoolBean bean) {
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            // Switch, window, week days, advance time, always-on display switch and the allow-exit
            // flag are all copied directly. weekDays is refreshed first through calculateWeekDays.
            SettingMenuProtos.SESchoolMode.Builder schoolModeBuilder = SettingMenuProtos.SESchoolMode.newBuilder();
            schoolModeBuilder.setSchoolModeSwitch(bean.schoolModeSwitch);
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);

            schoolModeBuilder.setStartTime(startTimeBuidler);
            schoolModeBuilder.setEndTime(endTimeBuidler);
            bean.calculateWeekDays();
            schoolModeBuilder.setSchoolModeWeekDays(bean.weekDays);
            schoolModeBuilder.setReminderAdvanceTime(bean.reminderAdvanceTime);
            schoolModeBuilder.setSchoolModeAodSwitch(bean.schoolModeAodSwitch);
            schoolModeBuilder.setSchoolModeAllowWatchExit(bean.schoolModeAllowWatchExit);

            settingBuidler.setSchoolMode(schoolModeBuilder);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildScreenDisplay(int id, ScreenDisplayBean bean) {
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEInformationScreenDisplay.Builder screenDisplay = SettingMenuProtos.SEInformationScreenDisplay.newBuilder();

            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);

            // Timing mode 0, 1 and 2 map to all-day on, timed on and all-day off. Any other value
            // keeps ALL_DAY_ON.
            SettingMenuProtos.SETimingMode timingMode = SettingMenuProtos.SETimingMode.ALL_DAY_ON;
            switch (bean.timingMode) {
                case 0:
                    timingMode = SettingMenuProtos.SETimingMode.ALL_DAY_ON;
                    break;
                case 1:
                    timingMode = SettingMenuProtos.SETimingMode.TIMED_ON;
                    break;
                case 2:
                    timingMode = SettingMenuProtos.SETimingMode.ALL_DAY_OFF;
                    break;
            }
            // Style 0 is POINTER and 1 is NUMBER; any other value keeps NUMBER. dialStyle must be
            // non-null, because its Style field is read directly.
            SettingMenuProtos.SEDialStyle dialStyle = SettingMenuProtos.SEDialStyle.NUMBER;
            switch (bean.dialStyle.Style) {
                case 0:
                    dialStyle = SettingMenuProtos.SEDialStyle.POINTER;
                    break;
                case 1:
                    dialStyle = SettingMenuProtos.SEDialStyle.NUMBER;
                    break;
            }
            screenDisplay.setTimingMode(timingMode);
            screenDisplay.setStartTime(startTimeBuidler);
            screenDisplay.setEndTime(endTimeBuidler);
            screenDisplay.setDialStyle(dialStyle);
            settingBuidler.setInformationScreenDisplay(screenDisplay);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildScreenSetting(int id, ScreenSettingBean bean) {
        // Brightness level, always-on switch, on-screen duration and double-click flag are sent as
        // given, with no clamping.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEScreenSetting.Builder screenSettingBuilder = SettingMenuProtos.SEScreenSetting.newBuilder();
            screenSettingBuilder.setBrightnessLevel(bean.level);
            screenSettingBuilder.setNormallyOnSwitch(bean.isSwitch);
            screenSettingBuilder.setOnScreenDuration(bean.duration);
            screenSettingBuilder.setDoubleClickTheHighlightedScreen(bean.doubleClick);

            settingBuidler.setScreenSetting(screenSettingBuilder);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildSleepMode(int id, SleepModeBean bean) {
        // A null bean gives an empty settings menu. Otherwise the window and the three
        // sleep-related flags are copied directly.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SESleepMode.Builder sleepMode = SettingMenuProtos.SESleepMode.newBuilder();
            sleepMode.setSleepModeSwitch(bean.sleepModeSwitch);
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);

            sleepMode.setStartTime(startTimeBuidler);
            sleepMode.setEndTime(endTimeBuidler);
            sleepMode.setRapidEyeMovement(bean.rapidEyeMovement);
            sleepMode.setDoNotDisturbSmartSwitch(bean.smartSwitch);
            sleepMode.setMinimizeScreenBrightness(bean.minimizeScreen);
            settingBuidler.setSleepMode(sleepMode);

        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildSportResponse(int id, SportResponseBean bean) {
        SportingProtos.SESporting.Builder sportingBuilder = SportingProtos.SESporting.newBuilder();
        if (bean != null) {
            SportingProtos.SESportResponse.Builder sportResponse = SportingProtos.SESportResponse.newBuilder();
            // Codes 0 to 7 map to OK, BUSY, TYPE_NOT_MATCH, NO_PERMISSION, NOT_SUPPORT,
            // LACK_OF_ACCURACY, CHARGING and LOW_BATTERY. Any other code, for example 8 or -1,
            // sends UNKNOWN.
            SportingProtos.SESportResponse.SECode code = SportingProtos.SESportResponse.SECode.UNKNOWN;
            switch (bean.code) {
                case 0:
                    code = SportingProtos.SESportResponse.SECode.OK;
                    break;
                case 1:
                    code = SportingProtos.SESportResponse.SECode.BUSY;
                    break;
                case 2:
                    code = SportingProtos.SESportResponse.SECode.TYPE_NOT_MATCH;
                    break;
                case 3:
                    code = SportingProtos.SESportResponse.SECode.NO_PERMISSION;
                    break;
                case 4:
                    code = SportingProtos.SESportResponse.SECode.NOT_SUPPORT;
                    break;
                case 5:
                    code = SportingProtos.SESportResponse.SECode.LACK_OF_ACCURACY;
                    break;
                case 6:
                    code = SportingProtos.SESportResponse.SECode.CHARGING;
                    break;
                case 7:
                    code = SportingProtos.SESportResponse.SECode.LOW_BATTERY;
                    break;
            }
            SportingProtos.SEGpsAccuracy accuracy = SportingProtos.SEGpsAccuracy.GPS_UNKNOWN;
            switch (bean.gpsAccuracy) {
                case 0:
                    accuracy = SportingProtos.SEGpsAccuracy.GPS_LOW;
                    break;
                case 1:
                    accuracy = SportingProtos.SEGpsAccuracy.GPS_MEDIUM;
                    break;
                case 2:
                    accuracy = SportingProtos.SEGpsAccuracy.GPS_HIGH;
                    break;
                default:
                    break;
            }
            sportResponse.setCode(code);
            sportResponse.setGpsAccuracy(accuracy);
            sportingBuilder.setSportResponse(sportResponse);

        }
        return wrapInWear(id, sportingBuilder);
    }

    public static byte[] buildUserProfileOnly(int id, UserInfo userInfo) {
        // The profile goes directly into SEUserSettings, not through SEUserInformation as in
        // buildUserSettings, and unit and temperature type are left unset.
        UserProfilesProtos.SEUserSettings.Builder userSettings = UserProfilesProtos.SEUserSettings.newBuilder();
        UserProfilesProtos.SEUserProfile.Builder userProfile = buildUserProfile(userInfo);
        userSettings.setUserProfile(userProfile);
        return wrapInWear(id, userSettings);

    }

    public static byte[] buildForecastWeather(int id, WeatherDayBean bean) {
        // The publish time and the city and location names form the SEWeatherId. That is the same
        // id shape used by buildHourlyWeather.
        WeatherProtos.SEWeather.Builder settingBuidler = WeatherProtos.SEWeather.newBuilder();
        if (bean != null) {
            WeatherProtos.SEForecastWeather.Builder forecastWeather = WeatherProtos.SEForecastWeather.newBuilder();

            WeatherProtos.SEWeatherId.Builder idBuilder = WeatherProtos.SEWeatherId.newBuilder();
            CommonProtos.SETime.Builder pubTimeBuilder = CommonProtos.SETime.newBuilder();
            pubTimeBuilder.setYear(bean.year);
            pubTimeBuilder.setMonth(bean.month);
            pubTimeBuilder.setDay(bean.day);
            pubTimeBuilder.setHour(bean.hour);
            pubTimeBuilder.setMinute(bean.minute);
            pubTimeBuilder.setSecond(bean.second);
            idBuilder.setPubTime(pubTimeBuilder);
            idBuilder.setCityName(bean.cityName);
            idBuilder.setLocationName(bean.locationName);
            forecastWeather.setId(idBuilder);

            // A null list leaves the data list unset. An empty list sets an empty data list.
            // Entries keep the caller's order, and each one copies fourteen day fields.
            if (bean.list != null) {
                WeatherProtos.SEForecastWeather.SEData.SEList.Builder seListBuilder = WeatherProtos.SEForecastWeather.SEData.SEList.newBuilder();
                for (int i = 0; i < bean.list.size(); i++) {
                    WeatherDayBean.Data data = bean.list.get(i);
                    WeatherProtos.SEForecastWeather.SEData.Builder seDataBuilder = WeatherProtos.SEForecastWeather.SEData.newBuilder();
                    seDataBuilder.setNowTemperature(data.now_temperature);
                    seDataBuilder.setLowTemperature(data.low_temperature);
                    seDataBuilder.setHighTemperature(data.high_temperature);
                    seDataBuilder.setHumidity(data.humidity);
                    seDataBuilder.setAqi(data.aqi);
                    seDataBuilder.setWeatherId(data.weather_id);
                    seDataBuilder.setWeatherName(data.weather_name);
                    seDataBuilder.setWindSpeed(data.Wind_speed);
                    seDataBuilder.setWindInfo(data.wind_info);
                    seDataBuilder.setProbabilityOfRainfall(data.Probability_of_rainfall);
                    seDataBuilder.setSunRise(data.sun_rise);
                    seDataBuilder.setSunSet(data.sun_set);
                    seDataBuilder.setUltravioletRays(data.ultraviolet_rays);
                    seDataBuilder.setPmUltravioletRays(data.pm_ultraviolet_rays);
                    seListBuilder.addList(seDataBuilder);

                }
                forecastWeather.setDataList(seListBuilder);
            }

            settingBuidler.setForecastWeather(forecastWeather);


        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildHourlyWeather(int id, WeatherPerHourBean bean) {
        // Same id block as the forecast. Each hourly entry copies a smaller set of seven fields,
        // with no high or low temperature and no sunrise.
        WeatherProtos.SEWeather.Builder weatherBuidler = WeatherProtos.SEWeather.newBuilder();
        if (bean != null) {
            WeatherProtos.SEHourlyWeather.Builder hourlyWeather = WeatherProtos.SEHourlyWeather.newBuilder();

            WeatherProtos.SEWeatherId.Builder idBuilder = WeatherProtos.SEWeatherId.newBuilder();
            CommonProtos.SETime.Builder pubTimeBuilder = CommonProtos.SETime.newBuilder();
            pubTimeBuilder.setYear(bean.year);
            pubTimeBuilder.setMonth(bean.month);
            pubTimeBuilder.setDay(bean.day);
            pubTimeBuilder.setHour(bean.hour);
            pubTimeBuilder.setMinute(bean.minute);
            pubTimeBuilder.setSecond(bean.second);
            idBuilder.setPubTime(pubTimeBuilder);
            idBuilder.setCityName(bean.cityName);
            idBuilder.setLocationName(bean.locationName);
            hourlyWeather.setId(idBuilder);

            // A null list omits the data list. Otherwise entries are added in list order.
            if (bean.list != null) {
                WeatherProtos.SEHourlyWeather.SEData.SEList.Builder seListBuilder = WeatherProtos.SEHourlyWeather.SEData.SEList.newBuilder();
                for (int i = 0; i < bean.list.size(); i++) {
                    WeatherPerHourBean.Data data = bean.list.get(i);
                    WeatherProtos.SEHourlyWeather.SEData.Builder seDataBuilder = WeatherProtos.SEHourlyWeather.SEData.newBuilder();
                    seDataBuilder.setNowTemperature(data.now_temperature);
                    seDataBuilder.setHumidity(data.humidity);
                    seDataBuilder.setWeatherId(data.weather_id);
                    seDataBuilder.setWindSpeed(data.Wind_speed);
                    seDataBuilder.setWindInfo(data.wind_info);
                    seDataBuilder.setProbabilityOfRainfall(data.Probability_of_rainfall);
                    seDataBuilder.setUltravioletRays(data.ultraviolet_rays);
                    seListBuilder.addList(seDataBuilder);

                }
                hourlyWeather.setDataList(seListBuilder);
            }

            weatherBuidler.setHourlyWeather(hourlyWeather);

        }
        return wrapInWear(id, weatherBuidler);
    }


    public static byte[] buildWristScreen(int id, WristScreenBean bean) {
        // Unlike buildScreenDisplay, there is no dial style, but there is a sensitivity mode and a
        // SMART_ON timing option.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEWristScreen.Builder wristScreen = SettingMenuProtos.SEWristScreen.newBuilder();

            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);

            // Timing codes 1, 2 and 3 map to timed on, all-day off and smart on. 0 and any other
            // value keep ALL_DAY_ON, which is the same result buildScreenDisplay gives for 0.
            SettingMenuProtos.SETimingMode timingMode = SettingMenuProtos.SETimingMode.ALL_DAY_ON;
            switch (bean.timingMode) {
                case 1:
                    timingMode = SettingMenuProtos.SETimingMode.TIMED_ON;
                    break;
                case 2:
                    timingMode = SettingMenuProtos.SETimingMode.ALL_DAY_OFF;
                    break;
                case 3:
                    timingMode = SettingMenuProtos.SETimingMode.SMART_ON;
                    break;
            }
            // 1 is middle and 2 is high. 0 and any other value keep SENSITIVITY_MODE_LOW.
            SettingMenuProtos.SESensitivityMode sensitivityMode = SettingMenuProtos.SESensitivityMode.SENSITIVITY_MODE_LOW;
            switch (bean.sensitivityMode) {
                case 2:
                    sensitivityMode = SettingMenuProtos.SESensitivityMode.SENSITIVITY_MODE_HIGH;
                    break;
                case 1:
                    sensitivityMode = SettingMenuProtos.SESensitivityMode.SENSITIVITY_MODE_MIDDLE;
                    break;
            }
            wristScreen.setTimingMode(timingMode);
            wristScreen.setStartTime(startTimeBuidler);
            wristScreen.setEndTime(endTimeBuidler);
            wristScreen.setSensitivityMode(sensitivityMode);
            settingBuidler.setWristScreen(wristScreen);

        }
        return wrapInWear(id, settingBuidler);
    }

    /**
     * The single exit for all protobuf commands. The runtime class of builder picks which SEWear
     * field receives it. The classes tested are distinct, so at most one branch matches and the
     * test order does not matter.
     */
    private static byte[] wrapInWear(int id, Object builder) {
        WearProtos.SEWear.Builder wearBuilder = WearProtos.SEWear.newBuilder();
        // With a null builder, or a builder of a class not listed, no sub-message is set and only
        // the id is serialized. An unrecognised builder is dropped without any error.
        if (builder != null) {
            if (builder instanceof BindAccountProtos.SEBindAccount.Builder) {
                wearBuilder.setBindAccount((BindAccountProtos.SEBindAccount.Builder) builder);
            } else if (builder instanceof SystemTimeProtos.SESystemTime.Builder) {
                wearBuilder.setSystemTime((SystemTimeProtos.SESystemTime.Builder) builder);
            } else if (builder instanceof UserProfilesProtos.SEUserSettings.Builder) {

                wearBuilder.setUserSettings((UserProfilesProtos.SEUserSettings.Builder) builder);
            } else if (builder instanceof SettingMenuProtos.SESettingMenu.Builder) {
                wearBuilder.setSettingMenu((SettingMenuProtos.SESettingMenu.Builder) builder);
            } else if (builder instanceof FitnessProtos.SEFitness.Builder) {
                wearBuilder.setFitness((FitnessProtos.SEFitness.Builder) builder);
            } else if (builder instanceof NotificationProtos.SENotification.Builder) {
                wearBuilder.setNotification((NotificationProtos.SENotification.Builder) builder);
            } else if (builder instanceof MusicProtos.SEMusic.Builder) {
                wearBuilder.setMusic((MusicProtos.SEMusic.Builder) builder);
            } else if (builder instanceof LargeFileProtos.SELargeFile.Builder) {
                wearBuilder.setLargeFile((LargeFileProtos.SELargeFile.Builder) builder);
            } else if (builder instanceof WatchFaceProtos.SEWatchFace.Builder) {
                wearBuilder.setWatchFace((WatchFaceProtos.SEWatchFace.Builder) builder);
            } else if (builder instanceof WeatherProtos.SEWeather.Builder) {
                wearBuilder.setWeasether((WeatherProtos.SEWeather.Builder) builder);
            } else if (builder instanceof MicroFunctionProtos.SEMicroFunction.Builder) {
                wearBuilder.setMicroFunction((MicroFunctionProtos.SEMicroFunction.Builder) builder);
            } else if (builder instanceof SportingProtos.SESporting.Builder) {
                wearBuilder.setSporting((SportingProtos.SESporting.Builder) builder);
            } else if (builder instanceof CommonProtos.SEBLEConnectParameterConfig.Builder) {
                wearBuilder.setBleConnectParmeterConfig((CommonProtos.SEBLEConnectParameterConfig.Builder) builder);
            } else if (builder instanceof FactoryProtos.SEFactory.Builder) {
                wearBuilder.setFactory((FactoryProtos.SEFactory.Builder) builder);
            } else if (builder instanceof AleaxProtos.SEAleax.Builder) {
                wearBuilder.setAleax((AleaxProtos.SEAleax.Builder) builder);
            }
        }
        // The id is set last, after the sub-message, and is set the same way in every case.
        // build() then makes an immutable SEWear, and toByteArray gives its wire encoding with no
        // length prefix or packet split.
        wearBuilder.setId(id);
        WearProtos.SEWear array = wearBuilder.build();
        return array.toByteArray();
    }

    /**
     * 设备校验未绑定，APP发送随机校验码
     */
    public static byte[] buildBindRandomKey(int id, String randomKey) {
        // deviceVerify false together with the random key. buildDeviceVerifyBind sends true with
        // no key.
        BindAccountProtos.SEBindAccount.Builder bindAccountBuilder = BindAccountProtos.SEBindAccount.newBuilder();
        BindAccountProtos.SEBindCheck.Builder bindCheckBuilder = BindAccountProtos.SEBindCheck.newBuilder();
        bindCheckBuilder.setDeviceVerify(false);
        bindCheckBuilder.setBindRandomKey(randomKey);
        bindAccountBuilder.setBindCheck(bindCheckBuilder);
        return wrapInWear(id, bindAccountBuilder);
    }


    public static byte[] buildAppNotification(int id, String appName, String page, String title, String contnet, String sum) {
        // Five strings are copied into the app notification in order: app name, page name, title,
        // text and ticker text. None of them is blanked or filtered here.
        NotificationProtos.SENotification.Builder builder = NotificationProtos.SENotification.newBuilder();
        NotificationProtos.SEAppNotification.Builder messageBuilder = NotificationProtos.SEAppNotification.newBuilder();
        messageBuilder.setAppName(appName);
        messageBuilder.setPageName(page);
        messageBuilder.setTitle(title);
        messageBuilder.setText(contnet);
        messageBuilder.setTickerText(sum);
        builder.setAppNotification(messageBuilder);

        return wrapInWear(id, builder);
    }

    public static byte[] buildClockInfoList(int id, List<ClockInfoBean> clocks) {
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        // A null list leaves the clock list unset. Every clock in a non-null list needs a non-null
        // data and time, or field access throws.
        if (clocks != null) {
            SettingMenuProtos.SEClockInfo.SEList.Builder list = SettingMenuProtos.SEClockInfo.SEList.newBuilder();
            for (ClockInfoBean clock : clocks) {
                SettingMenuProtos.SEClockInfo.Builder seClockInfo = SettingMenuProtos.SEClockInfo.newBuilder();
                SettingMenuProtos.SEClockInfo.SEData.Builder data = SettingMenuProtos.SEClockInfo.SEData.newBuilder();
                SettingMenuProtos.SESettingTime.Builder time = SettingMenuProtos.SESettingTime.newBuilder();
                time.setHour(clock.data.time.hour);
                time.setMinuter(clock.data.time.minuter);
                time.setSecond(clock.data.time.second);
                time.setMillisecond(clock.data.time.millisecond);

                data.setTime(time);
                // The week days are recalculated on the bean before being read, so the bean is
                // changed as a side effect of encoding.
                clock.data.calculateWeekDays();
                data.setWeekDays(clock.data.weekDays);
                data.setEnable(clock.data.isEnable);
                data.setClockName(clock.data.clockName);
                SettingMenuProtos.SEClockInfo.SEClockLabel clockLabel;

                // Label 0 leaves the label field unset. 1 to 4 map to get up, meeting, appointment
                // and dinner party, and any other non-zero value is sent as ALARM_CLOCK.
                if (clock.data.clockLabel != 0) {
                    clockLabel = SettingMenuProtos.SEClockInfo.SEClockLabel.ALARM_CLOCK;
                    switch (clock.data.clockLabel) {
                        case 1:
                            clockLabel = SettingMenuProtos.SEClockInfo.SEClockLabel.GET_UP;
                            break;
                        case 2:
                            clockLabel = SettingMenuProtos.SEClockInfo.SEClockLabel.MEETING;
                            break;
                        case 3:
                            clockLabel = SettingMenuProtos.SEClockInfo.SEClockLabel.APPOINTMENT;
                            break;
                        case 4:
                            clockLabel = SettingMenuProtos.SEClockInfo.SEClockLabel.DINNER_PARTY;
                            break;
                    }
                    data.setClockLabel(clockLabel);
                }

                seClockInfo.setId(clock.id);
                seClockInfo.setData(data);
                list.addList(seClockInfo);

            }
            settingBuidler.setClockInfoList(list);

        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildBasicDataMode(int id, boolean basicDataMode) {
        MicroFunctionProtos.SEMicroFunction.Builder builder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        MicroFunctionProtos.SEBasicDataMode mode = MicroFunctionProtos.SEBasicDataMode.BASIC_DATA_START;
        // The first assignment is replaced right away. true sends BASIC_DATA_START and false sends
        // BASIC_DATA_STOP.
        mode = basicDataMode ? MicroFunctionProtos.SEBasicDataMode.BASIC_DATA_START : MicroFunctionProtos.SEBasicDataMode.BASIC_DATA_STOP;

        builder.setBasicDataMode(mode);
        return wrapInWear(id, builder);
    }

    public static byte[] buildMotionRecognition(int id, boolean sportStartSwitch, boolean sportStopSwitch) {
        // Both switches are always set, even when false, inside a fresh
        // automatic-motion-recognition message.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        SettingMenuProtos.SEAutomaticMotionRecognition.Builder
                motionRecognitionBuilder = SettingMenuProtos.SEAutomaticMotionRecognition.newBuilder();

        motionRecognitionBuilder.setSportStartSwitch(sportStartSwitch);
        motionRecognitionBuilder.setSportStopSwitch(sportStopSwitch);
        settingBuidler.setAutomaticMotionRecognition(motionRecognitionBuilder);
        return wrapInWear(id, settingBuidler);
    }

    /**
     * 按 MTU 计算分包总数，生成包头
     */
    public static byte[] buildPacketHeader(int mtuSize, byte[] commands) {
        // A null command returns null and leaves packetCount as it was.
        if (commands == null) {
            return null;
        }
        // Two bytes of each MTU-sized packet are not counted as data. For example, mtuSize 20
        // leaves 18 data bytes per packet.
        int dataSize = mtuSize - 2;
        try {
            // The count is the ceiling of length divided by dataSize. With 18 data bytes, 36 bytes
            // give 2 packets, 40 bytes give 2 with remainder 4 and so 3 packets, and 0 bytes give
            // 0. If mtuSize is 2, dataSize is 0 and the division throws ArithmeticException; the
            // catch below then returns null.
            packetCount = (commands.length % dataSize == 0) ? commands.length / dataSize : (commands.length / dataSize + 1);
            // Header is 00 00 00 00 followed by the count, low byte then high byte, so 3 packets
            // give 03 00 and 300 give 2C 01. The third byte is 00, not the 01 used by the other
            // control frames.
            byte[] commandPacket = {(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) (packetCount & 0xFF), (byte) ((packetCount >> 8) & 0xFF)};
            return commandPacket;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Command id is fixed at 0x79 and the ByteString is sent unchanged. buildSportIdsAlt is the
     * same except for id 0x77.
     */
    public static byte[] buildSportIds(ByteString sportsList) {

        FitnessProtos.SEFitness.Builder fitnessBuilder = FitnessProtos.SEFitness.newBuilder();
        fitnessBuilder.setSportIds(sportsList);

        return wrapInWear(0x79, fitnessBuilder);
    }

    /**
     * This id parameter is the watch face id and goes inside SEWatchFacePrepareInfo. The command
     * id is fixed at 0x53. transferSize is used for both the target and the transfer file size.
     */
    public static byte[] buildWatchFacePrepare(String id, int transferSize, boolean fileReplaceable) {
        WatchFaceProtos.SEWatchFacePrepareInfo.Builder prepareInfo = WatchFaceProtos.SEWatchFacePrepareInfo.newBuilder();
        prepareInfo.setId(id);
        prepareInfo.setTargetFileSize(transferSize);
        prepareInfo.setTransferFileSize(transferSize);
        prepareInfo.setIsReplaceable(fileReplaceable);
        WatchFaceProtos.SEWatchFace.Builder watchFace = WatchFaceProtos.SEWatchFace.newBuilder();
        watchFace.setWatchFacePrepareInfo(prepareInfo);
        return wrapInWear(0x53, watchFace);
    }


    /**
     * Unlike most builders, the list comes before the command id. Symbols keep list order, and
     * each carries its own widget flag and order number.
     */
    public static byte[] buildStockSymbolList(List<StockSymbolBean> model, int id) {
        SettingMenuProtos.SESettingMenu.Builder menu = SettingMenuProtos.SESettingMenu.newBuilder();
        if (model != null) {
            SettingMenuProtos.SEStockSymbol.List.Builder list = SettingMenuProtos.SEStockSymbol.List.newBuilder();
            for (StockSymbolBean bean : model) {
                SettingMenuProtos.SEStockSymbol.Builder symbol = SettingMenuProtos.SEStockSymbol.newBuilder();
                symbol.setSymbol(bean.symbol);
                symbol.setIsWidget(bean.isWidget);
                symbol.setOrder(bean.order);
                list.addList(symbol);
            }
            menu.setStockSymbolList(list);
        }

        return wrapInWear(id, menu);
    }

    public static byte[] buildOtaPrepare(boolean force, String version, String fileKey) {
        // fileKey goes into the MD5 field and version into the firmware version field. The command
        // id is fixed at 0x90.
        LargeFileProtos.SEPrepareOtaRequest.Builder prepareOtaRequestBuilder = LargeFileProtos.SEPrepareOtaRequest.newBuilder();
        prepareOtaRequestBuilder.setForce(force);
        prepareOtaRequestBuilder.setFileMd5(fileKey);
        prepareOtaRequestBuilder.setFirmwareVersion(version);

        LargeFileProtos.SELargeFile.Builder largeFileBuilder = LargeFileProtos.SELargeFile.newBuilder();
        largeFileBuilder.setPrepareOtaRequest(prepareOtaRequestBuilder);

        return wrapInWear(0x90, largeFileBuilder);
    }

    public static byte[] prependTwoByteLength(byte[] srcArry, int length) {
        byte[] result;
        byte[] leng = new byte[2];
        // The length is written little-endian using only bits 0 to 15, so 300 gives 2C 01 and
        // 65536 gives 00 00. It is never compared with srcArry.length, so the caller decides what
        // the prefix means.
        leng[0] = (byte) (0xFF & length);
        leng[1] = (byte) (length >> 8);
        // With a null array, the two-byte prefix alone is returned. A non-null array is copied
        // after it into a new array two bytes longer.
        if (srcArry == null) {
            return leng;
        }
        result = new byte[srcArry.length + 2];
        System.arraycopy(leng, 0, result, 0, 2);
        System.arraycopy(srcArry, 0, result, 2, srcArry.length);
        return result;
    }

    /**
     * Id-only query with no payload.
     */
    public static byte[] buildSportWidgetSortListQuery(int id) {
        return wrapInWear(id, null);
    }


    /**
     * Raw reply telling the watch that every packet of its message arrived: 00 00 01 02 00 00.
     */
    public static byte[] receiveCompleteReply() {
        // All six bytes are fixed. No count or packet number is included.
        return new byte[]{(byte) 0, (byte) 0, (byte) 1, (byte) 2, (byte) 0, (byte) 0};
    }

    /**
     * Raw reply asking the watch to send one missing packet again: 00 00 01 03 and the 1-based
     * packet number in little-endian order.
     */
    public static byte[] lostPacketReply(int packet) {
        // Only the low 16 bits of the number are used. Packet 3 gives 03 00, packet 300 gives 2C
        // 01, and 65539 wraps to 03 00.
        return new byte[]{(byte) 0, (byte) 0, (byte) 1, (byte) 3, (byte) (packet & 0xFF), (byte) ((packet >> 8) & 0xFF)};
    }

    public static byte[] buildStartHeader() {
        // The frame is 00 00 01 01 00 00. Its last two bytes are always zero, unlike the MTU and
        // lost-packet frames, which put a value there.
        byte[] startHeader = {(byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0};
        return startHeader;
    }


    /**
     * Id-only query. The matching write is buildSportOtherList.
     */
    public static byte[] buildSportTypeOtherListQuery(int id) {
        return wrapInWear(id, null);
    }


    public static byte[] buildPhotographMode(int id, int mode) {
        MicroFunctionProtos.SEMicroFunction.Builder modeBuilder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        // mode 0 starts photograph mode. Every other value, including 1 and negatives, stops it.
        MicroFunctionProtos.SEPhotographMode photographMode = (mode == 0) ? MicroFunctionProtos.SEPhotographMode.PHOTOGRAPH_START : MicroFunctionProtos.SEPhotographMode.PHOTOGRAPH_STOP;
        modeBuilder.setPhotographMode(photographMode);
        return wrapInWear(id, modeBuilder);
    }

    public static byte[] buildFitnessTypeCommand(int id, FitnessProtos.SEFitnessTypeId type) {
        // Same message as buildFitnessType: one SEFitness with only the type id set.
        FitnessProtos.SEFitness.Builder fitnessBuilder = FitnessProtos.SEFitness.newBuilder();
        fitnessBuilder.setFitnessTypeId(type);
        return wrapInWear(id, fitnessBuilder);
    }

    /**
     * 吃饭
     */
    public static byte[] buildHaveMealsReminder(int id, CommonReminderBean bean) {
        // Same window, on switch and frequency as the drink-water reminder, but with no midday
        // break fields.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEHaveMealsReminder.Builder haveMealsReminder = SettingMenuProtos.SEHaveMealsReminder.newBuilder();
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);
            haveMealsReminder.setOn(bean.isOn);
            haveMealsReminder.setStartTime(startTimeBuidler);
            haveMealsReminder.setEndTime(endTimeBuidler);
            haveMealsReminder.setFrequency(bean.frequency);
            settingBuidler.setHaveMealsReminder(haveMealsReminder);
        }
        return wrapInWear(id, settingBuidler);
    }


    public static byte[] buildWatchFaceId(int id, String watchFaceId) {
        // The string goes into SEWatchFace's id field. The command id is the caller's, unlike
        // buildWatchFacePrepare, which fixes 0x53.
        WatchFaceProtos.SEWatchFace.Builder watchFaceBuilder = WatchFaceProtos.SEWatchFace.newBuilder();
        watchFaceBuilder.setId(watchFaceId);
        return wrapInWear(id, watchFaceBuilder);
    }


    public static byte[] buildCollectionContacts(int id, List<ContactBean> contacts) {
        NotificationProtos.SENotification.Builder builder = NotificationProtos.SENotification.newBuilder();
        // Favourite contacts use the same name and number conversion as buildContactsList, but
        // fill the collection list field. A null list sends an empty notification with only the
        // id.
        if (contacts != null) {
            NotificationProtos.SEContacts.SEList.Builder listBuilder = NotificationProtos.SEContacts.SEList.newBuilder();
            for (int i = 0; i < contacts.size(); i++) {
                NotificationProtos.SEContacts.Builder messageBuilder = NotificationProtos.SEContacts.newBuilder();
                ContactBean contact = contacts.get(i);
                messageBuilder.setContactsName(contact.contacts_name);
                messageBuilder.setContactsNumber(contact.contacts_number);
                listBuilder.addList(messageBuilder);
            }
            builder.setCollectionContactsList(listBuilder);
        }

        return wrapInWear(id, builder);
    }


    public static byte[] buildOverlayScreen(int id, boolean isOn) {
        // Only the overlay-screen on switch is set. The matching read is buildOverlayScreenQuery.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        SettingMenuProtos.SEOverlayScreen.Builder overlayScreen = SettingMenuProtos.SEOverlayScreen.newBuilder();
        overlayScreen.setOn(isOn);
        settingBuidler.setOverlayScreen(overlayScreen);
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildSportIdsAlt(ByteString sportsList) {

        // Same as buildSportIds except for the fixed command id 0x77.
        FitnessProtos.SEFitness.Builder fitnessBuilder = FitnessProtos.SEFitness.newBuilder();
        fitnessBuilder.setSportIds(sportsList);
        return wrapInWear(0x77, fitnessBuilder);
    }


    public static byte[] buildStockInfoList(List<StockInfoBean> model, int id) {
        SettingMenuProtos.SESettingMenu.Builder menu = SettingMenuProtos.SESettingMenu.newBuilder();
        // Each stock entry copies eight fields in list order. A null list leaves the stock info
        // list unset, and the list comes before the id, as in buildStockSymbolList.
        if (model != null) {
            SettingMenuProtos.SEStockInfo.List.Builder list = SettingMenuProtos.SEStockInfo.List.newBuilder();
            for (StockInfoBean bean : model) {
                SettingMenuProtos.SEStockInfo.Builder info = SettingMenuProtos.SEStockInfo.newBuilder();

                info.setSymbol(bean.symbol);
                info.setMarket(bean.market);
                info.setName(bean.name);
                info.setLatestPrice(bean.latestPrice);
                info.setPreClose(bean.preClose);
                info.setHalted(bean.halted);
                info.setTimestamp(bean.timestamp);
                info.setDelayMintue(bean.delayMintue);
                list.addList(info);
            }
            menu.setStockInfoList(list);
        }

        return wrapInWear(id, menu);
    }

    public static byte[] buildEcgEndMeasurement(int id) {
        // Counterpart of buildEcgStartMeasurement. Only the command enum changes, to
        // ECG_END_MEASUREMENT.
        SportingProtos.SESporting.Builder sportBuilder = SportingProtos.SESporting.newBuilder();
        SportingProtos.SEEcgData.Builder eegDataBuilder = SportingProtos.SEEcgData.newBuilder();
        eegDataBuilder.setEcgCommand(SportingProtos.SEEcgData.SEECGCommand.ECG_END_MEASUREMENT);
        sportBuilder.setEcgData(eegDataBuilder);
        return wrapInWear(id, sportBuilder);
    }

    public static byte[] buildBleConnectConfig() {
        // bleMtu non-zero means setBleMtuConfig has stored values. In that case the MTU and both
        // OTA intervals are sent, and the intervals may themselves be 0. Both branches use command
        // id 0x00 and the ANDROID phone type.
        if (bleMtu != 0) {
            CommonProtos.SEBLEConnectParameterConfig.Builder settingBuidler = CommonProtos.SEBLEConnectParameterConfig.newBuilder();
            settingBuidler.setConfigChangeMtu(bleMtu);
            settingBuidler.setConfigOtaIntervalMax(otaIntervalMax);
            settingBuidler.setConfigOtaIntervalMin(otaIntervalMin);
            settingBuidler.setPhoneType(CommonProtos.SEBLEConnectParameterConfig.SEPhoneType.ANDROID);
            // The byte array is built before logging so that the log line can show exactly what is
            // returned.
            byte arrys[] = wrapInWear(0x00, settingBuidler);
            BleLog.log(logTag, "getBleMtu mtu = " + bleMtu + " max = " + otaIntervalMax + " min = " + otaIntervalMin + " arrys = " + Arrays.toString(arrys) + " PhoneType = " + settingBuidler.getPhoneType());

            return arrys;
        }
        BleLog.log(logTag, "getBleMtu mtu default");
        // Default branch: only the phone type is set, so the receiver gets no MTU or interval
        // values.
        CommonProtos.SEBLEConnectParameterConfig.Builder settingBuidler = CommonProtos.SEBLEConnectParameterConfig.newBuilder();
        settingBuidler.setPhoneType(CommonProtos.SEBLEConnectParameterConfig.SEPhoneType.ANDROID);
        return wrapInWear(0x00, settingBuidler);
    }

    /**
     * Id-only query. Events are written with buildEventInfoList.
     */
    public static byte[] buildEventInfoListQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildVibrationIntensity(int id, int mode) {
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        // 0, 1 and 2 map to Level_1, Level_2 and Level_3. The default case and the initial value
        // both give Level_1, so 3 or -1 also send the lowest level.
        SettingMenuProtos.SEVibrationIntensityMode
                level = SettingMenuProtos.SEVibrationIntensityMode.Level_1;
        switch (mode) {
            case 0:
                level = SettingMenuProtos.SEVibrationIntensityMode.Level_1;
                break;
            case 1:
                level = SettingMenuProtos.SEVibrationIntensityMode.Level_2;
                break;
            case 2:
                level = SettingMenuProtos.SEVibrationIntensityMode.Level_3;
                break;
            default:
                break;

        }
        settingBuidler.setVibrationIntensityMode(level);
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildMedicationReminder(int id, CommonReminderBean bean) {
        // Same layout as the meal reminder: on switch, window and frequency, with no break window.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEMedicationReminder.Builder medicationReminder = SettingMenuProtos.SEMedicationReminder.newBuilder();
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);
            medicationReminder.setOn(bean.isOn);
            medicationReminder.setStartTime(startTimeBuidler);
            medicationReminder.setEndTime(endTimeBuidler);
            medicationReminder.setFrequency(bean.frequency);
            settingBuidler.setMedicationReminder(medicationReminder);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildSymbol(int id, String symbol) {
        // Sets only the symbol string on the settings menu, unlike buildStockSymbolList, which
        // sends full symbol entries.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        settingBuidler.setSymbol(symbol);
        return wrapInWear(id, settingBuidler);
    }


    public static byte[] buildContactsList(int id, List<ContactBean> contacts) {
        NotificationProtos.SENotification.Builder builder = NotificationProtos.SENotification.newBuilder();
        // Same conversion as buildCollectionContacts, but fills the plain contacts list field.
        // Entries keep list order.
        if (contacts != null) {
            NotificationProtos.SEContacts.SEList.Builder listBuilder = NotificationProtos.SEContacts.SEList.newBuilder();
            for (int i = 0; i < contacts.size(); i++) {
                NotificationProtos.SEContacts.Builder messageBuilder = NotificationProtos.SEContacts.newBuilder();
                ContactBean contact = contacts.get(i);
                messageBuilder.setContactsName(contact.contacts_name);
                messageBuilder.setContactsNumber(contact.contacts_number);
                listBuilder.addList(messageBuilder);
            }
            builder.setContactsList(listBuilder);
        }

        return wrapInWear(id, builder);
    }


    public static byte[] buildPowerSaving(int id, boolean isOn) {
        // Only the power-saving on switch is set. buildPowerSavingQuery reads it back.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        SettingMenuProtos.SEPowerSaving.Builder powerSaving = SettingMenuProtos.SEPowerSaving.newBuilder();
        powerSaving.setOn(isOn);
        settingBuidler.setPowerSaving(powerSaving);
        return wrapInWear(id, settingBuidler);
    }


    public static byte[] buildContactListQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildWatchFaceListQuery() {
        // The command id is fixed at 80 and no caller id is accepted.
        return wrapInWear(80, null);
    }


    public static byte[] buildCollectContactListQuery(int id) {
        return wrapInWear(id, null);
    }


    public static byte[] buildUnitType(int id, int typeInt) {
        // Unknown codes are sent as metric through unitTypeOf. The field goes directly on
        // SEUserSettings.
        UserProfilesProtos.SEUserSettings.Builder userSettings = UserProfilesProtos.SEUserSettings.newBuilder();
        UserProfilesProtos.SEUnitType unitType = unitTypeOf(typeInt);
        userSettings.setUnitType(unitType);
        return wrapInWear(id, userSettings);
    }


    public static byte[] buildSedentaryReminder(int id, CommonReminderBean bean) {
        // Same fields as the drink-water reminder, including the optional midday break window, in
        // a sedentary reminder message.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SESedentaryReminder.Builder sedentaryReminder = SettingMenuProtos.SESedentaryReminder.newBuilder();
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);
            sedentaryReminder.setOn(bean.isOn);
            sedentaryReminder.setStartTime(startTimeBuidler);
            sedentaryReminder.setEndTime(endTimeBuidler);
            sedentaryReminder.setFrequency(bean.frequency);
            sedentaryReminder.setNoDisturbInLaunchBreak(bean.noDisturbInLaunch);
            if (bean.startNoonTime != null) {
                SettingMenuProtos.SESettingTime.Builder startNoonTime = SettingMenuProtos.SESettingTime.newBuilder();
                startNoonTime.setHour(bean.startNoonTime.hour);
                startNoonTime.setMinuter(bean.startNoonTime.minuter);
                startNoonTime.setSecond(bean.startNoonTime.second);
                startNoonTime.setMillisecond(bean.startNoonTime.millisecond);
                sedentaryReminder.setNoDisturbInLaunchBreakStartTime(startNoonTime);
            }
            if (bean.endNoonTime != null) {
                SettingMenuProtos.SESettingTime.Builder endNoonTime = SettingMenuProtos.SESettingTime.newBuilder();
                endNoonTime.setHour(bean.endNoonTime.hour);
                endNoonTime.setMinuter(bean.endNoonTime.minuter);
                endNoonTime.setSecond(bean.endNoonTime.second);
                endNoonTime.setMillisecond(bean.endNoonTime.millisecond);
                sedentaryReminder.setNoDisturbInLaunchBreakEndTime(endNoonTime);
            }
            settingBuidler.setSedentaryReminder(sedentaryReminder);
        }
        return wrapInWear(id, settingBuidler);
    }


    public static byte[] buildBindResult(int id, String userId) {
        // Always reports SUCCESS and the ANDROID phone type. Only the user id comes from the
        // caller.
        BindAccountProtos.SEBindAccount.Builder bindAccountBuilder = BindAccountProtos.SEBindAccount.newBuilder();
        BindAccountProtos.SEBindResult.Builder messageBuilder = BindAccountProtos.SEBindResult.newBuilder();
        messageBuilder.setBindResultType(BindAccountProtos.SEBindResult.SEBindResultType.SUCCESS);
        messageBuilder.setPhoneType(BindAccountProtos.SEBindResult.SEPhoneType.ANDROID);
        messageBuilder.setUserId(userId);
        bindAccountBuilder.setBindResult(messageBuilder);
        return wrapInWear(id, bindAccountBuilder);
    }

    public static byte[] buildQuickReplies(int id, List<String> replies) {
        NotificationProtos.SENotification.Builder builder = NotificationProtos.SENotification.newBuilder();
        // A null list leaves the quick reply list unset. Each string becomes one entry, in order,
        // so duplicates are sent as repeated entries.
        if (replies != null) {
            NotificationProtos.SEQuickReply.SEList.Builder listBuilder = NotificationProtos.SEQuickReply.SEList.newBuilder();
            for (int i = 0; i < replies.size(); i++) {
                NotificationProtos.SEQuickReply.Builder messageBuilder = NotificationProtos.SEQuickReply.newBuilder();
                String reply = replies.get(i);
                messageBuilder.setText(reply);
                listBuilder.addList(messageBuilder);
            }
            builder.setQuickReplyList(listBuilder);
        }
        return wrapInWear(id, builder);
    }

    public static byte[] buildRapidEyeMovement(int id, boolean isOn) {
        // Only the on switch is set. buildSleepMode also carries a rapid-eye-movement value inside
        // the sleep mode message.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        SettingMenuProtos.SERapidEyeMovement.Builder rapidEyeMovement = SettingMenuProtos.SERapidEyeMovement.newBuilder();
        rapidEyeMovement.setOn(isOn);
        settingBuidler.setRapidEyeMovement(rapidEyeMovement);
        return wrapInWear(id, settingBuidler);
    }


    public static byte[] buildRequestBreakpoint() {
        BleLog.d(logTag, "REQUEST_BREAKPOINT");
        // The command id is fixed at 0x94 and there is no payload. The call is logged before the
        // bytes are built.
        return wrapInWear(0x94, null);
    }


    public static byte[] buildClockInfoListQuery(int id) {
        return wrapInWear(id, null);
    }


    public static byte[] buildLanguageId(int id, int languageNumber) {
        UserProfilesProtos.SEUserSettings.Builder userSettings = UserProfilesProtos.SEUserSettings.newBuilder();
        // forNumber returns null for a number with no enum constant. Such numbers, for example a
        // negative one, are sent as ENGLISH.
        UserProfilesProtos.SELanguageId languageId = UserProfilesProtos.SELanguageId.forNumber(languageNumber);
        if (languageId == null) {
            languageId = UserProfilesProtos.SELanguageId.ENGLISH;
        }
        userSettings.setLanguageId(languageId);
        return wrapInWear(id, userSettings);
    }


    public static byte[] buildWashHandReminder(int id, CommonReminderBean bean) {
        // Same layout as the drink-water and sedentary reminders, with an optional midday break
        // window, in a wash-hand reminder message.
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();
        if (bean != null) {
            SettingMenuProtos.SEWashHandReminder.Builder washHandReminder = SettingMenuProtos.SEWashHandReminder.newBuilder();
            SettingMenuProtos.SESettingTime.Builder startTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();
            SettingMenuProtos.SESettingTime.Builder endTimeBuidler = SettingMenuProtos.SESettingTime.newBuilder();

            startTimeBuidler.setHour(bean.startTime.hour);
            startTimeBuidler.setMinuter(bean.startTime.minuter);
            startTimeBuidler.setSecond(bean.startTime.second);
            startTimeBuidler.setMillisecond(bean.startTime.millisecond);
            endTimeBuidler.setHour(bean.endTime.hour);
            endTimeBuidler.setMinuter(bean.endTime.minuter);
            endTimeBuidler.setSecond(bean.endTime.second);
            endTimeBuidler.setMillisecond(bean.endTime.millisecond);
            washHandReminder.setOn(bean.isOn);
            washHandReminder.setStartTime(startTimeBuidler);
            washHandReminder.setEndTime(endTimeBuidler);
            washHandReminder.setFrequency(bean.frequency);
            washHandReminder.setNoDisturbInLaunchBreak(bean.noDisturbInLaunch);
            if (bean.startNoonTime != null) {
                SettingMenuProtos.SESettingTime.Builder startNoonTime = SettingMenuProtos.SESettingTime.newBuilder();
                startNoonTime.setHour(bean.startNoonTime.hour);
                startNoonTime.setMinuter(bean.startNoonTime.minuter);
                startNoonTime.setSecond(bean.startNoonTime.second);
                startNoonTime.setMillisecond(bean.startNoonTime.millisecond);
                washHandReminder.setNoDisturbInLaunchBreakStartTime(startNoonTime);
            }
            if (bean.endNoonTime != null) {
                SettingMenuProtos.SESettingTime.Builder endNoonTime = SettingMenuProtos.SESettingTime.newBuilder();
                endNoonTime.setHour(bean.endNoonTime.hour);
                endNoonTime.setMinuter(bean.endNoonTime.minuter);
                endNoonTime.setSecond(bean.endNoonTime.second);
                endNoonTime.setMillisecond(bean.endNoonTime.millisecond);
                washHandReminder.setNoDisturbInLaunchBreakEndTime(endNoonTime);
            }

            settingBuidler.setWashHandReminder(washHandReminder);
        }
        return wrapInWear(id, settingBuidler);
    }

    public static byte[] buildWatchFaceIdAlt(int id, String faceId) {
        // Identical to buildWatchFaceId: the face id goes into SEWatchFace and the command id is
        // the caller's.
        WatchFaceProtos.SEWatchFace.Builder watchFaceBuilder = WatchFaceProtos.SEWatchFace.newBuilder();
        watchFaceBuilder.setId(faceId);

        return wrapInWear(id, watchFaceBuilder);
    }


    public static byte[] buildEventInfoList(int id, List<EventInfoBean> events) {
        SettingMenuProtos.SESettingMenu.Builder settingBuidler = SettingMenuProtos.SESettingMenu.newBuilder();

        // A null list leaves the event list unset. Each event needs a non-null time, which is sent
        // with year through second and no millisecond.
        if (events != null) {
            SettingMenuProtos.SEEventInfo.SEList.Builder listBuilder = SettingMenuProtos.SEEventInfo.SEList.newBuilder();
            for (EventInfoBean event : events) {
                SettingMenuProtos.SEEventInfo.Builder seListBuilder = SettingMenuProtos.SEEventInfo.newBuilder();
                CommonProtos.SETime.Builder timeBuilder = CommonProtos.SETime.newBuilder();
                timeBuilder.setYear(event.time.year);
                timeBuilder.setMonth(event.time.month);
                timeBuilder.setDay(event.time.day);
                timeBuilder.setHour(event.time.hour);
                timeBuilder.setMinute(event.time.minute);
                timeBuilder.setSecond(event.time.second);
                seListBuilder.setDescription(event.description);
                seListBuilder.setTime(timeBuilder);
                listBuilder.addList(seListBuilder);
            }
            settingBuidler.setEventInfoList(listBuilder);
        }

        return wrapInWear(id, settingBuidler);
    }


    public static byte[] buildTimeFormat(int id, boolean is24) {
        // Same 15-minute offset calculation as buildTimeSet: "+0530" gives 22 and "-0800" gives
        // -32, and a parse failure leaves 0.
        int time_zone = 0;
        try {
            String utc_str = "";
            SimpleDateFormat format = new SimpleDateFormat("Z", Locale.ENGLISH);
            utc_str = format.format(new Date());

            int minUTC = Integer.parseInt(utc_str.substring(3));
            String type = utc_str.substring(0, 1);

            int hourUTC = Integer.parseInt(utc_str.substring(1, 3));
            // 时区偏移以15分钟为单位
            int resultUTC = (4 * hourUTC) + (4 * minUTC) / 60;
            time_zone = (type.equalsIgnoreCase("+")) ? resultUTC : -resultUTC;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike buildTimeSet, the format is always set and the timestamp is the current clock in
        // seconds, not a value from the caller.
        SystemTimeProtos.SETimeSet.Builder timeBuilder = SystemTimeProtos.SETimeSet.newBuilder();
        timeBuilder.setTimeFormat(is24);
        timeBuilder.setTimestamp((int) (System.currentTimeMillis() / 1000L));
        timeBuilder.setOffset(time_zone);
        SystemTimeProtos.SESystemTime.Builder builder = SystemTimeProtos.SESystemTime.newBuilder();
        builder.setTimeSet(timeBuilder);
        return wrapInWear(id, builder);
    }

    public static byte[] buildQuickWidgetListQuery(int id) {
        return wrapInWear(id, null);
    }


    public static byte[] buildTemperatureType(int id, int typeInt) {
        // Unknown codes are sent as centigrade through temperatureTypeOf. The field goes directly
        // on SEUserSettings.
        UserProfilesProtos.SEUserSettings.Builder userSettings = UserProfilesProtos.SEUserSettings.newBuilder();
        UserProfilesProtos.SETemperatureType temperatureType = temperatureTypeOf(typeInt);
        userSettings.setTemperatureType(temperatureType);
        return wrapInWear(id, userSettings);
    }


    public static byte[] buildVerifyUserNumber(int id, String userNumber) {
        // Only verifyUserNumber is set on SEBindAccount. No bind check or result is included.
        BindAccountProtos.SEBindAccount.Builder builder = BindAccountProtos.SEBindAccount.newBuilder();
        builder.setVerifyUserNumber(userNumber);
        return wrapInWear(id, builder);
    }


    public static byte[] buildQuickWidgetList(int id, List<WidgetBean> list) {
        MicroFunctionProtos.SEMicroFunction.Builder builder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        // This and the next four list builders convert WidgetBean entries the same way (enable
        // flag, function id, order) and differ only in which SEMicroFunction list field they fill.
        // A null list leaves that field unset.
        if (list != null) {
            MicroFunctionProtos.SEWidget.SEList.Builder listBuilder = MicroFunctionProtos.SEWidget.SEList.newBuilder();
            for (WidgetBean widget : list) {
                MicroFunctionProtos.SEWidget.Builder messageBuilder = MicroFunctionProtos.SEWidget.newBuilder();
                messageBuilder.setEnable(widget.isEnable);
                messageBuilder.setFunction(widget.functionId);
                messageBuilder.setOrder(widget.order);
                listBuilder.addList(messageBuilder);
            }
            builder.setQuickWidgetList(listBuilder);
        }

        return wrapInWear(id, builder);
    }

    public static byte[] buildScheduleReminderQuery(int id) {
        // Id-only query. The schedule list is written with buildSchedulerReminders.
        return wrapInWear(id, null);
    }


    public static byte[] buildSportIconList(int id, List<WidgetBean> list) {
        MicroFunctionProtos.SEMicroFunction.Builder builder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        // Same WidgetBean conversion, filling the sport icon list field.
        if (list != null) {
            MicroFunctionProtos.SEWidget.SEList.Builder listBuilder = MicroFunctionProtos.SEWidget.SEList.newBuilder();
            for (WidgetBean widget : list) {
                MicroFunctionProtos.SEWidget.Builder messageBuilder = MicroFunctionProtos.SEWidget.newBuilder();
                messageBuilder.setEnable(widget.isEnable);
                messageBuilder.setFunction(widget.functionId);
                messageBuilder.setOrder(widget.order);
                listBuilder.addList(messageBuilder);
            }
            builder.setSportIconList(listBuilder);
        }

        return wrapInWear(id, builder);
    }

    public static byte[] buildSchoolModeQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildSportOtherList(int id, List<WidgetBean> list) {
        MicroFunctionProtos.SEMicroFunction.Builder builder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        // Same WidgetBean conversion, filling the sport other list field.
        if (list != null) {
            MicroFunctionProtos.SEWidget.SEList.Builder listBuilder = MicroFunctionProtos.SEWidget.SEList.newBuilder();
            for (WidgetBean widget : list) {
                MicroFunctionProtos.SEWidget.Builder messageBuilder = MicroFunctionProtos.SEWidget.newBuilder();
                messageBuilder.setEnable(widget.isEnable);
                messageBuilder.setFunction(widget.functionId);
                messageBuilder.setOrder(widget.order);
                listBuilder.addList(messageBuilder);
            }
            builder.setSportOtherList(listBuilder);
        }

        return wrapInWear(id, builder);
    }

    public static byte[] buildSleepModeQuery(int id) {
        return wrapInWear(id, null);
    }


    public static byte[] buildSportIconInfowearList(int id, List<WidgetBean> list) {
        MicroFunctionProtos.SEMicroFunction.Builder builder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        // Same WidgetBean conversion, filling the sport icon infowear list field.
        if (list != null) {
            MicroFunctionProtos.SEWidget.SEList.Builder listBuilder = MicroFunctionProtos.SEWidget.SEList.newBuilder();
            for (WidgetBean widget : list) {
                MicroFunctionProtos.SEWidget.Builder messageBuilder = MicroFunctionProtos.SEWidget.newBuilder();
                messageBuilder.setEnable(widget.isEnable);
                messageBuilder.setFunction(widget.functionId);
                messageBuilder.setOrder(widget.order);
                listBuilder.addList(messageBuilder);
            }
            builder.setSportIconInfowearList(listBuilder);
        }

        return wrapInWear(id, builder);
    }

    public static byte[] buildMedicationReminderQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildWidgetList(int id, List<WidgetBean> list) {
        MicroFunctionProtos.SEMicroFunction.Builder builder = MicroFunctionProtos.SEMicroFunction.newBuilder();
        // Same WidgetBean conversion, filling the widget list field. The matching read is
        // buildWidgetListQuery.
        if (list != null) {
            MicroFunctionProtos.SEWidget.SEList.Builder listBuilder = MicroFunctionProtos.SEWidget.SEList.newBuilder();
            for (WidgetBean widget : list) {
                MicroFunctionProtos.SEWidget.Builder messageBuilder = MicroFunctionProtos.SEWidget.newBuilder();
                messageBuilder.setEnable(widget.isEnable);
                messageBuilder.setFunction(widget.functionId);
                messageBuilder.setOrder(widget.order);
                listBuilder.addList(messageBuilder);
            }
            builder.setWidgetList(listBuilder);
        }

        return wrapInWear(id, builder);
    }

    public static byte[] buildSedentaryReminderQuery(int id) {
        return wrapInWear(id, null);
    }


    public static byte[] buildWorldClockList(int id, List<WorldClockBean> list) {
        SystemTimeProtos.SESystemTime.Builder builder = SystemTimeProtos.SESystemTime.newBuilder();
        // Each world clock sends its city name, coordinates and offset as given. The offset is not
        // recalculated here, unlike the device's own offset in buildTimeSet.
        if (list != null) {
            SystemTimeProtos.SEWorldClockInfo.SEList.Builder listBuilder = SystemTimeProtos.SEWorldClockInfo.SEList.newBuilder();
            for (WorldClockBean clock : list) {
                SystemTimeProtos.SEWorldClockInfo.Builder messageBuilder = SystemTimeProtos.SEWorldClockInfo.newBuilder();
                messageBuilder.setCityName(clock.city_name);
                messageBuilder.setLongitude(clock.longitude);
                messageBuilder.setLatitude(clock.latitude);
                messageBuilder.setOffset(clock.offset);
                listBuilder.addList(messageBuilder);
            }
            builder.setWorldClockInfoList(listBuilder);
        }

        return wrapInWear(id, builder);
    }


    /**
     * Id-only query with no payload.
     */
    public static byte[] buildSimpleSettingQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Reads back what buildDrinkWaterReminder writes. Only the id is sent.
     */
    public static byte[] buildDrinkWaterReminderQuery(int id) {
        return wrapInWear(id, null);
    }


    /**
     * Reads back what buildHaveMealsReminder writes, with no payload.
     */
    public static byte[] buildHaveMealsReminderQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildWashHandReminderQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Read counterpart of buildVibrationIntensity; only the id is sent.
     */
    public static byte[] buildVibrationIntensityQuery(int id) {
        return wrapInWear(id, null);
    }


    /**
     * Read counterpart of buildDoNotDisturbMode; only the id is sent.
     */
    public static byte[] buildDoNotDisturbQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildPowerSavingQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Read counterpart of buildPhysiologicalCycle; only the id is sent.
     */
    public static byte[] buildPhysiologicalCycleQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Read counterpart of buildHeartRateMonitor; only the id is sent.
     */
    public static byte[] buildHeartRateMonitorQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Read counterpart of buildStockSymbolList; only the id is sent.
     */
    public static byte[] buildStockSymbolListQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildClassicBluetoothStateQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Read counterpart of buildBluetoothNameSetting; only the id is sent.
     */
    public static byte[] buildBluetoothNameQuery(int id) {
        return wrapInWear(id, null);
    }

    public static byte[] buildOverlayScreenQuery(int id) {
        return wrapInWear(id, null);
    }


    /**
     * Read counterpart of buildScreenDisplay; only the id is sent.
     */
    public static byte[] buildScreenDisplayQuery(int id) {
        return wrapInWear(id, null);
    }

    /**
     * Read counterpart of buildScreenSetting; only the id is sent.
     */
    public static byte[] buildScreenSettingQuery(int id) {
        return wrapInWear(id, null);
    }


}
