/*
 * Reports either an int result through onResult or a timeout through timeOut.
 */
package app.listener;

public interface ProgressTimeoutCallback {

    void onResult(int result);

    void timeOut();
}
