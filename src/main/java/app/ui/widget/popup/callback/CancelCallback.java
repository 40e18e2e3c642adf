/*
 * A single-method hook, usable as a lambda, run on cancel.
 */
package app.ui.widget.popup.callback;

public interface CancelCallback {
    void onCancel();
}
