package app.listener;

import java.util.ArrayList;

import app.model3.AlarmClockInfo;

/**
 * Alarm clocks read back from a band. Each method does nothing unless overridden.
 */
public interface SyncListener {
    default void onAlarmsQueried(ArrayList<AlarmClockInfo> clocks) {
    }
}
