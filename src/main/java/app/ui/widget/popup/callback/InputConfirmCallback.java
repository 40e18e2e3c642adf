package app.ui.widget.popup.callback;

/** Confirm of an input popup, handed the text as typed. */
public interface InputConfirmCallback {
    void onConfirm(String text);
}
