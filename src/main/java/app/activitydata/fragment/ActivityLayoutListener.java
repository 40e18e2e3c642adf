/*
 * Clears the fragment's firstLoad flag on the first global layout pass; every later pass finds the
 * flag already false and returns at once.
 */
package app.activitydata.fragment;

import android.view.ViewTreeObserver;

public class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NotHandledDataFragment layoutHolder;

    public ActivityLayoutListener(NotHandledDataFragment fragment) {
        layoutHolder = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (!layoutHolder.firstLoad) {
            return;
        }

        layoutHolder.firstLoad = false;

    }
}
