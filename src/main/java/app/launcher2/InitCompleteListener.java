package app.launcher2;

/**
 * Told when the chat has finished setting up (initialize) or could not (onInitFailed).
 */
public interface InitCompleteListener {
    void initialize();

    void onInitFailed();
}
