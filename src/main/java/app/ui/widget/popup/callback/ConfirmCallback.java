/*
 * A single-method hook, usable as a lambda, run on confirm.
 */
package app.ui.widget.popup.callback;

public interface ConfirmCallback {
    void onConfirm();
}
