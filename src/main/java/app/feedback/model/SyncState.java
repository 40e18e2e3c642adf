/*
 * Mutable sync outcome made of a flag, a message and a code; the no-argument form leaves them
 * false, empty and zero.
 */
package app.feedback.model;

public class SyncState {
    public boolean synced = false;
    public String message = "";
    public int code = 0;

    public SyncState() {
    }

    public SyncState(boolean synced, String message, int code) {
        this.synced = synced;
        this.message = message;
        this.code = code;
    }
}
