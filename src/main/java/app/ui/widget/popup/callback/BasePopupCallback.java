package app.ui.widget.popup.callback;

/**
 * Hooks into a popup's life: each method does nothing unless overridden.
 */
public class BasePopupCallback {

    /** The popup's views are inflated and bound, before it is first shown. */
    public void onCreated() {
    }

    /** The popup is on screen. */
    public void onShow() {
    }

    /** The popup is about to close. */
    public void beforeDismiss() {
    }

    /** The popup has closed. */
    public void onDismiss() {
    }

    /** Return true to consume the back key, so the popup stays whatever its config says. */
    public boolean onBackPressed() {
        return false;
    }
}
