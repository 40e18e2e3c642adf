/*
 * Throttled click that opens the sleep time settings screen for a result with request code 1,
 * unless ScaleCache reports a sync.
 */
package app.activitydata.fragment;

import android.content.Intent;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

import app.device6.ThrottledClickListener;
import scale.cache.ScaleCache;

public class OpenSleepTimeAction extends ThrottledClickListener {
    public final SleepFragment fragment;

    public OpenSleepTimeAction(SleepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        // The true argument is passed through unchanged; when the check returns true, the screen
        // is not opened.
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        fragment.startActivityForResult(new Intent(fragment.getContext(), SetSleepTimeActivity.class), 1);
    }
}
