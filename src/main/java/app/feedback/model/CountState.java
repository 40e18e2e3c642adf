/*
 * Mutable pair of a count and a done flag, zero and false by default.
 */
package app.feedback.model;

public class CountState {
    public int count;
    public boolean done;
}
