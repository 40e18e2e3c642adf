/*
 * Mutable holder for a single int value, which starts at 0.
 */
package app.scale.model;

public class CounterBean {
    public int value;
}
