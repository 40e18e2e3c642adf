/*
 * Wraps one int; the constructor always overwrites the zero initializer.
 */
package model.basic;

public class DefaultIntValue {

    public int value = 0;

    public DefaultIntValue(int value) {
        this.value = value;
    }
}
