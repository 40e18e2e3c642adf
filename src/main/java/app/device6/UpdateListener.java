/*
 * Callback with one notification method, onUpdate, which takes no arguments.
 */
package app.device6;

public interface UpdateListener {
    void onUpdate();
}
