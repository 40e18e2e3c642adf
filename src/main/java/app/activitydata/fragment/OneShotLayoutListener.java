/*
 * Global layout listener that clears the day fragment's firstLoad flag on the first layout pass
 * after it was set; later passes find the flag false and do nothing.
 */
package app.activitydata.fragment;

import android.view.ViewTreeObserver;

public class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeightTabDayFragment fragment;

    public OneShotLayoutListener(WeightTabDayFragment dayFragment) {
        this.fragment = dayFragment;
    }

    @Override
    public void onGlobalLayout() {
        if (this.fragment.firstLoad) {
            this.fragment.firstLoad = false;
        }
    }
}
