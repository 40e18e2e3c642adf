/*
 * Mutable box for one boolean that any holder of the reference can reassign.
 */
package app.device.bind.model;

public class BooleanHolder {
    public boolean value = false;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
