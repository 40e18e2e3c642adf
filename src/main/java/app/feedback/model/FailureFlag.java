/*
 * Mutable holder of one failure flag, which starts false.
 */
package app.feedback.model;

public class FailureFlag {
    public boolean failed = false;
}
