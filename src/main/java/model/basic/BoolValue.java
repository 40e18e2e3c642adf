/*
 * Wraps one boolean in a mutable object set at construction.
 */
package model.basic;

public class BoolValue {

    public boolean enabled;

    public BoolValue(boolean enabled) {
        this.enabled = enabled;
    }
}
