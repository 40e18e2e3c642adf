/*
 * Mutable record of a change flag, a reason and a count; the no-argument constructor leaves them
 * false, empty and zero.
 */
package app.feedback.model;

public class ChangeState {
    public boolean changed = false;
    public String reason = "";
    public int count = 0;

    public ChangeState() {
    }

    public ChangeState(boolean changed, String reason, int count) {
        this.changed = changed;
        this.reason = reason;
        this.count = count;
    }
}
