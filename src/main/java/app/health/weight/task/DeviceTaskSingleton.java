package app.health.weight.task;

/**
 * Lazily created process-wide instance for the device actions.
 */
public class DeviceTaskSingleton extends BaseDbAccess {
    public static DeviceTaskSingleton instance = null;

    public static synchronized DeviceTaskSingleton getInstance() {
        DeviceTaskSingleton deviceTaskSingleton;
        // The class lock repeats the one the static synchronized method already holds, so creation
        // happens at most once.
        synchronized (DeviceTaskSingleton.class) {
            if (instance == null) {
                instance = new DeviceTaskSingleton();
            }
            deviceTaskSingleton = instance;
        }
        return deviceTaskSingleton;
    }
}
