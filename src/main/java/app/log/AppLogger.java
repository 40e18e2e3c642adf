/*
 * Routes app logging through the Logger library, keeping device-tag lines off the console while a
 * disk adapter records everything. A static initializer builds the format, a console adapter and a
 * default disk adapter. enableFileLog replaces Logger's adapters with that console adapter plus a
 * disk adapter for a given path. Every log method except logJson is synchronized on the class and
 * drops messages while muted is set. Most also stay silent unless LetsfitInfo.serverSwitchEnabled
 * is on or their force flag is passed. setDeviceInfo fills a per-tag map of firmware versions, and
 * describeDevices renders it.
 */
package app.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brirenia.letsfit.LetsfitInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.HashMap;
import java.util.Map;

public class AppLogger {
    public static volatile boolean muted = false; //为true时暂停打印日志（切换日志配置期间）
    public static FormatStrategy sdkLogger; //日志打印控制对象
    /**
     * Keys are device tags. A value is created the first time setDeviceInfo sees its tag and is
     * reused after that.
     */
    public static HashMap<String, DeviceInfo> tagConfigs = new HashMap<>(); //tag对应的设备版本信息

    /**
     * Console adapter that passes every tag except the two device tags, so device traffic stays
     * out of logcat.
     */
    public final static AndroidLogAdapter filteredLogger;

    public static AppLogConfig config;

    /**
     * Disk adapter built from the default config with tag HbLog, accepting every level and tag.
     * enableFileLog builds its own adapter rather than replacing this field.
     */
    public final static DiskLogAdapter allowAllLogger;

    //初始化日志打印格式及适配器
    static {
        // Builds the console format with tag "HbLog", printing through logcat.
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag("HbLog").build();
        sdkLogger = formatStrategy;
        //过滤掉设备tag的日志
        filteredLogger = new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                // isDeviceTag is false for a null or empty tag, so untagged lines still reach the
                // console.
                return !isDeviceTag(tag);
            }
        };
        // The default file config sets only the tag. enableFileLog builds a second config that
        // also carries a file path.
        AppLogConfig.Builder configBuilder = new AppLogConfig.Builder();
        configBuilder.tag = "HbLog";
        config = configBuilder.build();
        allowAllLogger = new DiskLogAdapter(config) {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                // Because this returns true for everything, the disk copy keeps the device-tag
                // lines that the console adapter drops.
                return true;
            }
        };
    }

    //设置固件版本号
    public static void setDeviceInfo(String tag, String firmwareVersion) {
        // Null or empty input leaves the map unchanged.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(firmwareVersion)) {
            return;
        }
        DeviceInfo deviceInfo;
        if (tagConfigs.containsKey(tag)) {
            deviceInfo = tagConfigs.get(tag);
        } else {
            deviceInfo = new DeviceInfo();
        }

        // Only the firmware version is written. sdkVersion is left as it was, which is empty for a
        // new entry.
        deviceInfo.firmwareVersion = firmwareVersion;
        // The put is needed for the new-entry branch. For an existing entry it reinserts the same
        // object.
        tagConfigs.put(tag, deviceInfo);
    }

    //是否为设备标志
    public static boolean isDeviceTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        // Matches both the bare device tag and its HbLog-prefixed form.
        return tag.equals("SelroVik") || tag.equals("HbLog-SelroVik");
    }

    //启动日志到文件 -- 这个方法用于收集日志到文件中
    public static synchronized void enableFileLog(String filePath) {
        // Muted and locked while the adapter list is cleared and refilled, so concurrent log calls
        // wait instead of seeing an empty list.
        muted = true;
        // Clearing first keeps repeated calls from stacking duplicate adapters.
        Logger.clearLogAdapters();
        //重新添加过滤设备tag的打印适配器
        Logger.addLogAdapter(filteredLogger);
        AppLogConfig.Builder builder = new AppLogConfig.Builder();
        builder.tag = "HbLog";
        builder.filePath = filePath;
        AppLogConfig config = builder.build();

        // This is a local adapter, so the static allowAllLogger field keeps the default config.
        DiskLogAdapter allowAllLogger = new DiskLogAdapter(config) {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                return true;
            }
        };
        Logger.addLogAdapter(allowAllLogger);
        muted = false;
    }

    //打印设备日志
    public static synchronized void logDeviceInfo(String info, boolean isMedium) {
        if (!muted) {
            // isMedium forces the write; otherwise the line goes out only with the server switch
            // on. With the adapters from enableFileLog, the SelroVik tag makes filteredLogger drop
            // the line from logcat, so it reaches only the disk adapter.
            if (!isMedium) {
                if (LetsfitInfo.serverSwitchEnabled) {
                    Logger.log(Log.INFO, "SelroVik", info, null);
                }
            } else {
                Logger.log(Log.INFO, "SelroVik", info, null);
            }
        }
    }

    //获取设备版本信息
    public static String describeDevices() {
        // An empty map yields an empty string.
        if (tagConfigs == null || tagConfigs.size() <= 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // Writes one line per tag as tag:{...}, in HashMap iteration order. For example, tag band
        // with firmware 1.2 gives band:{"sdkVersion":"","firmwareVersion":"1.2"} followed by a
        // newline.
        for (Map.Entry<String, DeviceInfo> entry : tagConfigs.entrySet()) {
            String key = entry.getKey();
            DeviceInfo value = entry.getValue();
            result.append(key);
            result.append(":");
            result.append(value);
            result.append("\n");
        }
        return result.toString();
    }

    public static synchronized void logVerbose(String netLog) {
        if (muted) {
            return;
        }
        // There is no force flag here, so verbose lines appear only with the server switch on. A
        // null tag leaves Logger to use its default tag.
        if (LetsfitInfo.serverSwitchEnabled) {
            Logger.log(Log.VERBOSE, null, netLog, null);
        }
    }

    public static synchronized void logInfo(String message, boolean forceWrite) {
        if (muted) {
            return;
        }
        // forceWrite bypasses the server switch, but the muted check above still applies.
        if (!forceWrite) {
            if (LetsfitInfo.serverSwitchEnabled) {
                Logger.log(Log.INFO, null, message, null);
            }
        } else {
            Logger.log(Log.INFO, null, message, null);
        }
    }

    public static synchronized void logTagInfo(String tag, String message, boolean forceWrite) {
        if (muted) {
            return;
        }
        // Same gating as logInfo, with a caller-supplied tag. Passing one of the device tags keeps
        // the line off the console adapter.
        if (!forceWrite) {
            if (LetsfitInfo.serverSwitchEnabled) {
                Logger.log(Log.INFO, tag, message, null);
            }
        } else {
            Logger.log(Log.INFO, tag, message, null);
        }
    }

    public static synchronized void logTagWarn(String tag, String message, boolean forceWrite) {
        if (muted) {
            return;
        }
        if (!forceWrite) {
            if (LetsfitInfo.serverSwitchEnabled) {
                Logger.log(Log.WARN, tag, message, null);
            }
        } else {
            Logger.log(Log.WARN, tag, message, null);
        }
    }

    /**
     * ERROR-level counterpart of logInfo, with the same switch and force rules.
     */
    public static synchronized void logError(String message, boolean forceWrite) {
        if (muted) {
            return;
        }
        if (!forceWrite) {
            if (LetsfitInfo.serverSwitchEnabled) {
                Logger.log(Log.ERROR, null, message, null);
            }
        } else {
            Logger.log(Log.ERROR, null, message, null);
        }
    }

    public static synchronized void logTagError(String tag, String message, boolean forceWrite) {
        if (muted) {
            return;
        }
        if (!forceWrite) {
            if (LetsfitInfo.serverSwitchEnabled) {
                Logger.log(Log.ERROR, tag, message, null);
            }
        } else {
            Logger.log(Log.ERROR, tag, message, null);
        }
    }

    public static void logJson(String TAG, Object json, boolean forceWrite) {
        try {
            // The whole body depends on the server switch, so forceWrite true still logs nothing
            // while the switch is off.
            if (LetsfitInfo.serverSwitchEnabled) {
                // On API 23, fields that are final (16), transient (128) or static (8), as defined
                // in java.lang.reflect.Modifier, are left out of the JSON. Other versions use
                // default Gson, which skips static and transient fields.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.excludeFieldsWithModifiers(16, 128, 8);
                    logInfo(TAG + " === " + gsonBuilder.create().toJson(json), forceWrite);
                } else {
                    logInfo(TAG + " === " + new Gson().toJson(json), forceWrite);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Per-tag version record kept in tagConfigs.
     */
    public static final class DeviceInfo {

        public String sdkVersion = "";
        public String firmwareVersion = "";

        public DeviceInfo() {
        }

        @Override
        public String toString() {
            // Produces JSON-like text such as {"sdkVersion":"","firmwareVersion":"1.2"}, which
            // describeDevices prints.
            final StringBuilder builder = new StringBuilder("{");
            builder.append("\"sdkVersion\":\"");
            builder.append(this.sdkVersion);
            builder.append('"');
            builder.append(",\"firmwareVersion\":\"");
            builder.append(this.firmwareVersion);
            builder.append('"');
            return builder.append('}').toString();
        }
    }

}
