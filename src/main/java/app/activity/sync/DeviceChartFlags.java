package app.activity.sync;

/**
 * How the charts treat the records of one device type: drawReverse = the sleep chart of that
 * device is drawn from the end of the night, fillMinutes = a training's minutes without a record
 * count as 0 (every minute of the training gets a slot before the records are laid over it).
 */
public class DeviceChartFlags {
    public boolean drawReverse;
    public boolean fillMinutes = true;

    public static DeviceChartFlags forDeviceType(String deviceType) {
        return new DeviceChartFlags();
    }
}
