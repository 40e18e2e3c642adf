/*
 * Wraps one mutable boolean flag set at construction.
 */
package app.healthcard.flag;

public class FlagHolder {
    public boolean enabled;
    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
