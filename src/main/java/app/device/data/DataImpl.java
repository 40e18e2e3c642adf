/*
 * Sends the user's device settings, messages, alarms, weather and music state to a paired watch
 * over BLE. It also answers the app's reads of those settings from DeviceSetCache. Most setters
 * store the setting in DeviceSetCache, then build a byte packet whose leading placeholder bytes
 * are filled from a BleCommands prefix, and pass it to BleManager with IW2BindManager's shared
 * commandCallback. Sync requests go to SyncManager, which reports through static callback fields
 * that cancelConnect clears. One lazily created instance holds the music-control state and a
 * Handler for delayed follow-up commands; clearDeviceData cancels that Handler's work and drops
 * the instance. Many setters report code 1 to their NamedIntCallback even when the watch was not
 * connected and nothing was sent.
 */
package app.device.data;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.blesdk.bean.Alarm;
import com.blesdk.ble.HandlerBleDataResult;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.bo.weather.DeviceWeatherItemBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.melteto.iw2.bean.Iw2InsertBean;
import com.melteto.iw2.cache.IW2Cache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;

import ble.ota.BleConstants;
import ble.ota.BleManager;
import app.ble.callback.BleCallback;
import app.ble.core.callback.FirmwareUpdateCallback;
import app.ble.callback.LiveBleCallback;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;
import app.device.model.BloodOxygenConfig;
import app.device.model.LongSit;
import app.device.model.MsgState;
import app.device.model.Music;
import app.device.model.ScreenLightSettings;
import app.device.model.Target;
import app.device.model.Unit;
import app.device.model.UserBean;
import app.device.model.Weather;
import app.util2.BytesCodec;
import app.util2.HexUtil;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.notify.NotifyAppRegistry;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device.iw2.IW2BindManager;
import app.device.iw2.Iw2DeviceScanner;
import app.device.iw2.Iw2MusicManager;
import app.device.iw2.SyncManager;
import app.iw2.sync.Iw2ConfigLogic;
import app.iw2.sync.Iw2HealthInserter;
import app.iw2.sync.Iw2InsertSession;
import app.iw2.sync.SyncInsertTask;
import app.iw2.sync.TrainingConverter;
import app.device.control.DeviceApiBase;
import device.watch.settings.WatchSettings;
import app.sync.DeviceSyncManager;
import device.callback.MarkerCallback;
import app.listener.HeartRateListener;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import app.device.enums.DialStyle;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.ble.scan.DeviceHelper;
import app.util.AppUtils;
import app.device.dial.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Data manager.
 */
public class DataImpl extends DeviceApiBase {
    /**
     * Static, so every instance shares it; the constructor and then setTagPrefix overwrite it, and
     * it prefixes log lines in sendNotifyMessage, setClockDial and the music code.
     */
    public static String logTag = "DataImpl";
    /**
     * Singleton slot filled by getInstance and set back to null by clearDeviceData, so the next
     * getInstance call builds a fresh object with new music state and a new Handler.
     */
    public static DataImpl instance;
    /**
     * Battery value copied into DeviceBaseInfo.energe by getDeviceInfo; nothing in this class
     * assigns it, so it keeps whatever another class last stored.
     */
    public static int energy;
    /**
     * Static music volume (raw stream steps, not percent) last sent by sendCommand; compared with
     * the current volume to skip resending identical music state.
     */
    public static int lastVolume;
    /** Last battery level the watch reported, in percent. */
    public static int batteryLevel;
    /**
     * Volume as a percentage of the stream maximum, computed in sendCommand and passed to
     * BleManager.setMusicTitle as an int.
     */
    public float volumePercent;
    /**
     * Listener stored by onEventReceived; a later call replaces the earlier one, so only one
     * listener is held at a time.
     */
    public MarkerCallback dataListener;
    // real-time heart rate reports of the band (IW2BindManager hands them on)
    public HeartRateListener heartRateListener;
    /**
     * Optional settings object; getConfig falls back to ClockFaceHelper.getInstance() while this
     * is null.
     */
    public WatchSettings config;
    /**
     * Time in milliseconds when sendCommand last sent music state; it feeds the five-minute
     * title-reuse window there.
     */
    public long lastVolumeTime = 0;
    /**
     * Play state last sent: 1 playing, 2 not playing. Starting at -1 makes the first sendCommand
     * call always send.
     */
    public int musicState = -1;
    /**
     * Title last sent to the watch; the empty start means the first non-empty title always counts
     * as new.
     */
    public String lastMusicTitle = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * getInstance must first run on a thread with a Looper, usually the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Sets the tag from the class name; getInstance then replaces it with the result of
     * setTagPrefix("").
     */
    public DataImpl() {
        logTag = DataImpl.class.getSimpleName();
    }

    /**
     * Lazily creates the instance and calls setTagPrefix("") on it, which resets the log tags of
     * the sync, bind, music and scan helpers too. After clearDeviceData the next call creates a
     * new instance and resets the tags again.
     */
    public static DataImpl getInstance() {
        if (null == instance) {
            instance = new DataImpl();
            getInstance().setTagPrefix("");
        }
        return instance;
    }

    @Override
    public void setFeatureEnabled(boolean enabled, NamedIntCallback callback) {
        DeviceSetCache.saveBloodOxygenMonitor(enabled);
        BloodOxygenConfig bloodOxygenConfig = new BloodOxygenConfig();
        bloodOxygenConfig.isOpen = DeviceSetCache.getBloodOxygenMonitor();
        bloodOxygenConfig.startHour = 21;
        bloodOxygenConfig.startMin = 0;
        bloodOxygenConfig.endHour = 7;
        bloodOxygenConfig.endMin = 0;
        bloodOxygenConfig.measurementInterval = 20;

        // ensureConnected is given null, so a refused send has no callback to report to.
        if (BleManager.ensureConnected(null)) {
            int interval = bloodOxygenConfig.measurementInterval;
            int isOpen = bloodOxygenConfig.isOpen ? 1 : 0;
            // The 16-bit interval is split into two bytes in HexUtil's byte order; 20 fits in the
            // low byte, so the other byte is zero.
            byte[] intervalBytes = HexUtil.intToBytes(interval, 2);

            // The first seven bytes are a header: the zero placeholders are filled by the prefix
            // copy below, and the 0x09 at index 4 is kept as written. The schedule fields follow.
            byte[] headerData = new byte[]{
                    0x00, 0x00, 0x00, 0x00, 0x09, 0x00, 0x00,
                    (byte) bloodOxygenConfig.startHour,
                    (byte) bloodOxygenConfig.startMin,
                    (byte) bloodOxygenConfig.endHour,
                    (byte) bloodOxygenConfig.endMin,
                    intervalBytes[0],
                    intervalBytes[1],
                    (byte) isOpen
            };

            // Arguments follow System.arraycopy order (source, source offset, target, target
            // offset, length) plus a log label, so BLOOD_OXYGEN_PREFIX is laid over the start of
            // headerData before the bytes are encoded and sent.
            StringBuilder currentPacket = AppUtils.copyBytesToBuilder(
                    BleCommands.BLOOD_OXYGEN_PREFIX, 0,
                    headerData, 0,
                    BleCommands.BLOOD_OXYGEN_PREFIX.length,
                    ""
            );

            BleManager.encodeBytesAndSend(headerData, currentPacket, "", headerData, null);
        }
        DeviceHelper.logObject("设置血氧开关：", bloodOxygenConfig, true);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void clearDeviceData() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        //停止连接数据
        cancelConnect();
        instance = null;
    }


    @Override
    public int getSyncProgress() {
        return DeviceSetCache.getTargetStepCount();
    }


    @Override
    public boolean isSyncing() {
        return DeviceSyncManager.syncing;
    }

    @Override
    public void setAutoMeasure(boolean enabled) {

    }

    @Override
    public MeasureMode getDataManager() {
        return MeasureMode.AUTO_MEASURE;
    }

    @Override
    public void setAlarm(AlarmBean alarm, NamedIntCallback callback) {
        // The list returned by the cache is changed in place and then saved back whole, so every
        // edit below goes through this one list.
        List<AlarmBean> alams = DeviceSetCache.getAlarm();
        if (alarm.id > 0) {
            for (AlarmBean alarmBean : alams) {
                if (alarmBean.id == alarm.id) {
                    alarmBean.title = alarm.title;
                    alarmBean.vibrationTime = alarm.vibrationTime;
                    alarmBean.type = alarm.type;
                    alarmBean.alarmHour = alarm.alarmHour;
                    alarmBean.alarmMinute = alarm.alarmMinute;
                    alarmBean.shakeMode = alarm.shakeMode;
                    alarmBean.onOff = alarm.onOff;
                    alarmBean.lightSleepOnOff = alarm.lightSleepOnOff;
                    alarmBean.lightSleepTime = alarm.lightSleepTime;
                    alarmBean.smallSleepOnOff = alarm.smallSleepOnOff;
                    alarmBean.smallSleepTime = alarm.smallSleepTime;
                    alarmBean.weekRepeat = alarm.weekRepeat;

                    break;
                }
            }
        } else {
            // Without an id, hour plus minute is the identity: saving a second alarm for 07:30
            // replaces the existing 07:30 alarm instead of adding another.
            boolean isHas = false;
            for (AlarmBean alarmBean : alams) {
                if (alarmBean.alarmHour == alarm.alarmHour &&
                        alarmBean.alarmMinute == alarm.alarmMinute) {
                    alarmBean.title = alarm.title;
                    alarmBean.vibrationTime = alarm.vibrationTime;
                    alarmBean.type = alarm.type;
                    alarmBean.alarmHour = alarm.alarmHour;
                    alarmBean.alarmMinute = alarm.alarmMinute;
                    alarmBean.shakeMode = alarm.shakeMode;
                    alarmBean.onOff = alarm.onOff;
                    alarmBean.lightSleepOnOff = alarm.lightSleepOnOff;
                    alarmBean.lightSleepTime = alarm.lightSleepTime;
                    alarmBean.smallSleepOnOff = alarm.smallSleepOnOff;
                    alarmBean.smallSleepTime = alarm.smallSleepTime;
                    alarmBean.weekRepeat = alarm.weekRepeat;
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                // The new id is the list size plus one: with two stored alarms the new one gets id
                // 3.
                alarm.id = alams.size() + 1;
                alams.add(alarm);
            }
        }
        // The cache is saved before the BLE send, so the setting is kept even when syncAlarms
        // cannot reach the watch.
        DeviceSetCache.saveAlarm(alams);
        syncAlarms(alams);
        if (callback != null)
            callback.onNamedValue(1, "");
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo info, NamedIntCallback callback) {
        if (info == null) {
            return;
        }
        UserBean iw2UserInfo = new UserBean();
        iw2UserInfo.gender = info.gender == 2 ? 0 : 1;
        iw2UserInfo.userName = DeviceCache.getUserId();
        iw2UserInfo.height = (int) info.height;
        iw2UserInfo.age = info.getAge();
        iw2UserInfo.weight = (int) info.weight;
        iw2UserInfo.id = DeviceCache.getUserId();
        if (BleManager.isConnected()) {
            BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
            // checkDataValid must pass before anything is built; when it fails nothing is sent,
            // but the heart-rate step and the callback still run.
            boolean freeze = BleManager.checkDataValid(iw2UserInfo, bleCallback);
            if (freeze) {
                Logger.logWithTag("setUserInfo:" + iw2UserInfo.toString(), BleConstants.LOG_DIR);
                //自定义字符编码
                byte[] data = BytesCodec.encodeString(iw2UserInfo.userName);
                // Fixed part of the packet: 7 header bytes, then gender, age, height, weight, a
                // constant 1, appType and the name length. Each value is cast to one byte, so 180
                // cm goes out as 0xB4.
                byte[] currentPacket = new byte[]{
                        0x00, 0x00, 0x00, 0x00,
                        0x07, 0x00, 0x00,
                        (byte) iw2UserInfo.gender,
                        (byte) iw2UserInfo.age,
                        (byte) iw2UserInfo.height,
                        (byte) iw2UserInfo.weight,
                        0x01,
                        (byte) iw2UserInfo.appType,
                        (byte) data.length,// 用户名长度
                };
                // Total size is the 14 fixed bytes plus the encoded name: a 5-byte name gives a
                // 19-byte packet.
                byte[] packet = new byte[currentPacket.length + data.length];
                // The prefix must go into currentPacket before currentPacket is copied into
                // packet; in the other order the header would keep its zero placeholders.
                System.arraycopy(BleCommands.USER_INFO_PREFIX, 0, currentPacket, 0, BleCommands.USER_INFO_PREFIX.length);
                System.arraycopy(currentPacket, 0, packet, 0, currentPacket.length);
                // Places the name bytes right after the fixed 14 bytes of packet and returns the
                // log text that goes out with it.
                StringBuilder packetInfo = AppUtils.copyBytesToBuilder(data, 0, packet, currentPacket.length, data.length, "设置用户信息:");
                BleManager.encodeBytesAndSend(packet, packetInfo, "", packet, bleCallback);
            }
        }

        HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn();
        // When the warning follows age, the maximum is 220 minus the age from the account
        // birthday: age 30 gives 190. setHeartRateWarn then saves it and reloads the heart-rate
        // zones.
        if (warnBean.isFollowAge) {
            int maxHeartRate = 220 - DateUtils2.getAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
            warnBean.maxValue = maxHeartRate;
            setHeartRateWarn(warnBean, null);
        }
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        SyncManager syncManager = SyncManager.getInstance();
        DeviceSyncManager.rawCallback = callback;
        syncManager.startSync();
    }

    @Override
    public void setIntValue(int stepTarget, NamedIntCallback callback) {
        Target target = new Target();
        target.type = 1;
        target.value = stepTarget;
        if (BleManager.isConnected()) {
            BleManager.setTarget(target.type, target.value, IW2BindManager.getInstance().commandCallback);
        }
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    @Override
    public void onEventReceived(MarkerCallback callback) {
        this.dataListener = callback;
    }

    @Override
    public void setStateListener(SyncCallback callback) {
        SyncManager syncManager = SyncManager.getInstance();
        DeviceSyncManager.callback = callback;
        syncManager.startSync();
    }


    @Override
    public void stopSync() {
        IW2BindManager.getInstance().removeBleListener();
        BleManager.setMode(3, new BleCallback() {
            @Override
            public void onResult(int code, Object result) {
                if (code == 0) {
                    AppLogger.logInfo("", true);
                } else {
                    AppLogger.logInfo("", true);
                }
                IW2BindManager.getInstance().onUnbindSuccess();
            }
        });
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo info, ResultCallback<Boolean> callback) {
        if (Iw2Device.getInstance().pushing) {
            AppLogger.logError("IW2设备正在升级中，不能推送消息给设备!", true);
            return;
        }
        DeviceHelper.logObject(logTag + "", info, true);
        // Type 1 from the caller becomes watch type 0, the incoming-call path. Any other type is
        // replaced by a code looked up from packageName, so packageName must be non-null in that
        // case.
        int type = info.type;
        if (type == 1) {
            type = 0;
        } else {
            if (info.packageName.equals("com.tencent.mm")) {
                type = 3;
            } else if (info.packageName.equals("com.tencent.mobileqq")) {
                type = 2;
            } else if (info.packageName.equals("com.facebook.katana")) {
                type = 9;
            } else if (info.packageName.equals("com.facebook.orca")) {
                type = 5;
            } else if (info.packageName.equals("com.whatsapp")) {
                type = 4;
            } else if (info.packageName.equals("com.twitter.android")) {
                type = 6;
            } else if (info.packageName.equals("com.linkedin.android")) {
                type = 7;
            } else if (info.packageName.equals("com.google.android.gm")) {
                type = 23;
            } else if (info.packageName.equals("com.google.android.youtube")) {
                type = 20;
            } else if (info.packageName.equals("com.skype.raider")) {
                type = 16;
            } else if (info.packageName.equals("com.instagram.android")) {
                // Package names that NotifyAppRegistry counts as messaging apps get type 1; this
                // check comes after the specific packages above, so those keep their own codes.
                type = 8;
            } else if (NotifyAppRegistry.isMessagingApp(info.packageName)) {
                type = 1;
            } else if (info.packageName.equals("")) {
                type = 22;
            } else if (info.packageName.equals("jp.naver.line.android")) {
                type = 10;
            } else if (info.packageName.equals("com.viber.voip")) {
                type = 15;
            } else if (info.packageName.equals("")) {
                type = 17;
            } else if (info.packageName.equals("com.tumblr")) {
                type = 18;
            } else if (info.packageName.equals("com.snapchat.android")) {
                type = 19;
            } else if (info.packageName.equals("com.pinterest")) {
                type = 21;
            } else if (info.packageName.equals("com.alibaba.android.rimet")) {
                type = 12;
            } else if (info.packageName.equals("com.samsung.android.email.provider")) {
                type = 13;
            } else if (info.packageName.equals("com.google.android.calendar")
                    || info.packageName.equalsIgnoreCase("com.samsung.android.calendar")
                    || info.packageName.equalsIgnoreCase("com.android.calendar")) {
                type = 14;
            } else {
                type = 24;
            }
        }

        AppLogger.logTagInfo(logTag, "IW2 sendNotifyMessage，type---------> " + type + " info content----> " + info.content + ",title:" + info.title, false);

        if (BleManager.isConnected()) {
            if (type == 0) {
                //来电
                if (TextUtils.isEmpty(info.callingName) || info.callingName.equals("UNKNOW")) {
                    info.callingName = "Incoming call";
                }
                // Mode 1 starts the call reminder; clearCache sends mode 3 with empty strings.
                BleManager.setCallReminder(1, info.callingName, info.callingNumber, IW2BindManager.getInstance().commandCallback);
            } else {
                // Content comes from info.content, or from tickerText when content is empty, or
                // stays empty; a notification with neither still sends its title.
                String content = "";
                if (StringUtils.isNotEmpty(info.content)) {
                    content = info.content;
                } else if (StringUtils.isNotEmpty(info.tickerText)) {
                    content = info.tickerText;
                }
                String title = info.title;
                BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;

                boolean freeze = BleManager.ensureConnected(bleCallback);
                if (freeze) {
                    Logger.logWithTag("setMessage:" + type + ",message:" + content + ",title:" + title, BleConstants.LOG_DIR);
                    //自定义字符编码
                    byte[] data = new byte[0];
                    if (!TextUtils.isEmpty(content)) {
                        data = BytesCodec.encodeString(content);
                    }
                    Logger.log("" + HexUtil.bytesToSpacedHex(data));

                    byte[] title2s = new byte[0];
                    if (!TextUtils.isEmpty(title)) {
                        title2s = BytesCodec.encodeString(title);
                    }
                    Logger.log("titles:" + HexUtil.bytesToSpacedHex(title2s));
                    // type 占两个字节
                    byte[] types = HexUtil.intToBytes(type, 2);
                    Logger.log("types:" + HexUtil.bytesToSpacedHex(types));

                    //合包
                    int lens = data.length + title2s.length + 2 + 1 + 2;
                    byte[] mess = new byte[lens];
                    System.arraycopy(types, 0, mess, 0, types.length);
                    int offset = types.length;
                    // Only the low 8 bits of the title length are stored, so a title must stay
                    // under 256 encoded bytes for the length to match.
                    mess[offset] = (byte) title2s.length;
                    offset++;
                    System.arraycopy(title2s, 0, mess, offset, title2s.length);
                    offset = offset + title2s.length;
                    byte[] contentLength = HexUtil.intToBytes(data.length, 2);
                    System.arraycopy(contentLength, 0, mess, offset, contentLength.length);
                    offset = offset + contentLength.length;
                    System.arraycopy(data, 0, mess, offset, data.length);

                    //按0x93,147个byte分包,
                    List<byte[]> packets = new ArrayList<>();
                    // Integer count of full 147-byte chunks, corrected below when a partial chunk
                    // remains.
                    int packetCount = lens / 147;
                    Logger.log(HexUtil.bytesToSpacedHex(mess) + ",model:" + packetCount);

                    // Messages of up to 147 bytes go out as one chunk. A 300-byte message gives
                    // 300 / 147 = 2 plus one for the 6-byte remainder: chunks 0–147, 147–294 and
                    // 294–300.
                    if (lens <= 147) {
                        packets.add(mess);// 整个消息包作为一个包
                    } else {
                        if (lens % 147 > 0) {
                            packetCount += 1;// 需要额外一包传剩余数据
                        }
                        for (int i = 0; i < packetCount; i++) {
                            int start = i * 147;
                            int end = start + 147;
                            byte[] b = end >= lens ? Arrays.copyOfRange(mess, start, lens) : Arrays.copyOfRange(mess, start, end);
                            packets.add(b);
                        }
                    }
                    List<byte[]> lists = new ArrayList<>();
                    Logger.log("data:" + HexUtil.bytesToSpacedHex(mess));
                    // Every chunk gets a 7-byte header from MESSAGE_PREFIX and is passed through
                    // ChecksumUtils.wrapPacket. Only non-final chunks get the 0x80 flag in byte 5
                    // and a 1-based sequence number in byte 6; the last chunk keeps the prefix
                    // bytes there.
                    for (int i = 0; i < packets.size(); i++) {
                        byte[] strings = packets.get(i);
                        if (i == packets.size() - 1) {
                            byte[] packet = new byte[strings.length + 7];
                            System.arraycopy(BleCommands.MESSAGE_PREFIX, 0, packet, 0, BleCommands.MESSAGE_PREFIX.length);
                            System.arraycopy(strings, 0, packet, 7, strings.length);
                            Logger.log("" + i + "," + HexUtil.bytesToSpacedHex(packet));
                            lists.add(ChecksumUtils.wrapPacket(packet));
                        } else {
                            byte[] packet = new byte[strings.length + 7];
                            System.arraycopy(BleCommands.MESSAGE_PREFIX, 0, packet, 0, BleCommands.MESSAGE_PREFIX.length);
                            System.arraycopy(strings, 0, packet, 7, strings.length);
                            packet[5] = (byte) (0x80 & 0xff);
                            packet[6] = (byte) (i + 1);
                            Logger.log("" + i + "," + HexUtil.bytesToSpacedHex(packet));
                            lists.add(ChecksumUtils.wrapPacket(packet));
                        }
                    }
                    Logger.logWithTag("发送消息提醒:" + lists.toString(), "");
                    // A split message goes out with sendPacket, mode 2 for each chunk but the last
                    // and mode 3 for the last; a single chunk goes through sendSyncPacket.
                    if (lists.size() > 1) {
                        for (int i = 0; i < lists.size(); i++) {
                            BleManager.sendPacket((i == lists.size() - 1) ? 3 : 2, lists.get(i), bleCallback);
                        }
                    } else {
                        BleManager.sendSyncPacket(lists.get(0), bleCallback);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }


    @Override
    public void setNotifyEnabled(boolean enabled) {
        DeviceSyncManager.syncing = enabled;
    }

    @Override
    public void setDeviceSetting(RemindType remindType) {
        switch (remindType.ordinal()) {
            case 0:
                // Ordinal 0 runs the full configuration query in Iw2ConfigLogic.
                Iw2ConfigLogic.queryDeviceConfig();
                break;
            case 1:
                AppLogger.logInfo(Iw2ConfigLogic.logTag + "", false);
                // Ordinal 1, the alarm query, is sent without the isConnected check the other
                // cases use.
                BleManager.getAlarm(IW2BindManager.getInstance().commandCallback);
                break;
            case 2:
                AppLogger.logInfo(Iw2ConfigLogic.logTag + "", false);
                if (BleManager.isConnected()) {
                    BleManager.getScreenLight(IW2BindManager.getInstance().commandCallback);
                }
                break;
            case 7:
                AppLogger.logInfo(Iw2ConfigLogic.logTag + "", false);
                if (BleManager.isConnected()) {
                    BleManager.getBattery(IW2BindManager.getInstance().commandCallback);
                }
                break;
            case 6:
                AppLogger.logInfo(Iw2ConfigLogic.logTag + "查询自动运动识别状态----", false);
                if (BleManager.isConnected()) {
                    BleCallback callback = IW2BindManager.getInstance().commandCallback;
                    boolean freeze = BleManager.ensureConnected(callback);
                    if (freeze) {
                        Logger.logWithTag("setSportIdentify-->:", BleConstants.LOG_DIR);
                        // Ordinal 6 sends a fixed SPORT_IDENTIFY query built by
                        // ChecksumUtils.packCommand.
                        byte[] sportIdentify = ChecksumUtils.packCommand(BleCommands.SPORT_IDENTIFY);
                        BleManager.sendSyncPacket(sportIdentify, callback);
                    }
                }
                break;
            case 4:
                AppLogger.logInfo(Iw2ConfigLogic.logTag + "查询勿扰开关状态----", false);
                if (BleManager.isConnected()) {
                    BleCallback callback = IW2BindManager.getInstance().commandCallback;
                    Logger.logWithTag("getNoDisturb-->:", BleConstants.LOG_DIR);
                    // Ordinal 4 sends the no-disturb query without the extra ensureConnected step
                    // used by ordinals 5 and 6.
                    byte[] bytes = ChecksumUtils.packCommand(BleCommands.NO_DISTURB_QUERY);
                    BleManager.sendSyncPacket(bytes, callback);
                }
                break;

            case 5:
                AppLogger.logInfo(Iw2ConfigLogic.logTag + "查询当前表盘索引----", false);

                if (BleManager.isConnected()) {
                    BleCallback callback = IW2BindManager.getInstance().commandCallback;
                    boolean freeze = BleManager.ensureConnected(callback);
                    if (freeze) {
                        // Ordinal 5 uses buildQueryCommand instead of packCommand for the
                        // dial-index query.
                        byte[] bytes = ChecksumUtils.buildQueryCommand(BleCommands.DIAL_INDEX_QUERY);
                        BleManager.sendSyncPacket(bytes, callback);
                    }

                }
                break;
        }
    }


    @Override
    public void setBrightness(BrightnessBean bean, NamedIntCallback callback) {
        String deviceType = DeviceCache.getBindDevice().deviceType;
        //夜间模式
        DayNightBean dayNightBean = DeviceSetCache.getDayNight();
        BrightnessBean cache = DeviceSetCache.getBrightness();
        bean.isNightModeOpen = dayNightBean.isOpen;
        bean.startHour = cache.startHour;
        bean.startMin = cache.startMin;
        bean.endHour = cache.endHour;
        bean.endMin = cache.endMin;
        // Models that SelroVikType marks as IW2 but not IW2P get a full ScreenLightSettings with
        // no night window; the other models go through the prefixed packet below.
        if (SelroVikType.isIW2Device(deviceType) && !SelroVikType.isIW2PDevice(deviceType)) {
            ScreenLightSettings screenLightSettings = new ScreenLightSettings();
            screenLightSettings.setState = 0;
            screenLightSettings.state = 0;
            screenLightSettings.light = bean.dayBright / 20;
            screenLightSettings.startHour = 0;
            screenLightSettings.startMinute = 0;
            screenLightSettings.endHour = 0;
            screenLightSettings.endMinute = 0;
            if (BleManager.isConnected()) {
                BleManager.setScreenLight(screenLightSettings, IW2BindManager.getInstance().commandCallback);
            }
        } else {
            int value = bean.dayBright / 20;

            if (BleManager.isConnected()) {
                BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
                byte[] data = new byte[0];
                StringBuilder packet = AppUtils.copyBytesToBuilder(BleCommands.BRIGHTNESS_PREFIX, 0, data, 0, BleCommands.BRIGHTNESS_PREFIX.length, "设置手表亮度等级:");
                BleManager.encodeBytesAndSend(data, packet, "", data, bleCallback);
            }
        }
        // Saved after any send, so the cache holds the merged bean even when nothing reached the
        // watch.
        DeviceSetCache.saveBrightness(bean);
        if (callback != null)
            callback.onNamedValue(1, "");
    }

    @Override
    public void setClockDial(ClockDialBean bean, NamedIntCallback callback) {
        int diaplate;
        if (bean != null) {

            int v19Code = StringUtils.versionToInt(DeviceCache.getBindDeviceVersion());
            boolean hiddenBleAndStepMask = SelroVikType.isG50Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isC01Device(DeviceCache.getBindDeviceType()) || SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())
                    || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
                    || SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType());

            if (v19Code >= 144 || hiddenBleAndStepMask) {
                if (bean.dialStyle == DialStyle.DialPeace1) {
                    diaplate = 0x01000101;
                } else if (bean.dialStyle == DialStyle.DialPeace4) {
                    diaplate = 0x01000201;
                } else if (bean.dialStyle == DialStyle.DialPeace5) {
                    if (SelroVikType.isC01Device(DeviceCache.getBindDeviceType())) {
                        diaplate = 0x030A0301;
                    } else {
                        diaplate = 0x01000301;
                    }
                } else {
                    // Custom dials add four parts. Date shown gives 1, hidden gives 2. The text
                    // position gives ((position + 1) % 3 + 1) × 256. The colour gives (((colour +
                    // 9) % 11) + 1) × 65536. Example: shown, position 0, colour 2 gives 1 +
                    // 0x03000000 + 0x200 + 0x10000 = 0x03010201.
                    if (bean.clockType == 4) {
                        int isDateOpen = bean.isDateWeekOpen ? 1 : 2;
                        int position = bean.textPosition;
                        int offset = (position + 1) % 3;
                        int textIndex = offset * 256 + 256;
                        int textColorValue = ((bean.textColorPosition + 9) % 11) * 65536 + 65536;
                        diaplate = (isDateOpen + 0x03000000 + textIndex + textColorValue);
                    } else if (bean.clockType == 3) {
                        //非静态自定义
                        diaplate = bean.subStyle;
                        // A sub-style equal to 0x01000001 is sent as 0x01000501; every other
                        // sub-style goes out unchanged.
                        if (diaplate == 0x01000001) {
                            diaplate = 0x01000501;
                        }
                    } else {
                        diaplate = 0;
                    }
                }
            } else {
                if (bean.dialStyle == DialStyle.DialPeace1) {
                    int isDateOpen = bean.isDateOpen ? 1 : 0;
                    // bit2：步数图标 为1隐藏；bit1：蓝牙图标 为1隐藏；bit0：日期 为1隐藏
                    diaplate = ((bean.isStepOpen ? 0 : 4) + 0x02000101 + (bean.isBleStatusOpen ? 0 : 2) + (isDateOpen ^ 1));
                } else if (bean.dialStyle == DialStyle.DialPeace2) {
                    // Example: textIndex 1 and colorIndex 2 give 0x02000201 + 1 + 2 × 3 =
                    // 0x02000208.
                    int textIndex = bean.textIndex + 0x02000201;
                    diaplate = bean.colorIndex * 3 + textIndex;
                } else if (bean.clockType == 4) {
                    int isDateOpen = bean.isDateWeekOpen ? 1 : 2;
                    int position = bean.textPosition;
                    int offset = (position + 1) % 3;
                    int textIndex = offset * 256 + 256;
                    int textColorValue = ((bean.textColorPosition + 9) % 11) * 65536 + 65536;
                    diaplate = (isDateOpen + 0x03000000 + textIndex + textColorValue);
                } else if (bean.dialStyle == DialStyle.DialPeace4) {
                    int isDateOpen = bean.isDateOpen ? 1 : 0;
                    // bit2：步数图标 为1隐藏；bit1：蓝牙图标 为1隐藏；bit0：日期 为1隐藏
                    diaplate = ((bean.isStepOpen ? 0 : 4) + 0x02000301 + (bean.isBleStatusOpen ? 0 : 2) + (isDateOpen ^ 1));
                } else if (bean.dialStyle == DialStyle.DialPeace5) {
                    diaplate = bean.subStyle;
                } else {
                    diaplate = 0;
                }
            }
        } else {
            diaplate = 0;
        }
        BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
        // canSend decides whether the packet goes out; the log line, cache save and callback below
        // run either way.
        if (BleManager.canSend(bleCallback)) {
            Logger.logWithTag("setDialplate-->:" + diaplate, BleConstants.LOG_DIR);
            // The code is split into four bytes in HexUtil's byte order and placed after the seven
            // header bytes.
            byte[] diaPlatBytes = HexUtil.intToBytes(diaplate, 4);
            byte[] packet = new byte[]{
                    0x00, 0x00, 0x00, 0x00,
                    0x03,
                    0x00, 0x00,
                    diaPlatBytes[0],
                    diaPlatBytes[1],
                    diaPlatBytes[2],
                    diaPlatBytes[3],
            };
            StringBuilder contentBytes = AppUtils.copyBytesToBuilder(BleCommands.DIAL_PREFIX, 0, packet, 0, BleCommands.DIAL_PREFIX.length, "");
            BleManager.encodeBytesAndSend(packet, contentBytes, "", packet, bleCallback);
        }
        DeviceHelper.logObject(logTag + " 表盘设置--->  diaplate " + diaplate, bean, true);
        DeviceSetCache.saveClockDial(bean);
        if (callback != null)
            callback.onNamedValue(1, "");
    }

    @Override
    public void updateContract(ContractBean ContractBean, NamedIntCallback callback) {

    }

    @Override
    public void replyClockFace(ClockFaceItem item, NamedIntCallback callback) {
        super.replyClockFace(item, callback);
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> item, NamedIntCallback callback) {
        super.replyClockFaceList(item, callback);
    }

    @Override
    public void setLongSit(LongSitBean bean, NamedIntCallback callback) {
        String deviceType = DeviceCache.getBindDevice().deviceType;
        boolean isIW2P = SelroVikType.isG50Device(DeviceCache.getBindDeviceType())
                || SelroVikType.isC01Device(DeviceCache.getBindDeviceType())
                || SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
                || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
                || SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType())
                || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType());
        LongSit longSit = new LongSit();
        longSit.state = (bean.onOff) ? 1 : 0;
        longSit.startH = bean.startHour;
        longSit.startM = bean.startMinute;
        longSit.endH = bean.endHour;
        longSit.endM = bean.endMinute;
        longSit.repeat = bean.interval;
        longSit.tipRepeat = isIW2P ? 5 : 1;

        if (isIW2P) {
            longSit.tipCount = 3;
        }
        longSit.model = 1;

        if (BleManager.isConnected()) {
            BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
            // The LongSit object is checked by checkDataValid before its fields are packed; when
            // the check fails nothing is sent.
            boolean freeze = BleManager.checkDataValid(longSit, bleCallback);
            if (freeze) {
                Logger.logWithTag("setLongSit:" + longSit.toString(), BleConstants.LOG_DIR);
                int state = longSit.state;
                int startH = longSit.startH;
                int startM = longSit.startM;
                int endH = longSit.endH;
                int endM = longSit.endM;
                int model = longSit.model;
                int step = longSit.step;
                int repeat = longSit.repeat;
                int tipRepeat = longSit.tipRepeat;
                int tipCount = longSit.tipCount;

                // Step, repeat, tipRepeat and tipCount are each sent as two bytes, so values above
                // 65535 lose their upper bits.
                byte[] stepBytes = HexUtil.intToBytes(step, 2);
                byte[] repeatBytes = HexUtil.intToBytes(repeat, 2);
                byte[] tipRepeatBytes = HexUtil.intToBytes(tipRepeat, 2);
                byte[] tipCountBytes = HexUtil.intToBytes(tipCount, 2);

                // Layout after the 7 header bytes: state, start hour, start minute, end hour, end
                // minute, model, then the four two-byte fields, 21 bytes in all.
                byte[] headerData = new byte[]{0, 0, 0, 0, 14, 0, 0, (byte) state, (byte) startH, (byte) startM, (byte) endH,
                        (byte) endM, (byte) model, stepBytes[0], stepBytes[1], repeatBytes[0], repeatBytes[1],
                        tipRepeatBytes[0], tipRepeatBytes[1], tipCountBytes[0], tipCountBytes[1]};
                StringBuilder currentPacket = AppUtils.copyBytesToBuilder(BleCommands.LONG_SIT_PREFIX, 0, headerData, 0, BleCommands.LONG_SIT_PREFIX.length, "");

                BleManager.encodeBytesAndSend(headerData, currentPacket, "", headerData, bleCallback);
            }
        }

        if (callback != null)
            callback.onNamedValue(1, "");
    }

    @Override
    public void clearState() {
        Iw2InsertBean _insertBean = IW2Cache.getSyncDeviceCache();
        DeviceHelper.logObject("获取此用户上次同步的异常数据---> ", _insertBean, true);
        if (_insertBean == null) {
            String log = "【提示】此用户：" + DeviceCache.getUserId() + " 无异常数据。";
            AppLogger.logInfo(log, false);
        } else {
            String log = "【提示】此用户：" + DeviceCache.getUserId() + " 有异常数据需要恢复!";
            AppLogger.logError(log, true);
            Iw2InsertSession task = new Iw2InsertSession();
            task.insertBean = _insertBean;
            CommonUtil.runAsync(new SyncInsertTask(task, null, null));
        }
    }

    @Override
    public void replyBoolean(boolean bln, NamedIntCallback callback) {
        super.replyBoolean(bln, callback);
        AppLogger.logInfo("打开实时心率开关：" + bln, false);
        if (BleManager.isConnected()) {
            int bit666 = 0;
            if (!bln) {
                //关
                bit666 = 1;
            }
            BleCallback userCallback = IW2BindManager.getInstance().commandCallback;
            boolean intercepted = BleManager.ensureConnected(userCallback);
            if (intercepted) {
                byte[] rawData = new byte[7];
                // encodeBytesToArray returns the final bytes to send, instead of sending them as
                // encodeBytesAndSend does elsewhere.
                byte[] builtData = AppUtils.encodeBytesToArray(
                        rawData,
                        AppUtils.copyBytesToBuilder(
                                BleCommands.REALTIME_PREFIX,
                                0,
                                rawData,
                                0,
                                BleCommands.REALTIME_PREFIX.length,
                                "获取实时数据:"
                        ),
                        "",
                        rawData
                );
                BleManager.sendPacket(bit666 == 0 ? 0xa : 0x9, builtData, new LiveBleCallback(userCallback));
            }

        }


    }

    @Override
    public void setCalveNex(CalveNexBean bean) {

    }

    @Override
    public void setHandFlip(boolean bln, NamedIntCallback callback) {

    }

    @Override
    public void setTimeFormat2(boolean bln, NamedIntCallback callback) {

    }

    @Override
    public void setWearDetect(boolean bln, NamedIntCallback callback) {

    }

    @Override
    public void setScreenSwitch(boolean bln, NamedIntCallback callback) {

    }

    @Override
    public void setQuickMode(QuickModeBean bean, NamedIntCallback callback) {

    }


    @Override
    public void queryStatus() {

    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, NamedIntCallback callback) {

    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        if (BleManager.isConnected()) {
            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            // The zone is the raw offset in whole hours, truncated toward zero: +5:30 gives 5 and
            // −3:30 gives −3. getRawOffset leaves out daylight saving, so the summer-time hour is
            // not included.
            int zoon = timeZone.getRawOffset() / (1000 * 60 * 60);
            int is24 = DateFormat.is24HourFormat(CommonUtil.application) ? 1 : 0;
            AppLogger.logTagInfo(logTag, "" + (is24 != 0) + " timezone " + zoon, false);

            int fmt = is24;
            // Flipping the bit sends 0 for a 24-hour phone and 1 for a 12-hour phone.
            fmt = fmt ^ 1;
            BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
            boolean freeze = BleManager.ensureConnected(bleCallback);
            if (freeze) {
                Logger.logWithTag("setTime-->:" + BleManager.joinWithComma(zoon, fmt), BleConstants.LOG_DIR);
                Calendar calendar = Calendar.getInstance();
                // Year is sent as an offset from 2000 in one byte; month is turned from Calendar's
                // 0-based value into 1–12.
                int year = calendar.get(Calendar.YEAR) - 2000;
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                // Calendar's DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is sent
                // unchanged.
                byte week = (byte) calendar.get(Calendar.DAY_OF_WEEK);
                StringBuilder text = AppUtils.buildFiveParts("year:", year, ",month:", month, ",day:");
                AppUtils.appendFiveParts(text, day, ",hour:", hour, ",min:");
                text.append(minute).append(",sencond:").append(second);
                Logger.log(text.toString());
                // Sixteen bytes: the 7-byte header, then year, month, day, hour, minute, second,
                // weekday, zone and 12/24-hour flag. A negative zone goes out as its
                // two's-complement byte.
                byte[] packet = new byte[]{0, 0, 0, 0, 9, 0, 0, (byte) year, (byte) month, (byte) day, (byte) hour,
                        (byte) minute, (byte) second, week, (byte) zoon, (byte) fmt};
                byte[] incoming = BleCommands.TIME_PREFIX;
                System.arraycopy(incoming, 0, packet, 0, incoming.length);
                // The checksum covers all 16 bytes and is appended as the seventeenth, so the
                // prefix must be copied in before it is computed.
                byte crc = ChecksumUtils.checksum(packet);
                byte[] toCRC = new byte[17];
                System.arraycopy(packet, 0, toCRC, 0, 16);
                toCRC[16] = crc;
                Logger.logWithTag(HexUtil.bytesToSpacedHex(toCRC), "");
                BleManager.sendSyncPacket(toCRC, bleCallback);
            }

        }
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection section, NamedIntCallback callback) {
        if (callback != null)
            callback.onNamedValue(1, "");
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean warnBean, NamedIntCallback callback) {
        int age = DeviceSetCache.getUserInfo().getAge();
        if (SelroVikType.isG50Device(DeviceCache.getBindDeviceType())
                || SelroVikType.isC01Device(DeviceCache.getBindDeviceType())
                || SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
                || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())
                || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
                || SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType())) {
        }
        DeviceSetCache.saveHeartRateWarn(warnBean);
        HeartRateWarnBean bean = DeviceSetCache.getHeartRateWarn();
        DeviceHelper.loadHeartRateZone(new HeartRateZoneSetter(bean));
        if (callback != null)
            callback.onNamedValue(1, "");
    }

    @Override
    public void setOptionEnabled(boolean enabled) {

    }

    @Override
    public void setDrinkWater(DrinkWaterBean bean, NamedIntCallback callback) {

    }

    @Override
    public void syncAccount(AccountTargetBean targetBean, NamedIntCallback callback) {
        if (callback != null)
            callback.onNamedValue(0, "");

        if (BleManager.isConnected()) {
            Target target = new Target();
            target.type = 1;
            target.value = targetBean.stepCount;
            BleManager.setTarget(target.type, target.value, IW2BindManager.getInstance().commandCallback);
            target = new Target();
            target.type = 2;
            target.value = targetBean.activity;
            BleManager.setTarget(target.type, target.value, IW2BindManager.getInstance().commandCallback);
        }

        if (callback != null)
            callback.onNamedValue(1, "");
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public LanguageType getLanguage() {
        return DeviceSetCache.getDeviceLanguage();
    }


    @Override
    public UnitBean getUnit() {
        return DeviceSetCache.getUnit();
    }

    @Override
    public void unbind() {

    }

    @Override
    public void cancelConnect() {
        SyncManager syncManager = SyncManager.getInstance();
        syncManager.unregister();
        if (SyncManager.callback != null) {
            SyncManager.callback = null;
        }
        if (SyncManager.rawCallback != null) {
            SyncManager.rawCallback = null;
        }
    }

    @Override
    public void stopAllTasks() {

    }

    @Override
    public void setSwitch(boolean value) {
        MsgState msgState = new MsgState();
        msgState.linkedin = value;
        msgState.twitter = value;
        msgState.messenger = value;
        msgState.whatsapp = value;
        msgState.wechat = value;
        msgState.qq = value;
        msgState.msg = value;
        msgState.call = value;
        msgState.viber = value;
        msgState.calenddar = value;
        msgState.email = value;
        msgState.dingding = value;
        msgState.wechat2 = value;
        msgState.line = value;
        msgState.facebook = value;
        msgState.instargram = value;
        msgState.gmail = value;
        msgState.tiktok = value;
        msgState.pinterest = value;
        msgState.youtube = value;
        msgState.snapchat = value;
        msgState.tumblr = value;
        msgState.kakaotalk = value;
        msgState.skype = value;
        msgState.other = value;
        BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
        if (BleManager.canSend(bleCallback)) {
            Logger.logWithTag("setMsgState-->:" + msgState, BleConstants.LOG_DIR);
            // Layout: 7 header bytes, four switch bytes filled below, a zero byte and a final 0x80
            // byte.
            byte[] packet = new byte[]{
                    0x00, 0x00, 0x00, 0x00,
                    0x05,
                    0x00, 0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    (byte) 0x80,
            };
            byte[] menu = new byte[]{};
            byte[] low = new byte[]{};
            byte[] something = new byte[]{};
            byte[] many = new byte[]{};
            packet[7] = HexUtil.bitsToByte(menu);
            packet[8] = HexUtil.bitsToByte(low);
            packet[9] = HexUtil.bitsToByte(something);
            packet[10] = HexUtil.bitsToByte(many);
            StringBuilder copyBytes = AppUtils.copyBytesToBuilder(BleCommands.MSG_STATE_PREFIX, 0, packet, 0, BleCommands.MSG_STATE_PREFIX.length, "设置消息开关:");
            BleManager.encodeBytesAndSend(packet, copyBytes, "", packet, bleCallback);
        }
    }

    @Override
    public LongSitBean getLongSit() {
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void setLongSitEnabled(boolean enabled) {
        if (enabled) {
            BleManager.setSportIdentify(1, 1,
                    1, 1, IW2BindManager.getInstance().commandCallback);
        } else {
            BleManager.setSportIdentify(0, 0,
                    0, 0, IW2BindManager.getInstance().commandCallback);
        }
        AppLogger.logInfo("设置运动自动识别---> " + enabled, false);
        DeviceSetCache.saveIsSportMonitor(enabled);
    }


    /**
     * Converts the app's alarms to the watch format and sends the whole list in one message, split
     * into chunks when large. setAlarm and updateAlarm call it after saving, so the watch always
     * gets the full list, not one change. Each alarm is 7 bytes plus its encoded label.
     */
    public final void syncAlarms(List<AlarmBean> alarms) {
        List<Alarm> tmpAlarms = new ArrayList<>();
        for (AlarmBean alarm : alarms) {
            Alarm tmpAlarm = new Alarm();
            tmpAlarm.state = alarm.onOff ? 1 : 0;
            tmpAlarm.content = alarm.title;
            tmpAlarm.hour = alarm.alarmHour;
            tmpAlarm.min = alarm.alarmMinute;
            // All alarms are sent with type 0.
            tmpAlarm.type = 0;
            boolean[] repeat = alarm.weekRepeat;
            // Every day starts enabled, and only a 7-entry weekRepeat can turn days off: an empty
            // or shorter array leaves the alarm on every day. weekRepeat must be non-null.
            int[] re = {1, 1, 1, 1, 1, 1, 1};
            if (repeat.length == 7) {
                if (!repeat[0]) {
                    re[0] = 0;
                }
                if (!repeat[1]) {
                    re[1] = 0;
                }
                if (!repeat[2]) {
                    re[2] = 0;
                }
                if (!repeat[3]) {
                    re[3] = 0;
                }
                if (!repeat[4]) {
                    re[4] = 0;
                }
                if (!repeat[5]) {
                    re[5] = 0;
                }
                if (!repeat[6]) {
                    re[6] = 0;
                }
            }

            tmpAlarm.weeks = re;
            boolean isG50Device = SelroVikType.isG50Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isC01Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
                    || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())
                    || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
                    || SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType());
            // The six listed models get the user's vibration pattern plus one; every other model
            // always gets mode 1.
            if (isG50Device) {
                tmpAlarm.mode = alarm.shakeMode + 1;
            } else {
                tmpAlarm.mode = 1;
            }

            tmpAlarm.duration = alarm.vibrationTime;
            tmpAlarms.add(tmpAlarm);
        }
        if (BleManager.isConnected()) {
            BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
            boolean isSend = BleManager.ensureConnected(bleCallback);
            if (isSend) {
                Logger.logWithTag("setAlarm:" + tmpAlarms.toString(), BleConstants.LOG_DIR);
                // 合包
                if (tmpAlarms.isEmpty()) {
                    int lens = 0;
                    for (int i = 0; i < tmpAlarms.size(); i++) {
                        Alarm alarm = tmpAlarms.get(i);
                        lens += 7;
                        byte[] content = BytesCodec.encodeString(alarm.content);
                        lens += content.length;
                    }
                    byte[] alarmData = new byte[lens + 7];
                    byte[] packet = new byte[7];
                    System.arraycopy(BleCommands.ALARM_PREFIX, 0, packet, 0, BleCommands.ALARM_PREFIX.length);
                    System.arraycopy(packet, 0, alarmData, 0, 7);
                    int offset = 7;
                    for (int i = 0; i < tmpAlarms.size(); i++) {
                        Alarm alarm = tmpAlarms.get(i);
                        //自定义字符编码
                        byte[] data = BytesCodec.encodeString(alarm.content);

                        alarmData[offset] = (byte) alarm.hour;
                        alarmData[offset + 1] = (byte) alarm.min;
                        // 1为开 0为关
                        int[] currentWeeks = alarm.weeks;
                        // Days are reversed before packing: weeksBytes[0] takes re[6], the last
                        // entry, and weeksBytes[6] takes re[0], in the bit order
                        // HexUtil.bitsToByte expects.
                        byte[] weeksBytes = new byte[7];
                        weeksBytes[0] = (byte) currentWeeks[6];
                        weeksBytes[1] = (byte) currentWeeks[5];
                        weeksBytes[2] = (byte) currentWeeks[4];
                        weeksBytes[3] = (byte) currentWeeks[3];
                        weeksBytes[4] = (byte) currentWeeks[2];
                        weeksBytes[5] = (byte) currentWeeks[1];
                        weeksBytes[6] = (byte) currentWeeks[0];
                        Logger.logWithTag(Arrays.toString(weeksBytes), BleConstants.LOG_DIR);
                        alarmData[offset + 2] = HexUtil.bitsToByte(weeksBytes);
                        alarmData[offset + 3] = (byte) alarm.state;
                        alarmData[offset + 4] = (byte) alarm.mode;
                        alarmData[offset + 5] = (byte) alarm.duration;
                        //闹钟内容长度
                        alarmData[offset + 6] = (byte) data.length;
                        System.arraycopy(data, 0, alarmData, offset + 7, data.length);
                        offset += data.length + 7;
                    }
                    BleManager.encodeBytesAndSend(alarmData, new StringBuilder(""), "", alarmData, bleCallback);
                } else {
                    // Entry layout: hour, minute, day mask, on/off, mode, vibration duration,
                    // label length, label. Two alarms with 3- and 5-byte labels give lens 7 + 3 +
                    // 7 + 5 = 22.
                    int lens = 0;
                    for (int i = 0; i < tmpAlarms.size(); i++) {
                        Alarm alarm = tmpAlarms.get(i);
                        lens += 7;
                        byte[] content = BytesCodec.encodeString(alarm.content);
                        lens += content.length;
                    }
                    List<byte[]> packets = new ArrayList<>(1);
                    byte[] mess = new byte[lens];
                    int offset = 0;
                    for (int i = 0; i < tmpAlarms.size(); i++) {
                        Alarm alarm = tmpAlarms.get(i);
                        //自定义字符编码
                        byte[] data = BytesCodec.encodeString(alarm.content);
                        mess[offset] = (byte) alarm.hour;
                        mess[offset + 1] = (byte) alarm.min;
                        // 1为开 0为关
                        int[] currentWeeks = alarm.weeks;
                        byte[] weeksBytes = new byte[7];
                        weeksBytes[0] = (byte) currentWeeks[6];
                        weeksBytes[1] = (byte) currentWeeks[5];
                        weeksBytes[2] = (byte) currentWeeks[4];
                        weeksBytes[3] = (byte) currentWeeks[3];
                        weeksBytes[4] = (byte) currentWeeks[2];
                        weeksBytes[5] = (byte) currentWeeks[1];
                        weeksBytes[6] = (byte) currentWeeks[0];
                        Logger.logWithTag(Arrays.toString(weeksBytes), BleConstants.LOG_DIR);
                        mess[offset + 2] = HexUtil.bitsToByte(weeksBytes);
                        mess[offset + 3] = (byte) alarm.state;
                        mess[offset + 4] = (byte) alarm.mode;
                        mess[offset + 5] = (byte) alarm.duration;
                        //闹钟内容长度
                        mess[offset + 6] = (byte) data.length;
                        System.arraycopy(data, 0, mess, offset + 7, data.length);
                        offset += data.length + 7;
                    }

                    // 每包 7 字节包头，非末包携带 148 字节数据
                    int index = 0;
                    int startIndex = 0;
                    // Each chunk but the last carries 148 data bytes (155 with header); the last
                    // carries the rest. For lens 200: first chunk 148 bytes with byte 4 = 149 and
                    // byte 5 = 0x80. Then startIndex 148 qualifies as last: 148 + 147 ≥ 200, so it
                    // carries 52 bytes with byte 4 = 53 and byte 5 = 0.
                    while (startIndex < lens) {
                        boolean isLastPacket = startIndex + 147 >= lens;
                        int currentPacketSize = isLastPacket ? lens - startIndex + 7 : 155;

                        byte[] packet = new byte[currentPacketSize];
                        byte[] currentPacket = new byte[7];
                        currentPacket[0] = 0;
                        currentPacket[1] = 0;
                        currentPacket[2] = 0;
                        currentPacket[3] = 0;
                        currentPacket[4] = (byte) (currentPacketSize - 8 + 2);
                        currentPacket[5] = isLastPacket ? (byte) 0 : (byte) -128;
                        char[] hexDigits = HexUtil.HEX_DIGITS;
                        // Byte 6 is a zero-based chunk index, unlike sendNotifyMessage, which
                        // numbers its chunks from 1.
                        currentPacket[6] = (byte) (index & 0xFF);
                        // The prefix is copied after bytes 4 to 6 are set, so any prefix byte at
                        // those positions replaces the length, flag or index.
                        System.arraycopy(BleCommands.ALARM_PREFIX, 0, currentPacket, 0, BleCommands.ALARM_PREFIX.length);
                        System.arraycopy(currentPacket, 0, packet, 0, 7);

                        int dataLength = currentPacketSize - 7;
                        System.arraycopy(mess, startIndex, packet, 7, dataLength);
                        startIndex += 148;
                        packets.add(ChecksumUtils.wrapPacket(packet));
                        index++;
                    }

                    // Same send rule as messages: mode 2 for each chunk but the last and mode 3
                    // for the last, or sendSyncPacket when there is one chunk.
                    if (packets.size() > 1) {
                        for (int i = 0; i < packets.size(); i++) {
                            BleManager.sendPacket((i == packets.size() - 1) ? 3 : 2, packets.get(i), bleCallback);
                        }
                    } else {
                        BleManager.sendSyncPacket(packets.get(0), bleCallback);
                    }

                }

            }
        }
    }

    @Override
    public void setDayNight(DayNightBean dayNightBean, NamedIntCallback callback) {
        BleManager.getScreenLight(new BleCallback() {
            @Override
            public void onResult(int code, Object result) {
                if (code == 0 && result instanceof HandlerBleDataResult) {
                    HandlerBleDataResult dataResult = (HandlerBleDataResult) result;
                    if (dataResult != null) {
                        Object data = dataResult.data;
                        if (data != null) {
                            // 先用设备当前亮度更新缓存，再下发夜间模式时段
                            ScreenLightSettings current = (ScreenLightSettings) data;
                            BrightnessBean brightness = DeviceSetCache.getBrightness();
                            // Watch level to app scale is ×20, the reverse of the /20 in
                            // setBrightness: level 3 becomes 60 and is stored before being read
                            // back.
                            brightness.dayBright = current.light * 20;
                            DeviceSetCache.saveBrightness(brightness);
                            ScreenLightSettings settings = new ScreenLightSettings();
                            settings.setState = 0;
                            // The day/night bean's auto flag becomes the state; setBrightness
                            // always sends state 0 with an empty window, so each method overwrites
                            // the other's window on the watch.
                            settings.state = dayNightBean.isTimeAuto ? 1 : 0;
                            settings.startHour = dayNightBean.startHour;
                            settings.startMinute = dayNightBean.startMin;
                            settings.endHour = dayNightBean.endHour;
                            settings.endMinute = dayNightBean.endMin;
                            settings.light = DeviceSetCache.getBrightness().dayBright / 20;
                            DeviceHelper.logObject("", settings, false);
                            if (BleManager.isConnected()) {
                                BleManager.setScreenLight(settings, IW2BindManager.getInstance().commandCallback);
                            }
                            DeviceSetCache.saveDayNight(dayNightBean);
                            if (callback != null) {
                                callback.onNamedValue(1, "");
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onNamedValue(0, "");
                    }
                }
            }
        });
    }

    @Override
    public void clearCache() {
        if (BleManager.isConnected()) {
            BleManager.setCallReminder(3, "", "", IW2BindManager.getInstance().commandCallback);
        }
    }

    @Override
    public void setNotDisturb(NotDisturbBean bean, NamedIntCallback callback) {
        DeviceHelper.logObject("", bean, false);
        if (BleManager.isConnected()) {
            int model = (bean.isTimeAuto) ? 1 : 0;
            int startHour = bean.startHour;
            int startMin = bean.startMin;
            int endHour = bean.endHour;
            int endMin = bean.endMin;
            BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
            boolean freeze = BleManager.ensureConnected(bleCallback);
            if (freeze) {
                Logger.logWithTag("setNoDisturb-->:" + BleManager.joinWithComma(model, startHour, startMin, endHour, endMin), BleConstants.LOG_DIR);
                byte[] packets = new byte[]{
                        0x00, 0x00, 0x00, 0x00,
                        0x07,
                        0x00, 0x00,
                        (byte) model,
                        (byte) startHour,
                        (byte) startMin,
                        (byte) endHour,
                        (byte) endMin
                };
                StringBuilder copyBytes = AppUtils.copyBytesToBuilder(BleCommands.NO_DISTURB_PREFIX, 0, packets, 0, BleCommands.NO_DISTURB_PREFIX.length, "");
                BleManager.encodeBytesAndSend(packets, copyBytes, "", packets, bleCallback);
            }
        }
        DeviceSetCache.saveNotDisturb(bean);
        if (callback != null)
            callback.onNamedValue(1, "");

    }

    @Override
    public void updateAlarm(AlarmBean currentAlarm, NamedIntCallback callback) {
        List<AlarmBean> alarms = DeviceSetCache.getAlarm();
        Iterator<AlarmBean> iterator = alarms.iterator();
        while (iterator.hasNext()) {
            AlarmBean next = iterator.next();
            if (currentAlarm.id == next.id) {
                iterator.remove();
            }
        }
        DeviceSetCache.saveAlarm(alarms);
        syncAlarms(alarms);
        if (callback != null)
            callback.onNamedValue(1, "");
    }


    @Override
    public void setContract(ContractBean bean, NamedIntCallback callback) {
    }


    @Override
    public List<AlarmBean> getAlarms() {
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void setQuickReply(QuickReplyBean bean, NamedIntCallback callback) {

    }

    @Override
    public void updateQuickReply(QuickReplyBean bean, NamedIntCallback callback) {

    }

    @Override
    public void setLanguage2(LanguageType languageType, NamedIntCallback callback) {
        int lang;
        switch (languageType.ordinal()) {
            case 1:
                lang = 0;
                break;
            case 3:
                lang = 4;
                break;
            case 4:
                lang = 13;
                break;
            case 5:
                lang = 3;
                break;
            case 6:
                lang = 6;
                break;
            case 7:
                lang = 5;
                break;
            default:
                lang = 1;
                break;
        }

        if (BleManager.isConnected()) {
            BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
            boolean freeze = BleManager.ensureConnected(bleCallback);
            if (freeze) {
                Logger.logWithTag("setLanguage-->:" + lang, BleConstants.LOG_DIR);
                byte[] packet = new byte[]{0, 0, 0, 0, 1, 0, 0, (byte) lang};
                StringBuilder copyBytes = AppUtils.copyBytesToBuilder(BleCommands.LANGUAGE_PREFIX, 0, packet, 0, BleCommands.LANGUAGE_PREFIX.length, "");
                BleManager.encodeBytesAndSend(packet, copyBytes, "", packet, bleCallback);
            }
        }
        // The unit command is posted 200 ms later so it follows the language command.
        // clearDeviceData removes it if the session ends first. The callback below fires before it
        // runs.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //切换单位
                    setUnit(DeviceSetCache.getUnit(), null);
                }
            }, 200);
        }
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setUnit(UnitBean bean, NamedIntCallback callback) {
        try {
            if (BleManager.isConnected()) {
                Unit unit = new Unit();
                unit.lengthUnit = bean.distance == 0 ? 0 : 1;
                unit.heightUnit = bean.height == 0 ? 0 : 1;
                unit.weightUnit = bean.weight == 0 ? 0 : 1;
                unit.tempUnit = bean.temp == 1 ? 1 : 0;
                BleManager.setDistanceUnit(unit, IW2BindManager.getInstance().commandCallback);
            }
            if (callback != null) {
                callback.onNamedValue(1, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startSync() {
        SyncManager syncManager = SyncManager.getInstance();
        syncManager.startSync();
    }

    @Override
    public void setUserInfo(IntensityLevel intensityLevel, NamedIntCallback callback) {

    }

    /**
     * Never returns null while ClockFaceHelper.getInstance() returns a value; the config field,
     * when set, takes priority.
     */
    public WatchSettings getConfig() {
        return this.config != null ? config : ClockFaceHelper.getInstance();
    }

    /**
     * Rebuilds the static log tags of this class and the sync, insert, bind, music and scan
     * helpers from one prefix. getInstance passes an empty prefix, giving each class its base
     * name.
     */
    public void setTagPrefix(String tagPrefix) {
        logTag = tagPrefix + "DataImpl";
        Iw2Device.TAG = tagPrefix + "DeviceImpl";
        Iw2Device.tagPrefix = tagPrefix;

        Iw2ConfigLogic.logTag = tagPrefix + "ConfigLogic";
        Iw2HealthInserter.logTag = tagPrefix + "InsertActivity";
        TrainingConverter.logTag = tagPrefix + "InsertTrain";

        IW2BindManager.logTag = tagPrefix + "ConnBindManagement";
        Iw2MusicManager.TAG = tagPrefix + "MusicManagement";
        Iw2DeviceScanner.TAG = tagPrefix + "ScanManagement";
        SyncManager.TAG = tagPrefix + "SyncManagement";
    }

    @Override
    public void sendCommand(String musicTitle, boolean extra, NamedIntCallback callback) {
        if (Iw2Device.getInstance().pushing) {
            AppLogger.logTagError(logTag, "设备正在升级中，不能进行音乐控制", false);
            return;
        }
        try {
            AudioManager audioManager = (AudioManager) CommonUtil.application.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = 0;
            int currentVolume = 0;
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }

            // Play state is 1 while music plays and 2 otherwise, matching the values stored in
            // musicState.
            int musicPlayState = Iw2MusicManager.getInstance().isMusicPlaying() ? 1 : 2;

            //如果上次打开同一首音乐控制，则音量和播放状态一样,则不再发送
            if (lastVolume != currentVolume || musicPlayState != musicState || TextUtils.isEmpty(musicTitle) || !musicTitle.equals(lastMusicTitle)) {

                lastVolume = currentVolume;
                lastVolumeTime = System.currentTimeMillis();
                musicState = musicPlayState;
                if (maxVolume != 0) {
                    // Percent is current / max × 100, truncated when cast: volume 7 of 15 gives
                    // 46.67, sent as 46. Without an AudioManager the maximum stays 0 and the raw
                    // volume is used.
                    volumePercent = (lastVolume * 100) / (0F + maxVolume);
                } else {
                    volumePercent = lastVolume;
                }

                Music music = new Music(musicPlayState, (int) volumePercent);
                AppLogger.logInfo(logTag + " 打开音乐控制---> " + music.toString() + " currentVolume " + currentVolume + " maxVolume " + maxVolume + " musicTitle " + musicTitle, true);
                // Registered before sending, so the watch's music-state query is answered by this
                // instance.
                BleManager.syncCallback = new MusicCallback(this);

                // A new non-empty title is sent and remembered; it becomes lastMusicTitle only
                // after the send call.
                if (!TextUtils.isEmpty(musicTitle) && !musicTitle.equals(lastMusicTitle)) {
                    AppLogger.logTagError(logTag, "setMusicControlMode musicTitle:" + musicTitle, false);
                    BleManager.setMusicTitle(musicTitle, (int) volumePercent, musicState, IW2BindManager.getInstance().commandCallback);
                    lastMusicTitle = musicTitle;
                } else {

                    long interval = System.currentTimeMillis() - lastVolumeTime;
                    // The last title is reused when lastVolumeTime is less than 300000 ms (five
                    // minutes) old, otherwise an empty title is used; a non-empty musicTitle
                    // always wins.
                    String title = Math.abs(interval) < 300000 ? lastMusicTitle : ("");
                    if (!TextUtils.isEmpty(musicTitle)) {
                        title = musicTitle;
                    }
                    BleManager.setMusicTitle(title, (int) volumePercent, musicState, IW2BindManager.getInstance().commandCallback);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (callback != null) {
                callback.onNamedValue(1, "");
            }
        }

    }

    @Override
    public void replyWeather(DeviceWeatherBean weatherBean, NamedIntCallback callback) {
        String currentDeviceType = DeviceCache.getBindDevice().deviceType;

        if (!getConfig().supportsThemeSwitch) {
            return;
        }

        if (weatherBean.todayWeather == null) {
            return;
        }
        Weather weather = new Weather();
        weather.state = (weatherBean.isOpen) ? 1 : 0;
        weather.weatherType = AppHelper.getRecordTypeCode(weatherBean.todayWeather.weatherType, new Date(), false);
        // Temperatures are truncated to whole degrees and later cast to single bytes, so −5 goes
        // out as its two's-complement byte 0xFB.
        weather.temp = (int) weatherBean.todayWeather.getTemp(0);
        weather.aqi = 0;
        weather.product = "";
        weather.location = weatherBean.getShowName();
        weather.maxTemp = (int) weatherBean.todayWeather.getMaxTemp(0);
        weather.minTemp = (int) weatherBean.todayWeather.getMinTemp(0);

        if (CommonUtil.isNotEmptyList(weatherBean.weatherList)) {
            ArrayList<Weather.WeatherItem> items = new ArrayList<>();
            int size = 5;
            if (weatherBean.weatherList.size() <= 5) {
                size = weatherBean.weatherList.size();
            }
            for (int i = 0; i < size; i++) {
                Weather.WeatherItem item = new Weather.WeatherItem();
                DeviceWeatherItemBean itemBean = weatherBean.weatherList.get(i);
                item.highTemp = (int) itemBean.getMaxTemp(0);
                item.lowTemp = (int) itemBean.getMinTemp(0);
                item.enabled = AppHelper.getRecordTypeCode(itemBean.weatherType, new Date(), true);
                items.add(item);
            }
            weather.items = items;
        }

        int[] weatherType24 = new int[24];
        float[] temp24 = new float[24];
        List<DeviceWeatherItemBean> hourlyList = weatherBean.hourlyList;
        // 获取当前时间
        long currentTimeMillis = System.currentTimeMillis();

        // 检查hourlyList是否为空或者小于24个点
        if (hourlyList != null && hourlyList.size() >= 24) {
            // 查找当前时间或之后的数据的起始索引
            int startIndex = -1;
            for (int i = 0; i < hourlyList.size(); i++) {
                // Entry dates are in seconds and are turned into milliseconds before comparing.
                // The first entry that passes both DateUtils2 day checks against now becomes slot
                // 0.
                if (DateUtils2.isSameDay(DeviceHelper.parseLongSafe(hourlyList.get(i).date) * 1000L, System.currentTimeMillis()) && DateUtils2.isNotBeforeDay(DeviceHelper.parseLongSafe(hourlyList.get(i).date) * 1000L, currentTimeMillis)) {
                    startIndex = i;
                    break;
                }
            }

            // 检查是否找到了起始索引
            if (startIndex < 0) {
                AppLogger.logInfo("找不到未来24小时天气的起始索引，直接返回", false);
                return;
            } else {
                // At most 24 slots are filled from the start index: with 30 entries starting at
                // 10, endIndex is capped at 30, so 20 slots are filled and the last 4 stay zero.
                int endIndex = startIndex + 24;
                if (endIndex >= hourlyList.size()) {
                    endIndex = hourlyList.size();
                }
                // 循环获取天气数据和温度数据
                for (int i = startIndex; i < endIndex; i++) {
                    DeviceWeatherItemBean itemBean = hourlyList.get(i);
                    weatherType24[i - startIndex] = AppHelper.getRecordTypeCode(itemBean.weatherType, new Date(DeviceHelper.parseLongSafe(hourlyList.get(i).date) * 1000L), false);
                    temp24[i - startIndex] = (float) itemBean.getTemp(0);
                }
            }
        }

        // 设置到天气数据结构体中
        weather.temp24 = temp24;
        weather.weatherType24 = weatherType24;
        // The start hour sent is the phone's current hour, not the hour of the first entry used.
        weather.weatherStartHour = DateUtils2.getHourOfDay(new Date(currentTimeMillis));
        DeviceHelper.logObject("setWeather24", weather, false);

        BleCallback bleCallback = IW2BindManager.getInstance().commandCallback;
        boolean freeze = BleManager.checkDataValid(weather, bleCallback);
        if (freeze) {
            //合包
            Logger.logWithTag("setWeather24:" + weather.toString(), BleConstants.LOG_DIR);
            //自定义字符编码
            byte[] products = BytesCodec.encodeString(weather.product);

            Logger.log("products:" + HexUtil.bytesToSpacedHex(products));

            byte[] locations = BytesCodec.encodeString(weather.location);

            Logger.log("locations:" + HexUtil.bytesToSpacedHex(locations));

            // length counts the body after the header; packet adds 53 more. Total = 7 header + 1 +
            // product + 1 + location + 1 start hour + 24 types + 24 temperatures + max + min + day
            // count + 15 forecast bytes = product + location + 76.
            int length = products.length + locations.length + 4 + 4 + 15;
            // Only the low 8 bits of length fit in header byte 4.
            byte[] data = new byte[]{0x00, 0x00, 0x00, 0x00, (byte) length, 0x00, 0x00};
            byte[] packet = new byte[length + 5 + 48];
            System.arraycopy(BleCommands.WEATHER_PREFIX, 0, data, 0, BleCommands.WEATHER_PREFIX.length);
            System.arraycopy(data, 0, packet, 0, 7);
            int offset = 7;
            packet[offset] = (byte) products.length;
            offset += 1;
            System.arraycopy(products, 0, packet, offset, products.length);
            offset = offset + products.length;
            packet[offset] = (byte) locations.length;
            offset += 1;
            System.arraycopy(locations, 0, packet, offset, locations.length);
            offset = offset + locations.length;
            //起始时间
            packet[offset] = (byte) weather.weatherStartHour;
            offset += 1;
            for (int i = 0; i < weather.weatherType24.length; i++) {
                packet[offset] = (byte) weather.weatherType24[i];
                offset += 1;
            }
            for (int i = 0; i < weather.temp24.length; i++) {
                packet[offset] = (byte) weather.temp24[i];
                offset += 1;
            }
            packet[offset] = (byte) weather.maxTemp;
            offset += 1;
            packet[offset] = (byte) weather.minTemp;
            offset += 1;
            //predictDays
            packet[offset] = (byte) 5;
            offset += 1;
            for (int i = 0; i < 5; i++) {
                if (i < weather.items.size()) {
                    Weather.WeatherItem item = weather.items.get(i);
                    packet[offset] = (byte) item.highTemp;
                    offset += 1;
                    packet[offset] = (byte) item.lowTemp;
                    offset += 1;
                    packet[offset] = (byte) item.enabled;
                    offset += 1;
                } else {
                    packet[offset] = (byte) 0;
                    offset += 1;
                    packet[offset] = (byte) 0;
                    offset += 1;
                    packet[offset] = (byte) 0;
                    offset += 1;
                }
            }
            StringBuilder dp = new StringBuilder("");
            BleManager.encodeBytesAndSend(packet, dp, "", packet, bleCallback);
        }
        // Runs whenever the early returns were passed, even if checkDataValid stopped the send:
        // the cached units get this weather's temperature type and are resent through setUnit.
        UnitBean unitBean = DeviceSetCache.getUnit();
        unitBean.temp = weatherBean.tempType;
        setUnit(unitBean, null);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }


    @Override
    public DeviceBaseInfo getDeviceInfo() {
        DeviceBaseInfo info = new DeviceBaseInfo();
        info.d_mac = DeviceCache.getBindMac();
        info.d_name = DeviceCache.getBindName();
        info.d_type = DeviceCache.getBindDeviceType();
        info.deviceType = DeviceCache.getBindDeviceType();
        info.iconId = CommonUtil.getDeviceImageRes(info.deviceType);
        info.firmwareVersion = DeviceCache.getBindDeviceVersion();
        info.energe = DataImpl.energy;
        info.deviceId = DeviceCache.getBindDeviceId();
        AppLogger.setDeviceInfo(info.deviceType, info.firmwareVersion);
        return info;
    }



    /** Registered while music control is on: the band's music-state query is answered from its DataImpl. */
    public static class MusicCallback implements FirmwareUpdateCallback {
        /**
         * The instance whose sendCommand registered this callback as BleManager.syncCallback; the
         * callback answers with that instance's music state.
         */
        public final DataImpl dataImpl;

        public MusicCallback(DataImpl dataImpl) {
            this.dataImpl = dataImpl;
        }
    }
}
