package app.listener;

/**
 * Night-mode setting read back from a band. Each method does nothing unless overridden.
 */
public interface ThemeListener {
    default void onNightModeResponse(boolean enabled, int startHour, int startMinute, int endHour, int endMinute) {
    }
}
