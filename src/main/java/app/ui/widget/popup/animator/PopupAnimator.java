package app.ui.widget.popup.animator;

import android.view.View;

import app.ui.widget.popup.enums.PopupAnimation;

/**
 * Moves a popup's content in when it shows and out when it is dismissed.
 */
public abstract class PopupAnimator {
    /** Length of one show or dismiss animation in milliseconds. */
    public static final int ANIMATION_DURATION = 300;

    public View targetView;
    public PopupAnimation popupAnimation;

    public PopupAnimator(View targetView, PopupAnimation popupAnimation) {
        this.targetView = targetView;
        this.popupAnimation = popupAnimation;
    }

    /** Puts the content at its start position, before the first show. */
    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
