/*
 * Two-outcome callback, onSuccess or onFailed, with no data passed to either.
 */
package app.listener;

public interface ResultCallback {

    void onSuccess();

    void onFailed();
}
