/*
 * Single-method callback that reports an int status code.
 */
package device.callback;

public interface StatusCallback {
    void onStatus(int status);
}
