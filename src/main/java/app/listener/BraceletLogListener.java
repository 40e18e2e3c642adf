package app.listener;

/**
 * Log lines of the bracelet service. Each method does nothing unless overridden.
 */
public interface BraceletLogListener {
    default void onLog(String level, String message) {
    }
}
