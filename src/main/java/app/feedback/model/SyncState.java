package app.feedback.model;

/**
 * Starts unsynced with an empty message and code zero.
 */
public class SyncState {
    public boolean synced = false;
    public String message = "";
    public int code = 0;
}
