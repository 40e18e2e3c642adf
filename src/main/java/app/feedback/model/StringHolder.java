/*
 * Carries no fields; its only constructor takes one String argument.
 */
package app.feedback.model;

public class StringHolder {
    public StringHolder(String str) {
    }
}
