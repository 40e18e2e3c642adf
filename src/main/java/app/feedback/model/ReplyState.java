package app.feedback.model;

/**
 * Every phase flag starts false, so a new instance means idle.
 */
public class ReplyState {
    public boolean replying = false;
    public boolean uploading = false;
    public boolean submitting = false;
    public boolean closed = false;
}
