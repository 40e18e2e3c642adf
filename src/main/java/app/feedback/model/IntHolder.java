package app.feedback.model;

/**
 * The int argument is not stored; only the type carries meaning.
 */
public class IntHolder {
    public IntHolder(int i) {
    }
}
