package app.log;

/**
 * Short logging calls of the device and sync code, written through AppLogger: forceWrite logs even
 * while the server switch is off.
 */
public class LogUtil {
    /** Read by catch blocks that only log in debug builds. */
    public static boolean debugEnabled = false;

    public static void log(String message, boolean forceWrite) {
        AppLogger.logInfo(message, forceWrite);
    }

    public static void logd(String message, boolean forceWrite) {
        AppLogger.logInfo(message, forceWrite);
    }

    /** Logs the message with the object written out as JSON. */
    public static void logObject(String message, Object value, boolean forceWrite) {
        AppLogger.logJson(message, value, forceWrite);
    }

    public static void commLog(String message, Object value, boolean forceWrite) {
        AppLogger.logJson(message, value, forceWrite);
    }
}
