/*
 * Drives a JumpCircleView from a ValueAnimator: on each frame it stores the animated value,
 * truncates it to an integer progress and redraws the view.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.brirenia.control.customview.JumpCircleView;

import app.healthcard.activity.CardAlphaController;

public class JumpCircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final JumpCircleView jumpCircleView;

    public JumpCircleUpdateListener(JumpCircleView jumpCircleView) {
        this.jumpCircleView = jumpCircleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        jumpCircleView.animatedValue = (float) animation.getAnimatedValue();
        jumpCircleView.progress = (int) jumpCircleView.animatedValue;
        jumpCircleView.invalidate();
        if (jumpCircleView.listener != null) {
            JumpCircleView.JumpListener listener = jumpCircleView.listener;
            // The cast requires any listener set on the view to be a
            // CardAlphaController.ProgressAlphaListener; any other type throws ClassCastException.
            CardAlphaController.ProgressAlphaListener alphaListener = (CardAlphaController.ProgressAlphaListener) listener;
            float percent = alphaListener.jumpCircle.circleView.getProgressPercent();
            // Alpha starts at 0.24: with percent 1 and progress 50 it is 0.76 × 0.5 + 0.24 = 0.62,
            // which is stored on outer and applied to flagImage.
            float alpha = alphaListener.outer.alpha = percent * 0.76F * jumpCircleView.progress / 100F + 0.24F;
            alphaListener.jumpCircle.flagImage.setAlpha(alpha);
        }
    }
}
