/*
 * Scroller that stretches or shortens every explicit-duration scroll by speedScale, so 2.0 doubles
 * and 0.5 halves the time.
 */
package app.dialog;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    public double speedScale = 1.0;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The int cast drops the fraction, so 250 ms at a scale of 1.5 becomes 375 ms, and 3 ms at
        // 0.3 becomes 0.
        super.startScroll(startX, startY, dx, dy, (int) (duration * speedScale));
    }
}
