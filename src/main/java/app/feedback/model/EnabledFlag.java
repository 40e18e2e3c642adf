/*
 * Holds one boolean, set at construction and writable afterward.
 */
package app.feedback.model;

public class EnabledFlag {
    public boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
