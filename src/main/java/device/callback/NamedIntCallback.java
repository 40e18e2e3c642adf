/*
 * Callback that receives an int value paired with a name string.
 */
package device.callback;

public interface NamedIntCallback {
    void onNamedValue(int value, String name);
}
