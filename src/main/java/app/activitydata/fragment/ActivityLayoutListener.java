package app.activitydata.fragment;

import android.view.ViewTreeObserver;

public class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeightDayFragment layoutHolder;

    public ActivityLayoutListener(WeightDayFragment fragment) {
        layoutHolder = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Only the first layout pass clears firstLoad; later passes return at once.
        if (!layoutHolder.firstLoad) {
            return;
        }

        layoutHolder.firstLoad = false;

    }
}
