/*
 * Mutable retry record: the flag is false, the detail empty and attempts zero until they are set.
 */
package app.feedback.model;

public class RetryState {
    public boolean retried = false;
    public String detail = "";
    public int attempts = 0;
}
