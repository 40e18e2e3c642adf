package app.listener;

/**
 * Heart-rate reports of a band (also its bind replies, ZhBraceletService.setBindListener); does
 * nothing unless overridden.
 */
public interface HeartRateListener {
    default void onHeartRate(int heartRate) {
    }
}
