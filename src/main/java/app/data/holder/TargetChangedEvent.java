package app.data.holder;

/**
 * Posted when a daily target (such as the standing hours) was changed.
 */
public class TargetChangedEvent {
    public TargetChangedEvent() {
    }
}
