/*
 * Feeds a ValueAnimator's value into LoadRoundView.colorOffset and redraws only when that integer
 * changes, so frames with a repeated value cost no redraw; the animator must produce Integer
 * values.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.brirenia.control.customview.LoadRoundView;

public class LoadRoundUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadRoundView loadView;

    public LoadRoundUpdateListener(LoadRoundView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (loadView.colorOffset != (int) animation.getAnimatedValue()) {
            loadView.colorOffset = (int) animation.getAnimatedValue();
            loadView.invalidate();
        }
    }
}
