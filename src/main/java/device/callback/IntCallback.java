/*
 * Single-method callback that accepts one int value; it can be used as a lambda target.
 */
package device.callback;

/**
 * 整型回调
 */
public interface IntCallback {
    void accept(int value);
}
