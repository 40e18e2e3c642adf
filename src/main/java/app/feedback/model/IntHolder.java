package app.feedback.model;

/**
 * Carries one int, such as the index of the main tab to switch to.
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
