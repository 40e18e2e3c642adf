package app.ui.widget.popup.enums;

/** How a popup comes on screen. */
public enum PopupAnimation {
    NoAnimation,
    TranslateFromLeft,
    TranslateFromRight,
    TranslateFromTop,
    TranslateFromBottom
}
