/*
 * Each call works out the file again from the current date, so lines go to a new file when the day
 * changes without any stored state. A writer is opened in append mode and closed for every line.
 * Because log is synchronized, calls through one instance never interleave their lines.
 */
package app.log;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.FormatStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.ContextHelper;

/**
 * Writes each log line as "time,level,tag,message" to a daily file in the app's "logger" folder
 * (the folder CommonUtil keeps under its size budget); filePath, when set, names the file instead.
 */
public class AppLogConfig implements FormatStrategy {
    public final String tag;
    public final String filePath;

    public AppLogConfig(Builder builder) {
        this.tag = builder.tag;
        this.filePath = builder.filePath;
    }

    public File getLogFile() {
        Context context = ContextHelper.getContext();
        if (context == null) {
            return null;
        }
        // An entry of the returned array can be null when that storage is unavailable, so a
        // missing first entry falls back to a "logger" folder in internal storage.
        File[] dirs = context.getExternalFilesDirs("logger");
        File dir = dirs != null && dirs.length > 0 && dirs[0] != null ? dirs[0] : new File(context.getFilesDir(), "logger");
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // A null or empty filePath gives "logs"; for example, filePath "ble" gives a file named
        // ble_ followed by the yyyyMMdd day and .csv.
        String name = filePath == null || filePath.isEmpty() ? "logs" : filePath;
        return new File(dir, name + "_" + day + ".csv");
    }

    @Override
    public synchronized void log(int priority, String onceOnlyTag, String message) {
        File file = getLogFile();
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        // If the folder is missing and cannot be created, the line is dropped without any report.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        // With tag "HbLog", onceOnlyTag "Scale" gives "HbLog-Scale"; null, empty or "HbLog" gives
        // just "HbLog".
        String logTag = onceOnlyTag == null || onceOnlyTag.isEmpty() || onceOnlyTag.equals(tag) ? tag : tag + "-" + onceOnlyTag;
        String time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            // Newlines become " <br> " so that each entry stays on one row of the file.
            writer.append(time).append(',').append(level(priority)).append(',').append(logTag).append(',')
                    .append(message == null ? "" : message.replace("\n", " <br> ")).append('\n');
        } catch (IOException e) {
            // A failed write is only reported to logcat, and the line is lost.
            Log.w("AppLogConfig", "log file not written: " + e.getMessage());
        }
    }

    /**
     * Any priority other than the five named cases, Log.ASSERT included, maps to "ASSERT".
     */
    public static String level(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            default:
                return "ASSERT";
        }
    }

    /**
     * The fields are set directly before build(); tag defaults to "HbLog" and a null filePath
     * means the "logs" file name.
     */
    public static class Builder {
        public String tag = "HbLog";
        public String filePath;

        public AppLogConfig build() {
            return new AppLogConfig(this);
        }
    }
}
