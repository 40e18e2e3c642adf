package app.listener;

/**
 * onConnected reports that the link is up; onDisconnected reports that the link is lost.
 */
public interface ServiceCallback {
    void onConnected();

    void onDisconnected();
}
