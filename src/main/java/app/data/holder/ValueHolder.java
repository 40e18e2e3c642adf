/*
 * Mutable holder wrapping a single int, which defaults to zero.
 */
package app.data.holder;

public class ValueHolder {
    public int value;
}
