/*
 * Mutable holder for one boolean flag that starts out true.
 */
package app.feedback.model;

public class ActiveFlag {
    public boolean active = true;
}
