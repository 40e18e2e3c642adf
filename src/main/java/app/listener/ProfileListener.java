package app.listener;

import java.util.ArrayList;

import app.model3.TestAlarmInfo;

/**
 * Alarms read back from a Lite band. Each method does nothing unless overridden.
 */
public interface ProfileListener {
    default void onLiteAlarmsQueried(ArrayList<TestAlarmInfo> testAlarms) {
    }
}
