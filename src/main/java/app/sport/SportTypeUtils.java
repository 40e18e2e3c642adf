package app.sport;

import android.bluetooth.BluetoothGatt;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;
import com.google.gson.Gson;

import app.device.model.BleDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Sport types and device types of the app, and small helpers of the device layer.
 * Sport types: 1 run, 2 walk, 101/102 and 201/202/203 the walk and run variants (202 and 203 on a
 * treadmill), 701 open-water swim, 702 pool swim, 3000-3002 the skip modes.
 * A device's firmware files sit in the folder "Firmware_" + its type without spaces.
 */
public final class SportTypeUtils {
    private static final String SCALE_TYPE = "GBF-2008-BF";
    private static final String[] JUMP_TYPES = {"JR02", "ZhiJian"};
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SportTypeUtils() {
    }

    // ---- sport types ----

    public static boolean isRunType(int type) {
        return type == 1;
    }

    public static boolean isWalkType(int type) {
        return type == 2;
    }

    public static boolean isRunOrWalk(int type) {
        return type == 1 || type == 2;
    }

    public static boolean isSwim(int type) {
        return type == 701 || type == 702;
    }

    public static boolean isSwimSportType(int type) {
        return isSwim(type);
    }

    /** Pool swims count lengths, shown as whole yards or meters. */
    public static boolean isPoolSwimType(int type) {
        return type == 702;
    }

    public static boolean isCountType(int type) {
        return isPoolSwimType(type);
    }

    public static boolean getSettingMenuMessageType(int type) {
        return isPoolSwimType(type);
    }

    public static boolean isNoDecimalSport(int type) {
        return isPoolSwimType(type);
    }

    public static boolean isIndoorType(int type) {
        return type == 102 || type == 202 || type == 203 || type == 702;
    }

    public static boolean isSkip(int type) {
        return type == 3000 || type == 3001 || type == 3002;
    }

    /** Skips keep their frequencies in the expand field. */
    public static boolean isExpandType(int type) {
        return isSkip(type);
    }

    /** Trainings without minute-by-minute samples. */
    public static boolean isExcludedSportType(int type) {
        return isSkip(type) || isSwim(type);
    }

    /** Types that may carry a distance beyond the run, walk and ride types. */
    public static boolean hasDistanceType(int type) {
        return type == 5 || type == 204 || type == 205 || type == 403 || type == 405 || type == 407
                || type == 501 || type == 504 || type == 505 || type == 1201 || type == 1311;
    }

    private static boolean isMainType(int type) {
        return isRunOrWalk(type) || type == 101 || type == 102 || type == 201 || type == 202 || type == 203
                || type == 4 || type == 401 || type == 402 || type == 1008 || isSwim(type) || isSkip(type);
    }

    /** Types that the training filter lists under "other". */
    public static boolean isOtherSportType(Integer type) {
        return type == null || !isMainType(type);
    }

    /** The named types (AppHelper.getSportName) that isOtherSportType puts under "other", as ranges. */
    private static final int[][] OTHER_TYPE_RANGES = {{5, 9}, {30, 30}, {204, 228}, {403, 407}, {501, 505},
            {1000, 1004}, {1011, 1020}, {1040, 1040}, {1100, 1110}, {1200, 1202}, {1300, 1329}, {3003, 3003}, {8001, 8003}};

    /** The types that one filter choice covers; "other" (-1) covers its positive types (its list adds the negative ones). */
    public static List<Integer> getDTypes(int type) {
        if (type == -1) {
            List<Integer> types = new ArrayList<>();
            for (int[] range : OTHER_TYPE_RANGES) {
                for (int t = range[0]; t <= range[1]; t++) {
                    types.add(t);
                }
            }
            return types;
        }
        if (isSwim(type)) {
            return Arrays.asList(701, 702);
        }
        if (isSkip(type)) {
            return Arrays.asList(3000, 3001, 3002);
        }
        return new ArrayList<>(Collections.singletonList(type));
    }

    /** The filter choice of a type. */
    public static int getFilterType(int type) {
        if (isSwim(type)) {
            return 701;
        }
        if (isSkip(type)) {
            return 3000;
        }
        return isOtherSportType(type) ? -1 : type;
    }

    /** The Google Fit activity name of a type. */
    public static String toFitActivity(int type) {
        if (type == 1 || type == 201 || type == 202 || type == 203) {
            return type == 1 || type == 201 ? "running" : "running.treadmill";
        }
        if (type == 2 || type == 101 || type == 102) {
            return "walking";
        }
        if (type == 4 || type == 401 || type == 402 || type == 1008) {
            return "biking";
        }
        if (isSwim(type)) {
            return type == 702 ? "swimming.pool" : "swimming.open_water";
        }
        if (isSkip(type)) {
            return "jump_rope";
        }
        return "other";
    }

    /** A distance in meters that a stride can be worked out from. */
    public static boolean isValidDistance(int meters) {
        return meters > 0;
    }

    /** Stride lengths in centimeters that a person can have. */
    public static boolean isStepLengthValid(double cm) {
        return cm >= 30 && cm <= 250;
    }

    // ---- device types ----

    public static boolean isScaleDevice(String deviceType) {
        return SCALE_TYPE.equalsIgnoreCase(deviceType);
    }

    public static boolean isScaleType(String deviceType) {
        return isScaleDevice(deviceType);
    }

    public static boolean isLs212Device(String deviceType) {
        return deviceType != null && deviceType.toUpperCase().startsWith("LS212");
    }

    /** Jump rope types that the app supports. */
    public static boolean isSupported(String deviceType) {
        for (String t : JUMP_TYPES) {
            if (t.equalsIgnoreCase(deviceType)) {
                return true;
            }
        }
        return false;
    }

    /** Types without a watch panel: none, scales and jump ropes. */
    public static boolean isUnsupportedDeviceType(String deviceType) {
        return deviceType == null || deviceType.isEmpty() || isScaleDevice(deviceType) || isSupported(deviceType);
    }

    // ---- firmware files ----

    private static File firmwareDir(String deviceType) {
        return FileUtil.getFile("Firmware_" + deviceType.replace(" ", ""));
    }

    /** The local firmware file of a device type, or null. */
    public static File getFirmwareFile(String deviceType) {
        if (deviceType == null) {
            return null;
        }
        File[] files = firmwareDir(deviceType).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Deletes the local firmware of a device type, or of every device type when it is null. */
    public static void clearCache(String deviceType) {
        if (deviceType != null) {
            FileUtil.deleteFile(firmwareDir(deviceType));
            return;
        }
        File[] dirs = FileUtil.getRootDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.getName().startsWith("Firmware_")) {
                    FileUtil.deleteFile(dir);
                }
            }
        }
    }

    public static File getUpgradeFile(String deviceType) {
        return getFirmwareFile(deviceType);
    }

    /** The path of the local firmware file of a device type, "" when there is none. */
    public static String getFirmwarePath(String deviceType) {
        File f = getFirmwareFile(deviceType);
        return f == null ? "" : f.getAbsolutePath();
    }

    public static String getFirmwareFilePath(String deviceType) {
        return getFirmwarePath(deviceType);
    }

    public static String getUpgradeFilePath(String deviceType) {
        return getFirmwarePath(deviceType);
    }

    /** The type itself when it has local firmware, "" otherwise. */
    public static String getRealDeviceType(String deviceType) {
        return getFirmwarePath(deviceType).isEmpty() ? "" : deviceType;
    }

    public static String getDeviceTypeName(String deviceType) {
        return getRealDeviceType(deviceType);
    }

    /** The file a device type's firmware is downloaded to, in its firmware folder (named as BleConnectHelper.deleteFirmware names it). */
    public static File createFile(String deviceType) {
        String name = SelroVikType.isIW1Device(deviceType) ? "firmware.lsf"
                : isLs212Device(deviceType) ? "LS212-B_20201103.bin" : "firmware.zip";
        return FileUtil.getFile(new File(firmwareDir(deviceType), name).getPath());
    }

    // ---- values ----

    /** Local time to epoch seconds; month counts from 1. */
    public static long toEpochSeconds(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis() / 1000L;
    }

    public static byte[] toSportBytes(int[] types) {
        if (types == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[types.length];
        for (int i = 0; i < types.length; i++) {
            bytes[i] = (byte) types[i];
        }
        return bytes;
    }

    public static int toIntValue(Integer value) {
        return value == null ? 0 : value;
    }

    public static String arrayToString(int[] values) {
        return Arrays.toString(values);
    }

    public static String arrayToString(float[] values) {
        return Arrays.toString(values);
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    /** The wrapper class of a primitive class, other classes as they are. */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> boxedType(Class<T> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        Class<?> boxed = type == int.class ? Integer.class : type == long.class ? Long.class : type == boolean.class ? Boolean.class
                : type == double.class ? Double.class : type == float.class ? Float.class : type == short.class ? Short.class
                : type == byte.class ? Byte.class : type == char.class ? Character.class : Void.class;
        return (Class<T>) boxed;
    }

    public static <T> Class<T> classOf(Class<T> type) {
        return boxedType(type);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String column) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    public static void closeSafely(BluetoothGatt gatt) {
        try {
            gatt.close();
        } catch (Exception ignored) {
            // the link is gone either way
        }
    }

    // ---- the band bound through the BLE SDK, kept in its "blesdk" preferences ----

    private static final String BIND_PREFS = "blesdk";
    private static final String BIND_KEY = "BIND_DEVICE";

    /** The stored form of a bound band. */
    public static String toBindValue(BleDevice device) {
        return new Gson().toJson(device);
    }

    /** The bound band, null when none is bound. */
    public static BleDevice getBoundDevice() {
        android.content.Context context = ble.ota.ContextHolder.INSTANCE.appContext;
        if (context == null) {
            return null;
        }
        String value = context.getSharedPreferences(BIND_PREFS, android.content.Context.MODE_PRIVATE).getString(BIND_KEY, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(value, BleDevice.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static BleDevice getCurrentDevice() {
        return getBoundDevice();
    }

    /** The address of the bound band, "" when none is bound. */
    public static String getBoundAddress() {
        BleDevice device = getBoundDevice();
        return device == null || device.mDeviceAddress == null ? "" : device.mDeviceAddress;
    }

    // ---- threads ----

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void postToUi(Runnable task) {
        MAIN.post(task);
    }

    // ---- FastLZ ----

    /**
     * FastLZ-compresses input into output (at least 66 bytes and 5% larger than the input) and
     * returns the compressed length. Matches reach back at most 8191 bytes.
     */
    public static int compress(byte[] input, byte[] output, app.util2.FastLzLevel level) {
        int length = input.length;
        boolean level2 = level == app.util2.FastLzLevel.FASTLZ2;
        int[] table = new int[1 << 13];
        Arrays.fill(table, -1);
        int ip = 0;
        int anchor = 0;
        int op = 0;
        while (ip + 3 <= length) {
            int seq = (input[ip] & 0xFF) | (input[ip + 1] & 0xFF) << 8 | (input[ip + 2] & 0xFF) << 16;
            int hash = (seq * -1640531535) >>> 19;
            int ref = table[hash];
            table[hash] = ip;
            int distance = ip - ref;
            if (ref < 0 || distance > 8191 || input[ref] != input[ip] || input[ref + 1] != input[ip + 1]
                    || input[ref + 2] != input[ip + 2]) {
                ip++;
                continue;
            }
            int len = 3;
            while (ip + len < length && (level2 || len < 264) && input[ref + len] == input[ip + len]) {
                len++;
            }
            op = putLiterals(input, anchor, ip - anchor, output, op);
            int d = distance - 1;
            if (len <= 8) {
                output[op++] = (byte) (((len - 2) << 5) + (d >> 8));
            } else {
                output[op++] = (byte) ((7 << 5) + (d >> 8));
                int rest = len - 9;
                for (; level2 && rest >= 255; rest -= 255) {
                    output[op++] = (byte) 255;
                }
                output[op++] = (byte) rest;
            }
            output[op++] = (byte) d;
            ip += len;
            anchor = ip;
        }
        op = putLiterals(input, anchor, length - anchor, output, op);
        if (level2 && op > 0) {
            // The first byte (always a literal run) tells the decompressor the level.
            output[0] |= 1 << 5;
        }
        return op;
    }

    /** Writes literal runs of up to 32 bytes, each after a byte holding its length - 1. */
    private static int putLiterals(byte[] input, int from, int count, byte[] output, int op) {
        while (count > 0) {
            int run = Math.min(32, count);
            output[op++] = (byte) (run - 1);
            System.arraycopy(input, from, output, op, run);
            op += run;
            from += run;
            count -= run;
        }
        return op;
    }
}
