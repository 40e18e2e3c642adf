package device.callback;

/**
 * 同步的接收方: the screen that asked for a health-data sync and is told when it ends (the sync
 * code holds it as this type and hands it back to that screen's own class).
 */
public interface SyncConfig {
}
