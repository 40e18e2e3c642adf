/*
 * Generic callback with two methods, onResult and accept, each taking one T; every implementer
 * must supply both.
 */
package device.callback;

/**
 * 泛型对象回调
 */
public interface ObjectCallback<T> {
    void onResult(T obj);
    void accept(T obj);
}
