package app.listener;

/**
 * Callers that report a successful link may invoke either method, so implementations should not
 * assume which one a connect triggers.
 */
public interface ServiceCallback {
    void onConnected();

    void onDisconnected();
}
