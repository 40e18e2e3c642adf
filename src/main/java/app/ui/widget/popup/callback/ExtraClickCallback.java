package app.ui.widget.popup.callback;

/** A tap on a popup's extra text link. */
public interface ExtraClickCallback {
    void onClick();
}
