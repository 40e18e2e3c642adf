/*
 * initAnimator computes an offset that puts the view just beyond the chosen edge of its parent and
 * applies it at once; animateShow eases the translation back to 0, and animateDismiss eases it out
 * to the recorded offset. initAnimator must run after layout and before either animation, because
 * both use the values it records.
 */
package app.ui.widget.popup.animator;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.widget.popup.enums.PopupAnimation;

/**
 * Slides the popup's content in from the screen edge that its PopupAnimation names, and back out to it.
 */
public class TranslateAnimator extends PopupAnimator {
    /**
     * The offset recorded by initAnimator, which animateDismiss returns to.
     */
    private float startTranslationX;
    private float startTranslationY;

    public TranslateAnimator(View targetView, PopupAnimation popupAnimation) {
        super(targetView, popupAnimation);
    }

    @Override
    public void initAnimator() {
        View parent = (View) targetView.getParent();
        // Without a parent, the view's own size is used.
        int parentWidth = parent == null ? targetView.getWidth() : parent.getMeasuredWidth();
        int parentHeight = parent == null ? targetView.getHeight() : parent.getMeasuredHeight();
        startTranslationX = 0;
        startTranslationY = 0;
        switch (popupAnimation) {
            case TranslateFromLeft:
                // For a view spanning x 40 to 340 the start is -340, placing its right edge at the
                // parent's left edge.
                startTranslationX = -targetView.getRight();
                break;
            case TranslateFromRight:
                // With a parent 1080 wide and left 40, the start is 1040, placing the view's left
                // edge at the parent's right edge.
                startTranslationX = parentWidth - targetView.getLeft();
                break;
            case TranslateFromTop:
                startTranslationY = -targetView.getBottom();
                break;
            case TranslateFromBottom:
                startTranslationY = parentHeight - targetView.getTop();
                break;
            // NoAnimation leaves both offsets 0, so neither animation moves anything.
            default:
                break;
        }
        targetView.setTranslationX(startTranslationX);
        targetView.setTranslationY(startTranslationY);
    }

    @Override
    public void animateShow() {
        targetView.animate().translationX(0).translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationX(startTranslationX).translationY(startTranslationY)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION).start();
    }
}
