/*
 * Wraps one int in a mutable object set at construction.
 */
package model.basic;

public class CounterValue {

    public int value;

    public CounterValue(int value) {
        this.value = value;
    }
}
