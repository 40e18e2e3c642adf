package app.feedback.model;

/**
 * Posted on the EventBus after a unit or profile setting was saved; each flag says what changed
 * (a new instance with no flag set means "some other unit, e.g. temperature").
 * <ul>
 * <li>{@link #replying}: the first day of the week changed (posted by DeviceSetCache);</li>
 * <li>{@link #uploading}: the weight unit changed;</li>
 * <li>{@link #submitting}: the distance unit changed;</li>
 * <li>{@link #closed}: the user's profile/targets changed (user info or a sub-account saved).</li>
 * </ul>
 */
public class ReplyState {
    public boolean replying = false;
    public boolean uploading = false;
    public boolean submitting = false;
    public boolean closed = false;
}
