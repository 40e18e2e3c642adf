/*
 * Logging calls reach logcat through emit, which does nothing while enabled is cleared. The calls
 * that take a folder also go through toFile, which adds one timestamped line to a file named after
 * the current hour. The many entry points differ only in tag, priority and whether a folder is
 * given. traceFrame and endTrace share one static slot for the traced method's name, so nested or
 * concurrent traces overwrite each other.
 */
package app.ble.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the device layer and the device SDKs. Messages go to logcat while enabled; the calls that
 * name a folder also append the message to that folder's hourly log file while writeToFile is set.
 * The SDK form log(owner, message, level) tags the message with the owner's class name; its level
 * runs from 1 (verbose) to 5 (error).
 */
public final class Logger {
    public static final String TAG = "BleLog";
    /**
     * Clearing this silences logcat and also stops file writes, because toFile checks it as well.
     */
    public static boolean enabled = true;
    /**
     * Affects only file writes; logcat output depends on enabled alone.
     */
    public static boolean writeToFile = true;
    /**
     * Name of the method last recorded by traceFrame, read by endTrace; one static slot shared by
     * all threads.
     */
    private static String traceStart;

    /** A logger bound to one tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Logger.log(tag, message);
        }
    }

    private Logger() {
    }

    /**
     * Each call returns a new Tagged that holds only the tag and logs at INFO through log(tag,
     * message).
     */
    public static Tagged withTag(String tag) {
        return new Tagged(tag);
    }

    // ---- logcat, tag first ----

    public static void log(String tag, String message) {
        emit(Log.INFO, tag, message);
    }

    public static void log(String message) {
        emit(Log.INFO, TAG, message);
    }

    public static void info(String tag, String message) {
        emit(Log.INFO, tag, message);
    }

    public static void info(String message) {
        emit(Log.INFO, TAG, message);
    }

    public static void debug(String tag, String message) {
        emit(Log.DEBUG, tag, message);
    }

    public static void debug(String message) {
        emit(Log.DEBUG, TAG, message);
    }

    public static void warn(String tag, String message) {
        emit(Log.WARN, tag, message);
    }

    public static void warn(String message) {
        emit(Log.WARN, TAG, message);
    }

    public static void error(String message) {
        emit(Log.ERROR, TAG, message);
    }

    public static void logError(String tag, String message) {
        emit(Log.ERROR, tag, message);
    }

    public static void trace(String tag, String message) {
        emit(Log.VERBOSE, tag, message);
    }

    public static void trace(String message) {
        emit(Log.VERBOSE, TAG, message);
    }

    public static void logDebug(String message) {
        emit(Log.DEBUG, TAG, message);
    }

    public static void logMessage(String message) {
        emit(Log.INFO, TAG, message);
    }

    public static void logInfo(String message, boolean forceWrite) {
        emit(Log.INFO, TAG, message);
    }

    public static void logTagInfo(String tag, String message, boolean forceWrite) {
        emit(Log.INFO, tag, message);
    }

    public static void logObject(Object o) {
        emit(Log.INFO, TAG, String.valueOf(o));
    }

    public static void logList(Collection<?> list) {
        // A null list logs "null"; otherwise the size comes first, so a list of a and b logs "2
        // [a, b]".
        emit(Log.INFO, TAG, list == null ? "null" : list.size() + " " + list);
    }

    public static void dump(Collection<?> list) {
        logList(list);
    }

    // ---- the SDK form: owner, message, level ----

    public static void log(Object owner, String message, int level) {
        // A Class owner is tagged with its own simple name rather than "Class"; any other object
        // is tagged with its class's simple name, and null falls back to TAG.
        String tag = owner == null ? TAG : owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName();
        // Shifts the SDK level up by one and clamps it to the Android range: level 1 becomes 2
        // (VERBOSE), level 5 becomes 6 (ERROR), 0 is raised to VERBOSE and 9 is cut to ERROR.
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ERROR, level + 1));
        emit(priority, tag, message);
    }

    public static void a(Object owner, String message, int level) {
        log(owner, message, level);
    }

    public static void print(Object owner, String message, int level) {
        log(owner, message, level);
    }

    public static void printLog(Object owner, String message, int level) {
        log(owner, message, level);
    }

    public static void logMessage(Object owner, String message, int level) {
        log(owner, message, level);
    }

    /** Logs the calling method. */
    public static void traceFrame() {
        // Element 0 is traceFrame itself and element 1 is its caller; the length check covers a
        // runtime that returns fewer frames, in which case nothing is logged.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            traceStart = stack[1].getClassName() + "." + stack[1].getMethodName();
            emit(Log.VERBOSE, TAG, "trace " + traceStart);
        }
    }

    public static void endTrace() {
        // Without a traceFrame before it, this logs "end trace null"; it then empties the slot.
        emit(Log.VERBOSE, TAG, "end trace " + traceStart);
        traceStart = null;
    }

    public static void clear() {
        traceStart = null;
    }

    public static void flush() {
        // Each file line is written and closed at once, so nothing waits for a flush.
    }

    // ---- message first, then the folder of its log file ----

    public static void logWithTag(String message, String dir) {
        // Writes to logcat first, then to the file; either one can be off on its own through the
        // two flags.
        emit(Log.INFO, TAG, message);
        toFile(message, dir);
    }

    public static void logTo(String message, String dir) {
        logWithTag(message, dir);
    }

    public static void logToFile(String message, String dir) {
        logWithTag(message, dir);
    }

    public static void writeLogFile(String message, String dir) {
        logWithTag(message, dir);
    }

    public static void write(String message, String dir) {
        logWithTag(message, dir);
    }

    public static void writeLog(String message, String dir) {
        logWithTag(message, dir);
    }

    public static void logInfo(String message, String dir) {
        logWithTag(message, dir);
    }

    public static void e(String message, String dir) {
        // Like logWithTag, but at ERROR priority in logcat; the file line carries no level.
        emit(Log.ERROR, TAG, message);
        toFile(message, dir);
    }

    /** The folder of the log files named dir, made when missing. */
    public static String getLogDir(String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, the FileWriter in
            // toFile throws an IOException and that line is dropped with a warning.
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /** Appends message with its time to the current hour's file in dir. */
    public static void toFile(String message, String dir) {
        // No file output while logging is disabled, while file writes are off, or when no folder
        // is given.
        if (!enabled || !writeToFile || dir == null) {
            return;
        }
        // One Date feeds both the file name and the stamp, so a line's time always matches its
        // file's hour; a call at 14:59:59.999 goes to the file ending in 14_log.txt with that
        // exact stamp.
        Date now = new Date();
        String name = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH).format(now) + "_log.txt";
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(now);
        // Opens in append mode and closes after each line, which is why flush has nothing to do.
        try (FileWriter writer = new FileWriter(new File(getLogDir(dir), name), true)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            // Goes straight to logcat and is not rethrown, so the caller never sees a failed
            // write.
            Log.w(TAG, "log file not written: " + e.getMessage());
        }
    }

    private static void emit(int priority, String tag, String message) {
        if (enabled) {
            // A null tag falls back to TAG and a null message is printed as "null".
            Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
        }
    }
}
