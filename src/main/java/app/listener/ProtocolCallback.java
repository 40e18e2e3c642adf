package app.listener;

/**
 * Callback slot of app.task.BraceletService; no method of it is called.
 */
public interface ProtocolCallback {
}
