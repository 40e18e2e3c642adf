/*
 * Single-method callback that reports one int result through onResult.
 */
package device.callback;

/**
 * 整型结果回调
 */
public interface IntResultCallback {
    void onResult(int result);
}
