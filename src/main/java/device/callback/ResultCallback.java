/*
 * Generic single-method callback that delivers one result of type T.
 */
package device.callback;

/**
 * 单值结果回调
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
