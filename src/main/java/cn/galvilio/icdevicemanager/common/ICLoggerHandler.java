package cn.galvilio.icdevicemanager.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK 日志: lines go to logcat and are appended to a log file in the app's files folder, which
 * getLogPath names (for sending it with feedback).
 */
public class ICLoggerHandler {
    private static final String TAG = "ICDeviceManager";
    private static String logPath;

    public static synchronized void Init(Context context) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "icdevicemanager_log");
        dir.mkdirs();
        logPath = new File(dir, "icdevicemanager.log").getAbsolutePath();
    }

    public static String getLogPath() {
        return logPath;
    }

    public static void logInfo(String module, String format, Object... args) {
        write(Log.INFO, module, format, args);
    }

    public static void logWarn(String module, String format, Object... args) {
        write(Log.WARN, module, format, args);
    }

    public static void logError(String module, String format, Object... args) {
        write(Log.ERROR, module, format, args);
    }

    private static void write(int level, String module, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(Locale.ENGLISH, format, args);
        String line = "[" + module + "] " + msg;
        Log.println(level, TAG, line);
        String path = logPath;
        if (path == null) {
            return;
        }
        synchronized (ICLoggerHandler.class) {
            try (FileWriter writer = new FileWriter(path, true)) {
                writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date()) + " " + line + "\n");
            } catch (Exception ignored) {
                // the log file is best effort; logcat has the line
            }
        }
    }
}
