package app.listener;

/**
 * Reply of a band to a prepare request (e.g. before an upgrade); does nothing unless overridden.
 */
public interface SwitchListener {
    default void onResult(int status) {
    }
}
