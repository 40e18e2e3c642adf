/*
 * Holds two mutable int values, both starting at zero.
 */
package app.metrics;

/**
 * Integer Pair
 */
public class IntPair {
    public int first = 0;
    public int second = 0;
}
