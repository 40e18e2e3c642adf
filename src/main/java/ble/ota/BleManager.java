/*
 * Static entry point that checks the GATT connection, frames device commands and hands them to the
 * BleGattManager singleton. Most setters build a byte array around a BleCommands constant, add a
 * checksum with ChecksumUtils and send it through sendSyncPacket, which locks on the manager.
 * Multi-step reads first send a frame-count request and, on code 0, send the data command with a
 * ForwardCallback. Callbacks receive 1 when not connected, -2 for null or empty data, and -1 when
 * a count step fails. init must run first, because it stores the application context that the
 * BleConstants paths and later calls rely on.
 */
package ble.ota;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.BleGattManager;
import app.ble.BleScanner;
import app.ble.callback.BleCallback;
import app.ble.core.callback.BleListener;
import ble.ota.core.callback.BleWriteListener;
import ble.ota.core.callback.ConnectionListener;
import app.ble.core.callback.FirmwareUpdateCallback;
import ble.ota.core.callback.ForwardCallback;
import app.ble.parser.listener.SportListener;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import ble.ota.log.LogService;
import app.ble.log.Logger;
import app.device.model.BleDevice;
import app.device.model.DisplaySize;
import app.device.model.ScreenLightSettings;
import app.device.model.Unit;
import app.util2.BytesCodec;
import app.util2.HexUtil;
import app.util.AppUtils;
import app.sport.SportTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙
 */
public class BleManager
        implements BleConstants, BleCommands
{
    public static FirmwareUpdateCallback syncCallback;
    /**
     * Copy-on-write lists let listeners be added while other threads iterate them, without a
     * ConcurrentModificationException.
     */
    public static List<SportListener> stepCallbacks = new CopyOnWriteArrayList<>();
    public static List<ConnectionListener> bloodOxygenCallbacks = new CopyOnWriteArrayList<>();
    /**
     * startFileTransfer adds the OTA updater's write listener here, at most once.
     */
    public static List<BleWriteListener> connectCallbacks = new CopyOnWriteArrayList<>();
    public static String deviceAddress;
    /**
     * Set by the first init call; later calls return at once.
     */
    public static boolean initialized;
    /**
     * Frame count passed to every sendCommand call in these files; being public and mutable, a
     * change affects all later multi-step reads.
     */
    public static int defaultCount = 20;

    static
    {
        new ArrayList<>();
    }

    /**
     * 添加蓝牙监听
     */
    public static void addBleListener(BleListener callback)
    {
        Logger.info("addBleListener " + (callback == null ? "" : callback.toString()));
        BleGattManager gattManager = BleGattManager.getInstance();
        // A null listener is logged as an empty string and then ignored, and a listener already in
        // the list is not added twice.
        if (callback != null && !gattManager.bleListeners.contains(callback))
        {
            gattManager.bleListeners.add(callback);
        }
    }

    /**
     * 清除数据
     */
    public static void clearData(int type, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        Logger.log("clearData:" + type, BleConstants.LOG_DIR);
        // Index 4 holds 3 and index 7 the clear type cast to a byte, so type 258 would be sent as
        // 2.
        byte[] data = {0, 0, 0, 0, 3, 0, 0, (byte) type};
        byte[] rawData = BleCommands.CLEAR_DATA_CMD;
        encodeBytesAndSend(data, AppUtils.copyBytesToBuilder(rawData, 0, data, 0, rawData.length, "清除数据:"), "", data, callback);
    }

    public static String compressImage(Context context, String path, String fileName, int resolution)
    {
        // A missing source file yields an empty string rather than an exception, so callers must
        // test for it.
        if (!new File(path).exists())
        {
            Logger.log("文件不存在", BleConstants.LOG_DIR);
            return "";
        }

        DisplaySize size = new DisplaySize();
        // Resolution 1 selects 240x280 with scale 158x180, and 2 selects 240x240 with 120x120. Any
        // other value, including 0, falls through to 320x360 with 170x191.
        if (resolution == 1)
        {
            size.setWidth(240);
            size.setHeight(280);

            size.setWidthScale(158);
            size.setHeightScale(180);
        } else if (resolution == 2)
        {
            size.setWidth(240);
            size.setHeight(240);
            size.setWidthScale(120);
            size.setHeightScale(120);
        } else
        {
            size.setWidth(320);
            size.setHeight(360);
            size.setWidthScale(170);
            size.setHeightScale(191);
        }

        // DialBuilder is created on first use and kept in its static INSTANCE for later calls.
        if (DialBuilder.INSTANCE == null)
        {
            DialBuilder.INSTANCE = new DialBuilder();
        }
        return DialBuilder.INSTANCE.buildDialFile(context, path, fileName, size);
    }

    public static void connect(BleDevice device)
    {
        Logger.info("connect " + device.toString());
        BleGattManager.getInstance().connect(device);
    }

    public static void disconnect()
    {
        Logger.log("disConnect--", BleConstants.LOG_DIR);
        // Auto-reconnect is switched off before disconnecting. ConnectedBindCallback and
        // ReconnectBindCallback switch it back on after a successful result.
        BleGattManager.getInstance().setAutoReconnect(false);
        BleGattManager.getInstance().disconnect();
    }

    public static void getAlarm(final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        Logger.log("getAlarm", BleConstants.LOG_DIR);
        sendSyncPacket(ChecksumUtils.buildPacket(BleCommands.ALARM_CMD), callback);
    }

    public static void getBattery(final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        // The packet is built twice from the same BATTERY_CMD input, once for the hex log and once
        // to send.
        Logger.log("获取电量:" + HexUtil.bytesToSpacedHex(ChecksumUtils.buildPacket(BleCommands.BATTERY_CMD)), "");
        sendSyncPacket(ChecksumUtils.buildPacket(BleCommands.BATTERY_CMD), callback);
    }

    public static void getScreenLight(final BleCallback callback)
    {
        Logger.log("getScreenLight-->:", BleConstants.LOG_DIR);
        // There is no check here, but sendSyncPacket runs canSend, so a disconnected device is
        // still reported as code 1 when the callback is non-null.
        sendSyncPacket(ChecksumUtils.buildCommand(BleCommands.SCREEN_LIGHT_CMD), callback);
    }

    public static void getTodayCustomHr(final BleCallback callback)
    {
        if (!canSend(callback))
            return;

        Logger.log("getTodayCustomHr-->", BleConstants.LOG_DIR);
        // Locks on the BleGattManager singleton, the same monitor sendSyncPacket uses, while the
        // first request is issued.
        synchronized (BleGattManager.getInstance())
        {
            // Step one asks for a frame count with request 8. The data command is sent from this
            // callback only once that step reports code 0.
            sendCommand(0, ChecksumUtils.buildRequest(8), defaultCount, new BleCallback()
            {
                @Override
                public void onResult(int code, Object data)
                {
                    if (Objects.equals(code, 0))
                    {
                        Logger.log("getTodayHr-->查询帧数成功,开始发送同步定制心率数据", BleConstants.LOG_DIR);
                        // ForwardCallback wraps the caller's callback so that it receives the
                        // second step's results.
                        BleManager.sendCommand(0, ChecksumUtils.buildPacket(BleCommands.HEART_RATE_CUSTOM_CMD), defaultCount, new ForwardCallback(callback));
                    } else
                    {
                        Logger.log("getTodayHr-->查询帧数失败", BleConstants.LOG_DIR);
                        // Any non-zero code from the count step reaches the caller as -1 with no
                        // data. This includes 1, when the nested sendCommand finds the device
                        // disconnected.
                        callback.onResult(-1, null);
                    }
                }
            });
        }
    }

    public static void getTodayHr2(final BleCallback callback)
    {
        if (!canSend(callback))
            return;

        Logger.log("getTodayHr2-->", BleConstants.LOG_DIR);
        synchronized (BleGattManager.getInstance())
        {
            // Same two-step pattern as getTodayCustomHr, with request 9 and HEALTH_HEART_CMD as
            // the follow-up.
            sendCommand(0, ChecksumUtils.buildRequest(9), defaultCount, new BleCallback()
            {
                @Override
                public void onResult(int code, Object data)
                {
                    if (Objects.equals(code, 0))
                    {
                        Logger.log("getTodayHr2-->查询帧数成功,开始发送同步心率2数据", BleConstants.LOG_DIR);
                        BleManager.sendCommand(0, ChecksumUtils.buildPacket(BleCommands.HEALTH_HEART_CMD), defaultCount, new ForwardCallback(callback));
                    } else
                    {
                        Logger.log("getTodayHr2-->查询帧数失败", BleConstants.LOG_DIR);
                        callback.onResult(-1, null);
                    }
                }
            });
        }
    }

    /**
     * 初始化
     */
    public static void init(Context context)
    {
        if (initialized)
            return;

        // The flag is set before any work, so a later call returns at once even if this one throws
        // partway through.
        initialized = true;
        // 上下文
        ContextHolder.INSTANCE.appContext = context.getApplicationContext();
        int defaultValue = HeartRateComparator.DEFAULT_VALUE;
        String logPath = LogService.logPath;
        // 初始化日志
        Logger.debug("LogService", "init...");
        // The log writer is started only when LogService reports logging as enabled after its own
        // init.
        LogService.init();
        if (LogService.enabled)
        {
            LogService.writer.start();
        }
        // This read of BleConstants.LOG_DIR comes after the application context is stored, which
        // CACHE_DIR needs when the interface is initialized.
        Logger.log("**************************init**************************", BleConstants.LOG_DIR);
        // 初始化蓝牙扫描器
        BleScanner scanner = BleScanner.getInstance();
        scanner.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        scanner.bluetoothManager = bluetoothManager;
        // The scanner gets an adapter only when the system returns a BluetoothManager.
        if (bluetoothManager != null)
        {
            scanner.adapter = bluetoothManager.getAdapter();
        }
        // 初始化蓝牙管理器
        BleGattManager gattManager = BleGattManager.getInstance();
        gattManager.context = context;
        // The GATT manager takes its adapter from its own scanner field, not directly from
        // bluetoothManager.
        gattManager.adapter = gattManager.scanner.adapter;
    }

    public static boolean isReady()
    {
        // Checks for a current device recorded by SportTypeUtils, not the live GATT link that
        // isConnected reports.
        return SportTypeUtils.getCurrentDevice() != null;
    }

    /**
     * 判断是否可以发送
     */
    public static boolean canSend(final BleCallback callback)
    {
        // Gives the same result, with the same side effects, as ensureConnected.
        return ensureConnected(callback);
    }

    /**
     * 判断是否连接，未连接且有回调时通知回调
     */
    public static boolean ensureConnected(final BleCallback callback)
    {
        // With a null callback the check passes even when disconnected. With a callback, code 1 is
        // reported and false returned.
        if (!isConnected() && callback != null)
        {
            callback.onResult(1, null);
            Logger.info("未连接....不发送数据");
            return false;
        }
        return true;
    }

    public static boolean isConnected()
    {
        return BleGattManager.getInstance().isConnected();
    }

    /**
     * 检查数据有效性
     */
    public static boolean checkDataValid(final Object data, final BleCallback callback)
    {
        // Null data or an empty List gives -2, and then ensureConnected may give 1. A non-List
        // object only needs to be non-null.
        if (data == null)
        {
            if (callback != null)
            {
                callback.onResult(-2, null);
            }
            Logger.info("数据无效...不发送数据");
            return false;
        }

        if (data instanceof List)
        {
            if (((List<?>) data).isEmpty())
            {
                if (callback != null)
                {
                    callback.onResult(-2, null);
                }
                Logger.info("List isEmpty...不发送数据");
                return false;
            }
        }

        return ensureConnected(callback);
    }

    public static void setMode(int mode, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        byte[] rawData = BleCommands.MODE_CMD;
        byte[] temp = {0, 0, 0, 0, 3, 0, 0, (byte) mode};
        // The MODE_CMD bytes overwrite the start of temp, so the values at indices 4 and 7 stay
        // only where MODE_CMD is shorter than those positions. appendChecksum is applied
        // afterwards.
        System.arraycopy(rawData, 0, temp, 0, rawData.length);
        sendSyncPacket(ChecksumUtils.appendChecksum(temp), callback);
    }

    public static void saveBindDevice(BleDevice device)
    {
        // A null device clears the stored binding instead of saving one.
        if (device == null)
        {
            SharedPreferences.Editor editor = ContextHolder.INSTANCE.appContext.getSharedPreferences("blesdk", Context.MODE_PRIVATE).edit();
            editor.remove("BIND_DEVICE");
            editor.apply();
        } else
        {
            Object value = SportTypeUtils.toBindValue(device);
            SharedPreferences.Editor editor = ContextHolder.INSTANCE.appContext.getSharedPreferences("blesdk", Context.MODE_PRIVATE).edit();
            // The stored type follows the runtime type of the bind value. Anything other than
            // String, Integer, Boolean, Float or Long is saved via toString.
            if (value instanceof String)
            {
                editor.putString("BIND_DEVICE", (String) value);
            } else
            {
                if (value instanceof Integer)
                {
                    editor.putInt("BIND_DEVICE", (Integer) value);
                } else
                {
                    if (value instanceof Boolean)
                    {
                        editor.putBoolean("BIND_DEVICE", (Boolean) value);
                    } else
                    {
                        if (value instanceof Float)
                        {
                            editor.putFloat("BIND_DEVICE", (Float) value);
                        } else
                        {
                            if (value instanceof Long)
                            {
                                editor.putLong("BIND_DEVICE", (Long) value);
                            } else
                            {
                                editor.putString("BIND_DEVICE", value.toString());
                            }
                        }
                    }
                }
            }
            // apply writes in the background, so the value is visible in memory at once but may
            // reach disk later.
            editor.apply();
        }
    }

    /**
     * 设置来电提醒
     */
    public static void setCallReminder(final int state, final String name, final String phone, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        Logger.log("setControlCall-->state:" + state + ",name:" + name + ",phone:" + phone, BleConstants.LOG_DIR);
        // Index 4 is 3 and index 7 the state. CALL_REMINDER_CMD is then copied over the start of
        // the header.
        byte[] header = new byte[8];
        // A null or empty name or phone falls back to a single zero byte, which still gets its own
        // length prefix below.
        byte[] names = new byte[1];
        if (!TextUtils.isEmpty(name))
        {
            names = BytesCodec.encodeString(name);
            Logger.trace("names:" + HexUtil.bytesToSpacedHex(names));
        }
        byte[] phones = new byte[1];
        if (!TextUtils.isEmpty(phone))
        {
            phones = BytesCodec.encodeString(phone);
            Logger.trace("phones:" + HexUtil.bytesToSpacedHex(phones));
        }
        header[4] = 0x03;
        header[7] = (byte) state;
        byte[] rawData = BleCommands.CALL_REMINDER_CMD;
        System.arraycopy(rawData, 0, header, 0, rawData.length);

        // The size is the 8 header bytes plus, for each field, one length byte and its bytes. A
        // 3-byte name and an 11-byte phone give 10 + 3 + 11 = 24.
        byte[] temp = new byte[10 + names.length + phones.length];
        System.arraycopy(header, 0, temp, 0, 8);
        int pos = 8;
        if (names.length > 0)
        {
            // For that example, temp[8] is 3, temp[9..11] hold the name, temp[12] is 11 and
            // temp[13..23] hold the phone. Each length is cast to a byte.
            temp[pos++] = (byte) names.length;
            System.arraycopy(names, 0, temp, pos, names.length);
            pos += names.length;
        }
        if (phones.length > 0)
        {
            temp[pos++] = (byte) phones.length;
            System.arraycopy(phones, 0, temp, pos, phones.length);
        }
        // The checksum is appended inside encodeBytesAndSend, after this prefix is set.
        encodeBytesAndSend(temp, new StringBuilder("设置来电状态:"), "", temp, callback);
    }

    /**
     * 设置距离单位
     */
    public static void setDistanceUnit(final Unit unit, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        Logger.log("setSetDistanceUnit:unit" + unit, BleConstants.LOG_DIR);
        // Indices 7 to 10 carry the length, height, weight and temperature units, each cast to a
        // byte.
        byte[] data = {0, 0, 0, 0, 3, 0, 0, (byte) unit.lengthUnit, (byte) unit.heightUnit, (byte) unit.weightUnit, (byte) unit.tempUnit};
        byte[] rawData = BleCommands.DISTANCE_UNIT_CMD;
        encodeBytesAndSend(data, AppUtils.copyBytesToBuilder(rawData, 0, data, 0, rawData.length, " 设置单位:"), "", data, callback);
    }

    /**
     * 设置设值
     */
    public static void setDeviceValue(int first, int second, final BleCallback callback)
    {
        // The connection check passes the callback, so a disconnected device is reported to it.
        if (!ensureConnected(callback))
            return;
        // second is turned into four bytes by intToBytes, and first is passed to buildCommand as a
        // separate value.
        sendSyncPacket(ChecksumUtils.buildCommand(BleCommands.DEVICE_VALUE_CMD, first, HexUtil.intToBytes(second, 4)), callback);
    }

    /**
     * 设置音乐名称
     */
    public static void setMusicTitle(String musicTitle, int operation, int payloadType, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        // joinWithComma adds a trailing comma, so a title "abc" is logged as "abc,".
        Logger.log("setMusicTitle-->:" + joinWithComma(musicTitle), BleConstants.LOG_DIR);
        byte[] titleBytes = BytesCodec.encodeString(musicTitle);
        Logger.log("APP设置音乐名称:" + HexUtil.bytesToSpacedHex(ChecksumUtils.buildCommand(BleCommands.MUSIC_TITLE_CMD, operation, payloadType, titleBytes.length, titleBytes)), "");
        // The title's byte length is passed as its own field ahead of the encoded bytes.
        sendSyncPacket(ChecksumUtils.buildCommand(BleCommands.MUSIC_TITLE_CMD, operation, payloadType, titleBytes.length, titleBytes), callback);
    }

    /**
     * 设置屏幕亮度
     */
    public static void setScreenLight(ScreenLightSettings settings, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        Logger.log("setScreentLight-->:" + settings, BleConstants.LOG_DIR);
        // Eight settings bytes fill indices 7 to 14, in the order light, duration, setState,
        // state, start hour, start minute, end hour, end minute.
        byte[] data = {0, 0, 0, 0, 9, 0, 0, (byte) settings.light, (byte) settings.duration, (byte) settings.setState, (byte) settings.state, (byte) settings.startHour, (byte) settings.startMinute, (byte) settings.endHour, (byte) settings.endMinute};
        byte[] rawData = BleCommands.SCREEN_LIGHT_SET_CMD;
        encodeBytesAndSend(data, AppUtils.copyBytesToBuilder(rawData, 0, data, 0, rawData.length, "屏幕设置:"), "", data, callback);
    }

    /**
     * 设置运动识别开关
     */
    public static void setSportIdentify(int open1, int open2, int open3, int open4, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        Logger.log("setSportIdentify-->:" + joinWithComma(open1, open2, open3, open4), BleConstants.LOG_DIR);
        // Index 7 stays 0. Index 8 packs the four switches via bitsToByte from an array of four
        // zeros followed by open4, open3, open2 and open1.
        byte[] data = {0, 0, 0, 0, 4, 0, 0, 0, HexUtil.bitsToByte(new byte[]{0, 0, 0, 0, (byte) open4, (byte) open3, (byte) open2, (byte) open1})};
        byte[] rawData = BleCommands.SPORT_IDENTIFY_CMD;
        encodeBytesAndSend(data, AppUtils.copyBytesToBuilder(rawData, 0, data, 0, rawData.length, "设置运动识别开关:"), "", data, callback);
    }

    /**
     * 设置目标值
     */
    public static void setTarget(int type, int value, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        Logger.log("setTarget:type" + type + ",value:" + value, BleConstants.LOG_DIR);
        // intToBytes(value, 4) fills indices 8 to 11 behind the type at index 7, so the frame is
        // 12 bytes before the checksum.
        byte[] payload = HexUtil.intToBytes(value, 4);
        byte[] temp = new byte[]{0, 0, 0, 0, 7, 0, 0, (byte) type, payload[0], payload[1], payload[2], payload[3]};
        byte[] rawData = BleCommands.TARGET_CMD;
        encodeBytesAndSend(temp, AppUtils.copyBytesToBuilder(rawData, 0, temp, 0, rawData.length, "设置目标:"), "", temp, callback);
    }

    public static void startFileTransfer(File file, int mode, BleCallback cb)
    {
        // A single OtaUpdater is created on first use and reused, so a new transfer overwrites the
        // file, mode and callback of any earlier one.
        if (OtaUpdater.instance == null)
            OtaUpdater.instance = new OtaUpdater();
        OtaUpdater worker = OtaUpdater.instance;
        worker.file = file;
        worker.otaMode = mode;
        worker.callback = cb;

        BleWriteListener cl = worker.writeListener;
        // The updater's write listener is added only if it is not already present and not null.
        if (!connectCallbacks.contains(cl) && cl != null)
        {
            connectCallbacks.add(cl);
        }

        BleCallback fastModeCallback = new BleFastModeCallback(worker);
        // Index 4 holds 3 and index 7 the value 1. The log text combines the SPEED_MODE_CMD prefix
        // with the checksummed array.
        final byte[] buf = {0, 0, 0, 0, 3, 0, 0, 0x01};
        final String hexText = AppUtils.copyBytesToBuilder(BleCommands.SPEED_MODE_CMD, 0, buf, 0, BleCommands.SPEED_MODE_CMD.length, "蓝牙速度模式设置:").append(HexUtil.bytesToSpacedHex(ChecksumUtils.appendChecksum(buf))).toString();
        Logger.log(hexText, "");

        // Sent with type 13 through sendPacket, which does not take the lock that sendSyncPacket
        // holds. BleFastModeCallback receives the result along with the worker it was built for.
        BleManager.sendPacket(13, ChecksumUtils.appendChecksum(buf), fastModeCallback);

        // Progress 1 is reported right away with code -1, even if sendPacket just reported the
        // device as not connected. cb must be non-null here.
        cb.onResult(-1, HandlerBleDataResult.progress(1));

        // retryTask is posted to the updater's main handler to run 10000 ms later.
        OtaUpdater.mainHandler.postDelayed(worker.retryTask, 10000);
    }

    public static void sendCommand(int type, final byte[] data, final int count, final BleCallback callback)
    {
        if (!ensureConnected(callback))
            return;

        // The type, data and count are passed on to the manager unchanged once the connection
        // check passes.
        BleGattManager.getInstance().sendCommand(type, data, count, callback);
    }

    /**
     * 发送数据
     */
    public static void sendPacket(final int type, final byte[] data, final BleCallback callback)
    {
        if (!canSend(callback))
            return;

        (BleGattManager.getInstance()).sendDefault(type, data, callback);
    }

    /**
     * 发送数据
     */
    public static void sendSyncPacket(final byte[] data, final BleCallback callback)
    {
        if (!canSend(callback))
            return;

        // Locking on the manager singleton orders these writes with the frame-count requests in
        // getTodayCustomHr and getTodayHr2.
        synchronized (BleGattManager.getInstance())
        {
            (BleGattManager.getInstance()).sendDefault(0, data, callback);
        }
    }

    public static String joinWithComma(Object... args)
    {
        StringBuilder builder = new StringBuilder();
        for (Object o : args)
        {
            // Every argument, the last included, is followed by a comma: (1, 0, 1, 1) gives
            // "1,0,1,1,", and no arguments give an empty string.
            builder.append(o).append(",");
        }
        return builder.toString();
    }

    public static void encodeBytesAndSend(byte[] payload, StringBuilder sb, String tag, byte[] command, app.ble.callback.BleCallback bleCallback) {
        // The checksum is computed once for the log and again for the send. Every caller here
        // passes the same array as payload and command, so the logged hex matches the bytes sent.
        sb.append(app.util2.HexUtil.bytesToSpacedHex(ble.ota.core.command.ChecksumUtils.appendChecksum(payload)));
        app.ble.log.Logger.log(tag, sb.toString());
        sendSyncPacket(ble.ota.core.command.ChecksumUtils.appendChecksum(command), bleCallback);
    }
}
