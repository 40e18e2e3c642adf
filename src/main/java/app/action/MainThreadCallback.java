/*
 * Callback an ActionSource runs; ThreadSwitchAction posts it onto the Android main thread.
 */
package app.action;

public interface MainThreadCallback {

    void runMainThread();
}
