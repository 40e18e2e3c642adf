/*
 * Callback for an async result: typed data on success, an int code on failure.
 */
package app.callback2;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFail(int code);
}
