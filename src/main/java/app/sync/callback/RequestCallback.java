/*
 * Generic callback: success delivers data of type T, failure an integer code and message.
 */
package app.sync.callback;

/**
 * 请求结果回调
 */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
