/*
 * Wraps one int in a mutable public field set at construction.
 */
package model.basic;

public class IntValue {

    public int value;

    public IntValue(int value) {
        this.value = value;
    }
}
