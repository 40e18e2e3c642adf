package app.listener;

/**
 * Bind replies of a band: the result code, a request to check the bind state, or the account id the band is bound to
 * (its answer to the bind query, command 17), or that it was reset to its factory state and bound to none (its answer
 * to the reset, command 6). Each method does nothing unless overridden.
 */
public interface StepListener {
    default void onResult(int errorCode) {
    }

    default void checkBindState() {
    }

    default void onBound(String extra) {
    }

    default void onUnbound() {
    }
}
