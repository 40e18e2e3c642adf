package app.listener;

/**
 * Bind replies of a band: the result code, or a request to check the bind state. Each method does nothing unless overridden.
 */
public interface StepListener {
    default void onResult(int errorCode) {
    }

    default void checkBindState() {
    }
}
