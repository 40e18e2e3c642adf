/*
 * Callback that receives a position index together with a value of type T.
 */
package device.callback;

/**
 * 带索引的数据回调
 */
public interface IndexedCallback<T> {
    void onIndexed(int index, T value);
}
