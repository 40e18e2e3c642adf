/*
 * Click handler for the steps day view that opens the fragment's picker only while
 * ScaleCache.isSyncingWithHint(true) returns false; a true result leaves it closed.
 */
package app.activitydata.fragment;

import scale.cache.ScaleCache;
import app.device6.ThrottledClickListener;

public class GuardedTaskAction extends ThrottledClickListener {
    public final StepsDetailDayFragment fragment;

    public GuardedTaskAction(StepsDetailDayFragment stepsDetailDayFragment) {
        this.fragment = stepsDetailDayFragment;
    }

    @Override
    public void onThrottledClick() {
        if (!ScaleCache.isSyncingWithHint(true)) {
            this.fragment.picker.show();
        }
    }
}
