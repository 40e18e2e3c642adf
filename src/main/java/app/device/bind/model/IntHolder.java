/*
 * Mutable box for one int; the constructor argument replaces the default 0.
 */
package app.device.bind.model;

public class IntHolder {
    public int value = 0;

    public IntHolder(int value) {
        this.value = value;
    }
}
