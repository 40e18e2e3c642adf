/*
 * Upgrade callback: success, progress with a type code, or timeout (see TimeoutTask).
 */
package app.listener;

public interface UpgradeCallback {
    void onSuccess();

    void onProgress(int progress, int type);

    void onTimeout();
}
