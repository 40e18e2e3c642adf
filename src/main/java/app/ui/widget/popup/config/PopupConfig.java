package app.ui.widget.popup.config;

import android.view.View;

import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.enums.PopupAnimation;

/**
 * How a popup behaves: what closes it, its size and background, and the callback told of its life.
 */
public class PopupConfig {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** Closes the popup after its confirm or cancel button has run its listener. */
    public boolean autoDismiss = true;
    /** Dims the screen behind the popup. */
    public boolean hasShadowBg = true;
    public boolean cancelable = true;
    /** Drops the popup's views once it is closed, so the next show builds them anew. */
    public boolean destroyOnDismiss = false;
    public boolean autoOpenSoftInput = false;
    public boolean enableDrag = false;
    /** Largest width of the content in pixels; 0 means no limit. */
    public int maxWidth;
    /** Width of the content in pixels; 0 means as its layout asks. */
    public int popupWidth;
    /** A view the popup is placed under, when set. */
    public View anchorView;
    public BasePopupCallback callback;
    /** How the popup comes in; the popups here show at once, so only NoAnimation is honoured. */
    public PopupAnimation popupAnimation;
    /** FALSE keeps the focus where it is when the popup shows. */
    public Boolean isRequestFocus = Boolean.TRUE;
    /** Dark colours for the popup; the popups here keep their layout's own colours. */
    public boolean darkTheme;
}
